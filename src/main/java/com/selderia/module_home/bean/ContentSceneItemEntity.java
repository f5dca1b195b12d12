/*
 * Serializable data holder for one scene row with Lombok-generated getters and setters; every
 * field defaults to null or 0.
 */
package com.selderia.module_home.bean;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * 现场活动列表的一行
 */
@Getter
@Setter
public class ContentSceneItemEntity implements Serializable {
    private String imgUrl;
    private int showType;
    private String subTitle;
    private String title;
    private String address;
    private String date;
}
