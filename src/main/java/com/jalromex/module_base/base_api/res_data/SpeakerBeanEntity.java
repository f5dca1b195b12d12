/*
 * Speaker profile as received: ids, account and follow type, name, avatar, cover, intro, rank and
 * auth text. The multi-word fields are camelCase in Java and read from either the snake_case or
 * the camelCase JSON key, so both spellings fill the same field.
 */
package com.jalromex.module_base.base_api.res_data;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class SpeakerBeanEntity implements Serializable {
    @SerializedName(value = "account_type", alternate = {"accountType"})
    private int accountType;
    @SerializedName(value = "user_id", alternate = {"userId"})
    private int userId;
    @SerializedName(value = "follow_type", alternate = {"followType"})
    private int followType;
    private String cover;
    private String name;
    private String avatar;
    private int id;
    private String intro;
    private int rank;   //第几位讲者
    @SerializedName(value = "auth_info", alternate = {"authInfo"})
    private String authInfo;
}
