/*
 * Plain data holder with getters and setters generated by Lombok; it is Serializable so it can
 * travel in intent extras or bundles.
 */
package com.selderia.module_home.bean;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * "大家都在看"的一项
 */
@Getter
@Setter
public class AllSeeItemEntity implements Serializable {
    private int id;
    private String imgUrl;
    private String subTitle;
    private String title;
    private int type;
}
