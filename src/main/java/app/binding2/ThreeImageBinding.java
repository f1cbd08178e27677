/*
 * Builds the binding for a layout with three images. Three ids take slots 1 to 3, mapBindings
 * fills a 4-slot array with the root at 0, and the second constructor passes the images to the
 * parent in first, second, third order and keeps slot 0 as a ConstraintLayout. The dirty flag,
 * guarded by the object's lock, is set at construction and cleared by executeBindings.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.veldator.design.R;
public class ThreeImageBinding extends AbstractThreeImageBinding {

    // view id -> index in the bindings array
    public static final SparseIntArray viewIdMap;
    static {
        // The table lists secondImage before firstImage, so slot numbers here do not follow the
        // image order.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.secondImage, 1);
        viewIdMap.put(R.id.firstImage, 2);
        viewIdMap.put(R.id.thirdImage, 3);
    }
    public long mDirtyFlags = -1L;
    public final ConstraintLayout rootLayout;

    public ThreeImageBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIdMap));
    }
    public ThreeImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Because R.id.firstImage has slot 2 and R.id.secondImage has slot 1, bindings[2] is
        // passed first and bindings[1] second; thirdImage keeps slot 3.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (ImageView) bindings[1]
            , (ImageView) bindings[3]
            );
        // The root is a ConstraintLayout here, unlike the LinearLayout roots of the list bindings.
        // The cast must match the layout's actual root class.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Right after construction the flag is 1, so this returns true until executeBindings
            // has run.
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
