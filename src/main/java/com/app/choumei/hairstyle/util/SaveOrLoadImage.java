/*
 * Chooses a cache directory for images.
 */
package com.app.choumei.hairstyle.util;

import android.content.Context;

import com.app.choumei.hairstyle.UrlConst;

import java.io.File;

public class SaveOrLoadImage {

	/**
	 * 缓存目录：优先 SD 卡上的 UrlConst.PARENT_DIR/subDir（相机可写入，"更多"页清除缓存时一并删除），
	 * 建不了时用应用自己的缓存目录
	 */
	public static File getCacheDirectory(Context context, String subDir) {
		File dir = new File(UrlConst.PARENT_DIR, subDir);
		// An existing directory is used as it is; if it is missing and cannot be created, the same
		// subDir under the app's own cache directory is used instead.
		if (!dir.isDirectory() && !dir.mkdirs()) {
			dir = new File(context.getCacheDir(), subDir);
			dir.mkdirs();
		}
		return dir;
	}
}
