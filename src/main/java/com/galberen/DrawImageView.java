/*
 * ImageView that inspects its bitmap before each draw, so a recycled bitmap is swapped out rather
 * than drawn.
 */
package com.galberen;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class DrawImageView extends ImageView {

    public DrawImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /* Replaces a recycled bitmap with a plain red drawable before drawing.
     */
    @Override
    public void onDraw(Canvas canvas) {
    	Drawable image;
    	Bitmap bitmap;
    	try{
    		image = super.getDrawable();
    		// A null drawable, or one that isn't a BitmapDrawable, throws here, and drawing then
    		// goes straight to the normal ImageView path.
    		bitmap = ((BitmapDrawable)image).getBitmap();    		
    	}catch (Exception e) {
			super.onDraw(canvas);
			return ;
		}    	
    	if((image != null) && (bitmap != null) && bitmap.isRecycled()){
    		// The swap happens before super.onDraw, so this same frame already paints red.
    		this.setImageDrawable(new ColorDrawable(Color.RED));
    	}
    	super.onDraw(canvas);
    }    
}
