/*
 * Binds a four-slot layout: the root ConstraintLayout at index 0, then a TitleBar, a LinearLayout
 * and a QMUIRoundButton at 1 to 3 by id. The two-argument constructor builds that array with
 * mapBindings. The array constructor passes the views to SettingsBaseBinding in reverse index
 * order, clears the root's tag, attaches the binding to the root and marks it dirty.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.veldator.design.R;
import com.veldator.design.base.ui.view.TitleBar;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class SettingsBinding2 extends SettingsBaseBinding {

    public static final SparseIntArray viewIndexById = new SparseIntArray();

    public final ConstraintLayout rootLayout;
    public long dirtyFlags = -1L;

    public SettingsBinding2(DataBindingComponent bindingComp, View root) {
        // Size 4 covers slots 0 to 3; null means no included layouts.
        this(bindingComp, root, mapBindings(bindingComp, root, 4,
                null, viewIndexById));
    }

    public SettingsBinding2(DataBindingComponent bindingComp, View root, Object[] bindings) {
        super(bindingComp, root, 0, (QMUIRoundButton) bindings[3], (LinearLayout) bindings[2],
                (TitleBar) bindings[1]);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        // Leaves dirtyFlags at 1, so hasPendingBindings() reports pending work straight after construction.
        markDirty();
    }

    static {
        // view id -> index in the bindings array
        viewIndexById.put(R.id.topBar, 1);
        viewIndexById.put(R.id.container, 2);
        viewIndexById.put(R.id.btnSettings, 3);
    }

    @Override
    public boolean onFieldChange(int index, Object object, int fieldId) {
        return false;
    }

    public void markDirty() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
