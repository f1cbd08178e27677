/*
 * Maps twelve slots of a pager layout: slot 0 is the root ConstraintLayout, slot 1 a ViewPager2,
 * slot 2 a TitleBar, slot 3 a LinearLayout and slots 4 to 11 eight TextViews, each found by id
 * through viewIndexById. The two-argument constructor builds the array with mapBindings and
 * delegates to the array constructor. That constructor passes the views to TabPagerBinding4, keeps
 * the root and marks the binding dirty. markDirty, executeBindings and hasPendingBindings touch
 * dirtyFlags only inside synchronized blocks on this instance.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import com.veldator.design.R;
import com.veldator.design.base.ui.view.TitleBar;

public class GlassPagerBinding extends TabPagerBinding4 {

    public static final SparseIntArray viewIndexById = new SparseIntArray();

    public final ConstraintLayout rootLayout;
    /**
     * Starts at -1; any non-zero value counts as pending, so the binding reports work even before
     * markDirty runs.
     */
    public long dirtyFlags = -1L;

    public GlassPagerBinding(DataBindingComponent bindingComp, View root) {
        this(bindingComp, root, mapBindings(bindingComp, root, 12,
                null, viewIndexById));
    }

    public GlassPagerBinding(DataBindingComponent bindingComp, View root, Object[] bindings) {
        // Slot 1, the ViewPager2, is passed last, and the TextViews arrive out of index order (6,
        // 5, 8, 9, 4, 10, 11, 7) to match the superclass parameter order.
        super(bindingComp, root, 0, (LinearLayout) bindings[3], (TitleBar) bindings[2],
                (TextView) bindings[6], (TextView) bindings[5], (TextView) bindings[8],
                (TextView) bindings[9], (TextView) bindings[4], (TextView) bindings[10],
                (TextView) bindings[11], (TextView) bindings[7], (ViewPager2) bindings[1]);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        // setRootTag attaches this binding to the root view, so the binding can later be retrieved
        // from that view.
        setRootTag(root);
        markDirty();
    }

    static {
        // view id -> index in the bindings array
        viewIndexById.put(R.id.viewPager, 1);
        viewIndexById.put(R.id.topBar, 2);
        viewIndexById.put(R.id.llBottom, 3);
        viewIndexById.put(R.id.tvNumber, 4);
        viewIndexById.put(R.id.tvCount, 5);
        viewIndexById.put(R.id.tvArea, 6);
        viewIndexById.put(R.id.tvSeries, 7);
        viewIndexById.put(R.id.tvFrameColor, 8);
        viewIndexById.put(R.id.tvGlass, 9);
        viewIndexById.put(R.id.tvPart, 10);
        viewIndexById.put(R.id.tvRemark, 11);
    }

    @Override
    public boolean onFieldChange(int index, Object object, int fieldId) {
        return false;
    }

    public void markDirty() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Resets to clean; hasPendingBindings() reports false until markDirty() runs again.
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
