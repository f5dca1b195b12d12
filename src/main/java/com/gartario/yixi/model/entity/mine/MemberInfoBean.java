/*
 * Gson-mapped membership record with a boxed status and an end_time string.
 */
package com.gartario.yixi.model.entity.mine;

import lombok.Data;

@Data
public class MemberInfoBean {
    private Integer status;
    private String end_time;
}
