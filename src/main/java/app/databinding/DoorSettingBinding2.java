/*
 * Binds the door setting layout. A static table assigns 25 view IDs to slots 1 through 25. The
 * constructor collects those views in one mapBindings pass, casts each slot to its widget type,
 * passes them to DoorSettingBinding in that class's parameter order, and keeps the root
 * LinearLayout from slot 0. The binding has no observable fields, and executeBindings() only
 * clears the dirty flag, so this class writes nothing to the views after construction.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.veldator.design.R;

public class DoorSettingBinding2 extends DoorSettingBinding  {

    /**
     * The constructor indexes the array by these slot numbers. Renumbering an entry here means
     * changing the matching cast in the constructor as well. Otherwise a view lands in the wrong
     * field or fails its cast.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
                viewIds.put(R.id.topBar, 1);
                viewIds.put(R.id.rgSw, 2);
                viewIds.put(R.id.rbSwYes, 3);
                viewIds.put(R.id.rbSwNo, 4);
                viewIds.put(R.id.rgDirection, 5);
                viewIds.put(R.id.rbDirectionSame, 6);
                viewIds.put(R.id.rbDirectionOpposite, 7);
                viewIds.put(R.id.llWindowSetting, 8);
                viewIds.put(R.id.rgFdg, 9);
                viewIds.put(R.id.rbFdgYes, 10);
                viewIds.put(R.id.rbFdgNo, 11);
                viewIds.put(R.id.llBarStyle, 12);
                viewIds.put(R.id.rgBar, 13);
                viewIds.put(R.id.rbBar1, 14);
                viewIds.put(R.id.rbBar2, 15);
                viewIds.put(R.id.rbBar3, 16);
                viewIds.put(R.id.llDoorSetting, 17);
                viewIds.put(R.id.tvMkType, 18);
                viewIds.put(R.id.etDj, 19);
                viewIds.put(R.id.tvGlassColor, 20);
                viewIds.put(R.id.btnGlassColorSettings, 21);
                viewIds.put(R.id.tvGlassType, 22);
                viewIds.put(R.id.btnGlassTypeSettings, 23);
                viewIds.put(R.id.llSashType, 24);
                viewIds.put(R.id.recycler, 25);
            }

    public final android.widget.LinearLayout mboundView0;

    /**
     * Starts at -1, all bits set, so hasPendingBindings() reports pending before invalidateAll() runs. It is set only after
     * super() returns, so anything the superclass constructor reads sees 0.
     */
    public long mDirtyFlags = -1L;

    public DoorSettingBinding2(DataBindingComponent bindingComponent, View root) {
        // The array has 26 slots: the 25 mapped IDs plus slot 0 for the root. An ID that is absent
        // from the inflated layout leaves its slot, and so the matching superclass field, null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 26, null, viewIds));
    }
    public DoorSettingBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow DoorSettingBinding's parameters, not slot order. The first two are the
        // Buttons from slots 21 and 23. The two Direction radio buttons arrive as
        // rbDirectionOpposite (slot 7) before rbDirectionSame (slot 6). Swapping two same-typed
        // slots here still compiles but crosses the fields.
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
        // Slot 0 is the root view, so this cast fails if the layout's root is not a LinearLayout.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Ties this binding to the root view after the root's own tag has been cleared.
        setRootTag(root);
        // Replaces the initial -1 with 1 and schedules a rebind, so the flag reads pending until
        // executeBindings() runs.
        invalidateAll();
    }

    /**
     * Sets the dirty flag to 1 under the lock, then calls requestRebind() after the lock is released.
     */
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        // No view is updated here. Clearing the flag is the whole rebind, because the layout binds
        // no expressions.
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
