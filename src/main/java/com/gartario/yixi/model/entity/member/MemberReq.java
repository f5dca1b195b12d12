/*
 * Request holder for a channel string and a nullable address_id, with accessors generated by
 * Lombok's @Data.
 */
package com.gartario.yixi.model.entity.member;

import lombok.Data;

@Data
public class MemberReq {

    private String channel;
    private Integer address_id;

}
