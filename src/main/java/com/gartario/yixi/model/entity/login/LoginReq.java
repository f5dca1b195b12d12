/*
 * Carries user_name, v_code and nation_code through Lombok accessors; nation_code starts as "86"
 * unless set.
 */
package com.gartario.yixi.model.entity.login;

import lombok.Data;

@Data
public class LoginReq {
    private String user_name;
    private String v_code;
    private String nation_code = "86";
}
