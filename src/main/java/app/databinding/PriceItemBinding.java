/*
 * Binds a five-slot layout whose root, at index 0, is a QMUIRoundLinearLayout and whose four
 * TextViews sit at indices 1 to 4 by id. The two-argument constructor maps the view tree into that
 * array. The array constructor hands the TextViews to PriceBaseBinding, keeps the root, attaches
 * the binding to it and marks it dirty.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.veldator.design.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

public class PriceItemBinding extends PriceBaseBinding {

    public static final SparseIntArray viewIndexById = new SparseIntArray();

    public final QMUIRoundLinearLayout rootLayout;
    public long dirtyFlags = -1L;

    public PriceItemBinding(DataBindingComponent bindingComp, View root) {
        this(bindingComp, root, mapBindings(bindingComp, root, 5,
                null, viewIndexById));
    }

    public PriceItemBinding(DataBindingComponent bindingComp, View root, Object[] bindings) {
        // Index 4 (tvCount) is passed first to match the superclass order: count, name, total
        // price, unit price.
        super(bindingComp, root, 0, (TextView) bindings[4], (TextView) bindings[1],
                (TextView) bindings[2], (TextView) bindings[3]);
        rootLayout = (QMUIRoundLinearLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        markDirty();
    }

    static {
        // view id -> index in the bindings array
        viewIndexById.put(R.id.tvName, 1);
        viewIndexById.put(R.id.tvTotalPrice, 2);
        viewIndexById.put(R.id.tvUnitPrice, 3);
        viewIndexById.put(R.id.tvCount, 4);
    }

    @Override
    public boolean onFieldChange(int index, Object object, int fieldId) {
        return false;
    }

    public void markDirty() {
        // dirtyFlags goes from -1 or 0 to 1 here inside the lock, and requestRebind is called only
        // after the lock is released.
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
