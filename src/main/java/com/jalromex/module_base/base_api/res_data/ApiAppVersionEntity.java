/*
 * Deserialized version-check result: change-log lines, download URL, size text, version code
 * string and the int flags update and force, with Lombok accessors.
 */
package com.jalromex.module_base.base_api.res_data;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class ApiAppVersionEntity implements Serializable {
    private List<String> content;
    private String download_url;
    private int force;
    private String size;
    private int update;
    private String version_code;
}
