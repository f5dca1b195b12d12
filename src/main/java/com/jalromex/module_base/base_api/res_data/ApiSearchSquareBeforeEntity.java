/*
 * Holds year and city value lists plus four item lists that all share the nested JoinItemsBean
 * shape, so one renderer can display any of them. No field has @SerializedName, so under Gson's
 * default naming the Java field names are the JSON keys and must keep their snake_case form.
 */
package com.jalromex.module_base.base_api.res_data;

import java.util.List;

public class ApiSearchSquareBeforeEntity {


    /**
     * Years come as Integer values and cities as strings; either list is null if its key is
     * missing.
     */
    private List<Integer> activity_years;
    private List<String> activity_cities;
    /**
     * These four lists differ only in which JSON key fills them; the element type is the same, and
     * each is null when its key is absent.
     */
    private List<JoinItemsBean> join_items;
    private List<JoinItemsBean> new_activity_items;
    private List<JoinItemsBean> new_video_items;
    private List<JoinItemsBean> all_albums;

    public List<Integer> getActivity_years() {
        return activity_years;
    }

    public void setActivity_years(List<Integer> activity_years) {
        this.activity_years = activity_years;
    }

    public List<String> getActivity_cities() {
        return activity_cities;
    }

    public void setActivity_cities(List<String> activity_cities) {
        this.activity_cities = activity_cities;
    }

    public List<JoinItemsBean> getJoin_items() {
        return join_items;
    }

    public void setJoin_items(List<JoinItemsBean> join_items) {
        this.join_items = join_items;
    }

    public List<JoinItemsBean> getNew_activity_items() {
        return new_activity_items;
    }

    public void setNew_activity_items(List<JoinItemsBean> new_activity_items) {
        this.new_activity_items = new_activity_items;
    }

    public List<JoinItemsBean> getNew_video_items() {
        return new_video_items;
    }

    public void setNew_video_items(List<JoinItemsBean> new_video_items) {
        this.new_video_items = new_video_items;
    }

    public List<JoinItemsBean> getAll_albums() {
        return all_albums;
    }

    public void setAll_albums(List<JoinItemsBean> all_albums) {
        this.all_albums = all_albums;
    }

    /**
     * One entry with id, video type, cover, title and sub title. video_type is a raw int with no
     * mapping here, and the int fields default to 0 when absent.
     */
    public static class JoinItemsBean {

        private int id;
        private int video_type;
        private String video_cover;
        private String title;
        private String sub_title;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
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

        public String getVideo_cover() {
            return video_cover;
        }

        public void setVideo_cover(String video_cover) {
            this.video_cover = video_cover;
        }

        public String getSub_title() {
            return sub_title;
        }

        public void setSub_title(String sub_title) {
            this.sub_title = sub_title;
        }
    }
}
