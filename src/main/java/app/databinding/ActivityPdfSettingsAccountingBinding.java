/*
 * Concrete binding for the accounting settings screen. mapBindings collects six views into slots 1
 * to 6, and the constructor passes them on in AccountingSettingsBinding's order. It then marks
 * everything dirty and requests a rebind, which only clears the flag because there are no
 * variables.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.veldator.design.R;

/**
 * Binding the mapper creates for activity_pdf_settings_accounting. It observes no fields.
 */
public class ActivityPdfSettingsAccountingBinding extends AccountingSettingsBinding {

    /**
     * Slot numbers must match the casts in the constructor. 7 slots are requested because slot 0
     * holds the root view.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.costOtherInput, 1);
        viewIds.put(R.id.costTransportInput, 2);
        viewIds.put(R.id.costWorkerInput, 3);
        viewIds.put(R.id.glassLossInput, 4);
        viewIds.put(R.id.lossInput, 5);
        viewIds.put(R.id.titleBar, 6);
    }

    public long mDirtyFlags = -1L;

    public ActivityPdfSettingsAccountingBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewIds));
    }

    public ActivityPdfSettingsAccountingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[5]
            , (com.veldator.design.base.ui.view.TitleBar) bindings[6]
            );
        ((View) bindings[0]).setTag(null);
        // The root's layout tag is cleared before the binding stores itself as the root's tag, so
        // the root can later be mapped back to this binding.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        // Every access to mDirtyFlags holds this binding's lock, so the set here and the clear in
        // executeBindings cannot interleave.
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
        // Returns false because nothing observable is bound, so no field change ever triggers a
        // rebind.
        return false;
    }
}
