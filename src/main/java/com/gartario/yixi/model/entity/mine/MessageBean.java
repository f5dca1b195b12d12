/*
 * Gson-mapped message. is_read is boxed and stays null if the key is absent.
 */
package com.gartario.yixi.model.entity.mine;

import lombok.Data;

@Data
public class MessageBean {
    private String id;
    private String content;
    private String created;
    private Integer is_read;
}
