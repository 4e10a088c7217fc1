package com.alnedor.fragment;

import android.graphics.Bitmap;
import android.view.View;

import com.alnedor.util.AppConfig;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Avatar load callback of the shop header
 */
class AvatarLoadListener extends SimpleImageLoadingListener {

    final PeopleHomeFragment fragment;

    AvatarLoadListener(PeopleHomeFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The loaded avatar fades in the first time it is shown, like the other images of the app.
     */
    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        AppConfig.getFadeListener().onLoadingComplete(imageUri, view, loadedImage);
    }
}
