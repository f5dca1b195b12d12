/*
 * Models a ticket order together with its check status: identifiers, spec and price, creation and
 * payment times, pay way, check code, user and checker nicknames, check time and seat data. It
 * also carries a per-spec breakdown of checked and unchecked counts in GoodsSpecItemsDTO. Every
 * field is bound to its JSON key by @SerializedName and read through plain accessors, and
 * getPayWayTitle is the only derived value.
 */
package com.jalromex.module_base.base_api.res_data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ApiOrderTicketCheckEntity {

    @SerializedName("activity_id")
    private int activityId;
    /**
     * The order number is a string, so leading zeros or non-digit characters are kept exactly as
     * sent.
     */
    @SerializedName("order_num")
    private String orderNum;
    @SerializedName("spec_id")
    private int specId;
    @SerializedName("spec_name")
    private String specName;
    @SerializedName("price")
    private int price;
    @SerializedName("ticket_num")
    private int ticketNum;
    @SerializedName("title")
    private String title;
    @SerializedName("cover")
    private String cover;
    /**
     * A single total; the per-spec split is in goodsSpecItems, and nothing here keeps the two
     * consistent.
     */
    @SerializedName("check_count")
    private int checkCount;
    /**
     * Times arrive as unparsed strings; this class does no date handling, so any formatting or
     * comparison happens in callers.
     */
    @SerializedName("created")
    private String created;
    @SerializedName("pay_time")
    private String payTime;
    @SerializedName("pay_way")
    private int payWay;
    @SerializedName("order_type")
    private int orderType;
    @SerializedName("check_code")
    private String checkCode;
    @SerializedName("user_nickname")
    private String userNickname;
    @SerializedName("check_time")
    private String checkTime;
    @SerializedName("check_nickname")
    private String checkNickname;
    /**
     * Null when the key is absent; each entry reports one spec's checked and unchecked counts.
     */
    @SerializedName("goods_spec_items")
    private List<GoodsSpecItemsDTO> goodsSpecItems;
    @SerializedName("seat_num")
    private String seatNum;
    @SerializedName("seat_cover")
    private String seatCover;

    /**
     * Indexes the same 11-entry label table as ApiOrderCheckEntity.getPayWayTitle, so valid payWay
     * values are 0 to 10, with 0 mapping to an empty label. Out-of-range values such as -1 or 11
     * return "" rather than throwing ArrayIndexOutOfBoundsException. As a result, an unknown pay
     * way from the server shows nothing instead of crashing.
     */
    public String getPayWayTitle(){
        String[] payWays = new String[]{"", "微信公众号支付", "微信App支付", "支付宝移动支付", "支付宝手机网站支付", "用户余额支付", "微信H5支付", "微信PC支付", "支付宝PC支付", "小程序支付", "IAP支付",};
        return payWay >= 0 && payWay < payWays.length ? payWays[payWay] : "";
    }

    public List<GoodsSpecItemsDTO> getGoodsSpecItems() {
        return goodsSpecItems;
    }

    public void setGoodsSpecItems(List<GoodsSpecItemsDTO> goodsSpecItems) {
        this.goodsSpecItems = goodsSpecItems;
    }

    public String getCheckNickname() {
        return checkNickname;
    }

    public void setCheckNickname(String checkNickname) {
        this.checkNickname = checkNickname;
    }

    public String getCheckTime() {
        return checkTime;
    }

    public void setCheckTime(String checkTime) {
        this.checkTime = checkTime;
    }

    public String getUserNickname() {
        return userNickname;
    }

    public void setUserNickname(String userNickname) {
        this.userNickname = userNickname;
    }

    public int getActivityId() {
        return activityId;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public int getSpecId() {
        return specId;
    }

    public void setSpecId(int specId) {
        this.specId = specId;
    }

    public String getSpecName() {
        return specName;
    }

    public void setSpecName(String specName) {
        this.specName = specName;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getTicketNum() {
        return ticketNum;
    }

    public void setTicketNum(int ticketNum) {
        this.ticketNum = ticketNum;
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

    public int getCheckCount() {
        return checkCount;
    }

    public void setCheckCount(int checkCount) {
        this.checkCount = checkCount;
    }

    public int getPayWay() {
        return payWay;
    }

    public void setPayWay(int payWay) {
        this.payWay = payWay;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public String getCheckCode() {
        return checkCode;
    }

    public void setCheckCode(String checkCode) {
        this.checkCode = checkCode;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getSeatNum() {
        return seatNum;
    }

    public void setSeatNum(String seatNum) {
        this.seatNum = seatNum;
    }

    public String getSeatCover() {
        return seatCover;
    }

    public void setSeatCover(String seatCover) {
        this.seatCover = seatCover;
    }

    /**
     * One spec line of the order: id and name plus two counters. The class does not check that
     * checkedNum plus uncheckNum matches ticketNum or any other total. Both counters are taken as
     * the server sends them and default to 0 when missing.
     */
    public static class GoodsSpecItemsDTO {

        @SerializedName("id")
        private int id;
        @SerializedName("name")
        private String name;
        @SerializedName("checked_num")
        private int checkedNum;
        /**
         * The JSON key is "uncheck_num"; the annotation must match the server spelling exactly, or
         * the value is skipped and stays 0.
         */
        @SerializedName("uncheck_num")
        private int uncheckNum;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getCheckedNum() {
            return checkedNum;
        }

        public void setCheckedNum(int checkedNum) {
            this.checkedNum = checkedNum;
        }

        public int getUncheckNum() {
            return uncheckNum;
        }

        public void setUncheckNum(int uncheckNum) {
            this.uncheckNum = uncheckNum;
        }
    }
}
