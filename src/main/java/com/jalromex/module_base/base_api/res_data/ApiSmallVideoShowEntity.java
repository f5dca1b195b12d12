/*
 * Holds a page of small videos, reusing SmallVideoEntity for each entry, with a total count.
 */
package com.jalromex.module_base.base_api.res_data;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class ApiSmallVideoShowEntity implements Serializable {
    private List<SmallVideoEntity> items;
    private int total;
}
