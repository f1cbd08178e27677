/*
 * Fills OrderDetailBinding from an inflated order-detail tree. mapBindings walks the views once
 * and returns a seventeen-slot array, with each id in viewIdMap at its mapped slot and slot 0 read
 * as the root. The array constructor then casts the slots into the parent's sixteen fields, clears
 * the root's tag, records this binding on the root and requests a first rebind. dirtyFlags,
 * guarded by this object's monitor, is the only state the three binding methods share.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.veldator.design.R;
import com.veldator.design.base.ui.view.TitleBar;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class OrderDetailBindingImpl extends OrderDetailBinding {

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    // View id -> index in the mapped bindings array
    static {
        viewIdMap.put(R.id.topBar, 1);
        viewIdMap.put(R.id.tvOrderNo, 2);
        // The view with id tvOrderStatus lands in slot 3. The constructor casts that slot to
        // QMUIRoundButton and stores it as btnOrderStatus.
        viewIdMap.put(R.id.tvOrderStatus, 3);
        viewIdMap.put(R.id.ivOrderImage, 4);
        viewIdMap.put(R.id.tvName, 5);
        viewIdMap.put(R.id.tvPayCash, 6);
        viewIdMap.put(R.id.tvTotalCash, 7);
        viewIdMap.put(R.id.checkBox, 8);
        viewIdMap.put(R.id.tvWidth, 9);
        viewIdMap.put(R.id.tvHeight, 10);
        viewIdMap.put(R.id.tvCount, 11);
        viewIdMap.put(R.id.tvArea, 12);
        viewIdMap.put(R.id.tvRemark, 13);
        viewIdMap.put(R.id.refreshLayout, 14);
        viewIdMap.put(R.id.recycler, 15);
        viewIdMap.put(R.id.btnOperation, 16);
    }

    public final LinearLayout rootLayout;

    /**
     * Any non-zero value counts as pending, so -1 and 1 behave the same.
     */
    public long dirtyFlags = -1L;

    public OrderDetailBindingImpl(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 17, null, viewIdMap));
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

    public OrderDetailBindingImpl(DataBindingComponent component, View view, Object[] objects) {
        // Argument order follows the parent's parameters, not the slots. For example, slot 12
        // (tvArea) is passed before slot 11 (tvCount) and slot 10 (tvHeight), and any mismatch
        // with viewIdMap binds the wrong view to a field.
        super(component, view, 0,
                (QMUIRoundButton) objects[16],
                (CheckBox) objects[8],
                (ImageView) objects[4], (RecyclerView) objects[15], (SmartRefreshLayout) objects[14],
                (TitleBar) objects[1],
                (TextView) objects[12], (TextView) objects[11], (TextView) objects[10],
                (TextView) objects[5],
                (TextView) objects[2], (QMUIRoundButton) objects[3], (TextView) objects[6],
                (TextView) objects[13], (TextView) objects[7], (TextView) objects[9]
        );
        rootLayout = (LinearLayout) objects[0];
        rootLayout.setTag(null);
        setRootTag(view);
        markDirtyAndRebind();
    }
}
