/*
 * Binds a five-slot layout: the root ConstraintLayout at index 0, plus a Guideline, an ImageView
 * and two TextViews found by id through viewIndexById. The two-argument constructor builds the
 * slot array with mapBindings and passes it to the array constructor. That constructor casts each
 * slot into the superclass fields, keeps the root and then marks the binding dirty. markDirty,
 * executeBindings and hasPendingBindings share dirtyFlags under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;

import com.veldator.design.R;
public class BubbleItemBinding extends GuidelineItemBinding {

    public static final SparseIntArray viewIndexById = new SparseIntArray();

    public final ConstraintLayout rootLayout;
    /**
     * Starts at -1, which already counts as pending because hasPendingBindings only tests for
     * non-zero.
     */
    public long dirtyFlags = -1L;

    public BubbleItemBinding(DataBindingComponent bindingComp, View root) {
        // Array size 5 is one past the highest index in viewIndexById (4), so slots 0 to 4 all
        // exist; null means no included layouts are mapped.
        this(bindingComp, root, mapBindings(bindingComp, root, 5,
                null, viewIndexById));
    }

    public BubbleItemBinding(DataBindingComponent bindingComp, View root, Object[] bindings) {
        // Slots reach the superclass in its parameter order, not index order: index 4 (tvBubble)
        // is passed before index 3 (tvTitle).
        super(bindingComp, root, 0, (Guideline) bindings[1], (ImageView) bindings[2],
                (TextView) bindings[4], (TextView) bindings[3]);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        markDirty();
    }

    static {
        // view id -> index in the bindings array
        viewIndexById.put(R.id.guideline3, 1);
        viewIndexById.put(R.id.ivIcon, 2);
        viewIndexById.put(R.id.tvTitle, 3);
        viewIndexById.put(R.id.tvBubble, 4);
    }

    @Override
    public boolean onFieldChange(int index, Object object, int fieldId) {
        return false;
    }

    public void markDirty() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        // requestRebind() is called after the flag is set, outside the lock.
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
