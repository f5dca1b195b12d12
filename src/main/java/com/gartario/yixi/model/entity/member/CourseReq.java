/*
 * Request fields, channel and wanxiang_id, with accessors generated by Lombok @Data.
 */
package com.gartario.yixi.model.entity.member;

import lombok.Data;

@Data
public class CourseReq {
	private String channel;//app X wap
	private Integer wanxiang_id;

	public CourseReq() {
	}
}
