/*
 * Models an order check response for a ticketed item: spec, price, ticket and check counts, pay
 * way, order type, check code and seat data, all bound to JSON keys by @SerializedName. Every
 * member is a plain accessor except getPayWayTitle, which turns the numeric payWay into a display
 * label through a fixed table.
 */
package com.jalromex.module_base.base_api.res_data;

import com.google.gson.annotations.SerializedName;

public class ApiOrderCheckEntity {

    @SerializedName("spec_id")
    private int specId;
    @SerializedName("spec_name")
    private String specName;
    /**
     * price is an int here, unlike the string prices in ApiGoodDetailEntity, so it holds only
     * whole numbers.
     */
    @SerializedName("price")
    private int price;
    @SerializedName("ticket_num")
    private int ticketNum;
    @SerializedName("title")
    private String title;
    @SerializedName("cover")
    private String cover;
    @SerializedName("check_count")
    private int checkCount;

    @SerializedName("pay_way")
    private int payWay;
    @SerializedName("order_type")
    private int orderType;
    @SerializedName("check_code")
    private String checkCode;


    @SerializedName("seat_num")
    private String seatNum;
    @SerializedName("seat_cover")
    private String seatCover;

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

    /**
     * Builds an 11-entry label table on every call and indexes it by payWay. Index 0 is an empty
     * label, and any value below 0 or above 10 also yields "" instead of throwing. Example: payWay
     * 5 returns the sixth entry, and payWay 11 returns "". ApiOrderTicketCheckEntity holds the
     * same table, so adding a pay way means editing both.
     */
    public String getPayWayTitle(){
        String[] payWays = new String[]{"", "微信公众号支付", "微信App支付", "支付宝移动支付", "支付宝手机网站支付", "用户余额支付", "微信H5支付", "微信PC支付", "支付宝PC支付", "小程序支付", "IAP支付",};
        return payWay >= 0 && payWay < payWays.length ? payWays[payWay] : "";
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
}
