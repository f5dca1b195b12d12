package com.jalromex.module_base.base_api.res_data;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class SpeakerBeanEntity implements Serializable {
    @SerializedName("account_type")
    private int accountType;
    @SerializedName("user_id")
    private int userId;
    @SerializedName("follow_type")
    private int followType;
    private String cover;
    private String name;
    private String avatar;
    private int id;
    private String intro;
    private String rank;
    @SerializedName("auth_info")
    private String authInfo;
}
