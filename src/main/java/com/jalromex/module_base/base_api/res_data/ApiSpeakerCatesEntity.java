/*
 * Speaker category data: a list of category names, plus a grouping of names under keys.
 */
package com.jalromex.module_base.base_api.res_data;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class ApiSpeakerCatesEntity implements Serializable {
    private List<String> cate_items;    //分类名
    private ApiSpeakerCatesEntity.FamilyNameItemsBean family_name_items;  //按姓氏首字母分组

    @Getter
    @Setter
    public static class FamilyNameItemsBean implements Serializable {
        /**
         * keys and values are separate lists, and nothing here keeps their sizes equal. Check both
         * lengths before pairing them by index.
         */
        private List<String> keys;
        private List<List<String>> values;
    }
}
