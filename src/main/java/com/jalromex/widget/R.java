package com.jalromex.widget;

public final class R {
    private R() {
    }

    /**
     * Animation resources
     */
    public static final class anim {
        /**
         * activity left in animation
         */
        public static int act_left_in = 2130771980;
        /**
         * activity left out animation
         */
        public static int act_left_out = 2130771981;
        /**
         * activity right in animation
         */
        public static int act_right_in = 2130771982;
        /**
         * activity right out animation
         */
        public static int act_right_out = 2130771983;

        private anim() {
        }
    }

    /**
     * Attributes required by the widget
     */
    public static final class attr {
        /**
         * ShineButton mAttrs
         */
        public static int allow_random_color = 2130968673;
        public static int big_shine_color = 2130968789;
        public static int bnc_mode = 2130968816;
        public static int bt_active = 2130968842;
        public static int bt_badgeBackgroundColor = 2130968843;
        public static int bt_badgeText = 2130968844;
        public static int bt_badgeTextColor = 2130968845;
        public static int bt_badgeTextSize = 2130968846;
        public static int bt_colorActive = 2130968847;
        public static int bt_colorInactive = 2130968848;
        public static int bt_duration = 2130968849;
        public static int bt_icon = 2130968850;
        public static int bt_iconHeight = 2130968851;
        public static int bt_iconWidth = 2130968852;
        public static int bt_padding = 2130968853;
        public static int bt_shape = 2130968854;
        public static int bt_shapeColor = 2130968855;
        public static int bt_showShapeAlways = 2130968856;
        public static int bt_title = 2130968857;
        public static int bt_titlePadding = 2130968858;
        public static int bt_titleSize = 2130968859;
        public static int btn_color = 2130968860;
        public static int btn_fill_color = 2130968861;
        public static int click_animation_duration = 2130969100;
        public static int clickable = 2130969101;
        public static int enable_flashing = 2130969321;
        /**
         * ShadowLayout mAttrs
         */
        public static int hl_cornerRadius = 2130969461;
        public static int hl_cornerRadius_leftBottom = 2130969462;
        public static int hl_cornerRadius_leftTop = 2130969463;
        public static int hl_cornerRadius_rightBottom = 2130969464;
        public static int hl_cornerRadius_rightTop = 2130969465;
        public static int hl_layoutBackground = 2130969466;
        public static int hl_layoutBackground_clickFalse = 2130969467;
        public static int hl_layoutBackground_true = 2130969468;
        public static int hl_shadowColor = 2130969469;
        public static int hl_shadowHidden = 2130969470;
        public static int hl_shadowHiddenBottom = 2130969471;
        public static int hl_shadowHiddenLeft = 2130969472;
        public static int hl_shadowHiddenRight = 2130969473;
        public static int hl_shadowHiddenTop = 2130969474;
        public static int hl_shadowLimit = 2130969475;
        public static int hl_shadowOffsetX = 2130969476;
        public static int hl_shadowOffsetY = 2130969477;
        public static int hl_shadowSymmetry = 2130969478;
        public static int hl_shapeMode = 2130969479;
        public static int hl_strokeColor = 2130969480;
        public static int hl_strokeColor_true = 2130969481;
        public static int hl_strokeWith = 2130969482;
        /**
         * IndicatorView mAttrs
         */
        public static int indicator_expandingAllItemRatio = 2130969545;
        public static int indicator_expandingRatio = 2130969546;
        public static int indicator_itemPadding = 2130969548;
        /**
         * Polygon mAttrs
         */
        public static int innerColor = 2130969564;
        public static int isHasStroke = 2130969570;
        /**
         * TabView mAttrs
         */
        public static int item_padding = 2130969598;
        public static int maxTranslationX = 2130969797;
        public static int outerColor = 2130970065;
        public static int outerWidth = 2130970066;
        public static int radius = 2130970163;
        public static int shadowColor = 2130970510;
        public static int shadowRound = 2130970511;
        public static int shadowSrc = 2130970512;
        public static int shine_animation_duration = 2130970521;
        public static int shine_count = 2130970522;
        public static int shine_distance_multiple = 2130970523;
        public static int shine_size = 2130970524;
        public static int shine_turn_angle = 2130970525;
        public static int siShape = 2130970555;
        public static int small_shine_color = 2130970568;
        public static int small_shine_offset_angle = 2130970569;
        public static int srlShadowColor = 2130970643;
        public static int srlShadowRadius = 2130970644;
        public static int text_normal_color = 2130970864;
        public static int text_select_color = 2130970865;
        public static int text_size = 2130970866;
        public static int umanoAnchorPoint = 2130970951;
        public static int umanoClipPanel = 2130970952;
        public static int umanoDragView = 2130970953;
        public static int umanoFadeColor = 2130970954;
        public static int umanoFlingVelocity = 2130970955;
        public static int umanoInitialState = 2130970956;
        public static int umanoOverlay = 2130970957;
        public static int umanoPanelHeight = 2130970958;
        public static int umanoParallaxOffset = 2130970959;
        public static int umanoScrollInterpolator = 2130970960;
        public static int umanoScrollableView = 2130970961;
        public static int umanoShadowHeight = 2130970962;

        private attr() {
        }
    }

    /**
     * Color resource
     */
    public static final class color {
        public static int default_inactive = 2131099875;
        public static int default_shadow_color = 2131099893;
        public static int default_shadowback_color = 2131099894;
        public static int gery_inactive = 2131099956;
        public static int grey_active = 2131099958;
        public static int grey_bg_light = 2131099959;
        public static int main_tab1_active = 2131099974;
        public static int main_tab1_inactive = 2131099975;
        public static int main_tab1_light = 2131099976;
        public static int main_tab2_active = 2131099977;
        public static int main_tab2_inactive = 2131099978;
        public static int main_tab2_light = 2131099979;
        public static int main_tab3_active = 2131099980;
        public static int main_tab3_inactive = 2131099981;
        public static int main_tab3_light = 2131099982;
        public static int main_tab4_active = 2131099983;
        public static int main_tab4_inactive = 2131099984;
        public static int main_tab4_light = 2131099985;
        public static int main_tab5_active = 2131099986;
        public static int main_tab5_inactive = 2131099987;
        public static int main_tab5_light = 2131099988;
        public static int main_text = 2131099989;
        public static int orange_active = 2131100104;
        public static int orange_bg_light = 2131100105;
        public static int orange_inactive = 2131100106;
        public static int rippleColor = 2131100168;
        public static int white = 2131100275;
        public static int yellow_active = 2131100375;
        public static int yellow_bg_light = 2131100376;
        public static int yellow_inactive = 2131100377;

        private color() {
        }
    }

    /**
     * Dimension resource
     */
    public static final class dimen {
        public static int default_badge_corner_radii = 2131165344;
        public static int default_corner_radii = 2131165363;
        public static int default_icon_size = 2131165373;
        public static int default_nav_item_badge_padding = 2131165445;
        public static int default_nav_item_badge_text_size = 2131165446;
        public static int default_nav_item_padding = 2131165447;
        public static int default_nav_item_text_padding = 2131165448;
        public static int default_nav_item_text_size = 2131165449;
        public static int default_nav_item_title_max_width = 2131165450;
        public static int dp_0 = 2131165540;
        public static int dp_70 = 2131165889;
        public static int float_marginBottom = 2131165971;
        public static int float_marginRight = 2131165972;

        private dimen() {
        }
    }

    /**
     * Drawables resources
     */
    public static final class drawable {
        public static int above_shadow = 2131230815;
        public static int badge_background_white = 2131230822;
        public static int below_shadow = 2131230823;
        public static int default_icon = 2131230936;
        public static int home_background_oval = 2131231045;
        public static int ic_search = 2131231285;
        public static int like_background_oval = 2131231351;
        public static int linear_split_line = 2131231352;
        public static int list_background_oval = 2131231353;
        public static int menu_item_selector = 2131231454;
        public static int person_background_oval = 2131231528;
        public static int rounded_rect = 2131231649;
        public static int search_background_oval = 2131231650;
        public static int transition_background_drawable = 2131231918;
        public static int transition_background_drawable_home = 2131231919;
        public static int transition_background_drawable_like = 2131231920;
        public static int transition_background_drawable_list = 2131231921;
        public static int transition_background_drawable_person = 2131231922;
        public static int transition_background_drawable_search = 2131231923;
        public static int xui_list_item_bg_with_border_top = 2131232083;

        private drawable() {
        }
    }

    /**
     * IDs resources
     */
    public static final class id {
        public static int anchored = 2131361928;
        public static int cardview = 2131362028;
        public static int collapsed = 2131362154;
        public static int expanded = 2131362321;
        public static int hidden = 2131362402;
        public static int inside = 2131362436;
        public static int menu_item_container = 2131362980;
        public static int menu_item_image = 2131362981;
        public static int name = 2131363097;
        public static int packed = 2131363144;
        public static int pressed = 2131363167;
        public static int recyclerView = 2131363209;
        public static int selected = 2131363368;
        public static int smartRefreshLayout = 2131363388;
        public static int spread = 2131363409;
        public static int toolbar = 2131363531;
        public static int topbar = 2131363548;
        public static int tvDelete = 2131363712;

        private id() {
        }
    }

    /**
     * Layout resources
     */
    public static final class layout {
        public static int menu_list_item = 2131559048;
        public static int pop_delete = 2131559131;
        public static int simple_refresh_layout = 2131559198;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int ic_delete = 2131689487;
        public static int ic_delete_black = 2131689488;
        public static int ic_delete_grey = 2131689489;
        public static int icon_beauty_normal = 2131689549;
        public static int icon_beauty_pressed = 2131689550;
        public static int icon_tab1_normal = 2131689815;
        public static int icon_tab1_press = 2131689816;
        public static int image_second_floor = 2131689950;
        public static int image_second_floor_content = 2131689951;
        public static int image_taobao = 2131689980;
        public static int item_down = 2131690014;
        public static int item_up = 2131690015;

        private mipmap() {
        }
    }

    /**
     * Strings resources
     */
    public static final class string {
        public static int app_name = 2131951672;
        public static int tab1 = 2131952183;
        public static int tab2 = 2131952184;
        public static int tab3 = 2131952185;
        public static int tab4 = 2131952186;
        public static int tab5 = 2131952187;
        public static int tag_key_translation_z = 2131952188;

        private string() {
        }
    }

    /**
     * Styleable resources
     */
    public static final class styleable {
        public static int[] BubbleNavigationConstraintView = {2130968816};
        public static int BubbleNavigationConstraintView_bnc_mode = 0;
        public static int[] BubbleToggleView = {2130968842, 2130968843, 2130968844, 2130968845, 2130968846, 2130968847, 2130968848, 2130968849, 2130968850, 2130968851, 2130968852, 2130968853, 2130968854, 2130968855, 2130968856, 2130968857, 2130968858, 2130968859};
        public static int BubbleToggleView_bt_active = 0;
        public static int BubbleToggleView_bt_badgeBackgroundColor = 1;
        public static int BubbleToggleView_bt_badgeText = 2;
        public static int BubbleToggleView_bt_badgeTextColor = 3;
        public static int BubbleToggleView_bt_badgeTextSize = 4;
        public static int BubbleToggleView_bt_colorActive = 5;
        public static int BubbleToggleView_bt_colorInactive = 6;
        public static int BubbleToggleView_bt_duration = 7;
        public static int BubbleToggleView_bt_icon = 8;
        public static int BubbleToggleView_bt_iconHeight = 9;
        public static int BubbleToggleView_bt_iconWidth = 10;
        public static int BubbleToggleView_bt_padding = 11;
        public static int BubbleToggleView_bt_shape = 12;
        public static int BubbleToggleView_bt_shapeColor = 13;
        public static int BubbleToggleView_bt_showShapeAlways = 14;
        public static int BubbleToggleView_bt_title = 15;
        public static int BubbleToggleView_bt_titlePadding = 16;
        public static int BubbleToggleView_bt_titleSize = 17;
        public static int[] IndicatorView = {2130969545, 2130969546, 2130969548};
        public static int IndicatorView_indicator_expandingAllItemRatio = 0;
        public static int IndicatorView_indicator_expandingRatio = 1;
        public static int IndicatorView_indicator_itemPadding = 2;
        public static int[] Polygon = {2130969564, 2130969570, 2130970065, 2130970066, 2130970163};
        public static int Polygon_innerColor = 0;
        public static int Polygon_isHasStroke = 1;
        public static int Polygon_outerColor = 2;
        public static int Polygon_outerWidth = 3;
        public static int Polygon_radius = 4;
        public static int[] PorterImageView = {2130970555};
        public static int PorterImageView_siShape = 0;
        public static int[] ShadowImageView = {2130970510, 2130970511, 2130970512};
        public static int ShadowImageView_shadowColor = 0;
        public static int ShadowImageView_shadowRound = 1;
        public static int ShadowImageView_shadowSrc = 2;
        public static int[] ShadowLayout = {2130969101, 2130969461, 2130969462, 2130969463, 2130969464, 2130969465, 2130969466, 2130969467, 2130969468, 2130969469, 2130969470, 2130969471, 2130969472, 2130969473, 2130969474, 2130969475, 2130969476, 2130969477, 2130969478, 2130969479, 2130969480, 2130969481, 2130969482};
        public static int ShadowLayout_clickable = 0;
        public static int ShadowLayout_hl_cornerRadius = 1;
        public static int ShadowLayout_hl_cornerRadius_leftBottom = 2;
        public static int ShadowLayout_hl_cornerRadius_leftTop = 3;
        public static int ShadowLayout_hl_cornerRadius_rightBottom = 4;
        public static int ShadowLayout_hl_cornerRadius_rightTop = 5;
        public static int ShadowLayout_hl_layoutBackground = 6;
        public static int ShadowLayout_hl_layoutBackground_clickFalse = 7;
        public static int ShadowLayout_hl_layoutBackground_true = 8;
        public static int ShadowLayout_hl_shadowColor = 9;
        public static int ShadowLayout_hl_shadowHidden = 10;
        public static int ShadowLayout_hl_shadowHiddenBottom = 11;
        public static int ShadowLayout_hl_shadowHiddenLeft = 12;
        public static int ShadowLayout_hl_shadowHiddenRight = 13;
        public static int ShadowLayout_hl_shadowHiddenTop = 14;
        public static int ShadowLayout_hl_shadowLimit = 15;
        public static int ShadowLayout_hl_shadowOffsetX = 16;
        public static int ShadowLayout_hl_shadowOffsetY = 17;
        public static int ShadowLayout_hl_shadowSymmetry = 18;
        public static int ShadowLayout_hl_shapeMode = 19;
        public static int ShadowLayout_hl_strokeColor = 20;
        public static int ShadowLayout_hl_strokeColor_true = 21;
        public static int ShadowLayout_hl_strokeWith = 22;
        public static int[] ShineButton = {2130968673, 2130968789, 2130968860, 2130968861, 2130969100, 2130969321, 2130970437, 2130970439, 2130970440, 2130970441, 2130970444, 2130970446, 2130970452, 2130970453, 2130970454, 2130970455, 2130970456, 2130970457, 2130970458, 2130970521, 2130970522, 2130970523, 2130970524, 2130970525, 2130970568, 2130970569};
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
        public static int[] SideBar = {2130969797};
        public static int SideBar_maxTranslationX = 0;
        public static int[] SlidingUpPanelLayout = {2130970951, 2130970952, 2130970953, 2130970954, 2130970955, 2130970956, 2130970957, 2130970958, 2130970959, 2130970960, 2130970961, 2130970962};
        public static int SlidingUpPanelLayout_umanoAnchorPoint = 0;
        public static int SlidingUpPanelLayout_umanoClipPanel = 1;
        public static int SlidingUpPanelLayout_umanoDragView = 2;
        public static int SlidingUpPanelLayout_umanoFadeColor = 3;
        public static int SlidingUpPanelLayout_umanoFlingVelocity = 4;
        public static int SlidingUpPanelLayout_umanoInitialState = 5;
        public static int SlidingUpPanelLayout_umanoOverlay = 6;
        public static int SlidingUpPanelLayout_umanoPanelHeight = 7;
        public static int SlidingUpPanelLayout_umanoParallaxOffset = 8;
        public static int SlidingUpPanelLayout_umanoScrollInterpolator = 9;
        public static int SlidingUpPanelLayout_umanoScrollableView = 10;
        public static int SlidingUpPanelLayout_umanoShadowHeight = 11;
        public static int[] TabView = {2130969598, 2130970864, 2130970865, 2130970866};
        public static int TabView_item_padding = 0;
        public static int TabView_text_normal_color = 1;
        public static int TabView_text_select_color = 2;
        public static int TabView_text_size = 3;

        private styleable() {
        }
    }
}
