/*
 * Binds the invite layout, which has no data expressions, to the view fields of InviteBaseBinding
 * plus a rootLayout field. mapBindings collects the root and the seven indexed views into an
 * eight-slot array. The constructor casts them into place, tags the root with this binding and
 * calls invalidateAll, which sets mDirtyFlags to 1 and requests a rebind. The later
 * executeBindings pass only resets the flags to 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.veldator.design.R;

public class InviteBinding extends InviteBaseBinding  {

    public static final SparseIntArray viewIdIndex = new SparseIntArray();
    static {
        viewIdIndex.put(R.id.topBar, 1);
        viewIdIndex.put(R.id.llInvite, 2);
        viewIdIndex.put(R.id.etPhone, 3);
        viewIdIndex.put(R.id.btnHelp, 4);
        viewIdIndex.put(R.id.etMessage, 5);
        viewIdIndex.put(R.id.recycler, 6);
        viewIdIndex.put(R.id.btnSave, 7);
    }
    public final android.widget.LinearLayout rootLayout;

    public long mDirtyFlags = -1L;

    public InviteBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, viewIdIndex));
    }
    public InviteBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot to field: 4 btnHelp to helpButton, 7 btnSave to saveButton, 5 etMessage to
        // messageEdit, 3 etPhone to phoneEdit, 2 llInvite to inviteLayout, 6 recycler to
        // recyclerView, and 1 topBar to topBar.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[4]
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[7]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (com.veldator.design.base.ui.view.TitleBar) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
