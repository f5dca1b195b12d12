/*
 * Holds one message or comment entry for a list: author fields, text, like and reply counts, share
 * data, a newest-first reply list and text-folding state. The mutators keep the counters in step
 * instead of recomputing them: insertReply and deleteReply adjust reply_num as they change
 * listReply, and setHasThumb adjusts thumb_num as it flips hasThumb. setLines records the largest
 * line count seen, and getNeedShowAll reads it. getReplyContent adds a reply-target prefix to the
 * text once setReplyNickName has supplied a name.
 */
package com.selderia.module_home.bean;

import com.xuexiang.xutil.common.StringUtils;
import com.jalromex.module_base.base_api.res_data.ApiWanxiangDetailEntity;

import java.util.ArrayList;
import java.util.List;

public class MessageContentEntity {

    /**
     * Every constructor sets this: the avatar-only constructor and both full constructors fix it
     * at 1, and the int constructor takes it as given.
     */
    private int showType;                       //信息类型
    boolean isValid;                        //是否审核通过

    boolean isTop;                          //用于标识是否为置顶动态
    boolean isDel;                          //是否被删除
    private boolean isDynamicMessage;               //是否为动态消息

    int id;
    int userid;
    String avatar;                  //头像
    /**
     * No constructor sets this, so every entry starts at 1 until setAccount_type changes it.
     */
    private int account_type = 1;           //用户类型
    String nickname;                //昵称
    boolean isMember;               //是否会员
    String date;                    //时间
    int reply_num;                  //回复数量
    int thumb_num;                  //点赞数量
    String content;                 //内容

    private String url;                    //分享 url
    private int video_id;                  //分享 video_id
    private int video_type;                //分享 video_type
    private String title;                  //分享 title
    private String cover;                  //分享 cover
    private String sub_title;              //分享 sub_title

    /**
     * Starts as an empty string so getReplyContent can test isEmpty without a null check; an empty
     * value means the entry is not a reply to anyone.
     */
    private String replyNickName = "";           //动态消息，回复他人的昵称


    /**
     * 动态消息用
     */
    private ApiWanxiangDetailEntity.CommentSelectedItemsBean.BaseInfoBean baseInfoBean;

    boolean hasThumb;
    boolean showAll;        //是否展示全部文字
    /**
     * lines is the latest value given to setLines; maxLines is the largest value given so far and
     * never goes down.
     */
    int lines;
    int maxLines;

    /**
     * Stays null until insertReply or setListReply; insertReply creates it on first use.
     */
    List<MessageReplyEntity> listReply;

    /**
     * Sets only the show type and marks the entry valid; other fields keep Java defaults, except
     * account_type (1) and replyNickName ("").
     */
    public MessageContentEntity(int showType) {
        this.showType = showType;
        this.isValid = true;
    }

    public MessageContentEntity(String avatar) {
        this.avatar = avatar;
        this.showType = 1;
        this.isValid = true;
    }

    /**
     * Always marks the entry as top and not deleted, with show type 1; the other full constructor
     * takes isTop and isDel as arguments instead.
     */
    public MessageContentEntity(int id, int userid, String avatar, String nickname, String date, int reply_num, int thumb_num, String content, ApiWanxiangDetailEntity.CommentSelectedItemsBean.BaseInfoBean baseInfoBean, boolean hasThumb, boolean isMember, boolean isValid) {
        this.id = id;
        this.userid = userid;
        this.avatar = avatar;
        this.nickname = nickname;
        this.date = date;
        this.reply_num = reply_num;
        this.thumb_num = thumb_num;
        this.content = content;
        this.baseInfoBean = baseInfoBean;
        this.hasThumb = hasThumb;
        this.isMember = isMember;
        this.isValid = isValid;
        this.showType = 1;
        this.isTop = true;
        this.isDel = false;
    }

    public MessageContentEntity(int id,int userid, String avatar, String nickname, String date, int reply_num, int thumb_num, String content, boolean isTop, boolean isDel, boolean hasThumb, boolean isMember,boolean isValid) {
        this.id = id;
        this.userid = userid;
        this.avatar = avatar;
        this.nickname = nickname;
        this.date = date;
        this.reply_num = reply_num;
        this.thumb_num = thumb_num;
        this.content = content;
        this.isTop = isTop;
        this.isDel = isDel;
        this.hasThumb = hasThumb;
        this.isMember = isMember;
        this.showType = 1;
        this.isValid = isValid;
    }

    public void setReplyNickName(String replyNickName) {
        this.replyNickName = replyNickName;
    }

    public void setDynamicMessage(boolean dynamicMessage) {
        isDynamicMessage = dynamicMessage;
    }

    public boolean isDynamicMessage() {
        return isDynamicMessage;
    }

    /**
     * With replyNickName "X" and content "hi" this returns "回复X:hi"; with the empty default it
     * returns the content unchanged.
     */
    public String getReplyContent() {
        String replyContent = content;

        if (!replyNickName.isEmpty()) {
            replyContent = String.format("回复%s:", replyNickName) + content;
        }

        return replyContent;
    }

    public int getAccount_type() {
        return account_type;
    }

    public void setAccount_type(int account_type) {
        this.account_type = account_type;
    }

    /**
     * Sets all six share fields in one call; each field also has its own setter.
     */
    public void setShareData(String url, int video_id, int video_type, String title, String cover, String sub_title) {
        this.url = url;
        this.video_id = video_id;
        this.video_type = video_type;
        this.title = title;
        this.cover = cover;
        this.sub_title = sub_title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getVideo_id() {
        return video_id;
    }

    public void setVideo_id(int video_id) {
        this.video_id = video_id;
    }

    public int getVideo_type() {
        return video_type;
    }

    public void setVideo_type(int video_type) {
        this.video_type = video_type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getSub_title() {
        return sub_title;
    }

    public void setSub_title(String sub_title) {
        this.sub_title = sub_title;
    }

    /**
     * Reply text that is null or whitespace-only, as StringUtils.isSpace judges it, is dropped and
     * the count is left alone. A blank nickname is stored as "匿名". The new reply goes to index 0,
     * so the list reads newest first, and reply_num grows by one to match.
     */
    public void insertReply(int id, String nickName, String replyContent) {
        if (StringUtils.isSpace(replyContent)) {
            return;
        }

        /* 回复别人，昵称不为空*/
        if (StringUtils.isSpace(nickName)) {
            nickName = "匿名";
        }

        if (listReply == null) {
            listReply = new ArrayList<>();
        }

        MessageReplyEntity messageReplyEntity = new MessageReplyEntity(id, nickName, replyContent);
        listReply.add(0, messageReplyEntity);
        reply_num++;
    }

    /**
     * Removes only the first reply whose id matches and lowers reply_num by one. Returns false
     * with the count unchanged when the list is null, empty or has no match.
     */
    public boolean deleteReply(int id) {
        if (listReply == null || listReply.size() == 0) {
            return false;
        }

        for (int i = 0; i < listReply.size(); i++) {
            MessageReplyEntity messageReplyEntity = listReply.get(i);
            if (messageReplyEntity.getId() == id) {
                listReply.remove(i);
                reply_num--;
                return true;
            }
        }

        return false;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public ApiWanxiangDetailEntity.CommentSelectedItemsBean.BaseInfoBean getBaseInfoBean() {
        return baseInfoBean;
    }

    public void setBaseInfoBean(ApiWanxiangDetailEntity.CommentSelectedItemsBean.BaseInfoBean baseInfoBean) {
        this.baseInfoBean = baseInfoBean;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public boolean isHasThumb() {
        return hasThumb;
    }

    /**
     * 点赞会改变点赞数量
     */
    public void setHasThumb(boolean hasThumb) {
        this.hasThumb = hasThumb;

        // The count moves by one on every call, whatever the previous state, so calling with true
        // twice adds two.
        if (hasThumb) {     //新增点赞
            thumb_num++;
        } else {            //取消点赞
            thumb_num--;
        }
    }

    /**
     * Becomes true once any setLines call has gone above 8. For example, after setLines(10) and
     * then setLines(3) it still returns true, because maxLines stays 10.
     */
    public boolean getNeedShowAll() {
        return 8 < maxLines;
    }

    public int getLines() {
        return lines;
    }

    public void setLines(int lines) {
        this.lines = lines;

        // A later, smaller value updates lines but leaves the recorded maximum in place.
        if (lines > maxLines) {
            maxLines = lines;
        }
    }

    public boolean isShowAll() {
        return showAll;
    }

    public void setShowAll(boolean showAll) {
        this.showAll = showAll;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public boolean isMember() {
        return isMember;
    }

    public void setMember(boolean member) {
        isMember = member;
    }

    public boolean isValid() {
        return isValid;
    }

    public void setValid(boolean valid) {
        isValid = valid;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getReply_num() {
        return reply_num;
    }

    /**
     * Replaces the count directly; later insertReply and deleteReply calls adjust from this value.
     */
    public void setReply_num(int reply_num) {
        this.reply_num = reply_num;
    }

    /**
     * Raises the count without adding anything to listReply, unlike insertReply.
     */
    public void addReply_num() {
        this.reply_num++;
    }

    public int getThumb_num() {
        return thumb_num;
    }

    public void setThumb_num(int thumb_num) {
        this.thumb_num = thumb_num;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isTop() {
        return isTop;
    }

    public void setTop(boolean top) {
        isTop = top;
    }

    public boolean isDel() {
        return isDel;
    }

    public void setDel(boolean del) {
        isDel = del;
    }

    public List<MessageReplyEntity> getListReply() {
        return listReply;
    }

    public void setListReply(List<MessageReplyEntity> listReply) {
        this.listReply = listReply;
    }
}
