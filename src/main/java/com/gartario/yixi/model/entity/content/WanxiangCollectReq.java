/*
 * Holds one video identifier for a collect request, with Lombok accessors.
 */
package com.gartario.yixi.model.entity.content;

import lombok.Data;

@Data
public class WanxiangCollectReq {
    //收藏 Req
    private String wanxiang_video_id;
}
