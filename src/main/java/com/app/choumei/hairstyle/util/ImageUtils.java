/*
 * Bitmap helpers: toRoundBitmap makes a new circular bitmap from the centred square of the source,
 * and recycleBmp frees a bitmap once.
 */
package com.app.choumei.hairstyle.util;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

public class ImageUtils {

	/**
	 * 取图片中间的正方形，裁成圆形
	 */
	public static Bitmap toRoundBitmap(Bitmap bitmap) {
		int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
		Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
		Matrix matrix = new Matrix();
		// Shifts the shader so that the centred square lands at the origin. Example: a 200x100
		// source gives size 100 and offset (-50, 0), so the circle shows columns 50 to 149.
		matrix.setTranslate(-(bitmap.getWidth() - size) / 2f, -(bitmap.getHeight() - size) / 2f);
		shader.setLocalMatrix(matrix);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setShader(shader);
		// Draws the circle inscribed in the square; pixels outside it stay transparent in the
		// ARGB_8888 output.
		new Canvas(output).drawCircle(size / 2f, size / 2f, size / 2f, paint);
		// The source bitmap is not recycled; the caller still owns it.
		return output;
	}

	public static void recycleBmp(Bitmap bitmap) {
		// Null and already-recycled bitmaps are skipped.
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
	}
}
