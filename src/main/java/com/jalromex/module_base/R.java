package com.jalromex.module_base;

public final class R {
  private R() {}

  public static final class anim {
    public static int anim_enter=2130771985;

    public static int anim_exit=2130771986;

    public static int back_enter=2130771994;

    public static int back_exit=2130771995;

    public static int cookiebar_slide_in_from_bottom=2130772010;

    public static int cookiebar_slide_in_from_top=2130772011;

    public static int cookiebar_slide_out_to_bottom=2130772012;

    public static int cookiebar_slide_out_to_top=2130772013;

    public static int item_animation_from_bottom=2130772027;

    public static int layout_animation_from_bottom=2130772028;

    public static int push_bottom_in=2130772087;

    public static int push_bottom_out=2130772088;

    public static int slide_in_left=2130772089;

    public static int slide_in_right=2130772090;

    public static int slide_out_left=2130772091;

    public static int slide_out_right=2130772092;

    private anim() {}
  }

  public static final class attr {
    public static int bubble_angle=2130968862;

    public static int bubble_arrowHeight=2130968863;

    public static int bubble_arrowLocation=2130968864;

    public static int bubble_arrowOffset=2130968865;

    public static int bubble_arrowTop=2130968866;

    public static int bubble_arrowWidth=2130968867;

    public static int bubble_showArrow=2130968868;

    public static int bubble_showShadow=2130968869;

    public static int bubble_showText=2130968870;

    public static int cookieActionColor=2130969172;

    public static int cookieBackgroundColor=2130969173;

    public static int cookieMessageColor=2130969174;

    public static int cookieTitleColor=2130969175;

    private attr() {}
  }

  public static final class color {
    public static int bg=2131099690;

    public static int bg_common=2131099691;

    public static int bg_main_tab=2131099692;

    public static int black=2131099693;

    public static int black10=2131099694;

    public static int black20=2131099695;

    public static int black40=2131099696;

    public static int black50=2131099697;

    public static int black50_absolute=2131099698;

    public static int black60=2131099699;

    public static int black60_tag=2131099700;

    public static int black70=2131099701;

    public static int black70_absolute=2131099702;

    public static int black77_60=2131099703;

    public static int blackA4=2131099704;

    public static int blackAA=2131099705;

    public static int blackBB=2131099706;

    public static int blackBB_99=2131099707;

    public static int blackC4=2131099708;

    public static int blackC6_tag=2131099709;

    public static int blackCC=2131099710;

    public static int blackD4=2131099711;

    public static int blackDA_00=2131099712;

    public static int blackDA_10=2131099713;

    public static int blackDA_15=2131099714;

    public static int blackDA_20=2131099715;

    public static int blackDA_40=2131099716;

    public static int blackDA_75=2131099717;

    public static int blackDA_tag=2131099718;

    public static int blackDD=2131099719;

    public static int blackDivideLine=2131099720;

    public static int blackE5_line=2131099721;

    public static int blackE5_tag=2131099722;

    public static int blackE6=2131099723;

    public static int blackEA=2131099724;

    public static int blackEB=2131099725;

    public static int blackEE=2131099726;

    public static int blackEE_line=2131099727;

    public static int blackF0=2131099728;

    public static int blackF2=2131099729;

    public static int blackF2_33=2131099730;

    public static int blackF2_tag=2131099731;

    public static int blackF5=2131099732;

    public static int blackF5_33=2131099733;

    public static int blackF5_tag=2131099734;

    public static int blackF6=2131099735;

    public static int blackF8=2131099736;

    public static int blackF8_0=2131099737;

    public static int blackF8_100=2131099738;

    public static int blackF8_20=2131099739;

    public static int blackFA=2131099740;

    public static int blackFB_tag=2131099741;

    public static int blackFC=2131099742;

    public static int blackFFE4=2131099743;

    public static int blackFF_tag=2131099744;

    public static int blackMask=2131099745;

    public static int blackMask0=2131099746;

    public static int black_00=2131099747;

    public static int btn_canel=2131099756;

    public static int btn_confirm=2131099757;

    public static int chat_bubble_left_normal=2131099793;

    public static int chat_bubble_left_press=2131099794;

    public static int chat_bubble_right_normal=2131099795;

    public static int chat_bubble_right_press=2131099796;

    public static int colorAccent=2131099798;

    public static int colorPrimary=2131099799;

    public static int colorPrimaryDark=2131099800;

    public static int color_red12=2131099804;

    public static int cr_000000=2131099818;

    public static int cr_00000000=2131099819;

    public static int cr_1a000000=2131099820;

    public static int cr_1c0200=2131099821;

    public static int cr_33000000=2131099822;

    public static int cr_333333=2131099823;

    public static int cr_46a6f8=2131099824;

    public static int cr_4a4a4a=2131099825;

    public static int cr_50000000=2131099826;

    public static int cr_66333333=2131099827;

    public static int cr_666666=2131099828;

    public static int cr_66c2c9d7=2131099829;

    public static int cr_6f6f6f=2131099830;

    public static int cr_7fff0000=2131099831;

    public static int cr_7fffffff=2131099832;

    public static int cr_80000000=2131099833;

    public static int cr_808080=2131099834;

    public static int cr_80C2C9D7=2131099835;

    public static int cr_919191=2131099836;

    public static int cr_999999=2131099837;

    public static int cr_9b9b9b=2131099838;

    public static int cr_CE0900=2131099839;

    public static int cr_FCFCFC=2131099840;

    public static int cr_FF000000=2131099841;

    public static int cr_FF4a4a4a=2131099842;

    public static int cr_FF808080=2131099843;

    public static int cr_FF9B9B9B=2131099844;

    public static int cr_FFBFBFBF=2131099845;

    public static int cr_FFC2C9D7=2131099846;

    public static int cr_FFCE0900=2131099847;

    public static int cr_FFED6565=2131099848;

    public static int cr_FFF5222D=2131099849;

    public static int cr_FFF5F7FA=2131099850;

    public static int cr_bdbdbd=2131099851;

    public static int cr_c2c9d7=2131099852;

    public static int cr_c3c3c3=2131099853;

    public static int cr_cccccc=2131099854;

    public static int cr_ce0900=2131099855;

    public static int cr_d0d0d0=2131099856;

    public static int cr_dbdbdb=2131099857;

    public static int cr_e0e0e0=2131099858;

    public static int cr_e9e9e9=2131099859;

    public static int cr_eaeaea=2131099860;

    public static int cr_ef9a9a=2131099861;

    public static int cr_efefef=2131099862;

    public static int cr_f5f5f5=2131099863;

    public static int cr_f5f7fa=2131099864;

    public static int cr_f7f7f7=2131099865;

    public static int cr_fafbfc=2131099866;

    public static int cr_fcfdfd=2131099867;

    public static int cr_ff0e19c0=2131099868;

    public static int cr_ffa2a2a2=2131099869;

    public static int default_badge_background_color=2131099870;

    public static int default_badge_text_color=2131099871;

    public static int default_inactive_color=2131099876;

    public static int default_inactive_shape_color=2131099877;

    public static int default_shape_inactive_color=2131099895;

    public static int dividerColor=2131099941;

    public static int gray=2131099957;

    public static int guillotine_background=2131099960;

    public static int guillotine_background_dark=2131099961;

    public static int icon_color55=2131099964;

    public static int icon_color77=2131099965;

    public static int icon_red=2131099966;

    public static int lineDivide=2131099967;

    public static int lineDivide_08=2131099968;

    public static int lineDivide_EE=2131099969;

    public static int lineDivide_F2=2131099970;

    public static int main=2131099972;

    public static int main_dark=2131099973;

    public static int main_text=2131099989;

    public static int main_text_light=2131099990;

    public static int no_transparent_10_percent=2131100100;

    public static int red=2131100167;

    public static int soft_red=2131100178;

    public static int sub_btn_background=2131100182;

    public static int sub_btn_line=2131100183;

    public static int sub_btn_ripple=2131100184;

    public static int sub_btn_tick=2131100185;

    public static int swb_green=2131100186;

    public static int tab=2131100201;

    public static int tab_dark=2131100202;

    public static int tab_light=2131100203;

    public static int tab_text=2131100204;

    public static int text_5B=2131100209;

    public static int text_bgFF=2131100210;

    public static int text_btn=2131100211;

    public static int text_btn_play=2131100212;

    public static int text_btn_selected=2131100213;

    public static int text_color=2131100214;

    public static int text_color33=2131100215;

    public static int text_color55=2131100216;

    public static int text_color66=2131100217;

    public static int text_color77=2131100218;

    public static int text_color88=2131100219;

    public static int text_color8C=2131100220;

    public static int text_color91=2131100221;

    public static int text_color99=2131100222;

    public static int text_colorA5=2131100223;

    public static int text_colorAA=2131100224;

    public static int text_colorAll=2131100225;

    public static int text_colorBB=2131100226;

    public static int text_colorCC=2131100227;

    public static int text_colorDB=2131100228;

    public static int text_colorFF=2131100229;

    public static int text_colorReply=2131100230;

    public static int text_colorTalk=2131100231;

    public static int text_colorTip=2131100232;

    public static int text_colorUrl=2131100233;

    public static int text_grey99=2131100236;

    public static int text_link=2131100237;

    public static int text_member=2131100239;

    public static int text_price588=2131100240;

    public static int text_price588_btn=2131100241;

    public static int text_red=2131100242;

    public static int text_tag=2131100243;

    public static int white=2131100275;

    public static int white_10=2131100276;

    public static int white_11=2131100277;

    public static int white_30=2131100278;

    public static int white_50=2131100279;

    public static int white_FF=2131100280;

    public static int white_bk=2131100281;

    public static int whitebg=2131100282;

    public static int yellow=2131100374;

    private color() {}
  }

  public static final class dimen {
    public static int dp_0=2131165540;

    public static int dp_0_1=2131165541;

    public static int dp_0_5=2131165542;

    public static int dp_1=2131165543;

    public static int dp_10=2131165544;

    public static int dp_100=2131165545;

    public static int dp_101=2131165546;

    public static int dp_102=2131165547;

    public static int dp_103=2131165548;

    public static int dp_104=2131165549;

    public static int dp_104_5=2131165550;

    public static int dp_105=2131165551;

    public static int dp_106=2131165552;

    public static int dp_107=2131165553;

    public static int dp_108=2131165554;

    public static int dp_109=2131165555;

    public static int dp_11=2131165556;

    public static int dp_110=2131165557;

    public static int dp_111=2131165558;

    public static int dp_112=2131165559;

    public static int dp_113=2131165560;

    public static int dp_114=2131165561;

    public static int dp_115=2131165562;

    public static int dp_116=2131165563;

    public static int dp_117=2131165564;

    public static int dp_118=2131165565;

    public static int dp_119=2131165566;

    public static int dp_12=2131165567;

    public static int dp_120=2131165568;

    public static int dp_121=2131165569;

    public static int dp_122=2131165570;

    public static int dp_123=2131165571;

    public static int dp_124=2131165572;

    public static int dp_125=2131165573;

    public static int dp_126=2131165574;

    public static int dp_127=2131165575;

    public static int dp_128=2131165576;

    public static int dp_129=2131165577;

    public static int dp_13=2131165578;

    public static int dp_130=2131165579;

    public static int dp_131=2131165580;

    public static int dp_132=2131165581;

    public static int dp_133=2131165582;

    public static int dp_134=2131165583;

    public static int dp_134_5=2131165584;

    public static int dp_135=2131165585;

    public static int dp_136=2131165586;

    public static int dp_137=2131165587;

    public static int dp_138=2131165588;

    public static int dp_139=2131165589;

    public static int dp_14=2131165590;

    public static int dp_140=2131165591;

    public static int dp_141=2131165592;

    public static int dp_142=2131165593;

    public static int dp_143=2131165594;

    public static int dp_144=2131165595;

    public static int dp_145=2131165596;

    public static int dp_146=2131165597;

    public static int dp_147=2131165598;

    public static int dp_148=2131165599;

    public static int dp_149=2131165600;

    public static int dp_15=2131165601;

    public static int dp_150=2131165602;

    public static int dp_151=2131165603;

    public static int dp_152=2131165604;

    public static int dp_153=2131165605;

    public static int dp_154=2131165606;

    public static int dp_155=2131165607;

    public static int dp_156=2131165608;

    public static int dp_157=2131165609;

    public static int dp_158=2131165610;

    public static int dp_159=2131165611;

    public static int dp_16=2131165612;

    public static int dp_160=2131165613;

    public static int dp_161=2131165614;

    public static int dp_162=2131165615;

    public static int dp_163=2131165616;

    public static int dp_164=2131165617;

    public static int dp_165=2131165618;

    public static int dp_166=2131165619;

    public static int dp_167=2131165620;

    public static int dp_168=2131165621;

    public static int dp_169=2131165622;

    public static int dp_17=2131165623;

    public static int dp_170=2131165624;

    public static int dp_171=2131165625;

    public static int dp_172=2131165626;

    public static int dp_173=2131165627;

    public static int dp_174=2131165628;

    public static int dp_175=2131165629;

    public static int dp_176=2131165630;

    public static int dp_177=2131165631;

    public static int dp_178=2131165632;

    public static int dp_179=2131165633;

    public static int dp_18=2131165634;

    public static int dp_180=2131165635;

    public static int dp_181=2131165636;

    public static int dp_182=2131165637;

    public static int dp_183=2131165638;

    public static int dp_184=2131165639;

    public static int dp_185=2131165640;

    public static int dp_186=2131165641;

    public static int dp_187=2131165642;

    public static int dp_188=2131165643;

    public static int dp_189=2131165644;

    public static int dp_19=2131165645;

    public static int dp_190=2131165646;

    public static int dp_191=2131165647;

    public static int dp_191_25=2131165648;

    public static int dp_192=2131165649;

    public static int dp_193=2131165650;

    public static int dp_194=2131165651;

    public static int dp_195=2131165652;

    public static int dp_196=2131165653;

    public static int dp_197=2131165654;

    public static int dp_198=2131165655;

    public static int dp_199=2131165656;

    public static int dp_1_2=2131165657;

    public static int dp_1_3=2131165658;

    public static int dp_1_5=2131165659;

    public static int dp_2=2131165660;

    public static int dp_20=2131165661;

    public static int dp_200=2131165662;

    public static int dp_201=2131165663;

    public static int dp_202=2131165664;

    public static int dp_203=2131165665;

    public static int dp_204=2131165666;

    public static int dp_205=2131165667;

    public static int dp_206=2131165668;

    public static int dp_207=2131165669;

    public static int dp_208=2131165670;

    public static int dp_209=2131165671;

    public static int dp_21=2131165672;

    public static int dp_210=2131165673;

    public static int dp_211=2131165674;

    public static int dp_212=2131165675;

    public static int dp_213=2131165676;

    public static int dp_214=2131165677;

    public static int dp_215=2131165678;

    public static int dp_216=2131165679;

    public static int dp_217=2131165680;

    public static int dp_218=2131165681;

    public static int dp_219=2131165682;

    public static int dp_22=2131165683;

    public static int dp_220=2131165684;

    public static int dp_221=2131165685;

    public static int dp_222=2131165686;

    public static int dp_223=2131165687;

    public static int dp_224=2131165688;

    public static int dp_225=2131165689;

    public static int dp_226=2131165690;

    public static int dp_227=2131165691;

    public static int dp_228=2131165692;

    public static int dp_229=2131165693;

    public static int dp_23=2131165694;

    public static int dp_230=2131165695;

    public static int dp_231=2131165696;

    public static int dp_232=2131165697;

    public static int dp_233=2131165698;

    public static int dp_234=2131165699;

    public static int dp_235=2131165700;

    public static int dp_236=2131165701;

    public static int dp_237=2131165702;

    public static int dp_238=2131165703;

    public static int dp_239=2131165704;

    public static int dp_24=2131165705;

    public static int dp_240=2131165706;

    public static int dp_241=2131165707;

    public static int dp_242=2131165708;

    public static int dp_243=2131165709;

    public static int dp_244=2131165710;

    public static int dp_245=2131165711;

    public static int dp_246=2131165712;

    public static int dp_247=2131165713;

    public static int dp_248=2131165714;

    public static int dp_249=2131165715;

    public static int dp_25=2131165716;

    public static int dp_250=2131165717;

    public static int dp_251=2131165718;

    public static int dp_252=2131165719;

    public static int dp_253=2131165720;

    public static int dp_254=2131165721;

    public static int dp_255=2131165722;

    public static int dp_256=2131165723;

    public static int dp_257=2131165724;

    public static int dp_258=2131165725;

    public static int dp_259=2131165726;

    public static int dp_26=2131165727;

    public static int dp_260=2131165728;

    public static int dp_261=2131165729;

    public static int dp_262=2131165730;

    public static int dp_263=2131165731;

    public static int dp_264=2131165732;

    public static int dp_265=2131165733;

    public static int dp_266=2131165734;

    public static int dp_267=2131165735;

    public static int dp_268=2131165736;

    public static int dp_269=2131165737;

    public static int dp_27=2131165738;

    public static int dp_270=2131165739;

    public static int dp_271=2131165740;

    public static int dp_272=2131165741;

    public static int dp_273=2131165742;

    public static int dp_274=2131165743;

    public static int dp_275=2131165744;

    public static int dp_276=2131165745;

    public static int dp_277=2131165746;

    public static int dp_278=2131165747;

    public static int dp_279=2131165748;

    public static int dp_28=2131165749;

    public static int dp_280=2131165750;

    public static int dp_281=2131165751;

    public static int dp_282=2131165752;

    public static int dp_283=2131165753;

    public static int dp_284=2131165754;

    public static int dp_285=2131165755;

    public static int dp_286=2131165756;

    public static int dp_287=2131165757;

    public static int dp_288=2131165758;

    public static int dp_289=2131165759;

    public static int dp_29=2131165760;

    public static int dp_290=2131165761;

    public static int dp_291=2131165762;

    public static int dp_292=2131165763;

    public static int dp_293=2131165764;

    public static int dp_294=2131165765;

    public static int dp_295=2131165766;

    public static int dp_296=2131165767;

    public static int dp_297=2131165768;

    public static int dp_298=2131165769;

    public static int dp_299=2131165770;

    public static int dp_2_5=2131165771;

    public static int dp_3=2131165772;

    public static int dp_30=2131165773;

    public static int dp_300=2131165774;

    public static int dp_301=2131165775;

    public static int dp_302=2131165776;

    public static int dp_303=2131165777;

    public static int dp_304=2131165778;

    public static int dp_305=2131165779;

    public static int dp_306=2131165780;

    public static int dp_307=2131165781;

    public static int dp_308=2131165782;

    public static int dp_309=2131165783;

    public static int dp_31=2131165784;

    public static int dp_310=2131165785;

    public static int dp_311=2131165786;

    public static int dp_312=2131165787;

    public static int dp_313=2131165788;

    public static int dp_314=2131165789;

    public static int dp_315=2131165790;

    public static int dp_316=2131165791;

    public static int dp_317=2131165792;

    public static int dp_318=2131165793;

    public static int dp_319=2131165794;

    public static int dp_32=2131165795;

    public static int dp_320=2131165796;

    public static int dp_321=2131165797;

    public static int dp_322=2131165798;

    public static int dp_323=2131165799;

    public static int dp_324=2131165800;

    public static int dp_325=2131165801;

    public static int dp_326=2131165802;

    public static int dp_327=2131165803;

    public static int dp_328=2131165804;

    public static int dp_329=2131165805;

    public static int dp_33=2131165806;

    public static int dp_330=2131165807;

    public static int dp_331=2131165808;

    public static int dp_332=2131165809;

    public static int dp_333=2131165810;

    public static int dp_334=2131165811;

    public static int dp_335=2131165812;

    public static int dp_336=2131165813;

    public static int dp_337=2131165814;

    public static int dp_338=2131165815;

    public static int dp_339=2131165816;

    public static int dp_34=2131165817;

    public static int dp_340=2131165818;

    public static int dp_341=2131165819;

    public static int dp_342=2131165820;

    public static int dp_343=2131165821;

    public static int dp_344=2131165822;

    public static int dp_345=2131165823;

    public static int dp_346=2131165824;

    public static int dp_347=2131165825;

    public static int dp_348=2131165826;

    public static int dp_349=2131165827;

    public static int dp_35=2131165828;

    public static int dp_350=2131165829;

    public static int dp_351=2131165830;

    public static int dp_352=2131165831;

    public static int dp_353=2131165832;

    public static int dp_354=2131165833;

    public static int dp_355=2131165834;

    public static int dp_356=2131165835;

    public static int dp_357=2131165836;

    public static int dp_358=2131165837;

    public static int dp_359=2131165838;

    public static int dp_36=2131165839;

    public static int dp_360=2131165840;

    public static int dp_365=2131165841;

    public static int dp_37=2131165842;

    public static int dp_370=2131165843;

    public static int dp_38=2131165844;

    public static int dp_39=2131165845;

    public static int dp_3_5=2131165846;

    public static int dp_4=2131165847;

    public static int dp_40=2131165848;

    public static int dp_400=2131165849;

    public static int dp_41=2131165850;

    public static int dp_410=2131165851;

    public static int dp_42=2131165852;

    public static int dp_422=2131165853;

    public static int dp_43=2131165854;

    public static int dp_44=2131165855;

    public static int dp_45=2131165856;

    public static int dp_46=2131165857;

    public static int dp_47=2131165858;

    public static int dp_472=2131165859;

    public static int dp_48=2131165860;

    public static int dp_49=2131165861;

    public static int dp_4_5=2131165862;

    public static int dp_5=2131165863;

    public static int dp_50=2131165864;

    public static int dp_500=2131165865;

    public static int dp_51=2131165866;

    public static int dp_52=2131165867;

    public static int dp_53=2131165868;

    public static int dp_54=2131165869;

    public static int dp_55=2131165870;

    public static int dp_56=2131165871;

    public static int dp_57=2131165872;

    public static int dp_58=2131165873;

    public static int dp_59=2131165874;

    public static int dp_6=2131165875;

    public static int dp_60=2131165876;

    public static int dp_600=2131165877;

    public static int dp_61=2131165878;

    public static int dp_62=2131165879;

    public static int dp_63=2131165880;

    public static int dp_64=2131165881;

    public static int dp_640=2131165882;

    public static int dp_65=2131165883;

    public static int dp_66=2131165884;

    public static int dp_67=2131165885;

    public static int dp_68=2131165886;

    public static int dp_69=2131165887;

    public static int dp_7=2131165888;

    public static int dp_70=2131165889;

    public static int dp_71=2131165890;

    public static int dp_72=2131165891;

    public static int dp_720=2131165892;

    public static int dp_73=2131165893;

    public static int dp_74=2131165894;

    public static int dp_75=2131165895;

    public static int dp_76=2131165896;

    public static int dp_77=2131165897;

    public static int dp_78=2131165898;

    public static int dp_79=2131165899;

    public static int dp_7_5=2131165900;

    public static int dp_8=2131165901;

    public static int dp_80=2131165902;

    public static int dp_81=2131165903;

    public static int dp_82=2131165904;

    public static int dp_83=2131165905;

    public static int dp_84=2131165906;

    public static int dp_85=2131165907;

    public static int dp_86=2131165908;

    public static int dp_87=2131165909;

    public static int dp_88=2131165910;

    public static int dp_89=2131165911;

    public static int dp_9=2131165912;

    public static int dp_90=2131165913;

    public static int dp_91=2131165914;

    public static int dp_92=2131165915;

    public static int dp_93=2131165916;

    public static int dp_94=2131165917;

    public static int dp_95=2131165918;

    public static int dp_96=2131165919;

    public static int dp_97=2131165920;

    public static int dp_98=2131165921;

    public static int dp_99=2131165922;

    public static int dp_m_1=2131165923;

    public static int dp_m_10=2131165924;

    public static int dp_m_12=2131165925;

    public static int dp_m_2=2131165926;

    public static int dp_m_20=2131165927;

    public static int dp_m_30=2131165928;

    public static int dp_m_5=2131165929;

    public static int dp_m_60=2131165930;

    public static int dp_m_8=2131165931;

    public static int listview_album_art=2131165988;

    public static int listview_album_margin=2131165989;

    public static int listview_item_height=2131165990;

    public static int listview_items_padding_gp_top=2131165991;

    public static int listview_items_padding_left_right=2131165992;

    public static int listview_items_padding_left_top=2131165993;

    public static int listview_items_padding_right=2131165994;

    public static int listview_items_padding_small_top=2131165995;

    public static int listview_items_padding_top_bottom=2131165996;

    public static int listview_peak_meter_one_padding_right=2131165997;

    public static int listview_peak_meter_two_padding_right=2131165998;

    public static int sp_10=2131166298;

    public static int sp_11=2131166299;

    public static int sp_12=2131166300;

    public static int sp_13=2131166301;

    public static int sp_14=2131166302;

    public static int sp_15=2131166303;

    public static int sp_16=2131166304;

    public static int sp_17=2131166305;

    public static int sp_18=2131166306;

    public static int sp_19=2131166307;

    public static int sp_20=2131166308;

    public static int sp_21=2131166309;

    public static int sp_22=2131166310;

    public static int sp_23=2131166311;

    public static int sp_24=2131166312;

    public static int sp_25=2131166313;

    public static int sp_28=2131166314;

    public static int sp_30=2131166315;

    public static int sp_32=2131166316;

    public static int sp_34=2131166317;

    public static int sp_36=2131166318;

    public static int sp_38=2131166319;

    public static int sp_40=2131166320;

    public static int sp_42=2131166321;

    public static int sp_48=2131166322;

    public static int sp_6=2131166323;

    public static int sp_7=2131166324;

    public static int sp_8=2131166325;

    public static int sp_9=2131166326;

    public static int text_size_extra_micro=2131166351;

    public static int text_size_large=2131166352;

    public static int text_size_medium=2131166353;

    public static int text_size_micro=2131166354;

    public static int text_size_small=2131166355;

    private dimen() {}
  }

  public static final class drawable {
    public static int bg_black_circular_4=2131230825;

    public static int bg_voice_popup=2131230834;

    public static int chat_bubble_left=2131230907;

    public static int chat_bubble_right=2131230908;

    public static int corner_voice_style=2131230931;

    public static int douyin_yixi_video_seek_progress=2131230949;

    public static int ic_search_text_small=2131231286;

    public static int ic_vector_back=2131231294;

    public static int ic_vector_back_white=2131231296;

    public static int ic_volume_1=2131231317;

    public static int ic_volume_2=2131231318;

    public static int ic_volume_3=2131231319;

    public static int ic_volume_4=2131231320;

    public static int ic_volume_5=2131231321;

    public static int ic_volume_6=2131231322;

    public static int ic_volume_7=2131231323;

    public static int ic_volume_8=2131231324;

    public static int ic_volume_cancel=2131231325;

    public static int ic_volume_wraning=2131231326;

    public static int ic_yixi_text_small=2131231333;

    public static int ripple_bg=2131231644;

    public static int select_cursor=2131231652;

    public static int shape_bg_white_20=2131231667;

    public static int shape_bg_white_top_r20=2131231668;

    public static int shape_bind=2131231669;

    public static int shape_blackf5_4=2131231674;

    public static int shape_coloraccent_8=2131231677;

    public static int shape_fbtab_2=2131231688;

    public static int shape_fbtag_20=2131231689;

    public static int shape_fbtag_4=2131231690;

    public static int shape_liuyan=2131231700;

    public static int shape_member=2131231704;

    public static int shape_search=2131231857;

    public static int shape_search_speaker=2131231859;

    public static int shape_text_btn=2131231865;

    public static int shape_text_btn_14=2131231866;

    public static int shape_text_btn_31=2131231867;

    public static int shape_text_btn_da=2131231868;

    public static int shape_text_btn_da_10=2131231869;

    public static int shape_text_btn_disable=2131231870;

    public static int shape_text_btn_invalid=2131231871;

    public static int shape_text_btn_nosee=2131231872;

    public static int shape_text_btn_offline=2131231873;

    public static int shape_text_btn_red=2131231874;

    public static int shape_text_btn_red2=2131231875;

    public static int shape_text_btn_red4=2131231876;

    public static int shape_text_btn_red4_50=2131231877;

    public static int shape_text_btn_red_31=2131231878;

    public static int shape_text_btn_see=2131231879;

    public static int shape_text_btn_select_no=2131231880;

    public static int shape_text_btn_select_yes=2131231881;

    public static int shape_text_btn_selected=2131231882;

    public static int shape_text_btn_squareadd=2131231883;

    public static int shape_text_notify_14=2131231885;

    public static int shape_text_play=2131231886;

    public static int shape_white_4=2131231897;

    public static int splash_bg=2131231898;

    public static int toast=2131231915;

    public static int yixi_video_progress=2131232099;

    public static int yixi_video_progress_2=2131232100;

    public static int yixi_video_seek_progress=2131232101;

    private drawable() {}
  }

  public static final class id {
    public static int actionParent=2131361880;

    public static int cancel_btn=2131362026;

    public static int clMember=2131362134;

    public static int confirm_btn=2131362158;

    public static int contentTextView=2131362167;

    public static int cookie=2131362175;

    public static int img_content=2131362428;

    public static int ivBack=2131362461;

    public static int ivCollect=2131362482;

    public static int ivLeft=2131362517;

    public static int ivMore=2131362536;

    public static int ivRight=2131362557;

    public static int ivSearch=2131362563;

    public static int ivShare=2131362573;

    public static int iv_icon=2131362614;

    public static int layout_content_parent=2131362629;

    public static int left=2131362633;

    public static int line1=2131362642;

    public static int lineBtn=2131362644;

    public static int ll_empty=2131362909;

    public static int ll_error=2131362910;

    public static int ll_line1=2131362911;

    public static int ll_loading=2131362912;

    public static int message=2131362982;

    public static int rc_audio_state_image=2131363201;

    public static int rc_audio_state_text=2131363202;

    public static int rc_audio_timer=2131363203;

    public static int right=2131363218;

    public static int statusBarView=2131363437;

    public static int textView1=2131363503;

    public static int title=2131363519;

    public static int toolbar=2131363531;

    public static int top_bar=2131363538;

    public static int topbar=2131363548;

    public static int tvBuyMember=2131363650;

    public static int tvContent=2131363697;

    public static int tvEdit=2131363720;

    public static int tvTitle=2131364009;

    public static int tv_assert_title=2131364095;

    public static int tv_cancel=2131364099;

    public static int tv_content=2131364105;

    public static int tv_empty=2131364113;

    public static int tv_info=2131364120;

    public static int tv_message=2131364128;

    public static int tv_ok=2131364132;

    public static int tv_tip=2131364146;

    public static int tv_title=2131364148;

    public static int viewBack=2131364243;

    public static int viewRight=2131364268;

    public static int viewText=2131364293;

    public static int viewTitle=2131364294;

    private id() {}
  }

  public static final class layout {
    public static int audio_popup_wi_vo=2131558560;

    public static int base_layout_empty=2131558561;

    public static int base_layout_error=2131558562;

    public static int base_layout_loading=2131558563;

    public static int conversation_item_image_send=2131558584;

    public static int conversation_item_text_receive=2131558585;

    public static int conversation_item_text_send=2131558586;

    public static int conversation_item_tip=2131558587;

    public static int dialog_assert_layout=2131558606;

    public static int layout_cookie=2131558733;

    public static int layout_custom_dialog=2131558734;

    public static int layout_notify=2131558931;

    public static int layout_toast=2131558994;

    public static int layout_toolbar_speaker=2131558998;

    public static int statusview=2131559202;

    public static int toast=2131559225;

    public static int top_bar=2131559226;

    public static int view_toolbar=2131559251;

    public static int view_toolbar_admin=2131559252;

    public static int view_toolbar_bgdef=2131559253;

    public static int view_toolbar_collect=2131559255;

    public static int view_toolbar_douyin=2131559256;

    public static int view_toolbar_ex=2131559257;

    public static int view_toolbar_ex2=2131559258;

    public static int view_toolbar_ex3=2131559259;

    public static int view_toolbar_ex4=2131559260;

    public static int view_toolbar_ex5=2131559261;

    public static int view_toolbar_home=2131559262;

    public static int view_toolbar_member=2131559263;

    public static int view_toolbar_search=2131559264;

    public static int view_toolbar_wanxiang=2131559266;

    public static int view_toolbar_wx=2131559267;

    private layout() {}
  }

  public static final class mipmap {
    public static int bg=2131689472;

    public static int ic_back=2131689481;

    public static int ic_back_w=2131689482;

    public static int ic_empty=2131689491;

    public static int icon_camera=2131689560;

    public static int icon_camera_pic=2131689561;

    public static int icon_check=2131689562;

    public static int icon_common_share_w=2131689595;

    public static int icon_common_star_w=2131689598;

    public static int icon_edit_info=2131689619;

    public static int icon_edit_liuyan=2131689620;

    public static int icon_goback_black=2131689629;

    public static int icon_goback_white=2131689630;

    public static int icon_liuyan_collect=2131689652;

    public static int icon_liuyan_collect_red=2131689653;

    public static int icon_liuyan_download=2131689654;

    public static int icon_liuyan_share=2131689655;

    public static int icon_logo=2131689660;

    public static int icon_more_horization=2131689692;

    public static int icon_more_horization_black=2131689693;

    public static int icon_more_horization_white=2131689694;

    public static int icon_more_member=2131689695;

    public static int icon_news_notify=2131689702;

    public static int icon_play_down=2131689733;

    public static int icon_play_hassee=2131689734;

    public static int icon_play_share=2131689736;

    public static int icon_play_star=2131689737;

    public static int icon_quote_left=2131689749;

    public static int icon_quote_right=2131689750;

    public static int icon_reddot=2131689756;

    public static int icon_redpoint_5=2131689757;

    public static int icon_search=2131689767;

    public static int icon_search_ex=2131689768;

    public static int icon_search_red=2131689769;

    public static int icon_share_black=2131689774;

    public static int icon_share_dy=2131689775;

    public static int icon_share_link=2131689777;

    public static int icon_share_more2=2131689781;

    public static int icon_share_qq2=2131689787;

    public static int icon_share_save=2131689789;

    public static int icon_share_speaker=2131689790;

    public static int icon_share_weibo2=2131689792;

    public static int icon_share_weixin2=2131689795;

    public static int icon_share_white=2131689796;

    public static int icon_share_wx_friend2=2131689800;

    public static int icon_slogn=2131689802;

    public static int icon_xcircle=2131689865;

    public static int icon_yixi_text_logo=2131689873;

    public static int icon_yixilogo_rect=2131689875;

    public static int icon_yixilogo_round=2131689876;

    public static int image_square_bg1=2131689968;

    public static int image_square_bg2=2131689969;

    public static int image_yixi_empty=2131689992;

    public static int image_yixi_text_bk=2131690005;

    public static int image_yixi_textsmall_bk=2131690007;

    private mipmap() {}
  }

  public static final class string {
    public static int app_name=2131951672;

    private string() {}
  }

  public static final class style {
    public static int AppTheme=2132017163;

    public static int AppWelcome=2132017171;

    public static int DialogFullScreenTheme=2132017432;

    public static int DialogTheme=2132017433;

    public static int FullScreenTheme=2132017478;

    public static int MyEditText=2132017516;

    public static int Theme_ActivityDialogStyle=2132017772;

    public static int Theme_AppCompat_Empty=2132017786;

    public static int Toolbar=2132017912;

    public static int dialog_animation=2132018170;

    public static int textview_15sp_style=2132018174;

    public static int wrap_content_style=2132018181;

    private style() {}
  }

  public static final class styleable {
    public static int[] BubbleImageView;

    public static int BubbleImageView_bubble_angle=0;

    public static int BubbleImageView_bubble_arrowHeight=1;

    public static int BubbleImageView_bubble_arrowLocation=2;

    public static int BubbleImageView_bubble_arrowOffset=3;

    public static int BubbleImageView_bubble_arrowTop=4;

    public static int BubbleImageView_bubble_arrowWidth=5;

    public static int BubbleImageView_bubble_showArrow=6;

    public static int BubbleImageView_bubble_showShadow=7;

    public static int BubbleImageView_bubble_showText=8;

    public static int[] CookieBar;

    public static int CookieBar_cookieActionColor=0;

    public static int CookieBar_cookieBackgroundColor=1;

    public static int CookieBar_cookieMessageColor=2;

    public static int CookieBar_cookieTitleColor=3;

    static {
      BubbleImageView = new int[] {
        2130968862, 2130968863, 2130968864, 2130968865,
        2130968866, 2130968867, 2130968868, 2130968869,
        2130968870
      };
      CookieBar = new int[] {
        2130969172, 2130969173, 2130969174, 2130969175
      };
    }

    private styleable() {}
  }

  public static final class xml {
    public static int network_security_config=2132148225;

    private xml() {}
  }
}
