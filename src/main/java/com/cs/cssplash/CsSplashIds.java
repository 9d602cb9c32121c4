/*
 * Maps names to the integer ids of one packaged resource table, in four nested groups by resource
 * type: animations, views, layouts and strings. Nothing here runs. Code reads a field and passes
 * the int to an Android lookup such as getString, findViewById or a layout inflation call, which
 * resolves it against the installed resource table. Each group has its own type byte, so ids from
 * different groups never share a value, not even the two txtLoading fields. No field depends on
 * another, and no call order applies.
 */
package com.cs.cssplash;

/**
 * Holds integer ids of packaged Android resources, grouped by resource type. Every field is a
 * static final int set from a literal, so Java treats it as a compile-time constant and copies the
 * value into each class that reads it. After a value changes here, every class that uses it must
 * be recompiled or it keeps the old number.
 */
public final class CsSplashIds {
    /**
     * Ids of animation resources. Each value follows the Android 0xPPTTEEEE id layout: a package
     * byte, then a type byte, then a 16-bit entry index.
     */
    public static final class AnimationIds {
        /**
         * For example, 2130771968 is 0x7F010000: package 0x7F, type 0x01, entry 0. Each field
         * below adds one to the entry.
         */
        public static final int abc_fade_in = 2130771968;
        /**
         * Entry 1 (0x7F010001). Within a group the package and type bytes are fixed, so a larger
         * entry index always means a larger int, and sorting these ints sorts them by entry.
         */
        public static final int abc_fade_out = 2130771969;
        /**
         * Every id in this class begins with byte 0x7F, so each is below Integer.MAX_VALUE
         * (2147483647) and positive. Plain signed int comparisons therefore keep the byte order.
         */
        public static final int abc_grow_fade_in_from_bottom = 2130771970;
        public static final int abc_popup_enter = 2130771971;
        public static final int abc_popup_exit = 2130771972;
        public static final int abc_shrink_fade_out_from_bottom = 2130771973;
        public static final int abc_slide_in_bottom = 2130771974;
        public static final int abc_slide_in_top = 2130771975;
        public static final int abc_slide_out_bottom = 2130771976;
        public static final int abc_slide_out_top = 2130771977;
        public static final int abc_tooltip_enter = 2130771978;
        public static final int abc_tooltip_exit = 2130771979;
        /**
         * The last animation id, entry 12 (2130771980 minus 2130771968), so this group covers
         * 0x7F010000 through 0x7F01000C with no gap. It sorts after every abc_ name because 'n'
         * follows 'b'.
         */
        public static final int animation = 2130771980;
    }

    /**
     * Ids of layout resources, shared type byte 0x09. For example, 2131296256 is 0x7F090000.
     */
    public static final class LayoutIds {
        /**
         * Any layout id minus 2131296256 gives its entry index. For example,
         * abc_action_menu_layout, 2131296259, is entry 3. The 28 fields from here down to
         * abc_tooltip hold entries 0 through 27.
         */
        public static final int abc_action_bar_title_item = 2131296256;
        public static final int abc_action_bar_up_container = 2131296257;
        public static final int abc_action_menu_item_layout = 2131296258;
        public static final int abc_action_menu_layout = 2131296259;
        public static final int abc_action_mode_bar = 2131296260;
        public static final int abc_action_mode_close_item_material = 2131296261;
        public static final int abc_activity_chooser_view = 2131296262;
        public static final int abc_activity_chooser_view_list_item = 2131296263;
        public static final int abc_alert_dialog_button_bar_material = 2131296264;
        public static final int abc_alert_dialog_material = 2131296265;
        public static final int abc_alert_dialog_title_material = 2131296266;
        public static final int abc_cascading_menu_item_layout = 2131296267;
        public static final int abc_dialog_title_material = 2131296268;
        public static final int abc_expanded_menu_layout = 2131296269;
        public static final int abc_list_menu_item_checkbox = 2131296270;
        public static final int abc_list_menu_item_icon = 2131296271;
        public static final int abc_list_menu_item_layout = 2131296272;
        public static final int abc_list_menu_item_radio = 2131296273;
        public static final int abc_popup_menu_header_item_layout = 2131296274;
        public static final int abc_popup_menu_item_layout = 2131296275;
        public static final int abc_screen_content_include = 2131296276;
        public static final int abc_screen_simple = 2131296277;
        public static final int abc_screen_simple_overlay_action_mode = 2131296278;
        public static final int abc_screen_toolbar = 2131296279;
        public static final int abc_search_dropdown_item_icons_2line = 2131296280;
        public static final int abc_search_view = 2131296281;
        public static final int abc_select_dialog_material = 2131296282;
        public static final int abc_tooltip = 2131296283;
        /**
         * The values are not contiguous. This one jumps from entry 0x1B (2131296283) to 0x1E
         * (2131296286), and later ones skip further. No code may derive an id by adding an offset
         * to another id or by looping over a numeric range.
         */
        public static final int cs_activity_main = 2131296286;
        /**
         * Entry 39 (0x27, 2131296295 minus 2131296256). Entries 31 to 38, between cs_activity_main
         * and this one, have no field in this class.
         */
        public static final int notification_action = 2131296295;
        public static final int notification_action_tombstone = 2131296296;
        public static final int notification_media_action = 2131296297;
        public static final int notification_media_cancel_action = 2131296298;
        public static final int notification_template_big_media = 2131296299;
        public static final int notification_template_big_media_custom = 2131296300;
        public static final int notification_template_big_media_narrow = 2131296301;
        public static final int notification_template_big_media_narrow_custom = 2131296302;
        public static final int notification_template_custom_big = 2131296303;
        public static final int notification_template_icon_group = 2131296304;
        public static final int notification_template_lines_media = 2131296305;
        public static final int notification_template_media = 2131296306;
        public static final int notification_template_media_custom = 2131296307;
        public static final int notification_template_part_chronometer = 2131296308;
        public static final int notification_template_part_time = 2131296309;
        /**
         * Entry 55 (0x37). notification_template_part_time above is entry 53, so entry 54 is
         * skipped between them.
         */
        public static final int select_dialog_item_material = 2131296311;
        public static final int select_dialog_multichoice_material = 2131296312;
        public static final int select_dialog_singlechoice_material = 2131296313;
        /**
         * Entry 58 (0x3A), the highest layout id here, so this group spans 0x7F090000 through
         * 0x7F09003A, with gaps.
         */
        public static final int support_simple_spinner_dropdown_item = 2131296314;
    }

    /**
     * Ids of string resources, resolved through Context.getString or Resources.getString, with
     * type byte 0x0B. The first listed value, 2131427330, is 0x7F0B0002, so its entry index is 2,
     * not 0.
     */
    public static final class StringIds {
        /**
         * Subtracting 2131427328 (0x7F0B0000) from a string id gives its entry. Consecutive
         * entries run from here down to abc_toolbar_collapse_description at 40.
         */
        public static final int abc_action_bar_home_description = 2131427330;
        public static final int abc_action_bar_up_description = 2131427331;
        public static final int abc_action_menu_overflow_description = 2131427332;
        public static final int abc_action_mode_done = 2131427333;
        public static final int abc_activity_chooser_view_see_all = 2131427334;
        public static final int abc_activitychooserview_choose_application = 2131427335;
        public static final int abc_capital_off = 2131427336;
        public static final int abc_capital_on = 2131427337;
        public static final int abc_font_family_body_1_material = 2131427338;
        public static final int abc_font_family_body_2_material = 2131427339;
        public static final int abc_font_family_button_material = 2131427340;
        public static final int abc_font_family_caption_material = 2131427341;
        public static final int abc_font_family_display_1_material = 2131427342;
        public static final int abc_font_family_display_2_material = 2131427343;
        public static final int abc_font_family_display_3_material = 2131427344;
        public static final int abc_font_family_display_4_material = 2131427345;
        public static final int abc_font_family_headline_material = 2131427346;
        public static final int abc_font_family_menu_material = 2131427347;
        public static final int abc_font_family_subhead_material = 2131427348;
        public static final int abc_font_family_title_material = 2131427349;
        public static final int abc_menu_alt_shortcut_label = 2131427350;
        public static final int abc_menu_ctrl_shortcut_label = 2131427351;
        public static final int abc_menu_delete_shortcut_label = 2131427352;
        public static final int abc_menu_enter_shortcut_label = 2131427353;
        public static final int abc_menu_function_shortcut_label = 2131427354;
        public static final int abc_menu_meta_shortcut_label = 2131427355;
        public static final int abc_menu_shift_shortcut_label = 2131427356;
        public static final int abc_menu_space_shortcut_label = 2131427357;
        public static final int abc_menu_sym_shortcut_label = 2131427358;
        public static final int abc_prepend_shortcut_label = 2131427359;
        public static final int abc_search_hint = 2131427360;
        public static final int abc_searchview_description_clear = 2131427361;
        public static final int abc_searchview_description_query = 2131427362;
        public static final int abc_searchview_description_search = 2131427363;
        public static final int abc_searchview_description_submit = 2131427364;
        public static final int abc_searchview_description_voice = 2131427365;
        public static final int abc_shareactionprovider_share_with = 2131427366;
        public static final int abc_shareactionprovider_share_with_application = 2131427367;
        public static final int abc_toolbar_collapse_description = 2131427368;
        /**
         * Entry 0x2C follows 0x28 here. As in the other groups, neighbouring fields can differ by
         * more than one.
         */
        public static final int app_name = 2131427372;
        /**
         * Entry 51 (0x33). Entries 45 to 50 after app_name have no field. From here, the 18 fields
         * down to common_signin_button_text_long hold entries 51 through 68 without a gap.
         */
        public static final int common_google_play_services_enable_button = 2131427379;
        public static final int common_google_play_services_enable_text = 2131427380;
        public static final int common_google_play_services_enable_title = 2131427381;
        public static final int common_google_play_services_install_button = 2131427382;
        public static final int common_google_play_services_install_text = 2131427383;
        public static final int common_google_play_services_install_title = 2131427384;
        public static final int common_google_play_services_notification_channel_name = 2131427385;
        public static final int common_google_play_services_notification_ticker = 2131427386;
        public static final int common_google_play_services_unknown_issue = 2131427387;
        public static final int common_google_play_services_unsupported_text = 2131427388;
        public static final int common_google_play_services_update_button = 2131427389;
        public static final int common_google_play_services_update_text = 2131427390;
        public static final int common_google_play_services_update_title = 2131427391;
        public static final int common_google_play_services_updating_text = 2131427392;
        public static final int common_google_play_services_wear_update_text = 2131427393;
        public static final int common_open_on_phone = 2131427394;
        public static final int common_signin_button_text = 2131427395;
        public static final int common_signin_button_text_long = 2131427396;
        /**
         * Entry 112 (0x70), a jump of 44 entries from common_signin_button_text_long at 68.
         */
        public static final int policy1 = 2131427440;
        public static final int search_menu_title = 2131427452;
        /**
         * Entry 128 (0x80), after search_menu_title at 124 (0x7C). An entry above 0x7F still fits
         * in the 16-bit entry field, so the type byte stays 0x0B: 2131427456 is 0x7F0B0080.
         */
        public static final int status_bar_notification_info_overflow = 2131427456;
        /**
         * ViewIds also has a txtLoading, with a different value. Both are plain int, so the
         * compiler accepts either one where the other is meant. Passing this value to findViewById
         * will not locate that view. Passing the view id to getString resolves another entry or
         * throws Resources.NotFoundException.
         */
        public static final int txtLoading = 2131427457;
    }

    /**
     * Ids assigned to views, used with findViewById and similar lookups, type byte 0x07. For
     * example, 2131165184 is 0x7F070000.
     */
    public static final class ViewIds {
        /**
         * Names are sorted in character-code order, so upper-case names come first, and entry
         * numbers rise in that same order. A new name belongs at its sorted position. Its value
         * must still match the resource table the app is packaged with, not be inferred from its
         * neighbours.
         */
        public static final int ALT = 2131165184;
        /**
         * Entry 1. The six upper-case names hold entries 0 through 5, and action0 continues at 6,
         * so upper-case and lower-case names share one numbering.
         */
        public static final int CTRL = 2131165185;
        /**
         * The type byte of any id is (id >>> 16) & 0xFF and its entry is id & 0xFFFF. For
         * FUNCTION, 2131165186, these give 7 and 2.
         */
        public static final int FUNCTION = 2131165186;
        public static final int META = 2131165187;
        public static final int SHIFT = 2131165188;
        public static final int SYM = 2131165189;
        /**
         * These fields are constant expressions, so they can serve as case labels in a switch on a
         * view's getId(). No two fields of this group share a value, so such labels never collide
         * at compile time.
         */
        public static final int action0 = 2131165190;
        public static final int action_bar = 2131165191;
        public static final int action_bar_activity_content = 2131165192;
        public static final int action_bar_container = 2131165193;
        public static final int action_bar_root = 2131165194;
        public static final int action_bar_spinner = 2131165195;
        public static final int action_bar_subtitle = 2131165196;
        public static final int action_bar_title = 2131165197;
        public static final int action_container = 2131165198;
        public static final int action_context_bar = 2131165199;
        public static final int action_divider = 2131165200;
        public static final int action_image = 2131165201;
        public static final int action_menu_divider = 2131165202;
        public static final int action_menu_presenter = 2131165203;
        public static final int action_mode_bar = 2131165204;
        public static final int action_mode_bar_stub = 2131165205;
        public static final int action_mode_close_button = 2131165206;
        public static final int action_text = 2131165207;
        public static final int actions = 2131165208;
        /**
         * Entry 25 (0x19), the end of the first unbroken run of view ids, 0 through 25.
         */
        public static final int activity_chooser_view_content = 2131165209;
        /**
         * Entry 37 (0x25, 2131165221 minus 2131165184). Entries 26 to 36 have no field, so the
         * next name in sort order does not take the next number.
         */
        public static final int add = 2131165221;
        public static final int adjust_height = 2131165222;
        public static final int adjust_width = 2131165223;
        public static final int alertTitle = 2131165224;
        public static final int all = 2131165225;
        public static final int always = 2131165226;
        public static final int async = 2131165227;
        public static final int auto = 2131165228;
        /**
         * Entry 46. Entry 45, between auto (44) and this one, has no field.
         */
        public static final int beginning = 2131165230;
        public static final int blocking = 2131165231;
        public static final int bottom = 2131165232;
        /**
         * Entry 57. Entries 49 to 56, after bottom (48), are skipped.
         */
        public static final int buttonPanel = 2131165241;
        public static final int cancel_action = 2131165243;
        public static final int center = 2131165244;
        public static final int center_horizontal = 2131165245;
        public static final int center_vertical = 2131165246;
        public static final int checkbox = 2131165248;
        public static final int chronometer = 2131165249;
        public static final int clip_horizontal = 2131165250;
        public static final int clip_vertical = 2131165251;
        public static final int collapseActionView = 2131165252;
        public static final int content = 2131165254;
        public static final int contentPanel = 2131165255;
        public static final int custom = 2131165256;
        public static final int customPanel = 2131165257;
        public static final int dark = 2131165258;
        public static final int decor_content_parent = 2131165259;
        public static final int default_activity_button = 2131165260;
        /**
         * Entry 84 (0x54). default_activity_button above is 76, so entries 77 to 83 are skipped.
         */
        public static final int disableHome = 2131165268;
        public static final int edit_query = 2131165269;
        public static final int end = 2131165270;
        public static final int end_padder = 2131165271;
        public static final int expand_activities_button = 2131165272;
        public static final int expanded_menu = 2131165273;
        public static final int fill = 2131165274;
        public static final int fill_horizontal = 2131165275;
        public static final int fill_vertical = 2131165276;
        public static final int forever = 2131165277;
        public static final int group_divider = 2131165279;
        /**
         * Entry 103 (0x67), after group_divider at 95.
         */
        public static final int home = 2131165287;
        public static final int homeAsUp = 2131165288;
        public static final int icon = 2131165289;
        public static final int icon_group = 2131165290;
        public static final int icon_only = 2131165291;
        public static final int ifRoom = 2131165292;
        public static final int image = 2131165293;
        public static final int imageView = 2131165294;
        public static final int info = 2131165297;
        public static final int italic = 2131165299;
        /**
         * Entry 135 (0x87), a jump of 20 from italic at 115.
         */
        public static final int left = 2131165319;
        public static final int light = 2131165321;
        public static final int line1 = 2131165322;
        public static final int line3 = 2131165323;
        public static final int listMode = 2131165326;
        public static final int list_item = 2131165327;
        public static final int media_actions = 2131165329;
        public static final int message = 2131165330;
        public static final int middle = 2131165331;
        public static final int multiply = 2131165333;
        public static final int never = 2131165335;
        public static final int none = 2131165336;
        public static final int normal = 2131165337;
        public static final int notification_background = 2131165338;
        public static final int notification_main_column = 2131165339;
        public static final int notification_main_column_container = 2131165340;
        public static final int parentPanel = 2131165346;
        /**
         * Entry 164. parentPanel is 162, so entry 163 is skipped.
         */
        public static final int progress_circular = 2131165348;
        public static final int progress_horizontal = 2131165349;
        public static final int radio = 2131165350;
        public static final int right = 2131165353;
        public static final int right_icon = 2131165354;
        public static final int right_side = 2131165355;
        /**
         * Entry 172 (0xAC), found the same way: any view id minus 2131165184 gives its entry
         * index.
         */
        public static final int rootLayout = 2131165356;
        public static final int screen = 2131165357;
        public static final int scrollIndicatorDown = 2131165358;
        public static final int scrollIndicatorUp = 2131165359;
        public static final int scrollView = 2131165360;
        public static final int search_badge = 2131165361;
        public static final int search_bar = 2131165362;
        public static final int search_button = 2131165363;
        public static final int search_close_btn = 2131165364;
        public static final int search_edit_frame = 2131165365;
        public static final int search_go_btn = 2131165366;
        public static final int search_mag_icon = 2131165367;
        public static final int search_plate = 2131165368;
        public static final int search_src_text = 2131165369;
        public static final int search_voice_btn = 2131165370;
        public static final int select_dialog_listview = 2131165371;
        public static final int shortcut = 2131165373;
        public static final int showCustom = 2131165374;
        public static final int showHome = 2131165375;
        public static final int showTitle = 2131165376;
        public static final int spacer = 2131165378;
        public static final int split_action_bar = 2131165379;
        /**
         * Entry 199 (0xC7). split_action_bar is 195, so entries 196 to 198 are skipped.
         */
        public static final int src_atop = 2131165383;
        public static final int src_in = 2131165384;
        public static final int src_over = 2131165385;
        public static final int standard = 2131165386;
        public static final int start = 2131165387;
        public static final int status_bar_latest_event_content = 2131165388;
        public static final int submenuarrow = 2131165389;
        public static final int submit_area = 2131165390;
        public static final int tabMode = 2131165391;
        public static final int tag_transition_group = 2131165392;
        public static final int tag_unhandled_key_event_manager = 2131165393;
        public static final int tag_unhandled_key_listeners = 2131165394;
        public static final int text = 2131165395;
        public static final int text2 = 2131165396;
        public static final int textSpacerNoButtons = 2131165398;
        public static final int textSpacerNoTitle = 2131165399;
        public static final int time = 2131165401;
        public static final int title = 2131165402;
        public static final int titleDividerNoCustom = 2131165403;
        public static final int title_template = 2131165404;
        public static final int top = 2131165405;
        public static final int topPanel = 2131165406;
        /**
         * Same name as StringIds.txtLoading but a different number. An int taken from the wrong
         * class compiles yet refers to an unrelated resource.
         */
        public static final int txtLoading = 2131165407;
        /**
         * Entry 224 (0xE0), one past ViewIds.txtLoading at 223 (0xDF). The name shared with
         * StringIds says nothing about numbering: the string txtLoading is entry 129 of another
         * type.
         */
        public static final int txtview = 2131165408;
        public static final int uniform = 2131165409;
        public static final int up = 2131165410;
        public static final int useLogo = 2131165411;
        public static final int wide = 2131165412;
        public static final int withText = 2131165413;
        /**
         * Entry 231 (0xE7), the highest view id, so every view id here lies between 0x7F070000 and
         * 0x7F0700E7. That is below every layout id, whose type byte is 0x09.
         */
        public static final int wrap_content = 2131165415;
    }
}
