/*
 * Binds a company-info layout. The static id table places eight views into numbered slots, and the
 * array constructor casts them into CompanyInfoBaseBinding's fields, keeps the root
 * ConstraintLayout and marks the binding dirty. mDirtyFlags, read and written under this object's
 * monitor, records whether a rebind is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.veldator.design.R;
import com.veldator.design.base.ui.view.TitleBar;

public class CompanyInfoBinding extends CompanyInfoBaseBinding {
    /**
     * Id-to-slot table read by mapBindings. Slot 0 is not listed because it holds the root layout,
     * so 8 ids need a 9-slot array.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long mDirtyFlags = -1L;
    public final ConstraintLayout mboundView0;

    static {
        viewIds.put(R.id.titleBar, 1);
        viewIds.put(R.id.llAvatar, 2);
        viewIds.put(R.id.ivAvatar, 3);
        viewIds.put(R.id.tvCompanyName, 4);
        viewIds.put(R.id.tvCompanyAddress, 5);
        viewIds.put(R.id.tvCompanyPhone, 6);
        viewIds.put(R.id.tvName, 7);
        viewIds.put(R.id.tvPhone, 8);
    }

    public CompanyInfoBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, viewIds));
    }

    public CompanyInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow parameter order, not slot order: tvCompanyName sits in slot 4 and
        // tvCompanyAddress in slot 5, so bindings[5] becomes companyAddressEdit and bindings[4]
        // becomes companyNameEdit. A view whose class differs from its cast throws
        // ClassCastException here.
        super(bindingComponent, root, 0, (ImageView) bindings[3], (LinearLayout) bindings[2], (TitleBar) bindings[1], (EditText) bindings[5], (EditText) bindings[4], (EditText) bindings[6], (EditText) bindings[7], (TextView) bindings[8]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        this.markDirty();
    }

    /**
     * Moves the flags from -1 to 1. requestRebind() is called only after the lock is released.
     */
    public void markDirty() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered (localFieldCount is 0), so no field change ever
        // requests a rebind.
        return false;
    }
}
