/*
 * Binds a layout holding a SmartRefreshLayout and a RecyclerView: viewIds maps their two ids to
 * slots 1 and 2, mapBindings fills a 3-slot array, and the constructor passes both views to the
 * parent, keeping the root LinearLayout from slot 0.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.veldator.design.R;
public class RefreshBinding extends AbstractRefreshBinding  {

	public static final SparseIntArray viewIds = new SparseIntArray();

	
	public final LinearLayout rootLayout;

	 
	public long dirtyFlags = -1;

	// view id -> index in the bindings array
	static {
		viewIds.put(R.id.refreshLayout, 1);
		viewIds.put(R.id.recyclerView, 2);
	}

	
	public RefreshBinding(
		DataBindingComponent bindingComponent,
		View rootView
	) {
		this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 3, null, viewIds));
	}
	public RefreshBinding(
		DataBindingComponent bindingComponent,
		View root,
		Object[] bindings
	) {
		// The parent takes the RecyclerView first, so slot 2 precedes slot 1 here.
		super(bindingComponent, root, 0
			,(RecyclerView) bindings[2]
			,(SmartRefreshLayout) bindings[1]
		);
		
		this.rootLayout = (LinearLayout) bindings[0];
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
            // Any non-zero value, including the initial -1, counts as pending.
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
