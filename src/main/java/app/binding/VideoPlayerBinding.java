/*
 * Binds a ScrollView-rooted screen to the two buttons, image view and JzvdStd player of
 * AbstractVideoPlayerBinding. mapBindings fills a five-slot array, and the array constructor casts
 * the slots into fields with the root kept as rootScroll. The flag methods record and clear
 * pending rebinds without touching any view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.veldator.design.R;
import cn.jzvd.JzvdStd;

public class VideoPlayerBinding extends AbstractVideoPlayerBinding {
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // buttonFirst is slot 1, imageFirst slot 2, buttonSecond slot 3 and videoPlayer slot 4.
    sViewsWithIds.put(R.id.buttonFirst, 1);
    sViewsWithIds.put(R.id.imageFirst, 2);
    sViewsWithIds.put(R.id.buttonSecond, 3);
    sViewsWithIds.put(R.id.videoPlayer, 4);
  }

  // views
  public final ScrollView rootScroll;

  // non-zero while bindings are pending
  public long dirtyFlags = -1L;

  public VideoPlayerBinding(DataBindingComponent bindingComponent, View root) {
    // Five slots: the root plus four mapped views.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }
  public VideoPlayerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The two buttons come from slots 1 and 3, with the image from slot 2 between them, and the
    // player from slot 4.
    super(bindingComponent, root, 0
        , (Button) bindings[1]
        , (Button) bindings[3]
        , (ImageView) bindings[2]
        , (JzvdStd) bindings[4]
        );
    this.rootScroll = (ScrollView) bindings[0];
    this.rootScroll.setTag(null);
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
