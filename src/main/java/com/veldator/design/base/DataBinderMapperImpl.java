/*
 * Maps Android layout resource ids to generated data-binding classes for nine layouts. The static
 * table turns each R.layout id into a local constant from 1 to 9. The single-view getDataBinder
 * looks that constant up, checks the root view's tag and builds the matching binding. Ids missing
 * from the table fall through to null. collectDependencies adds the data-binding library's
 * base-adapters mapper as a second mapper.
 */
package com.veldator.design.base;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import com.veldator.design.R;
import x7.ActivityPhotoViewBinding;
import x7.ActivityVideoCaptureBinding;
import x7.ActivityVideoViewBinding;
import x7.ActivityWebViewBinding;
import x7.DialogCommonBinding;
import x7.FragmentPhotoViewBinding;
import x7.SimpleListItemBinding;
import x7.ViewSearchBarBinding;
import x7.ViewTitleBarBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local constants start at 1 because SparseIntArray.get returns 0 for a missing key, so the
   * "> 0" checks below read 0 as "layout not handled here".
   */
  private static final int LAYOUT_ACTIVITYPHOTOVIEW = 1;

  private static final int LAYOUT_ACTIVITYVIDEOCAPTURE = 2;

  private static final int LAYOUT_ACTIVITYVIDEOVIEW = 3;

  private static final int LAYOUT_ACTIVITYWEBVIEW = 4;

  private static final int LAYOUT_DIALOGCOMMON = 5;

  private static final int LAYOUT_FRAGMENTPHOTOVIEW = 6;

  private static final int LAYOUT_SIMPLELISTITEM = 7;

  private static final int LAYOUT_VIEWSEARCHBAR = 8;

  private static final int LAYOUT_VIEWTITLEBAR = 9;

  /**
   * Keys are R.layout ids and values are the local constants. The capacity of 9 matches the nine
   * entries put by the static block, which fills the table when the class is first used and so
   * before any lookup.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(9);

  static {
    layoutIds.put(R.layout.activity_photo_view, LAYOUT_ACTIVITYPHOTOVIEW);
    layoutIds.put(R.layout.activity_video_capture, LAYOUT_ACTIVITYVIDEOCAPTURE);
    layoutIds.put(R.layout.activity_video_view, LAYOUT_ACTIVITYVIDEOVIEW);
    layoutIds.put(R.layout.activity_web_view, LAYOUT_ACTIVITYWEBVIEW);
    layoutIds.put(R.layout.dialog_common, LAYOUT_DIALOGCOMMON);
    layoutIds.put(R.layout.fragment_photo_view, LAYOUT_FRAGMENTPHOTOVIEW);
    layoutIds.put(R.layout.simple_list_item, LAYOUT_SIMPLELISTITEM);
    layoutIds.put(R.layout.view_search_bar, LAYOUT_VIEWSEARCHBAR);
    layoutIds.put(R.layout.view_title_bar, LAYOUT_VIEWTITLEBAR);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Sized for exactly the one dependency added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For an id absent from the table, get yields 0, the branch is skipped and the method returns
    // null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // A handled layout whose root view has no tag fails with a RuntimeException instead of
      // returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYPHOTOVIEW: {
          // Only the exact tag string is accepted. A view tagged with another layout's string, for
          // example the dialog's tag passed with the photo-view layout id, throws
          // IllegalArgumentException naming the received tag.
          if("layout/activity_photo_view_0".equals(tag)) {
            return new ActivityPhotoViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_photo_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEOCAPTURE: {
          if("layout/activity_video_capture_0".equals(tag)) {
            return new ActivityVideoCaptureBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_capture is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEOVIEW: {
          if("layout/activity_video_view_0".equals(tag)) {
            return new ActivityVideoViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBVIEW: {
          if("layout/activity_web_view_0".equals(tag)) {
            return new ActivityWebViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web_view is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCOMMON: {
          if("layout/dialog_common_0".equals(tag)) {
            return new DialogCommonBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_common is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPHOTOVIEW: {
          if("layout/fragment_photo_view_0".equals(tag)) {
            return new FragmentPhotoViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_photo_view is invalid. Received: " + tag);
        }
        case  LAYOUT_SIMPLELISTITEM: {
          if("layout/simple_list_item_0".equals(tag)) {
            return new SimpleListItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for simple_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSEARCHBAR: {
          if("layout/view_search_bar_0".equals(tag)) {
            return new ViewSearchBarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_search_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWTITLEBAR: {
          if("layout/view_title_bar_0".equals(tag)) {
            return new ViewTitleBarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_title_bar is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids not present in layoutIds, because every case in the switch either
    // returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup. Otherwise only the first view's tag is
    // checked.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // This switch has no cases, so a handled id whose first view is tagged still ends at null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }
}
