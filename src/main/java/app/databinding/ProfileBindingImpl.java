/*
 * Turns an inflated profile layout into a ProfileBinding. viewIdMap assigns 14 ids to slots 1 to
 * 14, mapBindings fills a 15-slot array from the view tree, and the array constructor casts each
 * slot into the base constructor, keeping slot 0 as the root ConstraintLayout. No variables are
 * bound, so the instance tracks only dirtyFlags. markDirty sets them during construction,
 * executeBindings clears them and hasPendingBindings reads them, each under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.veldator.design.R;
import com.veldator.design.base.ui.view.PieceMenuView;
import com.veldator.design.base.ui.view.TitleBar;

public class ProfileBindingImpl extends ProfileBinding {
    /**
     * Menu ids take slots 7 to 14. The base constructor wants them in name order, which reorders
     * the indices.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.titleBar, 1);
        viewIdMap.put(R.id.linearLayout, 2);
        viewIdMap.put(R.id.cardView, 3);
        viewIdMap.put(R.id.ivAvatar, 4);
        viewIdMap.put(R.id.tvNickName, 5);
        viewIdMap.put(R.id.tvPhone, 6);
        viewIdMap.put(R.id.pmAlgorithm, 7);
        viewIdMap.put(R.id.pmTerms, 8);
        viewIdMap.put(R.id.pmPrivacy, 9);
        viewIdMap.put(R.id.pmUpgrade, 10);
        viewIdMap.put(R.id.pmAbout, 11);
        viewIdMap.put(R.id.pmResetPswd, 12);
        viewIdMap.put(R.id.pmLogout, 13);
        viewIdMap.put(R.id.pmUnregister, 14);
    }

    /**
     * -1L marks every flag dirty at construction, and markDirty then replaces it with 0x1. Both
     * values are nonzero, so hasPendingBindings() stays true until executeBindings() runs.
     */
    public long dirtyFlags = -1L;
    public final ConstraintLayout rootLayout;

    public ProfileBindingImpl(DataBindingComponent c, View root) {
        // 15 is slot 0 for the root plus the 14 mapped ids.
        this(c, root, ViewDataBinding.mapBindings(c, root, 15, null, viewIdMap));
    }

    public ProfileBindingImpl(DataBindingComponent c, View root, Object[] ids) {
        // For example, pmAbout has slot 11 and is the first menu argument, while pmUpgrade has
        // slot 10 and is the last. A cast that does not match a slot's real type throws
        // ClassCastException during construction.
        super(c, root, 0, (CardView) ids[3], (ImageView) ids[4], (LinearLayout) ids[2],
                (PieceMenuView) ids[11], (PieceMenuView) ids[7], (PieceMenuView) ids[13],
                (PieceMenuView) ids[9], (PieceMenuView) ids[12], (PieceMenuView) ids[8],
                (PieceMenuView) ids[14], (PieceMenuView) ids[10], (TitleBar) ids[1],
                (TextView) ids[5], (TextView) ids[6]);
        rootLayout = (ConstraintLayout) ids[0];
        // Clears the root's tag now that mapping has read it.
        rootLayout.setTag(null);
        // Attaches this binding to the root view so it can later be found from that view.
        setRootTag(root);
        markDirty();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observed field is registered.
        return false;
    }

    // Flags the bindings as dirty and schedules a rebind.
    public void markDirty() {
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
            return dirtyFlags != 0L;
        }
    }
}
