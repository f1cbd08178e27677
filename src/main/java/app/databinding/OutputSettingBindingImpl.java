/*
 * Builds OutputSettingBinding from an inflated row whose root is a QMUIRoundLinearLayout.
 * mapBindings collects eight slots using viewIdMap. The array constructor casts slots 1 to 7 into
 * the parent's fields and slot 0 into rootLayout, then tags the root and requests a first rebind.
 * The three binding methods share only dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.veldator.design.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

public class OutputSettingBindingImpl extends OutputSettingBinding {

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    // View id -> index in the mapped bindings array
    static {
        viewIdMap.put(R.id.tvName, 1);
        viewIdMap.put(R.id.tvOtherName, 2);
        viewIdMap.put(R.id.swOutput, 3);
        viewIdMap.put(R.id.tvParam1, 4);
        viewIdMap.put(R.id.tvParam2Title, 5);
        viewIdMap.put(R.id.tvParam2, 6);
        viewIdMap.put(R.id.tvCount, 7);
    }

    public final QMUIRoundLinearLayout rootLayout;

    public long dirtyFlags = -1L;

    public OutputSettingBindingImpl(DataBindingComponent component, View view) {
        // Eight is the root slot plus the seven mapped ids.
        this(component, view, ViewDataBinding.mapBindings(component, view, 8, null, viewIdMap));
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Flag writes and reads all lock on this object, so hasPendingBindings() and executeBindings() see a consistent value.
     */
    public void markDirtyAndRebind() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * No view is written here; the method only records that the pending rebind has run.
     */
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

    public OutputSettingBindingImpl(DataBindingComponent component, View view, Object[] objects) {
        // Slots are passed in the parent's parameter order, so tvParam2 comes from slot 6 and
        // tvParam2Title from slot 5, the reverse of their id order.
        super(component, view, 0,
                (Switch) objects[3],
                (TextView) objects[7],
                (TextView) objects[1],
                (TextView) objects[2],
                (TextView) objects[4],
                (TextView) objects[6],
                (TextView) objects[5]
        );
        rootLayout = (QMUIRoundLinearLayout) objects[0];
        rootLayout.setTag(null);
        setRootTag(view);
        markDirtyAndRebind();
    }
}
