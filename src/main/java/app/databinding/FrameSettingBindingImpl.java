/*
 * Creates the frame settings binding by mapping 12 view ids into a 13-slot array and casting each
 * slot into the base constructor, with slot 0 as the root LinearLayout. It tracks no variables.
 * Construction marks it dirty and requests a rebind, executeBindings clears dirtyFlags, and
 * hasPendingBindings reports whether the flags are nonzero, all under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.veldator.design.R;
import com.veldator.design.base.ui.view.TitleBar;
import com.veldator.design.ui.view.RadioGroup;

public class FrameSettingBindingImpl extends FrameSettingBinding {
    /**
     * Uses slots 1 to 12. For example, R.id.radioGroup maps to 6, so ids[6] becomes the radioGroup
     * argument.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.topBar, 1);
        viewIdMap.put(R.id.etFrameWidth, 2);
        viewIdMap.put(R.id.tvFactory, 3);
        viewIdMap.put(R.id.tvSeries, 4);
        viewIdMap.put(R.id.llHoleType, 5);
        viewIdMap.put(R.id.radioGroup, 6);
        viewIdMap.put(R.id.rb1, 7);
        viewIdMap.put(R.id.rb2, 8);
        viewIdMap.put(R.id.rb3, 9);
        viewIdMap.put(R.id.rb4, 10);
        viewIdMap.put(R.id.llPolygon, 11);
        viewIdMap.put(R.id.recycler, 12);
    }

    /**
     * -1 has every bit set, so hasPendingBindings returns true from the moment the field is
     * initialised.
     */
    public long dirtyFlags = -1L;
    public final LinearLayout rootLayout;

    public FrameSettingBindingImpl(DataBindingComponent c, View root) {
        // 13 is the root slot 0 plus the 12 mapped ids.
        this(c, root, ViewDataBinding.mapBindings(c, root, 13, null, viewIdMap));
    }

    public FrameSettingBindingImpl(DataBindingComponent c, View root, Object[] ids) {
        // Indices follow the constructor's name order rather than slot order. For example, topBar
        // is ids[1] but is the tenth argument.
        super(c, root, 0, (EditText) ids[2], (LinearLayout) ids[5], (LinearLayout) ids[11],
                (RadioGroup) ids[6], (RadioButton) ids[7], (RadioButton) ids[8],
                (RadioButton) ids[9], (RadioButton) ids[10], (RecyclerView) ids[12],
                (TitleBar) ids[1], (TextView) ids[3], (TextView) ids[4]);
        rootLayout = (LinearLayout) ids[0];
        rootLayout.setTag(null);
        setRootTag(root);
        // Called last, so every field exists before the rebind is queued.
        markDirty();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because there are no observed fields to react to.
        return false;
    }

    // Flags the bindings as dirty and schedules a rebind.
    public void markDirty() {
        synchronized (this) { dirtyFlags = 0x1L; }
        requestRebind();
    }

    // No variables are bound, so only the dirty flags are cleared.
    @Override
    public void executeBindings() {
        synchronized (this) { dirtyFlags = 0x0L; }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }
}
