/*
 * Binds a card layout that has no data variables. Seven slots, the root at 0 and six tagged views,
 * are cast into AbstractRoundTextBinding's views, and the root ConstraintLayout is kept.
 * invalidateAll() then schedules a pass that only resets dirtyFlags, so this binding never writes
 * to the views.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import com.veldator.design.R;
public class ItemCardBinding extends AbstractRoundTextBinding {
    public static final SparseIntArray viewIds = new SparseIntArray();
    public final ConstraintLayout rootLayout;
    public long dirtyFlags;

    // Maps each view id to its slot in the bindings array.
    static {
        viewIds.put(R.id.card_title, 1);
        viewIds.put(R.id.footer_text, 2);
        viewIds.put(R.id.card_icon, 3);
        viewIds.put(R.id.common_right_image, 4);
        viewIds.put(R.id.common_title, 5);
        viewIds.put(R.id.card_bottom_text, 6);
    }

    public ItemCardBinding(DataBindingComponent bindingComponent, View root) {
        // 7 is the root slot plus the six ids registered above; an id missing from the layout
        // leaves its slot null, and the cast passes the null through.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewIds));
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is bound, so field changes are never handled here.
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            // Written under the same lock that hasPendingBindings() and executeBindings() use.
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

    public ItemCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // card_icon (slot 3) is cast to QMUIRoundButton and common_right_image (slot 4) to
        // ImageView; the four text views follow from slots 6, 5, 1 and 2 in that order.
        super(bindingComponent, root, 0, (QMUIRoundButton) bindings[3], (ImageView) bindings[4], (TextView) bindings[6], (TextView) bindings[5], (TextView) bindings[1], (TextView) bindings[2]);
        this.dirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }
}
