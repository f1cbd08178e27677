/*
 * Builds a message card binding from an inflated view tree. mapBindings fills an array with the
 * views whose ids appear in the static id map, and the constructor casts each slot to the view
 * type the base class expects. The dirty flags then track whether a rebind is pending. The layout
 * has no binding expressions, so invalidateAll, executeBindings and hasPendingBindings only set,
 * clear and test those flags.
 */
package app.binding2;

import android.view.View;

import com.veldator.design.R;
public class MessageCardBindingImpl extends MessageCardBinding  {

    // Maps view ids to their index in the bindings array
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.timeText, 1);
        sViewsWithIds.put(R.id.messageLayout, 2);
        sViewsWithIds.put(R.id.contentText, 3);
        sViewsWithIds.put(R.id.nameText, 4);
        sViewsWithIds.put(R.id.cardRoot, 5);
        sViewsWithIds.put(R.id.cardImage, 6);
        sViewsWithIds.put(R.id.messageBubble, 7);
    }
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout2;
    // Pending-binding flags, cleared when the bindings are executed
    public long mDirtyFlags = -1L;

    public MessageCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The array has 8 slots: slot 0 for the root and slots 1 to 7 from the id map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    public MessageCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are matched by id, not by argument order. For example, timeText is stored at 1 and
        // passed as timeView, while cardRoot at 5 becomes rootLayout.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (com.veldator.design.base.ui.view.MessageBubble) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout2.setTag(null);
        // Records this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Flags go from -1 to 0x1, so hasPendingBindings() returns true until executeBindings() runs.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules a rebind only after the flag is set, and the request is made outside the
        // synchronized block.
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
        // No observable fields are tracked (local field count 0), so a field change never marks
        // the binding dirty.
        return false;
    }

}
