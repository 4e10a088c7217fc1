/*
 * Replaces TextView drawing with its own character-by-character layout. The constructor reads
 * size, color, padding and margin from a custom attribute namespace and derives the wrap width
 * from the screen width. onDraw places each character, wraps where the next one would overflow,
 * and sets the view height to fit the lines.
 */
package com.alnedor.custom.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.alnedor.application.AlnedorApplication;
import com.alnedor.util.DensityUtils;

public class FomartTextView extends TextView {
	
	private final String namespace = "http://www.alnedor.com/";
	private String text;
	private float textSize;
	private int textColor;
	private float paddingLeft;
	private float paddingRight;
	private float marginLeft;
	private float marginRight;
	
	private Paint textPaint = new Paint();
	/**
	 * Screen width minus both paddings and both margins, in pixels. The constructor casts its
	 * context to Activity to read the screen, so the view must be inflated with one.
	 */
	private float maxLineWidth;//width
	
	public FomartTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        
        text = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "text");
        // Text size is given in dp, default 15, and converted to pixels; the padding and margin
        // values below are used as pixels unchanged.
        int paramTextSize = attrs.getAttributeIntValue(namespace, "textSize", 15);
        textSize = DensityUtils.dpToPx(AlnedorApplication.getInstance(), paramTextSize);
        textColor = attrs.getAttributeIntValue(namespace, "textColor", Color.WHITE);
        paddingLeft = attrs.getAttributeIntValue(namespace, "paddingLeft", 0);
        paddingRight = attrs.getAttributeIntValue(namespace, "paddingRight", 0);
        marginLeft = attrs.getAttributeIntValue(namespace, "marginLeft", 0);
        marginRight = attrs.getAttributeIntValue(namespace, "marginRight", 0);
        
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
        textPaint.setAntiAlias(true);
        
        //获取屏幕的宽度
        int screenWidth = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
        maxLineWidth = screenWidth - paddingLeft - paddingRight - marginLeft - marginRight;
	}
	
	/**
	 * super.onDraw is not called, so only this drawing appears; the text is taken from getText()
	 * on each draw.
	 */
	protected void onDraw(Canvas canvas) {
		this.text = this.getText().toString();
		if (text != null) {
			int lineNum = 0;
			float length = 0;
			char[] texts = text.toCharArray();
			for (int index = 0; index < texts.length; index++) {
				float tempW = textPaint.measureText(texts, index, 1);
				// A newline starts a new line without being drawn.
				if (texts[index] == '\n') {
					lineNum += 1;
					length = 0;
					continue;
				}
				if(maxLineWidth - length < tempW) {
					lineNum += 1;
					length = 0;
				}
				// Baselines step by textSize: with a 30-pixel size the first line sits at y 30 and
				// the third at y 90.
				canvas.drawText(texts, index, 1, paddingLeft + length, textSize * (lineNum + 1), textPaint);
				length += tempW;
			}
			// Height fits the lines plus 5 pixels: three 30-pixel lines give 95.
			this.setHeight((lineNum + 1) * (int) textSize+5);
		}
	}
}
