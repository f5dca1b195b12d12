package com.gartario.module_login;

public final class R {

    public static final class anim {
        public static int in_activity = 2130772025;
        public static int out_activity = 2130772052;

        private anim() {
        }
    }

    public static final class array {
        public static int com_google_android_gms_fonts_certs = 2130903043;
        public static int com_google_android_gms_fonts_certs_dev = 2130903044;
        public static int com_google_android_gms_fonts_certs_prod = 2130903045;
        public static int phone_areacode = 2130903050;
        public static int preloaded_fonts = 2130903052;
        public static int sex_option = 2130903055;

        private array() {
        }
    }

    public static final class attr {
        public static int action = 2130968619;
        public static int codeText = 2130969114;
        public static int imgCityVisibility = 2130969532;
        public static int imgVisibility = 2130969533;
        public static int inputGravity = 2130969565;
        public static int inputHint = 2130969566;
        public static int inputType = 2130969567;
        public static int maxLength = 2130969794;
        public static int textText = 2130970863;

        private attr() {
        }
    }

    public static final class color {
        public static int line_divide = 2131099971;
        public static int purple_200 = 2131100161;
        public static int purple_500 = 2131100162;
        public static int purple_700 = 2131100163;
        public static int teal_200 = 2131100205;
        public static int teal_700 = 2131100206;
        public static int text_gray = 2131100234;
        public static int text_gray_99 = 2131100235;
        public static int text_link = 2131100237;
        public static int text_link2 = 2131100238;
        public static int tip_bk = 2131100244;
        public static int tip_text = 2131100245;

        private color() {
        }
    }

    public static final class drawable {
        public static int custom_vcet_shape_bg_focus = 2131230932;
        public static int custom_vcet_shape_bg_normal = 2131230933;
        public static int ic_chevron_left = 2131231054;
        public static int ic_launcher_background = 2131231098;
        public static int ic_launcher_foreground = 2131231099;
        public static int icon_logout_s = 2131231335;
        public static int icon_logout_u = 2131231336;
        public static int layer_c2c9d7_bg = 2131231350;
        public static int selector_home = 2131231654;
        public static int selector_login = 2131231657;
        public static int selector_logout = 2131231658;
        public static int shape_login_bg = 2131231701;
        public static int shape_r2_c2c9d7_bg = 2131231718;
        public static int shape_r3_66c2c9d7_bg = 2131231719;
        public static int shape_round_cc_15 = 2131231855;
        public static int shape_round_cc_50 = 2131231856;
        public static int shape_video_progress_bk = 2131231896;

        private drawable() {
        }
    }

    public static final class font {
        public static int source_sans_pro = 2131296258;

        private font() {
        }
    }

    public static final class id {
        public static int btnLogin = 2131361986;
        public static int btn_login = 2131361997;
        public static int et_input = 2131362263;
        public static int et_input_email = 2131362264;
        public static int et_input_password = 2131362265;
        public static int ivCheck = 2131362474;
        public static int ivPhone = 2131362543;
        public static int ivQQLogin = 2131362550;
        public static int ivWeiboLogin = 2131362602;
        public static int ivWeixinLogin = 2131362603;
        public static int ll_phone = 2131362913;
        public static int ll_tip1 = 2131362915;
        public static int ll_tip2 = 2131362916;
        public static int ll_tip3 = 2131362917;
        public static int ll_tip4 = 2131362918;
        public static int ll_tip5 = 2131362919;
        public static int miniLoadingView = 2131362986;
        public static int smsCode = 2131363389;
        public static int toolbar = 2131363531;
        public static int tvAreaCode = 2131363601;
        public static int tvConfirm = 2131363696;
        public static int tvLinkPhone = 2131363785;
        public static int tvLinkPrivacy = 2131363786;
        public static int tvLinkUser = 2131363789;
        public static int tvLoginEmail = 2131363792;
        public static int tvLoginMobile = 2131363793;
        public static int tvLoginPassword = 2131363794;
        public static int tvLoginSMS = 2131363795;
        public static int tvPhone = 2131363877;
        public static int tvPhoneCopy = 2131363879;
        public static int tvPhoneStop = 2131363881;
        public static int tvPhoneTip = 2131363882;
        public static int tvPhoneTip1 = 2131363883;
        public static int tvPhoneTip2 = 2131363884;
        public static int tvPhoneTip3 = 2131363885;
        public static int tvPhoneTip4 = 2131363886;
        public static int tvPhoneTip5 = 2131363887;
        public static int tvPhoneTip6 = 2131363888;
        public static int tvResend = 2131363934;
        public static int tvTip1 = 2131364005;
        public static int tvWelcome = 2131364079;
        public static int webView = 2131364330;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_test_login_share = 2131558555;
        public static int layout_bindphone_login = 2131558712;
        public static int layout_cancelphone_ok = 2131558716;
        public static int layout_changephone_register = 2131558718;
        public static int layout_clientservice = 2131558728;
        public static int layout_commphone_login = 2131558730;
        public static int layout_input_email = 2131558759;
        public static int layout_input_phone = 2131558760;
        public static int layout_input_phone_password = 2131558761;
        public static int layout_onephone_login_other = 2131558932;
        public static int layout_onephone_login_um = 2131558933;
        public static int layout_otherphone_login = 2131558934;
        public static int layout_phone_bind = 2131558942;
        public static int layout_phone_login = 2131558943;
        public static int layout_phone_login_email = 2131558944;
        public static int layout_phone_login_password = 2131558945;
        public static int layout_smscode = 2131558971;
        public static int layout_unbind = 2131559001;
        public static int layout_web = 2131559011;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int icon_arrow_right = 2131689542;
        public static int icon_back_10 = 2131689545;
        public static int icon_back_b = 2131689546;
        public static int icon_back_top = 2131689547;
        public static int icon_back_w = 2131689548;
        public static int icon_check_checked = 2131689563;
        public static int icon_check_no = 2131689564;
        public static int icon_checkbox_15 = 2131689567;
        public static int icon_checkright_15 = 2131689572;
        public static int icon_chevron_down = 2131689573;
        public static int icon_chevron_down_w = 2131689574;
        public static int icon_chevron_left = 2131689575;
        public static int icon_edit_close = 2131689618;
        public static int icon_home_search_s = 2131689640;
        public static int icon_home_search_u = 2131689641;
        public static int icon_link = 2131689649;
        public static int icon_login_back = 2131689657;
        public static int icon_login_s = 2131689658;
        public static int icon_login_u = 2131689659;
        public static int icon_logo = 2131689660;
        public static int icon_logout_s = 2131689661;
        public static int icon_logout_u = 2131689662;
        public static int icon_meh = 2131689685;
        public static int icon_qq = 2131689743;
        public static int icon_qq_login = 2131689746;
        public static int icon_qq_s = 2131689747;
        public static int icon_qq_u = 2131689748;
        public static int icon_system = 2131689814;
        public static int icon_weibo = 2131689850;
        public static int icon_weibo_login = 2131689853;
        public static int icon_weibo_s = 2131689854;
        public static int icon_weibo_u = 2131689855;
        public static int icon_weixin = 2131689856;
        public static int icon_weixin_friend = 2131689859;
        public static int icon_weixin_login = 2131689860;
        public static int icon_weixin_s = 2131689861;
        public static int icon_weixin_u = 2131689862;
        public static int icon_xcircle = 2131689865;
        public static int icon_yixilogo = 2131689874;
        public static int image_account_cancel = 2131689878;
        public static int image_yixi_welcome = 2131690008;

        private mipmap() {
        }
    }

    public static final class string {
        public static int app_name = 2131951672;
        public static int bind = 2131951689;
        public static int bind_error = 2131951690;
        public static int bind_new_phone = 2131951691;
        public static int bind_phone = 2131951692;
        public static int binding = 2131951693;
        public static int captcha_resend_time = 2131951701;
        public static int change_phone = 2131951754;
        public static int code = 2131951761;
        public static int code_hint = 2131951762;
        public static int hello_blank_fragment = 2131951864;
        public static int login = 2131951913;
        public static int login_account = 2131951914;
        public static int login_register = 2131951916;
        public static int login_success = 2131951917;
        public static int logout_tips = 2131951918;
        public static int phone_error = 2131952059;
        public static int phone_hint = 2131952060;
        public static int regex_password = 2131952143;
        public static int regex_phone_number = 2131952144;
        public static int regex_verify_code = 2131952145;
        public static int select_area = 2131952150;
        public static int tip_phone_number_error = 2131952192;
        public static int tip_verify_code_error = 2131952195;
        public static int title_forget_password = 2131952200;
        public static int to_verification = 2131952212;
        public static int verification = 2131952242;
        public static int verification_phone = 2131952243;

        private string() {
        }
    }

    public static final class style {
        public static int Theme_YixiAndroid = 2132017856;

        private style() {
        }
    }

    public static final class styleable {
        public static int LoginInputView_action;
        public static int LoginInputView_codeText = 1;
        public static int LoginInputView_imgCityVisibility = 2;
        public static int LoginInputView_imgVisibility = 3;
        public static int LoginInputView_inputGravity = 4;
        public static int LoginInputView_inputHint = 5;
        public static int LoginInputView_inputType = 6;
        public static int LoginInputView_maxLength = 7;
        public static int LoginInputView_textText = 8;
        public static int[] LoginInputView = {R.attr.action, R.attr.codeText, R.attr.imgCityVisibility, R.attr.imgVisibility, R.attr.inputGravity, R.attr.inputHint, R.attr.inputType, R.attr.maxLength, R.attr.textText};

        private styleable() {
        }
    }

    private R() {
    }
}
