/*
 * Lombok @Data bean pairing a stream label with its playback URL.
 */
package com.gartario.yixi.module.player.bean;

import lombok.Data;

@Data
public class VideoijkBean {
    private String stream;
    private String url;
}
