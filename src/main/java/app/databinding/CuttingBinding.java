/*
 * Binds a layout with an image view, a round title container, a value row and a list to the fields
 * of SketchBaseBinding. mapBindings fills a five-slot array from the id table, the second
 * constructor casts those slots into the base constructor, and the flag methods only record
 * whether a rebind is pending.
 */
package app.databinding;

import android.view.View;

import com.veldator.design.R;

public class CuttingBinding extends SketchBaseBinding {

    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivSketch, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.llCuttingValue, 3);
        sViewsWithIds.put(R.id.recycler, 4);
    }
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout4;

    public CuttingBinding(androidx.databinding.DataBindingComponent bindingComponent,
                          View root) {
        // Five slots: the root at slot 0 plus the four ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    public CuttingBinding(androidx.databinding.DataBindingComponent bindingComponent,
                          View root, Object[] bindings) {
        // Slots go in the base parameter order ivSketch, llCuttingValue, recycler, title, that is
        // 1, 3, 4, 2; title is cast to a round linear layout, not a text view.
        super(bindingComponent, root, 0,
                (android.widget.ImageView) bindings[1],
                (android.widget.LinearLayout) bindings[3],
                (androidx.recyclerview.widget.RecyclerView) bindings[4],
                (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout) bindings[2]);
        // The root field is named rootLayout4. Slot 0 is the ConstraintLayout root, and its tag is
        // cleared before this binding is attached to root.
        this.rootLayout4 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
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
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

}
