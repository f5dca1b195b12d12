/*
 * Holds one speech for a month-ordered list, with the same play-count and year helpers as the
 * speech row plus getMonth, all derived from playCount and the created string.
 */
package com.selderia.module_home.bean;

import lombok.Getter;
import lombok.Setter;

/**
 * 按月份排列的演讲
 */
@Getter
@Setter
public class ContentSpeakMonthItemEntity {
    private int id;
    private String imgUrl;
    private String title;
    private String subTitle;
    private String tag;         //时长
    private int playCount;
    private String created;
    private int member_type;

    public ContentSpeakMonthItemEntity(int id, String imgUrl, String title, String subTitle, String tag,
                                       int playCount, String created, int member_type) {
        this.id = id;
        this.imgUrl = imgUrl;
        this.title = title;
        this.subTitle = subTitle;
        this.tag = tag;
        this.playCount = playCount;
        this.created = created;
        this.member_type = member_type;
    }

    public String getSeeTitle() {
        return playCount + "次观看";
    }

    public String getYear() {
        if (created == null) {
            return "";
        }
        return created.length() >= 4 ? created.substring(0, 4) : created;
    }

    /**
     * 月份，如"05"；created 不是"yyyy-MM..."时为空串
     */
    public String getMonth() {
        // Only the length is checked: "2021-05-03" gives "05", "2021-5" (six characters) gives an
        // empty string, and any string of seven or more characters gives characters 5 and 6,
        // whatever the separators.
        if (created == null || created.length() < 7) {
            return "";
        }
        return created.substring(5, 7);
    }
}
