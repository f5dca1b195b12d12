/*
 * Request body that carries only a record id.
 */
package com.gartario.yixi.model.entity.content;

import lombok.Data;

@Data
public class RecordCollectReq {
    private String record_id;
}
