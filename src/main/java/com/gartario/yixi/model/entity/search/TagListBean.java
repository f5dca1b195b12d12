/*
 * Wrapper around a list of TagBean category tags.
 */
package com.gartario.yixi.model.entity.search;

import java.util.List;

import lombok.Data;

@Data
public class TagListBean {
    private List<TagBean> items;
}
