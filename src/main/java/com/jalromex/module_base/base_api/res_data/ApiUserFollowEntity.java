/*
 * Holds the single follow_type value from a follow response; Gson binds the JSON key follow_type
 * to the field followType.
 */
package com.jalromex.module_base.base_api.res_data;

import com.google.gson.annotations.SerializedName;

public class ApiUserFollowEntity {

    @SerializedName("follow_type")
    private int followType;

    public int getFollowType() {
        return followType;
    }

    public void setFollowType(int followType) {
        this.followType = followType;
    }
}
