/*
 * Generic message page: items of type T, plus total and is_all_read.
 */
package com.gartario.yixi.model.entity.mine;

import java.util.List;

import lombok.Data;

@Data
public class MessageListBean<T> {
    private List<T> items;
    private Integer total;
    private Integer is_all_read;
}
