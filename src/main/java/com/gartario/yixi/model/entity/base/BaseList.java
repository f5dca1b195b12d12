/*
 * Generic page holder: an item list plus page number, page size and total count, all nullable.
 */
package com.gartario.yixi.model.entity.base;

import java.util.List;

import lombok.Data;

@Data
public class BaseList<T> {
    private List<T> items;
    private Integer page;
    private Integer page_size;
    private Integer total;
}
