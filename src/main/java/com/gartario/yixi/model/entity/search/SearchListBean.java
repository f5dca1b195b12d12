package com.gartario.yixi.model.entity.search;

import java.util.List;

import lombok.Data;

@Data
public class SearchListBean<T> {
    private List<T> items;
    private Integer page;
    private Integer page_size;
    private Integer total;
}
