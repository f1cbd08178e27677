/*
 * Binds the edit layout: the static viewIds table tells ViewDataBinding.mapBindings which array
 * slot each view id goes to, the constructor casts those slots into the parent's fields and keeps
 * slot 0 as the root layout, then marks itself dirty. dirtyFlags is the only state, written and
 * read under the instance lock; nothing is bound to the views, so a rebind only clears the flag.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.veldator.design.base.ui.view.TitleBar;

import com.veldator.design.R;
public class EditBinding extends AbstractEditBinding  {

	public static final SparseIntArray viewIds = new SparseIntArray();

	
	public final LinearLayout rootLayout;

	 
	public long dirtyFlags = -1;

	// view id -> index in the bindings array
	static {
		viewIds.put(R.id.titleBar, 1);
		viewIds.put(R.id.editLayoutSecond, 2);
		viewIds.put(R.id.editSecond, 3);
		viewIds.put(R.id.editLabelSecond, 4);
		viewIds.put(R.id.editLayoutFirst, 5);
		viewIds.put(R.id.editFirst, 6);
		viewIds.put(R.id.editLabelFirst, 7);
	}

	
	public EditBinding(
		DataBindingComponent bindingComponent,
		View rootView
	) {
		// The array size 8 is the highest slot, 7, plus one; a new id needs a new slot and a
		// larger size.
		this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 8, null, viewIds));
	}
	public EditBinding(
		DataBindingComponent bindingComponent,
		View root,
		Object[] bindings
	) {
		super(bindingComponent, root, 0
			,(EditText) bindings[6]
			,(EditText) bindings[3]
			,(LinearLayout) bindings[5]
			,(LinearLayout) bindings[2]
			,(TitleBar) bindings[1]
			,(TextView) bindings[7]
			,(TextView) bindings[4]
		);
		
		this.rootLayout = (LinearLayout) bindings[0];
		this.rootLayout.setTag(null);
		
		setRootTag(root);
		
		 invalidateAll();
	}

	/**
	 * Sets the flag to 1 under the lock, then calls requestRebind().
	 */
	public void invalidateAll() {
		synchronized(this) {
            dirtyFlags = 1;
        }
        requestRebind();
	}

	@Override
	public void executeBindings() {
		// Nothing is written to the views here; clearing the flag is the whole rebind, after which
		// hasPendingBindings() returns false.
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
