/*
 * Fills CardSummaryBinding's fields from a constraint-layout root. A static table gives each view
 * id a slot, the root-only constructor has mapBindings collect the views into a slot array, and
 * the second constructor casts each slot into the superclass. No variables or observable fields
 * are bound, so the dirty flag only records whether the single pass requested by invalidateAll has
 * run.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.veldator.design.R;
import com.veldator.design.base.ui.view.TitleBar;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

public class ConstraintCardBinding extends CardSummaryBinding {

    /**
     * Slot 0 is left for the root, so the highest slot, 11, gives the array size of 12 passed to
     * mapBindings.
     */
    public static final SparseIntArray sViewIds;
    /**
     * Any nonzero value counts as pending. The starting -1 is replaced by 1 when the constructor
     * calls invalidateAll.
     */
    public long mDirtyFlags = -1L;
    public final ConstraintLayout mRootView;

    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.titleBar, 1);
        sViewIds.put(R.id.cardView, 2);
        sViewIds.put(R.id.clearIcon, 3);
        sViewIds.put(R.id.badgeImage, 4);
        sViewIds.put(R.id.phoneText, 5);
        sViewIds.put(R.id.addressText, 6);
        sViewIds.put(R.id.cardTitleText, 7);
        sViewIds.put(R.id.sectionTwo, 8);
        sViewIds.put(R.id.sectionThree, 9);
        sViewIds.put(R.id.sectionOne, 10);
        sViewIds.put(R.id.sectionFour, 11);
    }

    public ConstraintCardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewIds));
    }

    public ConstraintCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are cast by position. For example, slot 3 (id clearIcon) becomes avatarImage and
        // slot 7 (id cardTitleText) becomes nameText. Changing sViewIds without changing these
        // indices hands a field the wrong view or throws ClassCastException.
        super(bindingComponent, root, 0
                , (CardView) bindings[2]
                , (ImageView) bindings[3]
                , (ImageView) bindings[4]
                , (QMUIRoundLinearLayout) bindings[10]
                , (QMUIRoundLinearLayout) bindings[8]
                , (QMUIRoundLinearLayout) bindings[9]
                , (QMUIRoundLinearLayout) bindings[11]
                , (TitleBar) bindings[1]
                , (TextView) bindings[7]
                , (TextView) bindings[5]
                , (TextView) bindings[6]
        );
        this.mRootView = (ConstraintLayout) bindings[0];
        // Clears the root's tag before setRootTag attaches this binding to the root. invalidateAll
        // comes last, so the rebind is scheduled only after every field is assigned.
        this.mRootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // No expressions need evaluating, so the pass only clears the flag. hasPendingBindings
        // then returns false until invalidateAll runs again.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
