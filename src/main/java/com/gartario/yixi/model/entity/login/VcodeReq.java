/*
 * Request object carrying a mobile number and its calling code, which defaults to "86".
 */
package com.gartario.yixi.model.entity.login;

import lombok.Data;

@Data
public class VcodeReq {
    private String mobile;
    private String nation_code = "86";

    public String getMobile() {
        return mobile;
    }

    public String getNation_code() {
        return nation_code;
    }
}
