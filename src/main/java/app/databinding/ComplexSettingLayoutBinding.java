/*
 * Connects one concrete layout to the fields of ComplexSettingBinding. A static table maps each
 * view id to a slot number. The two-argument constructor has mapBindings walk the inflated tree
 * into a 24-slot array, and the second constructor casts each slot into the matching base field.
 * The dirty-flag methods only track whether a rebind is pending, since no variables or observed
 * fields are bound.
 */
package app.databinding;

import android.view.View;

import com.veldator.design.R;

public class ComplexSettingLayoutBinding extends ComplexSettingBinding {

    /**
     * This table is read by mapBindings; slot 0 is left for the root view, so the ids start at 1.
     */
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.topBar, 1);
        sViewsWithIds.put(R.id.rgSw, 2);
        sViewsWithIds.put(R.id.rbYes, 3);
        sViewsWithIds.put(R.id.rbNo, 4);
        sViewsWithIds.put(R.id.rgLocation, 5);
        sViewsWithIds.put(R.id.rbLeft, 6);
        sViewsWithIds.put(R.id.rbRight, 7);
        sViewsWithIds.put(R.id.rgLeftLocation, 8);
        sViewsWithIds.put(R.id.rbInner, 9);
        sViewsWithIds.put(R.id.rbOuter, 10);
        sViewsWithIds.put(R.id.llBarStyle, 11);
        sViewsWithIds.put(R.id.rgBar, 12);
        sViewsWithIds.put(R.id.rbBar1, 13);
        sViewsWithIds.put(R.id.rbBar2, 14);
        sViewsWithIds.put(R.id.rbBar3, 15);
        sViewsWithIds.put(R.id.tvGlassColor, 16);
        sViewsWithIds.put(R.id.btnGlassColorSettings, 17);
        sViewsWithIds.put(R.id.tvGlassType, 18);
        sViewsWithIds.put(R.id.btnGlassTypeSettings, 19);
        sViewsWithIds.put(R.id.llDoorSetting, 20);
        sViewsWithIds.put(R.id.tvMkType, 21);
        sViewsWithIds.put(R.id.etDj, 22);
        sViewsWithIds.put(R.id.recycler, 23);
    }
    // views
    public final android.widget.LinearLayout rootLayout;

    /**
     * The array size 24 is the 23 mapped ids plus the root at slot 0; adding an id to the table
     * needs this count raised to match.
     */
    public ComplexSettingLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent,
                                       View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, null, sViewsWithIds));
    }

    public ComplexSettingLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent,
                                       View root, Object[] bindings) {
        // Slots are cast in the base constructor's parameter order, not in slot order. For
        // example, glassColorButton takes slot 17, which the table gives to btnGlassColorSettings,
        // and titleBar takes slot 1, topBar. A view of another type at a slot throws
        // ClassCastException here.
        super(bindingComponent, root, 0,
                (android.widget.Button) bindings[17],
                (android.widget.Button) bindings[19],
                (android.widget.EditText) bindings[22],
                (android.widget.LinearLayout) bindings[11],
                (android.widget.LinearLayout) bindings[20],
                (android.widget.RadioButton) bindings[13],
                (android.widget.RadioButton) bindings[14],
                (android.widget.RadioButton) bindings[15],
                (android.widget.RadioButton) bindings[9],
                (android.widget.RadioButton) bindings[6],
                (android.widget.RadioButton) bindings[4],
                (android.widget.RadioButton) bindings[10],
                (android.widget.RadioButton) bindings[7],
                (android.widget.RadioButton) bindings[3],
                (androidx.recyclerview.widget.RecyclerView) bindings[23],
                (android.widget.RadioGroup) bindings[12],
                (android.widget.RadioGroup) bindings[8],
                (android.widget.RadioGroup) bindings[5],
                (android.widget.RadioGroup) bindings[2],
                (com.veldator.design.base.ui.view.TitleBar) bindings[1],
                (android.widget.TextView) bindings[16],
                (android.widget.TextView) bindings[18],
                (android.widget.TextView) bindings[21]);
        // Slot 0 holds the LinearLayout root. Its tag is cleared, then setRootTag stores this
        // binding on root so the binding can later be looked up from the view.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // This runs after the field initializer of mDirtyFlags, so it replaces the all-ones start
        // value with 0x1 and schedules a rebind.
        invalidateAll();
    }

    /**
     * Only bit 0 is set because there is nothing finer to track; requestRebind asks the base class
     * to run executeBindings later. The lock orders this write with executeBindings and
     * hasPendingBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true from construction until executeBindings runs: 0x1 after invalidateAll gives
     * true, and 0 afterwards gives false.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No observable objects are registered, so every field change is reported as not handled and
     * never triggers a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    /**
     * There are no expressions to evaluate; clearing the flags is all that is needed for
     * hasPendingBindings to report false.
     */
    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

}
