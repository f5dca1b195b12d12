// Stand-in for AndroidPicker (not served by any registry): a named area of the address data (JSON key areaName).
package cn.qqtheme.framework.entity;

public abstract class Area {

    private String areaName;

    public String getAreaName() {
        return areaName;
    }

    @Override
    public String toString() {
        return areaName;
    }
}
