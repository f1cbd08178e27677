/*
 * Creates the binding for a thirteen-slot layout whose root is a LinearLayout and which has no
 * binding expressions. mapBindings places each id listed in sViewsWithIds at its slot, and the
 * long constructor reorders those slots into OrderEditBaseBinding's parameter order. The object
 * then marks itself dirty and requests a rebind, which executeBindings answers by clearing
 * mDirtyFlags.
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
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class OrderEditBinding extends OrderEditBaseBinding  {

    /**
     * Twelve ids take slots 1 to 12 and the root takes slot 0, which gives the 13 passed to
     * mapBindings.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topBar, 1);
        sViewsWithIds.put(R.id.etOrderNo, 2);
        sViewsWithIds.put(R.id.etOrderName, 3);
        sViewsWithIds.put(R.id.etPayEarnest, 4);
        sViewsWithIds.put(R.id.etOrderMemo, 5);
        sViewsWithIds.put(R.id.tvFrame, 6);
        sViewsWithIds.put(R.id.tvWindow, 7);
        sViewsWithIds.put(R.id.tvGlass, 8);
        sViewsWithIds.put(R.id.tvProgress, 9);
        sViewsWithIds.put(R.id.btnStatusSettings, 10);
        sViewsWithIds.put(R.id.tvDate, 11);
        sViewsWithIds.put(R.id.btnSave, 12);
    }

    public long mDirtyFlags = -1L;
    public final LinearLayout mboundView0;

    public OrderEditBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }

    public OrderEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order and the argument order differ: btnSave sits in slot 12 but is the first
        // argument, and etOrderNo in slot 2 is the fifth. A new view therefore needs both a slot
        // here and the matching superclass parameter position.
        super(bindingComponent, root, 0
            , (QMUIRoundButton) bindings[12]
            , (Button) bindings[10]
            , (EditText) bindings[5]
            , (EditText) bindings[3]
            , (EditText) bindings[2]
            , (EditText) bindings[4]
            , (TitleBar) bindings[1]
            , (TextView) bindings[11]
            , (TextView) bindings[6]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[7]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * The local field count passed up is 0, so no observable object is ever registered and a field
     * change never triggers a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
