/*
 * Represents one row of a playback-history list, which is either a group header that holds only a
 * caption or a content item with ids, image, titles, date tag, timestamp, playback position and
 * total length. isGroup tells the two apart by whether group is blank. setSelected ignores header
 * rows, so only content rows take a selection. getPlayTime and getProgress build display text and
 * a clamped percent from currentPosition and totalTime.
 */
package com.selderia.module_home.bean;

import com.xuexiang.xutil.common.StringUtils;
import com.jalromex.module_base.base_util.TimeUtil;

public class ContentHistoryItemEntity {
    private int id;
    private int childid;//章节id
    private int type;
    private int albumid;//专辑id
    private int wanxiangid;//万象id
    private String imgUrl;//画
    private String title;//期刊名
    private String subTitle;
    private String tag;//日期
    private long createtime;//时间戳
    private long currentPosition;//观看至时间
    private long totalTime;//总时长
    /**
     * Also decides the row kind: the item constructor sets it to null, and the header constructor
     * stores the caption.
     */
    private String group;//分组标题，非空时为分组项
    private boolean selected;
    private int member_type;
    private int is_yixi_children = 0;

    /**
     * Header rows leave every other field at its Java default (0, null, false).
     */
    public ContentHistoryItemEntity(String group) {
        this.group = group;
    }

    public ContentHistoryItemEntity(int id, int childid, int type, int albumid, int wanxiangid, String imgUrl, String title, String subTitle, String tag, long createtime, long currentPosition, long totalTime, int member_type) {
        this.id = id;
        this.childid = childid;
        this.type = type;
        this.albumid = albumid;
        this.wanxiangid = wanxiangid;
        this.imgUrl = imgUrl;
        this.title = title;
        this.subTitle = subTitle;
        this.tag = tag;
        this.createtime = createtime;
        this.currentPosition = currentPosition;
        this.totalTime = totalTime;
        this.group = null;
        this.member_type = member_type;
    }

    public int getMember_type() {
        return member_type;
    }

    public void setMember_type(int member_type) {
        this.member_type = member_type;
    }

    /**
     * A null, empty or whitespace-only group counts as a content row, because StringUtils.isSpace
     * treats all three as blank.
     */
    public boolean isGroup() {
        return !StringUtils.isSpace(group);
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    /**
     * Treats currentPosition as seconds. Values above 3600 are shown as HH:MM:SS, and all others
     * as MM:SS. Example: 3725 gives 01:02:05 and 125 gives 02:05. Exactly 3600 takes the short
     * branch and shows 60:00. The result always starts with the fixed prefix 观看至.
     */
    public String getPlayTime() {
        String time;
        if (3600 < currentPosition) {
            long moreSec = currentPosition % 3600;
            time = String.format("%02d:%02d:%02d", (currentPosition / 3600), (moreSec / 60), (moreSec % 60));
        } else {
            time = String.format("%02d:%02d", currentPosition / 60, currentPosition % 60);
        }
        return "观看至" + time;
    }

    /**
     * Gives currentPosition as a percentage of totalTime, clamped to 0..100, and returns 0 when
     * totalTime is not positive. Example: 30 of 120 gives 25, and 150 of 120 gives 125, which is
     * clamped to 100.
     */
    public int getProgress() {
        int ret = 0;
        if (0 < totalTime) {
            ret = (int) (100.0 * currentPosition / totalTime);
        }
        if (ret < 0) {
            ret = 0;
        }
        if (100 < ret) {
            ret = 100;
        }
        return ret;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Returning early for header rows keeps their selected flag at its previous value, false
     * unless it was set before group was filled, so a select-all loop can pass over headers
     * safely.
     */
    public void setSelected(boolean selected) {
        if (!StringUtils.isSpace(group)) {
            return;
        }
        this.selected = selected;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getChildid() {
        return childid;
    }

    public void setChildid(int childid) {
        this.childid = childid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getAlbumid() {
        return albumid;
    }

    public void setAlbumid(int albumid) {
        this.albumid = albumid;
    }

    public int getWanxiangid() {
        return wanxiangid;
    }

    public void setWanxiangid(int wanxiangid) {
        this.wanxiangid = wanxiangid;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    /**
     * Formats the stored tag on every call; the field itself keeps the raw value.
     */
    public String getTag() {
        return TimeUtil.getFormatTag(tag);
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public long getCreatetime() {
        return createtime;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

    public long getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(long currentPosition) {
        this.currentPosition = currentPosition;
    }

    public long getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(long totalTime) {
        this.totalTime = totalTime;
    }
}
