/*
 * Gson model for share-picture data. It holds author fields, cover, intro, url, video_type and a
 * long text in allContents, which accepts either all_contents or allContents.
 */
package com.jalromex.module_base.base_api.res_data;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class SharePicInfoEntity implements Serializable {
    private int account_type;
    @SerializedName(value = "all_contents", alternate = {"allContents"})
    private String allContents;
    private String avatar;
    private String cover;
    private String intro;
    private String name;
    private String nickname;
    private String url;
    private int video_type;
}
