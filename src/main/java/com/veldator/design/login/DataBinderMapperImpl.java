/*
 * Maps layout resource ids to data-binding classes for four screens. INTERNAL_LAYOUT_ID_LOOKUP
 * turns a layout resource id into a small local constant. getDataBinder switches on that constant,
 * checks the root view's tag against the tag expected for that layout, and builds the matching
 * binding. collectDependencies returns other mappers, which handle layouts outside these four. The
 * static initializer fills the table when the class loads, so it is ready before any getDataBinder
 * call.
 */
package com.veldator.design.login;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import com.veldator.design.R;
import app.binding3.ActionPanelBindingImpl;
import app.binding3.CodeInputBindingImpl;
import app.binding3.LoginFormBindingImpl;
import app.binding3.PasswordFormBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means
   * "not one of these layouts".
   */
  private static final int LAYOUT_ACTIVITYLOGIN = 1;

  private static final int LAYOUT_ACTIVITYREGISTER = 2;

  private static final int LAYOUT_ACTIVITYREGISTERSETPSWD = 3;

  private static final int LAYOUT_ACTIVITYRESETPSWD = 4;

  /**
   * Sized for exactly the four layouts put in by the static block below.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_activity, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.register_activity, LAYOUT_ACTIVITYREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.register_set_pswd_activity, LAYOUT_ACTIVITYREGISTERSETPSWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.reset_pswd_activity, LAYOUT_ACTIVITYRESETPSWD);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.veldator.design.base.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layoutId gives 0, which skips the tag check and the switch and ends in return
    // null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A root view without a tag throws before any binding is built, even for a known layout.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYLOGIN: {
          // Example: R.layout.login_activity looks up to 1, and its root tag must equal
          // "layout/activity_login_0" to get an ActionPanelBindingImpl; any other tag throws
          // IllegalArgumentException naming the tag received.
          if ("layout/activity_login_0".equals(tag)) {
            return new ActionPanelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGISTER: {
          if ("layout/activity_register_0".equals(tag)) {
            return new LoginFormBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGISTERSETPSWD: {
          if ("layout/activity_register_set_pswd_0".equals(tag)) {
            return new CodeInputBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_register_set_pswd is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRESETPSWD: {
          if ("layout/activity_reset_pswd_0".equals(tag)) {
            return new PasswordFormBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_reset_pswd is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup. For a known layout only the first
    // view's tag is checked, and a missing tag throws RuntimeException.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
}
