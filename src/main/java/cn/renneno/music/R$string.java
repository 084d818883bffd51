/*
 * Maps each string resource name to an int ID for Android resource lookup, with one public static
 * final int per name. Every ID shares the upper bytes 0x7f12. The low 16 bits count from 0x0000 to
 * 0x0194 with no gaps, in case-sensitive character-code order of the names, which makes 405 names
 * in all. Because each field is a constant expression, the Java compiler copies its value into any
 * class that reads it, so a change here reaches callers only when they are recompiled.
 */
package cn.renneno.music;

public final class R$string {
  /**
   * Day, Month and Year come first because capital letters have lower character codes than
   * lowercase ones, so they take entry indexes 0, 1 and 2 ahead of every abc_ name.
   */
  public static final int Day = 0x7f120000;

  public static final int Month = 0x7f120001;

  public static final int Year = 0x7f120002;

  /**
   * The entry index is the low 16 bits. Here 0x7f120003 gives 0x0003, the fourth name in sort
   * order, right after the three capitalised names.
   */
  public static final int abc_action_bar_home_description = 0x7f120003;

  public static final int abc_action_bar_up_description = 0x7f120004;

  public static final int abc_action_menu_overflow_description = 0x7f120005;

  public static final int abc_action_mode_done = 0x7f120006;

  public static final int abc_activity_chooser_view_see_all = 0x7f120007;

  /**
   * abc_activity_chooser_view_see_all sorts before abc_activitychooserview_choose_application
   * because the underscore (0x5F) has a lower code than the letter c (0x63), so it takes 0x0007
   * and the other takes 0x0008.
   */
  public static final int abc_activitychooserview_choose_application = 0x7f120008;

  /**
   * abc_capital_off takes 0x0009 and abc_capital_on takes 0x000a, because f sorts before n at the
   * first differing letter.
   */
  public static final int abc_capital_off = 0x7f120009;

  public static final int abc_capital_on = 0x7f12000a;

  public static final int abc_menu_alt_shortcut_label = 0x7f12000b;

  public static final int abc_menu_ctrl_shortcut_label = 0x7f12000c;

  public static final int abc_menu_delete_shortcut_label = 0x7f12000d;

  public static final int abc_menu_enter_shortcut_label = 0x7f12000e;

  public static final int abc_menu_function_shortcut_label = 0x7f12000f;

  public static final int abc_menu_meta_shortcut_label = 0x7f120010;

  public static final int abc_menu_shift_shortcut_label = 0x7f120011;

  public static final int abc_menu_space_shortcut_label = 0x7f120012;

  public static final int abc_menu_sym_shortcut_label = 0x7f120013;

  public static final int abc_prepend_shortcut_label = 0x7f120014;

  public static final int abc_search_hint = 0x7f120015;

  public static final int abc_searchview_description_clear = 0x7f120016;

  public static final int abc_searchview_description_query = 0x7f120017;

  public static final int abc_searchview_description_search = 0x7f120018;

  public static final int abc_searchview_description_submit = 0x7f120019;

  public static final int abc_searchview_description_voice = 0x7f12001a;

  public static final int abc_shareactionprovider_share_with = 0x7f12001b;

  public static final int abc_shareactionprovider_share_with_application = 0x7f12001c;

  public static final int abc_toolbar_collapse_description = 0x7f12001d;

  /**
   * The abc_ run ends at 0x001d, and account_unregister follows at 0x001e because abc sorts before
   * acc at the second letter.
   */
  public static final int account_unregister = 0x7f12001e;

  public static final int activityunregister_warn_normal_sub_tittle = 0x7f12001f;

  public static final int agree_unregister_protocol = 0x7f120020;

  /**
   * The nine ai_player_ names fill 0x0021 through 0x0029 in order of their last word, with capo
   * first and stop last.
   */
  public static final int ai_player_capo = 0x7f120021;

  public static final int ai_player_clock = 0x7f120022;

  public static final int ai_player_ensemble = 0x7f120023;

  public static final int ai_player_guitar = 0x7f120024;

  public static final int ai_player_melody = 0x7f120025;

  public static final int ai_player_play = 0x7f120026;

  public static final int ai_player_restart = 0x7f120027;

  public static final int ai_player_rhythm = 0x7f120028;

  public static final int ai_player_stop = 0x7f120029;

  public static final int ai_player_toast_countdown = 0x7f12002a;

  public static final int album_name_all = 0x7f12002b;

  public static final int album_page_view_score = 0x7f12002c;

  /**
   * app_name (0x002d) and app_version (0x002e) both sort ahead of appbar_scrolling_view_behavior
   * (0x002f), because the underscore after app is lower than b.
   */
  public static final int app_name = 0x7f12002d;

  public static final int app_version = 0x7f12002e;

  public static final int appbar_scrolling_view_behavior = 0x7f12002f;

  public static final int bind_register_jump = 0x7f120030;

  public static final int bottom_sheet_behavior = 0x7f120031;

  /**
   * A name that is a prefix of another sorts first, so button_apply is 0x0032 and
   * button_apply_default is 0x0033; button_sure and button_sure_default follow the same rule at
   * 0x0038 and 0x0039.
   */
  public static final int button_apply = 0x7f120032;

  public static final int button_apply_default = 0x7f120033;

  public static final int button_back = 0x7f120034;

  public static final int button_ok = 0x7f120035;

  public static final int button_original = 0x7f120036;

  public static final int button_preview = 0x7f120037;

  public static final int button_sure = 0x7f120038;

  public static final int button_sure_default = 0x7f120039;

  public static final int character_counter_content_description = 0x7f12003a;

  public static final int character_counter_overflowed_content_description = 0x7f12003b;

  public static final int character_counter_pattern = 0x7f12003c;

  public static final int check_agree_unregister_protocol = 0x7f12003d;

  public static final int check_unregister_reason = 0x7f12003e;

  public static final int chip_text = 0x7f12003f;

  public static final int clear_text_end_icon_content_description = 0x7f120040;

  public static final int close_account_with_email = 0x7f120041;

  public static final int close_account_with_mobile = 0x7f120042;

  public static final int comment_hint = 0x7f120043;

  public static final int comment_reply = 0x7f120044;

  /**
   * This complete is 0x7f120045, while R$menu.complete is 0x7f0d0001. They differ in the type
   * byte, so they are distinct values that refer to different resource types.
   */
  public static final int complete = 0x7f120045;

  public static final int coupons_expiry = 0x7f120046;

  public static final int coupons_overdue = 0x7f120047;

  public static final int coupons_use_it = 0x7f120048;

  public static final int coupons_used = 0x7f120049;

  public static final int crop_image_activity_no_permissions = 0x7f12004a;

  public static final int crop_image_activity_title = 0x7f12004b;

  public static final int crop_image_menu_crop = 0x7f12004c;

  public static final int crop_image_menu_flip = 0x7f12004d;

  public static final int crop_image_menu_flip_horizontally = 0x7f12004e;

  public static final int crop_image_menu_flip_vertically = 0x7f12004f;

  public static final int crop_image_menu_rotate_left = 0x7f120050;

  public static final int crop_image_menu_rotate_right = 0x7f120051;

  public static final int default_filedownloader_notification_content = 0x7f120052;

  public static final int default_filedownloader_notification_title = 0x7f120053;

  public static final int define_roundedimageview = 0x7f120054;

  public static final int define_zxingandroidembedded = 0x7f120055;

  /**
   * 0x56 is 86, so delete is the 87th string name in sort order, counting Day as the first.
   */
  public static final int delete = 0x7f120056;

  public static final int detail_add_favor_success = 0x7f120057;

  public static final int detail_bar_comment = 0x7f120058;

  public static final int detail_bar_single = 0x7f120059;

  public static final int detail_comment_hint = 0x7f12005a;

  public static final int detail_comment_more = 0x7f12005b;

  public static final int detail_comment_say_something = 0x7f12005c;

  /**
   * detail_comment_send (0x005d) comes before detail_comment_success (0x005e) because, after the
   * shared s, e sorts before u.
   */
  public static final int detail_comment_send = 0x7f12005d;

  public static final int detail_comment_success = 0x7f12005e;

  /**
   * detail_del_favor_success (0x005f) precedes detail_description_expand (0x0060) because l sorts
   * before s after the shared de.
   */
  public static final int detail_del_favor_success = 0x7f12005f;

  public static final int detail_description_expand = 0x7f120060;

  public static final int detail_description_unexpand = 0x7f120061;

  public static final int detail_major = 0x7f120062;

  public static final int detail_upload_time = 0x7f120063;

  public static final int dialog_rhythm_title = 0x7f120064;

  public static final int dialog_rhythm_txt1 = 0x7f120065;

  public static final int dialog_rhythm_txt2 = 0x7f120066;

  public static final int dialog_rhythm_txt3 = 0x7f120067;

  public static final int dialog_rhythm_txt4 = 0x7f120068;

  public static final int dialog_transposition_text1 = 0x7f120069;

  public static final int dialog_transposition_title = 0x7f12006a;

  public static final int download_error = 0x7f12006b;

  /**
   * download_more_del is 0x006c and download_more_detail is 0x006d, because after the shared del
   * the shorter name ends first and sorts ahead.
   */
  public static final int download_more_del = 0x7f12006c;

  public static final int download_more_detail = 0x7f12006d;

  public static final int download_more_pdf = 0x7f12006e;

  public static final int download_paused = 0x7f12006f;

  public static final int download_pending = 0x7f120070;

  public static final int download_start_all = 0x7f120071;

  public static final int empty_content = 0x7f120072;

  public static final int empty_download = 0x7f120073;

  public static final int empty_favor = 0x7f120074;

  public static final int empty_history = 0x7f120075;

  public static final int empty_search = 0x7f120076;

  public static final int empty_text = 0x7f120077;

  public static final int error_file_type = 0x7f120078;

  public static final int error_icon_content_description = 0x7f120079;

  public static final int error_network = 0x7f12007a;

  public static final int error_no_metadata = 0x7f12007b;

  public static final int error_no_video_activity = 0x7f12007c;

  /**
   * error_over_count (0x007d) is a prefix of error_over_count_default (0x007e), so it sorts
   * directly before it.
   */
  public static final int error_over_count = 0x7f12007d;

  public static final int error_over_count_default = 0x7f12007e;

  public static final int error_over_original_count = 0x7f12007f;

  public static final int error_over_original_size = 0x7f120080;

  public static final int error_over_quality = 0x7f120081;

  public static final int error_type_conflict = 0x7f120082;

  public static final int error_under_quality = 0x7f120083;

  public static final int exposed_dropdown_menu_content_description = 0x7f120084;

  public static final int fab_transformation_scrim_behavior = 0x7f120085;

  public static final int fab_transformation_sheet_behavior = 0x7f120086;

  /**
   * favor lands at 0x0087, after the two fab_ names, because b sorts before v at the third letter.
   */
  public static final int favor = 0x7f120087;

  public static final int format_red = 0x7f120088;

  public static final int gravity_center = 0x7f120089;

  public static final int gravity_left = 0x7f12008a;

  public static final int gravity_right = 0x7f12008b;

  public static final int hide_bottom_view_on_scroll_behavior = 0x7f12008c;

  public static final int home_category = 0x7f12008d;

  public static final int home_change = 0x7f12008e;

  public static final int home_hot = 0x7f12008f;

  public static final int home_hot_bar = 0x7f120090;

  public static final int home_more_hot = 0x7f120091;

  public static final int home_more_new = 0x7f120092;

  public static final int home_new_bar = 0x7f120093;

  public static final int home_recommend = 0x7f120094;

  public static final int home_selected = 0x7f120095;

  public static final int icon_content_description = 0x7f120096;

  public static final int item_view_role_description = 0x7f120097;

  /**
   * The four jg_channel_name_p_ names take 0x0098 to 0x009b in the letter order default, high,
   * low, min.
   */
  public static final int jg_channel_name_p_default = 0x7f120098;

  public static final int jg_channel_name_p_high = 0x7f120099;

  public static final int jg_channel_name_p_low = 0x7f12009a;

  public static final int jg_channel_name_p_min = 0x7f12009b;

  public static final int label_close = 0x7f12009c;

  public static final int label_next = 0x7f12009d;

  public static final int label_pause = 0x7f12009e;

  public static final int label_play = 0x7f12009f;

  public static final int label_previous = 0x7f1200a0;

  /**
   * The nine library_roundedimageview_ names fill 0x00a1 to 0x00a9. author sorts before
   * authorWebsite because it is a prefix, and licenseId sorts after the library names because b
   * sorts before c in lib versus lic.
   */
  public static final int library_roundedimageview_author = 0x7f1200a1;

  public static final int library_roundedimageview_authorWebsite = 0x7f1200a2;

  public static final int library_roundedimageview_isOpenSource = 0x7f1200a3;

  public static final int library_roundedimageview_libraryDescription = 0x7f1200a4;

  public static final int library_roundedimageview_libraryName = 0x7f1200a5;

  public static final int library_roundedimageview_libraryVersion = 0x7f1200a6;

  public static final int library_roundedimageview_libraryWebsite = 0x7f1200a7;

  public static final int library_roundedimageview_licenseId = 0x7f1200a8;

  public static final int library_roundedimageview_repositoryLink = 0x7f1200a9;

  /**
   * The library_zxingandroidembedded_ block repeats the same nine suffixes in the same order at
   * 0x00aa to 0x00b2, so each entry is exactly 9 above its roundedimageview counterpart (0x00a1
   * plus 9 gives 0x00aa).
   */
  public static final int library_zxingandroidembedded_author = 0x7f1200aa;

  public static final int library_zxingandroidembedded_authorWebsite = 0x7f1200ab;

  public static final int library_zxingandroidembedded_isOpenSource = 0x7f1200ac;

  public static final int library_zxingandroidembedded_libraryDescription = 0x7f1200ad;

  public static final int library_zxingandroidembedded_libraryName = 0x7f1200ae;

  public static final int library_zxingandroidembedded_libraryVersion = 0x7f1200af;

  public static final int library_zxingandroidembedded_libraryWebsite = 0x7f1200b0;

  public static final int library_zxingandroidembedded_licenseId = 0x7f1200b1;

  public static final int library_zxingandroidembedded_repositoryLink = 0x7f1200b2;

  public static final int login = 0x7f1200b3;

  public static final int login_bind_account = 0x7f1200b4;

  public static final int login_bind_hint_account = 0x7f1200b5;

  /**
   * login_bind_hint_account_chong (0x00b6) comes right after login_bind_hint_account (0x00b5),
   * because the shorter name is its prefix.
   */
  public static final int login_bind_hint_account_chong = 0x7f1200b6;

  public static final int login_bind_hint_password = 0x7f1200b7;

  public static final int login_bind_hint_password_again = 0x7f1200b8;

  public static final int login_bind_hint_password_confirm = 0x7f1200b9;

  public static final int login_bind_phone = 0x7f1200ba;

  public static final int login_bind_phone_country = 0x7f1200bb;

  public static final int login_complete = 0x7f1200bc;

  public static final int login_country = 0x7f1200bd;

  public static final int login_empty_account = 0x7f1200be;

  public static final int login_empty_password = 0x7f1200bf;

  public static final int login_enter_verfity = 0x7f1200c0;

  public static final int login_foreigner = 0x7f1200c1;

  public static final int login_forget_password = 0x7f1200c2;

  public static final int login_hint_account = 0x7f1200c3;

  public static final int login_hint_password = 0x7f1200c4;

  public static final int login_hint_web = 0x7f1200c5;

  public static final int login_next = 0x7f1200c6;

  public static final int login_no_web_account = 0x7f1200c7;

  public static final int login_or = 0x7f1200c8;

  public static final int login_phone_invalid = 0x7f1200c9;

  public static final int login_protocol_hint = 0x7f1200ca;

  public static final int login_qq = 0x7f1200cb;

  public static final int login_register = 0x7f1200cc;

  public static final int login_register_bind_account = 0x7f1200cd;

  public static final int login_reset_password = 0x7f1200ce;

  public static final int login_send = 0x7f1200cf;

  public static final int login_verify_code = 0x7f1200d0;

  public static final int login_weibo = 0x7f1200d1;

  /**
   * login_weibo (0x00d1) precedes login_weixin (0x00d2) because b sorts before x at the fifth
   * letter.
   */
  public static final int login_weixin = 0x7f1200d2;

  public static final int login_without_account = 0x7f1200d3;

  public static final int main_search = 0x7f1200d4;

  public static final int material_slider_range_end = 0x7f1200d5;

  public static final int material_slider_range_start = 0x7f1200d6;

  public static final int message_at_me = 0x7f1200d7;

  public static final int message_comment = 0x7f1200d8;

  public static final int message_like = 0x7f1200d9;

  public static final int mine = 0x7f1200da;

  public static final int mine_about = 0x7f1200db;

  public static final int mine_about_protocol = 0x7f1200dc;

  public static final int mine_about_version = 0x7f1200dd;

  public static final int mine_account = 0x7f1200de;

  public static final int mine_account_bind = 0x7f1200df;

  public static final int mine_account_phone = 0x7f1200e0;

  public static final int mine_account_qq = 0x7f1200e1;

  public static final int mine_account_state_unbind = 0x7f1200e2;

  public static final int mine_account_unbind = 0x7f1200e3;

  public static final int mine_account_wechat = 0x7f1200e4;

  public static final int mine_account_weibo = 0x7f1200e5;

  public static final int mine_bind_success = 0x7f1200e6;

  public static final int mine_candy_extract = 0x7f1200e7;

  /**
   * mine_candyamt (0x00e8) follows mine_candy_extract (0x00e7) because the underscore (0x5F) sorts
   * below a (0x61).
   */
  public static final int mine_candyamt = 0x7f1200e8;

  public static final int mine_clear = 0x7f1200e9;

  public static final int mine_clear_confirm = 0x7f1200ea;

  public static final int mine_clear_ok = 0x7f1200eb;

  public static final int mine_contact = 0x7f1200ec;

  public static final int mine_extract = 0x7f1200ed;

  public static final int mine_good = 0x7f1200ee;

  public static final int mine_invite_friend = 0x7f1200ef;

  public static final int mine_login_now = 0x7f1200f0;

  public static final int mine_login_right = 0x7f1200f1;

  /**
   * mine_logout (0x00f2) comes after both mine_login_ names because i sorts before o in logi
   * versus logo.
   */
  public static final int mine_logout = 0x7f1200f2;

  public static final int mine_message = 0x7f1200f3;

  public static final int mine_myscore = 0x7f1200f4;

  public static final int mine_personal_info_collect_list = 0x7f1200f5;

  public static final int mine_personal_info_share_list = 0x7f1200f6;

  public static final int mine_profile_area = 0x7f1200f7;

  public static final int mine_profile_birth = 0x7f1200f8;

  public static final int mine_profile_head = 0x7f1200f9;

  public static final int mine_profile_nick = 0x7f1200fa;

  public static final int mine_profile_nick_title = 0x7f1200fb;

  public static final int mine_profile_save = 0x7f1200fc;

  public static final int mine_profile_save_success = 0x7f1200fd;

  public static final int mine_profile_sex = 0x7f1200fe;

  public static final int mine_profile_sex_female = 0x7f1200ff;

  public static final int mine_profile_sex_male = 0x7f120100;

  public static final int mine_profile_sex_unknown = 0x7f120101;

  public static final int mine_profile_signature = 0x7f120102;

  public static final int mine_profile_title = 0x7f120103;

  public static final int mine_push = 0x7f120104;

  public static final int mine_recommand = 0x7f120105;

  public static final int mine_reset_password = 0x7f120106;

  public static final int mine_signature_tint = 0x7f120107;

  public static final int mine_suggest = 0x7f120108;

  public static final int mine_suggest_contact = 0x7f120109;

  public static final int mine_suggest_contact_hint = 0x7f12010a;

  public static final int mine_suggest_hint = 0x7f12010b;

  public static final int mine_suggest_qq = 0x7f12010c;

  public static final int mine_suggest_submit = 0x7f12010d;

  public static final int mine_suggest_submited = 0x7f12010e;

  public static final int mine_suggest_tip = 0x7f12010f;

  public static final int mine_task = 0x7f120110;

  public static final int mine_upload_score = 0x7f120111;

  public static final int mine_wallet = 0x7f120112;

  public static final int more = 0x7f120113;

  /**
   * The mtrl_ run spans 0x0114 to 0x0136, which is 35 consecutive names.
   */
  public static final int mtrl_badge_numberless_content_description = 0x7f120114;

  public static final int mtrl_chip_close_icon_content_description = 0x7f120115;

  public static final int mtrl_exceed_max_badge_number_content_description = 0x7f120116;

  public static final int mtrl_exceed_max_badge_number_suffix = 0x7f120117;

  public static final int mtrl_picker_a11y_next_month = 0x7f120118;

  public static final int mtrl_picker_a11y_prev_month = 0x7f120119;

  public static final int mtrl_picker_announce_current_selection = 0x7f12011a;

  public static final int mtrl_picker_cancel = 0x7f12011b;

  public static final int mtrl_picker_confirm = 0x7f12011c;

  public static final int mtrl_picker_date_header_selected = 0x7f12011d;

  public static final int mtrl_picker_date_header_title = 0x7f12011e;

  public static final int mtrl_picker_date_header_unselected = 0x7f12011f;

  public static final int mtrl_picker_day_of_week_column_header = 0x7f120120;

  public static final int mtrl_picker_invalid_format = 0x7f120121;

  public static final int mtrl_picker_invalid_format_example = 0x7f120122;

  public static final int mtrl_picker_invalid_format_use = 0x7f120123;

  public static final int mtrl_picker_invalid_range = 0x7f120124;

  public static final int mtrl_picker_navigate_to_year_description = 0x7f120125;

  public static final int mtrl_picker_out_of_range = 0x7f120126;

  public static final int mtrl_picker_range_header_only_end_selected = 0x7f120127;

  public static final int mtrl_picker_range_header_only_start_selected = 0x7f120128;

  public static final int mtrl_picker_range_header_selected = 0x7f120129;

  public static final int mtrl_picker_range_header_title = 0x7f12012a;

  public static final int mtrl_picker_range_header_unselected = 0x7f12012b;

  public static final int mtrl_picker_save = 0x7f12012c;

  public static final int mtrl_picker_text_input_date_hint = 0x7f12012d;

  public static final int mtrl_picker_text_input_date_range_end_hint = 0x7f12012e;

  public static final int mtrl_picker_text_input_date_range_start_hint = 0x7f12012f;

  public static final int mtrl_picker_text_input_day_abbr = 0x7f120130;

  public static final int mtrl_picker_text_input_month_abbr = 0x7f120131;

  public static final int mtrl_picker_text_input_year_abbr = 0x7f120132;

  public static final int mtrl_picker_toggle_to_calendar_input_mode = 0x7f120133;

  public static final int mtrl_picker_toggle_to_day_selection = 0x7f120134;

  public static final int mtrl_picker_toggle_to_text_input_mode = 0x7f120135;

  public static final int mtrl_picker_toggle_to_year_selection = 0x7f120136;

  /**
   * music_playlist_clear (0x0137) follows the mtrl_ run because t sorts before u at the second
   * letter.
   */
  public static final int music_playlist_clear = 0x7f120137;

  public static final int music_stand_nothing_here = 0x7f120138;

  /**
   * my_asset_tip takes 0x0139 after both music_ names, since u sorts before y.
   */
  public static final int my_asset_tip = 0x7f120139;

  public static final int nav_app_bar_navigate_up_description = 0x7f12013a;

  public static final int nav_app_bar_open_drawer_description = 0x7f12013b;

  /**
   * password_toggle_content_description (0x013c) sorts before every path_password_ name because s
   * sorts before t in pas versus pat.
   */
  public static final int password_toggle_content_description = 0x7f12013c;

  public static final int path_password_eye = 0x7f12013d;

  public static final int path_password_eye_mask_strike_through = 0x7f12013e;

  public static final int path_password_eye_mask_visible = 0x7f12013f;

  public static final int path_password_strike_through = 0x7f120140;

  public static final int photo_grid_capture = 0x7f120141;

  public static final int pick_image_intent_chooser_title = 0x7f120142;

  public static final int privacy = 0x7f120143;

  public static final int rank_download_all = 0x7f120144;

  public static final int rank_single = 0x7f120145;

  public static final int reacquire = 0x7f120146;

  public static final int register_protocol_content1 = 0x7f120147;

  public static final int register_protocol_title1 = 0x7f120148;

  public static final int register_protocol_title2 = 0x7f120149;

  public static final int require_login = 0x7f12014a;

  public static final int resend = 0x7f12014b;

  public static final int retry = 0x7f12014c;

  /**
   * This search is 0x7f12014d, and R$menu.search is 0x7f0d0009. Only the type byte tells them
   * apart, and they are not interchangeable.
   */
  public static final int search = 0x7f12014d;

  public static final int search_item = 0x7f12014e;

  public static final int search_menu_title = 0x7f12014f;

  public static final int search_recommend_bar_history = 0x7f120150;

  public static final int search_recommend_bar_hot = 0x7f120151;

  public static final int search_result_bar = 0x7f120152;

  public static final int send_to = 0x7f120153;

  /**
   * share (0x0154) is a prefix of the four share_ names that follow it at 0x0155 to 0x0158.
   * R$menu.share is a separate value, 0x7f0d000a.
   */
  public static final int share = 0x7f120154;

  public static final int share_computer = 0x7f120155;

  public static final int share_email = 0x7f120156;

  public static final int share_qq = 0x7f120157;

  public static final int share_wechat = 0x7f120158;

  /**
   * skip here is 0x7f120159, while R$menu.skip is 0x7f0d000b.
   */
  public static final int skip = 0x7f120159;

  public static final int start_register = 0x7f12015a;

  /**
   * status_bar_notification_info_overflow (0x015b) sorts before every strNetwork name because a
   * sorts before r in sta versus str.
   */
  public static final int status_bar_notification_info_overflow = 0x7f12015b;

  /**
   * The capital letters inside the str names are compared by character code, so strNetworkTips (N,
   * 0x4E) comes before strNotification, since e sorts before o, and both come before strToast (T,
   * 0x54).
   */
  public static final int strNetworkTipsCancelBtn = 0x7f12015c;

  public static final int strNetworkTipsConfirmBtn = 0x7f12015d;

  public static final int strNetworkTipsMessage = 0x7f12015e;

  public static final int strNetworkTipsTitle = 0x7f12015f;

  public static final int strNotificationClickToContinue = 0x7f120160;

  public static final int strNotificationClickToInstall = 0x7f120161;

  public static final int strNotificationClickToRetry = 0x7f120162;

  public static final int strNotificationClickToView = 0x7f120163;

  public static final int strNotificationDownloadError = 0x7f120164;

  public static final int strNotificationDownloadSucc = 0x7f120165;

  public static final int strNotificationDownloading = 0x7f120166;

  public static final int strNotificationHaveNewVersion = 0x7f120167;

  public static final int strToastCheckUpgradeError = 0x7f120168;

  /**
   * strToastCheckingUpgrade (0x0169) follows strToastCheckUpgradeError (0x0168) because capital U
   * (0x55) has a lower code than lowercase i (0x69), even though i comes earlier alphabetically.
   */
  public static final int strToastCheckingUpgrade = 0x7f120169;

  public static final int strToastYourAreTheLatestVersion = 0x7f12016a;

  public static final int strUpgradeDialogCancelBtn = 0x7f12016b;

  public static final int strUpgradeDialogContinueBtn = 0x7f12016c;

  public static final int strUpgradeDialogFeatureLabel = 0x7f12016d;

  public static final int strUpgradeDialogFileSizeLabel = 0x7f12016e;

  public static final int strUpgradeDialogInstallBtn = 0x7f12016f;

  public static final int strUpgradeDialogRetryBtn = 0x7f120170;

  public static final int strUpgradeDialogUpdateTimeLabel = 0x7f120171;

  public static final int strUpgradeDialogUpgradeBtn = 0x7f120172;

  public static final int strUpgradeDialogVersionLabel = 0x7f120173;

  /**
   * submit_unregister (0x0174) follows the str names because u sorts after t at the second letter.
   */
  public static final int submit_unregister = 0x7f120174;

  public static final int title_activity_main = 0x7f120175;

  public static final int title_album = 0x7f120176;

  public static final int title_album_filter = 0x7f120177;

  public static final int title_detail_album = 0x7f120178;

  public static final int title_detail_single = 0x7f120179;

  public static final int title_discover = 0x7f12017a;

  public static final int title_home = 0x7f12017b;

  public static final int title_mine = 0x7f12017c;

  public static final int title_rank = 0x7f12017d;

  public static final int title_rank_special = 0x7f12017e;

  public static final int title_set = 0x7f12017f;

  /**
   * The six umeng_socialize_shareto names take 0x0180 to 0x0185 in the letter order of their
   * suffix.
   */
  public static final int umeng_socialize_sharetodouban = 0x7f120180;

  public static final int umeng_socialize_sharetolinkin = 0x7f120181;

  public static final int umeng_socialize_sharetorenren = 0x7f120182;

  public static final int umeng_socialize_sharetosina = 0x7f120183;

  public static final int umeng_socialize_sharetotencent = 0x7f120184;

  public static final int umeng_socialize_sharetotwitter = 0x7f120185;

  /**
   * unregister (0x0186) is a prefix of the five unregister_ names that follow it, so it sorts
   * first among them.
   */
  public static final int unregister = 0x7f120186;

  public static final int unregister_protocol = 0x7f120187;

  public static final int unregister_protocol_content_2 = 0x7f120188;

  public static final int unregister_reason = 0x7f120189;

  public static final int unregister_reason_1 = 0x7f12018a;

  public static final int unregister_reason_2 = 0x7f12018b;

  public static final int unregister_reason_3 = 0x7f12018c;

  public static final int unregister_reason_4 = 0x7f12018d;

  public static final int unregister_warn_normal_tittle = 0x7f12018e;

  public static final int unregister_warn_vip_title = 0x7f12018f;

  public static final int user_history_delete_confirm = 0x7f120190;

  /**
   * The four zxing_ names close the table at 0x0191 to 0x0194.
   */
  public static final int zxing_app_name = 0x7f120191;

  public static final int zxing_button_ok = 0x7f120192;

  public static final int zxing_msg_camera_framework_bug = 0x7f120193;

  /**
   * 0x0194 is 404, so counting from 0x0000 there are 405 string IDs; the 16-bit entry field could
   * hold up to 0xffff.
   */
  public static final int zxing_msg_default_status = 0x7f120194;

  /**
   * Private and empty, so the class cannot be instantiated.
   */
  private R$string() {}
}
