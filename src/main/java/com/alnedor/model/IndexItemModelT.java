/*
 * Describes one image entry built on WallItem: image URLs, name, state, position, category id and
 * image size. The size getters supply fallbacks, replacing a stored height or width of zero or
 * less with a fixed default and saving that default back into the field.
 */
package com.alnedor.model;

import com.galberen.WallItem;

import java.io.Serializable;

public class IndexItemModelT extends WallItem implements Serializable {

    private static final long serialVersionUID = 1L;
    private String ImageUrl;
    private int ImageHigh;
    private String NoOpenImageUrl;
    private int ImageWidth;
    private String Name;
    private int State;
    private int Position;
    private int ProductCategoryId;

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    /**
     * Uses the same fallback as getImageHeight, and both read the single ImageHigh field. For
     * example, after setImageHigh(0) this returns 625, and ImageHigh now holds 625.
     */
    public int getImageHigh() {

        if (ImageHigh <= 0) {
            ImageHigh = 625;
        }

        return ImageHigh;
    }

    @Override
    public int getImageHeight() {
        // The default is written back, so later reads return 625 even though no setter ran. A
        // negative height set earlier is replaced the same way.
        if (ImageHigh <= 0) {
            ImageHigh = 625;
        }
        return ImageHigh;
    }

    public void setImageHigh(int imageHigh) {

        ImageHigh = imageHigh;

    }

    public String getNoOpenImageUrl() {
        return NoOpenImageUrl;
    }

    public void setNoOpenImageUrl(String noOpenImageUrl) {
        NoOpenImageUrl = noOpenImageUrl;
    }

    @Override
    public int getImageWidth() {
        // Same write-back rule as the height: a width of 0 or -3 becomes 500 and stays 500.
        if (ImageWidth <= 0) {
            ImageWidth = 500;
        }

        return ImageWidth;
    }

    public void setImageWidth(int imageWidth) {
        ImageWidth = imageWidth;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public int getState() {
        return State;
    }

    public void setState(int state) {
        State = state;
    }

    public int getPosition() {
        return Position;
    }

    public void setPosition(int position) {
        Position = position;
    }

    public int getProductCategoryId() {
        return ProductCategoryId;
    }

    public void setProductCategoryId(int productCategoryId) {
        ProductCategoryId = productCategoryId;
    }

}
