/*
 * Request body naming the comment by its comment_id JSON key.
 */
package com.gartario.yixi.model.entity.mine;

import lombok.Data;

@Data
public class DeleteCommentReq {
    private String comment_id;
}
