/*
 * Gson-mapped order summary; order_type and order_present_type are boxed integers.
 */
package com.gartario.yixi.model.entity.mine;

import lombok.Data;

@Data
public class OrderBean {
    private String order_id;
    private String title;
    private String created;
    private Integer order_type;
    private Integer order_present_type;
}
