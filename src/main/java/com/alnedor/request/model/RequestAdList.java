/*
 * Paged ad list request. By extending RequestBaseTypeModel, it also sends FromeType 2 and the
 * stored version number.
 */
package com.alnedor.request.model;

public class RequestAdList extends RequestBaseTypeModel {
    private int AdId;
    private int Page;

    public int getAdId() {
        return AdId;
    }

    public int getPage() {
        return Page;
    }

    public void setAdId(int adId) {
        AdId = adId;
    }

    public void setPage(int page) {
        Page = page;
    }
}
