/*
 * A request body that carries the single zhiya_video_id string, with Lombok supplying the
 * accessors.
 */
package com.gartario.yixi.model.entity.content;

import lombok.Data;

/**
 * 指涯收藏请求实体类
 */
@Data
public class ZhiyaCollectReq {
    //指涯视频ID
    private String zhiya_video_id;

    public void setZhiya_video_id(String zhiya_video_id) {
        this.zhiya_video_id = zhiya_video_id;
    }
}
