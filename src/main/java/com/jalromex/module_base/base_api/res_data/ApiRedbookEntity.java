/*
 * Wraps a single item with title, intro, cover, delivery and express_num fields and an
 * is_get_red_book flag. The item also holds a nested postal address made of name, mobile,
 * province, city, district and address. Every nested type is Serializable, as Java serialization
 * of the whole tree requires.
 */
package com.jalromex.module_base.base_api.res_data;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class ApiRedbookEntity implements Serializable {
    private ApiRedbookEntity.ItemBean item;

    @Getter
    @Setter
    public static class ItemBean implements Serializable {
        private ApiRedbookEntity.ItemBean.AddressInfoBean address_info;
        private String cover;
        private String delivery;
        private String express_num;
        private String intro;
        private int is_get_red_book;
        private String title;

        @Getter
        @Setter
        public static class AddressInfoBean implements Serializable {
            private String address;
            private String city;
            private String district;
            private String mobile;
            private String name;
            private String province;
        }
    }
}
