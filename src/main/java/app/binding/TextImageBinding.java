/*
 * Binds a layout rooted in a QMUIRoundLinearLayout to the four text views and image view of
 * AbstractTextImageBinding. mapBindings fills a six-slot array, and the array constructor casts
 * each slot into a field and keeps slot 0 as rootLayout. dirtyFlags under the instance lock tracks
 * pending rebinds, which set no view values.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.veldator.design.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

public class TextImageBinding extends AbstractTextImageBinding {
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // The image is slot 1, and the text views run backwards: itemTextFourth is slot 2 and
    // itemTextFirst is slot 5.
    sViewsWithIds.put(R.id.itemImage, 1);
    sViewsWithIds.put(R.id.itemTextFourth, 2);
    sViewsWithIds.put(R.id.itemTextThird, 3);
    sViewsWithIds.put(R.id.itemTextSecond, 4);
    sViewsWithIds.put(R.id.itemTextFirst, 5);
  }

  // views
  public final QMUIRoundLinearLayout rootLayout;

  // non-zero while bindings are pending
  public long dirtyFlags = -1L;

  public TextImageBinding(DataBindingComponent bindingComponent, View root) {
    // Six slots: the root plus five mapped views.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }
  public TextImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // textFirst comes from slot 5, imageView from slot 1, and textSecond, textThird and textFourth
    // from slots 4, 3 and 2.
    super(bindingComponent, root, 0
        , (TextView) bindings[5]
        , (ImageView) bindings[1]
        , (TextView) bindings[4]
        , (TextView) bindings[3]
        , (TextView) bindings[2]
        );
    this.rootLayout = (QMUIRoundLinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0L;
    }
  }
}
