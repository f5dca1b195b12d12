/*
 * Common response fields: an error code and message, each null when absent.
 */
package com.gartario.yixi.model.entity.base;

import lombok.Data;

@Data
public class BaseRep {
    private Integer error_code;
    private String error_msg;
}
