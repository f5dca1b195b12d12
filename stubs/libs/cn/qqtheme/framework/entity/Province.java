// Stand-in for AndroidPicker (not served by any registry): a province and its cities (JSON key cities).
package cn.qqtheme.framework.entity;

import java.util.ArrayList;
import java.util.List;

public class Province extends Area {

    private List<City> cities = new ArrayList<>();

    public List<City> getCities() {
        return cities;
    }
}
