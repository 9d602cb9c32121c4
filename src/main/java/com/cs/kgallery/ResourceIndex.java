/*
 * Maps fixed names to fixed integer values, grouped into four nested holder classes labelled
 * strings, layouts, ids and drawables; there are no methods, no mutable state and no call order to
 * keep. Each constant is a public static final int set from a literal, so it is a compile-time
 * constant that other code reads by qualified name, for example
 * ResourceIndex.StringResources.app_name. Within each nested class the names appear in ascending
 * character-code order and the values strictly increase with them, often by one but with skipped
 * numbers in places. The four classes use separate numeric ranges that do not overlap, so no value
 * appears twice anywhere in the file.
 */
package com.cs.kgallery;

/**
 * Serves only as a namespace for the four static nested classes below; it declares no fields or
 * methods of its own, and being final it cannot be subclassed to add more groups. Because the
 * nested classes are static, their constants are reached without any instance of this class.
 */
public final class ResourceIndex {

    /**
     * Holds the constants labelled as strings, with values from 2131427330 to 2131427456, the
     * highest range in the file and above every layout value (which stop at 2131296314). The Java
     * compiler copies each constant's value into any class that reads it, so changing a number
     * here only reaches another class once that class is recompiled. The same constant status lets
     * these names serve as case labels in a switch statement.
     */
    public static final class StringResources {

        /**
         * Opens an unbroken run in which each line adds one to the previous value, from 2131427330
         * here to 2131427368 for abc_toolbar_collapse_description, thirty-nine constants in all.
         */
        public final static int abc_action_bar_home_description = 2131427330;
        public final static int abc_action_bar_up_description = 2131427331;
        public final static int abc_action_menu_overflow_description = 2131427332;
        public final static int abc_action_mode_done = 2131427333;
        public final static int abc_activity_chooser_view_see_all = 2131427334;
        public final static int abc_activitychooserview_choose_application = 2131427335;
        public final static int abc_capital_off = 2131427336;
        public final static int abc_capital_on = 2131427337;
        public final static int abc_font_family_body_1_material = 2131427338;
        public final static int abc_font_family_body_2_material = 2131427339;
        public final static int abc_font_family_button_material = 2131427340;
        public final static int abc_font_family_caption_material = 2131427341;
        public final static int abc_font_family_display_1_material = 2131427342;
        public final static int abc_font_family_display_2_material = 2131427343;
        public final static int abc_font_family_display_3_material = 2131427344;
        public final static int abc_font_family_display_4_material = 2131427345;
        public final static int abc_font_family_headline_material = 2131427346;
        public final static int abc_font_family_menu_material = 2131427347;
        public final static int abc_font_family_subhead_material = 2131427348;
        public final static int abc_font_family_title_material = 2131427349;
        public final static int abc_menu_alt_shortcut_label = 2131427350;
        public final static int abc_menu_ctrl_shortcut_label = 2131427351;
        public final static int abc_menu_delete_shortcut_label = 2131427352;
        public final static int abc_menu_enter_shortcut_label = 2131427353;
        public final static int abc_menu_function_shortcut_label = 2131427354;
        public final static int abc_menu_meta_shortcut_label = 2131427355;
        public final static int abc_menu_shift_shortcut_label = 2131427356;
        public final static int abc_menu_space_shortcut_label = 2131427357;
        public final static int abc_menu_sym_shortcut_label = 2131427358;
        public final static int abc_prepend_shortcut_label = 2131427359;
        public final static int abc_search_hint = 2131427360;
        public final static int abc_searchview_description_clear = 2131427361;
        public final static int abc_searchview_description_query = 2131427362;
        public final static int abc_searchview_description_search = 2131427363;
        public final static int abc_searchview_description_submit = 2131427364;
        public final static int abc_searchview_description_voice = 2131427365;
        public final static int abc_shareactionprovider_share_with = 2131427366;
        public final static int abc_shareactionprovider_share_with_application = 2131427367;
        public final static int abc_toolbar_collapse_description = 2131427368;
        /**
         * Continues that run at 2131427369, but the next declared value is 2131427372, so the
         * numbers 2131427370 and 2131427371 are not declared in this class.
         */
        public final static int ad_attribution = 2131427369;
        public final static int app_name = 2131427372;
        /**
         * banner_gallery and banner_gallery_big sit at 2131427374 and 2131427375. 2131427373 comes
         * before them and 2131427376 before banner_pager, and neither number is declared here, so
         * adjacent names do not always get adjacent numbers.
         */
        public final static int banner_gallery = 2131427374;
        public final static int banner_gallery_big = 2131427375;
        public final static int banner_pager = 2131427377;
        /**
         * Begins a run of eighteen consecutive values, 2131427379 through 2131427396, covering
         * every common_ name in this class. banner_pager sits at 2131427377, so 2131427378 is not
         * declared.
         */
        public final static int common_google_play_services_enable_button = 2131427379;
        public final static int common_google_play_services_enable_text = 2131427380;
        public final static int common_google_play_services_enable_title = 2131427381;
        public final static int common_google_play_services_install_button = 2131427382;
        public final static int common_google_play_services_install_text = 2131427383;
        public final static int common_google_play_services_install_title = 2131427384;
        public final static int common_google_play_services_notification_channel_name = 2131427385;
        public final static int common_google_play_services_notification_ticker = 2131427386;
        public final static int common_google_play_services_unknown_issue = 2131427387;
        public final static int common_google_play_services_unsupported_text = 2131427388;
        public final static int common_google_play_services_update_button = 2131427389;
        public final static int common_google_play_services_update_text = 2131427390;
        public final static int common_google_play_services_update_title = 2131427391;
        public final static int common_google_play_services_updating_text = 2131427392;
        public final static int common_google_play_services_wear_update_text = 2131427393;
        public final static int common_open_on_phone = 2131427394;
        public final static int common_signin_button_text = 2131427395;
        public final static int common_signin_button_text_long = 2131427396;
        /**
         * delete_file and delete_file_error take the adjacent values 2131427400 and 2131427401,
         * after three undeclared numbers (2131427397 to 2131427399) that follow the common_ run.
         */
        public final static int delete_file = 2131427400;
        public final static int delete_file_error = 2131427401;
        /**
         * Jumps from 2131427401 to 2131427417, leaving fifteen numbers undeclared. The next two
         * names also skip ahead: inter_empty_pager to 2131427430 and native_gallery to 2131427435.
         */
        public final static int empty = 2131427417;
        public final static int inter_empty_pager = 2131427430;
        public final static int native_gallery = 2131427435;
        /**
         * The seven s constants form one unbroken run, so each equals 2131427444 plus its digit;
         * for s4 that gives 2131427444 + 4 = 2131427448. The list sorts these names by character
         * code, and digits sort before letters, which is why s7 still comes before
         * search_menu_title.
         */
        public final static int s1 = 2131427445;
        public final static int s2 = 2131427446;
        public final static int s3 = 2131427447;
        public final static int s4 = 2131427448;
        public final static int s5 = 2131427449;
        public final static int s6 = 2131427450;
        public final static int s7 = 2131427451;
        /**
         * Follows s7 directly at 2131427452, so the run that starts at s1 carries on unbroken for
         * eight values.
         */
        public final static int search_menu_title = 2131427452;
        public final static int share_image = 2131427454;
        public final static int share_video = 2131427455;
        /**
         * At 2131427456 this is both the last and the largest value in the string group and the
         * largest in the whole file. A name added here must keep the group's value order and stay
         * out of every other group's range.
         */
        public final static int status_bar_notification_info_overflow = 2131427456;
    }

    /**
     * Holds the constants labelled as layouts, with values from 2131296256 to 2131296314. This
     * range lies above every id value (largest 2131165415) and below every string value (smallest
     * 2131427330), so a layout value cannot equal a constant from another group.
     */
    public static final class LayoutResources {

        /**
         * Starts the lowest layout value, 2131296256, which is the first of thirty consecutive
         * values ending at 2131296285 for activity_viewpager.
         */
        public final static int abc_action_bar_title_item = 2131296256;
        public final static int abc_action_bar_up_container = 2131296257;
        public final static int abc_action_menu_item_layout = 2131296258;
        public final static int abc_action_menu_layout = 2131296259;
        public final static int abc_action_mode_bar = 2131296260;
        public final static int abc_action_mode_close_item_material = 2131296261;
        public final static int abc_activity_chooser_view = 2131296262;
        public final static int abc_activity_chooser_view_list_item = 2131296263;
        public final static int abc_alert_dialog_button_bar_material = 2131296264;
        public final static int abc_alert_dialog_material = 2131296265;
        public final static int abc_alert_dialog_title_material = 2131296266;
        public final static int abc_cascading_menu_item_layout = 2131296267;
        public final static int abc_dialog_title_material = 2131296268;
        public final static int abc_expanded_menu_layout = 2131296269;
        public final static int abc_list_menu_item_checkbox = 2131296270;
        public final static int abc_list_menu_item_icon = 2131296271;
        public final static int abc_list_menu_item_layout = 2131296272;
        public final static int abc_list_menu_item_radio = 2131296273;
        public final static int abc_popup_menu_header_item_layout = 2131296274;
        public final static int abc_popup_menu_item_layout = 2131296275;
        public final static int abc_screen_content_include = 2131296276;
        public final static int abc_screen_simple = 2131296277;
        public final static int abc_screen_simple_overlay_action_mode = 2131296278;
        public final static int abc_screen_toolbar = 2131296279;
        public final static int abc_search_dropdown_item_icons_2line = 2131296280;
        public final static int abc_search_view = 2131296281;
        public final static int abc_select_dialog_material = 2131296282;
        public final static int abc_tooltip = 2131296283;
        public final static int activity_gallery = 2131296284;
        public final static int activity_viewpager = 2131296285;
        /**
         * Jumps from 2131296285 to 2131296294, leaving the eight numbers 2131296286 to 2131296293
         * undeclared. From here on, every layout value is exactly one above the previous line's
         * value.
         */
        public final static int item_viewpager = 2131296294;
        public final static int notification_action = 2131296295;
        public final static int notification_action_tombstone = 2131296296;
        public final static int notification_media_action = 2131296297;
        public final static int notification_media_cancel_action = 2131296298;
        public final static int notification_template_big_media = 2131296299;
        public final static int notification_template_big_media_custom = 2131296300;
        public final static int notification_template_big_media_narrow = 2131296301;
        public final static int notification_template_big_media_narrow_custom = 2131296302;
        public final static int notification_template_custom_big = 2131296303;
        public final static int notification_template_icon_group = 2131296304;
        public final static int notification_template_lines_media = 2131296305;
        public final static int notification_template_media = 2131296306;
        public final static int notification_template_media_custom = 2131296307;
        public final static int notification_template_part_chronometer = 2131296308;
        public final static int notification_template_part_time = 2131296309;
        /**
         * Its name starts with "pat", which sorts before "sel", so it falls between the
         * notification_ entries and the select_dialog_ entries. Its value is one past
         * notification_template_part_time, at 2131296310.
         */
        public final static int path_list_item = 2131296310;
        public final static int select_dialog_item_material = 2131296311;
        public final static int select_dialog_multichoice_material = 2131296312;
        public final static int select_dialog_singlechoice_material = 2131296313;
        /**
         * Last layout constant, at 2131296314. It is twenty-one values past item_viewpager's
         * 2131296294 with no skipped numbers in between, which matches the twenty-one lines from
         * item_viewpager to here.
         */
        public final static int support_simple_spinner_dropdown_item = 2131296314;
    }

    /**
     * Holds the constants labelled as ids, with values from 2131165184 to 2131165415. This range
     * lies above every drawable value (largest 2131099791) and below every layout value. It is the
     * longest group here, with many small gaps between runs of consecutive numbers.
     */
    public static final class IdResources {

        /**
         * Upper-case names come first because the ordering is by character code, and every capital
         * letter sorts before every lower-case one. The six upper-case names take 2131165184 to
         * 2131165189, and action0 continues the run at 2131165190.
         */
        public final static int ALT = 2131165184;
        public final static int CTRL = 2131165185;
        public final static int FUNCTION = 2131165186;
        public final static int META = 2131165187;
        public final static int SHIFT = 2131165188;
        public final static int SYM = 2131165189;
        public final static int action0 = 2131165190;
        public final static int action_bar = 2131165191;
        public final static int action_bar_activity_content = 2131165192;
        public final static int action_bar_container = 2131165193;
        public final static int action_bar_root = 2131165194;
        public final static int action_bar_spinner = 2131165195;
        public final static int action_bar_subtitle = 2131165196;
        public final static int action_bar_title = 2131165197;
        public final static int action_container = 2131165198;
        public final static int action_context_bar = 2131165199;
        public final static int action_divider = 2131165200;
        public final static int action_image = 2131165201;
        public final static int action_menu_divider = 2131165202;
        public final static int action_menu_presenter = 2131165203;
        public final static int action_mode_bar = 2131165204;
        public final static int action_mode_bar_stub = 2131165205;
        public final static int action_mode_close_button = 2131165206;
        public final static int action_text = 2131165207;
        public final static int actions = 2131165208;
        public final static int activity_chooser_view_content = 2131165209;
        /**
         * Skips 2131165210, which no name in this class uses. adView comes before ad_advertiser
         * because the capital V sorts before the underscore.
         */
        public final static int adView = 2131165211;
        public final static int ad_advertiser = 2131165212;
        public final static int ad_app_icon = 2131165213;
        public final static int ad_body = 2131165214;
        public final static int ad_call_to_action = 2131165215;
        public final static int ad_headline = 2131165216;
        public final static int ad_price = 2131165217;
        public final static int ad_stars = 2131165218;
        public final static int ad_store = 2131165219;
        /**
         * add at 2131165221 skips 2131165220 after ad_store. It sorts after every ad_ name because
         * the underscore comes before the letter d.
         */
        public final static int add = 2131165221;
        public final static int adjust_height = 2131165222;
        public final static int adjust_width = 2131165223;
        public final static int alertTitle = 2131165224;
        public final static int all = 2131165225;
        public final static int always = 2131165226;
        public final static int async = 2131165227;
        public final static int auto = 2131165228;
        public final static int beginning = 2131165230;
        public final static int blocking = 2131165231;
        public final static int bottom = 2131165232;
        /**
         * btnDelete at 2131165237 follows bottom at 2131165232, leaving 2131165233 to 2131165236
         * undeclared. btnShare then takes 2131165238, and button skips 2131165239 to land on
         * 2131165240.
         */
        public final static int btnDelete = 2131165237;
        public final static int btnShare = 2131165238;
        public final static int button = 2131165240;
        public final static int buttonPanel = 2131165241;
        public final static int cancel_action = 2131165243;
        public final static int center = 2131165244;
        public final static int center_horizontal = 2131165245;
        public final static int center_vertical = 2131165246;
        public final static int checkbox = 2131165248;
        public final static int chronometer = 2131165249;
        public final static int clip_horizontal = 2131165250;
        public final static int clip_vertical = 2131165251;
        public final static int collapseActionView = 2131165252;
        public final static int containerLayout = 2131165253;
        public final static int content = 2131165254;
        public final static int contentPanel = 2131165255;
        public final static int custom = 2131165256;
        public final static int customPanel = 2131165257;
        public final static int dark = 2131165258;
        public final static int decor_content_parent = 2131165259;
        public final static int default_activity_button = 2131165260;
        /**
         * disableHome jumps to 2131165268, seven values past default_activity_button at
         * 2131165260. From here to group_divider at 2131165279 the values climb by one per line.
         */
        public final static int disableHome = 2131165268;
        public final static int edit_query = 2131165269;
        public final static int end = 2131165270;
        public final static int end_padder = 2131165271;
        /**
         * expand_activities_button sorts before expanded_menu because the underscore comes before
         * the letter e. Their values, 2131165272 and 2131165273, follow that same order.
         */
        public final static int expand_activities_button = 2131165272;
        public final static int expanded_menu = 2131165273;
        public final static int fill = 2131165274;
        public final static int fill_horizontal = 2131165275;
        public final static int fill_vertical = 2131165276;
        public final static int forever = 2131165277;
        public final static int gone = 2131165278;
        public final static int group_divider = 2131165279;
        /**
         * home at 2131165287 follows group_divider at 2131165279, leaving seven numbers
         * undeclared. A run from here reaches 2131165300 at item_touch_helper_previous_elevation.
         */
        public final static int home = 2131165287;
        public final static int homeAsUp = 2131165288;
        public final static int icon = 2131165289;
        public final static int icon_group = 2131165290;
        public final static int icon_only = 2131165291;
        public final static int ifRoom = 2131165292;
        public final static int image = 2131165293;
        public final static int imageViewEmpty = 2131165295;
        public final static int imageViewPlay = 2131165296;
        public final static int info = 2131165297;
        public final static int invisible = 2131165298;
        public final static int italic = 2131165299;
        public final static int item_touch_helper_previous_elevation = 2131165300;
        /**
         * The four layout-prefixed names take 2131165305 to 2131165308, after a gap of four
         * numbers (2131165301 to 2131165304).
         */
        public final static int layoutConstraintNative = 2131165305;
        public final static int layoutEmpty = 2131165306;
        public final static int layoutHead = 2131165307;
        public final static int layoutItemAdview = 2131165308;
        /**
         * left jumps to 2131165319 from 2131165308, the largest gap in this group, leaving ten
         * numbers undeclared. light then skips 2131165320 to take 2131165321.
         */
        public final static int left = 2131165319;
        public final static int light = 2131165321;
        /**
         * line1 and line3 hold the adjacent values 2131165322 and 2131165323; the digit in a name
         * does not set its value.
         */
        public final static int line1 = 2131165322;
        public final static int line3 = 2131165323;
        public final static int listImageView = 2131165325;
        public final static int listMode = 2131165326;
        /**
         * list_item at 2131165327 comes after listImageView and listMode because capital letters
         * sort before the underscore. In the same way, mediaView comes before media_actions.
         */
        public final static int list_item = 2131165327;
        public final static int mediaView = 2131165328;
        public final static int media_actions = 2131165329;
        public final static int message = 2131165330;
        public final static int middle = 2131165331;
        /**
         * multiply at 2131165333 skips 2131165332, which follows middle at 2131165331. From here
         * the values climb by one to radio at 2131165350.
         */
        public final static int multiply = 2131165333;
        public final static int nativeAdView = 2131165334;
        public final static int never = 2131165335;
        public final static int none = 2131165336;
        public final static int normal = 2131165337;
        public final static int notification_background = 2131165338;
        public final static int notification_main_column = 2131165339;
        public final static int notification_main_column_container = 2131165340;
        public final static int packed = 2131165341;
        public final static int pager = 2131165342;
        public final static int pagerImageView = 2131165343;
        public final static int pagerProgressBar = 2131165344;
        public final static int parent = 2131165345;
        public final static int parentPanel = 2131165346;
        public final static int percent = 2131165347;
        public final static int progress_circular = 2131165348;
        public final static int progress_horizontal = 2131165349;
        public final static int radio = 2131165350;
        /**
         * recyclerview skips 2131165351 to take 2131165352. Later single gaps come before screen
         * (2131165357), shortcut (2131165373), spacer (2131165378) and spread (2131165381).
         */
        public final static int recyclerview = 2131165352;
        public final static int right = 2131165353;
        public final static int right_icon = 2131165354;
        public final static int right_side = 2131165355;
        public final static int screen = 2131165357;
        public final static int scrollIndicatorDown = 2131165358;
        public final static int scrollIndicatorUp = 2131165359;
        public final static int scrollView = 2131165360;
        public final static int search_badge = 2131165361;
        public final static int search_bar = 2131165362;
        public final static int search_button = 2131165363;
        public final static int search_close_btn = 2131165364;
        public final static int search_edit_frame = 2131165365;
        public final static int search_go_btn = 2131165366;
        public final static int search_mag_icon = 2131165367;
        public final static int search_plate = 2131165368;
        public final static int search_src_text = 2131165369;
        public final static int search_voice_btn = 2131165370;
        public final static int select_dialog_listview = 2131165371;
        public final static int shortcut = 2131165373;
        public final static int showCustom = 2131165374;
        public final static int showHome = 2131165375;
        public final static int showTitle = 2131165376;
        public final static int spacer = 2131165378;
        public final static int split_action_bar = 2131165379;
        public final static int spread = 2131165381;
        public final static int spread_inside = 2131165382;
        public final static int src_atop = 2131165383;
        public final static int src_in = 2131165384;
        public final static int src_over = 2131165385;
        public final static int standard = 2131165386;
        public final static int start = 2131165387;
        public final static int status_bar_latest_event_content = 2131165388;
        public final static int submenuarrow = 2131165389;
        public final static int submit_area = 2131165390;
        public final static int tabMode = 2131165391;
        public final static int tag_transition_group = 2131165392;
        public final static int tag_unhandled_key_event_manager = 2131165393;
        public final static int tag_unhandled_key_listeners = 2131165394;
        public final static int text = 2131165395;
        public final static int text2 = 2131165396;
        /**
         * textSpacerNoButtons at 2131165398 skips 2131165397, one past text2 at 2131165396. Digits
         * sort before capitals, so text2 comes before the textSpacer names.
         */
        public final static int textSpacerNoButtons = 2131165398;
        public final static int textSpacerNoTitle = 2131165399;
        public final static int textViewEmpty = 2131165400;
        public final static int time = 2131165401;
        public final static int title = 2131165402;
        public final static int titleDividerNoCustom = 2131165403;
        public final static int title_template = 2131165404;
        public final static int top = 2131165405;
        public final static int topPanel = 2131165406;
        /**
         * uniform at 2131165409 skips 2131165407 and 2131165408 after topPanel at 2131165406. The
         * values then climb by one to the end of this group.
         */
        public final static int uniform = 2131165409;
        public final static int up = 2131165410;
        public final static int useLogo = 2131165411;
        public final static int wide = 2131165412;
        public final static int withText = 2131165413;
        public final static int wrap = 2131165414;
        /**
         * Largest id value, 2131165415. The layout group's smallest value, 2131296256, lies well
         * above it, so any value between the two is declared in no group here.
         */
        public final static int wrap_content = 2131165415;
    }

    /**
     * Holds the constants labelled as drawables, with values from 2131099648 to 2131099791, the
     * lowest range in the file. The same compile-time inlining applies: after editing a value
     * here, recompile every class that reads it.
     */
    public static final class DrawableResources {

        public final static int abc_ab_share_pack_mtrl_alpha = 2131099648;
        public final static int abc_action_bar_item_background_material = 2131099649;
        public final static int abc_btn_borderless_material = 2131099650;
        public final static int abc_btn_check_material = 2131099651;
        public final static int abc_btn_check_to_on_mtrl_000 = 2131099652;
        public final static int abc_btn_check_to_on_mtrl_015 = 2131099653;
        public final static int abc_btn_colored_material = 2131099654;
        public final static int abc_btn_default_mtrl_shape = 2131099655;
        public final static int abc_btn_radio_material = 2131099656;
        public final static int abc_btn_radio_to_on_mtrl_000 = 2131099657;
        public final static int abc_btn_radio_to_on_mtrl_015 = 2131099658;
        public final static int abc_btn_switch_to_on_mtrl_00001 = 2131099659;
        public final static int abc_btn_switch_to_on_mtrl_00012 = 2131099660;
        public final static int abc_cab_background_internal_bg = 2131099661;
        public final static int abc_cab_background_top_material = 2131099662;
        public final static int abc_cab_background_top_mtrl_alpha = 2131099663;
        public final static int abc_control_background_material = 2131099664;
        public final static int abc_dialog_material_background = 2131099665;
        public final static int abc_edit_text_material = 2131099666;
        public final static int abc_ic_ab_back_material = 2131099667;
        public final static int abc_ic_arrow_drop_right_black_24dp = 2131099668;
        public final static int abc_ic_clear_material = 2131099669;
        public final static int abc_ic_commit_search_api_mtrl_alpha = 2131099670;
        public final static int abc_ic_go_search_api_material = 2131099671;
        public final static int abc_ic_menu_copy_mtrl_am_alpha = 2131099672;
        public final static int abc_ic_menu_cut_mtrl_alpha = 2131099673;
        public final static int abc_ic_menu_overflow_material = 2131099674;
        public final static int abc_ic_menu_paste_mtrl_am_alpha = 2131099675;
        public final static int abc_ic_menu_selectall_mtrl_alpha = 2131099676;
        public final static int abc_ic_menu_share_mtrl_alpha = 2131099677;
        public final static int abc_ic_search_api_material = 2131099678;
        public final static int abc_ic_star_black_16dp = 2131099679;
        public final static int abc_ic_star_black_36dp = 2131099680;
        public final static int abc_ic_star_black_48dp = 2131099681;
        public final static int abc_ic_star_half_black_16dp = 2131099682;
        public final static int abc_ic_star_half_black_36dp = 2131099683;
        public final static int abc_ic_star_half_black_48dp = 2131099684;
        public final static int abc_ic_voice_search_api_material = 2131099685;
        public final static int abc_item_background_holo_dark = 2131099686;
        public final static int abc_item_background_holo_light = 2131099687;
        public final static int abc_list_divider_material = 2131099688;
        public final static int abc_list_divider_mtrl_alpha = 2131099689;
        public final static int abc_list_focused_holo = 2131099690;
        public final static int abc_list_longpressed_holo = 2131099691;
        public final static int abc_list_pressed_holo_dark = 2131099692;
        public final static int abc_list_pressed_holo_light = 2131099693;
        public final static int abc_list_selector_background_transition_holo_dark = 2131099694;
        public final static int abc_list_selector_background_transition_holo_light = 2131099695;
        public final static int abc_list_selector_disabled_holo_dark = 2131099696;
        public final static int abc_list_selector_disabled_holo_light = 2131099697;
        public final static int abc_list_selector_holo_dark = 2131099698;
        public final static int abc_list_selector_holo_light = 2131099699;
        public final static int abc_menu_hardkey_panel_mtrl_mult = 2131099700;
        public final static int abc_popup_background_mtrl_mult = 2131099701;
        public final static int abc_ratingbar_indicator_material = 2131099702;
        public final static int abc_ratingbar_material = 2131099703;
        public final static int abc_ratingbar_small_material = 2131099704;
        public final static int abc_scrubber_control_off_mtrl_alpha = 2131099705;
        public final static int abc_scrubber_control_to_pressed_mtrl_000 = 2131099706;
        public final static int abc_scrubber_control_to_pressed_mtrl_005 = 2131099707;
        public final static int abc_scrubber_primary_mtrl_alpha = 2131099708;
        public final static int abc_scrubber_track_mtrl_alpha = 2131099709;
        public final static int abc_seekbar_thumb_material = 2131099710;
        public final static int abc_seekbar_tick_mark_material = 2131099711;
        public final static int abc_seekbar_track_material = 2131099712;
        public final static int abc_spinner_mtrl_am_alpha = 2131099713;
        public final static int abc_spinner_textfield_background_material = 2131099714;
        public final static int abc_switch_thumb_material = 2131099715;
        public final static int abc_switch_track_mtrl_alpha = 2131099716;
        public final static int abc_tab_indicator_material = 2131099717;
        public final static int abc_tab_indicator_mtrl_alpha = 2131099718;
        public final static int abc_text_cursor_material = 2131099719;
        public final static int abc_text_select_handle_left_mtrl_dark = 2131099720;
        public final static int abc_text_select_handle_left_mtrl_light = 2131099721;
        public final static int abc_text_select_handle_middle_mtrl_dark = 2131099722;
        public final static int abc_text_select_handle_middle_mtrl_light = 2131099723;
        public final static int abc_text_select_handle_right_mtrl_dark = 2131099724;
        public final static int abc_text_select_handle_right_mtrl_light = 2131099725;
        public final static int abc_textfield_activated_mtrl_alpha = 2131099726;
        public final static int abc_textfield_default_mtrl_alpha = 2131099727;
        public final static int abc_textfield_search_activated_mtrl_alpha = 2131099728;
        public final static int abc_textfield_search_default_mtrl_alpha = 2131099729;
        public final static int abc_textfield_search_material = 2131099730;
        public final static int abc_vector_test = 2131099731;
        public final static int btn_delete = 2131099732;
        public final static int btn_share = 2131099733;
        /**
         * button_ripple at 2131099735 skips 2131099734.
         */
        public final static int button_ripple = 2131099735;
        /**
         * common_full_open_on_phone at 2131099737 skips 2131099736. The run continues without gaps
         * through all nineteen common_ entries, ending at 2131099755.
         */
        public final static int common_full_open_on_phone = 2131099737;
        public final static int common_google_signin_btn_icon_dark = 2131099738;
        public final static int common_google_signin_btn_icon_dark_focused = 2131099739;
        public final static int common_google_signin_btn_icon_dark_normal = 2131099740;
        public final static int common_google_signin_btn_icon_dark_normal_background = 2131099741;
        public final static int common_google_signin_btn_icon_disabled = 2131099742;
        public final static int common_google_signin_btn_icon_light = 2131099743;
        public final static int common_google_signin_btn_icon_light_focused = 2131099744;
        public final static int common_google_signin_btn_icon_light_normal = 2131099745;
        public final static int common_google_signin_btn_icon_light_normal_background = 2131099746;
        public final static int common_google_signin_btn_text_dark = 2131099747;
        public final static int common_google_signin_btn_text_dark_focused = 2131099748;
        public final static int common_google_signin_btn_text_dark_normal = 2131099749;
        public final static int common_google_signin_btn_text_dark_normal_background = 2131099750;
        public final static int common_google_signin_btn_text_disabled = 2131099751;
        public final static int common_google_signin_btn_text_light = 2131099752;
        public final static int common_google_signin_btn_text_light_focused = 2131099753;
        public final static int common_google_signin_btn_text_light_normal = 2131099754;
        public final static int common_google_signin_btn_text_light_normal_background = 2131099755;
        /**
         * The two googleg_ entries, at 2131099757 and 2131099758, sit on either side of single
         * undeclared numbers (2131099756 and 2131099759).
         */
        public final static int googleg_disabled_color_18 = 2131099757;
        public final static int googleg_standard_color_18 = 2131099758;
        public final static int ic_empty_gallery_64dp = 2131099760;
        public final static int ic_error = 2131099761;
        public final static int ic_mode_edit = 2131099762;
        /**
         * ic_stub at 2131099764 skips 2131099763, which follows ic_mode_edit.
         */
        public final static int ic_stub = 2131099764;
        /**
         * Jumps from 2131099764 to 2131099771, leaving six numbers undeclared. The twelve
         * notification entries that follow run without gaps to notify_panel_notification_icon_bg
         * at 2131099782. notify_ sorts last among them because the letter y comes after i.
         */
        public final static int notification_action_background = 2131099771;
        public final static int notification_bg = 2131099772;
        public final static int notification_bg_low = 2131099773;
        public final static int notification_bg_low_normal = 2131099774;
        public final static int notification_bg_low_pressed = 2131099775;
        public final static int notification_bg_normal = 2131099776;
        public final static int notification_bg_normal_pressed = 2131099777;
        public final static int notification_icon_background = 2131099778;
        public final static int notification_template_icon_bg = 2131099779;
        public final static int notification_template_icon_low_bg = 2131099780;
        public final static int notification_tile_bg = 2131099781;
        public final static int notify_panel_notification_icon_bg = 2131099782;
        /**
         * The two tooltip_frame_ entries take 2131099790 and 2131099791 after seven undeclared
         * numbers. 2131099791 is the largest drawable value, and the id group's smallest value,
         * 2131165184, lies above it.
         */
        public final static int tooltip_frame_dark = 2131099790;
        public final static int tooltip_frame_light = 2131099791;
    }
}
