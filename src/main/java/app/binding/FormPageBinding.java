/*
 * Binds a form layout whose root is a LinearLayout. The static id table tells mapBindings where to
 * place each child in a ten-slot array. The array constructor casts each slot and hands the views
 * to AbstractSettingsBinding. A single dirty flag records whether a rebind is pending, and since
 * no variables are bound, executeBindings only clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import com.veldator.design.R;
public class FormPageBinding extends AbstractSettingsBinding {

    // view id -> index in the bindings array
    public static final SparseIntArray sViewIds;
    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.titleBar, 1);
        sViewIds.put(R.id.joinTotalPeople, 2);
        sViewIds.put(R.id.joinLimitPeople, 3);
        sViewIds.put(R.id.emailSpinner, 4);
        sViewIds.put(R.id.contactSpinner, 5);
        sViewIds.put(R.id.hourText, 6);
        sViewIds.put(R.id.secondsText, 7);
        sViewIds.put(R.id.minuteText, 8);
        sViewIds.put(R.id.joinFull, 9);
    }
    /**
     * Holds -1 from field initialisation after super() returns, until the constructor's
     * invalidateAll call sets it to 1.
     */
    public long dirtyFlags = -1L;
    // views
    public final LinearLayout rootLayout;

    public FormPageBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewIds));
    }

    public FormPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass's parameter order, not by index: 6 hourText, 8
        // minuteText, 7 secondsText, then 2, 3, 5, 4, 9 and 1. Swapping two slots of the same type
        // would still compile.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (com.veldator.design.base.ui.view.Spinner) bindings[5]
            , (com.veldator.design.base.ui.view.Spinner) bindings[4]
            , (android.widget.Switch) bindings[9]
            , (com.veldator.design.base.ui.view.TitleBar) bindings[1]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's layout tag once mapping is done; setRootTag then links this binding to
        // the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int bindingComponentLayoutId) {
        return false;
    }
}
