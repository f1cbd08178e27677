/*
 * Fills ImageTextBinding from a rounded linear-layout root. Five ids map to slots 1 to 5,
 * mapBindings gathers those views with the root in slot 0, and the second constructor casts each
 * slot into the superclass's image and text fields. Nothing is data-bound, so the dirty flag only
 * marks the first pass, set by invalidateAll and cleared by executeBindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.veldator.design.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

public class RoundImageTextBinding extends ImageTextBinding {

    public static final SparseIntArray sViewIds;
    public long mDirtyFlags = -1L;
    public final QMUIRoundLinearLayout mRootView;

    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.arrowImage, 1);
        sViewIds.put(R.id.leftIcon, 2);
        sViewIds.put(R.id.remarkText, 3);
        sViewIds.put(R.id.detailText, 4);
        sViewIds.put(R.id.headlineText, 5);
    }

    public RoundImageTextBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewIds));
    }

    public RoundImageTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot-to-field mapping: 2 (leftIcon) to leftIcon, 1 (arrowImage) to rightIcon, 5
        // (headlineText) to titleText, 3 (remarkText) to subtitleText, 4 (detailText) to
        // detailText.
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (ImageView) bindings[1]
                , (TextView) bindings[5]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
        );
        this.mRootView = (QMUIRoundLinearLayout) bindings[0];
        // Clears the root's tag before setRootTag registers this binding on it.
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
