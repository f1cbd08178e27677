/*
 * Binds a layout with a left and a right text view: viewIds maps the rightText and leftText ids to
 * slots 1 and 2, mapBindings fills a 3-slot array, and the constructor passes slot 2 as the left
 * view and slot 1 as the right, keeping the root LinearLayout from slot 0.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.veldator.design.R;
public class TwoTextBinding extends AbstractTwoTextBinding  {

	public static final SparseIntArray viewIds = new SparseIntArray();

	
	public final LinearLayout rootLayout;

	 
	public long dirtyFlags = -1;

	// view id -> index in the bindings array
	static {
		viewIds.put(R.id.rightText, 1);
		viewIds.put(R.id.leftText, 2);
	}

	
	public TwoTextBinding(
		DataBindingComponent bindingComponent,
		View rootView
	) {
		this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 3, null, viewIds));
	}
	public TwoTextBinding(
		DataBindingComponent bindingComponent,
		View root,
		Object[] bindings
	) {
		super(bindingComponent, root, 0
			,(TextView) bindings[2]
			,(TextView) bindings[1]
		);
		
		this.rootLayout = (LinearLayout) bindings[0];
		this.rootLayout.setTag(null);
		
		setRootTag(root);
		
		 // Called last so the new binding starts dirty, and hasPendingBindings() stays true until
		 // executeBindings() sets the flag to 0.
		 invalidateAll();
	}

	public void invalidateAll() {
		synchronized(this) {
            dirtyFlags = 1;
        }
        requestRebind();
	}

	@Override
	public void executeBindings() {
		synchronized(this) {
            dirtyFlags = 0;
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
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		
		return false;
	}	

}
