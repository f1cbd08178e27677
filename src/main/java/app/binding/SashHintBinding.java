/*
 * Binding for a small hint layout built on ImageTextSimpleBinding. mapBindings fills a 4-slot
 * array. Slots 1 to 3 supply two images and a label to the superclass, and slot 0 is kept as the
 * round container. Like the detail binding, it binds no data and only tracks a pending-rebind
 * flag.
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

public class SashHintBinding extends ImageTextSimpleBinding {

    /**
     * Maps view ids to slots 1 through 3. The array size of 4 passed to mapBindings must be larger
     * than the highest index.
     */
    public static final SparseIntArray idViews;

    public final QMUIRoundLinearLayout contentLayout;


    public long mDirtyFlags = -1;

    static {
        idViews = new SparseIntArray();
        idViews.put(R.id.firstImage, 1);
        idViews.put(R.id.secondImage, 2);
        idViews.put(R.id.labelEight, 3);
    }


    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public SashHintBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, idViews));
    }

    public SashHintBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,  (ImageView) bindings[1], (ImageView) bindings[2], (TextView) bindings[3]
        );
        this.contentLayout = (QMUIRoundLinearLayout) bindings[0];
        // The tag is cleared before setRootTag records this binding on the root view.
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks bindings as pending, and executeBindings resets it to 0.
            mDirtyFlags = 1;
        }
        requestRebind();
    }
}
