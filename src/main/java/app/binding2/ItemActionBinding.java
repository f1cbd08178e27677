/*
 * Binds an action row layout that has no data variables. The two-argument constructor collects the
 * root and seven tagged views into an eight-slot array. The array constructor casts each slot to
 * the type AbstractRoundBinding's constructor expects, keeps the root, stores this binding on the
 * root view and schedules a first pass. Passes never write to the views, because executeBindings()
 * only resets dirtyFlags.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import com.veldator.design.R;
public class ItemActionBinding extends AbstractRoundBinding {
    public static final SparseIntArray viewIds = new SparseIntArray();
    public final LinearLayout rootLayout;
    /**
     * Marks pending work and is guarded by this object's lock: a nonzero value means a rebind is
     * owed.
     */
    public long dirtyFlags;

    // Maps each view id to its slot in the bindings array.
    static {
        viewIds.put(R.id.action_layout, 1);
        viewIds.put(R.id.icon_left, 2);
        viewIds.put(R.id.rl_shortcut, 3);
        viewIds.put(R.id.common_title, 4);
        viewIds.put(R.id.right_layout, 5);
        viewIds.put(R.id.common_bottom_text, 6);
        viewIds.put(R.id.btn_action, 7);
    }

    public ItemActionBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, viewIds));
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            // Set under the lock so that hasPendingBindings() on another thread sees the pending state.
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }

    // Clears the dirty flags once the bindings have run.
    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    public ItemActionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument is picked by slot: the button is slot 7 (btn_action), the action layout is
        // slot 1 and the plain View is slot 3 (rl_shortcut). If a view in the layout has a
        // different type, the cast throws ClassCastException here.
        super(bindingComponent, root, 0, (QMUIRoundButton) bindings[7], (ConstraintLayout) bindings[1], (ImageView) bindings[2], (LinearLayout) bindings[5], (TextView) bindings[6], (TextView) bindings[4], (View) bindings[3]);
        this.dirtyFlags = -1L;
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        this.setRootTag(root);
        this.invalidateAll();
    }
}
