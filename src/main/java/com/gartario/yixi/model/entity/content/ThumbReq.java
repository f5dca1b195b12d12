/*
 * Holds one comment identifier for a like request, with Lombok accessors.
 */
package com.gartario.yixi.model.entity.content;

import lombok.Data;

@Data
public class ThumbReq {
    //点赞
    private String comment_id;

}
