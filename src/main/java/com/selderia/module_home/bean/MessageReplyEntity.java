package com.selderia.module_home.bean;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class MessageReplyEntity implements Serializable {
    private String content;
    private int id;
    private String nickname;
}
