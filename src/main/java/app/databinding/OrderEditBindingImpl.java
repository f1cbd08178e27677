/*
 * Resolves the order-edit layout into OrderEditBinding2's fields. mapBindings fills thirteen
 * slots: slot 0 is read as the root, and slots 1 to 12 hold the ids in viewIdMap, where each
 * colour or type label is followed by its settings button. The array constructor reorders the
 * slots into the parent's alphabetical parameters. After storing the root it tags the view and
 * calls markDirtyAndRebind, and executeBindings later resets dirtyFlags to zero without touching
 * any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.veldator.design.R;
import com.veldator.design.base.ui.view.TitleBar;

public class OrderEditBindingImpl extends OrderEditBinding2 {

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    // View id -> index in the mapped bindings array
    static {
        viewIdMap.put(R.id.topBar, 1);
        viewIdMap.put(R.id.etNo, 2);
        viewIdMap.put(R.id.etCount, 3);
        viewIdMap.put(R.id.etRemark, 4);
        viewIdMap.put(R.id.tvFactory, 5);
        viewIdMap.put(R.id.tvSeries, 6);
        viewIdMap.put(R.id.tvFrameColor, 7);
        viewIdMap.put(R.id.btnFrameColorSettings, 8);
        viewIdMap.put(R.id.tvGlassColor, 9);
        viewIdMap.put(R.id.btnGlassColorSettings, 10);
        viewIdMap.put(R.id.tvGlassType, 11);
        viewIdMap.put(R.id.btnGlassTypeSettings, 12);
    }

    public final LinearLayout rootLayout;

    public long dirtyFlags = -1L;

    public OrderEditBindingImpl(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 13, null, viewIdMap));
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Written under the same lock that executeBindings() and hasPendingBindings() use.
     */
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

    public OrderEditBindingImpl(DataBindingComponent component, View view, Object[] objects) {
        // btnFrameColorSettings is the first parameter but is mapped to slot 8, so objects[8] is
        // passed first. etCount and etNo come from slots 3 and 2, the reverse of their id order.
        super(component, view, 0,
                (Button) objects[8],
                (Button) objects[10],
                (Button) objects[12],
                (EditText) objects[3],
                (EditText) objects[2],
                (EditText) objects[4],
                (TitleBar) objects[1],
                (TextView) objects[5],
                (TextView) objects[7],
                (TextView) objects[9],
                (TextView) objects[11],
                (TextView) objects[6]
        );
        // Slot 0 must be a non-null LinearLayout, because setTag is called on it directly.
        rootLayout = (LinearLayout) objects[0];
        rootLayout.setTag(null);
        setRootTag(view);
        markDirtyAndRebind();
    }
}
