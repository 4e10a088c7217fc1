/*
 * Frame layout that inflates view_kenburns into itself after XML inflation and shows a caller's
 * bitmap in its image view. While attached to a window, it posts a KenBurnsRunnable, built with
 * this view, to its handler; detaching removes that pending runnable.
 */
package com.alnedor.custom.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.alnedor.R;

import java.util.Random;

@SuppressLint("NewApi")
public class KenBurnsView extends FrameLayout {
	
	private Bitmap bitmap;
	
    ImageView imageView;

    private int currentIndex = -1;

    final Random random = new Random();

    int durationMs = 10000;
    int delayMs = 400;

    float startScale = 1.5f;
    float endScale = 1.2f;
    private Runnable animationRunnable = new KenBurnsRunnable(this);
    /**
     * A no-argument Handler binds to the looper of the thread that constructs the view.
     */
    final Handler handler = new Handler();

	public KenBurnsView(Context context) {
		this(context, null);
	}
	
	public KenBurnsView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public KenBurnsView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
    private void startAnimation() {
    	handler.post(animationRunnable);
   }

    private void showImage() {
    	imageView.setImageBitmap(bitmap);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes only pending posts of this runnable.
        handler.removeCallbacks(animationRunnable);
    }

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// imageView exists only after this runs, so setResourceIds must be called after inflation.
		View view = inflate(getContext(), R.layout.view_kenburns, this);
		imageView = (ImageView) view.findViewById(R.id.image0);
	}
	
	public void setResourceIds(Bitmap bitmap) {
		this.bitmap = bitmap;
		showImage();
	}

}
