package com.jalromex.module_base.base_api.res_data;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class ApiActivityEntity implements Serializable {
    private ItemsBean items;
    private int total;

    @Getter
    @Setter
    public static class ItemsBean implements Serializable {

        @Getter
        @Setter
        public static class ActivityItemsBean implements Serializable {
            private int id;
            private String cover;
            @SerializedName("speaker_names_comp")
            private String speakerNamesComp;
            private String cover_side;
            @SerializedName("status_tag")
            private String statusTag;
            private String title;
            private String activity_address;
            private String activity_city;
            @SerializedName("compu_year_city")
            private String compuYearCity;
            private String month_day;
            private String periods;
            private int status;
            private int year;
        }

        @Getter
        @Setter
        public static class PreItemsBean implements Serializable {
            private String cover;
            private String notify;
            private int activity_status;
            private int id;
            @SerializedName("is_sub")
            private int isSub;
            @SerializedName("year_month")
            private String yearMonth;
        }

        @Getter
        @Setter
        public static class SubCityBean implements Serializable {
            private boolean subscribled;
            private String city;
        }
    }
}
