/*
 * Serializable wrapper that reuses ApiRecvGiftYearRecordEntity.ItemsBean as its single item.
 */
package com.jalromex.module_base.base_api.res_data;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class ApiGiftYearDetailEntity implements Serializable {
    private ApiRecvGiftYearRecordEntity.ItemsBean item;
}
