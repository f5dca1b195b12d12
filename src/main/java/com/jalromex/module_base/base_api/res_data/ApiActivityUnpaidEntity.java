/*
 * Deserialized pending ticket order with a computed total.
 */
package com.jalromex.module_base.base_api.res_data;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class ApiActivityUnpaidEntity implements Serializable {
    private String cover;
    private List<String> notice;
    private int buy_type;
    private int price;      //单价
    private String spec_name;
    private int ticket_num;
    private String title;

    /**
     * 总价：单价×张数
     */
    public int getTotalPrice() {
        // Plain int product: price 50 with ticket_num 3 gives 150, with no rounding or conversion.
        return price * ticket_num;
    }
}
