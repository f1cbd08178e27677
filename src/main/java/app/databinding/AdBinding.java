/*
 * Binds an inflated layout to typed view fields without any data expressions. The two-argument
 * constructor has ViewDataBinding.mapBindings collect the views into a four-slot array. The
 * three-argument one hands those slots to ItemHeaderBinding in its parameter order and keeps the
 * root layout itself. It then calls invalidateAll, which schedules a rebind whose executeBindings
 * only clears mDirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.veldator.design.R;

public class AdBinding extends ItemHeaderBinding  {

    /**
     * Maps each view id to an array slot; slot 0 is kept for the root layout, so the ids start at
     * 1 and the count passed to mapBindings is 4.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivAdImage, 1);
        sViewsWithIds.put(R.id.tvCounter, 2);
        sViewsWithIds.put(R.id.textView, 3);
    }

    public long mDirtyFlags = -1L;
    public final ConstraintLayout mboundView0;

    public AdBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    public AdBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);

        // Stores this binding as the root's tag so the binding can later be looked up from the
        // view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
