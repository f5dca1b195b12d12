/*
 * Gson-mapped activity detail: the activity's info plus four item lists, each field named after
 * its JSON key.
 */
package com.gartario.yixi.model.entity.activity;

import java.util.List;

import lombok.Data;

@Data
public class ActivityDetailBean {
    private ActivityInfoBean activity;
    private List<ActivityItemBean> item_initial;
    private List<ActivityItemBean> item_one;
    private List<ActivityItemBean> item_evening;
    private List<ActivityItemBean> item_day;
}
