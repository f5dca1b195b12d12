/*
 * Gson-mapped scene record. sum_speak is boxed, so a missing key leaves it null.
 */
package com.gartario.yixi.model.entity.home;

import java.util.List;

import lombok.Data;

@Data
public class SceneBean {
    private String id;
    private String title;
    private String cover;
    private String card_cover;
    private String city;
    private String address;
    private String created;
    private Integer sum_speak;
    private List<String> speech_titles;
}
