/*
 * Binds the message item layout through the same id map and slot numbering as
 * MessageItemBindingImpl. It passes six views to its parent constructor and keeps the root
 * LinearLayout from slot 0. The dirty flags start at -1, are set to 0x1 by invalidateAll and are
 * cleared by executeBindings; hasPendingBindings reports any nonzero value. onFieldChange always
 * returns false, so no observed field ever triggers a rebind.
 */
package app.binding2;

import android.view.View;

import com.veldator.design.R;
public class MessageItemBindingV2Impl extends AbstractMessageBubbleBinding  {

    // Maps view ids to their index in the bindings array
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.messageLayout, 1);
        sViewsWithIds.put(R.id.itemImage, 2);
        sViewsWithIds.put(R.id.messageBubble, 3);
        sViewsWithIds.put(R.id.contentText, 4);
        sViewsWithIds.put(R.id.nameText, 5);
        sViewsWithIds.put(R.id.timeText, 6);
    }
    // views
    public final android.widget.LinearLayout rootLayout;
    // Pending-binding flags, cleared when the bindings are executed
    public long mDirtyFlags = -1L;

    public MessageItemBindingV2Impl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Slot count 7: one slot for the root and six for the mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    public MessageItemBindingV2Impl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, messageBubble is mapped to 3 and passed third, while nameText at 5 is
        // passed before contentText at 4.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (com.veldator.design.base.ui.view.MessageBubble) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with 0x1, so hasPendingBindings() returns true until executeBindings() runs.
        invalidateAll();
    }

    /**
     * Sets the single flag bit under the lock, then asks the base class to schedule a rebind after
     * leaving it.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // No binding expressions; only the dirty flags are cleared
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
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

}
