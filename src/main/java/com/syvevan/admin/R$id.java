/*
 * Supplies fixed integer identifiers, one public static final int per view id name, with no
 * methods and no mutable state, so there is no call order to respect and nothing to initialise.
 * Every value has the Android resource ID layout of one package byte, one type byte and a 16-bit
 * entry index. Here the top two bytes are 0x7f08 for every constant, and the entry index counts up
 * from 0x0000 with no repeats. The numbers follow the character-code order of the names, so
 * uppercase names come before lowercase ones and '_' sorts after digits and uppercase letters but
 * before lowercase letters.
 */
package com.syvevan.admin;

/**
 * Holds only compile-time constants, so the Java compiler copies each value into any class that
 * reads it. If a number here changes, every class that uses it must be recompiled, or it keeps the
 * old number. Because the fields are final constant expressions, they can also serve as case
 * labels in a switch. Each value is unique in this class, so a switch over them will not hit a
 * duplicate-label compile error.
 */
public final class R$id {
  /**
   * The private constructor plus the final class means no instance or subclass can be made from
   * outside. The fields are read statically, for example R$id.btn_login, and '$' is a legal
   * identifier character in Java.
   */
  private R$id() {
  }

  /**
   * Entry index 0x0000 starts the sequence. Uppercase 'A' (65) sorts before every lowercase letter
   * and every other uppercase initial used here, so this name is numbered first.
   */
  public static final int ALT = 0x7f080000;

  public static final int BOTTOM_END = 0x7f080001;

  public static final int BOTTOM_START = 0x7f080002;

  /**
   * Comes after BOTTOM_START (0x0002) because at the second character 'a' (97) is compared with
   * 'O' (79), and the uppercase letter is smaller. All four BaseQuickAdapter names therefore take
   * 0x0003 to 0x0006.
   */
  public static final int BaseQuickAdapter_databinding_support = 0x7f080003;

  public static final int BaseQuickAdapter_dragging_support = 0x7f080004;

  public static final int BaseQuickAdapter_swiping_support = 0x7f080005;

  public static final int BaseQuickAdapter_viewholder_support = 0x7f080006;

  /**
   * Ordering resumes on the first letter. 'C' (67) is greater than 'B' (66), so CTRL takes the
   * next index, 0x0007, after the four BaseQuickAdapter entries.
   */
  public static final int CTRL = 0x7f080007;

  public static final int FUNCTION = 0x7f080008;

  /**
   * FixedBehind follows FUNCTION (0x0008) because at the second character 'i' (105) is compared
   * with 'U' (85). The whole-uppercase name wins, giving FixedBehind 0x0009 and FixedFront 0x000a.
   */
  public static final int FixedBehind = 0x7f080009;

  public static final int FixedFront = 0x7f08000a;

  public static final int META = 0x7f08000b;

  /**
   * MatchLayout (0x000c) lands after META (0x000b) for the same reason: 'E' (69) is less than 'a'
   * (97) at the second character. Mixed-case names therefore sit after all-caps names that share
   * their first letter.
   */
  public static final int MatchLayout = 0x7f08000c;

  public static final int NO_DEBUG = 0x7f08000d;

  public static final int SHIFT = 0x7f08000e;

  public static final int SHOW_ALL = 0x7f08000f;

  public static final int SHOW_PATH = 0x7f080010;

  public static final int SHOW_PROGRESS = 0x7f080011;

  public static final int SYM = 0x7f080012;

  /**
   * Scale (0x0013) follows SYM (0x0012) because 'Y' (89) is less than 'c' (99). The next uppercase
   * run, TOP_END and TOP_START, then continues at 0x0014.
   */
  public static final int Scale = 0x7f080013;

  public static final int TOP_END = 0x7f080014;

  public static final int TOP_START = 0x7f080015;

  /**
   * Translate at 0x0016 is the last name starting with an uppercase letter. Every
   * lowercase-initial name that follows starts at 0x0017, because 'a' (97) is greater than every
   * uppercase code.
   */
  public static final int Translate = 0x7f080016;

  public static final int accelerate = 0x7f080017;

  public static final int accessibility_action_clickable_span = 0x7f080018;

  /**
   * The numeric suffixes are compared as text, not as numbers. Worked trace: _0 is 0x0019 and _1
   * is 0x001a, then _10 through _19 take 0x001b to 0x0024, all before _2. So the index of _N
   * cannot be computed as a base plus N.
   */
  public static final int accessibility_custom_action_0 = 0x7f080019;

  public static final int accessibility_custom_action_1 = 0x7f08001a;

  public static final int accessibility_custom_action_10 = 0x7f08001b;

  public static final int accessibility_custom_action_11 = 0x7f08001c;

  public static final int accessibility_custom_action_12 = 0x7f08001d;

  public static final int accessibility_custom_action_13 = 0x7f08001e;

  public static final int accessibility_custom_action_14 = 0x7f08001f;

  public static final int accessibility_custom_action_15 = 0x7f080020;

  public static final int accessibility_custom_action_16 = 0x7f080021;

  public static final int accessibility_custom_action_17 = 0x7f080022;

  public static final int accessibility_custom_action_18 = 0x7f080023;

  public static final int accessibility_custom_action_19 = 0x7f080024;

  /**
   * The _2 entry gets 0x0025, right after _19 at 0x0024. Comparing "_2" with "_19", '2' (50) beats
   * '1' (49) at the first differing character, so the shorter string still sorts later.
   */
  public static final int accessibility_custom_action_2 = 0x7f080025;

  public static final int accessibility_custom_action_20 = 0x7f080026;

  public static final int accessibility_custom_action_21 = 0x7f080027;

  public static final int accessibility_custom_action_22 = 0x7f080028;

  public static final int accessibility_custom_action_23 = 0x7f080029;

  public static final int accessibility_custom_action_24 = 0x7f08002a;

  public static final int accessibility_custom_action_25 = 0x7f08002b;

  public static final int accessibility_custom_action_26 = 0x7f08002c;

  public static final int accessibility_custom_action_27 = 0x7f08002d;

  public static final int accessibility_custom_action_28 = 0x7f08002e;

  public static final int accessibility_custom_action_29 = 0x7f08002f;

  /**
   * The _3 entry is 0x0030, following _29 at 0x002f. Between _2 and _3 sit _20 through _29 at
   * 0x0026 to 0x002f. The pattern repeats up to _31 at 0x0032, after which _4 to _9 take 0x0033 to
   * 0x0038 one by one.
   */
  public static final int accessibility_custom_action_3 = 0x7f080030;

  public static final int accessibility_custom_action_30 = 0x7f080031;

  public static final int accessibility_custom_action_31 = 0x7f080032;

  public static final int accessibility_custom_action_4 = 0x7f080033;

  public static final int accessibility_custom_action_5 = 0x7f080034;

  public static final int accessibility_custom_action_6 = 0x7f080035;

  public static final int accessibility_custom_action_7 = 0x7f080036;

  public static final int accessibility_custom_action_8 = 0x7f080037;

  public static final int accessibility_custom_action_9 = 0x7f080038;

  /**
   * action0 (0x0039) follows every accessibility_ name because at the third character 't' (116) is
   * greater than 'c' (99). It precedes action_bar because '0' (48) is less than '_' (95).
   */
  public static final int action0 = 0x7f080039;

  public static final int action_bar = 0x7f08003a;

  public static final int action_bar_activity_content = 0x7f08003b;

  public static final int action_bar_container = 0x7f08003c;

  public static final int action_bar_root = 0x7f08003d;

  public static final int action_bar_spinner = 0x7f08003e;

  public static final int action_bar_subtitle = 0x7f08003f;

  public static final int action_bar_title = 0x7f080040;

  public static final int action_container = 0x7f080041;

  public static final int action_context_bar = 0x7f080042;

  public static final int action_divider = 0x7f080043;

  public static final int action_image = 0x7f080044;

  public static final int action_menu_divider = 0x7f080045;

  public static final int action_menu_presenter = 0x7f080046;

  public static final int action_mode_bar = 0x7f080047;

  public static final int action_mode_bar_stub = 0x7f080048;

  public static final int action_mode_close_button = 0x7f080049;

  public static final int action_text = 0x7f08004a;

  /**
   * actionbarLayoutId (0x004b) comes after action_text (0x004a) because '_' (95) is less than 'b'
   * (98). Every action_ name therefore finishes before the camel-case one.
   */
  public static final int actionbarLayoutId = 0x7f08004b;

  public static final int actions = 0x7f08004c;

  public static final int activity_chooser_view_content = 0x7f08004d;

  public static final int add = 0x7f08004e;

  public static final int alertTitle = 0x7f08004f;

  public static final int aligned = 0x7f080050;

  public static final int all = 0x7f080051;

  public static final int always = 0x7f080052;

  public static final int animateToEnd = 0x7f080053;

  public static final int animateToStart = 0x7f080054;

  public static final int asConfigured = 0x7f080055;

  public static final int async = 0x7f080056;

  public static final int auto = 0x7f080057;

  public static final int autoComplete = 0x7f080058;

  public static final int autoCompleteToEnd = 0x7f080059;

  public static final int autoCompleteToStart = 0x7f08005a;

  public static final int bar_chart = 0x7f08005b;

  public static final int barrier = 0x7f08005c;

  public static final int baseline = 0x7f08005d;

  public static final int beginOnFirstDraw = 0x7f08005e;

  public static final int beginning = 0x7f08005f;

  public static final int blocking = 0x7f080060;

  public static final int bottom = 0x7f080061;

  public static final int bounce = 0x7f080062;

  /**
   * The bt_ names run from 0x0063 to 0x006f in plain alphabetical order of their tails. For
   * example, bt_ht_ sorts before bt_read_ because 'h' is less than 'r', and bt_set_ precedes
   * bt_yk_.
   */
  public static final int bt_ht_disconnect_rssi = 0x7f080063;

  public static final int bt_ht_discover_rssi = 0x7f080064;

  public static final int bt_read_group_id = 0x7f080065;

  public static final int bt_read_house_id = 0x7f080066;

  public static final int bt_set_group_id = 0x7f080067;

  public static final int bt_set_house_id = 0x7f080068;

  public static final int bt_set_lc_info = 0x7f080069;

  public static final int bt_set_tk_disconnect_rssi = 0x7f08006a;

  public static final int bt_set_tk_discover_rssi = 0x7f08006b;

  public static final int bt_set_yk_disconnect_rssi = 0x7f08006c;

  public static final int bt_set_yk_discover_rssi = 0x7f08006d;

  public static final int bt_yk_disconnect_rssi = 0x7f08006e;

  public static final int bt_yk_discover_rssi = 0x7f08006f;

  /**
   * btnCancel (0x0070) follows bt_yk_discover_rssi (0x006f) because at the third character '_'
   * (95) is less than 'n' (110). It precedes btn_agree (0x0072) because 'C' (67) is less than '_'
   * (95), and the same holds for btnSubmit at 0x0071.
   */
  public static final int btnCancel = 0x7f080070;

  public static final int btnSubmit = 0x7f080071;

  public static final int btn_agree = 0x7f080072;

  public static final int btn_apartment_room_edit = 0x7f080073;

  public static final int btn_apartment_room_open = 0x7f080074;

  public static final int btn_apartment_room_pwd_create = 0x7f080075;

  public static final int btn_apartment_room_pwd_logs = 0x7f080076;

  public static final int btn_blacklist_add = 0x7f080077;

  public static final int btn_blacklist_del = 0x7f080078;

  public static final int btn_blacklist_empty = 0x7f080079;

  public static final int btn_choose_city = 0x7f08007a;

  public static final int btn_clean_card = 0x7f08007b;

  public static final int btn_close = 0x7f08007c;

  public static final int btn_close_device_group = 0x7f08007d;

  public static final int btn_close_house = 0x7f08007e;

  public static final int btn_close_qr = 0x7f08007f;

  public static final int btn_close_sector = 0x7f080080;

  public static final int btn_close_three = 0x7f080081;

  public static final int btn_direct_mode = 0x7f080082;

  public static final int btn_direct_test = 0x7f080083;

  public static final int btn_exit = 0x7f080084;

  public static final int btn_firmware_version = 0x7f080085;

  public static final int btn_init_card = 0x7f080086;

  public static final int btn_item_del = 0x7f080087;

  public static final int btn_lc_close = 0x7f080088;

  public static final int btn_lc_open = 0x7f080089;

  public static final int btn_lc_status = 0x7f08008a;

  public static final int btn_login = 0x7f08008b;

  public static final int btn_next = 0x7f08008c;

  public static final int btn_notice_del = 0x7f08008d;

  public static final int btn_notice_edit = 0x7f08008e;

  public static final int btn_open_device_group = 0x7f08008f;

  public static final int btn_open_direct_test = 0x7f080090;

  public static final int btn_open_house = 0x7f080091;

  public static final int btn_open_mode = 0x7f080092;

  public static final int btn_open_qr = 0x7f080093;

  public static final int btn_open_sector = 0x7f080094;

  public static final int btn_open_three = 0x7f080095;

  public static final int btn_open_time = 0x7f080096;

  public static final int btn_read_feedback_duration = 0x7f080097;

  public static final int btn_read_mode = 0x7f080098;

  public static final int btn_read_open_duration = 0x7f080099;

  public static final int btn_read_rssi = 0x7f08009a;

  public static final int btn_real_time = 0x7f08009b;

  public static final int btn_refuse = 0x7f08009c;

  public static final int btn_retry = 0x7f08009d;

  public static final int btn_rssi_threshold = 0x7f08009e;

  public static final int btn_save = 0x7f08009f;

  public static final int btn_send_card = 0x7f0800a0;

  public static final int btn_set_feedback_duration = 0x7f0800a1;

  public static final int btn_set_open_duration = 0x7f0800a2;

  public static final int btn_stop = 0x7f0800a3;

  public static final int btn_sure = 0x7f0800a4;

  public static final int btn_sync_time = 0x7f0800a5;

  /**
   * buttonPanel (0x00a6) comes after btn_sync_time (0x00a5) because at the second character 't'
   * (116) is less than 'u' (117).
   */
  public static final int buttonPanel = 0x7f0800a6;

  public static final int cache_measures = 0x7f0800a7;

  public static final int cancel_action = 0x7f0800a8;

  public static final int cancel_button = 0x7f0800a9;

  public static final int cb_all_select = 0x7f0800aa;

  public static final int cb_confirm = 0x7f0800ab;

  public static final int cb_lock = 0x7f0800ac;

  public static final int cb_permission = 0x7f0800ad;

  public static final int cb_select_floor = 0x7f0800ae;

  public static final int center = 0x7f0800af;

  public static final int centerCrop = 0x7f0800b0;

  public static final int center_horizontal = 0x7f0800b1;

  public static final int center_vertical = 0x7f0800b2;

  public static final int chain = 0x7f0800b3;

  public static final int chains = 0x7f0800b4;

  public static final int check_view = 0x7f0800b5;

  public static final int checkbox = 0x7f0800b6;

  public static final int checked = 0x7f0800b7;

  public static final int chip = 0x7f0800b8;

  /**
   * chip1 (0x00b9) follows chip (0x00b8) because a name that is a prefix of another sorts first.
   * chip_group (0x00bc) comes after chip3 (0x00bb) because digits sort below '_'.
   */
  public static final int chip1 = 0x7f0800b9;

  public static final int chip2 = 0x7f0800ba;

  public static final int chip3 = 0x7f0800bb;

  public static final int chip_group = 0x7f0800bc;

  public static final int chronometer = 0x7f0800bd;

  public static final int civ_avatar = 0x7f0800be;

  /**
   * The numbers here do not match the order of the lines. civ_avatar is 0x00be, but clear_text is
   * 0x00c2, not 0x00bf. The three cl_ names listed further down take 0x00bf to 0x00c1 because
   * "cl_" beats "cle" and "cli" ('_' 95 is less than 'e' 101). Do not infer a value from its
   * neighbour in the listing.
   */
  public static final int clear_text = 0x7f0800c2;

  public static final int clip_horizontal = 0x7f0800c3;

  public static final int clip_vertical = 0x7f0800c4;

  /**
   * These three entries fill the gap left in the listing above: cl_device_group 0x00bf, cl_house
   * 0x00c0 and cl_sector 0x00c1. In numeric order they sit between civ_avatar 0x00be and
   * clear_text 0x00c2.
   */
  public static final int cl_device_group = 0x7f0800bf;

  public static final int cl_house = 0x7f0800c0;

  public static final int cl_sector = 0x7f0800c1;

  /**
   * Numbering continues from clip_vertical at 0x00c4, not from cl_sector at 0x00c1, which confirms
   * the values follow name order rather than position in this listing. Names such as
   * collapseActionView and column sort after every "cl" name because 'o' is greater than 'l'.
   */
  public static final int collapseActionView = 0x7f0800c5;

  public static final int column = 0x7f0800c6;

  public static final int column_reverse = 0x7f0800c7;

  public static final int confirm_button = 0x7f0800c8;

  public static final int container = 0x7f0800c9;

  public static final int content = 0x7f0800ca;

  public static final int contentPanel = 0x7f0800cb;

  public static final int content_container = 0x7f0800cc;

  public static final int coordinator = 0x7f0800cd;

  public static final int cos = 0x7f0800ce;

  public static final int custom = 0x7f0800cf;

  public static final int customPanel = 0x7f0800d0;

  public static final int cut = 0x7f0800d1;

  public static final int dataBinding = 0x7f0800d2;

  public static final int date_picker_actions = 0x7f0800d3;

  public static final int day = 0x7f0800d4;

  public static final int decelerate = 0x7f0800d5;

  public static final int decelerateAndComplete = 0x7f0800d6;

  public static final int decor_content_parent = 0x7f0800d7;

  public static final int default_activity_button = 0x7f0800d8;

  public static final int deltaRelative = 0x7f0800d9;

  public static final int dependency_ordering = 0x7f0800da;

  public static final int design_bottom_sheet = 0x7f0800db;

  public static final int design_menu_item_action_area = 0x7f0800dc;

  public static final int design_menu_item_action_area_stub = 0x7f0800dd;

  public static final int design_menu_item_text = 0x7f0800de;

  public static final int design_navigation_view = 0x7f0800df;

  public static final int dialog_button = 0x7f0800e0;

  public static final int dimensions = 0x7f0800e1;

  public static final int direct = 0x7f0800e2;

  public static final int disableHome = 0x7f0800e3;

  public static final int disablePostScroll = 0x7f0800e4;

  public static final int disableScroll = 0x7f0800e5;

  public static final int dragDown = 0x7f0800e6;

  public static final int dragEnd = 0x7f0800e7;

  public static final int dragLeft = 0x7f0800e8;

  public static final int dragRight = 0x7f0800e9;

  public static final int dragStart = 0x7f0800ea;

  public static final int dragUp = 0x7f0800eb;

  public static final int dropdown_menu = 0x7f0800ec;

  public static final int easeIn = 0x7f0800ed;

  public static final int easeInOut = 0x7f0800ee;

  public static final int easeOut = 0x7f0800ef;

  public static final int edit_query = 0x7f0800f0;

  public static final int end = 0x7f0800f1;

  public static final int end_padder = 0x7f0800f2;

  public static final int enterAlways = 0x7f0800f3;

  public static final int enterAlwaysCollapsed = 0x7f0800f4;

  /**
   * et_admin_notes (0x00f5) follows enterAlwaysCollapsed (0x00f4) because at the second character
   * 'n' (110) is less than 't' (116). The et_ names then run through et_yk_rssi at 0x010d.
   */
  public static final int et_admin_notes = 0x7f0800f5;

  public static final int et_admin_phone = 0x7f0800f6;

  public static final int et_blacklist_content = 0x7f0800f7;

  public static final int et_code = 0x7f0800f8;

  public static final int et_content = 0x7f0800f9;

  public static final int et_description = 0x7f0800fa;

  public static final int et_feedback_duration = 0x7f0800fb;

  public static final int et_ht_rssi = 0x7f0800fc;

  public static final int et_key_name = 0x7f0800fd;

  public static final int et_lc_rssi = 0x7f0800fe;

  public static final int et_name = 0x7f0800ff;

  public static final int et_new_code = 0x7f080100;

  public static final int et_new_description = 0x7f080101;

  public static final int et_new_name = 0x7f080102;

  public static final int et_note = 0x7f080103;

  public static final int et_open_duration = 0x7f080104;

  public static final int et_password = 0x7f080105;

  public static final int et_phone = 0x7f080106;

  public static final int et_pwd = 0x7f080107;

  public static final int et_rssi_1 = 0x7f080108;

  public static final int et_rssi_2 = 0x7f080109;

  public static final int et_three_content = 0x7f08010a;

  public static final int et_time = 0x7f08010b;

  public static final int et_title = 0x7f08010c;

  public static final int et_yk_rssi = 0x7f08010d;

  /**
   * exitUntilCollapsed (0x010e) comes after et_yk_rssi (0x010d) because 't' (116) is less than 'x'
   * (120), so the et_ names all finish first.
   */
  public static final int exitUntilCollapsed = 0x7f08010e;

  public static final int expand_activities_button = 0x7f08010f;

  public static final int expanded_menu = 0x7f080110;

  public static final int fade = 0x7f080111;

  public static final int fill = 0x7f080112;

  public static final int fill_horizontal = 0x7f080113;

  public static final int fill_vertical = 0x7f080114;

  public static final int filled = 0x7f080115;

  public static final int fitCenter = 0x7f080116;

  public static final int fitToContents = 0x7f080117;

  public static final int fitXY = 0x7f080118;

  public static final int fixed = 0x7f080119;

  /**
   * fl_floor_manager (0x011a) follows fixed (0x0119) because "fi" is less than "fl". flex_end and
   * flex_start (0x011e, 0x011f) come after the four fl_ names because '_' (95) is less than 'e'
   * (101).
   */
  public static final int fl_floor_manager = 0x7f08011a;

  public static final int fl_selected_lift = 0x7f08011b;

  public static final int fl_send_huti = 0x7f08011c;

  public static final int fl_send_key = 0x7f08011d;

  public static final int flex_end = 0x7f08011e;

  public static final int flex_start = 0x7f08011f;

  public static final int flip = 0x7f080120;

  public static final int floating = 0x7f080121;

  public static final int forever = 0x7f080122;

  public static final int fragment_container = 0x7f080123;

  public static final int fullWebView = 0x7f080124;

  public static final int ghost_view = 0x7f080125;

  public static final int ghost_view_holder = 0x7f080126;

  public static final int gl_card_info = 0x7f080127;

  public static final int gl_permission = 0x7f080128;

  public static final int glide_custom_view_target_tag = 0x7f080129;

  public static final int gone = 0x7f08012a;

  public static final int graph = 0x7f08012b;

  public static final int graph_wrap = 0x7f08012c;

  public static final int group_check = 0x7f08012d;

  public static final int group_divider = 0x7f08012e;

  public static final int grouping = 0x7f08012f;

  public static final int groups = 0x7f080130;

  public static final int hideable = 0x7f080131;

  public static final int home = 0x7f080132;

  public static final int homeAsUp = 0x7f080133;

  public static final int honorRequest = 0x7f080134;

  public static final int hour = 0x7f080135;

  public static final int icon = 0x7f080136;

  public static final int icon_group = 0x7f080137;

  public static final int ifRoom = 0x7f080138;

  public static final int ignore = 0x7f080139;

  public static final int ignoreRequest = 0x7f08013a;

  public static final int image = 0x7f08013b;

  /**
   * imgRichpushBtnBack (0x013c) follows image (0x013b) because at the third character 'a' (97) is
   * less than 'g' (103). imgView (0x013d) follows it because 'R' (82) is less than 'V' (86).
   */
  public static final int imgRichpushBtnBack = 0x7f08013c;

  public static final int imgView = 0x7f08013d;

  public static final int indicator_container = 0x7f08013e;

  public static final int info = 0x7f08013f;

  public static final int invisible = 0x7f080140;

  public static final int italic = 0x7f080141;

  public static final int item_touch_helper_previous_elevation = 0x7f080142;

  /**
   * iv_admin_delete (0x0143) comes after item_touch_helper_previous_elevation (0x0142) because 't'
   * (116) is less than 'v' (118) at the second character. The iv_ names then run to iv_valid at
   * 0x0162.
   */
  public static final int iv_admin_delete = 0x7f080143;

  public static final int iv_admin_edit = 0x7f080144;

  public static final int iv_all_check = 0x7f080145;

  public static final int iv_apartment_gateway_ic = 0x7f080146;

  public static final int iv_apartment_room_lock_ic = 0x7f080147;

  public static final int iv_avatar = 0x7f080148;

  public static final int iv_battery = 0x7f080149;

  public static final int iv_card_corner_mark = 0x7f08014a;

  public static final int iv_card_shade = 0x7f08014b;

  public static final int iv_close_dialog = 0x7f08014c;

  public static final int iv_corp_selected = 0x7f08014d;

  public static final int iv_device_status = 0x7f08014e;

  public static final int iv_empty_image = 0x7f08014f;

  public static final int iv_gradient = 0x7f080150;

  public static final int iv_identity = 0x7f080151;

  public static final int iv_img = 0x7f080152;

  public static final int iv_item_status = 0x7f080153;

  public static final int iv_lock_icon = 0x7f080154;

  public static final int iv_message = 0x7f080155;

  public static final int iv_mine = 0x7f080156;

  public static final int iv_module_icon = 0x7f080157;

  public static final int iv_network_status = 0x7f080158;

  public static final int iv_open_contact = 0x7f080159;

  public static final int iv_property_card_sender_ic = 0x7f08015a;

  public static final int iv_qr_code = 0x7f08015b;

  public static final int iv_signal = 0x7f08015c;

  public static final int iv_title_back = 0x7f08015d;

  public static final int iv_title_right = 0x7f08015e;

  public static final int iv_type_icon = 0x7f08015f;

  public static final int iv_up_down = 0x7f080160;

  public static final int iv_user_avatar = 0x7f080161;

  public static final int iv_valid = 0x7f080162;

  public static final int jumpToEnd = 0x7f080163;

  public static final int jumpToStart = 0x7f080164;

  public static final int labeled = 0x7f080165;

  public static final int largeLabel = 0x7f080166;

  public static final int layout = 0x7f080167;

  public static final int layout_bottom_btn = 0x7f080168;

  public static final int layout_mac = 0x7f080169;

  public static final int left = 0x7f08016a;

  /**
   * line1 is 0x016b and line3 is 0x016c, so the values are packed densely. Each index is simply
   * the next free number after the previous name, whatever the suffixes look like.
   */
  public static final int line1 = 0x7f08016b;

  public static final int line3 = 0x7f08016c;

  public static final int line_chart = 0x7f08016d;

  public static final int linear = 0x7f08016e;

  public static final int listMode = 0x7f08016f;

  public static final int list_item = 0x7f080170;

  /**
   * ll_add_admin_root (0x0171) follows list_item (0x0170) because at the second character 'i'
   * (105) is less than 'l' (108).
   */
  public static final int ll_add_admin_root = 0x7f080171;

  public static final int ll_add_card_sender_header = 0x7f080172;

  public static final int ll_add_key_header = 0x7f080173;

  public static final int ll_admin_info = 0x7f080174;

  public static final int ll_apt_room_building = 0x7f080175;

  public static final int ll_apt_room_floor = 0x7f080176;

  public static final int ll_apt_room_unit = 0x7f080177;

  public static final int ll_base_layout = 0x7f080178;

  public static final int ll_code = 0x7f080179;

  public static final int ll_code_pick_time = 0x7f08017a;

  public static final int ll_description = 0x7f08017b;

  public static final int ll_device_group = 0x7f08017c;

  public static final int ll_grid_layout = 0x7f08017d;

  public static final int ll_house = 0x7f08017e;

  public static final int ll_identity_info = 0x7f08017f;

  public static final int ll_info_item1 = 0x7f080180;

  public static final int ll_info_item2 = 0x7f080181;

  public static final int ll_info_item3 = 0x7f080182;

  public static final int ll_info_item4 = 0x7f080183;

  public static final int ll_key_name = 0x7f080184;

  public static final int ll_key_pick_time = 0x7f080185;

  public static final int ll_key_role = 0x7f080186;

  public static final int ll_layout = 0x7f080187;

  public static final int ll_mod_admin_root = 0x7f080188;

  public static final int ll_operation = 0x7f080189;

  public static final int ll_phone = 0x7f08018a;

  public static final int ll_pick_time = 0x7f08018b;

  public static final int ll_pick_time_simple = 0x7f08018c;

  public static final int ll_rg_layout = 0x7f08018d;

  public static final int ll_sector = 0x7f08018e;

  public static final int ll_select_lift = 0x7f08018f;

  public static final int ll_send_key = 0x7f080190;

  public static final int ll_show_valid_layout = 0x7f080191;

  public static final int ll_three_id = 0x7f080192;

  public static final int ll_top_layout = 0x7f080193;

  public static final int ll_user_info = 0x7f080194;

  public static final int load_more_load_end_view = 0x7f080195;

  public static final int load_more_load_fail_view = 0x7f080196;

  public static final int load_more_loading_view = 0x7f080197;

  public static final int loading_progress = 0x7f080198;

  public static final int loading_text = 0x7f080199;

  public static final int magic_indicator = 0x7f08019a;

  public static final int masked = 0x7f08019b;

  public static final int media_actions = 0x7f08019c;

  public static final int message = 0x7f08019d;

  public static final int middle = 0x7f08019e;

  public static final int min = 0x7f08019f;

  public static final int mini = 0x7f0801a0;

  public static final int month = 0x7f0801a1;

  public static final int month_grid = 0x7f0801a2;

  public static final int month_navigation_bar = 0x7f0801a3;

  public static final int month_navigation_fragment_toggle = 0x7f0801a4;

  public static final int month_navigation_next = 0x7f0801a5;

  public static final int month_navigation_previous = 0x7f0801a6;

  public static final int month_title = 0x7f0801a7;

  public static final int motion_base = 0x7f0801a8;

  public static final int mtrl_calendar_day_selector_frame = 0x7f0801a9;

  public static final int mtrl_calendar_days_of_week = 0x7f0801aa;

  public static final int mtrl_calendar_frame = 0x7f0801ab;

  public static final int mtrl_calendar_main_pane = 0x7f0801ac;

  public static final int mtrl_calendar_months = 0x7f0801ad;

  public static final int mtrl_calendar_selection_frame = 0x7f0801ae;

  public static final int mtrl_calendar_text_input_frame = 0x7f0801af;

  public static final int mtrl_calendar_year_selector_frame = 0x7f0801b0;

  public static final int mtrl_card_checked_layer_id = 0x7f0801b1;

  public static final int mtrl_child_content_container = 0x7f0801b2;

  public static final int mtrl_internal_children_alpha_tag = 0x7f0801b3;

  public static final int mtrl_motion_snapshot_view = 0x7f0801b4;

  public static final int mtrl_picker_fullscreen = 0x7f0801b5;

  public static final int mtrl_picker_header = 0x7f0801b6;

  public static final int mtrl_picker_header_selection_text = 0x7f0801b7;

  public static final int mtrl_picker_header_title_and_selection = 0x7f0801b8;

  public static final int mtrl_picker_header_toggle = 0x7f0801b9;

  public static final int mtrl_picker_text_input_date = 0x7f0801ba;

  public static final int mtrl_picker_text_input_range_end = 0x7f0801bb;

  public static final int mtrl_picker_text_input_range_start = 0x7f0801bc;

  public static final int mtrl_picker_title_text = 0x7f0801bd;

  public static final int multiply = 0x7f0801be;

  public static final int navigation_header_container = 0x7f0801bf;

  public static final int never = 0x7f0801c0;

  public static final int noScroll = 0x7f0801c1;

  public static final int none = 0x7f0801c2;

  public static final int normal = 0x7f0801c3;

  public static final int notification_background = 0x7f0801c4;

  public static final int notification_main_column = 0x7f0801c5;

  public static final int notification_main_column_container = 0x7f0801c6;

  public static final int nowrap = 0x7f0801c7;

  public static final int off = 0x7f0801c8;

  public static final int on = 0x7f0801c9;

  public static final int onAttachStateChangeListener = 0x7f0801ca;

  public static final int onDateChanged = 0x7f0801cb;

  /**
   * options1 to options3 take 0x01cc to 0x01ce, and optionspicker (0x01cf) comes after them
   * because digits sort below 'p'. The suffix number again has no arithmetic link to the index.
   */
  public static final int options1 = 0x7f0801cc;

  public static final int options2 = 0x7f0801cd;

  public static final int options3 = 0x7f0801ce;

  public static final int optionspicker = 0x7f0801cf;

  public static final int outline = 0x7f0801d0;

  public static final int outmost_container = 0x7f0801d1;

  public static final int packed = 0x7f0801d2;

  public static final int parallax = 0x7f0801d3;

  public static final int parent = 0x7f0801d4;

  public static final int parentPanel = 0x7f0801d5;

  public static final int parentRelative = 0x7f0801d6;

  public static final int parent_matrix = 0x7f0801d7;

  public static final int password_toggle = 0x7f0801d8;

  public static final int path = 0x7f0801d9;

  public static final int pathRelative = 0x7f0801da;

  public static final int peekHeight = 0x7f0801db;

  public static final int percent = 0x7f0801dc;

  public static final int pin = 0x7f0801dd;

  public static final int popLayoutId = 0x7f0801de;

  public static final int position = 0x7f0801df;

  public static final int postLayout = 0x7f0801e0;

  public static final int progress_circular = 0x7f0801e1;

  public static final int progress_horizontal = 0x7f0801e2;

  public static final int pushPrograssBar = 0x7f0801e3;

  public static final int radio = 0x7f0801e4;

  public static final int ratio = 0x7f0801e5;

  public static final int rb_chart_key = 0x7f0801e6;

  public static final int rb_chart_lock = 0x7f0801e7;

  public static final int rb_chart_unlock = 0x7f0801e8;

  public static final int rb_chart_user = 0x7f0801e9;

  public static final int rb_custom = 0x7f0801ea;

  public static final int rb_day = 0x7f0801eb;

  public static final int rb_four_year = 0x7f0801ec;

  public static final int rb_mouth = 0x7f0801ed;

  public static final int rb_one_year = 0x7f0801ee;

  public static final int rb_three_year = 0x7f0801ef;

  public static final int rb_two_year = 0x7f0801f0;

  public static final int rb_week = 0x7f0801f1;

  public static final int rectangles = 0x7f0801f2;

  public static final int refresh_layout = 0x7f0801f3;

  public static final int reverseSawtooth = 0x7f0801f4;

  public static final int rg_area = 0x7f0801f5;

  public static final int rg_building = 0x7f0801f6;

  public static final int rg_chart_type = 0x7f0801f7;

  public static final int rg_floor = 0x7f0801f8;

  public static final int rg_time_limit = 0x7f0801f9;

  public static final int rg_zone = 0x7f0801fa;

  public static final int right = 0x7f0801fb;

  public static final int right_icon = 0x7f0801fc;

  public static final int right_side = 0x7f0801fd;

  /**
   * rlRichpushTitleBar (0x01fe) precedes rl_about_us (0x01ff) because at the third character 'R'
   * (82) is less than '_' (95). The rl_ names then continue through rl_website at 0x0215.
   */
  public static final int rlRichpushTitleBar = 0x7f0801fe;

  public static final int rl_about_us = 0x7f0801ff;

  public static final int rl_agreement = 0x7f080200;

  public static final int rl_corp_name = 0x7f080201;

  public static final int rl_create_admin = 0x7f080202;

  public static final int rl_create_code = 0x7f080203;

  public static final int rl_dialog_title = 0x7f080204;

  public static final int rl_end_time = 0x7f080205;

  public static final int rl_floor_manager = 0x7f080206;

  public static final int rl_lock_card = 0x7f080207;

  public static final int rl_lock_count = 0x7f080208;

  public static final int rl_lock_layout = 0x7f080209;

  public static final int rl_main_title = 0x7f08020a;

  public static final int rl_mod_admin = 0x7f08020b;

  public static final int rl_mod_layout = 0x7f08020c;

  public static final int rl_operate_bar = 0x7f08020d;

  public static final int rl_permission = 0x7f08020e;

  public static final int rl_send_huti = 0x7f08020f;

  public static final int rl_send_key = 0x7f080210;

  public static final int rl_send_layout = 0x7f080211;

  public static final int rl_start_time = 0x7f080212;

  public static final int rl_title_bar = 0x7f080213;

  public static final int rl_update = 0x7f080214;

  public static final int rl_website = 0x7f080215;

  public static final int rounded = 0x7f080216;

  public static final int row = 0x7f080217;

  public static final int row_index_key = 0x7f080218;

  public static final int row_reverse = 0x7f080219;

  /**
   * rv_add_key (0x021a) follows row_reverse (0x0219) because at the second character 'o' (111) is
   * less than 'v' (118).
   */
  public static final int rv_add_key = 0x7f08021a;

  public static final int rv_admin_list = 0x7f08021b;

  public static final int rv_apartment_room = 0x7f08021c;

  public static final int rv_card_sender = 0x7f08021d;

  public static final int rv_dorm_list = 0x7f08021e;

  public static final int rv_floor_list = 0x7f08021f;

  public static final int rv_key_list = 0x7f080220;

  public static final int rv_lift_list = 0x7f080221;

  public static final int rv_list = 0x7f080222;

  public static final int rv_list_ac = 0x7f080223;

  public static final int rv_list_ec = 0x7f080224;

  public static final int rv_lock_list = 0x7f080225;

  public static final int rv_park_list = 0x7f080226;

  public static final int rv_record = 0x7f080227;

  public static final int rv_role_list = 0x7f080228;

  public static final int rv_topbar = 0x7f080229;

  public static final int rv_user_list = 0x7f08022a;

  public static final int save_non_transition_alpha = 0x7f08022b;

  public static final int save_overlay_view = 0x7f08022c;

  public static final int sawtooth = 0x7f08022d;

  public static final int scale = 0x7f08022e;

  public static final int scan_view = 0x7f08022f;

  public static final int screen = 0x7f080230;

  public static final int scroll = 0x7f080231;

  public static final int scrollIndicatorDown = 0x7f080232;

  public static final int scrollIndicatorUp = 0x7f080233;

  /**
   * scrollView (0x0234) comes before scroll_view (0x0235) because 'V' (86) is less than '_' (95).
   * scrollable (0x0236) follows both because '_' (95) is less than 'a' (97). All three names
   * differ only after "scroll".
   */
  public static final int scrollView = 0x7f080234;

  public static final int scroll_view = 0x7f080235;

  public static final int scrollable = 0x7f080236;

  public static final int search_badge = 0x7f080237;

  public static final int search_bar = 0x7f080238;

  public static final int search_button = 0x7f080239;

  public static final int search_close_btn = 0x7f08023a;

  public static final int search_dorm = 0x7f08023b;

  public static final int search_edit_frame = 0x7f08023c;

  public static final int search_go_btn = 0x7f08023d;

  public static final int search_lock = 0x7f08023e;

  public static final int search_mag_icon = 0x7f08023f;

  public static final int search_plate = 0x7f080240;

  public static final int search_src_text = 0x7f080241;

  public static final int search_user = 0x7f080242;

  public static final int search_voice_btn = 0x7f080243;

  public static final int second = 0x7f080244;

  public static final int select_dialog_listview = 0x7f080245;

  public static final int selected = 0x7f080246;

  public static final int shortcut = 0x7f080247;

  public static final int showCustom = 0x7f080248;

  public static final int showHome = 0x7f080249;

  public static final int showTitle = 0x7f08024a;

  public static final int sin = 0x7f08024b;

  public static final int skipCollapsed = 0x7f08024c;

  public static final int slide = 0x7f08024d;

  public static final int smallLabel = 0x7f08024e;

  public static final int snackbar_action = 0x7f08024f;

  public static final int snackbar_text = 0x7f080250;

  public static final int snap = 0x7f080251;

  public static final int snapMargins = 0x7f080252;

  public static final int space_around = 0x7f080253;

  public static final int space_between = 0x7f080254;

  public static final int space_evenly = 0x7f080255;

  public static final int spacer = 0x7f080256;

  public static final int spline = 0x7f080257;

  public static final int split_action_bar = 0x7f080258;

  public static final int spread = 0x7f080259;

  public static final int spread_inside = 0x7f08025a;

  public static final int square = 0x7f08025b;

  public static final int src_atop = 0x7f08025c;

  public static final int src_in = 0x7f08025d;

  public static final int src_over = 0x7f08025e;

  /**
   * srl_classics_arrow (0x025f) follows src_over (0x025e) because at the third character 'c' (99)
   * is less than 'l' (108). The srl_classics_ names then go in alphabetical order of their tails.
   */
  public static final int srl_classics_arrow = 0x7f08025f;

  public static final int srl_classics_center = 0x7f080260;

  public static final int srl_classics_progress = 0x7f080261;

  public static final int srl_classics_title = 0x7f080262;

  public static final int srl_classics_update = 0x7f080263;

  public static final int standard = 0x7f080264;

  public static final int start = 0x7f080265;

  public static final int startHorizontal = 0x7f080266;

  public static final int startVertical = 0x7f080267;

  public static final int staticLayout = 0x7f080268;

  public static final int staticPostLayout = 0x7f080269;

  public static final int status_bar_latest_event_content = 0x7f08026a;

  public static final int stop = 0x7f08026b;

  public static final int stretch = 0x7f08026c;

  public static final int submenuarrow = 0x7f08026d;

  public static final int submit_area = 0x7f08026e;

  public static final int swipe_refresh_layout = 0x7f08026f;

  public static final int switch_auto_send = 0x7f080270;

  public static final int tabMode = 0x7f080271;

  public static final int tag_accessibility_actions = 0x7f080272;

  public static final int tag_accessibility_clickable_spans = 0x7f080273;

  public static final int tag_accessibility_heading = 0x7f080274;

  public static final int tag_accessibility_pane_title = 0x7f080275;

  public static final int tag_screen_reader_focusable = 0x7f080276;

  public static final int tag_transition_group = 0x7f080277;

  public static final int tag_unhandled_key_event_manager = 0x7f080278;

  public static final int tag_unhandled_key_listeners = 0x7f080279;

  public static final int test_checkbox_android_button_tint = 0x7f08027a;

  public static final int test_checkbox_app_button_tint = 0x7f08027b;

  public static final int test_radiobutton_android_button_tint = 0x7f08027c;

  public static final int test_radiobutton_app_button_tint = 0x7f08027d;

  public static final int text = 0x7f08027e;

  /**
   * text2 (0x027f) follows text (0x027e) as the longer name with the same prefix. textEnd (0x0280)
   * follows text2 because '2' (50) is less than 'E' (69).
   */
  public static final int text2 = 0x7f08027f;

  public static final int textEnd = 0x7f080280;

  public static final int textSpacerNoButtons = 0x7f080281;

  public static final int textSpacerNoTitle = 0x7f080282;

  public static final int textStart = 0x7f080283;

  /**
   * textWatcher (0x0284) precedes text_input_end_icon (0x0285) because 'W' (87) is less than '_'
   * (95). Both precede textinput_counter (0x0287) because '_' (95) is less than 'i' (105) at the
   * fifth character.
   */
  public static final int textWatcher = 0x7f080284;

  public static final int text_input_end_icon = 0x7f080285;

  public static final int text_input_start_icon = 0x7f080286;

  public static final int textinput_counter = 0x7f080287;

  public static final int textinput_error = 0x7f080288;

  public static final int textinput_helper_text = 0x7f080289;

  public static final int textinput_placeholder = 0x7f08028a;

  public static final int textinput_prefix_text = 0x7f08028b;

  public static final int textinput_suffix_text = 0x7f08028c;

  public static final int time = 0x7f08028d;

  public static final int timepicker = 0x7f08028e;

  public static final int title = 0x7f08028f;

  public static final int titleDividerNoCustom = 0x7f080290;

  public static final int title_container = 0x7f080291;

  public static final int title_template = 0x7f080292;

  public static final int toggle = 0x7f080293;

  public static final int top = 0x7f080294;

  public static final int topPanel = 0x7f080295;

  public static final int touch_outside = 0x7f080296;

  public static final int transitionToEnd = 0x7f080297;

  public static final int transitionToStart = 0x7f080298;

  public static final int transition_current_scene = 0x7f080299;

  public static final int transition_layout_save = 0x7f08029a;

  public static final int transition_position = 0x7f08029b;

  public static final int transition_scene_layoutid_cache = 0x7f08029c;

  public static final int transition_transform = 0x7f08029d;

  public static final int triangle = 0x7f08029e;

  /**
   * tvRichpushTitle (0x029f) and tvTitle (0x02a0) come before tv_address_description (0x02a1)
   * because uppercase letters sort below '_'. They sort after tvRichpushTitle's predecessor
   * triangle because 'v' is greater than 'r'.
   */
  public static final int tvRichpushTitle = 0x7f08029f;

  public static final int tvTitle = 0x7f0802a0;

  public static final int tv_address_description = 0x7f0802a1;

  public static final int tv_admin_name = 0x7f0802a2;

  public static final int tv_admin_phone = 0x7f0802a3;

  public static final int tv_agree = 0x7f0802a4;

  public static final int tv_apartment_gateway_mac = 0x7f0802a5;

  public static final int tv_apartment_gateway_name = 0x7f0802a6;

  public static final int tv_apartment_gateway_status = 0x7f0802a7;

  public static final int tv_apartment_room_lock_mac = 0x7f0802a8;

  public static final int tv_apartment_room_lock_name = 0x7f0802a9;

  public static final int tv_apartment_room_lock_status = 0x7f0802aa;

  public static final int tv_begin_valid = 0x7f0802ab;

  public static final int tv_card_1 = 0x7f0802ac;

  public static final int tv_card_2 = 0x7f0802ad;

  public static final int tv_card_status = 0x7f0802ae;

  public static final int tv_check_all = 0x7f0802af;

  public static final int tv_check_status = 0x7f0802b0;

  public static final int tv_city = 0x7f0802b1;

  public static final int tv_code_end = 0x7f0802b2;

  public static final int tv_content = 0x7f0802b3;

  public static final int tv_controller_number = 0x7f0802b4;

  public static final int tv_corp_name = 0x7f0802b5;

  public static final int tv_create_admin = 0x7f0802b6;

  public static final int tv_create_at = 0x7f0802b7;

  public static final int tv_create_by = 0x7f0802b8;

  public static final int tv_create_code = 0x7f0802b9;

  public static final int tv_delete_account = 0x7f0802ba;

  public static final int tv_description = 0x7f0802bb;

  public static final int tv_device_checking = 0x7f0802bc;

  public static final int tv_device_group_description = 0x7f0802bd;

  public static final int tv_device_group_title = 0x7f0802be;

  public static final int tv_device_name = 0x7f0802bf;

  public static final int tv_device_suggest = 0x7f0802c0;

  public static final int tv_device_time = 0x7f0802c1;

  public static final int tv_edit_info = 0x7f0802c2;

  public static final int tv_empty_text = 0x7f0802c3;

  public static final int tv_end_valid = 0x7f0802c4;

  public static final int tv_firmware_version = 0x7f0802c5;

  public static final int tv_floor_bottom = 0x7f0802c6;

  public static final int tv_floor_middle = 0x7f0802c7;

  public static final int tv_floor_name = 0x7f0802c8;

  public static final int tv_floor_top = 0x7f0802c9;

  public static final int tv_freeze_account = 0x7f0802ca;

  public static final int tv_gateway_m = 0x7f0802cb;

  public static final int tv_gateway_mac = 0x7f0802cc;

  public static final int tv_gateway_n = 0x7f0802cd;

  public static final int tv_gateway_name = 0x7f0802ce;

  public static final int tv_gateway_s = 0x7f0802cf;

  public static final int tv_gateway_status = 0x7f0802d0;

  public static final int tv_house_description = 0x7f0802d1;

  public static final int tv_house_title = 0x7f0802d2;

  public static final int tv_identity = 0x7f0802d3;

  public static final int tv_info_name = 0x7f0802d4;

  public static final int tv_item_info = 0x7f0802d5;

  public static final int tv_item_louceng = 0x7f0802d6;

  public static final int tv_item_name = 0x7f0802d7;

  public static final int tv_key_count = 0x7f0802d8;

  public static final int tv_key_name = 0x7f0802d9;

  public static final int tv_key_role = 0x7f0802da;

  public static final int tv_label_des = 0x7f0802db;

  public static final int tv_lift_mac = 0x7f0802dc;

  public static final int tv_lift_name = 0x7f0802dd;

  public static final int tv_lift_status = 0x7f0802de;

  public static final int tv_list_title = 0x7f0802df;

  public static final int tv_lock_battery = 0x7f0802e0;

  public static final int tv_lock_count = 0x7f0802e1;

  public static final int tv_lock_mac = 0x7f0802e2;

  public static final int tv_lock_model = 0x7f0802e3;

  public static final int tv_lock_name = 0x7f0802e4;

  public static final int tv_lock_status = 0x7f0802e5;

  public static final int tv_lock_type = 0x7f0802e6;

  public static final int tv_login_ip = 0x7f0802e7;

  public static final int tv_mac = 0x7f0802e8;

  public static final int tv_manage_other = 0x7f0802e9;

  public static final int tv_mod_admin = 0x7f0802ea;

  public static final int tv_mod_button = 0x7f0802eb;

  public static final int tv_mod_info = 0x7f0802ec;

  public static final int tv_name = 0x7f0802ed;

  public static final int tv_network_checking = 0x7f0802ee;

  public static final int tv_network_name = 0x7f0802ef;

  public static final int tv_network_suggest = 0x7f0802f0;

  public static final int tv_network_time = 0x7f0802f1;

  public static final int tv_note = 0x7f0802f2;

  public static final int tv_phone = 0x7f0802f3;

  public static final int tv_phone_num = 0x7f0802f4;

  public static final int tv_pkg_name = 0x7f0802f5;

  public static final int tv_pkg_send = 0x7f0802f6;

  public static final int tv_prompt = 0x7f0802f7;

  public static final int tv_property_card_sender_mac = 0x7f0802f8;

  public static final int tv_property_card_sender_name = 0x7f0802f9;

  public static final int tv_property_card_sender_status = 0x7f0802fa;

  public static final int tv_property_card_status = 0x7f0802fb;

  public static final int tv_qr_description = 0x7f0802fc;

  public static final int tv_qr_title = 0x7f0802fd;

  public static final int tv_range = 0x7f0802fe;

  public static final int tv_rebinding = 0x7f0802ff;

  public static final int tv_record = 0x7f080300;

  public static final int tv_record_operation = 0x7f080301;

  public static final int tv_record_time = 0x7f080302;

  public static final int tv_remark = 0x7f080303;

  public static final int tv_role = 0x7f080304;

  public static final int tv_role_description = 0x7f080305;

  public static final int tv_role_name = 0x7f080306;

  public static final int tv_scan_lock = 0x7f080307;

  public static final int tv_sector_description = 0x7f080308;

  public static final int tv_sector_title = 0x7f080309;

  public static final int tv_send_button = 0x7f08030a;

  public static final int tv_send_key = 0x7f08030b;

  public static final int tv_sender = 0x7f08030c;

  public static final int tv_sender_tag = 0x7f08030d;

  public static final int tv_setting = 0x7f08030e;

  public static final int tv_setup_time = 0x7f08030f;

  public static final int tv_share_quota = 0x7f080310;

  public static final int tv_show_pwd = 0x7f080311;

  public static final int tv_status = 0x7f080312;

  public static final int tv_super_admin = 0x7f080313;

  public static final int tv_three_id_title = 0x7f080314;

  public static final int tv_time = 0x7f080315;

  public static final int tv_time_end = 0x7f080316;

  public static final int tv_time_end_name = 0x7f080317;

  public static final int tv_time_start = 0x7f080318;

  public static final int tv_time_start_name = 0x7f080319;

  public static final int tv_title = 0x7f08031a;

  public static final int tv_title_name = 0x7f08031b;

  public static final int tv_title_right = 0x7f08031c;

  public static final int tv_type = 0x7f08031d;

  public static final int tv_type_text = 0x7f08031e;

  public static final int tv_unique_num = 0x7f08031f;

  public static final int tv_unlock_count = 0x7f080320;

  public static final int tv_unlock_quota = 0x7f080321;

  public static final int tv_user_count = 0x7f080322;

  public static final int tv_user_name = 0x7f080323;

  public static final int tv_user_phone = 0x7f080324;

  public static final int tv_user_status = 0x7f080325;

  public static final int tv_valid = 0x7f080326;

  public static final int tv_valid_begin = 0x7f080327;

  public static final int tv_valid_end = 0x7f080328;

  public static final int tv_version = 0x7f080329;

  public static final int tv_version_name = 0x7f08032a;

  public static final int tv_view_lock = 0x7f08032b;

  public static final int tv_wifi_name = 0x7f08032c;

  /**
   * unchecked (0x032d) follows tv_wifi_name (0x032c) because the first letter 'u' is greater than
   * 't'. The remaining u, v, w, y and z names take the last indexes in order.
   */
  public static final int unchecked = 0x7f08032d;

  public static final int uniform = 0x7f08032e;

  public static final int unlabeled = 0x7f08032f;

  public static final int up = 0x7f080330;

  public static final int update_progress = 0x7f080331;

  public static final int useLogo = 0x7f080332;

  public static final int v_lift_line = 0x7f080333;

  public static final int v_line = 0x7f080334;

  public static final int v_name_line = 0x7f080335;

  public static final int v_role_line = 0x7f080336;

  public static final int view_is_group_view = 0x7f080337;

  public static final int view_offset_helper = 0x7f080338;

  public static final int view_pager = 0x7f080339;

  public static final int visible = 0x7f08033a;

  public static final int wb_browser = 0x7f08033b;

  public static final int withText = 0x7f08033c;

  public static final int withinBounds = 0x7f08033d;

  public static final int wrap = 0x7f08033e;

  public static final int wrap_content = 0x7f08033f;

  public static final int wrap_reverse = 0x7f080340;

  public static final int wvPopwin = 0x7f080341;

  public static final int year = 0x7f080342;

  public static final int zero_corner_chip = 0x7f080343;

  /**
   * The zxing_ names occupy the final indexes, 0x0344 to 0x0350, after zero_corner_chip (0x0343).
   * This is because "zx" is greater than "ze", and their tails sort alphabetically, for example
   * zxing_back_button before zxing_barcode_scanner.
   */
  public static final int zxing_back_button = 0x7f080344;

  public static final int zxing_barcode_scanner = 0x7f080345;

  public static final int zxing_barcode_surface = 0x7f080346;

  public static final int zxing_camera_closed = 0x7f080347;

  public static final int zxing_camera_error = 0x7f080348;

  public static final int zxing_decode = 0x7f080349;

  public static final int zxing_decode_failed = 0x7f08034a;

  public static final int zxing_decode_succeeded = 0x7f08034b;

  public static final int zxing_possible_result_points = 0x7f08034c;

  public static final int zxing_preview_failed = 0x7f08034d;

  public static final int zxing_prewiew_size_ready = 0x7f08034e;

  public static final int zxing_status_view = 0x7f08034f;

  /**
   * This is the highest value, with entry index 0x0350, which is 848 decimal. A new name inserted
   * into the sorted order would shift every later index, which is why callers must be recompiled
   * against these inlined constants.
   */
  public static final int zxing_viewfinder_view = 0x7f080350;
}
