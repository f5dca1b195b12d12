/*
 * Plain record of one download entry. Lombok @Data generates its accessors, equals, hashCode and
 * toString.
 */
package com.gartario.yixi.database;

import lombok.Data;

@Data
public class Download {
    private long id;
    private int lecid;
    private String title;
    private String cover;
    private String youkuid;
    private String path;
    private String type;
    private String nickname;
    private int timestamp;
    private int size;
    private int progress;
}
