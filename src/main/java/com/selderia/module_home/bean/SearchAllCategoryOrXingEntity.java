/*
 * Immutable pair of a group label and the names under it. The list reference is kept as passed, so
 * later changes to that list show through getArrayList.
 */
package com.selderia.module_home.bean;

import java.util.List;

/**
 * 一组分类或一个姓氏首字母下的名字
 */
public class SearchAllCategoryOrXingEntity {
    private final String group;
    private final List<String> arrayList;

    public SearchAllCategoryOrXingEntity(String group, List<String> arrayList) {
        this.group = group;
        this.arrayList = arrayList;
    }

    public String getGroup() {
        return group;
    }

    public List<String> getArrayList() {
        return arrayList;
    }
}
