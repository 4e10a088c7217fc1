/*
 * Data for one wall cell: subclasses supply the image size, and the wall writes the cell's bounds
 * and scaled imageHeight here during layout and reads them back to decide visibility.
 */
package com.galberen;

import java.io.Serializable;

public abstract class WallItem implements Serializable{
	private static final long serialVersionUID = 7675730207876736280L;
	public int mLeft;
	public int mTop;
	public int mWidth;
	public int mHeight;
	public int mRight;
	public int mBottom;
	public String mUri;
	public String mUrl;
	public int mIndex;
	public boolean isMeasure;
	
	public int imageHeight;
	public boolean isSection = false;
	public boolean isFitCenter = false;
	
	private String trace_id = "";
	
	public abstract int getImageHeight();
	
	public abstract int getImageWidth();
    
	public String getTraceID() {
		return trace_id;
	}
}
