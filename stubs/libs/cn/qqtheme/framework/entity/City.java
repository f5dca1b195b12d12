// Stand-in for AndroidPicker (not served by any registry): a city and its counties (JSON key counties).
package cn.qqtheme.framework.entity;

import java.util.ArrayList;
import java.util.List;

public class City extends Area {

    private List<County> counties = new ArrayList<>();

    public List<County> getCounties() {
        return counties;
    }
}
