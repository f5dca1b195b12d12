/*
 * Holds the single int primsg_id from a response; it stays 0 when absent.
 */
package com.jalromex.module_base.base_api.res_data;

public class ApiPrimsgSendEntity {

    int primsg_id;


    public int getPrimsg_id() {
        return primsg_id;
    }

    public void setPrimsg_id(int primsg_id) {
        this.primsg_id = primsg_id;
    }
}
