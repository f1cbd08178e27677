/*
 * Binds a settings layout of 25 mapped views plus its root LinearLayout, without bound data. The
 * short constructor looks the views up through the id table and delegates to the array
 * constructor. That constructor casts each slot, hands the views to FilterBaseBinding, tags the
 * root and requests a rebind. The rebind only clears dirtyFlags.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DoorSettingBindingImpl extends FilterBaseBinding  {

    // view id -> index in the bindings array
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.veldator.design.R.id.topBar, 1);
        sViewsWithIds.put(com.veldator.design.R.id.rgSw, 2);
        sViewsWithIds.put(com.veldator.design.R.id.rbSwYes, 3);
        sViewsWithIds.put(com.veldator.design.R.id.rbSwNo, 4);
        sViewsWithIds.put(com.veldator.design.R.id.rgDirection, 5);
        sViewsWithIds.put(com.veldator.design.R.id.rbDirectionSame, 6);
        sViewsWithIds.put(com.veldator.design.R.id.rbDirectionOpposite, 7);
        sViewsWithIds.put(com.veldator.design.R.id.llWindowSetting, 8);
        sViewsWithIds.put(com.veldator.design.R.id.rgFdg, 9);
        sViewsWithIds.put(com.veldator.design.R.id.rbFdgYes, 10);
        sViewsWithIds.put(com.veldator.design.R.id.rbFdgNo, 11);
        sViewsWithIds.put(com.veldator.design.R.id.llBarStyle, 12);
        sViewsWithIds.put(com.veldator.design.R.id.rgBar, 13);
        sViewsWithIds.put(com.veldator.design.R.id.rbBar1, 14);
        sViewsWithIds.put(com.veldator.design.R.id.rbBar2, 15);
        sViewsWithIds.put(com.veldator.design.R.id.rbBar3, 16);
        sViewsWithIds.put(com.veldator.design.R.id.llDoorSetting, 17);
        sViewsWithIds.put(com.veldator.design.R.id.tvMkType, 18);
        sViewsWithIds.put(com.veldator.design.R.id.etDj, 19);
        sViewsWithIds.put(com.veldator.design.R.id.tvGlassColor, 20);
        sViewsWithIds.put(com.veldator.design.R.id.btnGlassColorSettings, 21);
        sViewsWithIds.put(com.veldator.design.R.id.tvGlassType, 22);
        sViewsWithIds.put(com.veldator.design.R.id.btnGlassTypeSettings, 23);
        sViewsWithIds.put(com.veldator.design.R.id.llSashType, 24);
        sViewsWithIds.put(com.veldator.design.R.id.recycler, 25);
    }
    public final android.widget.LinearLayout rootLayout;

    /**
     * All bits set at first, so hasPendingBindings is true even before the constructor runs
     * invalidateAll.
     */
    public long dirtyFlags = -1L;
    public DoorSettingBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 26, null, sViewsWithIds));
    }
    public DoorSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's parameter order, not slot order. For example, slot 7
        // (rbDirectionOpposite) is passed before slot 6 (rbDirectionSame). Both are cast to
        // RadioButton, so a swap here would compile and still bind the wrong view.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[21]
            , (android.widget.Button) bindings[23]
            , (android.widget.EditText) bindings[19]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.RadioButton) bindings[14]
            , (android.widget.RadioButton) bindings[15]
            , (android.widget.RadioButton) bindings[16]
            , (android.widget.RadioButton) bindings[7]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.RadioButton) bindings[11]
            , (android.widget.RadioButton) bindings[10]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioButton) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[25]
            , (android.widget.RadioGroup) bindings[13]
            , (android.widget.RadioGroup) bindings[5]
            , (android.widget.RadioGroup) bindings[9]
            , (android.widget.RadioGroup) bindings[2]
            , (com.veldator.design.base.ui.view.TitleBar) bindings[1]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[18]
            );
        // Slot 0 is the root. Its tag is cleared after mapping, then setRootTag stores this
        // binding on root so it can be found from the view.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Sets the single dirty bit under the lock but calls requestRebind after leaving it, so the
     * rebind request never runs while this object's monitor is held.
     */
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
