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
    private String share_info;
    private Object speaker;
    private String video_url;
}
