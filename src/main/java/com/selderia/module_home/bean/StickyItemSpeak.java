/*
 * Holds a ContentSpeakMonthItemEntity together with a header title string and a boolean sticky
 * flag. The constructor sets all three, setters can replace them, and the class has no other
 * logic.
 */
package com.selderia.module_home.bean;

public class StickyItemSpeak {

    private boolean mIsHeadSticky;     //是否强制吸顶
    private ContentSpeakMonthItemEntity itemEntity;

    private String mHeadTitle;

    public StickyItemSpeak(boolean mIsHeadSticky,String mHeadTitle,ContentSpeakMonthItemEntity itemEntity) {
        this.mIsHeadSticky = mIsHeadSticky;
        this.mHeadTitle = mHeadTitle;
        this.itemEntity = itemEntity;
    }

    public boolean ismIsHeadSticky() {
        return mIsHeadSticky;
    }

    public void setmIsHeadSticky(boolean mIsHeadSticky) {
        this.mIsHeadSticky = mIsHeadSticky;
    }

    public String getmHeadTitle() {
        return mHeadTitle;
    }

    public void setmHeadTitle(String mHeadTitle) {
        this.mHeadTitle = mHeadTitle;
    }

    public ContentSpeakMonthItemEntity getItemEntity() {
        return itemEntity;
    }

    public void setItemEntity(ContentSpeakMonthItemEntity itemEntity) {
        this.itemEntity = itemEntity;
    }
}
