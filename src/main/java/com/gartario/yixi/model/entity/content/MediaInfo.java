/*
 * Plain media record; Lombok @Data generates its accessors and equality.
 */
package com.gartario.yixi.model.entity.content;

import lombok.Data;

@Data
public class MediaInfo {
    private String mediaId;
    private String mediaName;
    private int mediaType;
    private String uri;
}
