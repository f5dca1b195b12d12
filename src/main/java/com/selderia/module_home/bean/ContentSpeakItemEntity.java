/*
 * One row of a speech list. The one-argument constructor makes rows of any given showType, while
 * the full constructor always makes showType 1 rows. setGroupInfo can later mark a row as a group
 * with its own title and subtitle. Lombok supplies the accessors, and switchSelected toggles the
 * selection in place.
 */
package com.selderia.module_home.bean;

import lombok.Getter;
import lombok.Setter;

/**
 * 演讲列表的一行：内容、分组标题或结尾行
 */
@Getter
@Setter
public class ContentSpeakItemEntity {
    private int showType;       //1-内容或分组标题 2/3-结尾说明
    private int id;
    private int type;           //video_type
    private String imgUrl;
    private String title;
    private String subTitle;
    private String tag;         //时长或集数
    private int playCount;
    private String created;
    private int member_type;
    private int is_yixi_children;
    private int progress;       //看到的百分比
    private boolean hasSee;
    private boolean selected;

    // 分组（我看过的枝桠/万象按合集分组）
    private boolean group;
    private int groupId;
    private String groupTitle;
    private String groupSubTitle;

    public ContentSpeakItemEntity(int showType) {
        this.showType = showType;
    }

    public ContentSpeakItemEntity(int id, int type, String imgUrl, String title, String subTitle, String tag,
                                  int playCount, String created, int member_type, int is_yixi_children) {
        this.showType = 1;
        this.id = id;
        this.type = type;
        this.imgUrl = imgUrl;
        this.title = title;
        this.subTitle = subTitle;
        this.tag = tag;
        this.playCount = playCount;
        this.created = created;
        this.member_type = member_type;
        this.is_yixi_children = is_yixi_children;
    }

    public void setGroupInfo(boolean group, int groupId, String groupTitle, String groupSubTitle) {
        this.group = group;
        this.groupId = groupId;
        this.groupTitle = groupTitle;
        this.groupSubTitle = groupSubTitle;
    }

    /**
     * Builds the subtitle from an episode count; for example, 12 becomes "共12集".
     */
    public void setGroupInfo(boolean group, int groupId, String groupTitle, int episode) {
        setGroupInfo(group, groupId, groupTitle, "共" + episode + "集");
    }

    /**
     * Flips the flag in place; selected starts false because no constructor sets it.
     */
    public void switchSelected() {
        selected = !selected;
    }

    /**
     * 播放次数，如"12次观看"
     */
    public String getSeeTitle() {
        return playCount + "次观看";
    }

    /**
     * 发布年份：created 的前四位
     */
    public String getYear() {
        // Examples: "2021-05-03" gives "2021", a string shorter than four characters such as "21"
        // is returned unchanged, and null gives an empty string.
        if (created == null) {
            return "";
        }
        return created.length() >= 4 ? created.substring(0, 4) : created;
    }
}
