/*
 * Paged wrapper pairing a list of SysthesisEntity.AllHotItemsBean with a total count, accessors
 * from Lombok.
 */
package com.jalromex.module_base.base_api.res_data;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class AllHotListEntity implements Serializable {
    private List<SysthesisEntity.AllHotItemsBean> items;
    private int total;
}
