/*
 * Holds code, name and diff for a country entry, built as a code and name pair, as diff alone, or
 * with all three. Only the diff getter adds logic.
 */
package com.gartario.yixi.model.entity.login;

public class CountryHandleBean {

    private String code;
    private String name;
    private String diff;

    public CountryHandleBean(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public CountryHandleBean(String diff) {
        this.diff = diff;
    }

    public CountryHandleBean(String code, String name, String diff) {
        this.code = code;
        this.name = name;
        this.diff = diff;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDiff() {
        // When diff equals the popular countries/regions label, "#" is returned instead; any other
        // value, null included, comes back unchanged, and the stored field keeps the label.
        if("热门国家/地区".equals(diff)){
            return "#";
        }else{
            return diff;
        }

    }

    public void setDiff(String diff) {
        this.diff = diff;
    }
}
