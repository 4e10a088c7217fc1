/*
 * Gson target for a general notice. The receiver needs Title and Description non-empty, then
 * treats PromotionType 1 as text and 2 as a link taken from LinkUrl.
 */
package com.alnedor.push.model;

public class OtherNoticeExitRes {
    private String Title;
    private String Description;
    /**
     * A missing key leaves 0, which matches neither branch.
     */
    private int PromotionType;
    private String LinkUrl;

    public String getDescription() {
        return Description;
    }
    public String getLinkUrl() {
		return LinkUrl;
	}
    public int getPromotionType() {
        return PromotionType;
    }
    public String getTitle() {
        return Title;
    }
  
    public void setDescription(String description) {
        Description = description;
    }
    public void setLinkUrl(String linkUrl) {
		LinkUrl = linkUrl;
	}
    public void setPromotionType(int promotionType) {
        PromotionType = promotionType;
    }
    public void setTitle(String title) {
        Title = title;
    }
}
