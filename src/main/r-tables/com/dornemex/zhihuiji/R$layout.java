/*
 * Maps each layout resource name to the integer id that Android lookups, such as inflating a view
 * or setting an activity's content, use to find the compiled layout. Each value follows the
 * 0xPPTTEEEE resource id format: the base 2130903040 is 0x7f030000, which gives package byte 0x7f,
 * type byte 0x03 and an entry index in the low 16 bits. Ids rise by one per field in declaration
 * order, so no two names share an id. Callers only read the fields, and there is no state or call
 * order.
 */
package com.dornemex.zhihuiji;

/**
 * Holds only constants. Each field is a static final int set from a literal, so Java treats it as
 * a compile-time constant and copies the value into every class that reads it. Changing a number
 * here without recompiling those classes leaves them using the old id.
 */
public final class R$layout {
	/**
	 * Entry 0 of this table. 2130903040 equals 0x7f030000 exactly, and every later id is this base
	 * plus its entry index.
	 */
	public static final int abs__action_bar_home= 2130903040;
	public static final int abs__action_bar_tab= 2130903041;
	public static final int abs__action_bar_tab_bar_view= 2130903042;
	public static final int abs__action_bar_title_item= 2130903043;
	public static final int abs__action_menu_item_layout= 2130903044;
	public static final int abs__action_menu_layout= 2130903045;
	public static final int abs__action_mode_bar= 2130903046;
	public static final int abs__action_mode_close_item= 2130903047;
	public static final int abs__activity_chooser_view= 2130903048;
	public static final int abs__activity_chooser_view_list_item= 2130903049;
	public static final int abs__list_menu_item_checkbox= 2130903050;
	public static final int abs__list_menu_item_icon= 2130903051;
	public static final int abs__list_menu_item_radio= 2130903052;
	public static final int abs__popup_menu_item_layout= 2130903053;
	public static final int abs__screen_action_bar= 2130903054;
	public static final int abs__screen_action_bar_overlay= 2130903055;
	public static final int abs__screen_simple= 2130903056;
	public static final int abs__screen_simple_overlay_action_mode= 2130903057;
	public static final int abs__search_dropdown_item_icons_2line= 2130903058;
	public static final int abs__search_view= 2130903059;
	public static final int abs__simple_dropdown_hint= 2130903060;
	/**
	 * Worked example: this is the 22nd field, so its id is 2130903040 + 21 = 2130903061, which is
	 * 0x7f030015 with entry index 0x15.
	 */
	public static final int activity_about= 2130903061;
	public static final int activity_customer_detail= 2130903062;
	public static final int activity_image_crop= 2130903063;
	public static final int activity_industry_list= 2130903064;
	public static final int activity_product_add= 2130903065;
	public static final int activity_product_detail= 2130903066;
	public static final int activity_product_picture= 2130903067;
	public static final int activity_product_selectcate= 2130903068;
	public static final int activity_product_selectunit= 2130903069;
	public static final int activity_purchase_bill_detail= 2130903070;
	public static final int activity_purchase_billing= 2130903071;
	public static final int activity_purchase_bills_history= 2130903072;
	public static final int activity_purchase_bills_history_filtrate= 2130903073;
	public static final int activity_purchase_return= 2130903074;
	public static final int activity_purchase_supplier_debt_income= 2130903075;
	public static final int activity_purchase_supplier_debt_list= 2130903076;
	public static final int activity_purchase_supplier_detail= 2130903077;
	public static final int activity_purchase_supplier_edit= 2130903078;
	public static final int activity_purchase_supplier_select= 2130903079;
	public static final int activity_report_list= 2130903080;
	public static final int activity_report_product_list= 2130903081;
	public static final int activity_report_sale_main= 2130903082;
	public static final int activity_sale_bill_detail= 2130903083;
	public static final int activity_sale_bill_edit= 2130903084;
	public static final int activity_sale_bill_product_selelist= 2130903085;
	public static final int activity_sale_bill_select_customer= 2130903086;
	public static final int activity_sale_bill_select_product= 2130903087;
	public static final int activity_sale_customer_debt= 2130903088;
	public static final int activity_sale_customer_detail_edit= 2130903089;
	public static final int activity_sale_customer_select= 2130903090;
	public static final int activity_sale_dept_collect= 2130903091;
	public static final int activity_sale_history= 2130903092;
	public static final int activity_sale_history_filtra= 2130903093;
	public static final int activity_sale_return_detail= 2130903094;
	public static final int activity_sale_return_update= 2130903095;
	public static final int activity_set_backup_set= 2130903096;
	public static final int activity_set_category= 2130903097;
	public static final int activity_set_shopinfo= 2130903098;
	public static final int activity_set_unit= 2130903099;
	public static final int activity_setting_helper= 2130903100;
	public static final int activity_setting_lock_changed= 2130903101;
	public static final int activity_setting_lock_email= 2130903102;
	public static final int activity_setting_lockview= 2130903103;
	public static final int activity_setting_lockview_item= 2130903104;
	public static final int activity_setting_main= 2130903105;
	public static final int activity_splash= 2130903106;
	/**
	 * Each id must match its entry in the packaged resource table. Inflating a number that has no
	 * layout behind it makes the platform's Resources throw a NotFoundException instead of
	 * returning a view. A number that is wrong but still exists loads the wrong layout.
	 */
	public static final int activity_test= 2130903107;
	public static final int activity_welcome= 2130903108;
	public static final int backup_kingsoft_auth_main= 2130903109;
	public static final int backup_kingsoft_br_main= 2130903110;
	public static final int backup_list_item= 2130903111;
	public static final int backup_local_main= 2130903112;
	public static final int backup_main= 2130903113;
	public static final int business_home= 2130903114;
	public static final int dialog_content_product_add_category= 2130903115;
	public static final int dialog_content_sale_counts_confirm= 2130903116;
	public static final int dialog_content_set_category_add= 2130903117;
	public static final int drop_down_list_footer= 2130903118;
	public static final int drop_down_list_header= 2130903119;
	public static final int fragment_report_byproduct= 2130903120;
	/**
	 * The entry index is the offset from the base: 2130903121 - 2130903040 = 81, so this is entry
	 * 0x51 and the low 16 bits read 0x0051.
	 */
	public static final int home= 2130903121;
	public static final int home_tab_indicator= 2130903122;
	public static final int inner_tab= 2130903123;
	/**
	 * Names appear in ascending alphabetical order alongside ascending ids. For example,
	 * item_product (2130903124) comes before item_product2 (2130903125), which comes before
	 * item_product_add_category (2130903126), because the character 2 sorts before the underscore.
	 */
	public static final int item_product= 2130903124;
	public static final int item_product2= 2130903125;
	public static final int item_product_add_category= 2130903126;
	public static final int item_purchase_bills_history= 2130903127;
	public static final int item_purchase_inventory= 2130903128;
	public static final int item_purchase_supplier= 2130903129;
	public static final int item_purchase_supplier_debt= 2130903130;
	public static final int item_report_list= 2130903131;
	public static final int item_report_simple= 2130903132;
	public static final int item_sale_bill_products_lv= 2130903133;
	public static final int item_sale_customer= 2130903134;
	public static final int item_sale_debt_select_product= 2130903135;
	public static final int item_sale_history= 2130903136;
	public static final int item_select_product2= 2130903137;
	public static final int item_set_category_listview= 2130903138;
	public static final int item_set_unit_listview= 2130903139;
	public static final int item_text_arrow= 2130903140;
	public static final int product_home= 2130903141;
	public static final int report_base= 2130903142;
	public static final int report_common_list= 2130903143;
	public static final int report_common_list_header_purchase= 2130903144;
	/**
	 * These literals are decimal, while the menu and raw tables use hexadecimal, but both denote
	 * the same kind of id. Converting 2130903145 gives 0x7f030069, which is entry 105.
	 */
	public static final int report_date_selector= 2130903145;
	public static final int report_home= 2130903146;
	public static final int report_home_list_item= 2130903147;
	public static final int report_inventory= 2130903148;
	public static final int report_invpu_list_detail_header= 2130903149;
	public static final int report_list_top_debt= 2130903150;
	public static final int report_list_top_sale_customer= 2130903151;
	public static final int report_list_top_sale_product= 2130903152;
	public static final int report_product_list_top= 2130903153;
	public static final int report_purchase= 2130903154;
	public static final int report_purchase_main= 2130903155;
	public static final int report_purchase_main_fm= 2130903156;
	public static final int report_sale= 2130903157;
	public static final int report_simple_list_item= 2130903158;
	public static final int scan= 2130903159;
	public static final int sherlock_spinner_dropdown_item= 2130903160;
	public static final int sherlock_spinner_item= 2130903161;
	public static final int time_interval_selector= 2130903162;
	/**
	 * The index stays within the low 16 bits across the whole table, so no entry spills into the
	 * type byte. The largest index here is 141, far below 65535.
	 */
	public static final int umeng_common_download_notification= 2130903163;
	public static final int umeng_fb_activity_contact= 2130903164;
	public static final int umeng_fb_activity_conversation= 2130903165;
	public static final int umeng_fb_list_header= 2130903166;
	public static final int umeng_fb_list_item= 2130903167;
	public static final int umeng_fb_new_reply_alert_dialog= 2130903168;
	public static final int umeng_update_dialog= 2130903169;
	public static final int view_bill_number= 2130903170;
	public static final int view_common_dialog= 2130903171;
	public static final int view_contact_detail_phone= 2130903172;
	public static final int view_crop= 2130903173;
	public static final int view_dialog_backup_info= 2130903174;
	public static final int view_home_entry_button= 2130903175;
	public static final int view_product_header_normal= 2130903176;
	public static final int view_product_header_search= 2130903177;
	public static final int view_search_box= 2130903178;
	public static final int view_titlebar= 2130903179;
	public static final int view_titlebar_purchase_history= 2130903180;
	/**
	 * Last entry: 2130903181 - 2130903040 = 141, so the table holds 142 ids, entries 0x00 through
	 * 0x8d, and all of them carry type byte 0x03.
	 */
	public static final int view_x_titlebar= 2130903181;
}
