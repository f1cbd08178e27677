/*
 * Fills ProfileDetailBinding from a rounded linear-layout root with ten child views. The static
 * table gives each id a slot from 1 to 10, and the first constructor has mapBindings collect them
 * into an 11-slot array with the root at slot 0. The second constructor casts each slot into the
 * superclass in its parameter order. No data is bound: invalidateAll raises a dirty bit and
 * schedules a rebind, and executeBindings only lowers it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.veldator.design.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

public class RoundProfileBinding extends ProfileDetailBinding {

    /**
     * Changing a slot here requires the same change in the second constructor's casts. Adding a
     * slot above 10 requires raising the array size of 11.
     */
    public static final SparseIntArray sViewIds;
    public long mDirtyFlags = -1L;
    public final QMUIRoundLinearLayout mRootView;

    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.contentLayout, 1);
        sViewIds.put(R.id.iconImage, 2);
        sViewIds.put(R.id.arrowImage, 3);
        sViewIds.put(R.id.remarkText, 4);
        sViewIds.put(R.id.dateText, 5);
        sViewIds.put(R.id.priceText, 6);
        sViewIds.put(R.id.subtitleText, 7);
        sViewIds.put(R.id.titleText, 8);
        sViewIds.put(R.id.statusText, 9);
        sViewIds.put(R.id.countText, 10);
    }

    public RoundProfileBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewIds));
    }

    public RoundProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read out of numeric order to match the parameters. For example, titleText
        // comes from slot 8 and countText from slot 10.
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (LinearLayout) bindings[1]
                , (ImageView) bindings[3]
                , (TextView) bindings[8]
                , (TextView) bindings[7]
                , (TextView) bindings[6]
                , (TextView) bindings[10]
                , (TextView) bindings[5]
                , (TextView) bindings[9]
                , (TextView) bindings[4]
        );
        this.mRootView = (QMUIRoundLinearLayout) bindings[0];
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
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
