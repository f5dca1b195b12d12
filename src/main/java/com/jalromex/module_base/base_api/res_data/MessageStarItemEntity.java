/*
 * Represents one row of a message list. A row is either a placeholder that carries only an
 * empty-state text, or a real entry built by the eight-argument constructor. The nType code drives
 * both the label from getTypeContent and the result of showReplyThumb. getFormatTime passes the
 * stored time to TimeUtil.getChatTime.
 */
package com.jalromex.module_base.base_api.res_data;

import com.jalromex.module_base.base_util.TimeUtil;

public class MessageStarItemEntity {
    /**
     * The string fields default to "" rather than null, so a placeholder row still yields empty
     * text. Both constructors leave orignObject null unless it is passed in.
     */
    private String avatar="";
    private String nickname="";
    private long time=0;
    private int nType=0;
    private String content="";
    private String orignContent="";
    private OrignObject orignObject;
    private String orignNickname="";

    /**
     * Non-null only for placeholder rows; isEmpty relies on this.
     */
    private String emptyContent;
    /**
     * The placeholder constructor sets nothing else, so nType stays 0 and getTypeContent still
     * returns its code-0 label for such a row.
     */
    public MessageStarItemEntity(String emptyContent){
        this.emptyContent = emptyContent;
    }

    /**
     * This constructor leaves emptyContent null, so isEmpty is false unless setEmptyContent is
     * called later. Null arguments replace the "" defaults.
     */
    public MessageStarItemEntity(String avatar, String nickname, long time, int nType, String content, String orignContent, OrignObject orignObject, String orignNickname){
        this.avatar = avatar;
        this.nickname = nickname;
        this.time = time;
        this.nType = nType;
        this.content = content;
        this.orignContent = orignContent;
        this.orignObject = orignObject;
        this.orignNickname = orignNickname;
    }

    public boolean isEmpty(){
        // Only the null test matters: any non-null value, even one set later on a real entry
        // through setEmptyContent, makes the row count as a placeholder.
        return emptyContent!=null;
    }

    public String getTypeContent(){
        // Codes 0 to 2 give first-person labels and codes 3 to 5 give labels for actions by
        // others. Any other code gives "". The codes are distinct, so at most one branch matches.
        // For example, nType 1 with orignNickname "A" gives "我回复了A的留言". A null orignNickname is
        // joined as the text "null".
        String tString = "";
        if (this.nType==0){
            tString = "我发表了留言";
        }
        if (this.nType==1){
            tString = "我回复了"+this.orignNickname+"的留言";
        }
        if (this.nType==2){
            tString = "我赞了"+this.orignNickname+"的留言";
        }
        if (this.nType==5){
            tString = "精选了我的留言";
        }else if (this.nType==4){
            tString = "赞了我的留言";
        }else if (this.nType==3){
            tString = "回复了我的留言";
        }
        return tString;
    }

    public boolean showReplyThumb(){
        // Returns true for codes 0, 1 and 3 and for any unlisted code; returns false for 2, 4 and
        // 5.
        return this.nType!= 2&&this.nType!=4&&this.nType!=5;
    }
    public String getFormatTime(){
        return TimeUtil.getChatTime(time);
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

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getnType() {
        return nType;
    }

    public void setnType(int nType) {
        this.nType = nType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getOrignContent() {
        return orignContent;
    }

    public void setOrignContent(String orignContent) {
        this.orignContent = orignContent;
    }

    public OrignObject getOrignObject() {
        return orignObject;
    }

    public void setOrignObject(OrignObject orignObject) {
        this.orignObject = orignObject;
    }

    public String getOrignNickname() {
        return orignNickname;
    }

    public void setOrignNickname(String orignNickname) {
        this.orignNickname = orignNickname;
    }

    public String getEmptyContent() {
        return emptyContent;
    }

    public void setEmptyContent(String emptyContent) {
        this.emptyContent = emptyContent;
    }

    /**
     * Holds the object an entry refers to. Its only constructor takes all five values, so there is
     * no no-argument constructor.
     */
    public static class OrignObject{
        private String avatar;
        private String title;
        private String nickname;
        private int type;
        private int id;

        public OrignObject(String avatar,String title,String nickname,int type,int id){
            this.avatar = avatar;
            this.title = title;
            this.nickname = nickname;
            this.type = type;
            this.id = id;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }

}
