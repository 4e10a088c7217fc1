/*
 * Fetches the shop background photo, scales it and hands it to the UI thread as the header
 * background. Picasso's get() blocks until the image has loaded, so run belongs on a worker
 * thread. The finished drawable reaches BackgroundSetter through runOnUiThread, because views may
 * only be changed on the main thread.
 */
package com.alnedor.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.alnedor.util.BitmapUtils;
import com.squareup.picasso.Picasso;

import java.io.IOException;

class BackgroundLoader implements Runnable {

    final PeopleHomeFragment fragment;

    BackgroundLoader(PeopleHomeFragment fragment) {
	this.fragment = fragment;
    }

    @Override
    public void run() {
	try {

	    Bitmap bitmap = Picasso.with(fragment.getActivity()).load(fragment.details.getShopBackgroundPhoto().getImageUrl()).get();
	    // A null or already recycled bitmap ends the run with no background set.
	    if (bitmap == null) {
		return;
	    }
	    if (bitmap.isRecycled()) {
		return;
	    }
	    // The height cap is 160 dp, turned into pixels for this screen's density.
	    int maxH = com.alnedor.util.DensityUtils.dpToPx(fragment.getActivity(), 160.0f);
	    Bitmap finalBitmap = BitmapUtils.scaleToScreenWidthWithMaxHeight(bitmap, maxH);
	    final BitmapDrawable drawable = new BitmapDrawable(fragment.getResources(), finalBitmap);
	    fragment.getActivity().runOnUiThread(new BackgroundSetter(this, drawable));
	} catch (IOException e) {
	    e.printStackTrace();
	}
    }
}
