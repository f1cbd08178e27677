/*
 * Wires the home-content layout to HomeContentBinding. mapBindings gathers the root plus three
 * id-mapped views into a four-slot array. The array constructor hands slots 3, 2 and 1 to the
 * parent in its parameter order: button, container, title bar. The lock-guarded dirtyFlags field
 * is set by markDirtyAndRebind and cleared by executeBindings, and that is the whole of this
 * binding's update work.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.veldator.design.R;
import com.veldator.design.base.ui.view.TitleBar;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class HomeContentBindingImpl extends HomeContentBinding {

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    // View id -> index in the mapped bindings array
    static {
        viewIdMap.put(R.id.topBar, 1);
        viewIdMap.put(R.id.container, 2);
        viewIdMap.put(R.id.btnSettings, 3);
    }

    public final ConstraintLayout rootLayout;

    public long dirtyFlags = -1L;

    public HomeContentBindingImpl(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 4, null, viewIdMap));
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void markDirtyAndRebind() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * The casts follow the parent's parameter order, not slot order. Swapping two of them would
     * put a view in the wrong field or throw ClassCastException.
     */
    public HomeContentBindingImpl(DataBindingComponent component, View view, Object[] objects) {
        super(component, view, 0,
                (QMUIRoundButton) objects[3],
                (LinearLayout) objects[2],
                (TitleBar) objects[1]
        );
        rootLayout = (ConstraintLayout) objects[0];
        rootLayout.setTag(null);
        setRootTag(view);
        markDirtyAndRebind();
    }
}
