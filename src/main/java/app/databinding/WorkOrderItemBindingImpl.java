/*
 * Binds a list item layout with a rounded root, four TextViews, two LinearLayout bars and two
 * QMUIRoundButtons, with no bound data. The views are taken from the id table, cast and passed to
 * ActionBaseBinding. Then the root is tagged and the binding marked dirty. A rebind only clears
 * dirtyFlags.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.veldator.design.R;

public class WorkOrderItemBindingImpl extends ActionBaseBinding  {

    // view id -> index in the bindings array
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eight ids take slots 1 to 8 and slot 0 is the root, so the array built by mapBindings
        // has 9 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvTitle, 1);
        sViewsWithIds.put(R.id.tvMessage, 2);
        sViewsWithIds.put(R.id.tvDate, 3);
        sViewsWithIds.put(R.id.llDealBar, 4);
        sViewsWithIds.put(R.id.btnConfirmWorker, 5);
        sViewsWithIds.put(R.id.btnRefuse, 6);
        sViewsWithIds.put(R.id.llStatusBar, 7);
        sViewsWithIds.put(R.id.tvStatus, 8);
    }
    public final com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout rootLayout;

    public long dirtyFlags = -1L;
    public WorkOrderItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    public WorkOrderItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are grouped by view type and ordered by id name within each group. For
        // example, the TextViews go in as tvDate (3), tvMessage (2), tvStatus (8) and tvTitle (1).
        // Swapping two of them still compiles but fills the wrong superclass fields.
        super(bindingComponent, root, 0
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[5]
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[1]
            );
        // The root is cast to QMUIRoundLinearLayout, so the layout's root view must have that type
        // or construction throws.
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
