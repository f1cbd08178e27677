/*
 * Binds the plan drawer layout. Twelve view IDs map to slots 1 through 12. The constructor fetches
 * them in one mapBindings pass, casts them, passes them to PlanDrawerBaseBinding, and keeps the
 * root LinearLayout from slot 0. With a local field count of 0 and an onFieldChange that always
 * returns false, nothing observable triggers updates. invalidateAll() and executeBindings() only
 * set and clear mDirtyFlags under this object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.veldator.design.R;

public class PlanDrawerBinding extends PlanDrawerBaseBinding  {

    /**
     * Maps each resource ID to an array slot. For example, R.id.leftDrawer maps to 12, so
     * bindings[12] becomes the leftDrawer field.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
                viewIds.put(R.id.topBar, 1);
                viewIds.put(R.id.drawer, 2);
                viewIds.put(R.id.btnPlan, 3);
                viewIds.put(R.id.btnFitting, 4);
                viewIds.put(R.id.swFitting, 5);
                viewIds.put(R.id.tvWeight, 6);
                viewIds.put(R.id.tvTotalArea, 7);
                viewIds.put(R.id.tvTotalPrice, 8);
                viewIds.put(R.id.tvTotalPrice1, 9);
                viewIds.put(R.id.tvTotalWeightInfo, 10);
                viewIds.put(R.id.recycler, 11);
                viewIds.put(R.id.leftDrawer, 12);
            }

    public final android.widget.LinearLayout mboundView0;

    /**
     * Stays -1 until invalidateAll() runs in the constructor and replaces it with 1. Either way, hasPendingBindings() returns
     * true until executeBindings() clears it.
     */
    public long mDirtyFlags = -1L;

    public PlanDrawerBinding(DataBindingComponent bindingComponent, View root) {
        // The array size is 13: the twelve mapped slots plus slot 0 for the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, viewIds));
    }
    public PlanDrawerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the superclass parameters. Slot 4 (btnFitting) comes before slot 3
        // (btnPlan), and the trailing TextViews come from slots 7, 8, 9 and 10, then 6 for
        // tvWeight.
        super(bindingComponent, root, 0
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[4]
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[3]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.Switch) bindings[5]
            , (com.veldator.design.base.ui.view.TitleBar) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            );
        // Slot 0 is the root view, so this cast fails if the root is not a LinearLayout. Clearing
        // its tag comes before setRootTag attaches this binding to it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after all views are stored, so the rebind it requests never sees a half-built
        // binding.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    // Pending as long as the dirty flags are set.
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // This layout observes no fields.
    @Override
    public boolean onFieldChange(int fieldIndex, Object field, int propertyId) {
        return false;
    }
}
