/*
 * Pairs an int id with an int num; as primitives, both default to zero when unset.
 */
package com.gartario.yixi.model.entity.activity;

import lombok.Data;

@Data
public class ScreenReq {
    private int id;
    private int num;
}
