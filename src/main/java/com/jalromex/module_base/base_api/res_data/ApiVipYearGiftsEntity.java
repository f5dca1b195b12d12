/*
 * Wraps one list of ApiMemberJoinEntity.GiftYearItemsBean, reusing that class's item type. The
 * list is null until it is set or deserialized, so check for null before iterating.
 */
package com.jalromex.module_base.base_api.res_data;

import java.util.List;

public class ApiVipYearGiftsEntity {
      List<ApiMemberJoinEntity.GiftYearItemsBean> gift_year_items_vip;

    public List<ApiMemberJoinEntity.GiftYearItemsBean> getGift_year_items_vip() {
        return gift_year_items_vip;
    }

    public void setGift_year_items_vip(List<ApiMemberJoinEntity.GiftYearItemsBean> gift_year_items_vip) {
        this.gift_year_items_vip = gift_year_items_vip;
    }

}
