/*
 * Holds 344 named int constants and nothing else, so other code can refer to each value by name
 * instead of writing the raw number. Every value shares the upper half 0x7f07 and differs only in
 * its low 16 bits, which run from 0x0004 to 0x0194 and rise strictly in declaration order, so no
 * two fields are equal. Each field is public static final with a constant initializer, so javac
 * copies the number into every class that reads it. No methods, instance state or required call
 * order exist, and nothing is shared at run time.
 */
package app.res;

/**
 * Marked final so no subclass can declare fields that hide these names; callers read only the
 * static fields and never need an instance.
 */
public final class DimenIds {
    /**
     * The lowest value here is 0x7f070004, which prints as 2131165188 when shown as a plain int:
     * 0x7f070000 is 2131165184, plus 4. The leading byte 0x7f is below 0x80, so every value in
     * this class stays positive in a signed 32-bit int.
     */
    public static final int abc_action_bar_content_inset_material = 0x7f070004;
    /**
     * This value sits one above the previous one only because of where the name falls in the list.
     * Callers must still name each field, because the numbering has gaps further down; arithmetic
     * such as previous + 1 would pick whatever field happens to hold the next number, or a number
     * no field holds.
     */
    public static final int abc_action_bar_content_inset_with_nav = 0x7f070005;
    public static final int abc_action_bar_default_height_material = 0x7f070006;
    public static final int abc_action_bar_default_padding_end_material = 0x7f070007;
    public static final int abc_action_bar_default_padding_start_material = 0x7f070008;
    public static final int abc_action_bar_elevation_material = 0x7f070009;
    public static final int abc_action_bar_icon_vertical_padding_material = 0x7f07000a;
    public static final int abc_action_bar_overflow_padding_end_material = 0x7f07000b;
    public static final int abc_action_bar_overflow_padding_start_material = 0x7f07000c;
    public static final int abc_action_bar_stacked_max_height = 0x7f07000d;
    public static final int abc_action_bar_stacked_tab_max_width = 0x7f07000e;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f07000f;
    public static final int abc_action_bar_subtitle_top_margin_material = 0x7f070010;
    public static final int abc_action_button_min_height_material = 0x7f070011;
    public static final int abc_action_button_min_width_material = 0x7f070012;
    public static final int abc_action_button_min_width_overflow_material = 0x7f070013;
    /**
     * Each field is a bare int, so the compiler accepts any of them wherever an int is expected.
     * Nothing stops a height constant being passed where a width or padding constant is meant, and
     * such a mix-up shows only in behaviour, never as a compile error.
     */
    public static final int abc_alert_dialog_button_bar_height = 0x7f070014;
    public static final int abc_alert_dialog_button_dimen = 0x7f070015;
    public static final int abc_button_inset_horizontal_material = 0x7f070016;
    public static final int abc_button_inset_vertical_material = 0x7f070017;
    public static final int abc_button_padding_horizontal_material = 0x7f070018;
    public static final int abc_button_padding_vertical_material = 0x7f070019;
    public static final int abc_cascading_menus_min_smallest_width = 0x7f07001a;
    public static final int abc_config_prefDialogWidth = 0x7f07001b;
    public static final int abc_control_corner_material = 0x7f07001c;
    public static final int abc_control_inset_material = 0x7f07001d;
    public static final int abc_control_padding_material = 0x7f07001e;
    public static final int abc_dialog_corner_radius_material = 0x7f07001f;
    /**
     * These four major/minor fields and the two min_width fields just below are independent
     * values. No code here links a major field to its minor partner, so changing or removing one
     * leaves the other as it was.
     */
    public static final int abc_dialog_fixed_height_major = 0x7f070020;
    public static final int abc_dialog_fixed_height_minor = 0x7f070021;
    public static final int abc_dialog_fixed_width_major = 0x7f070022;
    public static final int abc_dialog_fixed_width_minor = 0x7f070023;
    public static final int abc_dialog_list_padding_bottom_no_buttons = 0x7f070024;
    public static final int abc_dialog_list_padding_top_no_title = 0x7f070025;
    public static final int abc_dialog_min_width_major = 0x7f070026;
    public static final int abc_dialog_min_width_minor = 0x7f070027;
    public static final int abc_dialog_padding_material = 0x7f070028;
    public static final int abc_dialog_padding_top_material = 0x7f070029;
    public static final int abc_dialog_title_divider_material = 0x7f07002a;
    /**
     * This dark/light pair, like the later disabled_alpha, highlight_alpha and hint pairs,
     * consists of two separate constants. Neither is derived from the other; the light value is
     * one higher only because of its position in the list.
     */
    public static final int abc_disabled_alpha_material_dark = 0x7f07002b;
    public static final int abc_disabled_alpha_material_light = 0x7f07002c;
    public static final int abc_dropdownitem_icon_width = 0x7f07002d;
    public static final int abc_dropdownitem_text_padding_left = 0x7f07002e;
    public static final int abc_dropdownitem_text_padding_right = 0x7f07002f;
    public static final int abc_edit_text_inset_bottom_material = 0x7f070030;
    public static final int abc_edit_text_inset_horizontal_material = 0x7f070031;
    public static final int abc_edit_text_inset_top_material = 0x7f070032;
    public static final int abc_floating_window_z = 0x7f070033;
    public static final int abc_list_item_height_large_material = 0x7f070034;
    public static final int abc_list_item_height_material = 0x7f070035;
    public static final int abc_list_item_height_small_material = 0x7f070036;
    public static final int abc_list_item_padding_horizontal_material = 0x7f070037;
    public static final int abc_panel_menu_list_width = 0x7f070038;
    public static final int abc_progress_bar_height_material = 0x7f070039;
    public static final int abc_search_view_preferred_height = 0x7f07003a;
    public static final int abc_search_view_preferred_width = 0x7f07003b;
    public static final int abc_seekbar_track_background_height_material = 0x7f07003c;
    public static final int abc_seekbar_track_progress_height_material = 0x7f07003d;
    public static final int abc_select_dialog_padding_start_material = 0x7f07003e;
    public static final int abc_switch_padding = 0x7f07003f;
    /**
     * The text-size fields fill the unbroken block 0x7f070040 to 0x7f070051, eighteen values for
     * eighteen names. Renaming one changes no number at run time, but every caller that names it
     * must be edited and recompiled.
     */
    public static final int abc_text_size_body_1_material = 0x7f070040;
    public static final int abc_text_size_body_2_material = 0x7f070041;
    public static final int abc_text_size_button_material = 0x7f070042;
    public static final int abc_text_size_caption_material = 0x7f070043;
    public static final int abc_text_size_display_1_material = 0x7f070044;
    public static final int abc_text_size_display_2_material = 0x7f070045;
    public static final int abc_text_size_display_3_material = 0x7f070046;
    public static final int abc_text_size_display_4_material = 0x7f070047;
    public static final int abc_text_size_headline_material = 0x7f070048;
    public static final int abc_text_size_large_material = 0x7f070049;
    public static final int abc_text_size_medium_material = 0x7f07004a;
    public static final int abc_text_size_menu_header_material = 0x7f07004b;
    public static final int abc_text_size_menu_material = 0x7f07004c;
    public static final int abc_text_size_small_material = 0x7f07004d;
    public static final int abc_text_size_subhead_material = 0x7f07004e;
    public static final int abc_text_size_subtitle_material_toolbar = 0x7f07004f;
    public static final int abc_text_size_title_material = 0x7f070050;
    public static final int abc_text_size_title_material_toolbar = 0x7f070051;
    /**
     * At 0x7f070052 (2131165266) this field ends an unbroken run from 0x0004. The next declared
     * value is 0x7f07005a, so the seven numbers 0x53 to 0x59 belong to no field in this class.
     */
    public static final int action_bar_size = 0x7f070052;
    /**
     * 0x5a minus 0x52 is 8, so a loop that stepped by one from the previous field would meet seven
     * numbers that match none of these names before reaching this one.
     */
    public static final int appcompat_dialog_background_inset = 0x7f07005a;
    public static final int cardview_compat_inset_shadow = 0x7f07005b;
    public static final int cardview_default_elevation = 0x7f07005c;
    public static final int cardview_default_radius = 0x7f07005d;
    /**
     * The compat_ button insets and paddings mirror the abc_ button fields above in name only.
     * They hold different numbers (0x5e to 0x61 against 0x16 to 0x19), so code must use the prefix
     * it actually means.
     */
    public static final int compat_button_inset_horizontal_material = 0x7f07005e;
    public static final int compat_button_inset_vertical_material = 0x7f07005f;
    public static final int compat_button_padding_horizontal_material = 0x7f070060;
    public static final int compat_button_padding_vertical_material = 0x7f070061;
    public static final int compat_control_corner_material = 0x7f070062;
    public static final int compat_notification_large_icon_max_height = 0x7f070063;
    public static final int compat_notification_large_icon_max_width = 0x7f070064;
    /**
     * Because callers hold a copied number rather than a reference, editing this 0x7f070065
     * (2131165285), or any other value here, leaves classes compiled earlier still using the old
     * number until they are rebuilt alongside this one.
     */
    public static final int default_dimension = 0x7f070065;
    /**
     * The design_ fields run without gaps from 0x7f070066 to 0x7f070093, 46 values for 46 names.
     * Being distinct compile-time constants, any of them can serve as a case label in a switch
     * over an int, and javac would reject two labels with the same value.
     */
    public static final int design_appbar_elevation = 0x7f070066;
    public static final int design_bottom_navigation_active_item_max_width = 0x7f070067;
    public static final int design_bottom_navigation_active_item_min_width = 0x7f070068;
    public static final int design_bottom_navigation_active_text_size = 0x7f070069;
    public static final int design_bottom_navigation_elevation = 0x7f07006a;
    public static final int design_bottom_navigation_height = 0x7f07006b;
    public static final int design_bottom_navigation_icon_size = 0x7f07006c;
    public static final int design_bottom_navigation_item_max_width = 0x7f07006d;
    public static final int design_bottom_navigation_item_min_width = 0x7f07006e;
    public static final int design_bottom_navigation_margin = 0x7f07006f;
    public static final int design_bottom_navigation_shadow_height = 0x7f070070;
    public static final int design_bottom_navigation_text_size = 0x7f070071;
    public static final int design_bottom_sheet_elevation = 0x7f070072;
    public static final int design_bottom_sheet_modal_elevation = 0x7f070073;
    public static final int design_bottom_sheet_peek_height_min = 0x7f070074;
    /**
     * The fab fields mix sizes, elevations and z translations under one prefix. The names alone
     * separate them, and every one is an int with no unit carried in its type.
     */
    public static final int design_fab_border_width = 0x7f070075;
    public static final int design_fab_elevation = 0x7f070076;
    public static final int design_fab_image_size = 0x7f070077;
    public static final int design_fab_size_mini = 0x7f070078;
    public static final int design_fab_size_normal = 0x7f070079;
    public static final int design_fab_translation_z_hovered_focused = 0x7f07007a;
    public static final int design_fab_translation_z_pressed = 0x7f07007b;
    public static final int design_navigation_elevation = 0x7f07007c;
    public static final int design_navigation_icon_padding = 0x7f07007d;
    public static final int design_navigation_icon_size = 0x7f07007e;
    public static final int design_navigation_item_horizontal_padding = 0x7f07007f;
    public static final int design_navigation_item_icon_padding = 0x7f070080;
    public static final int design_navigation_max_width = 0x7f070081;
    public static final int design_navigation_padding_bottom = 0x7f070082;
    public static final int design_navigation_separator_vertical_padding = 0x7f070083;
    /**
     * Alongside sizes and paddings, the snackbar group holds action_text_color_alpha. Its
     * declaration is the same int as the rest, so the kind of value it names is known only from
     * the name.
     */
    public static final int design_snackbar_action_inline_max_width = 0x7f070084;
    public static final int design_snackbar_action_text_color_alpha = 0x7f070085;
    public static final int design_snackbar_background_corner_radius = 0x7f070086;
    public static final int design_snackbar_elevation = 0x7f070087;
    public static final int design_snackbar_extra_spacing_horizontal = 0x7f070088;
    public static final int design_snackbar_max_width = 0x7f070089;
    public static final int design_snackbar_min_width = 0x7f07008a;
    public static final int design_snackbar_padding_horizontal = 0x7f07008b;
    public static final int design_snackbar_padding_vertical = 0x7f07008c;
    public static final int design_snackbar_padding_vertical_2lines = 0x7f07008d;
    public static final int design_snackbar_text_size = 0x7f07008e;
    /**
     * The tab fields close the unbroken design_ run at the caption field just below. Each is
     * looked up by name, so inserting a new field between them would not shift any existing number
     * unless its value were edited.
     */
    public static final int design_tab_max_width = 0x7f07008f;
    public static final int design_tab_scrollable_min_width = 0x7f070090;
    public static final int design_tab_text_size = 0x7f070091;
    public static final int design_tab_text_size_2line = 0x7f070092;
    /**
     * 0x7f070093 is the last design_ value. The next declared value is 0x7f070095, so 0x94 belongs
     * to no field here.
     */
    public static final int design_textinput_caption_translate_y = 0x7f070093;
    public static final int disabled_alpha_material_dark = 0x7f070095;
    public static final int disabled_alpha_material_light = 0x7f070096;
    /**
     * The three fastscroll fields take 0x97, 0x98 and 0x99. The following highlight field starts
     * at 0x9b, leaving 0x9a unnamed.
     */
    public static final int fastscroll_default_thickness = 0x7f070097;
    public static final int fastscroll_margin = 0x7f070098;
    public static final int fastscroll_minimum_range = 0x7f070099;
    /**
     * Colored, dark and light are three separate constants with consecutive values. Code choosing
     * one by theme must pick the field itself, because no numeric offset between them is defined
     * in this class.
     */
    public static final int highlight_alpha_material_colored = 0x7f07009b;
    public static final int highlight_alpha_material_dark = 0x7f07009c;
    public static final int highlight_alpha_material_light = 0x7f07009d;
    public static final int hint_alpha_material_dark = 0x7f07009e;
    public static final int hint_alpha_material_light = 0x7f07009f;
    public static final int hint_pressed_alpha_material_dark = 0x7f0700a0;
    public static final int hint_pressed_alpha_material_light = 0x7f0700a1;
    /**
     * These three fields occupy 0xa2 to 0xa4. The next value is 0xa7, so 0xa5 and 0xa6 match no
     * name in this class.
     */
    public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f0700a2;
    public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f0700a3;
    public static final int item_touch_helper_swipe_escape_velocity = 0x7f0700a4;
    /**
     * The emphasis fields are declared as int like all others here. Whatever the names suggest,
     * this class records only the numbers 0x7f0700a7 to 0x7f0700a9.
     */
    public static final int material_emphasis_disabled = 0x7f0700a7;
    public static final int material_emphasis_high_type = 0x7f0700a8;
    public static final int material_emphasis_medium = 0x7f0700a9;
    /**
     * Despite the word test in the two line_height names, both are public constants declared
     * exactly like the rest, and nothing in this class treats them differently.
     */
    public static final int material_text_view_test_line_height = 0x7f0700aa;
    public static final int material_text_view_test_line_height_override = 0x7f0700ab;
    /**
     * After skipping 0xac and 0xad, the mtrl_ fields run without a gap from 0x7f0700ae to
     * 0x7f070150: 163 values for 163 names, the largest unbroken block in the class.
     */
    public static final int mtrl_alert_dialog_background_inset_bottom = 0x7f0700ae;
    public static final int mtrl_alert_dialog_background_inset_end = 0x7f0700af;
    public static final int mtrl_alert_dialog_background_inset_start = 0x7f0700b0;
    public static final int mtrl_alert_dialog_background_inset_top = 0x7f0700b1;
    public static final int mtrl_alert_dialog_picker_background_inset = 0x7f0700b2;
    public static final int mtrl_badge_horizontal_edge_offset = 0x7f0700b3;
    public static final int mtrl_badge_long_text_horizontal_padding = 0x7f0700b4;
    public static final int mtrl_badge_radius = 0x7f0700b5;
    public static final int mtrl_badge_text_horizontal_edge_offset = 0x7f0700b6;
    public static final int mtrl_badge_text_size = 0x7f0700b7;
    public static final int mtrl_badge_with_text_radius = 0x7f0700b8;
    /**
     * This mixed-case name takes 0xb9, one below fab_bottom_margin at 0xba. That matches
     * character-code order, where uppercase O (0x4F) sorts before underscore (0x5F).
     */
    public static final int mtrl_bottomappbar_fabOffsetEndMode = 0x7f0700b9;
    public static final int mtrl_bottomappbar_fab_bottom_margin = 0x7f0700ba;
    public static final int mtrl_bottomappbar_fab_cradle_margin = 0x7f0700bb;
    public static final int mtrl_bottomappbar_fab_cradle_rounded_corner_radius = 0x7f0700bc;
    public static final int mtrl_bottomappbar_fab_cradle_vertical_offset = 0x7f0700bd;
    public static final int mtrl_bottomappbar_height = 0x7f0700be;
    public static final int mtrl_btn_corner_radius = 0x7f0700bf;
    public static final int mtrl_btn_dialog_btn_min_width = 0x7f0700c0;
    /**
     * disabled_elevation and disabled_z are distinct constants with adjacent values, and so are
     * the elevation and several _z fields that follow. Reading one never yields the other's
     * number.
     */
    public static final int mtrl_btn_disabled_elevation = 0x7f0700c1;
    public static final int mtrl_btn_disabled_z = 0x7f0700c2;
    public static final int mtrl_btn_elevation = 0x7f0700c3;
    public static final int mtrl_btn_focused_z = 0x7f0700c4;
    public static final int mtrl_btn_hovered_z = 0x7f0700c5;
    public static final int mtrl_btn_icon_btn_padding_left = 0x7f0700c6;
    public static final int mtrl_btn_icon_padding = 0x7f0700c7;
    public static final int mtrl_btn_inset = 0x7f0700c8;
    public static final int mtrl_btn_letter_spacing = 0x7f0700c9;
    public static final int mtrl_btn_padding_bottom = 0x7f0700ca;
    public static final int mtrl_btn_padding_left = 0x7f0700cb;
    public static final int mtrl_btn_padding_right = 0x7f0700cc;
    public static final int mtrl_btn_padding_top = 0x7f0700cd;
    public static final int mtrl_btn_pressed_z = 0x7f0700ce;
    public static final int mtrl_btn_stroke_size = 0x7f0700cf;
    public static final int mtrl_btn_text_btn_icon_padding = 0x7f0700d0;
    public static final int mtrl_btn_text_btn_padding_left = 0x7f0700d1;
    public static final int mtrl_btn_text_btn_padding_right = 0x7f0700d2;
    public static final int mtrl_btn_text_size = 0x7f0700d3;
    public static final int mtrl_btn_z = 0x7f0700d4;
    /**
     * The calendar fields, from 0xd5 to 0xfd, are the largest single-feature group in the mtrl_
     * block: 41 names, each with its own value and no shared base to offset from.
     */
    public static final int mtrl_calendar_action_height = 0x7f0700d5;
    public static final int mtrl_calendar_action_padding = 0x7f0700d6;
    public static final int mtrl_calendar_bottom_padding = 0x7f0700d7;
    public static final int mtrl_calendar_content_padding = 0x7f0700d8;
    public static final int mtrl_calendar_day_corner = 0x7f0700d9;
    public static final int mtrl_calendar_day_height = 0x7f0700da;
    public static final int mtrl_calendar_day_horizontal_padding = 0x7f0700db;
    public static final int mtrl_calendar_day_today_stroke = 0x7f0700dc;
    public static final int mtrl_calendar_day_vertical_padding = 0x7f0700dd;
    public static final int mtrl_calendar_day_width = 0x7f0700de;
    public static final int mtrl_calendar_days_of_week_height = 0x7f0700df;
    public static final int mtrl_calendar_dialog_background_inset = 0x7f0700e0;
    public static final int mtrl_calendar_header_content_padding = 0x7f0700e1;
    public static final int mtrl_calendar_header_content_padding_fullscreen = 0x7f0700e2;
    public static final int mtrl_calendar_header_divider_thickness = 0x7f0700e3;
    public static final int mtrl_calendar_header_height = 0x7f0700e4;
    public static final int mtrl_calendar_header_height_fullscreen = 0x7f0700e5;
    public static final int mtrl_calendar_header_selection_line_height = 0x7f0700e6;
    public static final int mtrl_calendar_header_text_padding = 0x7f0700e7;
    public static final int mtrl_calendar_header_toggle_margin_bottom = 0x7f0700e8;
    public static final int mtrl_calendar_header_toggle_margin_top = 0x7f0700e9;
    public static final int mtrl_calendar_landscape_header_width = 0x7f0700ea;
    public static final int mtrl_calendar_maximum_default_fullscreen_minor_axis = 0x7f0700eb;
    public static final int mtrl_calendar_month_horizontal_padding = 0x7f0700ec;
    public static final int mtrl_calendar_month_vertical_padding = 0x7f0700ed;
    public static final int mtrl_calendar_navigation_bottom_padding = 0x7f0700ee;
    public static final int mtrl_calendar_navigation_height = 0x7f0700ef;
    public static final int mtrl_calendar_navigation_top_padding = 0x7f0700f0;
    public static final int mtrl_calendar_pre_l_text_clip_padding = 0x7f0700f1;
    public static final int mtrl_calendar_selection_baseline_to_top_fullscreen = 0x7f0700f2;
    public static final int mtrl_calendar_selection_text_baseline_to_bottom = 0x7f0700f3;
    public static final int mtrl_calendar_selection_text_baseline_to_bottom_fullscreen = 0x7f0700f4;
    public static final int mtrl_calendar_selection_text_baseline_to_top = 0x7f0700f5;
    public static final int mtrl_calendar_text_input_padding_top = 0x7f0700f6;
    public static final int mtrl_calendar_title_baseline_to_top = 0x7f0700f7;
    public static final int mtrl_calendar_title_baseline_to_top_fullscreen = 0x7f0700f8;
    public static final int mtrl_calendar_year_corner = 0x7f0700f9;
    public static final int mtrl_calendar_year_height = 0x7f0700fa;
    public static final int mtrl_calendar_year_horizontal_padding = 0x7f0700fb;
    public static final int mtrl_calendar_year_vertical_padding = 0x7f0700fc;
    public static final int mtrl_calendar_year_width = 0x7f0700fd;
    public static final int mtrl_card_checked_icon_margin = 0x7f0700fe;
    public static final int mtrl_card_checked_icon_size = 0x7f0700ff;
    /**
     * The low part passes 0xff here, going from 0x7f0700ff to 0x7f070100 (2131165440). The varying
     * part is therefore wider than one byte, so masking these values with 0xff would map 0x100 and
     * 0x000 alike to 0 and lose the difference.
     */
    public static final int mtrl_card_corner_radius = 0x7f070100;
    public static final int mtrl_card_dragged_z = 0x7f070101;
    public static final int mtrl_card_elevation = 0x7f070102;
    public static final int mtrl_card_spacing = 0x7f070103;
    public static final int mtrl_chip_pressed_translation_z = 0x7f070104;
    public static final int mtrl_chip_text_size = 0x7f070105;
    public static final int mtrl_edittext_rectangle_top_offset = 0x7f070106;
    public static final int mtrl_exposed_dropdown_menu_popup_elevation = 0x7f070107;
    public static final int mtrl_exposed_dropdown_menu_popup_vertical_offset = 0x7f070108;
    public static final int mtrl_exposed_dropdown_menu_popup_vertical_padding = 0x7f070109;
    /**
     * The extended_fab fields share a prefix with the plain fab fields at 0x11b onward but not
     * their values. The two sets do not overlap, so one cannot stand in for the other.
     */
    public static final int mtrl_extended_fab_bottom_padding = 0x7f07010a;
    public static final int mtrl_extended_fab_corner_radius = 0x7f07010b;
    public static final int mtrl_extended_fab_disabled_elevation = 0x7f07010c;
    public static final int mtrl_extended_fab_disabled_translation_z = 0x7f07010d;
    public static final int mtrl_extended_fab_elevation = 0x7f07010e;
    public static final int mtrl_extended_fab_end_padding = 0x7f07010f;
    public static final int mtrl_extended_fab_end_padding_icon = 0x7f070110;
    public static final int mtrl_extended_fab_icon_size = 0x7f070111;
    public static final int mtrl_extended_fab_icon_text_spacing = 0x7f070112;
    public static final int mtrl_extended_fab_min_height = 0x7f070113;
    public static final int mtrl_extended_fab_min_width = 0x7f070114;
    public static final int mtrl_extended_fab_start_padding = 0x7f070115;
    public static final int mtrl_extended_fab_start_padding_icon = 0x7f070116;
    public static final int mtrl_extended_fab_top_padding = 0x7f070117;
    public static final int mtrl_extended_fab_translation_z_base = 0x7f070118;
    public static final int mtrl_extended_fab_translation_z_hovered_focused = 0x7f070119;
    public static final int mtrl_extended_fab_translation_z_pressed = 0x7f07011a;
    public static final int mtrl_fab_elevation = 0x7f07011b;
    public static final int mtrl_fab_min_touch_target = 0x7f07011c;
    public static final int mtrl_fab_translation_z_hovered_focused = 0x7f07011d;
    public static final int mtrl_fab_translation_z_pressed = 0x7f07011e;
    /**
     * The high and low ripple sets each hold four alpha fields, for default, focused, hovered and
     * pressed. The pressed value in each set is three above its default, an effect of name order
     * only.
     */
    public static final int mtrl_high_ripple_default_alpha = 0x7f07011f;
    public static final int mtrl_high_ripple_focused_alpha = 0x7f070120;
    public static final int mtrl_high_ripple_hovered_alpha = 0x7f070121;
    public static final int mtrl_high_ripple_pressed_alpha = 0x7f070122;
    public static final int mtrl_large_touch_target = 0x7f070123;
    public static final int mtrl_low_ripple_default_alpha = 0x7f070124;
    public static final int mtrl_low_ripple_focused_alpha = 0x7f070125;
    public static final int mtrl_low_ripple_hovered_alpha = 0x7f070126;
    public static final int mtrl_low_ripple_pressed_alpha = 0x7f070127;
    /**
     * mtrl_min_touch_target_size and mtrl_large_touch_target above, together with
     * mtrl_fab_min_touch_target, are three unrelated numbers. Which one a caller reads depends
     * only on the name it writes.
     */
    public static final int mtrl_min_touch_target_size = 0x7f070128;
    public static final int mtrl_navigation_elevation = 0x7f070129;
    public static final int mtrl_navigation_item_horizontal_padding = 0x7f07012a;
    public static final int mtrl_navigation_item_icon_padding = 0x7f07012b;
    public static final int mtrl_navigation_item_icon_size = 0x7f07012c;
    public static final int mtrl_navigation_item_shape_horizontal_margin = 0x7f07012d;
    public static final int mtrl_navigation_item_shape_vertical_margin = 0x7f07012e;
    /**
     * The three corner-size fields are listed large, medium, small because that is their name
     * order, which gives large the lowest value. Their numbers say nothing about relative size.
     */
    public static final int mtrl_shape_corner_size_large_component = 0x7f07012f;
    public static final int mtrl_shape_corner_size_medium_component = 0x7f070130;
    public static final int mtrl_shape_corner_size_small_component = 0x7f070131;
    /**
     * The slider fields take ten consecutive values, 0x132 to 0x13b. Adding a field to this group
     * with a fresh value would not disturb callers of the existing ten.
     */
    public static final int mtrl_slider_halo_radius = 0x7f070132;
    public static final int mtrl_slider_label_padding = 0x7f070133;
    public static final int mtrl_slider_label_radius = 0x7f070134;
    public static final int mtrl_slider_label_square_side = 0x7f070135;
    public static final int mtrl_slider_thumb_elevation = 0x7f070136;
    public static final int mtrl_slider_thumb_radius = 0x7f070137;
    public static final int mtrl_slider_track_height = 0x7f070138;
    public static final int mtrl_slider_track_side_padding = 0x7f070139;
    public static final int mtrl_slider_track_top = 0x7f07013a;
    public static final int mtrl_slider_widget_height = 0x7f07013b;
    public static final int mtrl_snackbar_action_text_color_alpha = 0x7f07013c;
    public static final int mtrl_snackbar_background_corner_radius = 0x7f07013d;
    public static final int mtrl_snackbar_background_overlay_color_alpha = 0x7f07013e;
    public static final int mtrl_snackbar_margin = 0x7f07013f;
    public static final int mtrl_switch_thumb_elevation = 0x7f070140;
    /**
     * Corner radius, cutout padding, stroke widths and margins of the text-input box share one
     * prefix, but each field holds its own number, with default and focused stroke widths one
     * apart.
     */
    public static final int mtrl_textinput_box_corner_radius_medium = 0x7f070141;
    public static final int mtrl_textinput_box_corner_radius_small = 0x7f070142;
    public static final int mtrl_textinput_box_label_cutout_padding = 0x7f070143;
    public static final int mtrl_textinput_box_stroke_width_default = 0x7f070144;
    public static final int mtrl_textinput_box_stroke_width_focused = 0x7f070145;
    public static final int mtrl_textinput_counter_margin_start = 0x7f070146;
    public static final int mtrl_textinput_end_icon_margin_start = 0x7f070147;
    public static final int mtrl_textinput_outline_box_expanded_padding = 0x7f070148;
    public static final int mtrl_textinput_start_icon_margin_end = 0x7f070149;
    public static final int mtrl_toolbar_default_height = 0x7f07014a;
    /**
     * These camelCase tooltip names sit inside the mtrl_ block. They are separate from the
     * lowercase tooltip_ fields at the end, which use other values.
     */
    public static final int mtrl_tooltip_arrowSize = 0x7f07014b;
    public static final int mtrl_tooltip_cornerSize = 0x7f07014c;
    public static final int mtrl_tooltip_minHeight = 0x7f07014d;
    public static final int mtrl_tooltip_minWidth = 0x7f07014e;
    public static final int mtrl_tooltip_padding = 0x7f07014f;
    /**
     * 0x7f070150 closes the unbroken mtrl_ block. The notification fields continue directly at
     * 0x151, with no gap.
     */
    public static final int mtrl_transition_shared_axis_slide_distance = 0x7f070150;
    /**
     * The notification fields run from 0x7f070151 to 0x7f07015f, fifteen values for fifteen names,
     * with no gaps.
     */
    public static final int notification_action_icon_size = 0x7f070151;
    public static final int notification_action_text_size = 0x7f070152;
    public static final int notification_big_circle_margin = 0x7f070153;
    public static final int notification_content_margin_start = 0x7f070154;
    public static final int notification_large_icon_height = 0x7f070155;
    public static final int notification_large_icon_width = 0x7f070156;
    public static final int notification_main_column_padding_top = 0x7f070157;
    public static final int notification_media_narrow_margin = 0x7f070158;
    public static final int notification_right_icon_size = 0x7f070159;
    public static final int notification_right_side_padding_top = 0x7f07015a;
    public static final int notification_small_icon_background_padding = 0x7f07015b;
    public static final int notification_small_icon_size_as_large = 0x7f07015c;
    public static final int notification_subtext_size = 0x7f07015d;
    public static final int notification_top_pad = 0x7f07015e;
    /**
     * At 0x7f07015f (2131165535) this ends the notification run. The next declared value is
     * 0x7f07017c, so the 28 numbers 0x160 to 0x17b belong to no field here.
     */
    public static final int notification_top_pad_large_text = 0x7f07015f;
    /**
     * 0x7f07017c (2131165564) stands alone, with 28 unnamed numbers below it and 16 above (0x17d
     * to 0x18c) before the tooltip fields start.
     */
    public static final int test_mtrl_calendar_day_cornerSize = 0x7f07017c;
    /**
     * The tooltip_ fields run unbroken from 0x7f07018d to 0x7f070194, eight values for eight
     * names.
     */
    public static final int tooltip_corner_radius = 0x7f07018d;
    public static final int tooltip_horizontal_padding = 0x7f07018e;
    public static final int tooltip_margin = 0x7f07018f;
    public static final int tooltip_precise_anchor_extra_offset = 0x7f070190;
    public static final int tooltip_precise_anchor_threshold = 0x7f070191;
    public static final int tooltip_vertical_padding = 0x7f070192;
    public static final int tooltip_y_offset_non_touch = 0x7f070193;
    /**
     * 0x7f070194 (2131165588) is the highest value in the class. Across 0x0004 to 0x0194 lie 401
     * possible numbers, of which these 344 fields use 344 and 57 are unused.
     */
    public static final int tooltip_y_offset_touch = 0x7f070194;
}
