/*
 * Concrete binding for the detail layout. A static table maps each view id to a slot,
 * ViewDataBinding.mapBindings fills a 25-slot array from the inflated root, and the constructor
 * casts each slot into the matching DetailLayoutBinding field. It binds no data, so its dirty flag
 * only records whether a rebind has been requested since executeBindings last cleared it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.veldator.design.R;
import com.veldator.design.base.ui.view.TitleBar;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class SashDetailBindingImpl extends DetailLayoutBinding {
    /**
     * Keys are layout view ids and values are slot indices in the bindings array. Slot 0 is absent
     * from the table, and the constructor reads it as a LinearLayout.
     */
    public static final SparseIntArray idViews;

    /**
     * A nonzero value means bindings are pending. Starting at -1 keeps hasPendingBindings true
     * even before the constructor's invalidateAll runs.
     */
    public long mDirtyFlags = -1;

    public final LinearLayout mboundView0;
    static {
        idViews = new SparseIntArray();
        idViews.put(R.id.titleBar, 1);
        idViews.put(R.id.bottomPanel, 2);
        idViews.put(R.id.topPanel, 3);
        idViews.put(R.id.labelTen, 4);
        idViews.put(R.id.labelTwo, 5);
        idViews.put(R.id.middlePanel, 6);
        idViews.put(R.id.labelEight, 7);
        idViews.put(R.id.labelEleven, 8);
        idViews.put(R.id.labelOne, 9);
        idViews.put(R.id.itemList, 10);
        idViews.put(R.id.labelNine, 11);
        idViews.put(R.id.labelTwelve, 12);
        idViews.put(R.id.labelThirteen, 13);
        idViews.put(R.id.addButton, 14);
        idViews.put(R.id.labelFour, 15);
        idViews.put(R.id.labelSix, 16);
        idViews.put(R.id.labelFive, 17);
        idViews.put(R.id.labelThree, 18);
        idViews.put(R.id.leftPanel, 19);
        idViews.put(R.id.removeButton, 20);
        idViews.put(R.id.labelSeven, 21);
        idViews.put(R.id.rightPanel, 22);
        idViews.put(R.id.confirmButton, 23);
        idViews.put(R.id.cancelButton, 24);
    }

    public SashDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 25 slots cover indices 0 through 24, and 24 is the highest index in idViews. A
        // smaller count would leave no slot for cancelButton at 24.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, null, idViews));
    }
    public SashDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast reads the slot that idViews gives for that view, for example confirmButton
        // from 23 and labelOne from 9. Passing 0 as the field count means no observables are
        // watched.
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
        // The tag on the bound root is cleared before setRootTag stores this binding on the root
        // view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and asks for a rebind, so hasPendingBindings reports true until
        // executeBindings runs.
        invalidateAll();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a change notification never schedules a rebind.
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
        // Only resets the flag; no view is written during binding.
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
