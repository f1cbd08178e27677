/*
 * Binds the icon row layout: viewIds maps each view id to a slot, mapBindings fills an 8-slot
 * array from the view tree, and the constructor casts the slots into the parent's fields, keeping
 * the root layout from slot 0. dirtyFlags starts at -1, becomes 1 on invalidateAll() and 0 on
 * executeBindings(), each write under the instance lock.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.veldator.design.R;
public class IconBinding extends AbstractIconBinding  {

	public static final SparseIntArray viewIds = new SparseIntArray();

	
	public final ConstraintLayout rootLayout;

	 
	public long dirtyFlags = -1;

	// view id -> index in the bindings array
	static {
		viewIds.put(R.id.iconContent, 1);
		viewIds.put(R.id.iconOne, 2);
		viewIds.put(R.id.iconTwo, 3);
		viewIds.put(R.id.leftText, 4);
		viewIds.put(R.id.iconTextTwo, 5);
		viewIds.put(R.id.iconTextThree, 6);
		viewIds.put(R.id.iconThree, 7);
	}

	
	public IconBinding(
		DataBindingComponent bindingComponent,
		View rootView
	) {
		this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 8, null, viewIds));
	}
	public IconBinding(
		DataBindingComponent bindingComponent,
		View root,
		Object[] bindings
	) {
		// Slots are not in field order: ivThree comes from slot 7 and tvOne from slot 4, the
		// leftText id, so a changed id table must be matched here.
		super(bindingComponent, root, 0
			,(ImageView) bindings[2]
			,(ImageView) bindings[3]
			,(ImageView) bindings[7]
			,(LinearLayout) bindings[1]
			,(TextView) bindings[4]
			,(TextView) bindings[5]
			,(TextView) bindings[6]
		);
		
		this.rootLayout = (ConstraintLayout) bindings[0];
		this.rootLayout.setTag(null);
		
		setRootTag(root);
		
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
		
		// Returning false means a field change never marks this binding dirty; with a local field
		// count of 0 there are no observed fields anyway.
		return false;
	}	

}
