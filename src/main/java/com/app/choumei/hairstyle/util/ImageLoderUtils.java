/*
 * Wraps the universal-image-loader singleton, and initImageLoader must run once before any display
 * call. It sets an LRU memory cache, an unlimited disk cache and default options that cache in
 * both. The display methods then load into ImageViews, either with those defaults or with a
 * placeholder drawable.
 */
package com.app.choumei.hairstyle.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.app.choumei.hairstyle.UrlConst;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;

/**
 * 图片加载（universal-image-loader），支持 http:// 与 drawable:// 等地址
 */
public class ImageLoderUtils {

	/**
	 * width、height：内存中图片的最大宽高（像素）；memorySize：进程最大可用内存（KB），取其 1/8 做内存缓存
	 */
	public static void initImageLoader(Context context, int width, int height, int memorySize) {
		// 磁盘缓存放在 UrlConst.PARENT_DIR 下（"更多"页统计并清除该目录），SD 卡不可写时用应用缓存目录
		File cacheDir = new File(UrlConst.PARENT_DIR, "imageCache");
		DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
		// Bitmaps kept in memory are at most width by height pixels. memorySize / 8 * 1024
		// converts the KB value to bytes: 65536 KB gives 8192 * 1024 = 8388608 bytes.
		// context.getCacheDir() is the directory the disk cache falls back on when cacheDir cannot
		// be used, and cached file names are MD5 hashes of the image URI.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
				.memoryCacheExtraOptions(width, height)
				.memoryCache(new LruMemoryCache(memorySize / 8 * 1024))
				.diskCache(new UnlimitedDiskCache(cacheDir, context.getCacheDir(), new Md5FileNameGenerator()))
				.defaultDisplayImageOptions(options)
				.build();
		ImageLoader.getInstance().init(config);
	}

	public static void dispalyImage(String url, ImageView imageView) {
		ImageLoader.getInstance().displayImage(url, imageView);
	}

	/**
	 * @param stub 加载中、地址为空或失败时显示的图，null 表示不显示
	 */
	public static void displayOptImage(String url, ImageView imageView, Drawable stub) {
		// Options are built for each call. One stub serves loading, an empty URI and failure.
		// Caching is turned on again because these options replace the configured defaults.
		DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(stub)
				.showImageForEmptyUri(stub).showImageOnFail(stub).cacheInMemory(true).cacheOnDisk(true).build();
		ImageLoader.getInstance().displayImage(url, imageView, options);
	}
}
