/*
 * Third-party login profile with per-provider openid, uid and nickname fields for apple, qq, weibo
 * and wx, plus a shared avatar, gender and nickname. Fields a provider does not send stay null.
 */
package com.jalromex.module_base.base_api.res_data;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class ThirdLoginEntity implements Serializable {
    private String apple_openid;
    private String qq_openid;
    private String qq_uid;
    private String weibo_uid;
    private String wx_openid;
    private String wx_unionid;
    private String avatar;
    private int gender;
    private String nickname;
    private String apple_nickname;
    private String qq_nickname;
    private String weibo_nickname;
    private String wx_nickname;
}
