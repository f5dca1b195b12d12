/*
 * Generic push page: items of type T with page, page_size and total.
 */
package com.gartario.yixi.model.entity.mine;

import java.util.List;

import lombok.Data;

@Data
public class PushListBean<T> {
    private List<T> items;
    private Integer page;
    private Integer page_size;
    private Integer total;
}
