/*
 * Binds a window-info card of eight text views. Window number, series, area, frame colour, glass,
 * total area, unit price and total price are found by id into slots 1 to 8 and passed to
 * WindowInfoBindingBase, and the rounded root layout is kept here. The dirty flag is shared by
 * invalidateAll, hasPendingBindings and executeBindings under the binding's lock. No variables
 * exist, so a rebind only clears the flag and sets no text.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.veldator.design.R;

public class WindowInfoBinding extends WindowInfoBindingBase  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvWindowNumber, 1);
        sViewsWithIds.put(R.id.tvSeries, 2);
        sViewsWithIds.put(R.id.tvAreaInfo, 3);
        sViewsWithIds.put(R.id.tvFrameColor, 4);
        sViewsWithIds.put(R.id.tvGlassInfo, 5);
        sViewsWithIds.put(R.id.tvTotalArea, 6);
        sViewsWithIds.put(R.id.tvUnitPrice, 7);
        sViewsWithIds.put(R.id.tvTotalPrice, 8);
    }
    // views
    @androidx.annotation.NonNull
    public final com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout mboundView0;

    public WindowInfoBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Nine slots: the root and eight ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public WindowInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // All eight arguments are TextViews, so only this order ties each slot to its field. For
        // example, slot 3 (tvAreaInfo) goes to areaInfoText, slot 8 (tvTotalPrice) to
        // totalPriceText and slot 7 (tvUnitPrice) to unitPriceText.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout) bindings[0];
        // Clears the root tag that mapBindings read, before setRootTag stores this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings. The flag stays set until it runs.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because nothing observable is registered.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
