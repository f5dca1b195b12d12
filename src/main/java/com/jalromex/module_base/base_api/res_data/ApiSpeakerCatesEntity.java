package com.jalromex.module_base.base_api.res_data;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class ApiSpeakerCatesEntity implements Serializable {
    private String cate_items;
    private String family_name_items;

    @Getter
    @Setter
    public static class FamilyNameItemsBean implements Serializable {
        private List<Object> keys;
        private List<Object> values;
    }
}
