/*
 * Holds one notification row: a title, a subtitle, a timestamp and a button code, all set through
 * the single constructor. getBtnText maps code 1 and code 2 to button labels and every other code
 * to an empty string. getFormatTime passes the stored time to TimeUtil.getChatTime.
 */
package com.jalromex.module_base.base_api.res_data;

import com.jalromex.module_base.base_util.TimeUtil;

public class NotifyItemEntity {
    /**
     * The field names start with capitals, so the setters assign them without "this." and the
     * parameter names differ only in case.
     */
    private String Title;
    private String SubTitle;
    private long time;
    private int nBtnType;

    public NotifyItemEntity(String Title, String SubTitle,long time,int nBtnType){
        this.Title = Title;
        this.SubTitle = SubTitle;
        this.time = time;
        this.nBtnType = nBtnType;
    }

    public String getBtnText(){
        // For example, nBtnType 2 gives "查看", while 0 or 3 leave the result "".
        String tString = "";
        if (this.nBtnType==1){
            tString = "了解更多";
        }else if (this.nBtnType==2){
            tString = "查看";
        }
        return tString;
    }

    public String getFormatTime(){
        return TimeUtil.getChatTime(time);
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getSubTitle() {
        return SubTitle;
    }

    public void setSubTitle(String subTitle) {
        SubTitle = subTitle;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getnBtnType() {
        return nBtnType;
    }

    public void setnBtnType(int nBtnType) {
        this.nBtnType = nBtnType;
    }
}
