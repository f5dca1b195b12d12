/*
 * Player input assembled in code rather than parsed: cover, video address, title, type, intro, an
 * optional follow-up item and share info. Callers can either set fields one by one through setters
 * on the empty instance or pass everything to the full constructor.
 */
package com.jalromex.module_base.base_api.res_data;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * 简单播放器的数据，由调用方组装后放在 C.simpleVideoPlayerDataEntity 中，不来自接口
 */
@Getter
@Setter
public class SimpleVideoPlayerDataEntity implements Serializable {
    private String imgUrl;      //封面
    private String urlVideo;    //视频地址（网络或本地）
    private String title;
    private int type;           //5-本地下载 6-本地/动态视频 其他-内容类型
    private String intro;
    private ItemBean itemBean;  //播放结束后推荐的内容
    private ShareInfoEntity shareInfoEntity;

    public SimpleVideoPlayerDataEntity() {
    }

    public SimpleVideoPlayerDataEntity(String imgUrl, String urlVideo, String title, int type, String intro,
                                       ItemBean itemBean, ShareInfoEntity shareInfoEntity) {
        this.imgUrl = imgUrl;
        this.urlVideo = urlVideo;
        this.title = title;
        this.type = type;
        this.intro = intro;
        this.itemBean = itemBean;
        this.shareInfoEntity = shareInfoEntity;
    }

    /**
     * 标题栏显示的文字
     */
    public String getCompText() {
        // Written by hand so the title bar never receives null; a null title yields an empty
        // string. Lombok still generates getTitle, which returns the raw value.
        return title == null ? "" : title;
    }

    /**
     * ItemBean is an inner, non-static class. It can only be created through an outer instance, as
     * in data.new ItemBean(...), and each one keeps a reference to that instance, which Java
     * serialization also writes.
     */
    @Getter
    @Setter
    public class ItemBean implements Serializable {
        private String imgUrl;
        private String title;
        private String subTitle;
        private int id;
        private int type;
        /**
         * disable is not a constructor argument and starts as false; change it only through its
         * setter.
         */
        private boolean disable;

        public ItemBean(String imgUrl, String title, String subTitle, int id, int type) {
            this.imgUrl = imgUrl;
            this.title = title;
            this.subTitle = subTitle;
            this.id = id;
            this.type = type;
        }
    }
}
