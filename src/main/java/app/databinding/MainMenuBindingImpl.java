/*
 * Binds the main-menu layout. mapBindings walks the inflated tree and fills a twelve-slot array:
 * slot 0 is read as the root, and slots 1 to 11 hold the views whose ids appear in viewIdMap. The
 * array constructor casts each slot into MainMenuBinding, then clears the root's tag, stores this
 * binding on the root and requests a rebind. executeBindings only clears dirtyFlags, under the
 * same lock that hasPendingBindings reads.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.veldator.design.R;
import com.veldator.design.base.ui.view.TitleBar;
import com.veldator.design.ui.view.BigButton;
import com.youth.banner.Banner;

public class MainMenuBindingImpl extends MainMenuBinding {

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    // View id -> index in the mapped bindings array
    static {
        viewIdMap.put(R.id.titleBar, 1);
        viewIdMap.put(R.id.banner, 2);
        viewIdMap.put(R.id.btnCustomer, 3);
        viewIdMap.put(R.id.btnMaterial, 4);
        viewIdMap.put(R.id.btnDraw, 5);
        viewIdMap.put(R.id.imageView2, 6);
        viewIdMap.put(R.id.btnMall, 7);
        viewIdMap.put(R.id.btnAccount, 8);
        viewIdMap.put(R.id.btnHelp, 9);
        viewIdMap.put(R.id.btnStatistics, 10);
        viewIdMap.put(R.id.btnStore, 11);
    }

    public final ConstraintLayout rootLayout;

    public long dirtyFlags = -1L;

    public MainMenuBindingImpl(DataBindingComponent component, View view) {
        // 12 is the root slot plus the eleven mapped ids.
        this(component, view, ViewDataBinding.mapBindings(component, view, 12, null, viewIdMap));
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The flag is set under the lock before requestRebind, so the rebind that follows finds it
     * set.
     */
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

    public MainMenuBindingImpl(DataBindingComponent component, View view, Object[] objects) {
        // Arguments follow the parent's alphabetical order, so the slots jump: btnAccount is slot
        // 8, btnCustomer slot 3, btnDraw slot 5, and so on. Each index must match its id in
        // viewIdMap.
        super(component, view, 0,
                (Banner) objects[2],
                (BigButton) objects[8],
                (BigButton) objects[3],
                (BigButton) objects[5],
                (BigButton) objects[9],
                (BigButton) objects[7],
                (BigButton) objects[4],
                (BigButton) objects[10],
                (BigButton) objects[11],
                (ImageView) objects[6],
                (TitleBar) objects[1]
        );
        rootLayout = (ConstraintLayout) objects[0];
        rootLayout.setTag(null);
        setRootTag(view);
        markDirtyAndRebind();
    }
}
