/*
 * Gson model for a bind-mobile response: a token, the top-level UserBean and an int bind_code, all
 * as sent.
 */
package com.jalromex.module_base.base_api.res_data;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class BindMobileEntity implements Serializable {
    private String token;
    private UserBean user;
    private int bind_code;
}
