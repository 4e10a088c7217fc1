/*
 * Runs on the UI thread and puts the loaded drawable on the header layout, reaching the fragment
 * through the loader that built it.
 */
package com.alnedor.fragment;

import android.graphics.drawable.BitmapDrawable;

class BackgroundSetter implements Runnable {

    private final BitmapDrawable drawable;

    final BackgroundLoader loader;

    BackgroundSetter(BackgroundLoader loader, BitmapDrawable drawable) {
        this.loader = loader;
        this.drawable = drawable;
    }

    @Override
    public void run() {
        loader.fragment.headerBgLayout.setBackgroundDrawable(drawable);
    }

}
