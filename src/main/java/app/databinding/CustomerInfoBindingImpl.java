/*
 * Builds a CustomerInfoBinding from an inflated view tree. The two-argument constructor has
 * ViewDataBinding.mapBindings collect the views into a six-slot array using viewIdMap. The array
 * constructor then casts each slot into the parent's fields, tags the root and marks the binding
 * dirty. markDirtyAndRebind, executeBindings and hasPendingBindings share the dirty flag under
 * this object's lock, and executeBindings writes no view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.veldator.design.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

public class CustomerInfoBindingImpl extends CustomerInfoBinding {

    /**
     * Indexes 1 to 5 must agree with the objects[] indexes read by the array constructor, and slot
     * 0 is left out of the map for the root.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    // View id -> index in the mapped bindings array
    static {
        viewIdMap.put(R.id.tvName, 1);
        viewIdMap.put(R.id.llPhone, 2);
        viewIdMap.put(R.id.tvPhone, 3);
        viewIdMap.put(R.id.tvAddress, 4);
        viewIdMap.put(R.id.imageView4, 5);
    }

    public final QMUIRoundLinearLayout rootLayout;

    /**
     * Starts non-zero, so hasPendingBindings() already reports true before the constructor calls
     * markDirtyAndRebind.
     */
    public long dirtyFlags = -1L;

    public CustomerInfoBindingImpl(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 6, null, viewIdMap));
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void markDirtyAndRebind() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    /**
     * True from construction until executeBindings() clears the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    public CustomerInfoBindingImpl(DataBindingComponent component, View view, Object[] objects) {
        super(component, view, 0,
                (ImageView) objects[5],
                (LinearLayout) objects[2],
                (TextView) objects[4],
                (TextView) objects[1],
                (TextView) objects[3]
        );
        rootLayout = (QMUIRoundLinearLayout) objects[0];
        rootLayout.setTag(null);
        setRootTag(view);
        markDirtyAndRebind();
    }
}
