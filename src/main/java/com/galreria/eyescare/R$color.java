/*
 * Holds a fixed table of named int constants for colors, each name bound to one number, with no
 * methods beyond the constructor and no mutable state. Every field is public static final and set
 * from a literal, so each is a compile-time constant that the Java compiler copies into any class
 * that reads it. A changed value therefore reaches those classes only when they are recompiled as
 * well. The 166 values run from 2131296256 to 2131296421 and are not sorted by name, though names
 * sharing a prefix mostly sit next to each other in number.
 */
package com.galreria.eyescare;

/**
 * The class is final, so it cannot be subclassed, and all of its data lives in static fields, so
 * it is read through the class name and an instance adds nothing.
 */
public final class R$color
{

    /**
     * These two entries, 2131296401 and 2131296402, open the top block of the table, 2131296401
     * through 2131296421. That block gathers the names ending in _selector, abc_search_url_text
     * and the switch_thumb_material pair, while narrower relatives such as
     * abc_search_url_text_normal are numbered far lower.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 2131296401;
    public static final int abc_background_cache_hint_selector_material_light = 2131296402;
    /**
     * This entry is 2131296282, between the abc_search_url_text_ trio at 2131296279–2131296281 and
     * the background entries that start at 2131296283, so declaration order here says nothing
     * about numeric order.
     */
    public static final int abc_input_method_navigation_guard = 2131296282;
    public static final int abc_primary_text_disable_only_material_dark = 2131296403;
    public static final int abc_primary_text_disable_only_material_light = 2131296404;
    public static final int abc_primary_text_material_dark = 2131296405;
    public static final int abc_primary_text_material_light = 2131296406;
    public static final int abc_search_url_text = 2131296407;
    /**
     * The trio is not numbered in declaration order: normal is 2131296279, selected 2131296280 and
     * pressed 2131296281. Code must therefore use the names and never derive one value from
     * another by an offset.
     */
    public static final int abc_search_url_text_normal = 2131296279;
    public static final int abc_search_url_text_pressed = 2131296281;
    public static final int abc_search_url_text_selected = 2131296280;
    public static final int abc_secondary_text_material_dark = 2131296408;
    public static final int abc_secondary_text_material_light = 2131296409;
    /**
     * Here the light variant has the lower number, 2131296293, and the dark one 2131296294. That
     * is the reverse of most dark/light pairs, such as primary_material_dark at 2131296287 and
     * primary_material_light at 2131296288.
     */
    public static final int accent_material_dark = 2131296294;
    public static final int accent_material_light = 2131296293;
    public static final int apprecommend_bottom_banner_bg_color = 2131296378;
    public static final int apprecommend_bottom_banner_text_color = 2131296379;
    public static final int background_floating_material_dark = 2131296285;
    public static final int background_floating_material_light = 2131296286;
    public static final int background_material_dark = 2131296283;
    public static final int background_material_light = 2131296284;
    /**
     * black, black_light, blue_bright, white and white_dark share the short run 2131296330 to
     * 2131296334. white_dark, at 2131296331, is numbered one below white at 2131296332 even though
     * it is declared after it.
     */
    public static final int black = 2131296333;
    public static final int black_light = 2131296334;
    public static final int blue_bright = 2131296330;
    public static final int bright_foreground_disabled_material_dark = 2131296303;
    public static final int bright_foreground_disabled_material_light = 2131296304;
    public static final int bright_foreground_inverse_material_dark = 2131296305;
    public static final int bright_foreground_inverse_material_light = 2131296306;
    public static final int bright_foreground_material_dark = 2131296301;
    public static final int bright_foreground_material_light = 2131296302;
    public static final int button_material_dark = 2131296295;
    public static final int button_material_light = 2131296296;
    /**
     * The four color_filter_ entries occupy 2131296386 to 2131296389, with natural first at
     * 2131296386 and then black, brown and yellow, so the alphabetical order of the names differs
     * from their numeric order.
     */
    public static final int color_filter_black = 2131296387;
    public static final int color_filter_brown = 2131296388;
    public static final int color_filter_natural = 2131296386;
    public static final int color_filter_yellow = 2131296389;
    public static final int common_action_bar_splitter = 2131296265;
    /**
     * The lowest value in the table, 2131296256, belongs to this entry. The common_signin_btn_
     * family spans 2131296256 to 2131296264, and each pressed entry is numbered one above its
     * default, for example 2131296256 and 2131296257.
     */
    public static final int common_signin_btn_dark_text_default = 2131296256;
    public static final int common_signin_btn_dark_text_disabled = 2131296258;
    public static final int common_signin_btn_dark_text_focused = 2131296259;
    public static final int common_signin_btn_dark_text_pressed = 2131296257;
    public static final int common_signin_btn_default_background = 2131296264;
    public static final int common_signin_btn_light_text_default = 2131296260;
    public static final int common_signin_btn_light_text_disabled = 2131296262;
    public static final int common_signin_btn_light_text_focused = 2131296263;
    public static final int common_signin_btn_light_text_pressed = 2131296261;
    public static final int common_signin_btn_text_dark = 2131296410;
    public static final int common_signin_btn_text_light = 2131296411;
    /**
     * The defaultwindow_ entries take the run 2131296336 to 2131296340, with the plain title text
     * color first and bg_color last.
     */
    public static final int defaultwindow_bg_color = 2131296340;
    public static final int defaultwindow_title_bg_color = 2131296339;
    public static final int defaultwindow_title_text_color = 2131296336;
    public static final int defaultwindow_title_text_disable_color = 2131296337;
    public static final int defaultwindow_title_text_pressed_color = 2131296338;
    /**
     * Dialog entries fill 2131296364 to 2131296377, starting with dialog_progress_content at
     * 2131296364 and ending with dialog_copyright_text_color at 2131296377.
     */
    public static final int dialog_button_bg_normal = 2131296373;
    public static final int dialog_button_bg_pressed = 2131296374;
    public static final int dialog_button_default_text_color = 2131296375;
    public static final int dialog_button_highlight_text_color = 2131296376;
    public static final int dialog_button_text_default_color = 2131296368;
    public static final int dialog_button_text_disable_color = 2131296370;
    public static final int dialog_button_text_selected_color = 2131296369;
    public static final int dialog_copyright_text_color = 2131296377;
    public static final int dialog_highlight_button_text_default_color = 2131296371;
    public static final int dialog_highlight_button_text_default_color_disable = 2131296372;
    public static final int dialog_progress_background = 2131296365;
    public static final int dialog_progress_content = 2131296364;
    public static final int dialog_text_color = 2131296367;
    public static final int dialog_title_color = 2131296366;
    public static final int dim_foreground_disabled_material_dark = 2131296309;
    public static final int dim_foreground_disabled_material_light = 2131296310;
    public static final int dim_foreground_material_dark = 2131296307;
    public static final int dim_foreground_material_light = 2131296308;
    public static final int divider_color = 2131296335;
    public static final int eyescare_guide_button_layout_bg = 2131296400;
    public static final int eyescare_settings_exit_text_color = 2131296399;
    public static final int group_bg_color = 2131296357;
    public static final int group_radio_item_bg_color = 2131296360;
    public static final int group_radio_item_checked_color = 2131296361;
    /**
     * group_radio_item_selector at 2131296412 and group_radio_item_text_selector at 2131296413 sit
     * in the top block. They are well away from the four plain group_radio_item_ colors at
     * 2131296360 to 2131296363 that share their prefix.
     */
    public static final int group_radio_item_selector = 2131296412;
    public static final int group_radio_item_text_color = 2131296362;
    public static final int group_radio_item_text_color_checked = 2131296363;
    public static final int group_radio_item_text_selector = 2131296413;
    public static final int group_subtitle_color = 2131296359;
    public static final int group_title_color = 2131296358;
    /**
     * The three health_time_level_color_ entries run from 2131296390 to 2131296392 in declaration
     * order.
     */
    public static final int health_time_level_color_east = 2131296390;
    public static final int health_time_level_color_unformtable = 2131296391;
    public static final int health_time_level_color_unhealth = 2131296392;
    public static final int highlighted_text_material_dark = 2131296313;
    public static final int highlighted_text_material_light = 2131296314;
    public static final int hint_foreground_material_dark = 2131296311;
    public static final int hint_foreground_material_light = 2131296312;
    public static final int link_text_material_dark = 2131296315;
    public static final int link_text_material_light = 2131296316;
    public static final int material_blue_grey_800 = 2131296327;
    public static final int material_blue_grey_900 = 2131296328;
    public static final int material_blue_grey_950 = 2131296329;
    public static final int material_deep_teal_200 = 2131296325;
    public static final int material_deep_teal_500 = 2131296326;
    public static final int primary_dark_material_dark = 2131296289;
    public static final int primary_dark_material_light = 2131296290;
    public static final int primary_material_dark = 2131296287;
    public static final int primary_material_light = 2131296288;
    /**
     * The primary_text_ and secondary_text_ defaults interleave: light primary is 2131296317,
     * light secondary 2131296318, dark primary 2131296319 and dark secondary 2131296320. The four
     * disabled entries repeat the same light-then-dark pattern at 2131296321 to 2131296324.
     */
    public static final int primary_text_default_material_dark = 2131296319;
    public static final int primary_text_default_material_light = 2131296317;
    public static final int primary_text_disabled_material_dark = 2131296323;
    public static final int primary_text_disabled_material_light = 2131296321;
    public static final int ripple_material_dark = 2131296291;
    public static final int ripple_material_light = 2131296292;
    public static final int secondary_text_default_material_dark = 2131296320;
    public static final int secondary_text_default_material_light = 2131296318;
    public static final int secondary_text_disabled_material_dark = 2131296324;
    public static final int secondary_text_disabled_material_light = 2131296322;
    /**
     * This selector is numbered 2131296414 in the top block, while the service_view_ colors that
     * share its prefix run from 2131296393 to 2131296398.
     */
    public static final int service_restting_cancel_selector = 2131296414;
    public static final int service_view_app_title_text_color = 2131296393;
    public static final int service_view_rest_coming_text_color = 2131296394;
    public static final int service_view_restting_bg_color = 2131296395;
    public static final int service_view_restting_cancel_text_color_normal = 2131296397;
    public static final int service_view_restting_cancel_text_color_pressed = 2131296398;
    public static final int service_view_restting_time_text_color = 2131296396;
    /**
     * The plain setting_item_ colors take 2131296348 to 2131296356, while the three setting_item_
     * names ending in _selector jump to 2131296415, 2131296416 and 2131296417.
     */
    public static final int setting_item_bg_color = 2131296348;
    public static final int setting_item_bg_pressed_color = 2131296349;
    public static final int setting_item_radio_item_bg_color = 2131296353;
    public static final int setting_item_radio_item_checked_color = 2131296354;
    public static final int setting_item_radio_item_selector = 2131296415;
    public static final int setting_item_radio_item_text_color = 2131296355;
    public static final int setting_item_radio_item_text_color_checked = 2131296356;
    public static final int setting_item_radio_item_text_selector = 2131296416;
    public static final int setting_item_subtitle_color = 2131296352;
    public static final int setting_item_title_color = 2131296350;
    public static final int setting_item_title_color_selector = 2131296417;
    public static final int setting_item_title_disable_color = 2131296351;
    public static final int share_list_item_pressed = 2131296380;
    public static final int share_list_item_text_color = 2131296381;
    public static final int splash_text_color = 2131296385;
    public static final int splash_window_bg_color = 2131296384;
    /**
     * The switch_thumb_ entries are split across three places: normal at 2131296297–2131296298,
     * disabled at 2131296299–2131296300, and the plain material pair at 2131296418–2131296419 in
     * the top block.
     */
    public static final int switch_thumb_disabled_material_dark = 2131296299;
    public static final int switch_thumb_disabled_material_light = 2131296300;
    public static final int switch_thumb_material_dark = 2131296418;
    public static final int switch_thumb_material_light = 2131296419;
    public static final int switch_thumb_normal_material_dark = 2131296297;
    public static final int switch_thumb_normal_material_light = 2131296298;
    public static final int tab_cursor_color = 2131296347;
    public static final int tab_text_default_color = 2131296346;
    public static final int tab_text_selected_color = 2131296345;
    public static final int timer_view_time_text_color = 2131296382;
    public static final int timer_view_time_unit_color = 2131296383;
    public static final int titlebar_item_pressed_color = 2131296343;
    public static final int titlebar_item_red_tip_color = 2131296344;
    public static final int titlebar_item_text_disable_color = 2131296342;
    public static final int titlebar_item_text_enable_color = 2131296341;
    /**
     * The wallet_ entries span 2131296266 to 2131296278, except the last two, which take
     * 2131296420 and 2131296421, the highest values in the table.
     */
    public static final int wallet_bright_foreground_disabled_holo_light = 2131296271;
    public static final int wallet_bright_foreground_holo_dark = 2131296266;
    public static final int wallet_bright_foreground_holo_light = 2131296272;
    public static final int wallet_dim_foreground_disabled_holo_dark = 2131296268;
    public static final int wallet_dim_foreground_holo_dark = 2131296267;
    public static final int wallet_dim_foreground_inverse_disabled_holo_dark = 2131296270;
    public static final int wallet_dim_foreground_inverse_holo_dark = 2131296269;
    public static final int wallet_highlighted_text_holo_dark = 2131296276;
    public static final int wallet_highlighted_text_holo_light = 2131296275;
    public static final int wallet_hint_foreground_holo_dark = 2131296274;
    public static final int wallet_hint_foreground_holo_light = 2131296273;
    public static final int wallet_holo_blue_light = 2131296277;
    public static final int wallet_link_text_light = 2131296278;
    public static final int wallet_primary_text_holo_light = 2131296420;
    public static final int wallet_secondary_text_holo_dark = 2131296421;
    public static final int white = 2131296332;
    public static final int white_dark = 2131296331;


    /**
     * The constructor takes no arguments and sets nothing, since the class keeps no instance state
     * and every value is read statically.
     */
    public R$color()
    {
    }
}
