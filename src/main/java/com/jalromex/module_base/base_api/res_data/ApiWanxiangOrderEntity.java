package com.jalromex.module_base.base_api.res_data;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class ApiWanxiangOrderEntity implements Serializable {
    private ChargeBean charge;
    private Object item;

    @Getter
    @Setter
    public static class ChargeBean implements Serializable {
        private String noncestr;
        @SerializedName("package_x")
        private String packageX;
        private String partnerid;
        private String prepayid;
        private String sign;
        private String timestamp;
    }
}
