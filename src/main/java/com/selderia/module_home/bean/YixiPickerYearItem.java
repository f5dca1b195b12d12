/*
 * Builds the list of selectable months for one year in a wheel picker and supplies the year and
 * month labels shown for it.
 */
package com.selderia.module_home.bean;

import com.xuexiang.xui.widget.picker.wheelview.interfaces.IPickerViewItem;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class YixiPickerYearItem implements IPickerViewItem {

    String name;
    int id;

    List<YixiPickerMonthItem> arrayList = new ArrayList<>();

    public YixiPickerYearItem(int id) {
        this.id = id;

        // The year 2022 offers only months 11 and 12, whatever the current date.
        if (2022 == id) {
            arrayList.add(new YixiPickerMonthItem(11));
            arrayList.add(new YixiPickerMonthItem(12));
        } else {
            Calendar date = Calendar.getInstance();
            int currentYear = date.get(Calendar.YEAR);
            // Calendar.MONTH counts from zero, so in April it is 3 and the loop below adds months
            // 1 to 4; any other year, earlier or later, gets all twelve months.
            int currentMonth = date.get(Calendar.MONTH);

            if (id == currentYear) {        //当前年份，月份不超过当前月
                for (int i = 0; i <= currentMonth; i++) {
                    arrayList.add(new YixiPickerMonthItem(i + 1));
                }
            } else {
                for (int i = 0; i < 12; i++) {
                    arrayList.add(new YixiPickerMonthItem(i + 1));
                }
            }
        }

        // Pads the year to four digits, e.g. 987 becomes "0987" and 2023 stays "2023".
        this.name = String.format("%04d", id);
    }

    @Override
    public String getPickerViewText() {
        return name + "年";
    }

    /**
     * Returns a new list with one label per stored month, such as "11月", in stored order.
     */
    public List<String> getMonthList() {
        List<String> arrayList = new ArrayList<>();

        for (int i = 0; i < this.arrayList.size(); i++) {
            arrayList.add(this.arrayList.get(i).getName() + "月");
        }

        return arrayList;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public List<YixiPickerMonthItem> getArrayList() {
        return arrayList;
    }

    public void setArrayList(List<YixiPickerMonthItem> arrayList) {
        this.arrayList = arrayList;
    }
}
