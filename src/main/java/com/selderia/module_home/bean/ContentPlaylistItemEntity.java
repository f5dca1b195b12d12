/*
 * Holds one playlist row: content id and type, image, titles, date tag, timestamp, playback
 * position and total length, a listener label, star and comment counts, a selection flag and
 * member flags. All values come from the single constructor, and selected starts false.
 * getCompoundTitle builds a display title by putting an author taken from subTitle in front, and
 * getProgress gives a clamped percent from the times.
 */
package com.selderia.module_home.bean;

import com.xuexiang.xutil.common.StringUtils;
import com.jalromex.module_base.base_util.TimeUtil;

public class ContentPlaylistItemEntity {
    private int id;
    private int type;
    private String imgUrl;//画
    private String title;//期刊名
    private String subTitle;
    private String tag;//日期
    private long createtime;//时间戳
    private long currentPosition;//观看至时间
    private long totalTime;//总时长
    /**
     * Kept as display text rather than a number.
     */
    private String seeTotal;//听众
    private int totalStar;//星数
    private int totalMsg;//评论
    private boolean selected;
    private int member_type;
    private int is_yixi_children;

    public ContentPlaylistItemEntity(int id, int type, String imgUrl, String title, String subTitle, String tag, long createtime, long currentPosition, long totalTime, String seeTotal, int totalStar, int totalMsg, int member_type, int is_yixi_children) {
        this.id = id;
        this.type = type;
        this.imgUrl = imgUrl;
        this.title = title;
        this.subTitle = subTitle;
        this.tag = tag;
        this.createtime = createtime;
        this.currentPosition = currentPosition;
        this.totalTime = totalTime;
        this.seeTotal = seeTotal;
        this.totalStar = totalStar;
        this.totalMsg = totalMsg;
        this.selected = false;
        this.member_type = member_type;
        this.is_yixi_children = is_yixi_children;
    }

    /**
     * Splits subTitle on the middle dot "·", and the trimmed first part becomes the author only
     * when there are at least two parts. Example: "A · B" with title T gives "A | T". A subtitle
     * without the dot leaves the title unchanged. So does "A·", because split drops trailing empty
     * strings and leaves one part, and so does "·B", which gives a blank first part.
     */
    public String getCompoundTitle() {
        String author = "";
        if (!StringUtils.isSpace(subTitle)) {
            String[] list = subTitle.split("·");
            if (1 < list.length) {
                author = list[0].trim();
            }
        }
        String compoundTitle = title;
        if (!StringUtils.isSpace(author)) {
            compoundTitle = author + " | " + title;
        }
        return compoundTitle;
    }

    /**
     * Gives currentPosition as a percentage of totalTime, clamped to 0..100, and returns 0 when
     * totalTime is not positive. Example: 90 of 60 gives 150, which is clamped to 100.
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

    public int getIs_yixi_children() {
        return is_yixi_children;
    }

    public void setIs_yixi_children(int is_yixi_children) {
        this.is_yixi_children = is_yixi_children;
    }

    public String getSeeTotal() {
        return seeTotal;
    }

    public void setSeeTotal(String seeTotal) {
        this.seeTotal = seeTotal;
    }

    public int getTotalStar() {
        return totalStar;
    }

    public void setTotalStar(int totalStar) {
        this.totalStar = totalStar;
    }

    public int getTotalMsg() {
        return totalMsg;
    }

    public void setTotalMsg(int totalMsg) {
        this.totalMsg = totalMsg;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Unlike the history entity, every row here can be selected; there is no header kind.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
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
     * Formats the stored tag on every call; the field keeps the raw value.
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

    public int getMember_type() {
        return member_type;
    }

    public void setMember_type(int member_type) {
        this.member_type = member_type;
    }
}
