/*
 * Finds the data binding object for an inflated layout root view. A static SparseIntArray turns
 * each R.layout id into a local index from 1 to 105. getDataBinder switches on that index, checks
 * that the view's tag is the exact "layout/<name>_0" string for the same layout, and builds the
 * matching binding with the given component. Layout ids absent from the table produce null.
 * collectDependencies supplies five more mappers that cover layouts from the library and from
 * other modules. The static initializer fills the table once, before any method of the class can
 * run a lookup.
 */
package com.veldator.design;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import app.databinding.AccountManageBindingImpl;
import app.databinding.ActivityMaterialBinding;
import app.databinding.ActivityPdfSettingsAccountingBinding;
import app.databinding.ActivitySeriesSettingsWrapEditBinding;
import app.databinding.FragmentComponentSettingsGlassBinding;
import app.databinding.FragmentPdfSettingsEffectBottomBinding;
import app.databinding.OrderItemBindingImpl;
import app.databinding.WindowDetailBindingImpl;
import app.databinding.SizeInputBindingImpl;
import app.databinding.RecyclerPageBindingImpl;
import app.databinding.OrderSettingsBindingImpl;
import app.databinding.TagPageBindingImpl;
import app.databinding.PillarSettingBinding;
import app.databinding.SketchSettingBinding;
import app.databinding.OrderItemBinding2;
import app.databinding.WindowItemBinding;
import app.databinding.AdBinding;
import app.databinding.OrderEditBinding;
import app.databinding.TabPagerBinding;
import app.databinding.ImageBinding;
import app.databinding.GlassSettingBinding;
import app.databinding.OrderSettingsBinding2;
import app.databinding.CheckItemBinding;
import app.databinding.CustomerItemBinding;
import app.databinding.DialogConfirmBinding;
import app.databinding.ContactListBinding;
import app.databinding.PrintSettingsBinding;
import app.databinding.InviteBinding;
import app.databinding.DoorSettingBindingImpl;
import app.databinding.UniteSettingBindingImpl;
import app.databinding.ItemImageBindingImpl;
import app.databinding.WorkOrderItemBindingImpl;
import app.databinding.CompanyProfileBindingImpl;
import app.databinding.TopBarRecyclerBindingImpl;
import app.databinding.WebActionBarBindingImpl;
import app.databinding.TopBarListBindingImpl;
import app.databinding.DoorSettingBinding2;
import app.databinding.SketchBinding;
import app.databinding.OutputItemBinding;
import app.databinding.TagItemBinding;
import app.databinding.SearchListBinding;
import app.databinding.PlanDrawerBinding;
import app.databinding.RefreshListBinding;
import app.databinding.CustomerEditBinding;
import app.databinding.SashTypeBinding;
import app.databinding.CuttingBinding;
import app.databinding.ParamItemBinding;
import app.databinding.TableRowBinding;
import app.databinding.SignBinding;
import app.databinding.ListTitleLayoutBinding;
import app.databinding.TabPagerLayoutBinding;
import app.databinding.EditRadioLayoutBinding;
import app.databinding.ComplexSettingLayoutBinding;
import app.databinding.RecyclerListBinding;
import app.databinding.MaterialFormBinding;
import app.databinding.TableRowBinding2;
import app.databinding.ContactEditBinding;
import app.databinding.TitleRecyclerSaveBinding;
import app.databinding.TabPagerBinding3;
import app.databinding.CompanyInfoBinding;
import app.databinding.ThicknessEditBinding;
import app.databinding.FormAreaPriceBinding;
import app.databinding.PieceMenuBinding;
import app.databinding.AddressFormBinding;
import app.databinding.RecyclerPageBinding2;
import app.databinding.SettingsContainerBinding;
import app.databinding.ProductEditBinding;
import app.databinding.RefreshRecyclerBinding;
import app.databinding.PhotoViewPageBinding;
import app.databinding.IconItemBinding;
import app.databinding.ParamItemBinding2;
import app.databinding.NameItemBinding;
import app.databinding.WidthSettingsBindingImpl;
import app.databinding.HomeContentBindingImpl;
import app.databinding.RecyclerPageBindingImpl2;
import app.databinding.OrderDetailBindingImpl;
import app.databinding.MainMenuBindingImpl;
import app.databinding.CustomerInfoBindingImpl;
import app.databinding.OutputSettingBindingImpl;
import app.databinding.FactoryEditBindingImpl;
import app.databinding.OrderEditBindingImpl;
import app.databinding.SettingsBinding;
import app.databinding.MouldEditBinding;
import app.databinding.ConfirmDialogBinding;
import app.databinding.WebBinding;
import app.databinding.InfoBinding;
import app.databinding.WindowInfoBinding;
import app.databinding.NameInputBinding;
import app.databinding.MainBinding;
import app.databinding.GlassTimesBindingImpl;
import app.databinding.DrawSettingsBindingImpl;
import app.databinding.FrameSettingBindingImpl;
import app.databinding.ProfileBindingImpl;
import app.databinding.ItemInfoBindingImpl;
import app.databinding.WindowInfoBindingImpl;
import app.databinding.BubbleItemBinding;
import app.databinding.GlassPagerBinding;
import app.databinding.SettingsBinding2;
import app.databinding.TabPagerBinding5;
import app.databinding.GlassFormBinding;
import app.databinding.RefreshListBinding3;
import app.databinding.IconBinding;
import app.databinding.PriceItemBinding;
import app.databinding.SizeOrientBinding;
import app.databinding.TabBinding;

/**
 * Holds no instance state. The constants and the lookup table are static and filled when the class
 * loads, so every instance answers the same way and extra instances cost only the object itself.
 * Adding a layout takes three matching edits: a new constant, a put in the static block and a case
 * in getDataBinder. Leaving out the put or the case makes getDataBinder return null for that
 * layout id.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indices run from 1 to 105 with no gaps or repeats, one per layout in the table. They
   * need only be unique and positive, because they are used solely as lookup values and as switch
   * labels.
   */
  private static final int LAYOUT_ACTIVITYACCOUNTMANAGEMENT = 1;

  private static final int LAYOUT_ACTIVITYADVERTISEMENT = 2;

  private static final int LAYOUT_ACTIVITYAUTHORIZELOGIN = 3;

  private static final int LAYOUT_ACTIVITYCOMPANYINFO = 4;

  private static final int LAYOUT_ACTIVITYCUSTOMER = 5;

  private static final int LAYOUT_ACTIVITYCUSTOMERSIGN = 6;

  private static final int LAYOUT_ACTIVITYDISTRIBUTECUSTOMER = 7;

  private static final int LAYOUT_ACTIVITYDRAWPARAMEDIT = 8;

  private static final int LAYOUT_ACTIVITYDRAWSETTINGSBASIC = 9;

  private static final int LAYOUT_ACTIVITYDRAWSETTINGSMATERIAL = 10;

  private static final int LAYOUT_ACTIVITYDRAWWINDOW = 11;

  private static final int LAYOUT_ACTIVITYEFFECTDRAWING = 12;

  private static final int LAYOUT_ACTIVITYMAIN = 13;

  private static final int LAYOUT_ACTIVITYMATERIAL = 14;

  private static final int LAYOUT_ACTIVITYMOULDLIST = 15;

  private static final int LAYOUT_ACTIVITYORDER = 16;

  private static final int LAYOUT_ACTIVITYORDERADD = 17;

  private static final int LAYOUT_ACTIVITYORDERRECEIVEMESSAGE = 18;

  private static final int LAYOUT_ACTIVITYORDERSETTLEMENT = 19;

  private static final int LAYOUT_ACTIVITYORDERSETTLEMENTFITTING = 20;

  private static final int LAYOUT_ACTIVITYORDERSTATUSSET = 21;

  private static final int LAYOUT_ACTIVITYPDFPREVIEWACCOUNTING = 22;

  private static final int LAYOUT_ACTIVITYPDFPREVIEWBLANKING = 23;

  private static final int LAYOUT_ACTIVITYPDFPREVIEWEFFECT = 24;

  private static final int LAYOUT_ACTIVITYPDFPREVIEWGLASS = 25;

  private static final int LAYOUT_ACTIVITYPDFPREVIEWSETTLEMENT = 26;

  private static final int LAYOUT_ACTIVITYPDFSETTINGSACCOUNTING = 27;

  private static final int LAYOUT_ACTIVITYPDFSETTINGSBLANKING = 28;

  private static final int LAYOUT_ACTIVITYPDFSETTINGSEFFECT = 29;

  private static final int LAYOUT_ACTIVITYPDFSETTINGSSETTLEMENT = 30;

  private static final int LAYOUT_ACTIVITYREALMAP = 31;

  private static final int LAYOUT_ACTIVITYSERIES = 32;

  private static final int LAYOUT_ACTIVITYSERIESPARAM = 33;

  private static final int LAYOUT_ACTIVITYSERIESSETTINGSFITTING = 34;

  private static final int LAYOUT_ACTIVITYSERIESSETTINGSFITTINGEDIT = 35;

  private static final int LAYOUT_ACTIVITYSERIESSETTINGSMATERIAL = 36;

  private static final int LAYOUT_ACTIVITYSERIESSETTINGSMATERIALEDIT = 37;

  private static final int LAYOUT_ACTIVITYSERIESSETTINGSOTHER = 38;

  private static final int LAYOUT_ACTIVITYSERIESSETTINGSWRAP = 39;

  private static final int LAYOUT_ACTIVITYSERIESSETTINGSWRAPEDIT = 40;

  private static final int LAYOUT_ACTIVITYSETTLEMENTKEYWORD = 41;

  private static final int LAYOUT_ACTIVITYSPLASH = 42;

  private static final int LAYOUT_ACTIVITYSUBACCOUNTADD = 43;

  private static final int LAYOUT_ACTIVITYSUBACCOUNTMESSAGE = 44;

  private static final int LAYOUT_ACTIVITYSUBACCOUNTPERMISSION = 45;

  private static final int LAYOUT_ACTIVITYSYSTEMSETTINGS = 46;

  private static final int LAYOUT_ACTIVITYUSERINFO = 47;

  private static final int LAYOUT_ACTIVITYWINDOWDRAFT = 48;

  private static final int LAYOUT_ACTIVITYWINDOWMANAGEMENT = 49;

  /**
   * Indices 50 onward continue the same numbering across the dialog_, fragment_, item_ and view_
   * layouts. The order follows the layout names alphabetically and has no effect on how a lookup
   * resolves.
   */
  private static final int LAYOUT_DIALOGCONFIRMPRIVACY = 50;

  private static final int LAYOUT_FRAGMENTCOMPONENTSETTINGSBORDER = 51;

  private static final int LAYOUT_FRAGMENTCOMPONENTSETTINGSEQUALSPILLAR = 52;

  private static final int LAYOUT_FRAGMENTCOMPONENTSETTINGSGLASS = 53;

  private static final int LAYOUT_FRAGMENTCOMPONENTSETTINGSPILLAR = 54;

  private static final int LAYOUT_FRAGMENTCOMPONENTSETTINGSSASHDKM = 55;

  private static final int LAYOUT_FRAGMENTCOMPONENTSETTINGSSASHPKC = 56;

  private static final int LAYOUT_FRAGMENTCOMPONENTSETTINGSSASHPKCD = 57;

  private static final int LAYOUT_FRAGMENTCOMPONENTSETTINGSSASHSC = 58;

  private static final int LAYOUT_FRAGMENTCOMPONENTSETTINGSSASHTL = 59;

  private static final int LAYOUT_FRAGMENTCOMPONENTSETTINGSSPLICING = 60;

  private static final int LAYOUT_FRAGMENTEFFECTPICTURE = 61;

  private static final int LAYOUT_FRAGMENTMAINHOME = 62;

  private static final int LAYOUT_FRAGMENTMAINMESSAGE = 63;

  private static final int LAYOUT_FRAGMENTMAINMINE = 64;

  private static final int LAYOUT_FRAGMENTORDER = 65;

  private static final int LAYOUT_FRAGMENTPDFSETTINGSEFFECTBOTTOM = 66;

  private static final int LAYOUT_FRAGMENTPDFSETTINGSEFFECTOTHER = 67;

  private static final int LAYOUT_FRAGMENTPDFSETTINGSEFFECTRIGHT = 68;

  private static final int LAYOUT_FRAGMENTSERIESFITTING = 69;

  private static final int LAYOUT_FRAGMENTSERIESPARAMCOMMON = 70;

  private static final int LAYOUT_FRAGMENTSERIESPARAMTL = 71;

  private static final int LAYOUT_FRAGMENTSERIESWRAP = 72;

  private static final int LAYOUT_FRAGMENTSETTLEMENTTYPE = 73;

  private static final int LAYOUT_ITEMCOMPONENTSETTINGSSASH = 74;

  private static final int LAYOUT_ITEMCUSTOMER = 75;

  private static final int LAYOUT_ITEMDRAWPARAMEDIT = 76;

  private static final int LAYOUT_ITEMFACTORY = 77;

  private static final int LAYOUT_ITEMMOULDLIST = 78;

  private static final int LAYOUT_ITEMORDER = 79;

  private static final int LAYOUT_ITEMORDERRECEIVEMESSAGE = 80;

  private static final int LAYOUT_ITEMORDERSTATUS = 81;

  private static final int LAYOUT_ITEMSERIES = 82;

  private static final int LAYOUT_ITEMSERIESFITTING = 83;

  private static final int LAYOUT_ITEMSERIESFITTINGCOUNT = 84;

  private static final int LAYOUT_ITEMSERIESMATERIAL = 85;

  private static final int LAYOUT_ITEMSERIESPARAM = 86;

  private static final int LAYOUT_ITEMSERIESPARAMTL = 87;

  private static final int LAYOUT_ITEMSERIESWRAP = 88;

  private static final int LAYOUT_ITEMSETTLEMENTAREA = 89;

  private static final int LAYOUT_ITEMSETTLEMENTCOUNT = 90;

  private static final int LAYOUT_ITEMSETTLEMENTFITTING = 91;

  private static final int LAYOUT_ITEMSETTLEMENTSASH = 92;

  private static final int LAYOUT_ITEMSETTLEMENTWEIGHT = 93;

  private static final int LAYOUT_ITEMSUBACCOUNT = 94;

  private static final int LAYOUT_ITEMSUBACCOUNTMESSAGE = 95;

  private static final int LAYOUT_ITEMTAG = 96;

  private static final int LAYOUT_ITEMWINDOW = 97;

  private static final int LAYOUT_ITEMWINDOWDRAFT = 98;

  private static final int LAYOUT_VIEWADDCUSTOMER = 99;

  private static final int LAYOUT_VIEWADDFACTORY = 100;

  private static final int LAYOUT_VIEWADDSERIES = 101;

  private static final int LAYOUT_VIEWADDSETTLEMENTFITTING = 102;

  private static final int LAYOUT_VIEWBIGBUTTON = 103;

  private static final int LAYOUT_VIEWEDITSIZE = 104;

  /**
   * 105 is the highest index. It equals both the number of constants and the initial capacity
   * given to the lookup table, so the table can hold every entry without growing.
   */
  private static final int LAYOUT_VIEWTLPARAM = 105;

  // Maps layout resource ids to the local binding indices above.
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(105);

  static {
    // Each put stores one pair keyed by a layout resource id. SparseIntArray keeps its keys sorted
    // and finds them by binary search, so the order of the puts does not matter for lookups. A
    // second put with the same key would replace the earlier value rather than add a row.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_account_management, LAYOUT_ACTIVITYACCOUNTMANAGEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_advertisement, LAYOUT_ACTIVITYADVERTISEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_authorize_login, LAYOUT_ACTIVITYAUTHORIZELOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_company_info, LAYOUT_ACTIVITYCOMPANYINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_customer, LAYOUT_ACTIVITYCUSTOMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_customer_sign, LAYOUT_ACTIVITYCUSTOMERSIGN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_distribute_customer, LAYOUT_ACTIVITYDISTRIBUTECUSTOMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_draw_param_edit, LAYOUT_ACTIVITYDRAWPARAMEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_draw_settings_basic, LAYOUT_ACTIVITYDRAWSETTINGSBASIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_draw_settings_material, LAYOUT_ACTIVITYDRAWSETTINGSMATERIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_draw_window, LAYOUT_ACTIVITYDRAWWINDOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_effect_drawing, LAYOUT_ACTIVITYEFFECTDRAWING);
    // Example: R.layout.activity_main maps to 13. getDataBinder later turns that into a TabBinding
    // when the view's tag is "layout/activity_main_0".
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_material, LAYOUT_ACTIVITYMATERIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mould_list, LAYOUT_ACTIVITYMOULDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_order, LAYOUT_ACTIVITYORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_order_add, LAYOUT_ACTIVITYORDERADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_order_receive_message, LAYOUT_ACTIVITYORDERRECEIVEMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_order_settlement, LAYOUT_ACTIVITYORDERSETTLEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_order_settlement_fitting, LAYOUT_ACTIVITYORDERSETTLEMENTFITTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_order_status_set, LAYOUT_ACTIVITYORDERSTATUSSET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pdf_preview_accounting, LAYOUT_ACTIVITYPDFPREVIEWACCOUNTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pdf_preview_blanking, LAYOUT_ACTIVITYPDFPREVIEWBLANKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pdf_preview_effect, LAYOUT_ACTIVITYPDFPREVIEWEFFECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pdf_preview_glass, LAYOUT_ACTIVITYPDFPREVIEWGLASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pdf_preview_settlement, LAYOUT_ACTIVITYPDFPREVIEWSETTLEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pdf_settings_accounting, LAYOUT_ACTIVITYPDFSETTINGSACCOUNTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pdf_settings_blanking, LAYOUT_ACTIVITYPDFSETTINGSBLANKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pdf_settings_effect, LAYOUT_ACTIVITYPDFSETTINGSEFFECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pdf_settings_settlement, LAYOUT_ACTIVITYPDFSETTINGSSETTLEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_real_map, LAYOUT_ACTIVITYREALMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_series, LAYOUT_ACTIVITYSERIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_series_param, LAYOUT_ACTIVITYSERIESPARAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_series_settings_fitting, LAYOUT_ACTIVITYSERIESSETTINGSFITTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_series_settings_fitting_edit, LAYOUT_ACTIVITYSERIESSETTINGSFITTINGEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_series_settings_material, LAYOUT_ACTIVITYSERIESSETTINGSMATERIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_series_settings_material_edit, LAYOUT_ACTIVITYSERIESSETTINGSMATERIALEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_series_settings_other, LAYOUT_ACTIVITYSERIESSETTINGSOTHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_series_settings_wrap, LAYOUT_ACTIVITYSERIESSETTINGSWRAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_series_settings_wrap_edit, LAYOUT_ACTIVITYSERIESSETTINGSWRAPEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_settlement_keyword, LAYOUT_ACTIVITYSETTLEMENTKEYWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sub_account_add, LAYOUT_ACTIVITYSUBACCOUNTADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sub_account_message, LAYOUT_ACTIVITYSUBACCOUNTMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sub_account_permission, LAYOUT_ACTIVITYSUBACCOUNTPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_system_settings, LAYOUT_ACTIVITYSYSTEMSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_info, LAYOUT_ACTIVITYUSERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_window_draft, LAYOUT_ACTIVITYWINDOWDRAFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_window_management, LAYOUT_ACTIVITYWINDOWMANAGEMENT);
    // dialog_confirm_privacy maps to 50. Like every other entry, it reaches its case only through
    // this table, so a layout left out here is treated as foreign even if the switch has a case
    // for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_confirm_privacy, LAYOUT_DIALOGCONFIRMPRIVACY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_component_settings_border, LAYOUT_FRAGMENTCOMPONENTSETTINGSBORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_component_settings_equals_pillar, LAYOUT_FRAGMENTCOMPONENTSETTINGSEQUALSPILLAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_component_settings_glass, LAYOUT_FRAGMENTCOMPONENTSETTINGSGLASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_component_settings_pillar, LAYOUT_FRAGMENTCOMPONENTSETTINGSPILLAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_component_settings_sash_dkm, LAYOUT_FRAGMENTCOMPONENTSETTINGSSASHDKM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_component_settings_sash_pkc, LAYOUT_FRAGMENTCOMPONENTSETTINGSSASHPKC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_component_settings_sash_pkc_d, LAYOUT_FRAGMENTCOMPONENTSETTINGSSASHPKCD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_component_settings_sash_sc, LAYOUT_FRAGMENTCOMPONENTSETTINGSSASHSC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_component_settings_sash_tl, LAYOUT_FRAGMENTCOMPONENTSETTINGSSASHTL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_component_settings_splicing, LAYOUT_FRAGMENTCOMPONENTSETTINGSSPLICING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_effect_picture, LAYOUT_FRAGMENTEFFECTPICTURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_home, LAYOUT_FRAGMENTMAINHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_message, LAYOUT_FRAGMENTMAINMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_mine, LAYOUT_FRAGMENTMAINMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_order, LAYOUT_FRAGMENTORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pdf_settings_effect_bottom, LAYOUT_FRAGMENTPDFSETTINGSEFFECTBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pdf_settings_effect_other, LAYOUT_FRAGMENTPDFSETTINGSEFFECTOTHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pdf_settings_effect_right, LAYOUT_FRAGMENTPDFSETTINGSEFFECTRIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_series_fitting, LAYOUT_FRAGMENTSERIESFITTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_series_param_common, LAYOUT_FRAGMENTSERIESPARAMCOMMON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_series_param_tl, LAYOUT_FRAGMENTSERIESPARAMTL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_series_wrap, LAYOUT_FRAGMENTSERIESWRAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_settlement_type, LAYOUT_FRAGMENTSETTLEMENTTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_component_settings_sash, LAYOUT_ITEMCOMPONENTSETTINGSSASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_customer, LAYOUT_ITEMCUSTOMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_draw_param_edit, LAYOUT_ITEMDRAWPARAMEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_factory, LAYOUT_ITEMFACTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mould_list, LAYOUT_ITEMMOULDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_order, LAYOUT_ITEMORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_order_receive_message, LAYOUT_ITEMORDERRECEIVEMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_order_status, LAYOUT_ITEMORDERSTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_series, LAYOUT_ITEMSERIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_series_fitting, LAYOUT_ITEMSERIESFITTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_series_fitting_count, LAYOUT_ITEMSERIESFITTINGCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_series_material, LAYOUT_ITEMSERIESMATERIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_series_param, LAYOUT_ITEMSERIESPARAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_series_param_tl, LAYOUT_ITEMSERIESPARAMTL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_series_wrap, LAYOUT_ITEMSERIESWRAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_settlement_area, LAYOUT_ITEMSETTLEMENTAREA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_settlement_count, LAYOUT_ITEMSETTLEMENTCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_settlement_fitting, LAYOUT_ITEMSETTLEMENTFITTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_settlement_sash, LAYOUT_ITEMSETTLEMENTSASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_settlement_weight, LAYOUT_ITEMSETTLEMENTWEIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_sub_account, LAYOUT_ITEMSUBACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_sub_account_message, LAYOUT_ITEMSUBACCOUNTMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tag, LAYOUT_ITEMTAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_window, LAYOUT_ITEMWINDOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_window_draft, LAYOUT_ITEMWINDOWDRAFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_add_customer, LAYOUT_VIEWADDCUSTOMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_add_factory, LAYOUT_VIEWADDFACTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_add_series, LAYOUT_VIEWADDSERIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_add_settlement_fitting, LAYOUT_VIEWADDSETTLEMENTFITTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_big_button, LAYOUT_VIEWBIGBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_edit_size, LAYOUT_VIEWEDITSIZE);
    // This is the 105th put, so the table holds one entry per constant. Lookups for ids from the
    // library or from other modules miss here, and those ids are left to the dependency mappers.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_tl_param, LAYOUT_VIEWTLPARAM);
  }

  /**
   * Builds a new list of five mappers on each call, sized exactly to hold them: the data binding
   * library's base adapters mapper, then the mappers of the base, circle, login and mall modules.
   * Nothing is cached, so each call also creates new mapper instances. The list holds no reference
   * back to this mapper, and a caller that needs the whole set must combine this mapper with the
   * returned list itself.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // The four module mappers share the DataBinderMapperImpl name but live in different packages.
    // They are written fully qualified so they do not clash with this class's own simple name.
    result.add(new com.veldator.design.base.DataBinderMapperImpl());
    result.add(new com.veldator.design.circle.DataBinderMapperImpl());
    result.add(new com.veldator.design.login.DataBinderMapperImpl());
    result.add(new com.veldator.design.mall.DataBinderMapperImpl());
    return result;
  }

  /**
   * Resolves a single root view in three stages: the id lookup, a tag check, and construction of
   * the binding named in the matching case. Before a binding is built, only getTag is called on
   * the view, and the constructor receives the component and view unchanged. For a layout in the
   * table the method either returns a new binding or throws. It never returns null for such a
   * layout, because each of the 105 cases ends in a return or a throw.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: with layoutId set to R.layout.item_tag the lookup yields 96, which is
    // LAYOUT_ITEMTAG. With a layout id that belongs to another module it yields 0, and control
    // goes straight to the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Local ids start at 1 because SparseIntArray.get returns 0 for a key it does not hold. A
    // result of 0 therefore means the layout does not belong to this module, and the method
    // returns null without touching the view. That null lets the caller move on to the mappers
    // from collectDependencies. If any constant were set to 0, its layout would be treated as unknown
    // and never get a binding.
    if(localizedLayoutId > 0) {
      // The tag is read once and reused by whichever case matches. It is the only property of the
      // view that this method inspects.
      final Object tag = view.getTag();
      // For a layout in the table, a missing tag is treated as an error rather than a miss. The
      // view therefore never falls through to the null result, and the exception reaches whoever
      // asked for the binding.
      if(tag == null) {
        // IllegalArgumentException, thrown by the cases below for a wrong tag, is itself a
        // RuntimeException. A caller catching RuntimeException therefore handles both the
        // missing-tag and the wrong-tag failures with one clause.
        throw new RuntimeException("view must have a tag");
      }
      // Every case follows one pattern. It compares the tag with the "layout/<name>_0" literal for
      // its own layout and returns a new binding on a match. Otherwise it throws
      // IllegalArgumentException naming the layout and the tag it received. Calling equals on the
      // literal needs no cast, so a tag that is not a String simply fails the match and reaches
      // the throw.
      switch(localizedLayoutId) {
        // Example: layoutId R.layout.activity_account_management gives index 1. A tag of
        // "layout/activity_account_management_0" returns an AccountManageBindingImpl. Any other
        // tag, such as one written for a different layout, throws with that tag in the message.
        case  LAYOUT_ACTIVITYACCOUNTMANAGEMENT: {
          if ("layout/activity_account_management_0".equals(tag)) {
            return new AccountManageBindingImpl(component, view);
          }
          // The throw ends the case. Without it, control would fall through into the next case's
          // check, because no case uses break. Only the exact _0 spelling matches: a tag that
          // differs in any character, including the trailing digit, reaches this line.
          throw new IllegalArgumentException("The tag for activity_account_management is invalid. Received: " + tag);
        }
        // Index 2 returns an AdBinding built from the same component and view. A new binding is
        // created on every call, so asking twice for one view yields two separate objects.
        case  LAYOUT_ACTIVITYADVERTISEMENT: {
          if ("layout/activity_advertisement_0".equals(tag)) {
            return new AdBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_advertisement is invalid. Received: " + tag);
        }
        // Index 3 returns a DialogConfirmBinding. That is a different class from
        // ConfirmDialogBinding, which index 50 returns, so editing either case does not affect the
        // other layout.
        case  LAYOUT_ACTIVITYAUTHORIZELOGIN: {
          if ("layout/activity_authorize_login_0".equals(tag)) {
            return new DialogConfirmBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_authorize_login is invalid. Received: " + tag);
        }
        // Index 4 returns CompanyProfileBindingImpl, while index 47 (activity_user_info) returns
        // the separate CompanyInfoBinding. A change to one case leaves the other layout untouched.
        case  LAYOUT_ACTIVITYCOMPANYINFO: {
          if ("layout/activity_company_info_0".equals(tag)) {
            return new CompanyProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_company_info is invalid. Received: " + tag);
        }
        // Index 5, activity_customer, returns SearchListBinding. The tag literal must match the
        // layout named in the case label, not the binding class, so renaming the class needs no
        // change to the string.
        case  LAYOUT_ACTIVITYCUSTOMER: {
          if ("layout/activity_customer_0".equals(tag)) {
            return new SearchListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_customer is invalid. Received: " + tag);
        }
        // Index 6 is the second layout whose name begins with activity_customer. The literals
        // "layout/activity_customer_0" and "layout/activity_customer_sign_0" keep the two apart,
        // because equals compares whole strings, never prefixes.
        case  LAYOUT_ACTIVITYCUSTOMERSIGN: {
          if ("layout/activity_customer_sign_0".equals(tag)) {
            return new SignBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_customer_sign is invalid. Received: " + tag);
        }
        // Index 7 returns ContactEditBinding. Index 16 (activity_order) returns
        // ContactListBinding, a different class with a similar name.
        case  LAYOUT_ACTIVITYDISTRIBUTECUSTOMER: {
          if ("layout/activity_distribute_customer_0".equals(tag)) {
            return new ContactEditBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_distribute_customer is invalid. Received: " + tag);
        }
        // Index 8 returns RecyclerPageBinding2. Three similarly named classes are in use: this
        // one, RecyclerPageBindingImpl for index 15 and RecyclerPageBindingImpl2 for index 36.
        // Each case names exactly one of them.
        case  LAYOUT_ACTIVITYDRAWPARAMEDIT: {
          if ("layout/activity_draw_param_edit_0".equals(tag)) {
            return new RecyclerPageBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_draw_param_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDRAWSETTINGSBASIC: {
          if ("layout/activity_draw_settings_basic_0".equals(tag)) {
            return new WidthSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_draw_settings_basic is invalid. Received: " + tag);
        }
        // Index 10 returns OrderEditBindingImpl, whereas index 17 (activity_order_add) returns
        // OrderEditBinding. The Impl suffix is the only difference between the two class names, so
        // check which one a case needs before changing it.
        case  LAYOUT_ACTIVITYDRAWSETTINGSMATERIAL: {
          if ("layout/activity_draw_settings_material_0".equals(tag)) {
            return new OrderEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_draw_settings_material is invalid. Received: " + tag);
        }
        // Index 11, activity_draw_window, returns MainBinding. activity_main is index 13 and
        // returns TabBinding, so the class for each layout is the one written in its case, not one
        // inferred from the names.
        case  LAYOUT_ACTIVITYDRAWWINDOW: {
          if ("layout/activity_draw_window_0".equals(tag)) {
            return new MainBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_draw_window is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEFFECTDRAWING: {
          if ("layout/activity_effect_drawing_0".equals(tag)) {
            return new GlassPagerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_effect_drawing is invalid. Received: " + tag);
        }
        // Index 13 is the case that the activity_main example in the table reaches. The tag
        // "layout/activity_main_0" gives a TabBinding; any other tag throws.
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new TabBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        // Index 14, activity_material, returns ActivityMaterialBinding. Index 10,
        // activity_draw_settings_material, is a separate layout with its own case and class.
        case  LAYOUT_ACTIVITYMATERIAL: {
          if ("layout/activity_material_0".equals(tag)) {
            return new ActivityMaterialBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_material is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMOULDLIST: {
          if ("layout/activity_mould_list_0".equals(tag)) {
            return new RecyclerPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mould_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYORDER: {
          if ("layout/activity_order_0".equals(tag)) {
            return new ContactListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_order is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYORDERADD: {
          if ("layout/activity_order_add_0".equals(tag)) {
            return new OrderEditBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_order_add is invalid. Received: " + tag);
        }
        // Index 18 returns TopBarRecyclerBindingImpl. Index 44 returns the similarly named
        // TopBarListBindingImpl, and the two cases are independent.
        case  LAYOUT_ACTIVITYORDERRECEIVEMESSAGE: {
          if ("layout/activity_order_receive_message_0".equals(tag)) {
            return new TopBarRecyclerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_order_receive_message is invalid. Received: " + tag);
        }
        // Indices 19 and 20 are separate entries even though the second layout name extends the
        // first. The exact-match tags stop activity_order_settlement and
        // activity_order_settlement_fitting from accepting each other's views.
        case  LAYOUT_ACTIVITYORDERSETTLEMENT: {
          if ("layout/activity_order_settlement_0".equals(tag)) {
            return new PlanDrawerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_order_settlement is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYORDERSETTLEMENTFITTING: {
          if ("layout/activity_order_settlement_fitting_0".equals(tag)) {
            return new ListTitleLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_order_settlement_fitting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYORDERSTATUSSET: {
          if ("layout/activity_order_status_set_0".equals(tag)) {
            return new TitleRecyclerSaveBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_order_status_set is invalid. Received: " + tag);
        }
        // Indices 22 to 26 are the five pdf_preview layouts, and each checks its own suffix. A
        // view tagged for the glass preview but passed with the accounting layout id throws here
        // rather than producing a SettingsContainerBinding.
        case  LAYOUT_ACTIVITYPDFPREVIEWACCOUNTING: {
          if ("layout/activity_pdf_preview_accounting_0".equals(tag)) {
            return new SettingsContainerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pdf_preview_accounting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPDFPREVIEWBLANKING: {
          if ("layout/activity_pdf_preview_blanking_0".equals(tag)) {
            return new HomeContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pdf_preview_blanking is invalid. Received: " + tag);
        }
        // Index 24 returns SettingsBinding and index 26 returns SettingsBinding2. These are
        // distinct classes, so the two preview layouts cannot share a binding type.
        case  LAYOUT_ACTIVITYPDFPREVIEWEFFECT: {
          if ("layout/activity_pdf_preview_effect_0".equals(tag)) {
            return new SettingsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pdf_preview_effect is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPDFPREVIEWGLASS: {
          if ("layout/activity_pdf_preview_glass_0".equals(tag)) {
            return new GlassTimesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pdf_preview_glass is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPDFPREVIEWSETTLEMENT: {
          if ("layout/activity_pdf_preview_settlement_0".equals(tag)) {
            return new SettingsBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pdf_preview_settlement is invalid. Received: " + tag);
        }
        // Indices 27 to 30 are the four pdf_settings layouts. Each has its own binding class and
        // its own tag literal.
        case  LAYOUT_ACTIVITYPDFSETTINGSACCOUNTING: {
          if ("layout/activity_pdf_settings_accounting_0".equals(tag)) {
            return new ActivityPdfSettingsAccountingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pdf_settings_accounting is invalid. Received: " + tag);
        }
        // Index 28 returns OrderSettingsBindingImpl. Index 68 returns the separate
        // OrderSettingsBinding2.
        case  LAYOUT_ACTIVITYPDFSETTINGSBLANKING: {
          if ("layout/activity_pdf_settings_blanking_0".equals(tag)) {
            return new OrderSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pdf_settings_blanking is invalid. Received: " + tag);
        }
        // Index 29 returns TabPagerBinding. Indices 33, 34 and 39 return TabPagerLayoutBinding,
        // TabPagerBinding3 and TabPagerBinding5, so an edit to one tab-pager case does not carry
        // over to the others.
        case  LAYOUT_ACTIVITYPDFSETTINGSEFFECT: {
          if ("layout/activity_pdf_settings_effect_0".equals(tag)) {
            return new TabPagerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pdf_settings_effect is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPDFSETTINGSSETTLEMENT: {
          if ("layout/activity_pdf_settings_settlement_0".equals(tag)) {
            return new PrintSettingsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pdf_settings_settlement is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREALMAP: {
          if ("layout/activity_real_map_0".equals(tag)) {
            return new WebActionBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_real_map is invalid. Received: " + tag);
        }
        // Index 32 returns RefreshListBinding. Index 65 uses RefreshListBinding3 and index 48 uses
        // RefreshRecyclerBinding, which are three separate classes.
        case  LAYOUT_ACTIVITYSERIES: {
          if ("layout/activity_series_0".equals(tag)) {
            return new RefreshListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_series is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSERIESPARAM: {
          if ("layout/activity_series_param_0".equals(tag)) {
            return new TabPagerLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_series_param is invalid. Received: " + tag);
        }
        // Indices 34 to 40 are the series settings layouts. Each layout whose name ends in _edit
        // (35, 37 and 40) has its own index and class, separate from the layout without that
        // suffix.
        case  LAYOUT_ACTIVITYSERIESSETTINGSFITTING: {
          if ("layout/activity_series_settings_fitting_0".equals(tag)) {
            return new TabPagerBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_series_settings_fitting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSERIESSETTINGSFITTINGEDIT: {
          if ("layout/activity_series_settings_fitting_edit_0".equals(tag)) {
            return new ProductEditBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_series_settings_fitting_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSERIESSETTINGSMATERIAL: {
          if ("layout/activity_series_settings_material_0".equals(tag)) {
            return new RecyclerPageBindingImpl2(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_series_settings_material is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSERIESSETTINGSMATERIALEDIT: {
          if ("layout/activity_series_settings_material_edit_0".equals(tag)) {
            return new MouldEditBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_series_settings_material_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSERIESSETTINGSOTHER: {
          if ("layout/activity_series_settings_other_0".equals(tag)) {
            return new DrawSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_series_settings_other is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSERIESSETTINGSWRAP: {
          if ("layout/activity_series_settings_wrap_0".equals(tag)) {
            return new TabPagerBinding5(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_series_settings_wrap is invalid. Received: " + tag);
        }
        // Index 40 returns ActivitySeriesSettingsWrapEditBinding. The wrap layout without the
        // suffix is index 39 and returns TabPagerBinding5.
        case  LAYOUT_ACTIVITYSERIESSETTINGSWRAPEDIT: {
          if ("layout/activity_series_settings_wrap_edit_0".equals(tag)) {
            return new ActivitySeriesSettingsWrapEditBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_series_settings_wrap_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTLEMENTKEYWORD: {
          if ("layout/activity_settlement_keyword_0".equals(tag)) {
            return new TagPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_settlement_keyword is invalid. Received: " + tag);
        }
        // Index 42, activity_splash, returns ImageBinding. Index 82 returns the different
        // ItemImageBindingImpl.
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ImageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSUBACCOUNTADD: {
          if ("layout/activity_sub_account_add_0".equals(tag)) {
            return new InviteBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sub_account_add is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSUBACCOUNTMESSAGE: {
          if ("layout/activity_sub_account_message_0".equals(tag)) {
            return new TopBarListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sub_account_message is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSUBACCOUNTPERMISSION: {
          if ("layout/activity_sub_account_permission_0".equals(tag)) {
            return new CustomerEditBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sub_account_permission is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSYSTEMSETTINGS: {
          if ("layout/activity_system_settings_0".equals(tag)) {
            return new EditRadioLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_system_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERINFO: {
          if ("layout/activity_user_info_0".equals(tag)) {
            return new CompanyInfoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_info is invalid. Received: " + tag);
        }
        // Index 48 returns RefreshRecyclerBinding, one of the three refresh-named classes listed
        // at index 32.
        case  LAYOUT_ACTIVITYWINDOWDRAFT: {
          if ("layout/activity_window_draft_0".equals(tag)) {
            return new RefreshRecyclerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_window_draft is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWINDOWMANAGEMENT: {
          if ("layout/activity_window_management_0".equals(tag)) {
            return new OrderDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_window_management is invalid. Received: " + tag);
        }
        // Index 50 is the only dialog_ layout in the table and returns ConfirmDialogBinding. It is
        // distinct from the DialogConfirmBinding of index 3.
        case  LAYOUT_DIALOGCONFIRMPRIVACY: {
          if ("layout/dialog_confirm_privacy_0".equals(tag)) {
            return new ConfirmDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_confirm_privacy is invalid. Received: " + tag);
        }
        // Indices 51 to 60 are the ten fragment_component_settings layouts. The tag check and the
        // throw work the same way here as for the activity layouts above.
        case  LAYOUT_FRAGMENTCOMPONENTSETTINGSBORDER: {
          if ("layout/fragment_component_settings_border_0".equals(tag)) {
            return new FrameSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_component_settings_border is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOMPONENTSETTINGSEQUALSPILLAR: {
          if ("layout/fragment_component_settings_equals_pillar_0".equals(tag)) {
            return new GlassFormBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_component_settings_equals_pillar is invalid. Received: " + tag);
        }
        // Index 53 returns FragmentComponentSettingsGlassBinding. The glass-named classes
        // GlassFormBinding (index 52) and GlassSettingBinding (index 55) belong to other layouts.
        case  LAYOUT_FRAGMENTCOMPONENTSETTINGSGLASS: {
          if ("layout/fragment_component_settings_glass_0".equals(tag)) {
            return new FragmentComponentSettingsGlassBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_component_settings_glass is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOMPONENTSETTINGSPILLAR: {
          if ("layout/fragment_component_settings_pillar_0".equals(tag)) {
            return new PillarSettingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_component_settings_pillar is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOMPONENTSETTINGSSASHDKM: {
          if ("layout/fragment_component_settings_sash_dkm_0".equals(tag)) {
            return new GlassSettingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_component_settings_sash_dkm is invalid. Received: " + tag);
        }
        // Indices 56 and 57 differ only by the _d suffix in the layout name. Exact matching keeps
        // them apart, and they return DoorSettingBindingImpl and DoorSettingBinding2 respectively.
        case  LAYOUT_FRAGMENTCOMPONENTSETTINGSSASHPKC: {
          if ("layout/fragment_component_settings_sash_pkc_0".equals(tag)) {
            return new DoorSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_component_settings_sash_pkc is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOMPONENTSETTINGSSASHPKCD: {
          if ("layout/fragment_component_settings_sash_pkc_d_0".equals(tag)) {
            return new DoorSettingBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_component_settings_sash_pkc_d is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOMPONENTSETTINGSSASHSC: {
          if ("layout/fragment_component_settings_sash_sc_0".equals(tag)) {
            return new SashTypeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_component_settings_sash_sc is invalid. Received: " + tag);
        }
        // Four layouts have tl in their names (indices 59, 71, 87 and 105), and each returns a
        // different class. This one returns ComplexSettingLayoutBinding.
        case  LAYOUT_FRAGMENTCOMPONENTSETTINGSSASHTL: {
          if ("layout/fragment_component_settings_sash_tl_0".equals(tag)) {
            return new ComplexSettingLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_component_settings_sash_tl is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOMPONENTSETTINGSSPLICING: {
          if ("layout/fragment_component_settings_splicing_0".equals(tag)) {
            return new ThicknessEditBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_component_settings_splicing is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEFFECTPICTURE: {
          if ("layout/fragment_effect_picture_0".equals(tag)) {
            return new PhotoViewPageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_effect_picture is invalid. Received: " + tag);
        }
        // Indices 62 to 64 are the three fragment_main layouts. They return MainMenuBindingImpl,
        // WebBinding and ProfileBindingImpl in that order.
        case  LAYOUT_FRAGMENTMAINHOME: {
          if ("layout/fragment_main_home_0".equals(tag)) {
            return new MainMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAINMESSAGE: {
          if ("layout/fragment_main_message_0".equals(tag)) {
            return new WebBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main_message is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAINMINE: {
          if ("layout/fragment_main_mine_0".equals(tag)) {
            return new ProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main_mine is invalid. Received: " + tag);
        }
        // Index 65 returns RefreshListBinding3. It is separate from the RefreshListBinding of
        // index 32.
        case  LAYOUT_FRAGMENTORDER: {
          if ("layout/fragment_order_0".equals(tag)) {
            return new RefreshListBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_order is invalid. Received: " + tag);
        }
        // Indices 66 to 68 are the pdf_settings_effect fragments for bottom, other and right. Each
        // has its own class and literal.
        case  LAYOUT_FRAGMENTPDFSETTINGSEFFECTBOTTOM: {
          if ("layout/fragment_pdf_settings_effect_bottom_0".equals(tag)) {
            return new FragmentPdfSettingsEffectBottomBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pdf_settings_effect_bottom is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPDFSETTINGSEFFECTOTHER: {
          if ("layout/fragment_pdf_settings_effect_other_0".equals(tag)) {
            return new SketchSettingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pdf_settings_effect_other is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPDFSETTINGSEFFECTRIGHT: {
          if ("layout/fragment_pdf_settings_effect_right_0".equals(tag)) {
            return new OrderSettingsBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pdf_settings_effect_right is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSERIESFITTING: {
          if ("layout/fragment_series_fitting_0".equals(tag)) {
            return new UniteSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_series_fitting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSERIESPARAMCOMMON: {
          if ("layout/fragment_series_param_common_0".equals(tag)) {
            return new SketchBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_series_param_common is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSERIESPARAMTL: {
          if ("layout/fragment_series_param_tl_0".equals(tag)) {
            return new CuttingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_series_param_tl is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSERIESWRAP: {
          if ("layout/fragment_series_wrap_0".equals(tag)) {
            return new RecyclerListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_series_wrap is invalid. Received: " + tag);
        }
        // Index 73 is the last fragment layout and returns FormAreaPriceBinding. From index 74 on,
        // the cases cover item_ layouts.
        case  LAYOUT_FRAGMENTSETTLEMENTTYPE: {
          if ("layout/fragment_settlement_type_0".equals(tag)) {
            return new FormAreaPriceBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_settlement_type is invalid. Received: " + tag);
        }
        // Index 74 returns IconItemBinding. Index 78 (item_mould_list) returns the separate
        // IconBinding.
        case  LAYOUT_ITEMCOMPONENTSETTINGSSASH: {
          if ("layout/item_component_settings_sash_0".equals(tag)) {
            return new IconItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_component_settings_sash is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCUSTOMER: {
          if ("layout/item_customer_0".equals(tag)) {
            return new CustomerInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_customer is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDRAWPARAMEDIT: {
          if ("layout/item_draw_param_edit_0".equals(tag)) {
            return new InfoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_draw_param_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFACTORY: {
          if ("layout/item_factory_0".equals(tag)) {
            return new ItemInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_factory is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMOULDLIST: {
          if ("layout/item_mould_list_0".equals(tag)) {
            return new IconBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_mould_list is invalid. Received: " + tag);
        }
        // Index 79 returns OrderItemBindingImpl. Index 80, whose layout name begins with
        // item_order as well, returns OrderItemBinding2.
        case  LAYOUT_ITEMORDER: {
          if ("layout/item_order_0".equals(tag)) {
            return new OrderItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_order is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMORDERRECEIVEMESSAGE: {
          if ("layout/item_order_receive_message_0".equals(tag)) {
            return new OrderItemBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for item_order_receive_message is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMORDERSTATUS: {
          if ("layout/item_order_status_0".equals(tag)) {
            return new CheckItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_order_status is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSERIES: {
          if ("layout/item_series_0".equals(tag)) {
            return new ItemImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_series is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSERIESFITTING: {
          if ("layout/item_series_fitting_0".equals(tag)) {
            return new OutputItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_series_fitting is invalid. Received: " + tag);
        }
        // Index 84 returns ParamItemBinding. Index 87 returns ParamItemBinding2, so the two
        // parameter item layouts do not share a class.
        case  LAYOUT_ITEMSERIESFITTINGCOUNT: {
          if ("layout/item_series_fitting_count_0".equals(tag)) {
            return new ParamItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_series_fitting_count is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSERIESMATERIAL: {
          if ("layout/item_series_material_0".equals(tag)) {
            return new MaterialFormBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_series_material is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSERIESPARAM: {
          if ("layout/item_series_param_0".equals(tag)) {
            return new PieceMenuBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_series_param is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSERIESPARAMTL: {
          if ("layout/item_series_param_tl_0".equals(tag)) {
            return new ParamItemBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for item_series_param_tl is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSERIESWRAP: {
          if ("layout/item_series_wrap_0".equals(tag)) {
            return new OutputSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_series_wrap is invalid. Received: " + tag);
        }
        // Indices 89 to 93 are the item_settlement layouts. Index 89 returns WindowInfoBinding,
        // and index 90 returns the separate WindowInfoBindingImpl.
        case  LAYOUT_ITEMSETTLEMENTAREA: {
          if ("layout/item_settlement_area_0".equals(tag)) {
            return new WindowInfoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_settlement_area is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSETTLEMENTCOUNT: {
          if ("layout/item_settlement_count_0".equals(tag)) {
            return new WindowInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_settlement_count is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSETTLEMENTFITTING: {
          if ("layout/item_settlement_fitting_0".equals(tag)) {
            return new PriceItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_settlement_fitting is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSETTLEMENTSASH: {
          if ("layout/item_settlement_sash_0".equals(tag)) {
            return new WindowDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_settlement_sash is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSETTLEMENTWEIGHT: {
          if ("layout/item_settlement_weight_0".equals(tag)) {
            return new WindowItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_settlement_weight is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSUBACCOUNT: {
          if ("layout/item_sub_account_0".equals(tag)) {
            return new CustomerItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_sub_account is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSUBACCOUNTMESSAGE: {
          if ("layout/item_sub_account_message_0".equals(tag)) {
            return new WorkOrderItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_sub_account_message is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTAG: {
          if ("layout/item_tag_0".equals(tag)) {
            return new TagItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_tag is invalid. Received: " + tag);
        }
        // Indices 97 and 98 return TableRowBinding and TableRowBinding2. The item_window_draft
        // literal is checked only in its own case, so its tag never matches item_window.
        case  LAYOUT_ITEMWINDOW: {
          if ("layout/item_window_0".equals(tag)) {
            return new TableRowBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_window is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMWINDOWDRAFT: {
          if ("layout/item_window_draft_0".equals(tag)) {
            return new TableRowBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for item_window_draft is invalid. Received: " + tag);
        }
        // Indices 99 to 105 are the view_ layouts. They follow the same pattern and end the
        // switch.
        case  LAYOUT_VIEWADDCUSTOMER: {
          if ("layout/view_add_customer_0".equals(tag)) {
            return new AddressFormBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_add_customer is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWADDFACTORY: {
          if ("layout/view_add_factory_0".equals(tag)) {
            return new NameItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_add_factory is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWADDSERIES: {
          if ("layout/view_add_series_0".equals(tag)) {
            return new FactoryEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_add_series is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWADDSETTLEMENTFITTING: {
          if ("layout/view_add_settlement_fitting_0".equals(tag)) {
            return new NameInputBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_add_settlement_fitting is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWBIGBUTTON: {
          if ("layout/view_big_button_0".equals(tag)) {
            return new BubbleItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_big_button is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWEDITSIZE: {
          if ("layout/view_edit_size_0".equals(tag)) {
            return new SizeOrientBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_edit_size is invalid. Received: " + tag);
        }
        // Index 105 is the last case. Because it also ends in a throw, no case can fall out of the
        // switch to the final return.
        case  LAYOUT_VIEWTLPARAM: {
          if ("layout/view_tl_param_0".equals(tag)) {
            return new SizeInputBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_tl_param is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids absent from the table. Every stored index from 1 to 105 has a
    // case above that returns or throws, so no known layout ends here.
    return null;
  }

  /**
   * Handles a layout whose root is several views. It returns null for a null or empty array and
   * looks the layout up the same way as the single-view form. For a layout in the table it
   * requires the first view to carry a tag. Every path that does not throw ends at the final
   * return null, so this form returns no binding for any layout id.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked before views[0] is read. An empty array returns null instead of throwing
    // ArrayIndexOutOfBoundsException, and a null array returns null instead of throwing
    // NullPointerException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same table as the single-view form. An id from another module gives 0 and skips the
    // tag check entirely.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined. Tags on views[1] onward are not read, so an
      // untagged later view causes no exception here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Returned both for layouts outside the table and, once the tag check passes, for layouts
    // inside it.
    return null;
  }
}
