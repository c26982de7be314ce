/*
 * Holds a flat table of named int constants, one per style, which callers read by class and field
 * name; no method computes or changes them. Every field is public static final with a literal
 * initializer, so javac treats each as a compile-time constant and copies the number into any
 * class that reads it, rather than loading it from here at run time. The class keeps no other
 * state and has only an empty constructor, so there is no call order to respect. All values fall
 * between 2131230720 and 2131230906, but declaration order does not follow numeric order, so a
 * field's position in the file says nothing about its number.
 */
package com.dornemex.zhihuiji;

/**
 * Declared final, so no subclass can add entries or hide existing ones. The dollar sign is just
 * part of the identifier, so source code refers to entries as R$style.name.
 */
public final class R$style {
    /**
     * This entry is declared first but holds 2131230722, two above AppBaseTheme on the next line.
     * Match entries by name or by value, never by their place in the listing.
     */
    public static final int drop_down_list_header_progress_bar_style = 2131230722;
    /**
     * AppBaseTheme has the smallest number in the table, 2131230720, and AppTheme follows at
     * 2131230721. The run then continues through the drop_down_list entries, which end at
     * 2131230726.
     */
    public static final int AppBaseTheme = 2131230720;
    public static final int AppTheme = 2131230721;
    public static final int drop_down_list_footer_progress_bar_style = 2131230723;
    public static final int drop_down_list_header_font_style = 2131230724;
    public static final int drop_down_list_header_second_font_style = 2131230725;
    public static final int drop_down_list_footer_font_style = 2131230726;
    /**
     * Widget, at 2131230727, carries on the sequence directly from
     * drop_down_list_footer_font_style at 2131230726, with no gap between the app entries and the
     * widget entries.
     */
    public static final int Widget = 2131230727;
    /**
     * Triple-underscore names such as Sherlock___Widget_ActionBar are ordinary, distinct
     * identifiers and must keep that exact spelling. Renaming any field here is a compile error
     * for every reference that still uses the old name.
     */
    public static final int Sherlock___Widget_ActionBar = 2131230728;
    /**
     * Since these are constant expressions, they can serve as case labels in a switch. Because the
     * values are inlined, any class that reads an edited number must be recompiled, or it keeps
     * the old number.
     */
    public static final int Widget_Sherlock_ActionBar = 2131230729;
    public static final int Widget_Sherlock_ActionBar_Solid = 2131230730;
    public static final int Widget_Sherlock_Light_ActionBar = 2131230731;
    public static final int Widget_Sherlock_Light_ActionBar_Solid = 2131230732;
    public static final int Widget_Sherlock_Light_ActionBar_Solid_Inverse = 2131230733;
    public static final int Widget_Sherlock_ActionBar_TabView = 2131230734;
    public static final int Widget_Sherlock_Light_ActionBar_TabView = 2131230735;
    public static final int Widget_Sherlock_Light_ActionBar_TabView_Inverse = 2131230736;
    public static final int Widget_Sherlock_ActionBar_TabBar = 2131230737;
    public static final int Widget_Sherlock_Light_ActionBar_TabBar = 2131230738;
    public static final int Widget_Sherlock_Light_ActionBar_TabBar_Inverse = 2131230739;
    public static final int Widget_Sherlock_ActionBar_TabText = 2131230740;
    public static final int Widget_Sherlock_Light_ActionBar_TabText = 2131230741;
    public static final int Widget_Sherlock_Light_ActionBar_TabText_Inverse = 2131230742;
    public static final int Widget_Sherlock_ActionButton = 2131230743;
    public static final int Widget_Sherlock_Light_ActionButton = 2131230744;
    public static final int Widget_Sherlock_ActionButton_CloseMode = 2131230745;
    public static final int Widget_Sherlock_Light_ActionButton_CloseMode = 2131230746;
    public static final int Widget_Sherlock_ActionButton_Overflow = 2131230747;
    public static final int Widget_Sherlock_Light_ActionButton_Overflow = 2131230748;
    public static final int Sherlock___Widget_ActionMode = 2131230749;
    public static final int Widget_Sherlock_ActionMode = 2131230750;
    public static final int Widget_Sherlock_Light_ActionMode = 2131230751;
    public static final int Widget_Sherlock_Light_ActionMode_Inverse = 2131230752;
    public static final int Widget_Sherlock_ListPopupWindow = 2131230753;
    public static final int Widget_Sherlock_Light_ListPopupWindow = 2131230754;
    public static final int Widget_Sherlock_PopupMenu = 2131230755;
    public static final int Widget_Sherlock_Light_PopupMenu = 2131230756;
    public static final int Sherlock___Widget_ActivityChooserView = 2131230757;
    public static final int Widget_Sherlock_ActivityChooserView = 2131230758;
    /**
     * Widget_Sherlock_Button_Small holds 2131230760, while Light_ActivityChooserView on the next
     * line holds 2131230759. Here the listing order and the numeric order swap.
     */
    public static final int Widget_Sherlock_Button_Small = 2131230760;
    public static final int Widget_Sherlock_Light_ActivityChooserView = 2131230759;
    public static final int Widget_Sherlock_Light_Button_Small = 2131230761;
    /**
     * The two Spinner_DropDown_ActionBar entries hold 2131230763 and 2131230764. The base entry
     * they sit above holds the smaller value, 2131230762.
     */
    public static final int Widget_Sherlock_Spinner_DropDown_ActionBar = 2131230763;
    public static final int Widget_Sherlock_Light_Spinner_DropDown_ActionBar = 2131230764;
    /**
     * Sherlock___Widget_Holo_Spinner is listed after the two spinner entries but numbered below
     * them. The ListView and DropDownItem groups that follow repeat the same pattern: the base at
     * 765 and 768, the others at 766-767 and 769-770.
     */
    public static final int Sherlock___Widget_Holo_Spinner = 2131230762;
    public static final int Widget_Sherlock_ListView_DropDown = 2131230766;
    public static final int Widget_Sherlock_Light_ListView_DropDown = 2131230767;
    public static final int Sherlock___Widget_Holo_ListView = 2131230765;
    public static final int Widget_Sherlock_DropDownItem_Spinner = 2131230769;
    public static final int Widget_Sherlock_Light_DropDownItem_Spinner = 2131230770;
    public static final int Sherlock___Widget_Holo_DropDownItem = 2131230768;
    /**
     * From the PopupWindow_ActionMode pair (2131230771 and 2131230772) through
     * TextView_SpinnerItem (2131230777), the listing order and the numeric order agree again.
     */
    public static final int Widget_Sherlock_PopupWindow_ActionMode = 2131230771;
    public static final int Widget_Sherlock_Light_PopupWindow_ActionMode = 2131230772;
    public static final int Widget_Sherlock_ProgressBar = 2131230773;
    public static final int Widget_Sherlock_Light_ProgressBar = 2131230774;
    public static final int Widget_Sherlock_ProgressBar_Horizontal = 2131230775;
    public static final int Widget_Sherlock_Light_ProgressBar_Horizontal = 2131230776;
    public static final int Widget_Sherlock_TextView_SpinnerItem = 2131230777;
    public static final int Sherlock___Widget_SearchAutoCompleteTextView = 2131230778;
    /**
     * In this pair the Light entry is listed first but holds 2131230780. The plain
     * SearchAutoCompleteTextView below it holds 2131230779.
     */
    public static final int Widget_Sherlock_Light_SearchAutoCompleteTextView = 2131230780;
    public static final int Widget_Sherlock_SearchAutoCompleteTextView = 2131230779;
    public static final int TextAppearance_Sherlock_Widget_ActionBar_Menu = 2131230781;
    public static final int TextAppearance_Sherlock_Widget_ActionBar_Title = 2131230782;
    public static final int TextAppearance_Sherlock_Widget_ActionBar_Title_Inverse = 2131230783;
    public static final int TextAppearance_Sherlock_Widget_ActionBar_Subtitle = 2131230784;
    public static final int TextAppearance_Sherlock_Widget_ActionBar_Subtitle_Inverse = 2131230785;
    public static final int TextAppearance_Sherlock_Widget_ActionMode_Title = 2131230786;
    public static final int TextAppearance_Sherlock_Widget_ActionMode_Title_Inverse = 2131230787;
    public static final int TextAppearance_Sherlock_Widget_ActionMode_Subtitle = 2131230788;
    public static final int TextAppearance_Sherlock_Widget_ActionMode_Subtitle_Inverse = 2131230789;
    public static final int TextAppearance_Sherlock_Widget_PopupMenu = 2131230790;
    /**
     * The popup-menu text entries alternate the other way. Each Light entry comes before its plain
     * partner but is one higher: Large is 792 against 791, and Small is 794 against 793.
     */
    public static final int TextAppearance_Sherlock_Light_Widget_PopupMenu_Large = 2131230792;
    public static final int TextAppearance_Sherlock_Widget_PopupMenu_Large = 2131230791;
    public static final int TextAppearance_Sherlock_Light_Widget_PopupMenu_Small = 2131230794;
    public static final int TextAppearance_Sherlock_Widget_PopupMenu_Small = 2131230793;
    public static final int TextAppearance_Sherlock_Widget_TextView_SpinnerItem = 2131230795;
    public static final int TextAppearance_Sherlock_Widget_DropDownItem = 2131230796;
    public static final int Sherlock___TextAppearance_Small = 2131230797;
    public static final int TextAppearance_Sherlock_Small = 2131230798;
    public static final int TextAppearance_Sherlock_Light_Small = 2131230799;
    public static final int TextAppearance_Sherlock_Widget_DropDownHint = 2131230800;
    public static final int TextAppearance_Sherlock = 2131230801;
    /**
     * In the SearchResult group, the base entries at 2131230802 and 2131230805 are declared after
     * their Title and Subtitle entries. The plain set holds 802-804 and the Light set holds
     * 805-807.
     */
    public static final int TextAppearance_Sherlock_SearchResult_Title = 2131230803;
    public static final int TextAppearance_Sherlock_Light_SearchResult_Title = 2131230806;
    public static final int TextAppearance_Sherlock_SearchResult_Subtitle = 2131230804;
    public static final int TextAppearance_Sherlock_Light_SearchResult_Subtitle = 2131230807;
    public static final int TextAppearance_Sherlock_SearchResult = 2131230802;
    public static final int TextAppearance_Sherlock_Light_SearchResult = 2131230805;
    /**
     * The five Theme_Sherlock entries hold 2131230811 to 2131230815. They are declared before the
     * three Sherlock___Theme entries, which hold the lower numbers 808 to 810.
     */
    public static final int Theme_Sherlock = 2131230811;
    public static final int Theme_Sherlock_Light = 2131230812;
    public static final int Theme_Sherlock_Light_DarkActionBar = 2131230813;
    public static final int Theme_Sherlock_NoActionBar = 2131230814;
    public static final int Theme_Sherlock_Light_NoActionBar = 2131230815;
    public static final int Sherlock___Theme = 2131230808;
    public static final int Sherlock___Theme_Light = 2131230809;
    public static final int Sherlock___Theme_DarkActionBar = 2131230810;
    /**
     * YS_Theme_Common starts at 2131230816, one past Theme_Sherlock_Light_NoActionBar, so the
     * sequence has no gap between the two groups.
     */
    public static final int YS_Theme_Common = 2131230816;
    public static final int YS_Theme_Common_Home = 2131230817;
    public static final int YS_Theme_LeftRight = 2131230818;
    public static final int Widget_Styled_ActionBar = 2131230819;
    public static final int TextAppearance_Sherlock_YS_Widget_ActionBar_Title = 2131230820;
    public static final int TextAppearance_Sherlock_YS_Widget_ActionBar_Menu = 2131230821;
    public static final int TextAppearance_Sherlock_YS_Widget_ActionBar_TabBarStyle = 2131230822;
    public static final int TextAppearance_Sherlock_YS_Widget_ActionBar_TabView = 2131230823;
    public static final int Widget_YS_TabWidget = 2131230824;
    public static final int YS_Theme_Fullscreen = 2131230825;
    public static final int YS_Theme_NoActionBar = 2131230826;
    public static final int YS_ActivityAnimationStyle = 2131230827;
    public static final int animation_popup_window = 2131230828;
    public static final int anim_push_bottom = 2131230829;
    public static final int anim_left_right = 2131230830;
    public static final int anim_fade = 2131230831;
    /**
     * The layout_ entries hold the consecutive values 2131230832 to 2131230835 in the order
     * listed. A value compared against them picks out exactly one entry, provided no other field
     * reuses the number.
     */
    public static final int layout_ww = 2131230832;
    public static final int layout_mm = 2131230833;
    public static final int layout_wm = 2131230834;
    public static final int layout_mw = 2131230835;
    public static final int custom_dialog_no_title = 2131230836;
    public static final int custom_dialog_title_text = 2131230837;
    public static final int custom_dialog_message_text = 2131230838;
    /**
     * dialog_item_content_parent is listed first at 2131230840. dialog_layout_parent follows at
     * 2131230839, one lower.
     */
    public static final int dialog_item_content_parent = 2131230840;
    public static final int dialog_layout_parent = 2131230839;
    /**
     * Dialog_FullScreen and DialogAnimation sit among entries numbered 836 to 841, but they hold
     * 2131230888 and 2131230889. By value they fall between product_edit_content_item_text (887)
     * and about_item_ly (890).
     */
    public static final int Dialog_FullScreen = 2131230888;
    public static final int DialogAnimation = 2131230889;
    /**
     * title_bar_btn takes 2131230841, the number right after dialog_item_content_parent. The
     * numbering carries on in listing order from here through product_edit_content_item_text at
     * 2131230887.
     */
    public static final int title_bar_btn = 2131230841;
    public static final int title_bar_title = 2131230842;
    public static final int search_box_base = 2131230843;
    public static final int detail_contack_photo = 2131230844;
    public static final int detail_contack_name = 2131230845;
    public static final int edit_layout_parent = 2131230846;
    public static final int edit_item_content_parent = 2131230847;
    public static final int edit_item_row_parent = 2131230848;
    public static final int edit_item_row_parent_top = 2131230849;
    public static final int edit_item_row_parent_bottom = 2131230850;
    public static final int edit_item_label = 2131230851;
    public static final int edit_item_textview = 2131230852;
    public static final int edit_item_textview_arrow = 2131230853;
    public static final int edit_item_edittext = 2131230854;
    public static final int edit_delete_button = 2131230855;
    public static final int edit_statistics_container = 2131230856;
    public static final int edit_statistics_item_line = 2131230857;
    public static final int edit_statistics_item_label = 2131230858;
    public static final int edit_statistics_item_textview = 2131230859;
    public static final int edit_statistics_item_editview = 2131230860;
    public static final int edit_bill_number_textview = 2131230861;
    public static final int edit_contack_icon_select = 2131230862;
    public static final int view_layout_parent = 2131230863;
    public static final int view_item_content_parent = 2131230864;
    public static final int view_item_row_parent = 2131230865;
    public static final int view_item_row_parent_top = 2131230866;
    public static final int view_item_row_parent_bottom = 2131230867;
    public static final int preference_item_with_icon = 2131230868;
    public static final int line_h = 2131230869;
    public static final int line_v = 2131230870;
    public static final int listview_default = 2131230871;
    public static final int listview_main_text = 2131230872;
    public static final int listview_ordinary_text = 2131230873;
    public static final int purchase_textview_label_right = 2131230874;
    public static final int purchase_textview_base = 2131230875;
    public static final int purchase_billing_textview_text = 2131230876;
    public static final int purchase_edittext_text = 2131230877;
    public static final int purchase_edittext_text_underline = 2131230878;
    public static final int list_item_maintext = 2131230879;
    public static final int list_item_deputytext = 2131230880;
    public static final int main_center_text = 2131230881;
    public static final int sale_history_item_deputy_text = 2131230882;
    public static final int sale_bill_products_item_deputy_text = 2131230883;
    public static final int sale_history_dialog_content_text = 2131230884;
    public static final int sale_history_item_hideview_text = 2131230885;
    public static final int product_edit_content_item = 2131230886;
    public static final int product_edit_content_item_text = 2131230887;
    /**
     * about_item_ly, at 2131230890, picks up the sequence just past the two dialog entries
     * declared earlier. From here on, the values rise by one per line to the end of the table.
     */
    public static final int about_item_ly = 2131230890;
    public static final int common_bg_text_style = 2131230891;
    public static final int inner_tab_text_style = 2131230892;
    public static final int report_content_large_text = 2131230893;
    public static final int report_content_amount_text = 2131230894;
    public static final int report_content_amount_28_text = 2131230895;
    public static final int report_content_form_amount = 2131230896;
    public static final int report_item_simple_name = 2131230897;
    public static final int report_item_simple_percent = 2131230898;
    public static final int report_content_small_text = 2131230899;
    public static final int report_content_text = 2131230900;
    public static final int report_content_big_text = 2131230901;
    public static final int report_content_big_orange_text = 2131230902;
    /**
     * keyboard_num holds 2131230903. When adding an entry, give it a number no other field uses,
     * because two fields with the same int cannot be told apart when compared.
     */
    public static final int keyboard_num = 2131230903;

    /**
     * The last three entries are separated by blank lines but follow the same rule as the rest.
     * They hold 2131230904, 2131230905 and 2131230906, and button_long_gray carries the largest
     * number in the table.
     */
    public static final int button_long = 2131230904;

    public static final int button_long_blue = 2131230905;

    public static final int button_long_gray = 2131230906;

    /**
     * The public no-argument constructor does nothing. An instance holds no data of its own
     * because every member is static, so values are read through the class name rather than
     * through an object.
     */
    public R$style() {
    }
}
