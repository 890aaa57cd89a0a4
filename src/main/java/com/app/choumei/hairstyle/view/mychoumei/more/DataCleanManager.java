/*
 * Static helpers that measure a directory tree's total size as a readable string and empty the
 * tree of files. Both walk the tree recursively and treat anything listFiles cannot list as a
 * single file.
 */
package com.app.choumei.hairstyle.view.mychoumei.more;

import java.io.File;

/**
 * 缓存大小统计与清除。
 */
public class DataCleanManager {

	/** 目录下全部文件的大小，如 "1.2MB"；目录不存在时为 "0B" */
	public static String getTotalSize(String dirPath) {
		double size = getSize(new File(dirPath));
		String[] units = { "B", "KB", "MB", "GB" };
		int i = 0;
		// Divides by 1024 until the value is below 1024 or the unit is GB; for example, 1,258,291
		// bytes becomes 1228.8 and then 1.2, giving 1.2MB.
		while (size >= 1024 && i < units.length - 1) {
			size /= 1024;
			i++;
		}
		return i == 0 ? (long) size + "B" : String.format("%.1f%s", size, units[i]);
	}

	private static long getSize(File file) {
		File[] files = file.listFiles();
		if (files == null) {
			return file.length();
		}
		long size = 0;
		for (File f : files) {
			size += getSize(f);
		}
		return size;
	}

	/** 删除目录下的全部文件（含子目录里的），目录本身保留，以免正在使用的缓存目录消失 */
	public static void deleteDirAllFile(File file) {
		File[] files = file.listFiles();
		if (files == null) {
			file.delete();
			return;
		}
		for (File f : files) {
			deleteDirAllFile(f);
		}
	}
}
