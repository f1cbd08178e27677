package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.res.ViewIds;

import com.veldator.design.base.ui.view.TitleBar;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class SashDetailBindingImpl extends DetailLayoutBinding {
    /**
     * Slot numbers for each view id. Slot 0 is the root LinearLayout, so the 24 ids fill slots 1
     * to 24 and mapBindings needs 25 slots.
     */
    public static final SparseIntArray idViews;

    /**
     * Starting at -1 keeps hasPendingBindings true until executeBindings first runs.
     */
    public long mDirtyFlags = -1;

    public final LinearLayout mboundView0;
    static {
        idViews = new SparseIntArray();
        idViews.put(ViewIds.titleBar, 1);
        idViews.put(ViewIds.bottomPanel, 2);
        idViews.put(ViewIds.topPanel, 3);
        idViews.put(ViewIds.labelTen, 4);
        idViews.put(ViewIds.labelTwo, 5);
        idViews.put(ViewIds.middlePanel, 6);
        idViews.put(ViewIds.labelEight, 7);
        idViews.put(ViewIds.labelEleven, 8);
        idViews.put(ViewIds.labelOne, 9);
        idViews.put(ViewIds.itemList, 10);
        idViews.put(ViewIds.labelNine, 11);
        idViews.put(ViewIds.labelTwelve, 12);
        idViews.put(ViewIds.labelThirteen, 13);
        idViews.put(ViewIds.addButton, 14);
        idViews.put(ViewIds.labelFour, 15);
        idViews.put(ViewIds.labelSix, 16);
        idViews.put(ViewIds.labelFive, 17);
        idViews.put(ViewIds.labelThree, 18);
        idViews.put(ViewIds.leftPanel, 19);
        idViews.put(ViewIds.removeButton, 20);
        idViews.put(ViewIds.labelSeven, 21);
        idViews.put(ViewIds.rightPanel, 22);
        idViews.put(ViewIds.confirmButton, 23);
        idViews.put(ViewIds.cancelButton, 24);
    }

    public SashDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, null, idViews));
    }
    public SashDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the DetailLayoutBinding parameter order, not slot order: confirmButton
        // comes from slot 23 and labelOne from slot 9. A view whose type differs from its cast
        // fails here with ClassCastException.
        super(bindingComponent, root, 0
            ,(QMUIRoundButton) bindings[23]
            ,(QMUIRoundButton) bindings[24]
            ,(Button) bindings[14]
            ,(Button) bindings[20]
            ,(LinearLayout) bindings[3]
            ,(LinearLayout) bindings[6]
            ,(LinearLayout) bindings[19]
            ,(LinearLayout) bindings[22]
            ,(LinearLayout) bindings[2]
            ,(RecyclerView) bindings[10]
            ,(TitleBar) bindings[1]
            ,(TextView) bindings[9]
            ,(TextView) bindings[5]
            ,(TextView) bindings[18]
            ,(TextView) bindings[15]
            ,(TextView) bindings[17]
            ,(TextView) bindings[16]
            ,(TextView) bindings[21]
            ,(TextView) bindings[7]
            ,(TextView) bindings[11]
            ,(TextView) bindings[4]
            ,(TextView) bindings[8]
            ,(TextView) bindings[12]
            ,(TextView) bindings[13]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the binding marker tag on the root. setRootTag then ties the root view to this
        // binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
