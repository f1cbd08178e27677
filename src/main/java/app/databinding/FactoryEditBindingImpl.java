/*
 * Resolves the factory-edit views into FactoryEditBinding. mapBindings fills a five-slot array:
 * slot 0 is read as the root, and slots 1 to 4 hold the views listed in viewIdMap. The array
 * constructor casts those slots into the parent's fields. Construction ends by tagging the root
 * and calling markDirtyAndRebind, so a rebind is requested as soon as the binding exists.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.veldator.design.R;

public class FactoryEditBindingImpl extends FactoryEditBinding {

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    // View id -> index in the mapped bindings array
    static {
        viewIdMap.put(R.id.etName, 1);
        viewIdMap.put(R.id.tvType, 2);
        viewIdMap.put(R.id.llFactory, 3);
        viewIdMap.put(R.id.tvFactory, 4);
    }

    public final LinearLayout rootLayout;

    public long dirtyFlags = -1L;

    public FactoryEditBindingImpl(DataBindingComponent component, View view) {
        // The size 5 must be one more than the largest index in viewIdMap, because slot 4 is read
        // by the array constructor.
        this(component, view, ViewDataBinding.mapBindings(component, view, 5, null, viewIdMap));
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

    /**
     * Clears every flag, so hasPendingBindings() reports false until the next markDirtyAndRebind.
     */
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

    public FactoryEditBindingImpl(DataBindingComponent component, View view, Object[] objects) {
        super(component, view, 0,
                (EditText) objects[1],
                (LinearLayout) objects[3],
                (TextView) objects[4],
                (TextView) objects[2]
        );
        // Casting throws ClassCastException if the object in slot 0 is not a LinearLayout.
        rootLayout = (LinearLayout) objects[0];
        rootLayout.setTag(null);
        setRootTag(view);
        markDirtyAndRebind();
    }
}
