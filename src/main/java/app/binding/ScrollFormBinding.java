/*
 * Fills ButtonInputBinding from a scroll-view root holding an input field, an action button and a
 * clear icon. mapBindings places them in slots 1 to 3 of a four-slot array, with the root in slot
 * 0. The second constructor casts them into the superclass, then invalidateAll schedules the
 * single rebind, whose executeBindings only clears the dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;

import com.veldator.design.R;
public class ScrollFormBinding extends ButtonInputBinding {

    public static final SparseIntArray sViewIds;
    public long mDirtyFlags = -1L;
    public final ScrollView mRootView;

    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.inputField, 1);
        sViewIds.put(R.id.actionButton, 2);
        sViewIds.put(R.id.clearIcon, 3);
    }

    public ScrollFormBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewIds));
    }

    public ScrollFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The button's slot 2 is passed before the input's slot 1 because arguments follow the
        // superclass parameter order.
        super(bindingComponent, root, 0
                , (Button) bindings[2]
                , (EditText) bindings[1]
                , (ImageView) bindings[3]
        );
        this.mRootView = (ScrollView) bindings[0];
        this.mRootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist here, so every variable id is reported as set and its value is
        // dropped.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
