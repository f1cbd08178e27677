/*
 * Binds a contact-edit layout. Eight views found by id through the static table are cast and
 * passed to PanelBinding's constructor, and the root LinearLayout is kept in mboundView0.
 * Construction ends in markDirty(), so a rebind stays pending until executeBindings() clears
 * mDirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.veldator.design.R;
import com.veldator.design.base.ui.view.TitleBar;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class ContactEditBinding extends PanelBinding {
    public static final SparseIntArray viewIds = new SparseIntArray();
    /**
     * Starts as -1, with every bit set, so the binding already counts as pending; markDirty() in
     * the constructor replaces the value with 1.
     */
    public long mDirtyFlags = -1L;
    public final LinearLayout mboundView0;

    static {
        viewIds.put(R.id.topBar, 1);
        viewIds.put(R.id.tvName, 2);
        viewIds.put(R.id.llPhone, 3);
        viewIds.put(R.id.tvPhone, 4);
        viewIds.put(R.id.tvAddress, 5);
        viewIds.put(R.id.cbSelectAll, 6);
        viewIds.put(R.id.recycler, 7);
        viewIds.put(R.id.btnSave, 8);
    }

    public ContactEditBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, viewIds));
    }

    public ContactEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows PanelBinding's parameters: the save button from slot 8 comes first and
        // the select-all CheckBox from slot 6 second. Changing either the table or this call
        // without the other moves views into the wrong fields.
        super(bindingComponent, root, 0, (QMUIRoundButton) bindings[8], (CheckBox) bindings[6], (LinearLayout) bindings[3], (RecyclerView) bindings[7], (TitleBar) bindings[1], (TextView) bindings[5], (TextView) bindings[2], (TextView) bindings[4]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        this.markDirty();
    }

    public void markDirty() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }

        // Called after the synchronized block so the monitor is not held while the rebind is
        // scheduled.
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
        return false;
    }
}
