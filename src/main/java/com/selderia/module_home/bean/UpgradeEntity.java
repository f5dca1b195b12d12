package com.selderia.module_home.bean;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class UpgradeEntity implements Serializable {
    private String new_version;
    private String update_log;
    private boolean constraint;
    private boolean update;
    private String apk_file_url;
    private String target_size;
}
