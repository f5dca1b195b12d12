/*
 * Pairs one WanxiangBasicBean with one WanxiangItemSBean in a plain holder with hand-written
 * accessors; both fields stay null until their setters are called.
 */
package com.gartario.yixi.model.entity.common;

import com.gartario.yixi.model.entity.member.WanxiangBasicBean;
import com.gartario.yixi.model.entity.member.WanxiangItemSBean;

public class BasicItem {

    private WanxiangBasicBean basicBean;

    private WanxiangItemSBean mItems;

    public void setBasicBean(WanxiangBasicBean basicBean) {
        this.basicBean = basicBean;
    }

    public void setmItems(WanxiangItemSBean mItems) {
        this.mItems = mItems;
    }

    public WanxiangBasicBean getBasicBean() {
        return basicBean;
    }

    public WanxiangItemSBean getmItems() {
        return mItems;
    }
}
