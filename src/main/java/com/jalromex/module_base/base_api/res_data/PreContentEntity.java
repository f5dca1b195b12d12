/*
 * Holds one display configuration item for a content card: title and sub-title texts with their
 * colours, a background picture, a button with its colours and a show flag, a type code and two
 * path strings. The outer class only wraps a single ItemBean, and getItem() returns null when the
 * payload carried no item. Every value is a plain string or int stored exactly as received, with
 * no parsing or validation here, so whatever reads these values must handle empty or malformed
 * data.
 */
package com.jalromex.module_base.base_api.res_data;

/**
 * The class has no serialization annotations, so with a reflective JSON mapper such as Gson each
 * field binds only to the key that spells its name exactly, here item.
 */
public class PreContentEntity {
    private ItemBean item;

    public ItemBean getItem() {
        return item;
    }

    public void setItem(ItemBean item) {
        this.item = item;
    }

    /**
     * Static nested, so a mapper can create it without an outer instance. The snake_case field
     * names double as payload keys, so renaming one would stop it being filled.
     */
    public static class ItemBean {

        private int id;
        private String title;
        private String sub_title;
        /**
         * Colours are kept as raw strings and nothing here checks their format, so the view that
         * parses them must cope with empty, null or malformed values.
         */
        private String title_color;
        private String little_title;
        private String sub_little_title;
        private String little_title_color;
        private String bg_pic;
        /**
         * An int flag rather than a boolean, so any value the payload sends is kept unchanged;
         * callers decide which values mean the button is shown.
         */
        private int is_show_button;
        private String h5_path;
        private String app_path;
        /**
         * Holds 0 when the key is missing, which cannot be told apart from an explicit 0.
         */
        private  int type;
        private String button_color;
        private String button_font_color;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSub_title() {
            return sub_title;
        }

        public void setSub_title(String sub_title) {
            this.sub_title = sub_title;
        }

        public String getTitle_color() {
            return title_color;
        }

        public void setTitle_color(String title_color) {
            this.title_color = title_color;
        }

        public String getLittle_title() {
            return little_title;
        }

        public void setLittle_title(String little_title) {
            this.little_title = little_title;
        }

        public String getSub_little_title() {
            return sub_little_title;
        }

        public void setSub_little_title(String sub_little_title) {
            this.sub_little_title = sub_little_title;
        }

        public String getLittle_title_color() {
            return little_title_color;
        }

        public void setLittle_title_color(String little_title_color) {
            this.little_title_color = little_title_color;
        }

        public String getBg_pic() {
            return bg_pic;
        }

        public void setBg_pic(String bg_pic) {
            this.bg_pic = bg_pic;
        }

        public int getIs_show_button() {
            return is_show_button;
        }

        public void setIs_show_button(int is_show_button) {
            this.is_show_button = is_show_button;
        }

        public String getH5_path() {
            return h5_path;
        }

        public void setH5_path(String h5_path) {
            this.h5_path = h5_path;
        }

        public String getApp_path() {
            return app_path;
        }

        public void setApp_path(String app_path) {
            this.app_path = app_path;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getButton_color() {
            return button_color;
        }

        public void setButton_color(String button_color) {
            this.button_color = button_color;
        }

        public String getButton_font_color() {
            return button_font_color;
        }

        public void setButton_font_color(String button_font_color) {
            this.button_font_color = button_font_color;
        }
    }
}
