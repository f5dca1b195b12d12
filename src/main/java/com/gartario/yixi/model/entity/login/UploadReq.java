/*
 * Request object holding one avatar_binary string for upload.
 */
package com.gartario.yixi.model.entity.login;

import lombok.Data;

@Data
public class UploadReq {
    private String avatar_binary;

    public String getAvatar_binary() {
        return avatar_binary;
    }
}
