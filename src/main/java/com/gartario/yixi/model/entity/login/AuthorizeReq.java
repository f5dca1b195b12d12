/*
 * Carries nickname, avatar, gender and several external account ids as strings; Lombok's @Data
 * generates accessors, equals and hashCode.
 */
package com.gartario.yixi.model.entity.login;

import lombok.Data;

@Data
public class AuthorizeReq {
    private String nickname;
    private String avatar;
    private String wx_unionid;
    private String wx_openid;
    private String weibo_uid;
    private String qq_uid;
    private String qq_openid;
    private String gender;
    private String is_mobile;
}
