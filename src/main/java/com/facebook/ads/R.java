package com.facebook.ads;

public final class R {
    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2131034112;
    }

    public static final class color {
        public static final int common_google_signin_btn_text_dark = 2131099706;
        public static final int common_google_signin_btn_text_dark_default = 2131099707;
        public static final int common_google_signin_btn_text_dark_disabled = 2131099708;
        public static final int common_google_signin_btn_text_dark_focused = 2131099709;
        public static final int common_google_signin_btn_text_dark_pressed = 2131099710;
        public static final int common_google_signin_btn_text_light = 2131099711;
        public static final int common_google_signin_btn_text_light_default = 2131099712;
        public static final int common_google_signin_btn_text_light_disabled = 2131099713;
        public static final int common_google_signin_btn_text_light_focused = 2131099714;
        public static final int common_google_signin_btn_text_light_pressed = 2131099715;
        public static final int notification_action_color_filter = 2131099753;
        public static final int notification_icon_bg_color = 2131099754;
        public static final int notification_material_background_media_default_color = 2131099755;
        public static final int primary_text_default_material_dark = 2131099761;
        public static final int ripple_material_light = 2131099769;
        public static final int secondary_text_default_material_dark = 2131099770;
        public static final int secondary_text_default_material_light = 2131099771;
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131165269;
        public static final int compat_button_inset_vertical_material = 2131165270;
        public static final int compat_button_padding_horizontal_material = 2131165271;
        public static final int compat_button_padding_vertical_material = 2131165272;
        public static final int compat_control_corner_material = 2131165273;
        public static final int fastscroll_default_thickness = 2131165319;
        public static final int fastscroll_margin = 2131165320;
        public static final int fastscroll_minimum_range = 2131165321;
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131165329;
        public static final int item_touch_helper_swipe_escape_max_velocity = 2131165330;
        public static final int item_touch_helper_swipe_escape_velocity = 2131165331;
        public static final int notification_action_icon_size = 2131165332;
        public static final int notification_action_text_size = 2131165333;
        public static final int notification_big_circle_margin = 2131165334;
        public static final int notification_content_margin_start = 2131165335;
        public static final int notification_large_icon_height = 2131165336;
        public static final int notification_large_icon_width = 2131165337;
        public static final int notification_main_column_padding_top = 2131165338;
        public static final int notification_media_narrow_margin = 2131165339;
        public static final int notification_right_icon_size = 2131165340;
        public static final int notification_right_side_padding_top = 2131165341;
        public static final int notification_small_icon_background_padding = 2131165342;
        public static final int notification_small_icon_size_as_large = 2131165343;
        public static final int notification_subtext_size = 2131165344;
        public static final int notification_top_pad = 2131165345;
        public static final int notification_top_pad_large_text = 2131165346;
    }

    public static final class drawable {
        public static final int common_full_open_on_phone = 2131230823;
        public static final int common_google_signin_btn_icon_dark = 2131230824;
        public static final int common_google_signin_btn_icon_dark_focused = 2131230825;
        public static final int common_google_signin_btn_icon_dark_normal = 2131230826;
        public static final int common_google_signin_btn_icon_light = 2131230829;
        public static final int common_google_signin_btn_icon_light_focused = 2131230830;
        public static final int common_google_signin_btn_icon_light_normal = 2131230831;
        public static final int common_google_signin_btn_text_dark = 2131230833;
        public static final int common_google_signin_btn_text_dark_focused = 2131230834;
        public static final int common_google_signin_btn_text_dark_normal = 2131230835;
        public static final int common_google_signin_btn_text_light = 2131230838;
        public static final int common_google_signin_btn_text_light_focused = 2131230839;
        public static final int common_google_signin_btn_text_light_normal = 2131230840;
        public static final int notification_action_background = 2131230891;
        public static final int notification_bg = 2131230892;
        public static final int notification_bg_low = 2131230893;
        public static final int notification_bg_low_normal = 2131230894;
        public static final int notification_bg_low_pressed = 2131230895;
        public static final int notification_bg_normal = 2131230896;
        public static final int notification_bg_normal_pressed = 2131230897;
        public static final int notification_icon_background = 2131230898;
        public static final int notification_template_icon_bg = 2131230899;
        public static final int notification_template_icon_low_bg = 2131230900;
        public static final int notification_tile_bg = 2131230901;
        public static final int notify_panel_notification_icon_bg = 2131230902;
    }

    public static final class id {
        public static final int action0 = 2131296274;
        public static final int action_container = 2131296282;
        public static final int action_divider = 2131296284;
        public static final int action_image = 2131296285;
        public static final int action_text = 2131296291;
        public static final int actions = 2131296292;
        public static final int adjust_height = 2131296298;
        public static final int adjust_width = 2131296299;
        public static final int async = 2131296313;
        public static final int auto = 2131296314;
        public static final int blocking = 2131296317;
        public static final int cancel_action = 2131296333;
        public static final int center = 2131296334;
        public static final int chronometer = 2131296341;
        public static final int dark = 2131296371;
        public static final int end_padder = 2131296386;
        public static final int forever = 2131296399;
        public static final int icon = 2131296408;
        public static final int icon_group = 2131296409;
        public static final int icon_only = 2131296410;
        public static final int info = 2131296428;
        public static final int italic = 2131296429;
        public static final int item_touch_helper_previous_elevation = 2131296431;
        public static final int light = 2131296446;
        public static final int line1 = 2131296447;
        public static final int line3 = 2131296448;
        public static final int media_actions = 2131296459;
        public static final int none = 2131296478;
        public static final int normal = 2131296479;
        public static final int notification_background = 2131296480;
        public static final int notification_main_column = 2131296481;
        public static final int notification_main_column_container = 2131296482;
        public static final int radio = 2131296494;
        public static final int right_icon = 2131296499;
        public static final int right_side = 2131296500;
        public static final int standard = 2131296551;
        public static final int status_bar_latest_event_content = 2131296553;
        public static final int text = 2131296568;
        public static final int text2 = 2131296569;
        public static final int time = 2131296582;
        public static final int title = 2131296583;
        public static final int toolbar = 2131296587;
        public static final int wide = 2131296643;
        public static final int wrap_content = 2131296646;
    }

    public static final class integer {
        public static final int cancel_button_image_alpha = 2131361798;
        public static final int google_play_services_version = 2131361805;
        public static final int status_bar_notification_info_maxnum = 2131361808;
    }

    public static final class layout {
        public static final int notification_action = 2131427405;
        public static final int notification_action_tombstone = 2131427406;
        public static final int notification_media_action = 2131427407;
        public static final int notification_media_cancel_action = 2131427408;
        public static final int notification_template_big_media = 2131427409;
        public static final int notification_template_big_media_custom = 2131427410;
        public static final int notification_template_big_media_narrow = 2131427411;
        public static final int notification_template_big_media_narrow_custom = 2131427412;
        public static final int notification_template_custom_big = 2131427413;
        public static final int notification_template_icon_group = 2131427414;
        public static final int notification_template_lines_media = 2131427415;
        public static final int notification_template_media = 2131427416;
        public static final int notification_template_media_custom = 2131427417;
        public static final int notification_template_part_chronometer = 2131427418;
        public static final int notification_template_part_time = 2131427419;
    }

    public static final class string {
        public static final int accept = 2131558439;
        public static final int common_google_play_services_enable_button = 2131558458;
        public static final int common_google_play_services_enable_text = 2131558459;
        public static final int common_google_play_services_enable_title = 2131558460;
        public static final int common_google_play_services_install_button = 2131558461;
        public static final int common_google_play_services_install_text = 2131558462;
        public static final int common_google_play_services_install_title = 2131558463;
        public static final int common_google_play_services_notification_ticker = 2131558464;
        public static final int common_google_play_services_unknown_issue = 2131558465;
        public static final int common_google_play_services_unsupported_text = 2131558466;
        public static final int common_google_play_services_update_button = 2131558467;
        public static final int common_google_play_services_update_text = 2131558468;
        public static final int common_google_play_services_update_title = 2131558469;
        public static final int common_google_play_services_updating_text = 2131558470;
        public static final int common_google_play_services_wear_update_text = 2131558471;
        public static final int common_open_on_phone = 2131558472;
        public static final int common_signin_button_text = 2131558473;
        public static final int common_signin_button_text_long = 2131558474;
        public static final int create_calendar_message = 2131558475;
        public static final int create_calendar_title = 2131558476;
        public static final int debug_menu_ad_information = 2131558479;
        public static final int debug_menu_creative_preview = 2131558480;
        public static final int debug_menu_title = 2131558481;
        public static final int debug_menu_troubleshooting = 2131558482;
        public static final int decline = 2131558483;
        public static final int status_bar_notification_info_overflow = 2131558517;
        public static final int store_picture_message = 2131558518;
        public static final int store_picture_title = 2131558519;
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131624185;
        public static final int TextAppearance_Compat_Notification_Info = 2131624186;
        public static final int TextAppearance_Compat_Notification_Info_Media = 2131624187;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131624188;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 2131624189;
        public static final int TextAppearance_Compat_Notification_Media = 2131624190;
        public static final int TextAppearance_Compat_Notification_Time = 2131624191;
        public static final int TextAppearance_Compat_Notification_Time_Media = 2131624192;
        public static final int TextAppearance_Compat_Notification_Title = 2131624193;
        public static final int TextAppearance_Compat_Notification_Title_Media = 2131624194;
        public static final int Theme_IAPTheme = 2131624232;
        public static final int Widget_Compat_NotificationActionContainer = 2131624312;
        public static final int Widget_Compat_NotificationActionText = 2131624313;
    }

    public static final class styleable {
        public static final int[] AdsAttrs = new int[]{2130968617, 2130968618, 2130968619};
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;
        public static final int[] FontFamily = new int[]{2130968765, 2130968766, 2130968767, 2130968768, 2130968769, 2130968770};
        public static final int[] FontFamilyFont = new int[]{16844082, 16844083, 16844095, 2130968763, 2130968771, 2130968772};
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_font = 3;
        public static final int FontFamilyFont_fontStyle = 4;
        public static final int FontFamilyFont_fontWeight = 5;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int[] LoadingImageView = new int[]{2130968686, 2130968788, 2130968789};
        public static final int LoadingImageView_circleCrop = 0;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 2;
        public static final int[] RecyclerView = new int[]{16842948, 16842993, 2130968758, 2130968759, 2130968760, 2130968761, 2130968762, 2130968803, 2130968913, 2130968961, 2130968967};
        public static final int RecyclerView_android_descendantFocusability = 1;
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_fastScrollEnabled = 2;
        public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 3;
        public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 4;
        public static final int RecyclerView_fastScrollVerticalThumbDrawable = 5;
        public static final int RecyclerView_fastScrollVerticalTrackDrawable = 6;
        public static final int RecyclerView_layoutManager = 7;
        public static final int RecyclerView_reverseLayout = 8;
        public static final int RecyclerView_spanCount = 9;
        public static final int RecyclerView_stackFromEnd = 10;
        public static final int[] SignInButton = new int[]{2130968672, 2130968704, 2130968945};
        public static final int SignInButton_buttonSize = 0;
        public static final int SignInButton_colorScheme = 1;
        public static final int SignInButton_scopeUris = 2;
    }

    public static final class attr {
        public static final int adSize = 2130968617;
        public static final int adSizes = 2130968618;
        public static final int adUnitId = 2130968619;
        public static final int buttonSize = 2130968672;
        public static final int circleCrop = 2130968686;
        public static final int colorScheme = 2130968704;
        public static final int fastScrollEnabled = 2130968758;
        public static final int fastScrollHorizontalThumbDrawable = 2130968759;
        public static final int fastScrollHorizontalTrackDrawable = 2130968760;
        public static final int fastScrollVerticalThumbDrawable = 2130968761;
        public static final int fastScrollVerticalTrackDrawable = 2130968762;
        public static final int font = 2130968763;
        public static final int fontProviderAuthority = 2130968765;
        public static final int fontProviderCerts = 2130968766;
        public static final int fontProviderFetchStrategy = 2130968767;
        public static final int fontProviderFetchTimeout = 2130968768;
        public static final int fontProviderPackage = 2130968769;
        public static final int fontProviderQuery = 2130968770;
        public static final int fontStyle = 2130968771;
        public static final int fontWeight = 2130968772;
        public static final int imageAspectRatio = 2130968788;
        public static final int imageAspectRatioAdjust = 2130968789;
        public static final int layoutManager = 2130968803;
        public static final int reverseLayout = 2130968913;
        public static final int scopeUris = 2130968945;
        public static final int spanCount = 2130968961;
        public static final int stackFromEnd = 2130968967;
    }
}
