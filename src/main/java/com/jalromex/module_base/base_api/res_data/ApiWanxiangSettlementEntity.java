/*
 * Flat Gson model for a settlement page. It holds original, member and current prices as ints,
 * cover, title, creator, notice lines, the int flags is_need_address and is_wx_pay, and a
 * max_buy_count limit, all read by exact field name.
 */
package com.jalromex.module_base.base_api.res_data;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class ApiWanxiangSettlementEntity implements Serializable {
    private int origin_price;
    private int member_pirce;
    private int price;
    private String cover;
    private List<String> notice;
    private String creator;
    private int is_need_address;
    private int is_wx_pay;
    private int max_buy_count;
    private String title;
}
