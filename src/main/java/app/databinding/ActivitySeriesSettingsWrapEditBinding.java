/*
 * Concrete binding for the series settings wrap edit screen. The one-argument constructor walks
 * the inflated tree once to fill an eight-slot array, and the three-argument constructor hands
 * slots 1 to 7 to the superclass fields and tags the root. The layout has no variables or observed
 * fields, so mDirtyFlags is the only state. invalidateAll marks it and requests a rebind,
 * executeBindings clears it and hasPendingBindings reads it, each under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.veldator.design.R;

/**
 * Binding the mapper creates for activity_series_settings_wrap_edit. It observes no fields.
 */
public class ActivitySeriesSettingsWrapEditBinding extends ActivitySeriesSettingsWrapEditBinding2 {

    /**
     * Maps each view id to a slot index for mapBindings. Slot 0 is left for the root, so these run
     * 1 to 7 and the array size passed below is 8.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.confirmButton, 1);
        viewIds.put(R.id.countText, 2);
        viewIds.put(R.id.paramEdit, 3);
        viewIds.put(R.id.paramYtEdit, 4);
        viewIds.put(R.id.printCheck, 5);
        viewIds.put(R.id.profileText, 6);
        viewIds.put(R.id.verticalLayout, 7);
    }

    /**
     * Starts at -1 so hasPendingBindings is already true before the constructor's invalidateAll
     * sets it to 1.
     */
    public long mDirtyFlags = -1L;

    public ActivitySeriesSettingsWrapEditBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, viewIds));
    }

    public ActivitySeriesSettingsWrapEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass's parameter order. Both follow the alphabetical field
        // order, so slot n goes to the nth view parameter; for example, slot 4 goes to
        // paramYtEdit.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.CheckBox) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            );
        ((View) bindings[0]).setTag(null);
        // Tags the root with this binding so the binding can be found from the view again;
        // invalidateAll then schedules the first rebind.
        setRootTag(root);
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

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int fieldIndex, Object field, int propertyId) {
        // Nothing is observed, so a field change never triggers a rebind.
        return false;
    }
}
