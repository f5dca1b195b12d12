/*
 * Serializable upgrade result with Lombok accessors: update and constraint flags, plus the new
 * version, download URL, size and change log as strings.
 */
package com.selderia.module_home.bean;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * 版本升级信息，由版本检查结果组装
 */
@Getter
@Setter
public class UpgradeEntity implements Serializable {
    private boolean update;         //有新版本
    private boolean constraint;     //强制升级
    private String new_version;
    private String apk_file_url;
    private String target_size;
    private String update_log;
}
