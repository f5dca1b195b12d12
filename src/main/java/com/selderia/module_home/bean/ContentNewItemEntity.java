/*
 * Holds one content card for home lists. Its kinds are banner, album, episode with chapter and
 * album ids, collection, single episode and single episode with a free-trial badge, and each kind
 * is built by its own constructor. Each constructor fills a different subset of fields and sets
 * the badge flags showFreeSee, showLock, hasSee and, in one case, showMemberSee. Fields a
 * constructor does not take keep their Java defaults (0, null, false), so callers must not expect,
 * for example, an author on anything but a banner. progress is stored as given rather than
 * computed, and getStrTag formats the stored date tag through TimeUtil on every call.
 */
package com.selderia.module_home.bean;

import com.jalromex.module_base.base_util.TimeUtil;

public class ContentNewItemEntity {
    private int id;
    private int type;
    private String imgUrl;//画
    private String strTitle;//期刊名
    private String strAuthor;//作者
    private String strSubTitle;
    private String strTag;//日期
    /**
     * True only through the banner constructor's argument or setBanner; every other constructor
     * leaves it false.
     */
    private boolean isBanner;
    private int progress;//观看多少
    private int childid;
    private int albumid;
    private boolean showFreeSee;
    private boolean showMemberSee;
    private boolean showLock;
    private boolean hasSee;
    private int member_type;
    /**
     * An int flag that the episode, collection and single-episode constructors set; the banner and
     * album constructors leave it at 0.
     */
    private int is_yixi_children;

    public int getIs_yixi_children() {
        return is_yixi_children;
    }

    public void setIs_yixi_children(int is_yixi_children) {
        this.is_yixi_children = is_yixi_children;
    }

    /**
     * banner
     *
     * @param id
     * @param type
     * @param imgUrl
     * @param strTitle
     * @param strAuthor
     * @param strSubTitle
     * @param strTag
     * @param isBanner
     */
    public ContentNewItemEntity(int id, int type, String imgUrl, String strTitle, String strAuthor, String strSubTitle, String strTag, boolean isBanner, int member_type) {
        // Banner form: this is the only constructor that takes strAuthor. It sets progress and
        // childid to 0 and turns every badge off, while albumid keeps its default 0.
        this.id = id;
        this.type = type;
        this.imgUrl = imgUrl;
        this.strTitle = strTitle;
        this.strAuthor = strAuthor;
        this.strSubTitle = strSubTitle;
        this.strTag = strTag;
        this.isBanner = isBanner;
        this.progress = 0;
        this.childid = 0;
        this.showFreeSee = false;
        this.showLock = false;
        this.hasSee = false;
        this.member_type = member_type;
    }

    /**
     * 专辑
     *
     * @param id
     * @param type
     * @param imgUrl
     * @param strTitle
     * @param strSubTitle
     * @param strTag
     * @param progress
     */
    public ContentNewItemEntity(int id, int type, String imgUrl, String strTitle, String strSubTitle, String strTag, int progress, int member_type) {
        // Album form: strAuthor stays null and childid is 0, so callers needing an episode id must
        // use the longer constructor.
        this.id = id;
        this.type = type;
        this.imgUrl = imgUrl;
        this.strTitle = strTitle;
        this.strSubTitle = strSubTitle;
        this.strTag = strTag;
        this.progress = progress;
        this.childid = 0;
        this.showFreeSee = false;
        this.showLock = false;
        this.hasSee = false;
        this.member_type = member_type;
    }

    /**
     * 带章节和专辑
     *
     * @param id
     * @param type
     * @param imgUrl
     * @param strTitle
     * @param strSubTitle
     * @param strTag
     * @param progress
     * @param childid
     * @param albumid
     * @param member_type
     * @param is_yixi_children
     */
    public ContentNewItemEntity(int id, int type, String imgUrl, String strTitle, String strSubTitle, String strTag, int progress, int childid, int albumid, int member_type, int is_yixi_children) {
        // The fullest form. It carries chapter and album ids together with both member flags, and
        // every badge starts off. The local-history constructor delegates here.
        this.id = id;
        this.type = type;
        this.imgUrl = imgUrl;
        this.strTitle = strTitle;
        this.strSubTitle = strSubTitle;
        this.strTag = strTag;
        this.progress = progress;
        this.childid = childid;
        this.albumid = albumid;
        this.showFreeSee = false;
        this.showLock = false;
        this.hasSee = false;
        this.member_type = member_type;
        this.is_yixi_children = is_yixi_children;
    }

    /**
     * 播放历史（本地记录不带会员类型）
     */
    public ContentNewItemEntity(int id, int type, String imgUrl, String strTitle, String strSubTitle, String strTag, int progress, int childid, int albumid) {
        // Delegating keeps the field setup in one place; both trailing values become 0.
        this(id, type, imgUrl, strTitle, strSubTitle, strTag, progress, childid, albumid, 0, 0);
    }

    /**
     * 万象集
     *
     * @param id
     * @param type
     * @param imgUrl
     * @param strTitle
     * @param strTag
     * @param memberType
     * @param is_yixi_children
     */
    public ContentNewItemEntity(int id, int type, String imgUrl, String strTitle, String strTag, int memberType, int is_yixi_children) {
        // Collection form: strSubTitle stays null, progress, childid and albumid stay 0, and
        // showMemberSee is false.
        this.id = id;
        this.type = type;
        this.imgUrl = imgUrl;
        this.strTitle = strTitle;
        this.strTag = strTag;
        this.showFreeSee = false;
        this.showLock = false;
        this.hasSee = false;
        this.member_type = memberType;
        this.is_yixi_children = is_yixi_children;
    }

    /**
     * 单集
     *
     * @param id
     * @param type
     * @param imgUrl
     * @param strTitle
     * @param strTag
     * @param showMemberSee
     */
    public ContentNewItemEntity(int id, int type, String imgUrl, String strTitle, String strTag, boolean showMemberSee, int member_type, int is_yixi_children) {
        // Differs from the collection form by the extra showMemberSee flag. The free-trial form
        // also has eight parameters and is told apart by the types of its seventh and eighth
        // arguments, boolean against int.
        this.id = id;
        this.type = type;
        this.imgUrl = imgUrl;
        this.strTitle = strTitle;
        this.strTag = strTag;
        this.showFreeSee = false;
        this.showMemberSee = showMemberSee;
        this.showLock = false;
        this.hasSee = false;
        this.member_type = member_type;
        this.is_yixi_children = is_yixi_children;
    }

    /**
     * 单集 带免费试听
     *
     * @param id
     * @param type
     * @param imgUrl
     * @param strTitle
     * @param strTag
     * @param showFreeSee
     * @param showLock
     * @param hasSee
     */
    public ContentNewItemEntity(int id, int type, String imgUrl, String strTitle, String strTag, boolean showFreeSee, boolean showLock, boolean hasSee) {
        // Free-trial form: member_type is fixed to 1 here rather than passed in, is_yixi_children
        // is 0 and showMemberSee stays false.
        this.id = id;
        this.type = type;
        this.imgUrl = imgUrl;
        this.strTitle = strTitle;
        this.strTag = strTag;
        this.showFreeSee = showFreeSee;
        this.showLock = showLock;
        this.hasSee = hasSee;
        this.member_type = 1;
        this.is_yixi_children = 0;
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

    public String getStrTitle() {
        return strTitle;
    }

    public void setStrTitle(String strTitle) {
        this.strTitle = strTitle;
    }

    public String getStrAuthor() {
        return strAuthor;
    }

    public void setStrAuthor(String strAuthor) {
        this.strAuthor = strAuthor;
    }

    public String getStrSubTitle() {
        return strSubTitle;
    }

    public void setStrSubTitle(String strSubTitle) {
        this.strSubTitle = strSubTitle;
    }

    /**
     * Formatting happens on every read; setStrTag stores the raw value.
     */
    public String getStrTag() {
        return TimeUtil.getFormatTag(strTag);
    }

    public void setStrTag(String strTag) {
        this.strTag = strTag;
    }

    public boolean isBanner() {
        return isBanner;
    }

    public void setBanner(boolean banner) {
        isBanner = banner;
    }

    /**
     * Returned exactly as passed in. Unlike the history and playlist entities, it is not derived
     * from times or clamped here.
     */
    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getChildid() {
        return childid;
    }

    public void setChildid(int childid) {
        this.childid = childid;
    }

    public int getAlbumid() {
        return albumid;
    }

    public void setAlbumid(int albumid) {
        this.albumid = albumid;
    }

    public boolean isShowFreeSee() {
        return showFreeSee;
    }

    public void setShowFreeSee(boolean showFreeSee) {
        this.showFreeSee = showFreeSee;
    }

    public boolean isShowMemberSee() {
        return showMemberSee;
    }

    public void setShowMemberSee(boolean showMemberSee) {
        this.showMemberSee = showMemberSee;
    }

    public boolean isShowLock() {
        return showLock;
    }

    public void setShowLock(boolean showLock) {
        this.showLock = showLock;
    }

    public boolean isHasSee() {
        return hasSee;
    }

    public void setHasSee(boolean hasSee) {
        this.hasSee = hasSee;
    }

    public int getMember_type() {
        return member_type;
    }

    public void setMember_type(int member_type) {
        this.member_type = member_type;
    }
}
