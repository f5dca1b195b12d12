/*
 * Serializable wrapper that reuses ApiMemberJoinEntity.MemberItemsBean as its single item.
 */
package com.jalromex.module_base.base_api.res_data;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class ApiEquityDetailEntity implements Serializable {
    private ApiMemberJoinEntity.MemberItemsBean item;
}
