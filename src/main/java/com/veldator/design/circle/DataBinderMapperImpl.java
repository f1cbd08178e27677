/*
 * Turns an inflated root view and a layout resource id into the data binding object for that
 * layout, for the layouts listed in this class. A static SparseIntArray, filled once in the static
 * initializer before any method can read it, maps each resource id to a small local index.
 * getDataBinder switches on that index, checks the root view's tag against one expected string,
 * and constructs the matching binding class with the given component and view. Ids not in the
 * lookup give null, so another mapper, such as those returned by collectDependencies, can serve
 * them instead.
 */
package com.veldator.design.circle;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.veldator.design.R;
import app.binding2.ActivityBlackListBinding;
import app.binding2.ActivityExposeBinding;
import app.binding2.ActivityPersonalPrivacySettingsBinding;
import app.binding2.ActivityPersonalSafetyBinding;
import app.binding2.ChatInputBinding;
import app.binding2.DetailItemBinding;
import app.binding2.EditBinding;
import app.binding2.EmojiPickerBinding;
import app.binding2.HomeBinding;
import app.binding2.IconBinding;
import app.binding2.ItemActionBinding;
import app.binding2.ItemAreaBindingImpl;
import app.binding2.ItemCardBinding;
import app.binding2.ItemExposeBinding;
import app.binding2.ItemFansBinding;
import app.binding2.ListBinding;
import app.binding2.ListItemBinding;
import app.binding2.MenuListBinding;
import app.binding2.MenuPageBinding;
import app.binding2.MessageCardBindingImpl;
import app.binding2.MessageItemBinding;
import app.binding2.MessageItemBindingImpl;
import app.binding2.MessageItemBindingV2Impl;
import app.binding2.MineFragmentBinding;
import app.binding2.PieceMenuBindingImpl;
import app.binding2.ProfilePageBinding;
import app.binding2.RecyclerTitleBinding;
import app.binding2.RefreshBinding;
import app.binding2.RefreshListBinding;
import app.binding2.RefreshListBindingImpl;
import app.binding2.RefreshListBindingV2Impl;
import app.binding2.RefreshPageBinding;
import app.binding2.RefreshPageBindingImpl;
import app.binding2.ScrollPageBinding;
import app.binding2.SettingActivityBinding;
import app.binding2.TabBarBindingImpl;
import app.binding2.TabPagerBindingImpl;
import app.binding2.ThreeImageBinding;
import app.binding2.TwoTextBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indices run from 1 to 39 with no gaps, and 0 is never used. SparseIntArray.get returns 0
   * for an unknown key, so a layout given index 0 would look unregistered and getDataBinder would
   * return null for it. A new layout needs a new unique index, a put in the static block and a
   * case in the switch.
   */
  private static final int LAYOUT_ACTIVITYBLACKLIST = 1;

  private static final int LAYOUT_ACTIVITYEXPOSE = 2;

  private static final int LAYOUT_ACTIVITYFANS = 3;

  private static final int LAYOUT_ACTIVITYFAVORITES = 4;

  private static final int LAYOUT_ACTIVITYFOLLOWED = 5;

  private static final int LAYOUT_ACTIVITYMESSAGE = 6;

  private static final int LAYOUT_ACTIVITYPERSONALABOUTUS = 7;

  private static final int LAYOUT_ACTIVITYPERSONALAUTH = 8;

  private static final int LAYOUT_ACTIVITYPERSONALEDIT = 9;

  private static final int LAYOUT_ACTIVITYPERSONALEDITADDRESS = 10;

  private static final int LAYOUT_ACTIVITYPERSONALINFO = 11;

  private static final int LAYOUT_ACTIVITYPERSONALINFODETAILS = 12;

  private static final int LAYOUT_ACTIVITYPERSONALLABEL = 13;

  private static final int LAYOUT_ACTIVITYPERSONALPRIVACYSETTINGS = 14;

  private static final int LAYOUT_ACTIVITYPERSONALSAFETY = 15;

  private static final int LAYOUT_ACTIVITYPOST = 16;

  private static final int LAYOUT_ACTIVITYPOSTDETAILS = 17;

  private static final int LAYOUT_ACTIVITYPOSTTALK = 18;

  private static final int LAYOUT_ACTIVITYTEST = 19;

  private static final int LAYOUT_FRAGMENTCIRCLEMAIN = 20;

  private static final int LAYOUT_FRAGMENTCIRCLEMESSAGE = 21;

  private static final int LAYOUT_FRAGMENTCIRCLEPERSONAL = 22;

  private static final int LAYOUT_FRAGMENTCIRCLEPOST = 23;

  private static final int LAYOUT_ITEMBLACKLIST = 24;

  private static final int LAYOUT_ITEMCOMMENT = 25;

  private static final int LAYOUT_ITEMCOMMENTSUB = 26;

  private static final int LAYOUT_ITEMEXPOSE = 27;

  private static final int LAYOUT_ITEMFANS = 28;

  private static final int LAYOUT_ITEMGRID = 29;

  private static final int LAYOUT_ITEMMESSAGECOMMUNICATE = 30;

  private static final int LAYOUT_ITEMMESSAGEOUTLINE = 31;

  private static final int LAYOUT_ITEMMESSAGESOCIAL = 32;

  private static final int LAYOUT_ITEMMESSAGESYSTEM = 33;

  private static final int LAYOUT_ITEMPOST = 34;

  private static final int LAYOUT_ITEMPOSTTALK = 35;

  private static final int LAYOUT_ITEMSIMPLEPOST = 36;

  private static final int LAYOUT_VIEWDIALOGMEDAL = 37;

  private static final int LAYOUT_VIEWEMOJI = 38;

  // The area picker row of AreaAdapter.
  private static final int LAYOUT_ITEMAREA = 39;

  // Maps layout resource ids to this module's local layout indices
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(39);

  static {
    // Each put pairs one resource id with one index. A second put with the same resource id would
    // replace the first. Two layouts given the same index would reach the same case, and one of
    // them would then always fail its tag check.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_black_list, LAYOUT_ACTIVITYBLACKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_expose, LAYOUT_ACTIVITYEXPOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_fans, LAYOUT_ACTIVITYFANS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_favorites, LAYOUT_ACTIVITYFAVORITES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_followed, LAYOUT_ACTIVITYFOLLOWED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_message, LAYOUT_ACTIVITYMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_personal_about_us, LAYOUT_ACTIVITYPERSONALABOUTUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_personal_auth, LAYOUT_ACTIVITYPERSONALAUTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_personal_edit, LAYOUT_ACTIVITYPERSONALEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_personal_edit_address, LAYOUT_ACTIVITYPERSONALEDITADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_personal_info, LAYOUT_ACTIVITYPERSONALINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_personal_info_details, LAYOUT_ACTIVITYPERSONALINFODETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_personal_label, LAYOUT_ACTIVITYPERSONALLABEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_personal_privacy_settings, LAYOUT_ACTIVITYPERSONALPRIVACYSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_personal_safety, LAYOUT_ACTIVITYPERSONALSAFETY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_post, LAYOUT_ACTIVITYPOST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_post_details, LAYOUT_ACTIVITYPOSTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_post_talk, LAYOUT_ACTIVITYPOSTTALK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_test, LAYOUT_ACTIVITYTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_circle_main, LAYOUT_FRAGMENTCIRCLEMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_circle_message, LAYOUT_FRAGMENTCIRCLEMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_circle_personal, LAYOUT_FRAGMENTCIRCLEPERSONAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_circle_post, LAYOUT_FRAGMENTCIRCLEPOST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_black_list, LAYOUT_ITEMBLACKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_comment, LAYOUT_ITEMCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_comment_sub, LAYOUT_ITEMCOMMENTSUB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_expose, LAYOUT_ITEMEXPOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_fans, LAYOUT_ITEMFANS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_grid, LAYOUT_ITEMGRID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_message_communicate, LAYOUT_ITEMMESSAGECOMMUNICATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_message_outline, LAYOUT_ITEMMESSAGEOUTLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_message_social, LAYOUT_ITEMMESSAGESOCIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_message_system, LAYOUT_ITEMMESSAGESYSTEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_post, LAYOUT_ITEMPOST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_post_talk, LAYOUT_ITEMPOSTTALK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_simple_post, LAYOUT_ITEMSIMPLEPOST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_dialog_medal, LAYOUT_VIEWDIALOGMEDAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_emoji, LAYOUT_VIEWEMOJI);
    // The array was created with capacity 39, which equals the number of puts here, so filling it
    // needs no growth.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_area, LAYOUT_ITEMAREA);
  }

  /**
   * Lists the mappers of the modules this one builds on: the androidx base adapters mapper, the
   * base module and the login module. Data binding's merged mapper uses this list so that layouts
   * from those modules can still be resolved, even though they are not in
   * INTERNAL_LAYOUT_ID_LOOKUP.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 3 matches the three adds below. A fresh list and fresh mapper instances are built
    // on every call, so callers share no state through the result.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.veldator.design.base.DataBinderMapperImpl());
    result.add(new com.veldator.design.login.DataBinderMapperImpl());
    return result;
  }

  /**
   * Preconditions: layoutId is a layout resource id, and view is the root of that layout carrying
   * its tag. The outcomes are null for an id not in the lookup, RuntimeException when the tag is
   * missing, IllegalArgumentException when the tag differs from the expected string, and otherwise
   * a new binding on each call.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.item_post yields 34, which reaches the LAYOUT_ITEMPOST case. An id
    // that was never put yields 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Every index is 1 or more, so this test is the "found" check. An unknown id skips straight to
    // return null without reading the view, so an untagged view is accepted on that path.
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known to be local. A null tag is rejected before the
      // switch, so every case can compare a real value.
      final Object tag = view.getTag();
      if(tag == null) {
        // A view with no tag cannot be matched to any case, so it fails here with a
        // RuntimeException. A wrong tag instead gets the IllegalArgumentException from its case.
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag by equals against one literal, and only that exact string is
      // accepted. A tag with another suffix or another layout name throws; it never falls through
      // to a different case.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYBLACKLIST: {
          if("layout/activity_black_list_0".equals(tag)) {
            return new ActivityBlackListBinding(component, view);
          }
          // The message carries the received tag. For example, a view tagged
          // layout/activity_expose_0 that is passed with R.layout.activity_black_list fails here
          // and prints that tag.
          throw new IllegalArgumentException("The tag for activity_black_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEXPOSE: {
          if("layout/activity_expose_0".equals(tag)) {
            return new ActivityExposeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_expose is invalid. Received: " + tag);
        }
        // The binding class is not derived from the layout name: activity_fans builds a
        // RefreshListBinding. Several layouts share the RefreshList and RefreshPage families but
        // get different classes, such as the Impl and V2Impl variants. Which class a layout gets
        // is decided only in these cases.
        case  LAYOUT_ACTIVITYFANS: {
          if("layout/activity_fans_0".equals(tag)) {
            return new RefreshListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_fans is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFAVORITES: {
          if("layout/activity_favorites_0".equals(tag)) {
            return new RefreshPageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_favorites is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFOLLOWED: {
          if("layout/activity_followed_0".equals(tag)) {
            return new RefreshListBindingV2Impl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_followed is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMESSAGE: {
          if("layout/activity_message_0".equals(tag)) {
            return new RefreshListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_message is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPERSONALABOUTUS: {
          if("layout/activity_personal_about_us_0".equals(tag)) {
            return new PieceMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_personal_about_us is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPERSONALAUTH: {
          if("layout/activity_personal_auth_0".equals(tag)) {
            return new SettingActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_personal_auth is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPERSONALEDIT: {
          if("layout/activity_personal_edit_0".equals(tag)) {
            return new EditBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_personal_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPERSONALEDITADDRESS: {
          if("layout/activity_personal_edit_address_0".equals(tag)) {
            return new ListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_personal_edit_address is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPERSONALINFO: {
          if("layout/activity_personal_info_0".equals(tag)) {
            return new ProfilePageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_personal_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPERSONALINFODETAILS: {
          if("layout/activity_personal_info_details_0".equals(tag)) {
            return new MenuPageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_personal_info_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPERSONALLABEL: {
          if("layout/activity_personal_label_0".equals(tag)) {
            return new ScrollPageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_personal_label is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPERSONALPRIVACYSETTINGS: {
          if("layout/activity_personal_privacy_settings_0".equals(tag)) {
            return new ActivityPersonalPrivacySettingsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_personal_privacy_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPERSONALSAFETY: {
          if("layout/activity_personal_safety_0".equals(tag)) {
            return new ActivityPersonalSafetyBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_personal_safety is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPOST: {
          if("layout/activity_post_0".equals(tag)) {
            return new ChatInputBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_post is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPOSTDETAILS: {
          if("layout/activity_post_details_0".equals(tag)) {
            return new HomeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_post_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPOSTTALK: {
          if("layout/activity_post_talk_0".equals(tag)) {
            return new RecyclerTitleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_post_talk is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTEST: {
          if("layout/activity_test_0".equals(tag)) {
            return new TabBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_test is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCIRCLEMAIN: {
          if("layout/fragment_circle_main_0".equals(tag)) {
            return new TabPagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_circle_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCIRCLEMESSAGE: {
          if("layout/fragment_circle_message_0".equals(tag)) {
            return new RefreshPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_circle_message is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCIRCLEPERSONAL: {
          if("layout/fragment_circle_personal_0".equals(tag)) {
            return new MenuListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_circle_personal is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCIRCLEPOST: {
          if("layout/fragment_circle_post_0".equals(tag)) {
            return new RefreshBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_circle_post is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBLACKLIST: {
          if("layout/item_black_list_0".equals(tag)) {
            return new ItemActionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_black_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOMMENT: {
          if("layout/item_comment_0".equals(tag)) {
            return new ListItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOMMENTSUB: {
          if("layout/item_comment_sub_0".equals(tag)) {
            return new DetailItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_comment_sub is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEXPOSE: {
          if("layout/item_expose_0".equals(tag)) {
            return new ItemExposeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_expose is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFANS: {
          if("layout/item_fans_0".equals(tag)) {
            return new ItemFansBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_fans is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGRID: {
          if("layout/item_grid_0".equals(tag)) {
            return new ThreeImageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_grid is invalid. Received: " + tag);
        }
        // The four message row layouts each map to a different class: MessageItemBinding,
        // MessageItemBindingV2Impl, MessageItemBindingImpl and MessageCardBindingImpl. A row view
        // must be passed with the layout id it was inflated from, or its tag check throws.
        case  LAYOUT_ITEMMESSAGECOMMUNICATE: {
          if("layout/item_message_communicate_0".equals(tag)) {
            return new MessageItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_message_communicate is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMESSAGEOUTLINE: {
          if("layout/item_message_outline_0".equals(tag)) {
            return new MessageItemBindingV2Impl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_message_outline is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMESSAGESOCIAL: {
          if("layout/item_message_social_0".equals(tag)) {
            return new MessageItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_message_social is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMESSAGESYSTEM: {
          if("layout/item_message_system_0".equals(tag)) {
            return new MessageCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_message_system is invalid. Received: " + tag);
        }
        // Worked case: R.layout.item_post maps to 34, and this case builds a MineFragmentBinding
        // only when the tag is exactly layout/item_post_0. A view tagged layout/item_simple_post_0
        // that is passed with this id throws here.
        case  LAYOUT_ITEMPOST: {
          if("layout/item_post_0".equals(tag)) {
            return new MineFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_post is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPOSTTALK: {
          if("layout/item_post_talk_0".equals(tag)) {
            return new TwoTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_post_talk is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSIMPLEPOST: {
          if("layout/item_simple_post_0".equals(tag)) {
            return new IconBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_simple_post is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWDIALOGMEDAL: {
          if("layout/view_dialog_medal_0".equals(tag)) {
            return new ItemCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_dialog_medal is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWEMOJI: {
          if("layout/view_emoji_0".equals(tag)) {
            return new EmojiPickerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_emoji is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMAREA: {
          if("layout/item_area_0".equals(tag)) {
            return new ItemAreaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_area is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the id is not in the lookup, because every index from 1 to 39 has a case
    // that either returns or throws. The switch has no default, so an index added to the lookup
    // without a matching case would also end here and return null.
    return null;
  }

  /**
   * Overload for bindings whose layout spans several root views. It guards against a null or empty
   * array first. Then, for a local id, it requires the first view to carry a tag; only views[0] is
   * inspected.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked before indexing, so that views[0] below cannot throw ArrayIndexOutOfBoundsException
    // on an empty array. It also returns null for an id that does belong to this module.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same lookup and the same rule that 0 means absent as the single-view overload.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // As in the single-view path, the tag is read only once the id is known to be local. An
      // unknown id never touches the array's elements.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
}
