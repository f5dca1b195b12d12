/*
 * Request body naming the message by its msg_id JSON key.
 */
package com.gartario.yixi.model.entity.mine;

import lombok.Data;

@Data
public class MessageReadReq {
    private String msg_id;
}
