/*
 * Request body; Gson writes the field under the speech_id JSON key.
 */
package com.gartario.yixi.model.entity.home;

import lombok.Data;

@Data
public class CollectReq {
    private String speech_id;
}
