/*
 * Serializable wrapper whose only field is a list of SmallVideoEntity items.
 */
package com.jalromex.module_base.base_api.res_data;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class ApiDouyinSmallVideoEntity implements Serializable {
    private List<SmallVideoEntity> items;
}
