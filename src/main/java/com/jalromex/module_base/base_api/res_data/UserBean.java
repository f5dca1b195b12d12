/*
 * Holds a user's profile and account state as plain fields: identity and contact data, membership
 * status, and counters for orders, unread messages, downloads, collections and receives. Many
 * fields start with non-zero or non-null values (empty strings, identity, account_type and
 * is_register at 1), so an instance built through the default constructor reads as that baseline
 * until values are set. Two methods derive membership tiers from is_member and buy_type together,
 * and toString renders most of the fields as text.
 */
package com.jalromex.module_base.base_api.res_data;

public class UserBean {
    //待付款 订单数量
    private int order_count = 0;//待付款
    //未读消息数量
    private int msg_notread_count = 0;//未读消息

    private int download_count = 0;

    /**
     * The non-null default means string concatenation, including toString, shows an empty value
     * rather than the text null when no nickname is set.
     */
    private String nickname = "";

    private int id;
    private int user_id;
    private String desc = "";
    private int collection_count;

    /**
     * Unlike nickname, desc and sign, these strings have no default and stay null until set.
     */
    private String mobile;
    private int gender;
    private String avatar;
    private String email;
    private String sign = "";
    private String end_time;
    private int buy_type; //1-3个月 2-半年 3-永久 5年卡 ios和android只有永久或5年卡： 普通会员type为3 高级会员type为5，其他type为0
    private int is_member = 0; //是否是会员
    /**
     * Starts at 1 while is_member and is_mobile start at 0, so a blank instance looks registered,
     * not a member and not needing a mobile.
     */
    private int is_register = 1; // 是否完善个人信息
    private int is_mobile = 0; //是否需要绑定手机号

    /**
     * Starts at 1 rather than 0, so an unset instance reports the first listed identity rather
     * than a value outside the listed scale.
     */
    private int identity = 1; //身份类型: 1-游客, 2-临时成员, 3-注册成员, 5-会员, 6-老师 7-管理

    public String getAuth_info() {
        return auth_info;
    }

    public void setAuth_info(String auth_info) {
        this.auth_info = auth_info;
    }

    /**
     * Declared below its accessors; it has no default, so it stays null until set, and toString
     * does not include it.
     */
    private String auth_info;

    private int is_need_change_userinfo = 0; //是否需要修改信息 1需要弹窗修改 0不需要

    /**
     * 当前帐号类型：1-普通游客; 2-通过绿点登录的游客，不可单独修改密码，绑定手机号后可以修改密码; 3-有注册手机号密码的游客
     */
    private int account_type = 1;
    //权益包 待领取 数量 （正常状态）
    private int receives_count = 0;
    //权益包 待领取 数量 （未开通vip）
    private int receives_count_vip = 0;

    public int getReceives_count() {
        return receives_count;
    }

    public void setReceives_count(int receives_count) {
        this.receives_count = receives_count;
    }

    public int getReceives_count_vip() {
        return receives_count_vip;
    }

    public void setReceives_count_vip(int receives_count_vip) {
        this.receives_count_vip = receives_count_vip;
    }

    public int getAccount_type() {
        return account_type;
    }

    public void setAccount_type(int account_type) {
        this.account_type = account_type;
    }

    public int getIdentity() {
        return identity;
    }

    public void setIdentity(int identity) {
        this.identity = identity;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public int getIs_member() {
        return is_member;
    }

    /**
     * Requires both conditions at once: is_member exactly 1 and buy_type exactly 5. A member with
     * buy_type 3 gets false here and also from isAutoMember.
     */
    public boolean isVipMember() {
        if(is_member==1&&buy_type==5){
            return true;
        }
        return  false;
    }
    public boolean isAutoMember() {
        // Matches every buy_type below 3, so 0, 1 and 2 all qualify, including the 0 the field
        // holds before it is ever set; for example, is_member 1 with buy_type 0 returns true.
        if(is_member==1&&buy_type<3){
            return true;
        }
        return  false;
    }

    public void setIs_member(int is_member) {
        this.is_member = is_member;
    }

    public int getIs_register() {
        return is_register;
    }

    public void setIs_register(int is_register) {
        this.is_register = is_register;
    }

    public int getIs_mobile() {
        return is_mobile;
    }

    public void setIs_mobile(int is_mobile) {
        this.is_mobile = is_mobile;
    }


    public int getOrder_count() {
        return order_count;
    }

    public void setOrder_count(int order_count) {
        this.order_count = order_count;
    }

    public int getMsg_notread_count() {
        return msg_notread_count;
    }

    public void setMsg_notread_count(int msg_notread_count) {
        this.msg_notread_count = msg_notread_count;
    }

    public int getDownload_count() {
        return download_count;
    }

    public void setDownload_count(int download_count) {
        this.download_count = download_count;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getCollection_count() {
        return collection_count;
    }

    public void setCollection_count(int collection_count) {
        this.collection_count = collection_count;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }


    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public int getBuy_type() {
        return buy_type;
    }

    public void setBuy_type(int buy_type) {
        this.buy_type = buy_type;
    }

    public int getIs_need_change_userinfo() {
        return is_need_change_userinfo;
    }

    public void setIs_need_change_userinfo(int is_need_change_userinfo) {
        this.is_need_change_userinfo = is_need_change_userinfo;
    }

    @Override
    public String toString() {
        // Leaves out identity, account_type, auth_info, is_need_change_userinfo and both receives
        // counts, so changes to those never show in the output. Null strings such as mobile appear
        // as the text null inside the quotes.
        return "UserBean{" +
                "order_count=" + order_count +
                ", msg_notread_count=" + msg_notread_count +
                ", download_count=" + download_count +
                ", nickname='" + nickname + '\'' +
                ", id=" + id +
                ", user_id=" + user_id +
                ", desc='" + desc + '\'' +
                ", collection_count=" + collection_count +
                ", mobile='" + mobile + '\'' +
                ", gender=" + gender +
                ", avatar='" + avatar + '\'' +
                ", email='" + email + '\'' +
                ", sign='" + sign + '\'' +
                ", end_time='" + end_time + '\'' +
                ", buy_type=" + buy_type +
                ", is_member=" + is_member +
                ", is_register=" + is_register +
                ", is_mobile=" + is_mobile +
                '}';
    }
}
