/*
 * One page of search hits, with its page number, page size and overall total.
 */
package com.gartario.yixi.model.entity.search;

import java.util.List;

import lombok.Data;

/**
 * 搜索结果一页：节目与总数
 */
@Data
public class SearchListBean {
    private List<SearchBean> items;
    private Integer page;
    private Integer page_size;
    private Integer total;
}
