/*
 * Builds the message item binding. Six ids map to slots 1 to 6, mapBindings collects the views
 * into a 7-slot array with the root at 0, and the second constructor casts slots 1 to 6 into the
 * parent's fields and keeps slot 0 as rootLayout. mDirtyFlags, guarded by the object's lock, is
 * set dirty at construction and cleared by executeBindings; no data is bound.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.veldator.design.base.ui.view.MessageBubble;

import com.veldator.design.R;
public class MessageItemBinding extends AbstractMessageItemBinding {

    // view id -> index in the bindings array
    public static final SparseIntArray viewIdMap;
    static {
        // Slot numbers start at 1 because mapBindings puts the root view in slot 0.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.messageLayout, 1);
        viewIdMap.put(R.id.avatarImage, 2);
        viewIdMap.put(R.id.messageBubble, 3);
        viewIdMap.put(R.id.tagText, 4);
        viewIdMap.put(R.id.subtitleText, 5);
        viewIdMap.put(R.id.nameText, 6);
    }
    public long mDirtyFlags = -1L;
    public final LinearLayout rootLayout;

    public MessageItemBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots: the root plus the six ids above. The null says there are no included
        // layouts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewIdMap));
    }
    public MessageItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not the table order. For example,
        // R.id.messageBubble has slot 3, so bindings[3] becomes bubble.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            , (ImageView) bindings[2]
            , (MessageBubble) bindings[3]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[4]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // Drops the marker tag mapBindings used on the root, then setRootTag links the root view
        // back to this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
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
        // With a local field count of 0, nothing is observed, so this always reports that no
        // rebind is needed.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
