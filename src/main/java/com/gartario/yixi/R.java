package com.gartario.yixi;

/** Application resources identifiers. */
public final class R {

    private R() {
    }

    /** Animation resource files. */
    public static final class anim {

        private anim() {
        }

        public static int act_left_in = 2130771980;
        public static int act_left_out = 2130771981;
        public static int act_right_in = 2130771982;
        public static int act_right_out = 2130771983;
        public static int anim_bar_fill = 2130771984;
        public static int profile_button_scale = 2130772070;
    }

    /** Animator resource files. */
    public static final class animator {

        private animator() {
        }

        public static int anim_bar_fill = 2130837504;
        public static int anim_search_empty = 2130837505;
    }

    /** Arrays of resources. */
    public static final class array {

        private array() {
        }

        public static int reply_entries = 2130903053;
        public static int reply_values = 2130903054;
    }

    /** Color resource files. */
    public static final class color {

        private color() {
        }

        public static int purple_200 = 2131100161;
        public static int purple_500 = 2131100162;
        public static int purple_700 = 2131100163;
        public static int teal_200 = 2131100205;
        public static int teal_700 = 2131100206;
    }

    /** Dimension resource files. */
    public static final class dimen {

        private dimen() {
        }

        public static int fragment_horizontal_margin = 2131165973;
        public static int fragment_vertical_margin = 2131165974;
        public static int height_profile_image = 2131165975;
        public static int height_profile_picture_with_toolbar = 2131165976;
        public static int height_toolbar = 2131165977;
        public static int sliding_menu_width = 2131166297;
        public static int text_big = 2131166348;
        public static int text_min = 2131166349;
        public static int text_normal = 2131166350;
        public static int text_size_toolbar_title = 2131166356;
    }

    /** Drawable resource files. */
    public static final class drawable {

        private drawable() {
        }

        public static int anastasia = 2131230816;
        public static int andriy = 2131230817;
        public static int anim_bar_to_search = 2131230818;
        public static int anim_search_to_bar = 2131230819;
        public static int bg_black_oval = 2131230826;
        public static int bg_orange_oval = 2131230831;
        public static int bg_orange_oval_8 = 2131230832;
        public static int bg_right_bar = 2131230833;
        public static int dmitriy = 2131230943;
        public static int dmitry_96 = 2131230944;
        public static int ed = 2131230950;
        public static int ic_arrow_left = 2131231049;
        public static int ic_dashboard_black_24dp = 2131231057;
        public static int ic_home_black_24dp = 2131231095;
        public static int ic_notifications_black_24dp = 2131231281;
        public static int icon_tabbar_component = 2131231338;
        public static int icon_tabbar_component_selected = 2131231339;
        public static int icon_tabbar_expand = 2131231340;
        public static int icon_tabbar_expand_selected = 2131231341;
        public static int illya = 2131231342;
        public static int kirill = 2131231348;
        public static int konstantin = 2131231349;
        public static int list_divider = 2131231354;
        public static int main_bottom_navigation = 2131231356;
        public static int main_bottom_navigation_no = 2131231357;
        public static int menu_item_selector = 2131231454;
        public static int nicolas_cage = 2131231509;
        public static int oleksii = 2131231522;
        public static int password = 2131231524;
        public static int pavel = 2131231525;
        public static int search_bar = 2131231651;
        public static int selector_icon_tabbar_component = 2131231655;
        public static int selector_icon_tabbar_expand = 2131231656;
        public static int shape_rect_go = 2131231793;
        public static int shape_rect_reddot_8 = 2131231821;
        public static int shape_rect_view = 2131231827;
        public static int username = 2131231968;
        public static int vadim = 2131231969;
        public static int yixi_config_bg_splash = 2131232097;
        public static int yixi_config_bgold_splash = 2131232098;
    }

    /** Resources used in layout resource files. */
    public static final class id {

        private id() {
        }

        public static int bottom_navigation = 2131361970;
        public static int btn_login = 2131361997;
        public static int btn_pay = 2131361998;
        public static int btn_share = 2131361999;
        public static int button = 2131362001;
        public static int button3 = 2131362002;
        public static int button4 = 2131362003;
        public static int clFrameActivity = 2131362081;
        public static int fab = 2131362324;
        public static int fgBottomNavigation = 2131362326;
        public static int fgExplore = 2131362327;
        public static int fgHome = 2131362328;
        public static int fgMyMine = 2131362330;
        public static int fgSquare = 2131362332;
        public static int ivMainHome = 2131362527;
        public static int ivMainMe = 2131362528;
        public static int ivMainSearch = 2131362529;
        public static int ivMainSquare = 2131362530;
        public static int iv_ada_content = 2131362604;
        public static int llFrameAll = 2131362688;
        public static int llFrameMainHome = 2131362740;
        public static int llFrameMainMe = 2131362741;
        public static int llFrameMainSearch = 2131362742;
        public static int llFrameMainSquare = 2131362743;
        public static int nav_host_fragment_content_new_splash = 2131363102;
        public static int navigation_dashboard = 2131363109;
        public static int navigation_home = 2131363111;
        public static int navigation_notifications = 2131363112;
        public static int particleview = 2131363150;
        public static int toolbar = 2131363531;
        public static int tv = 2131363561;
        public static int tvAdaGo = 2131363568;
        public static int tvAdaLittletitle = 2131363569;
        public static int tvAdaSubittletitle = 2131363570;
        public static int tvAdaSubtitle = 2131363571;
        public static int tvAdaTitle = 2131363572;
        public static int tvMainHome = 2131363798;
        public static int tvMainMe = 2131363799;
        public static int tvMainSearch = 2131363800;
        public static int tvMainSquare = 2131363801;
        public static int tvView = 2131364060;
        public static int viewRedDotMe = 2131364266;
        public static int viewRedDotSquare = 2131364267;
        public static int view_pager = 2131364314;
    }

    /** Integer resources. */
    public static final class integer {

        private integer() {
        }

        public static int duration_bar = 2131427338;
        public static int duration_search = 2131427339;
    }

    /** Layout resource files. */
    public static final class layout {

        private layout() {
        }

        public static int ac_splash = 2131558536;
        public static int activity_empty1 = 2131558550;
        public static int activity_new_splash = 2131558552;
        public static int content_new_splash = 2131558583;
        public static int fragment_test = 2131558700;
        public static int layout_bottom_fragment = 2131558713;
        public static int layout_frame_music = 2131558740;
        public static int layout_main_ada = 2131558903;
        public static int layout_main_content = 2131558904;
        public static int layout_main_content2 = 2131558905;
        public static int layout_main_tab1 = 2131558906;
        public static int mfr_message_layout = 2131559049;
        public static int yixi_splash = 2131559343;
    }

    /** Menu resource files. */
    public static final class menu {

        private menu() {
        }

        public static int navigation = 2131623939;
    }

    /** Mipmap resource files. */
    public static final class mipmap {

        private mipmap() {
        }

        public static int ic_launcher = 2131689496;
        public static int ic_launcher_round = 2131689497;
        public static int ic_more = 2131689509;
        public static int ic_more_90 = 2131689510;
        public static int ic_more_menu = 2131689511;
        public static int ic_tab1 = 2131689522;
        public static int ic_tab2 = 2131689523;
        public static int ic_tab3 = 2131689524;
        public static int ic_tab4 = 2131689525;
        public static int ic_tab5 = 2131689526;
        public static int icon_logo = 2131689660;
        public static int icon_splash_logo = 2131689810;
        public static int icon_splash_title = 2131689811;
        public static int logo = 2131690016;
        public static int video_pause_normal = 2131690022;
        public static int video_play_normal = 2131690023;
    }

    /** String resource files. */
    public static final class string {

        private string() {
        }

        public static int action_sign_in = 2131951649;
        public static int action_sign_in_short = 2131951650;
        public static int app_name = 2131951672;
        public static int attachment_summary_off = 2131951674;
        public static int attachment_summary_on = 2131951675;
        public static int attachment_title = 2131951676;
        public static int hello_blank_fragment = 2131951864;
        public static int invalid_password = 2131951890;
        public static int invalid_username = 2131951891;
        public static int login_failed = 2131951915;
        public static int messages_header = 2131951954;
        public static int path_search = 2131952058;
        public static int prompt_email = 2131952063;
        public static int prompt_password = 2131952064;
        public static int reply_title = 2131952146;
        public static int signature_title = 2131952151;
        public static int sync_header = 2131952180;
        public static int sync_title = 2131952181;
        public static int tag_key_translation_z = 2131952188;
        public static int welcome = 2131952245;
    }

    /** Style resource files. */
    public static final class style {

        private style() {
        }

        public static int AppTheme = 2132017163;
        public static int AppTheme_Splash = 2132017169;
        public static int AppWelcome = 2132017171;
        public static int TextAppearance_AppCompat_Notification_Line2 = 2132017675;
        public static int TextAppearance_AppCompat_Notification_Title = 2132017676;
        public static int Theme_YixiAndroid = 2132017856;
        public static int Theme_YixiAndroid_AppBarOverlay = 2132017857;
        public static int Theme_YixiAndroid_NoActionBar = 2132017858;
        public static int Theme_YixiAndroid_PopupOverlay = 2132017859;
        public static int YiXiTabText = 2132018166;
    }

    /** Xml resource files. */
    public static final class xml {

        private xml() {
        }

        public static int filepaths = 2132148224;
    }
}
