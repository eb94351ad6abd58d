package com.selnoVio.vigameloader;

public final class R {

    private R() {
    }

    public static final class color {
        public static final int about_gray = 2131034136;
        public static final int black = 2131034143;
        public static final int bottom_nav_text = 2131034144;
        public static final int btn_text_blue = 2131034151;
        public static final int btn_text_gray = 2131034152;
        public static final int buy_color = 2131034155;
        public static final int buy_text = 2131034156;
        public static final int cache_color_hint = 2131034157;
        public static final int colorAccent = 2131034158;
        public static final int colorPressed = 2131034159;
        public static final int colorPrimary = 2131034160;
        public static final int colorPrimaryDark = 2131034161;
        public static final int color_selector = 2131034162;
        public static final int default_circle_indicator_fill_color = 2131034164;
        public static final int default_circle_indicator_stroke_color = 2131034165;
        public static final int default_title_indicator_footer_color = 2131034166;
        public static final int default_title_indicator_selected_color = 2131034167;
        public static final int default_title_indicator_text_color = 2131034168;
        public static final int detail_bg = 2131034170;
        public static final int detail_image_bg = 2131034171;
        public static final int dialog_btn_blue = 2131034172;
        public static final int dialog_btn_pressed_blue = 2131034173;
        public static final int diliver_color = 2131034174;
        public static final int disable_color = 2131034179;
        public static final int frame_background_color = 2131034184;
        public static final int history_version_btn_text_color = 2131034187;
        public static final int network_check = 2131034228;
        public static final int network_connect = 2131034229;
        public static final int no_data_link = 2131034230;
        public static final int payresult_title = 2131034234;
        public static final int payresult_youhui = 2131034235;
        public static final int progress_color = 2131034245;
        public static final int recommend_color = 2131034246;
        public static final int resource_item_other_color = 2131034247;
        public static final int resource_item_other_selected_color = 2131034248;
        public static final int resource_item_title_color = 2131034249;
        public static final int resource_item_title_selected_color = 2131034250;
        public static final int search_title_color = 2131034253;
        public static final int second_title_color = 2131034254;
        public static final int slide_gallery_divider_bg = 2131034259;
        public static final int state_blue_color = 2131034260;
        public static final int state_green_color = 2131034261;
        public static final int state_orange_color = 2131034262;
        public static final int telephone_color = 2131034269;
        public static final int ten_color = 2131034270;
        public static final int text_color_selector = 2131034271;
        public static final int text_small = 2131034272;
        public static final int title_color = 2131034273;
        public static final int topic_des_color = 2131034276;
        public static final int topic_des_color_bg = 2131034277;
        public static final int topic_des_text = 2131034278;
        public static final int translucent = 2131034279;
        public static final int transparent_background = 2131034280;
        public static final int uninstall_text_color = 2131034347;
        public static final int upgrade_bottom_bg = 2131034348;
        public static final int upgrade_state = 2131034349;
        public static final int upgrade_text = 2131034350;
        public static final int weixin_color = 2131034351;
        public static final int white = 2131034352;

        private color() {
        }
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131099726;
        public static final int activity_vertical_margin = 2131099727;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int abc_ic_ab_back_mtrl_am_alpha = 2131165206;
        public static final int background_protocol_activity = 2131165288;
        public static final int btn_bg_cancel = 2131165291;
        public static final int btn_bg_cancel_nomal = 2131165292;
        public static final int btn_bg_cancel_press = 2131165293;
        public static final int btn_bg_material_negative = 2131165294;
        public static final int btn_bg_material_positive = 2131165295;
        public static final int btn_bg_ok = 2131165296;
        public static final int btn_bg_ok_nomal = 2131165297;
        public static final int btn_bg_ok_press = 2131165298;
        public static final int community_down = 2131165312;
        public static final int community_up = 2131165313;
        public static final int dialog_background = 2131165314;
        public static final int dialog_close = 2131165315;
        public static final int dialog_hint = 2131165316;
        public static final int ic_album = 2131165353;
        public static final int ic_back = 2131165354;
        public static final int ic_checked = 2131165355;
        public static final int ic_default_image = 2131165356;
        public static final int ic_folder_selected = 2131165357;
        public static final int ic_take_photo = 2131165359;
        public static final int ic_uncheck = 2131165360;
        public static final int pill_background = 2131165474;
        public static final int protocol_icon = 2131165478;
        public static final int raiders_down = 2131165479;
        public static final int raiders_up = 2131165480;
        public static final int scrollbar_gray = 2131165486;
        public static final int service_down = 2131165487;
        public static final int service_up = 2131165488;
        public static final int shap_permission = 2131165489;
        public static final int shap_permission2 = 2131165490;
        public static final int top_back = 2131165496;
        public static final int top_background = 2131165497;
        public static final int top_close = 2131165498;
        public static final int wb_english_permission_open = 2131165637;
        public static final int wb_permission_bottom = 2131165642;
        public static final int wb_permission_close = 2131165643;
        public static final int wb_permission_goopen = 2131165644;
        public static final int wb_permission_item = 2131165645;
        public static final int wb_permission_location = 2131165646;
        public static final int wb_permission_open = 2131165647;
        public static final int wb_permission_phone = 2131165648;
        public static final int wb_permission_radio1 = 2131165649;
        public static final int wb_permission_radio2 = 2131165650;
        public static final int wb_permission_sdcard = 2131165651;

        private drawable() {
        }
    }

    public static final class id {
        public static final int btn_close = 2131230815;
        public static final int btn_confirm = 2131230816;
        public static final int btn_negative = 2131230817;
        public static final int btn_positive = 2131230818;
        public static final int dialog_close = 2131230844;
        public static final int dialog_message = 2131230846;
        public static final int img_to_open = 2131230879;
        public static final int layout2_location = 2131230891;
        public static final int layout2_phone = 2131230892;
        public static final int layout2_storage = 2131230893;
        public static final int layout_location = 2131230894;
        public static final int layout_phone = 2131230895;
        public static final int layout_storage = 2131230896;
        public static final int prorocol_container = 2131231038;
        public static final int protocol_cannel = 2131231039;
        public static final int protocol_close = 2131231040;
        public static final int protocol_ok = 2131231041;
        public static final int tag_first = 2131231089;
        public static final int textView = 2131231100;
        public static final int tv_path = 2131231331;
        public static final int tv_permission_location = 2131231333;
        public static final int tv_permission_phone = 2131231334;
        public static final int tv_permission_storage = 2131231335;
        public static final int vigame_splash_bg = 2131231350;
        public static final int vigame_splash_copyright = 2131231351;
        public static final int vigame_splash_health_msg1 = 2131231352;
        public static final int vigame_splash_health_msg2 = 2131231353;
        public static final int vigame_splash_health_title = 2131231354;
        public static final int vigame_splash_publication = 2131231355;
        public static final int vigame_splash_registeredNum = 2131231356;
        public static final int vigame_splash_tip = 2131231357;
        public static final int wb_protocol_content_1 = 2131231363;
        public static final int wb_protocol_content_2 = 2131231364;
        public static final int wb_protocol_content_3 = 2131231365;
        public static final int wb_protocol_permission_1 = 2131231366;
        public static final int wb_protocol_permission_2 = 2131231367;
        public static final int wb_protocol_permission_3 = 2131231368;
        public static final int wb_protocol_tv_title = 2131231369;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_permission = 2131427356;
        public static final int activity_permission2 = 2131427357;
        public static final int activity_permission2_english = 2131427358;
        public static final int activity_wb_protocol_dialog = 2131427359;
        public static final int dialog_layout = 2131427364;
        public static final int vigame_splash_layout = 2131427514;

        private layout() {
        }
    }

    public static final class string {
        public static final int agree = 2131558427;
        public static final int cancel_dialog_msg = 2131558429;
        public static final int decline = 2131558430;
        public static final int permission_imei_imsi = 2131558521;
        public static final int permission_introduce = 2131558522;
        public static final int permission_introduce2 = 2131558523;
        public static final int permission_location = 2131558524;
        public static final int permission_location2 = 2131558525;
        public static final int permission_location_introduce = 2131558526;
        public static final int permission_phone = 2131558527;
        public static final int permission_setting_path = 2131558528;
        public static final int permission_storage = 2131558529;
        public static final int permission_storage2 = 2131558530;
        public static final int permission_storage_introduce = 2131558531;
        public static final int permission_storage_location = 2131558532;
        public static final int protocol_bottom = 2131558533;
        public static final int protocol_content_1 = 2131558534;
        public static final int protocol_content_2 = 2131558535;
        public static final int protocol_content_3 = 2131558536;
        public static final int protocol_permission_1 = 2131558537;
        public static final int protocol_permission_2 = 2131558538;
        public static final int protocol_permission_3 = 2131558539;
        public static final int protocol_permission_4 = 2131558540;
        public static final int protocol_permission_5 = 2131558541;
        public static final int protocol_permission_6 = 2131558542;
        public static final int protocol_title = 2131558543;
        public static final int vigame_health_msg1 = 2131558653;
        public static final int vigame_health_msg2 = 2131558654;
        public static final int vigame_health_title = 2131558655;

        private string() {
        }
    }

    public static final class style {
        public static final int ActivityDialogStyle = 2131623936;
        public static final int AppTheme = 2131623943;
        public static final int BaseAppTheme = 2131624101;
        public static final int DialogButtonNegative = 2131624106;
        public static final int DialogButtonPositive = 2131624107;
        public static final int SelTheme = 2131624146;
        public static final int WbPermissionDialog = 2131624240;
        public static final int dialog = 2131624318;

        private style() {
        }
    }

    public static final class xml {
        public static final int network_security_config = 2131755013;

        private xml() {
        }
    }
}
