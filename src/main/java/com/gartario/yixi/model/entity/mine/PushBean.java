/*
 * Gson-mapped push message with id, content and creation-time strings.
 */
package com.gartario.yixi.model.entity.mine;

import lombok.Data;

@Data
public class PushBean {
    private String id;
    private String msg_content;
    private String created;
}
