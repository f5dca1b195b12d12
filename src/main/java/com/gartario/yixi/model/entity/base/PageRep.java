/*
 * Adds a generic item list and paging counts to BaseRep's error fields; equals and hashCode also
 * compare BaseRep's fields.
 */
package com.gartario.yixi.model.entity.base;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class PageRep<T> extends BaseRep {
    private List<T> items;
    private Integer page;
    private Integer page_size;
    private Integer total;
}
