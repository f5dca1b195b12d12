/*
 * Request holder pairing a channel string with a list of ScreenReq objects; its accessors only
 * read and write these two fields, and Lombok's @Data adds equals, hashCode and toString.
 */
package com.gartario.yixi.model.entity.activity;

import java.util.List;

import lombok.Data;

@Data
public class ActivityReq {

    private String channel;
    private List<ScreenReq> screenings_objs;

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setScreenings_objs(List<ScreenReq> screenings_objs) {
        this.screenings_objs = screenings_objs;
    }

    public String getChannel() {
        return channel;
    }

    public List<ScreenReq> getScreenings_objs() {
        return screenings_objs;
    }
}
