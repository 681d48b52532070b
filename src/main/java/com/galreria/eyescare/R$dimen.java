/*
 * Holds a fixed table of named int constants whose names describe sizes, margins, paddings and
 * text sizes, each name bound to one number, with no methods and no mutable state. Every field is
 * public static final with a literal initialiser, so it is a compile-time constant that the Java
 * compiler inlines into each class that reads it. A changed value reaches those classes only after
 * they are recompiled too. The 165 values run from 2131492864 to 2131493028, and entries sharing a
 * name prefix are mostly grouped into consecutive runs within that range.
 */
package com.galreria.eyescare;

/**
 * The class is final and holds only static data, so it serves as a namespace for the constants
 * rather than as a type to instantiate.
 */
public final class R$dimen
{

    /**
     * The abc_action_bar_ entries are scattered. The content inset is 2131492904, the default
     * height 2131492902 and the default padding 2131492903. progress_bar_size, stacked_max_height
     * and stacked_tab_max_width sit far lower, at 2131492869, 2131492868 and 2131492867.
     */
    public static final int abc_action_bar_content_inset_material = 2131492904;
    public static final int abc_action_bar_default_height_material = 2131492902;
    public static final int abc_action_bar_default_padding_material = 2131492903;
    public static final int abc_action_bar_icon_vertical_padding_material = 2131492907;
    public static final int abc_action_bar_navigation_padding_start_material = 2131492905;
    public static final int abc_action_bar_overflow_padding_end_material = 2131492906;
    public static final int abc_action_bar_overflow_padding_start_material = 2131492911;
    public static final int abc_action_bar_progress_bar_size = 2131492869;
    public static final int abc_action_bar_stacked_max_height = 2131492868;
    public static final int abc_action_bar_stacked_tab_max_width = 2131492867;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 2131492909;
    public static final int abc_action_bar_subtitle_top_margin_material = 2131492908;
    public static final int abc_action_button_min_height_material = 2131492914;
    public static final int abc_action_button_min_width_material = 2131492913;
    public static final int abc_action_button_min_width_overflow_material = 2131492912;
    public static final int abc_alert_dialog_button_bar_height = 2131492893;
    public static final int abc_button_inset_horizontal_material = 2131492881;
    public static final int abc_button_inset_vertical_material = 2131492880;
    public static final int abc_button_padding_horizontal_material = 2131492883;
    public static final int abc_button_padding_vertical_material = 2131492882;
    /**
     * abc_config_prefDialogWidth, at 2131492866, is the third-lowest value, just above the
     * disabled_alpha_material_light and _dark pair at 2131492864 and 2131492865.
     */
    public static final int abc_config_prefDialogWidth = 2131492866;
    public static final int abc_control_corner_material = 2131492886;
    public static final int abc_control_inset_material = 2131492884;
    public static final int abc_control_padding_material = 2131492885;
    public static final int abc_dialog_list_padding_vertical_material = 2131492894;
    public static final int abc_dialog_min_width_major = 2131492895;
    public static final int abc_dialog_min_width_minor = 2131492896;
    public static final int abc_dialog_padding_material = 2131492891;
    public static final int abc_dialog_padding_top_material = 2131492892;
    /**
     * The unprefixed disabled_alpha pair has light at 2131492864 and dark at 2131492865, but this
     * abc_ pair reverses that, with light at 2131492931 and dark at 2131492932.
     */
    public static final int abc_disabled_alpha_material_dark = 2131492932;
    public static final int abc_disabled_alpha_material_light = 2131492931;
    public static final int abc_dropdownitem_icon_width = 2131492875;
    public static final int abc_dropdownitem_text_padding_left = 2131492873;
    public static final int abc_dropdownitem_text_padding_right = 2131492874;
    public static final int abc_edit_text_inset_bottom_material = 2131492889;
    public static final int abc_edit_text_inset_horizontal_material = 2131492887;
    public static final int abc_edit_text_inset_top_material = 2131492888;
    public static final int abc_floating_window_z = 2131492930;
    public static final int abc_list_item_padding_horizontal_material = 2131492910;
    public static final int abc_panel_menu_list_width = 2131492870;
    public static final int abc_search_view_preferred_width = 2131492872;
    public static final int abc_search_view_text_min_width = 2131492871;
    public static final int abc_switch_padding = 2131492890;
    /**
     * The abc_text_size_ values count upward from display_4 at 2131492915 through display_3,
     * display_2, display_1, headline, title, subhead, menu, body_2, body_1, caption, button, large
     * and medium to small at 2131492929. The two toolbar variants sit apart, at 2131492900 and
     * 2131492901.
     */
    public static final int abc_text_size_body_1_material = 2131492924;
    public static final int abc_text_size_body_2_material = 2131492923;
    public static final int abc_text_size_button_material = 2131492926;
    public static final int abc_text_size_caption_material = 2131492925;
    public static final int abc_text_size_display_1_material = 2131492918;
    public static final int abc_text_size_display_2_material = 2131492917;
    public static final int abc_text_size_display_3_material = 2131492916;
    public static final int abc_text_size_display_4_material = 2131492915;
    public static final int abc_text_size_headline_material = 2131492919;
    public static final int abc_text_size_large_material = 2131492927;
    public static final int abc_text_size_medium_material = 2131492928;
    public static final int abc_text_size_menu_material = 2131492922;
    public static final int abc_text_size_small_material = 2131492929;
    public static final int abc_text_size_subhead_material = 2131492921;
    public static final int abc_text_size_subtitle_material_toolbar = 2131492901;
    public static final int abc_text_size_title_material = 2131492920;
    public static final int abc_text_size_title_material_toolbar = 2131492900;
    /**
     * This entry holds the highest value in the table, 2131493028, one above
     * eyescare_settings_exit_detail_marginBottom at 2131493027.
     */
    public static final int activity_horizontal_margin = 2131493028;
    /**
     * The apprecommend_ entries fill 2131492989 to 2131492995, with item_height first and the
     * three bottom banner entries last.
     */
    public static final int apprecommend_bottom_banner_height = 2131492993;
    public static final int apprecommend_bottom_banner_marginHorizontal = 2131492994;
    public static final int apprecommend_bottom_banner_textsize = 2131492995;
    public static final int apprecommend_content_marginBottom = 2131492990;
    public static final int apprecommend_content_marginLeft = 2131492991;
    public static final int apprecommend_content_marginRight = 2131492992;
    public static final int apprecommend_item_height = 2131492989;
    public static final int checkbox_left_space_to_icon = 2131492957;
    /**
     * The color_filter_opacity_ entries take 2131493008 to 2131493010: textsize first, then
     * seekbar_marginTop, then seekbar_seekbar_height.
     */
    public static final int color_filter_opacity_seekbar_marginTop = 2131493009;
    public static final int color_filter_opacity_seekbar_seekbar_height = 2131493010;
    public static final int color_filter_opacity_textsize = 2131493008;
    /**
     * The custom_time_ entries run from 2131493017 to 2131493020. The dialog marginHorizontal is
     * lowest, followed by the dialog marginTop and marginBottom, and custom_time_marginHorizontal
     * comes last at 2131493020.
     */
    public static final int custom_time_dialog_marginBottom = 2131493019;
    public static final int custom_time_dialog_marginHorizontal = 2131493017;
    public static final int custom_time_dialog_marginTop = 2131493018;
    public static final int custom_time_marginHorizontal = 2131493020;
    public static final int defaultwindow_title_right_size = 2131492939;
    public static final int defaultwindow_title_text_size = 2131492938;
    /**
     * The dialog_ entries without the fixed_ prefix form one run, 2131492973 to 2131492988,
     * starting with dialog_title_height and ending with dialog_time_changer_marginBottom. The four
     * dialog_fixed_ sizes sit apart, at 2131492876 to 2131492879.
     */
    public static final int dialog_ad_marginVertical = 2131492985;
    public static final int dialog_ad_textsize = 2131492984;
    public static final int dialog_button_height = 2131492979;
    public static final int dialog_button_text_size = 2131492980;
    public static final int dialog_copyright_marginHorizontal = 2131492983;
    public static final int dialog_copyright_textsize = 2131492982;
    public static final int dialog_divider_marginHorizontal = 2131492981;
    public static final int dialog_fixed_height_major = 2131492878;
    public static final int dialog_fixed_height_minor = 2131492879;
    public static final int dialog_fixed_width_major = 2131492876;
    public static final int dialog_fixed_width_minor = 2131492877;
    public static final int dialog_time_changer_marginBottom = 2131492988;
    public static final int dialog_time_changer_marginHorizontal = 2131492986;
    public static final int dialog_time_changer_marginTop = 2131492987;
    public static final int dialog_title_close_button_hor_margin = 2131492976;
    public static final int dialog_title_height = 2131492973;
    public static final int dialog_title_icon_left_padding = 2131492974;
    public static final int dialog_title_icon_right_padding = 2131492975;
    public static final int dialog_title_row_margin_bottom = 2131492977;
    public static final int dialog_title_text_size = 2131492978;
    public static final int disabled_alpha_material_dark = 2131492865;
    public static final int disabled_alpha_material_light = 2131492864;
    /**
     * divider_height and divider_width are consecutive at 2131492933 and 2131492934, directly
     * after the abc_disabled_alpha pair.
     */
    public static final int divider_height = 2131492933;
    public static final int divider_width = 2131492934;
    public static final int eyescare_settings_exit_detail_marginBottom = 2131493027;
    /**
     * The group_ entries occupy 2131492965 to 2131492972, from group_vertical_gap up to
     * group_radio_item_height.
     */
    public static final int group_item_height = 2131492971;
    public static final int group_marginHorizontal = 2131492966;
    public static final int group_radio_item_height = 2131492972;
    public static final int group_summery_textsize = 2131492970;
    public static final int group_title_height = 2131492969;
    public static final int group_title_textsize = 2131492968;
    public static final int group_verticalPadding = 2131492967;
    public static final int group_vertical_gap = 2131492965;
    public static final int notification_large_icon_height = 2131492898;
    public static final int notification_large_icon_width = 2131492897;
    public static final int notification_subtext_size = 2131492899;
    /**
     * The page_indicator_ entries run from 2131492952 to 2131492956 in this order: item width,
     * item height, item space, current item width, then marginbottom.
     */
    public static final int page_indicator_current_item_width = 2131492955;
    public static final int page_indicator_item_height = 2131492953;
    public static final int page_indicator_item_space = 2131492954;
    public static final int page_indicator_item_width = 2131492952;
    public static final int page_indicator_marginbottom = 2131492956;
    /**
     * The reminder_health_time_ entries span 2131493011 to 2131493016, with the plain textsize
     * first and tips_marginTop last.
     */
    public static final int reminder_health_time_level_textsize = 2131493014;
    public static final int reminder_health_time_textsize = 2131493011;
    public static final int reminder_health_time_tips_marginTop = 2131493016;
    public static final int reminder_health_time_tips_textsize = 2131493015;
    public static final int reminder_health_time_unit_marginBottom = 2131493013;
    public static final int reminder_health_time_unit_textsize = 2131493012;
    /**
     * The service_ entries span 2131493021 to 2131493026. app_title_textsize, at 2131493021, is
     * one below app_title_margin at 2131493022 even though it is declared after it.
     */
    public static final int service_app_title_margin = 2131493022;
    public static final int service_app_title_textsize = 2131493021;
    public static final int service_countdown_textsize = 2131493023;
    public static final int service_resting_view_cancel_marginTop = 2131493024;
    public static final int service_resting_view_cancel_textsize = 2131493026;
    public static final int service_resting_view_time_textsize = 2131493025;
    /**
     * The setting_item_ entries take 2131492958 to 2131492964, starting at marginHorizontal and
     * ending at title_text and summery_text.
     */
    public static final int setting_item_divider_margin = 2131492962;
    public static final int setting_item_height = 2131492959;
    public static final int setting_item_marginHorizontal = 2131492958;
    public static final int setting_item_radio_item_height = 2131492961;
    public static final int setting_item_radio_title_height = 2131492960;
    public static final int setting_item_summery_text = 2131492964;
    public static final int setting_item_title_text = 2131492963;
    /**
     * The share_list_ entries take 2131492996 to 2131493000, with minHeight first and the list's
     * marginHorizontal last.
     */
    public static final int share_list_item_icon_size = 2131492997;
    public static final int share_list_item_minHeight = 2131492996;
    public static final int share_list_item_text_marginLeft = 2131492999;
    public static final int share_list_item_textsize = 2131492998;
    public static final int share_list_marginHorizontal = 2131493000;
    /**
     * This entry, 2131493001, sits alone between share_list_marginHorizontal at 2131493000 and the
     * timer_view_ run at 2131493002 to 2131493004. The splash_ run at 2131493005 to 2131493007
     * follows that.
     */
    public static final int slide_menu_shadow_width = 2131493001;
    public static final int splash_icon_size = 2131493005;
    public static final int splash_text_marginTop = 2131493006;
    public static final int splash_text_size = 2131493007;
    /**
     * The tabbar_ entries run from 2131492941 to 2131492951, with height lowest and the indicator
     * entries filling the upper part from 2131492946. cursor_padding_threetab, at 2131492945,
     * follows cursor_padding at 2131492944 by one.
     */
    public static final int tabbar_cursor_height = 2131492943;
    public static final int tabbar_cursor_padding = 2131492944;
    public static final int tabbar_cursor_padding_threetab = 2131492945;
    public static final int tabbar_height = 2131492941;
    public static final int tabbar_indicator_container_height = 2131492947;
    public static final int tabbar_indicator_cursor_padding = 2131492951;
    public static final int tabbar_indicator_cursor_topmargin = 2131492950;
    public static final int tabbar_indicator_cursor_width = 2131492949;
    public static final int tabbar_indicator_height = 2131492946;
    public static final int tabbar_indicator_width = 2131492948;
    public static final int tabbar_textsize = 2131492942;
    public static final int timer_view_item_height = 2131493002;
    public static final int timer_view_item_text_size = 2131493004;
    public static final int timer_view_item_width = 2131493003;
    /**
     * This entry, 2131492940, ends the run that starts with titlebar_height at 2131492935. Between
     * them come the two titlebar padding entries and the two defaultwindow_title_ sizes at
     * 2131492938 and 2131492939.
     */
    public static final int titel_action_red_tip_radius = 2131492940;
    public static final int titlebar_action_item_padding = 2131492936;
    public static final int titlebar_height = 2131492935;
    public static final int titlebar_title_text_padding = 2131492937;


    /**
     * The constructor takes no arguments and sets nothing, since the class keeps no instance state
     * and every value is read statically.
     */
    public R$dimen()
    {
    }
}
