/*
 * Holds a RecyclerView and a SmartRefreshLayout as public final fields set once; RefreshBinding
 * fills them from slots 2 and 1 of its mapped view array.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class AbstractRefreshBinding extends ViewDataBinding  {

	public final RecyclerView recyclerView;

	public final SmartRefreshLayout refreshLayout;

	// end of fields
	
	public AbstractRefreshBinding(
		Object bindingComponent,
		View root,
		int localFieldCount
		,RecyclerView recyclerViewIn 
		,SmartRefreshLayout refreshLayoutIn 
	) {
		super(bindingComponent, root, localFieldCount);
		
		this.recyclerView = recyclerViewIn ;
		
		this.refreshLayout = refreshLayoutIn ;
		
	}

	/** The name the post list reads the list under. */
	public RecyclerView getRecycler() {
		// Returns the stored final field itself, so this and recyclerView are always the same
		// view.
		return recyclerView;
	}
}
