/*
 * Binds the list layout: viewIds sends each of seven view ids to a slot from 1 to 7, mapBindings
 * fills an 8-slot array from the view tree, and the constructor casts the slots into the parent's
 * fields while keeping the root LinearLayout from slot 0. After construction the only state is
 * dirtyFlags, guarded by the instance lock and cleared by executeBindings().
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.veldator.design.base.ui.view.TitleBar;

import com.veldator.design.R;
public class ListBinding extends AbstractListBinding  {

	public static final SparseIntArray viewIds = new SparseIntArray();

	
	public final LinearLayout rootLayout;

	 
	public long dirtyFlags = -1;

	// view id -> index in the bindings array
	static {
		viewIds.put(R.id.titleBar, 1);
		viewIds.put(R.id.listLeftButton, 2);
		viewIds.put(R.id.listIcon, 3);
		viewIds.put(R.id.listTitle, 4);
		viewIds.put(R.id.listRightButton, 5);
		viewIds.put(R.id.listSecond, 6);
		viewIds.put(R.id.listFirst, 7);
	}

	
	public ListBinding(
		DataBindingComponent bindingComponent,
		View rootView
	) {
		this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 8, null, viewIds));
	}
	public ListBinding(
		DataBindingComponent bindingComponent,
		View root,
		Object[] bindings
	) {
		// rvFirst takes slot 7 and rvSecond slot 6, the listFirst and listSecond ids; as both are
		// RecyclerViews, a swapped index would compile and exchange the lists.
		super(bindingComponent, root, 0
			,(Button) bindings[2]
			,(Button) bindings[5]
			,(ImageView) bindings[3]
			,(RecyclerView) bindings[7]
			,(RecyclerView) bindings[6]
			,(TitleBar) bindings[1]
			,(TextView) bindings[4]
		);
		
		this.rootLayout = (LinearLayout) bindings[0];
		this.rootLayout.setTag(null);
		
		// Stores this binding on the root view, so it can be looked up again from that view.
		setRootTag(root);
		
		 invalidateAll();
	}

	/**
	 * The flag is set before requestRebind() so that hasPendingBindings() already reports dirty when requestRebind() runs.
	 */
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
