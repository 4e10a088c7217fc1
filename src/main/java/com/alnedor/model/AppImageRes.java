/*
 * Serializable record for an image resource: image URL, link URL, hold time, interval and state.
 * Values are stored exactly as given, with no range checks, so zero or negative times are kept.
 */
package com.alnedor.model;

import java.io.Serializable;

public class AppImageRes implements Serializable {
    private static final long serialVersionUID = 1L;
    private String ImageUrl;
    private String LinkUrl;
    private int HoldTime;
    /**
     * Interval and State are public, so code can change them without going through the setters.
     */
    public int Interval;
    public int State;

    public int getState() {
        return State;
    }

    public void setState(int state) {
        State = state;
    }

    public int getInterval() {
        return Interval;
    }

    public void setInterval(int interval) {
        Interval = interval;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public String getLinkUrl() {
        return LinkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        LinkUrl = linkUrl;
    }

    public int getHoldTime() {
        return HoldTime;
    }

    public void setHoldTime(int holdTime) {
        HoldTime = holdTime;
    }
}
