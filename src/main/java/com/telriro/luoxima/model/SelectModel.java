/*
 * Holds the text and a selected flag for one selectable list entry; the flag starts false and
 * changes only through setIsSelected.
 */
package com.telriro.luoxima.model;

public class SelectModel {
    private boolean isSelected;
    private String mContent;

    public String getContent() {
        return mContent;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setContent(String mContent) {
        this.mContent = mContent;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
