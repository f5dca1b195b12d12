/*
 * Holds one category entry; the constructor fills all four fields, and Lombok generates their
 * getters and setters.
 */
package com.selderia.module_home.bean;

import lombok.Getter;
import lombok.Setter;

/**
 * 分类入口
 */
@Getter
@Setter
public class CategoryEntity {
    private String title;
    private String iconUrl;
    private int count;      //内容数
    private int sub_type;

    public CategoryEntity(String title, String iconUrl, int count, int sub_type) {
        this.title = title;
        this.iconUrl = iconUrl;
        this.count = count;
        this.sub_type = sub_type;
    }
}
