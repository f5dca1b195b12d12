/*
 * Home list entry that stores its own item type for the multi-type adapter.
 */
package com.gartario.yixi.model.entity.home;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 首页多类型列表的条目，itemType 决定用哪个布局
 */
public abstract class BaseHomeMutiItemData implements MultiItemEntity {

    /**
     * Stays 0 until setItemType is called.
     */
    private int itemType;

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
