/*
 * Plain mutable holder for one list row: display text, extra text, a drawable resource id and an
 * integer type, each with a getter and setter. Unset strings are null and unset ints are 0.
 */
package com.telriro.luoxima.model;

public class NormalListItemModel {
    private String mContent;
    private String mExtraInfo;
    /**
     * A resource id of 0 is what an unset drawable reads as.
     */
    private int mDrawableId;
    private int mType;

    public String getContent() {
        return mContent;
    }

    public int getDrawableId() {
        return mDrawableId;
    }

    public String getExtraInfo() {
        return mExtraInfo;
    }

    public int getType() {
        return mType;
    }

    public void setContent(String mContent) {
        this.mContent = mContent;
    }

    public void setDrawableId(int mDrawableId) {
        this.mDrawableId = mDrawableId;
    }

    public void setExtraInfo(String mExtraInfo) {
        this.mExtraInfo = mExtraInfo;
    }

    public void setType(int mType) {
        this.mType = mType;
    }
}
