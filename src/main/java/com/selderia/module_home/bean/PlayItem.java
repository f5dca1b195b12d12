package com.selderia.module_home.bean;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class PlayItem implements Serializable {
    private int id;
    private int video_type;
}
