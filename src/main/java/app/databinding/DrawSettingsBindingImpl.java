/*
 * Builds the drawing settings binding from an inflated view tree and meets ViewDataBinding's
 * rebind contract without binding any variables. The static viewIdMap gives each view id a slot,
 * and mapBindings fills a 37-slot array: slot 0 is the root and slots 1 to 36 are the mapped
 * views. The array constructor casts each slot into the matching base-class parameter. It then
 * tags the root, marks itself dirty and requests a rebind. executeBindings only clears dirtyFlags,
 * which hasPendingBindings reads under the same lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Switch;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.veldator.design.R;
import com.veldator.design.base.ui.view.TitleBar;

public class DrawSettingsBindingImpl extends DrawSettingsBinding {
    /**
     * Keys are layout view ids and values are array slots. Each value must be unique and below the
     * 37 passed to mapBindings, or one view would overwrite another slot or fall outside the
     * array.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.topBar, 1);
        viewIdMap.put(R.id.rbBorderS, 2);
        viewIdMap.put(R.id.rbBorderV, 3);
        viewIdMap.put(R.id.rbHollowS, 4);
        viewIdMap.put(R.id.rbHollowV, 5);
        viewIdMap.put(R.id.rbSashS, 6);
        viewIdMap.put(R.id.rbSashV, 7);
        // etMinArea takes slot 8, which is why the constructor passes ids[8] as its first view
        // argument.
        viewIdMap.put(R.id.etMinArea, 8);
        viewIdMap.put(R.id.swMinArea, 9);
        viewIdMap.put(R.id.swHollow, 10);
        viewIdMap.put(R.id.swWedge, 11);
        viewIdMap.put(R.id.swSplicing, 12);
        viewIdMap.put(R.id.llPk, 13);
        viewIdMap.put(R.id.swPkFukuang, 14);
        viewIdMap.put(R.id.llTl, 15);
        viewIdMap.put(R.id.swTlCorner, 16);
        viewIdMap.put(R.id.llTlCorner, 17);
        viewIdMap.put(R.id.rbTlCornerS, 18);
        viewIdMap.put(R.id.rbTlCornerV, 19);
        viewIdMap.put(R.id.swTlTongChang, 20);
        viewIdMap.put(R.id.swTlBianFeng, 21);
        viewIdMap.put(R.id.swTlShuangBianFeng, 22);
        viewIdMap.put(R.id.swTlZhuanjiaoFan, 23);
        viewIdMap.put(R.id.swTlZhuanjiaoAsBianfeng, 24);
        viewIdMap.put(R.id.swTlBianfengJiaChaban, 25);
        viewIdMap.put(R.id.swTlShuangbianfengButongchang, 26);
        viewIdMap.put(R.id.rbBoardAcross, 27);
        viewIdMap.put(R.id.rbBoardStand, 28);
        viewIdMap.put(R.id.swTlXiayaotou, 29);
        viewIdMap.put(R.id.llDk, 30);
        viewIdMap.put(R.id.rbDkInner, 31);
        viewIdMap.put(R.id.rbDkOuter, 32);
        viewIdMap.put(R.id.llSash, 33);
        viewIdMap.put(R.id.rbSide2Middle, 34);
        viewIdMap.put(R.id.rbSide2Side, 35);
        viewIdMap.put(R.id.swSash, 36);
    }

    /**
     * Starts with every bit set, so hasPendingBindings() reports pending bindings from construction on, before
     * markDirty narrows the value to 0x1.
     */
    public long dirtyFlags = -1L;
    public final LinearLayout rootLayout;

    public DrawSettingsBindingImpl(DataBindingComponent c, View root) {
        // 37 is the slot count: the root at 0 plus the 36 mapped ids. null means there are no
        // included layouts.
        this(c, root, ViewDataBinding.mapBindings(c, root, 37, null, viewIdMap));
    }

    public DrawSettingsBindingImpl(DataBindingComponent c, View root, Object[] ids) {
        // The casts follow the base constructor's name order, so the indices jump around. For
        // example, swHollow is ids[10] and swMinArea is ids[9], matching their viewIdMap values.
        // If the map changes without these casts changing, the wrong view is bound, or a
        // ClassCastException is thrown when the types differ.
        super(c, root, 0, (EditText) ids[8], (LinearLayout) ids[30], (LinearLayout) ids[13],
                (LinearLayout) ids[33], (LinearLayout) ids[15], (LinearLayout) ids[17],
                (RadioButton) ids[27], (RadioButton) ids[28], (RadioButton) ids[2],
                (RadioButton) ids[3], (RadioButton) ids[31], (RadioButton) ids[32],
                (RadioButton) ids[4], (RadioButton) ids[5], (RadioButton) ids[6],
                (RadioButton) ids[7], (RadioButton) ids[34], (RadioButton) ids[35],
                (RadioButton) ids[18], (RadioButton) ids[19], (Switch) ids[10], (Switch) ids[9],
                (Switch) ids[14], (Switch) ids[36], (Switch) ids[12], (Switch) ids[21],
                (Switch) ids[25], (Switch) ids[16], (Switch) ids[22], (Switch) ids[26],
                (Switch) ids[20], (Switch) ids[29], (Switch) ids[24], (Switch) ids[23],
                (Switch) ids[11], (TitleBar) ids[1]);
        // Slot 0 holds the root view, and the cast fails unless it is a LinearLayout.
        rootLayout = (LinearLayout) ids[0];
        // Clears the root's tag now that mapping has used it.
        rootLayout.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Runs last, so the rebind is requested only after every field is assigned.
        markDirty();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so there are no observed fields and no change here can
        // trigger a rebind.
        return false;
    }

    // Flags the bindings as dirty and schedules a rebind.
    public void markDirty() {
        // The lock keeps this write from racing with executeBindings or hasPendingBindings.
        // requestRebind is called outside the lock.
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
            // Returns false only after executeBindings has stored 0.
            return dirtyFlags != 0L;
        }
    }
}
