package com.alnedor.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.alnedor.util.AppConfig;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Avatar load callback of the settings screen
 */
class ImageLoadListener extends SimpleImageLoadingListener {

    final SettingsActivity activity;

    ImageLoadListener(SettingsActivity activity) {
        this.activity = activity;
    }

    /**
     * The loaded avatar fades in the first time it is shown, like the other images of the app.
     */
    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        AppConfig.getFadeListener().onLoadingComplete(imageUri, view, loadedImage);
    }
}
