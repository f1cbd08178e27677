/*
 * Binds a menu page with a title bar, a scroll container and nine menu entries, and no data
 * variables. mapBindings fills twelve slots. The array constructor casts slots 1 to 11 into
 * BaseMenuPageBinding's fields, keeps slot 0 as the root layout, and then invalidateAll() marks a
 * pending pass. That pass, executeBindings(), only clears dirtyFlags and writes nothing to the
 * views.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.veldator.design.base.ui.view.PieceMenuView;
import com.veldator.design.base.ui.view.TitleBar;

import com.veldator.design.R;
public class MenuPageBinding extends BaseMenuPageBinding {
    /**
     * Holds eleven entries. Slot 0 is left for the root, which mapBindings supplies and the
     * constructor reads.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    public final LinearLayout rootLayout;
    public long dirtyFlags;

    // Maps each view id to its slot in the bindings array.
    static {
        viewIds.put(R.id.title_bar, 1);
        viewIds.put(R.id.scroll_view, 2);
        viewIds.put(R.id.menu_item_one, 3);
        viewIds.put(R.id.menu_item_two, 4);
        viewIds.put(R.id.menu_item_three, 5);
        viewIds.put(R.id.menu_item_four, 6);
        viewIds.put(R.id.menu_item_five, 7);
        viewIds.put(R.id.menu_item_six, 8);
        viewIds.put(R.id.menu_item_seven, 9);
        viewIds.put(R.id.menu_item_eight, 10);
        viewIds.put(R.id.menu_item_nine, 11);
    }

    public MenuPageBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, viewIds));
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: the binding observes no fields, so a change never schedules a rebind.
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            // Under the lock so that hasPendingBindings() and executeBindings() see a single value.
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

    public MenuPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class takes its views by position, so the slot order in this call alone decides
        // which inflated view each field ends up holding.
        super(bindingComponent, root, 0, (PieceMenuView) bindings[9], (PieceMenuView) bindings[4], (PieceMenuView) bindings[3], (PieceMenuView) bindings[8], (PieceMenuView) bindings[10], (PieceMenuView) bindings[7], (PieceMenuView) bindings[6], (PieceMenuView) bindings[11], (PieceMenuView) bindings[5], (NestedScrollView) bindings[2], (TitleBar) bindings[1]);
        this.dirtyFlags = -1L;
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }
}
