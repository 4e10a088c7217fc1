/*
 * Serializable record for one advertisement entry: a show type, an id, a target URL and a picture
 * URL. ShowType and Id are public, so code can change them directly as well as through the
 * setters.
 */
package com.alnedor.model;

import java.io.Serializable;

public class AdveModel implements Serializable {
    private static final long serialVersionUID = 1L;
    public int ShowType;
    public int Id;
    private String AdUrl;
    private String AdPicUrl;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public int getShowType() {
        return ShowType;
    }

    public void setShowType(int showType) {
        ShowType = showType;
    }

    public String getAdUrl() {
        return AdUrl;
    }

    public void setAdUrl(String adUrl) {
        AdUrl = adUrl;
    }

    public String getAdPicUrl() {
        return AdPicUrl;
    }

    public void setAdPicUrl(String adPicUrl) {
        AdPicUrl = adPicUrl;
    }
}
