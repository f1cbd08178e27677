/*
 * Binds a width-settings screen to RadioSwitchBinding. mapBindings walks the tree into eight slots
 * using viewIdMap. The array constructor passes four radio buttons, a radio group, a switch and
 * the title bar to the parent's constructor and keeps slot 0 as rootLayout. It marks itself dirty
 * at the end of construction, executeBindings clears the flag, and both steps run under this
 * object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.veldator.design.R;
import com.veldator.design.base.ui.view.TitleBar;

public class WidthSettingsBindingImpl extends RadioSwitchBinding {

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    // View id -> index in the mapped bindings array
    static {
        viewIdMap.put(R.id.topBar, 1);
        viewIdMap.put(R.id.rbScreenHalf, 2);
        viewIdMap.put(R.id.rbScreenAll, 3);
        viewIdMap.put(R.id.swTotalWidth, 4);
        viewIdMap.put(R.id.rgTotalWidth, 5);
        viewIdMap.put(R.id.rbSingleWidth, 6);
        viewIdMap.put(R.id.rbDoubleWidth, 7);
    }

    public final LinearLayout rootLayout;

    public long dirtyFlags = -1L;

    public WidthSettingsBindingImpl(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 8, null, viewIdMap));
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

    public WidthSettingsBindingImpl(DataBindingComponent component, View view, Object[] objects) {
        // The order of these casts has to match RadioSwitchBinding's constructor parameters. The
        // four RadioButton arguments share a type, so swapping slots 2, 3, 6 or 7 still compiles
        // but binds the wrong button.
        super(component, view, 0,
                (RadioButton) objects[7],
                (RadioButton) objects[3],
                (RadioButton) objects[2],
                (RadioButton) objects[6],
                (RadioGroup) objects[5],
                (Switch) objects[4],
                (TitleBar) objects[1]
        );
        rootLayout = (LinearLayout) objects[0];
        rootLayout.setTag(null);
        setRootTag(view);
        markDirtyAndRebind();
    }
}
