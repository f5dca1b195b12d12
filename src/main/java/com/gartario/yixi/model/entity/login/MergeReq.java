/*
 * Carries mobile, v_code, token and nation_code as strings with Lombok accessors; nation_code has
 * no default here.
 */
package com.gartario.yixi.model.entity.login;

import lombok.Data;

@Data
public class MergeReq {
    private String mobile;
    private String v_code;
    private String token;
    private String nation_code;
}
