package com.alnedor.custom.view;

import java.util.Random;

/**
 * One pass of the Ken Burns move: the picture starts zoomed by startScale at a random spot and
 * glides over durationMs to endScale at another spot; after a pause of delayMs the next pass
 * starts.
 */
class KenBurnsRunnable implements Runnable {

	final KenBurnsView view;

	KenBurnsRunnable(KenBurnsView view) {
		this.view = view;
	}

	/** A random shift that keeps a picture zoomed by scale covering its view. */
	private static float randomShift(Random random, int size, float scale) {
		float maxShift = (scale - 1) * size / 2;
		return (random.nextFloat() * 2 - 1) * maxShift;
	}

	@Override
	public void run() {
		int width = view.imageView.getWidth();
		int height = view.imageView.getHeight();
		view.imageView.animate().cancel();
		view.imageView.setScaleX(view.startScale);
		view.imageView.setScaleY(view.startScale);
		view.imageView.setTranslationX(randomShift(view.random, width, view.startScale));
		view.imageView.setTranslationY(randomShift(view.random, height, view.startScale));
		view.imageView.animate().scaleX(view.endScale).scaleY(view.endScale)
				.translationX(randomShift(view.random, width, view.endScale))
				.translationY(randomShift(view.random, height, view.endScale))
				.setDuration(view.durationMs).start();
		view.handler.postDelayed(this, view.durationMs + view.delayMs);
	}
}
