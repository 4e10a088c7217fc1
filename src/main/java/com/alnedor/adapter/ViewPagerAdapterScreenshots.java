/*
 * Pages through an array of image URLs, with one zoomable PhotoView per page loaded by Picasso.
 * The first instantiateItem call inflates every page and stores it in viewmap under its index.
 * Later calls and destroyItem only attach or detach those stored views, so the pages and their
 * loaded images last as long as the adapter.
 */
package com.alnedor.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnedor.R;
import com.alnedor.application.AlnedorApplication;
import com.squareup.picasso.Picasso;

import java.util.HashMap;

import uk.co.senab.photoview.PhotoView;

public class ViewPagerAdapterScreenshots extends PagerAdapter {

    private  Context context;
    private  String[] images;
    /**
     * When false, every PhotoView is disabled; only the three-argument constructor can set it, and
     * the two-argument one leaves it true.
     */
    private  boolean enabled=true;    

    /**
     * Stays null until the first instantiateItem call, which fills it for all indexes at once.
     */
    private HashMap<Integer, View> viewmap;
    public ViewPagerAdapterScreenshots(Context context, String[] images){
        this.context=context;
        this.images=images;
    }
    public ViewPagerAdapterScreenshots(Context context, String[] images, boolean enabled){
        this.context=context;
        this.images=images;
        this.enabled=enabled;
    }
    

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(viewmap.get(position));
    }

    @Override
    public int getCount() {
        return images.length;
    }

    @Override
    public boolean isViewFromObject(View v, Object obj) {
        // This holds because instantiateItem returns the page view itself as the key object.
        return v.equals(obj);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // all pages are inflated once on first use and reused afterwards
        if(viewmap==null){
            viewmap=new HashMap<Integer, View>();
            View v=null;
            PhotoView im=null;
            for(int i=0;i<images.length;i++){
                v = LayoutInflater.from(context).inflate(R.layout.layout_screenshots, null);
                im = (PhotoView)v.findViewById(R.id.screenshot);
                im.setEnabled(enabled);
                // A null or empty URL leaves its page without an image and does not call Picasso.
                if(!TextUtils.isEmpty(images[i])){
                    Picasso.with(AlnedorApplication.getInstance()).load(images[i]).into(im);
                }
                viewmap.put(i, v);
            }
        }
        View v=viewmap.get(position);
        // A view that is still in the container is not added again, since adding a view that
        // already has a parent throws IllegalStateException.
        if(v.getParent()==null){
            container.addView(v);
        }
        return v;
    }
}
