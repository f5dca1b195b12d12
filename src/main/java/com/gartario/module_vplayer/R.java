package com.gartario.module_vplayer;

public final class R {
    private R() {
    }

    public static final class color {
        public static int black_66 = 2131099748;
        public static int purple_200 = 2131100161;
        public static int purple_500 = 2131100162;
        public static int purple_700 = 2131100163;
        public static int teal_200 = 2131100205;
        public static int teal_700 = 2131100206;
        public static int yixi_F2 = 2131100378;
        public static int yixi_F5 = 2131100379;
        public static int yixi_dd = 2131100380;

        private color() {
        }
    }

    public static final class dimen {
        public static int fab_margin = 2131165967;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int bg_black10_circular_4 = 2131230824;
        public static int bg_black_circular_4 = 2131230825;
        public static int dialog_bottomsheet = 2131230942;
        public static int ic_fullscreen = 2131231062;
        public static int ic_launcher_background = 2131231098;
        public static int ic_launcher_foreground = 2131231099;
        public static int music_shadow_bottom = 2131231504;
        public static int music_shadow_mid = 2131231505;
        public static int music_shadow_top = 2131231506;
        public static int shape_circle_40 = 2131231675;
        public static int video_pause_large_selector = 2131231988;
        public static int video_pause_selector = 2131231991;
        public static int video_pause_small_selector = 2131231992;
        public static int video_play_large_selector = 2131231993;
        public static int video_play_selector = 2131231996;
        public static int video_play_small_selector = 2131231997;
        public static int yixi_video_volume_progress_bg = 2131232102;

        private drawable() {
        }
    }

    public static final class id {
        public static int FirstFragment = 2131361812;
        public static int SecondFragment = 2131361836;
        public static int action_FirstFragment_to_SecondFragment = 2131361882;
        public static int action_SecondFragment_to_FirstFragment = 2131361883;
        public static int activity_detail_player = 2131361908;
        public static int app_video_brightness = 2131361933;
        public static int app_video_brightness_box = 2131361934;
        public static int app_video_brightness_icon = 2131361935;
        public static int back = 2131361948;
        public static int back_tiny = 2131361949;
        public static int bottom_progressbar = 2131361971;
        public static int btnAudio = 2131361981;
        public static int btnLelink = 2131361985;
        public static int cl_vplayer_tv = 2131362143;
        public static int content = 2131362165;
        public static int current = 2131362184;
        public static int detail_player = 2131362204;
        public static int detail_player_audio = 2131362205;
        public static int dialog_share_friend = 2131362207;
        public static int dialog_share_qq = 2131362208;
        public static int dialog_share_weibo = 2131362209;
        public static int dialog_share_weixin = 2131362210;
        public static int duration_image_tip = 2131362232;
        public static int duration_progressbar = 2131362233;
        public static int fullscreen = 2131362372;
        public static int id_info = 2131362418;
        public static int id_position = 2131362419;
        public static int ivBtnClock = 2131362467;
        public static int ivClose = 2131362479;
        public static int ivLogo = 2131362521;
        public static int ivMore = 2131362536;
        public static int ivPause = 2131362542;
        public static int ivRefresh = 2131362556;
        public static int ivSelected = 2131362565;
        public static int ivSelected0 = 2131362566;
        public static int ivSelected1 = 2131362567;
        public static int ivSelected2 = 2131362568;
        public static int ivSelected3 = 2131362569;
        public static int ivSelected4 = 2131362570;
        public static int ivSelected5 = 2131362571;
        public static int ivStart = 2131362581;
        public static int iv_airplay = 2131362605;
        public static int iv_back = 2131362606;
        public static int iv_clock = 2131362607;
        public static int iv_headphone = 2131362613;
        public static int iv_more = 2131362616;
        public static int iv_share = 2131362620;
        public static int layout_bottom = 2131362628;
        public static int layout_normal = 2131362630;
        public static int layout_top = 2131362631;
        public static int layout_tv = 2131362632;
        public static int llFrame = 2131362673;
        public static int llFrameLayoutBottom = 2131362734;
        public static int llFramePlay = 2131362780;
        public static int llRefresh = 2131362870;
        public static int llSearch = 2131362875;
        public static int llSelected = 2131362877;
        public static int llSelected0 = 2131362878;
        public static int llSelected1 = 2131362879;
        public static int llSelected2 = 2131362880;
        public static int llSelected3 = 2131362881;
        public static int llSelected4 = 2131362882;
        public static int llSelected5 = 2131362883;
        public static int ll_bottom = 2131362904;
        public static int loading = 2131362924;
        public static int lock_screen = 2131362930;
        public static int mini_loading_view = 2131362987;
        public static int music_notice_def_btn_close = 2131363081;
        public static int music_notice_def_btn_pause = 2131363085;
        public static int music_notice_def_cover = 2131363086;
        public static int music_notice_def_notify_root = 2131363087;
        public static int music_notice_def_subtitle = 2131363088;
        public static int music_notice_def_title = 2131363089;
        public static int nav_graph = 2131363099;
        public static int preview_layout = 2131363170;
        public static int progress = 2131363171;
        public static int quality = 2131363197;
        public static int rl_audio_player = 2131363234;
        public static int rl_vplayer = 2131363237;
        public static int rvContent = 2131363259;
        public static int seekBarProgress = 2131363361;
        public static int small_close = 2131363386;
        public static int speed = 2131363403;
        public static int start = 2131363429;
        public static int surface_container = 2131363452;
        public static int switch_dialog_list = 2131363469;
        public static int thumb = 2131363515;
        public static int thumbImage = 2131363516;
        public static int title = 2131363519;
        public static int total = 2131363549;
        public static int tvChangeDevice = 2131363664;
        public static int tvCurrent = 2131363707;
        public static int tvDevice = 2131363715;
        public static int tvDimension = 2131363716;
        public static int tvLink = 2131363784;
        public static int tvMore = 2131363816;
        public static int tvPicture = 2131363895;
        public static int tvPlayClock = 2131363899;
        public static int tvPlayList = 2131363900;
        public static int tvPlayPaper = 2131363901;
        public static int tvPlayRation = 2131363902;
        public static int tvQQ = 2131363919;
        public static int tvQuit = 2131363924;
        public static int tvRefresh = 2131363926;
        public static int tvSelected0 = 2131363946;
        public static int tvSelected1 = 2131363947;
        public static int tvSelected2 = 2131363948;
        public static int tvSelected3 = 2131363949;
        public static int tvSelected4 = 2131363950;
        public static int tvSelected5 = 2131363951;
        public static int tvTitle = 2131364009;
        public static int tvToast = 2131364034;
        public static int tvToastCenter = 2131364035;
        public static int tvTotal = 2131364047;
        public static int tvWeibo = 2131364070;
        public static int tvWeixin = 2131364074;
        public static int tvWeixinFriend = 2131364077;
        public static int tv_cancel = 2131364099;
        public static int tv_current = 2131364107;
        public static int tv_duration = 2131364111;
        public static int tv_help = 2131364117;
        public static int tv_ivClose = 2131364122;
        public static int tv_ivPause = 2131364123;
        public static int tv_ivStart = 2131364124;
        public static int tv_note = 2131364131;
        public static int tv_progress = 2131364135;
        public static int tv_title = 2131364148;
        public static int tv_tvCurrent = 2131364150;
        public static int tv_tvDevice = 2131364151;
        public static int tv_tvTitle = 2131364152;
        public static int tv_tvTotal = 2131364153;
        public static int viewBottom = 2131364246;
        public static int viewFrame = 2131364253;
        public static int volume_progressbar = 2131364328;

        private id() {
        }
    }

    public static final class layout {
        public static int dialog_choice_clock = 2131558609;
        public static int dialog_choice_dimension = 2131558614;
        public static int dialog_choice_more = 2131558617;
        public static int dialog_choice_more_simple = 2131558618;
        public static int dialog_choice_ratio = 2131558619;
        public static int dialog_vplayer_share = 2131558639;
        public static int layout_item_video_switch = 2131558877;
        public static int layout_simple_vplayer_empty = 2131558967;
        public static int layout_simple_vplayer_fullscreen = 2131558968;
        public static int layout_simple_vplayer_normal = 2131558969;
        public static int layout_vplayer = 2131559004;
        public static int layout_vplayer_audio = 2131559005;
        public static int layout_vplayer_fullscreen = 2131559006;
        public static int layout_vplayer_music = 2131559007;
        public static int layout_vplayer_normal = 2131559008;
        public static int layout_vplayer_tv = 2131559009;
        public static int layout_vplayer_yixi = 2131559010;
        public static int music_notify_default_controller = 2131559104;
        public static int sample_video_land = 2131559193;
        public static int sample_video_normal = 2131559194;
        public static int switch_tv_dialog = 2131559205;
        public static int switch_video_dialog = 2131559206;
        public static int switch_video_dialog_item = 2131559207;
        public static int switch_video_tv_dialog = 2131559208;
        public static int switch_video_tv_dialog_item = 2131559209;
        public static int video_brightness = 2131559238;
        public static int video_progress_dialog = 2131559244;
        public static int video_progress_small_dialog = 2131559245;
        public static int video_share_dialog = 2131559246;
        public static int video_switch_dialog = 2131559247;
        public static int video_switch_dialog_item = 2131559248;
        public static int video_volume_dialog = 2131559249;
        public static int video_volume_small_dialog = 2131559250;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int custom_enlarge = 2131689474;
        public static int custom_shrink = 2131689475;
        public static int ic_close = 2131689485;
        public static int ic_dlna_tv = 2131689490;
        public static int ic_favorite = 2131689492;
        public static int ic_launcher = 2131689496;
        public static int ic_launcher_round = 2131689497;
        public static int ic_launcher_yixi = 2131689498;
        public static int ic_refresh = 2131689516;
        public static int ic_share = 2131689518;
        public static int ic_x = 2131689530;
        public static int icon_airplay = 2131689538;
        public static int icon_chevron_left = 2131689575;
        public static int icon_clock = 2131689588;
        public static int icon_close_20 = 2131689589;
        public static int icon_headphones = 2131689633;
        public static int icon_maximize = 2131689671;
        public static int icon_more_horization = 2131689692;
        public static int icon_pause_20 = 2131689722;
        public static int icon_play_20 = 2131689729;
        public static int icon_play_arrow = 2131689730;
        public static int icon_qq = 2131689743;
        public static int icon_selected_red = 2131689771;
        public static int icon_share_link_black = 2131689779;
        public static int icon_share_more_black = 2131689782;
        public static int icon_share_qq_black = 2131689788;
        public static int icon_share_weibo_black = 2131689793;
        public static int icon_share_white = 2131689796;
        public static int icon_share_wx_black = 2131689798;
        public static int icon_share_wxfriend_black = 2131689801;
        public static int icon_video_clock = 2131689829;
        public static int icon_video_list = 2131689830;
        public static int icon_video_paper = 2131689831;
        public static int icon_video_pause = 2131689832;
        public static int icon_video_pause_large = 2131689833;
        public static int icon_video_pause_small = 2131689834;
        public static int icon_video_play_large = 2131689836;
        public static int icon_video_play_normal = 2131689837;
        public static int icon_video_play_ratio = 2131689838;
        public static int icon_video_play_small = 2131689839;
        public static int icon_video_sun = 2131689841;
        public static int icon_weibo = 2131689850;
        public static int icon_weixin = 2131689856;
        public static int icon_weixin_friend = 2131689859;
        public static int image_music_bk = 2131689924;
        public static int image_music_btn_close = 2131689925;
        public static int image_music_btn_return = 2131689926;
        public static int image_music_def = 2131689927;
        public static int lololo = 2131690017;
        public static int xxx1 = 2131690024;

        private mipmap() {
        }
    }

    public static final class navigation {
        public static int nav_graph = 2131755008;

        private navigation() {
        }
    }

    public static final class string {
        public static int app_name = 2131951672;
        public static int first_fragment_label = 2131951863;
        public static int hello_first_fragment = 2131951865;
        public static int hello_second_fragment = 2131951866;
        public static int next = 2131952049;
        public static int previous = 2131952062;
        public static int second_fragment_label = 2131952149;
        public static int title_activity_simple = 2131952199;

        private string() {
        }
    }

    public static final class style {
        public static int AppTheme = 2132017163;
        public static int AppTheme_Precontent = 2132017168;
        public static int DialogTheme = 2132017433;
        public static int ImagesPreview = 2132017484;
        public static int InputDialogTheme = 2132017488;
        public static int TextAppearance_AppCompat_Notification_Line2 = 2132017675;
        public static int TextAppearance_AppCompat_Notification_Title = 2132017676;
        public static int Theme_AppCompat_Translucent = 2132017795;
        public static int Theme_YixiAndroid = 2132017856;
        public static int Theme_YixiAndroid_AppBarOverlay = 2132017857;
        public static int Theme_YixiAndroid_NoActionBar = 2132017858;
        public static int Theme_YixiAndroid_PopupOverlay = 2132017859;
        public static int YixiTranslucent = 2132018168;
        public static int yixi_video_vertical_progressBar = 2132018182;

        private style() {
        }
    }
}
