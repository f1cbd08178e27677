/*
 * Binds an item layout with a rounded root QMUIRoundLinearLayout, two ImageViews and two
 * TextViews, without any bound data. Views are found through the id table, cast and passed to
 * ImageTextBaseBinding. The root is then tagged and the binding marked dirty. A later rebind just
 * clears the dirty flag.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.veldator.design.R;

public class ItemImageBindingImpl extends ImageTextBaseBinding  {

    // view id -> index in the bindings array
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 4 are mapped here and slot 0 is the root, giving the array size of 5 used in
        // the short constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivImage, 1);
        sViewsWithIds.put(R.id.tvName, 2);
        sViewsWithIds.put(R.id.tvInfo, 3);
        sViewsWithIds.put(R.id.imageView4, 4);
    }
    public final com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout rootLayout;

    public long dirtyFlags = -1L;
    public ItemImageBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    public ItemImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 (imageView4) is passed ahead of slot 1 (ivImage). Both are ImageViews, so mixing
        // up these two lines compiles and silently exchanges the images in the superclass.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // The root must really be a QMUIRoundLinearLayout in the layout, or this cast throws
        // ClassCastException before the root is tagged.
        this.rootLayout = (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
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
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
