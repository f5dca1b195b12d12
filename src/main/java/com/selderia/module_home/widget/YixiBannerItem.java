/*
 * Plain data holder for one banner entry. Its public fields are read when page views are filled,
 * and setTag stores an opaque object and returns the item so calls can chain.
 */
package com.selderia.module_home.widget;

/**
 * Banner的一项：图片地址、标题及卡片上的文字
 */
public class YixiBannerItem {
    public int id;
    public String imgUrl;
    public String title;
    public String contentTitle;
    public String contentCreator;
    public String contentSubTitle;
    private Object tag;

    public int getId() {
        return id;
    }

    public YixiBannerItem setTag(Object tag) {
        this.tag = tag;
        return this;
    }
}
