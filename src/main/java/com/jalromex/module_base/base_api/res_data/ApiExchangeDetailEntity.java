/*
 * Serializable detail of one exchange record: status, code, delivery and express data, the notice
 * lines, and a nested AddressEntity.
 */
package com.jalromex.module_base.base_api.res_data;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class ApiExchangeDetailEntity implements Serializable {
    private int status;
    private String cover;
    private List<String> notice;
    /**
     * address_info is a nested AddressEntity that is null when absent; status is kept as a raw
     * int.
     */
    private AddressEntity address_info;
    private String article_name;
    private String code;
    private String delivery;
    private String exchange_time;
    private String express_num;
    private int id;
    private String tag;
    private String title;
    private String value;
}
