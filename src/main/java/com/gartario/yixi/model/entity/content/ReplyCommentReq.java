/*
 * Request body pairing a comment id with the reply's content text.
 */
package com.gartario.yixi.model.entity.content;

import lombok.Data;

@Data
public class ReplyCommentReq {
    private String comment_id;
    private String content;
}
