package com.jalromex.library_common;

public final class R {
    private R() {}

    public static final class attr {
        public static int allow_random_color = 2130968673;
        public static int big_shine_color = 2130968789;
        public static int btn_color = 2130968860;
        public static int btn_fill_color = 2130968861;
        public static int click_animation_duration = 2130969100;
        public static int enable_flashing = 2130969321;
        public static int shine_animation_duration = 2130970521;
        public static int shine_count = 2130970522;
        public static int shine_distance_multiple = 2130970523;
        public static int shine_size = 2130970524;
        public static int shine_turn_angle = 2130970525;
        public static int siShape = 2130970555;
        public static int small_shine_color = 2130970568;
        public static int small_shine_offset_angle = 2130970569;

        private attr() {}
    }

    public static final class color {
        public static int shine_fill_color = 2131100177;

        private color() {}
    }

    public static final class drawable {
        public static int ripple_bg = 2131231644;

        private drawable() {}
    }

    public static final class id {
        public static int image = 2131362423;
        public static int item = 2131362442;
        public static int top = 2131363535;
        public static int tvAuthor = 2131363605;
        public static int tvChapter = 2131363665;
        public static int tvContent = 2131363697;
        public static int tvRefresh = 2131363926;
        public static int tvTime = 2131364002;
        public static int tvTitle = 2131364009;

        private id() {}
    }

    public static final class layout {
        public static int rv_item_article_text = 2131559174;
        public static int rv_item_article_text_pic = 2131559175;

        private layout() {}
    }

    public static final class mipmap {
        public static int ic_collect = 2131689486;
        public static int ic_uncollect = 2131689527;

        private mipmap() {}
    }

    public static final class raw {
        public static int heart = 2131886081;
        public static int like = 2131886082;
        public static int smile = 2131886084;
        public static int star = 2131886085;

        private raw() {}
    }

    public static final class styleable {
        public static int PorterImageView_siShape = 0;
        public static int[] PorterImageView = { 2130970555 };


        public static int ShineButton_allow_random_color = 0;
        public static int ShineButton_big_shine_color = 1;
        public static int ShineButton_btn_color = 2;
        public static int ShineButton_btn_fill_color = 3;
        public static int ShineButton_click_animation_duration = 4;
        public static int ShineButton_enable_flashing = 5;
        public static int ShineButton_sb_allow_random_color = 6;
        public static int ShineButton_sb_big_shine_color = 7;
        public static int ShineButton_sb_checked_color = 8;
        public static int ShineButton_sb_click_animation_duration = 9;
        public static int ShineButton_sb_enable_flashing = 10;
        public static int ShineButton_sb_normal_color = 11;
        public static int ShineButton_sb_shine_animation_duration = 12;
        public static int ShineButton_sb_shine_count = 13;
        public static int ShineButton_sb_shine_distance_multiple = 14;
        public static int ShineButton_sb_shine_size = 15;
        public static int ShineButton_sb_shine_turn_angle = 16;
        public static int ShineButton_sb_small_shine_color = 17;
        public static int ShineButton_sb_small_shine_offset_angle = 18;
        public static int ShineButton_shine_animation_duration = 19;
        public static int ShineButton_shine_count = 20;
        public static int ShineButton_shine_distance_multiple = 21;
        public static int ShineButton_shine_size = 22;
        public static int ShineButton_shine_turn_angle = 23;
        public static int ShineButton_small_shine_color = 24;
        public static int ShineButton_small_shine_offset_angle = 25;
        public static int[] ShineButton = { 2130968673, 2130968789, 2130968860, 2130968861, 2130969100, 2130969321, 2130970437, 2130970439, 2130970440, 2130970441, 2130970444, 2130970446, 2130970452, 2130970453, 2130970454, 2130970455, 2130970456, 2130970457, 2130970458, 2130970521, 2130970522, 2130970523, 2130970524, 2130970525, 2130970568, 2130970569 };

        private styleable() {}
    }
}
