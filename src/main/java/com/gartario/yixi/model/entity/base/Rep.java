/*
 * Generic envelope: T is whichever bean a given endpoint carries in data.
 */
package com.gartario.yixi.model.entity.base;

import lombok.Data;

/**
 * 接口返回的外层：error_code 为 0 表示成功，data 为内容
 */
@Data
public class Rep<T> {
    private Integer error_code;
    private String error_msg;
    private T data;
}
