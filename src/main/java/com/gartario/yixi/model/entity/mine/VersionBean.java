/*
 * Gson-mapped version-check result made of new_version, download_url and content strings.
 */
package com.gartario.yixi.model.entity.mine;

import lombok.Data;

@Data
public class VersionBean {
    private String new_version;
    private String download_url;
    private String content;
}
