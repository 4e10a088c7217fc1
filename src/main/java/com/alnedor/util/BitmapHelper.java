/*
 * Image helpers with no shared state. One method makes a rounded-corner copy of a bitmap at a
 * given size. The other reads a bitmap from a file path.
 */
package com.alnedor.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class BitmapHelper {

	public static boolean enabled = true;

	public static List<Bitmap> bitmaps = new ArrayList<Bitmap>();

	public static List<String> paths = new ArrayList<String>();

	public static int counter = 0;

	/**
	 * Draws a rounded rectangle the size of the output as a mask. It then draws the source,
	 * stretched to pixels by pixels2, into a layer whose paint uses SRC_IN, so on restore only
	 * pixels inside the rounded shape keep the image. The red colour only supplies opacity for the
	 * mask. For example, 200 by 100 with radius 20 gives a 200 by 100 ARGB_8888 bitmap with
	 * transparent rounded corners.
	 */
	public static Bitmap toRoundedBitmap(int pixels, int pixels2, Bitmap roundMe, float radius) {
		Drawable bitmapDrawable = new BitmapDrawable(roundMe);
		Bitmap outBitmap = Bitmap.createBitmap(pixels, pixels2, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(outBitmap);
		RectF outRectF = new RectF(0, 0, pixels, pixels2);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(Color.RED);
		canvas.drawRoundRect(outRectF, radius, radius, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		bitmapDrawable.setBounds(0, 0, pixels, pixels2);
		canvas.saveLayer(outRectF, paint, Canvas.ALL_SAVE_FLAG);
		bitmapDrawable.draw(canvas);
		canvas.restore();
		return outBitmap;
	}

	/**
	 * Returns null when the file cannot be opened or BitmapFactory cannot decode it. Once opened,
	 * the stream is closed in the finally block, and close errors are only logged.
	 */
	public static Bitmap decodeFile(String filePath) {

		FileInputStream fi = null;
		Bitmap b = null;

		try {
			fi = new FileInputStream(filePath);

			b = BitmapFactory.decodeStream(fi);

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} finally {
			if (fi != null) {
				try {
					fi.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return b;
	}

}
