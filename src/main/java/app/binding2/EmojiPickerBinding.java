/*
 * Binds a layout that holds only an emoji picker. mapBindings fills a two-slot array with the root
 * at 0 and the picker at 1. The array constructor hands the picker to the base class, keeps the
 * root and then calls invalidateAll(). There are no observed fields and executeBindings() only
 * clears dirtyFlags, so rebinding leaves the views untouched.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.emoji2.emojipicker.EmojiPickerView;

import com.veldator.design.R;
public class EmojiPickerBinding extends BaseEmojiPickerBinding {
    public static final SparseIntArray viewIds = new SparseIntArray();
    public final LinearLayout rootLayout;
    public long dirtyFlags;

    // Maps each view id to its slot in the bindings array.
    static {
        viewIds.put(R.id.emoji_picker, 1);
    }

    public EmojiPickerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, viewIds));
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false tells the framework the change needs no rebind, since no local fields
        // are observed.
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            // The write is locked so that hasPendingBindings() reads a consistent value.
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
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    public EmojiPickerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (EmojiPickerView) bindings[1]);
        // During construction the flags are -1 here, then invalidateAll() sets them to 1 and
        // schedules a rebind, and executeBindings() returns them to 0. hasPendingBindings()
        // therefore reads true, true, false.
        this.dirtyFlags = -1L;
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }
}
