/*
 * Holds the result of a bind request: an int code, a message and a token string, all stored
 * unchanged. The code reads 0 and the strings read null until set.
 */
package com.jalromex.module_base.base_api.res_data;

public class BindOtherEntity {

    private int bind_code;
    private String bind_msg;
    private String token;

    public int getBind_code() {
        return bind_code;
    }

    public void setBind_code(int bind_code) {
        this.bind_code = bind_code;
    }

    public String getBind_msg() {
        return bind_msg;
    }

    public void setBind_msg(String bind_msg) {
        this.bind_msg = bind_msg;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
