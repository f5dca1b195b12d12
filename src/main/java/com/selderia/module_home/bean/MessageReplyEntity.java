/*
 * Holds one reply under a message: id, nickname and text. The constructor fills them, and
 * Lombok-generated accessors read or change them.
 */
package com.selderia.module_home.bean;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * 留言下的一条回复
 */
@Getter
@Setter
public class MessageReplyEntity implements Serializable {
    private int id;
    private String nickname;
    private String content;

    public MessageReplyEntity(int id, String nickname, String content) {
        this.id = id;
        this.nickname = nickname;
        this.content = content;
    }
}
