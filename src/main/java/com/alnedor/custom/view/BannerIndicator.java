/*
 * Draws a row of outlined indicator circles with one filled dot that slides between them. Callers
 * pass a page index and a scroll fraction to setPosition, which stores them and invalidates so
 * that onDraw repaints.
 */
package com.alnedor.custom.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.alnedor.util.DensityUtils;

public class BannerIndicator extends View {

    // 指示器小图片圆点的半径
    private int dotRadius = DensityUtils.dpToPx(getContext(), 3);
    // 指示器个数
    private int count = 0;
    // 选中的index
    private int selectedIndex;
    private float offset;

    private Paint ringPaint;
    private Paint dotPaint;
    
    /**
     * Left x of the first circle, in pixels. Circles are spaced three radii apart, which leaves a
     * one-radius gap between rings.
     */
    private int startX  = DensityUtils.dpToPx(getContext(), 20);
    /**
     * Set from the view height in onSizeChanged; before the first size change it is 0.
     */
    private int centerY;

    public BannerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    private void initPaints() {
        ringPaint = new Paint();
        ringPaint.setColor(Color.rgb(0, 0, 0));
        ringPaint.setAntiAlias(true);
        ringPaint.setStyle(Paint.Style.STROKE);
        int StrokeWidth = DensityUtils.dpToPx(getContext(), 0.5f);
        ringPaint.setStrokeWidth(StrokeWidth);
        dotPaint = new Paint();
        dotPaint.setColor(Color.rgb(0, 0, 0));
        dotPaint.setAntiAlias(true);
    }
    
    public void setPosition(int position, float positionOffset) {
        this.selectedIndex = position;
        this.offset = positionOffset;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The filled dot uses the same spacing with a fractional index, so page 1 at offset 0.5
        // sits halfway between circles 1 and 2. Its radius is one pixel smaller, so it fits inside
        // the ring's stroke.
        super.onDraw(canvas);
        // 绘制指示器的外环
        for (int i = 0; i < count; i++) {
            // With a 6-pixel radius, the centers fall at startX, startX + 18, startX + 36, and so
            // on.
            canvas.drawCircle(startX + i * 3 * dotRadius, centerY, dotRadius, ringPaint);
        }
        // 绘制实心的点
        canvas.drawCircle(startX + ((float) selectedIndex + offset) * 3 * dotRadius,
        		centerY, dotRadius - 1, dotPaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        centerY = h / 2;
        super.onSizeChanged(w, h, oldw, oldh);
    }
    
    /**
     * Only stores the count; the number of circles changes at the next redraw.
     */
    public void setCount(int count){
    	this.count = count;
    }

}
