/*
 * Maps a layout resource id and its inflated root view to the generated binding class for this
 * module's shop screens, fragments and list items. layoutIds turns each resource id into a case
 * number from 1 to 32. getDataBinder switches on that number, checks the root view's tag against
 * the expected layout tag, and constructs the binding. Ids not in the table yield null, and
 * collectDependencies lists the three other mappers whose layouts this one does not cover.
 */
package com.veldator.design.mall;

import app.binding.ButtonImageBinding;
import app.binding.EditFormBinding;
import app.binding.EditTitleBinding;
import app.binding.EditTextScrollBinding;
import app.binding.FlowTagsBinding;
import app.binding.FormPageBinding;
import app.binding.ListBinding;
import app.binding.ListRefreshLayoutBinding;
import app.binding.LinearTextSingleBinding;
import app.binding.RecyclerBinding;
import app.binding.RecyclerTitleLinearBinding;
import app.binding.RecyclerTitleLinearBinding2;
import app.binding.RoundButtonBarLayoutBinding;
import app.binding.RoundButtonBarLinearBinding;
import app.binding.RoundButtonBinding;
import app.binding.RoundCardBinding;
import app.binding.RoundImageTextBinding;
import app.binding.RoundLayoutBinding;
import app.binding.RoundProfileBinding;
import app.binding.RoundTextViewsBinding;
import app.binding.ScrollCheckTagBinding;
import app.binding.ScrollEditListBinding;
import app.binding.ScrollFormBinding;
import app.binding.ScrollFourEditBinding;
import app.binding.SearchBarBinding;
import app.binding.SashDetailBindingImpl;
import app.binding.SashHintBinding;
import app.binding.SmartRefreshLinearBinding;
import app.binding.TagCheckBinding;
import app.binding.TextImageBinding;
import app.binding.VideoPlayerBinding;
import app.binding.ConstraintCardBinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.veldator.design.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Its methods receive a layout id together with views already inflated from that layout, and they
 * return a binding, return null for a layout they do not know, or throw.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * In this class it is filled once by the static block and only read afterwards, and the capacity
   * of 32 matches the 32 entries. Keys are R.layout ids and values are the case numbers used by
   * both getDataBinder overloads. Each value must be unique and must match the case that builds
   * the right binding, e.g. item_goods → 25 → RoundProfileBinding.
   */
  public final static SparseIntArray layoutIds = new SparseIntArray(32);

  static {
    // Numbering starts at 1 because SparseIntArray.get returns 0 for a missing key, and
    // getDataBinder treats 0 as an unknown layout, so an entry mapped to 0 would never be built.
    layoutIds.put(R.layout.activity_shop_basic_info, 1);
    layoutIds.put(R.layout.activity_shop_case, 2);
    layoutIds.put(R.layout.activity_shop_case_add, 3);
    layoutIds.put(R.layout.activity_shop_express_sender, 4);
    layoutIds.put(R.layout.activity_shop_express_sender_add, 5);
    layoutIds.put(R.layout.activity_shop_goods, 6);
    layoutIds.put(R.layout.activity_shop_goods_add, 7);
    layoutIds.put(R.layout.activity_shop_goods_category, 8);
    layoutIds.put(R.layout.activity_shop_goods_category_add, 9);
    layoutIds.put(R.layout.activity_shop_goods_spec, 10);
    layoutIds.put(R.layout.activity_shop_main, 11);
    layoutIds.put(R.layout.activity_shop_order, 12);
    layoutIds.put(R.layout.activity_shop_order_details, 13);
    layoutIds.put(R.layout.activity_shop_order_express, 14);
    layoutIds.put(R.layout.fragment_goods_case_title, 15);
    layoutIds.put(R.layout.fragment_goods_case_video, 16);
    layoutIds.put(R.layout.fragment_goods_category, 17);
    layoutIds.put(R.layout.fragment_goods_details, 18);
    layoutIds.put(R.layout.fragment_goods_others, 19);
    layoutIds.put(R.layout.fragment_goods_spec_common, 20);
    layoutIds.put(R.layout.fragment_goods_spec_series, 21);
    layoutIds.put(R.layout.fragment_goods_title, 22);
    layoutIds.put(R.layout.item_case, 23);
    layoutIds.put(R.layout.item_express_sender, 24);
    layoutIds.put(R.layout.item_goods, 25);
    layoutIds.put(R.layout.item_goods_category, 26);
    layoutIds.put(R.layout.item_goods_details, 27);
    layoutIds.put(R.layout.item_goods_spec, 28);
    layoutIds.put(R.layout.item_order_goods, 29);
    layoutIds.put(R.layout.item_shop_order, 30);
    layoutIds.put(R.layout.item_spec_series, 31);
    // The main module has a layout of its own named item_tag, so in the merged resources this one is tag_item.
    layoutIds.put(R.layout.tag_item, 32);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 3 matches the three mappers added below (the library's base adapters plus
    // the base and login modules), so layouts from those modules are resolved by their own mappers
    // rather than here.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.veldator.design.base.DataBinderMapperImpl());
    result.add(new com.veldator.design.login.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // For a layout outside the table, get returns 0, the if is skipped, and the method falls
    // through to the final return null; a login-module layout takes that path.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // A known layout id with an untagged view is an error rather than a miss: it throws instead
      // of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case has the same shape: the tag must equal "layout/<layout name>_0" exactly,
      // otherwise an IllegalArgumentException names the layout and echoes the tag received. The
      // binding class is not derived from the layout name, so the pairing exists only in these
      // cases.
      switch(localizedLayoutId) {
        case  1: {
          // Example: activity_shop_basic_info is case 1, so a root view tagged
          // "layout/activity_shop_basic_info_0" yields an EditTitleBinding, while the same id with
          // any other tag throws.
          if ("layout/activity_shop_basic_info_0".equals(tag)) {
            return new EditTitleBinding(bindingComponent, view);
          }
          // A wrong tag for a known id throws instead of returning null, so the mismatch surfaces
          // at inflation rather than as a missing binding.
          throw new IllegalArgumentException("The tag for activity_shop_basic_info is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/activity_shop_case_0".equals(tag)) {
            return new ListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_shop_case is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/activity_shop_case_add_0".equals(tag)) {
            return new RoundButtonBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_shop_case_add is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/activity_shop_express_sender_0".equals(tag)) {
            return new RecyclerTitleLinearBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_shop_express_sender is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/activity_shop_express_sender_add_0".equals(tag)) {
            return new FormPageBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_shop_express_sender_add is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/activity_shop_goods_0".equals(tag)) {
            return new SmartRefreshLinearBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_shop_goods is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/activity_shop_goods_add_0".equals(tag)) {
            return new RoundButtonBarLinearBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_shop_goods_add is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/activity_shop_goods_category_0".equals(tag)) {
            return new RecyclerTitleLinearBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_shop_goods_category is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/activity_shop_goods_category_add_0".equals(tag)) {
            return new SearchBarBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_shop_goods_category_add is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/activity_shop_goods_spec_0".equals(tag)) {
            return new RoundButtonBarLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_shop_goods_spec is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/activity_shop_main_0".equals(tag)) {
            return new ConstraintCardBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_shop_main is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/activity_shop_order_0".equals(tag)) {
            return new ListRefreshLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_shop_order is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/activity_shop_order_details_0".equals(tag)) {
            // This case alone instantiates an Impl-suffixed class, while the other cases construct
            // the binding class named without that suffix.
            return new SashDetailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_shop_order_details is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/activity_shop_order_express_0".equals(tag)) {
            return new EditFormBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_shop_order_express is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/fragment_goods_case_title_0".equals(tag)) {
            return new EditTextScrollBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_goods_case_title is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/fragment_goods_case_video_0".equals(tag)) {
            return new VideoPlayerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_goods_case_video is invalid. Received: " + tag);
        }
        case  17: {
          if ("layout/fragment_goods_category_0".equals(tag)) {
            return new RecyclerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_goods_category is invalid. Received: " + tag);
        }
        case  18: {
          if ("layout/fragment_goods_details_0".equals(tag)) {
            return new ScrollEditListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_goods_details is invalid. Received: " + tag);
        }
        case  19: {
          if ("layout/fragment_goods_others_0".equals(tag)) {
            return new ScrollFourEditBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_goods_others is invalid. Received: " + tag);
        }
        case  20: {
          if ("layout/fragment_goods_spec_common_0".equals(tag)) {
            return new ScrollCheckTagBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_goods_spec_common is invalid. Received: " + tag);
        }
        case  21: {
          if ("layout/fragment_goods_spec_series_0".equals(tag)) {
            return new FlowTagsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_goods_spec_series is invalid. Received: " + tag);
        }
        case  22: {
          if ("layout/fragment_goods_title_0".equals(tag)) {
            return new ScrollFormBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_goods_title is invalid. Received: " + tag);
        }
        case  23: {
          if ("layout/item_case_0".equals(tag)) {
            return new RoundImageTextBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_case is invalid. Received: " + tag);
        }
        case  24: {
          if ("layout/item_express_sender_0".equals(tag)) {
            return new RoundTextViewsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_express_sender is invalid. Received: " + tag);
        }
        case  25: {
          if ("layout/item_goods_0".equals(tag)) {
            return new RoundProfileBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_goods is invalid. Received: " + tag);
        }
        case  26: {
          if ("layout/item_goods_category_0".equals(tag)) {
            return new SashHintBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_goods_category is invalid. Received: " + tag);
        }
        case  27: {
          if ("layout/item_goods_details_0".equals(tag)) {
            return new ButtonImageBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_goods_details is invalid. Received: " + tag);
        }
        case  28: {
          if ("layout/item_goods_spec_0".equals(tag)) {
            return new RoundLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_goods_spec is invalid. Received: " + tag);
        }
        case  29: {
          if ("layout/item_order_goods_0".equals(tag)) {
            return new TextImageBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_order_goods is invalid. Received: " + tag);
        }
        case  30: {
          if ("layout/item_shop_order_0".equals(tag)) {
            return new RoundCardBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_shop_order is invalid. Received: " + tag);
        }
        case  31: {
          if ("layout/item_spec_series_0".equals(tag)) {
            return new TagCheckBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_spec_series is invalid. Received: " + tag);
        }
        case  32: {
          // The tag compared here is built from item_tag, not from tag_item, the name of the key
          // in layoutIds. Renaming either the tag text or the table key without the other makes
          // every inflation of this layout throw.
          if ("layout/item_tag_0".equals(tag)) {
            return new LinearTextSingleBinding(bindingComponent, view);
          }
          // The message names item_tag while the table key is R.layout.tag_item, so a log search
          // for tag_item will not find this error.
          throw new IllegalArgumentException("The tag for item_tag is invalid. Received: " + tag);
        }
      }
    }
    // With the table as filled here, this is reached only for ids absent from layoutIds, since
    // every case for a present id either returns or throws. Null tells the caller that this mapper
    // does not handle the layout.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array has no root view whose tag could be checked, so the method returns
    // null before the table lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and only for ids in layoutIds; a null tag throws, as
      // in the single-view overload.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that does not throw ends here, so no binding is built from a view array for any
    // of these layouts, even when the tag is valid.
    return null;
  }
}
