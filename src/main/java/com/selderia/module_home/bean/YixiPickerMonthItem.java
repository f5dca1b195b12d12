/*
 * Immutable picker month whose label is the id zero-padded to two digits: 3 gives "03" and 12
 * stays "12". toString returns that label for display in the picker.
 */
package com.selderia.module_home.bean;

import java.io.Serializable;

/**
 * 时间选择器中的月份
 */
public class YixiPickerMonthItem implements Serializable {
    private final int id;
    private final String name;

    public YixiPickerMonthItem(int id) {
        this.id = id;
        this.name = String.format("%02d", id);
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
