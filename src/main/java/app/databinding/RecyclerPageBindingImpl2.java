/*
 * Builds RecyclerPageBinding3 for a page holding a title bar and a SwipeRecyclerView. mapBindings
 * fills three slots: slot 0 is read as the root, the title bar goes to slot 1 and the list to slot
 * 2. The array constructor casts them and passes the list first to match the parent's parameters.
 * It then clears the root's tag, stores this binding on the root and sets dirtyFlags before
 * requesting a rebind, and executeBindings answers that by resetting the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.veldator.design.R;
import com.veldator.design.base.ui.view.TitleBar;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class RecyclerPageBindingImpl2 extends RecyclerPageBinding3 {

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    // View id -> index in the mapped bindings array
    static {
        viewIdMap.put(R.id.topBar, 1);
        viewIdMap.put(R.id.recycler, 2);
    }

    public final LinearLayout rootLayout;

    public long dirtyFlags = -1L;

    public RecyclerPageBindingImpl2(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 3, null, viewIdMap));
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

    public RecyclerPageBindingImpl2(DataBindingComponent component, View view, Object[] objects) {
        super(component, view, 0,
                (SwipeRecyclerView) objects[2],
                (TitleBar) objects[1]
        );
        // A root that is not a LinearLayout makes this cast throw ClassCastException.
        rootLayout = (LinearLayout) objects[0];
        rootLayout.setTag(null);
        setRootTag(view);
        markDirtyAndRebind();
    }
}
