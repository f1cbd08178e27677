/*
 * Binds a profile page layout that has no data variables. mapBindings collects the root and
 * eighteen tagged views into nineteen slots. The array constructor casts slots 1 to 18 into the
 * types AbstractProfileBinding's constructor expects, keeps slot 0 as the root ConstraintLayout,
 * stores this binding on the root view and calls invalidateAll(). There are no observed fields and
 * executeBindings() only clears dirtyFlags, so the binding never writes to its views, and
 * dirtyFlags only reports whether a pass is due.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.veldator.design.base.ui.view.TitleBar;
import com.veldator.design.circle.ui.view.FontTextView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.veldator.design.R;
public class ProfilePageBinding extends AbstractProfileBinding {
    /**
     * Maps eighteen ids to slots 1 to 18. The array constructor's casts must match the view types
     * at these ids, or a ClassCastException is thrown during construction.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    public final ConstraintLayout rootLayout;
    public long dirtyFlags;

    // Maps each view id to its slot in the bindings array.
    static {
        viewIds.put(R.id.input_layout, 1);
        viewIds.put(R.id.scroll_view, 2);
        viewIds.put(R.id.scroll_layout, 3);
        viewIds.put(R.id.arrow_picture, 4);
        viewIds.put(R.id.arrow_layout, 5);
        viewIds.put(R.id.icon_left, 6);
        viewIds.put(R.id.profile_avatar, 7);
        viewIds.put(R.id.arrow_member, 8);
        viewIds.put(R.id.btn_detail, 9);
        viewIds.put(R.id.profile_signature_layout, 10);
        viewIds.put(R.id.profile_signature, 11);
        viewIds.put(R.id.profile_title, 12);
        viewIds.put(R.id.profile_name, 13);
        viewIds.put(R.id.button_follow, 14);
        viewIds.put(R.id.button_chat, 15);
        viewIds.put(R.id.profile_info, 16);
        viewIds.put(R.id.profile_circle, 17);
        viewIds.put(R.id.profile_album, 18);
    }

    public ProfilePageBinding(DataBindingComponent bindingComponent, View root) {
        // 19 is the root slot plus the eighteen ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, null, viewIds));
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            // The lock keeps this write ordered with the reads in hasPendingBindings() and the clear in executeBindings().
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }

    // Clears the dirty flags once the bindings have run.
    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending work: -1 during construction, 1 after invalidateAll(), and
        // 0 once executeBindings() has run.
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    public ProfilePageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Examples of the slot choice: the two buttons are slots 14 and 15 (button_follow,
        // button_chat), the refresh layout is slot 1 (input_layout), the list is slot 17 and the
        // FontTextView is slot 8.
        super(bindingComponent, root, 0, (QMUIRoundButton) bindings[14], (QMUIRoundButton) bindings[15], (View) bindings[16], (LinearLayout) bindings[9], (ImageView) bindings[6], (ImageView) bindings[4], (RecyclerView) bindings[17], (SmartRefreshLayout) bindings[1], (NestedScrollView) bindings[2], (ConstraintLayout) bindings[3], (TitleBar) bindings[18], (TextView) bindings[12], (TextView) bindings[13], (TextView) bindings[10], (FontTextView) bindings[8], (TextView) bindings[11], (TextView) bindings[7], (View) bindings[5]);
        this.dirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        // invalidateAll() is called last, so the first pass is requested only after every field
        // has been assigned.
        this.invalidateAll();
    }
}
