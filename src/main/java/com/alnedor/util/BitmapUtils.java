package com.alnedor.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

/**
 * Each method returns a new bitmap, or the source itself when nothing needs to change.
 */
public class BitmapUtils {

	/**
	 * The largest centred circle of the bitmap, transparent outside it.
	 */
	public static Bitmap toCircle(Bitmap source) {
		int size = Math.min(source.getWidth(), source.getHeight());
		Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
		android.graphics.Matrix matrix = new android.graphics.Matrix();
		matrix.setTranslate(-(source.getWidth() - size) / 2f, -(source.getHeight() - size) / 2f);
		shader.setLocalMatrix(matrix);
		paint.setShader(shader);
		canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
		return output;
	}

	/**
	 * Scales the bitmap to the screen's width, keeping its aspect ratio.
	 */
	public static Bitmap scaleToScreenWidth(Bitmap source) {
		int width = Resources.getSystem().getDisplayMetrics().widthPixels;
		if (source.getWidth() == width || source.getWidth() == 0) {
			return source;
		}
		int height = Math.max(1, source.getHeight() * width / source.getWidth());
		return Bitmap.createScaledBitmap(source, width, height, true);
	}

	/**
	 * Scales the bitmap to the screen's width and keeps at most maxHeight pixels of it, centred.
	 */
	public static Bitmap scaleToScreenWidthWithMaxHeight(Bitmap source, int maxHeight) {
		Bitmap scaled = scaleToScreenWidth(source);
		if (scaled.getHeight() <= maxHeight) {
			return scaled;
		}
		return Bitmap.createBitmap(scaled, 0, (scaled.getHeight() - maxHeight) / 2, scaled.getWidth(), maxHeight);
	}
}
