/*
 * Response data for a video preview: cover, title, id, intro, video URL, share info, and a nested
 * speaker with a name and intro. Lombok generates every getter and setter.
 */
package com.jalromex.module_base.base_api.res_data;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class ApiPreVideoEntity implements Serializable {
    private String cover;
    private String title;
    private int id;
    private String intro;
    private ShareInfoEntity share_info;
    private SpeakerBean speaker;
    private String video_url;

    @Getter
    @Setter
    public static class SpeakerBean implements Serializable {
        private String name;
        private String intro;
    }
}
