/*
 * Parses a response carrying one string, read from the JSON key "link_title" into linkTitle, which
 * stays null when that key is absent.
 */
package com.jalromex.module_base.base_api.res_data;

import com.google.gson.annotations.SerializedName;

public class ApiLinkTitleEntity {

    @SerializedName("link_title")
    private String linkTitle;

    public String getLinkTitle() {
        return linkTitle;
    }

    public void setLinkTitle(String linkTitle) {
        this.linkTitle = linkTitle;
    }
}
