package com.selderia.module_home.bean;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class YixiPickerMonthItem implements Serializable {
    private String name;
    private int id;
}
