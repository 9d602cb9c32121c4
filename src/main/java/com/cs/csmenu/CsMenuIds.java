/*
 * Holds fixed integer identifiers in two nested constant classes, one for layouts and one for
 * views, so code can refer to them by name instead of by number. Every member is a public static
 * final int with a literal initializer, which makes each one a compile-time constant that the
 * compiler copies into any class that reads it; callers must be recompiled after a value changes.
 * Within each nested class the values rise in declaration order. The two classes use separate
 * numeric ranges, so no layout value equals a view value. There is no state to set up or call
 * order to follow; the classes are only read.
 */
package com.cs.csmenu;

/**
 * Outer holder that only namespaces the two nested classes. It declares no fields or methods of
 * its own, and being final it cannot be subclassed.
 */
public final class CsMenuIds{

    /**
     * Layout identifiers, grouped under the comments below. Values step by one inside a run but
     * skip numbers between runs, for example from 2131296283 to 2131296287 before cs_start_layout.
     * A missing name therefore cannot be found by counting from a neighbour; each new entry needs
     * its own literal.
     */
    public final static class LayoutIds{
        //AppCompat Layout Ids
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
        //Cs Library Layout Ids.
        public final static int cs_start_layout = 2131296287;
        public final static int cs_start_layout1 = 2131296288;
        //Notification Layout Ids.
        public final static int notification_action = 2131296295;
        /**
         * The entries under this heading are not all consecutive: notification_action_tombstone
         * ends at 2131296296 and the next entry jumps to 2131296303.
         */
        public final static int notification_action_tombstone = 2131296296;
        public final static int notification_template_custom_big = 2131296303;
        public final static int notification_template_icon_group = 2131296304;
        public final static int notification_template_part_chronometer = 2131296308;
        public final static int notification_template_part_time = 2131296309;
        /**
         * The select_dialog entries and support_simple_spinner_dropdown_item sit under the
         * notification heading and finish the ascending sequence, running from 2131296311 to
         * 2131296314.
         */
        public final static int select_dialog_item_material = 2131296311;
        public final static int select_dialog_multichoice_material = 2131296312;
        public final static int select_dialog_singlechoice_material = 2131296313;
        public final static int support_simple_spinner_dropdown_item = 2131296314;
    }

    /**
     * View identifiers, in one flat list with no group headings. Values ascend in declaration
     * order from 2131165191 to 2131165415 but with many gaps, for instance adLayout at 2131165210
     * is followed by add at 2131165221. The list is not a complete range, so a value cannot be
     * inferred from its position. Because these are compile-time constants, they can be used
     * directly as case labels in a switch over view ids.
     */
    public final static class ViewIds{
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
        public final static int adLayout = 2131165210;
        public final static int add = 2131165221;
        public final static int alertTitle = 2131165224;
        public final static int async = 2131165227;
        public final static int barrier = 2131165229;
        public final static int blocking = 2131165231;
        public final static int bottom = 2131165232;
        /**
         * btExit, btRate and btStart run from 2131165234 to 2131165236, while the lower-case
         * btshare jumps to 2131165239. Java field names are case-sensitive, so each spelling must
         * be kept exactly as written.
         */
        public final static int btExit = 2131165234;
        public final static int btRate = 2131165235;
        public final static int btStart = 2131165236;
        public final static int btshare = 2131165239;
        public final static int buttonPanel = 2131165241;
        public final static int chains = 2131165247;
        public final static int checkbox = 2131165248;
        public final static int chronometer = 2131165249;
        public final static int content = 2131165254;
        public final static int contentPanel = 2131165255;
        public final static int custom = 2131165256;
        public final static int customPanel = 2131165257;
        public final static int decor_content_parent = 2131165259;
        public final static int default_activity_button = 2131165260;
        public final static int dimensions = 2131165266;
        public final static int direct = 2131165267;
        public final static int edit_query = 2131165269;
        public final static int end = 2131165270;
        public final static int expand_activities_button = 2131165272;
        public final static int expanded_menu = 2131165273;;
        public final static int forever = 2131165277;
        public final static int gone = 2131165278;
        public final static int group_divider = 2131165279;
        /**
         * The six guideline entries hold consecutive values from 2131165281 to 2131165286, with
         * guideline itself first.
         */
        public final static int guideline = 2131165281;
        public final static int guidelineEnd = 2131165282;
        public final static int guidelineFirstThird = 2131165283;
        public final static int guidelineLeft = 2131165284;
        public final static int guidelineRight = 2131165285;
        public final static int guidelineSecondThird = 2131165286;
        public final static int home = 2131165287;
        public final static int icon = 2131165289;
        public final static int icon_group = 2131165290;
        public final static int image =2131165293;
        public final static int imageView =2131165294;
        public final static int info = 2131165297;
        public final static int invisible = 2131165298;
        public final static int italic = 2131165299;
        /**
         * ivApp1 to ivApp3 are consecutive, 2131165301 to 2131165303, but nothing in the class
         * enforces that spacing.
         */
        public final static int ivApp1 = 2131165301;
        public final static int ivApp2 = 2131165302;
        public final static int ivApp3 = 2131165303;
        public final static int layoutButtons = 2131165304;
        public final static int layoutMoreApps = 2131165309;
        public final static int layutApps = 2131165310;
        public final static int left = 2131165319;
        public final static int line1 = 2131165322;
        public final static int line3 = 2131165323;
        public final static int linkEula =2131165324;
        public final static int listMode = 2131165326;
        public final static int list_item = 2131165327;
        public final static int message = 2131165330;
        public final static int multiply = 2131165333;
        public final static int none = 2131165336;
        public final static int normal = 2131165337;
        public final static int notification_background = 2131165338;
        public final static int notification_main_column = 2131165339;
        public final static int notification_main_column_container = 2131165340;
        public final static int packed = 2131165341;
        public final static int parent = 2131165345;
        public final static int parentPanel = 2131165346;
        public final static int percent = 2131165347;
        public final static int progress_circular = 2131165348;
        public final static int progress_horizontal = 2131165349;
        public final static int radio = 2131165350;
        public final static int right = 2131165353;
        public final static int right_icon = 2131165354;
        public final static int right_side = 2131165355;
        /**
         * Entries from screen through select_dialog_listview form one unbroken run, 2131165357 to
         * 2131165371.
         */
        public final static int screen = 2131165357;
        public final static int scrollIndicatorDown = 2131165358;
        public final static int scrollIndicatorUp = 2131165359;
        public final static int scrollView = 2131165360;
        public final static int search_badge = 2131165361;
        public final static int search_bar = 2131165362;
        public final static int search_button =2131165363;
        public final static int search_close_btn = 2131165364;
        public final static int search_edit_frame = 2131165365;
        public final static int search_go_btn = 2131165366;
        public final static int search_mag_icon = 2131165367;
        public final static int search_plate = 2131165368;
        public final static int search_src_text = 2131165369;
        public final static int search_voice_btn =2131165370;
        public final static int select_dialog_listview = 2131165371;
        public final static int shortcut = 2131165373;
        public final static int spacer = 2131165378;
        public final static int split_action_bar = 2131165379;
        public final static int splitter = 2131165380;
        public final static int spread = 2131165381;
        public final static int spread_inside = 2131165382;
        public final static int src_atop = 2131165383;
        public final static int src_in = 2131165384;
        public final static int src_over = 2131165385;
        public final static int standard = 2131165386;
        public final static int start = 2131165387;
        public final static int submenuarrow = 2131165389;
        public final static int submit_area = 2131165390;
        public final static int tabMode = 2131165391;
        public final static int tag_transition_group = 2131165392;
        public final static int tag_unhandled_key_event_manager = 2131165393;
        public final static int tag_unhandled_key_listeners = 2131165394;
        public final static int text = 2131165395;
        public final static int text2 = 2131165396;
        public final static int textMoreApps = 2131165397;
        public final static int textSpacerNoButtons = 2131165398;
        public final static int textSpacerNoTitle = 2131165399;
        public final static int time = 2131165401;
        public final static int title = 2131165402;
        public final static int titleDividerNoCustom = 2131165403;
        public final static int title_template = 2131165404;
        public final static int top = 2131165405;
        public final static int topPanel = 2131165406;
        public final static int uniform = 2131165409;
        public final static int up = 2131165410;
        /**
         * wrap and wrap_content hold the two largest view values; new entries with larger numbers
         * belong after them to keep the ascending order.
         */
        public final static int wrap = 2131165414;
        public final static int wrap_content = 2131165415;

    }

}
