package com.gartario.yixi.model.entity.mine;

import lombok.Data;

@Data
public class UpdateLoading {
    private String url;
    private String progress;
}
