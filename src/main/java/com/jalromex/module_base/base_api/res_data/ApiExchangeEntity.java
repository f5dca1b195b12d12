/*
 * Serializable summary of one exchange record, the list-row counterpart of the detail entity
 * without the address or delivery fields.
 */
package com.jalromex.module_base.base_api.res_data;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class ApiExchangeEntity implements Serializable {
    private String cover;
    private String exchange_time;
    private int id;
    private String tag;
    private String title;
    private String value;
}
