/*
 * Holds a left and a right text view as public final fields set once; TwoTextBinding supplies them
 * from slots 2 and 1 of its mapped view array.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractTwoTextBinding extends ViewDataBinding  {

	public final TextView tvLeft;

	public final TextView tvRight;

	// end of fields
	
	public AbstractTwoTextBinding(
		Object bindingComponent,
		View root,
		int localFieldCount
		,TextView tvLeftIn 
		,TextView tvRightIn 
	) {
		super(bindingComponent, root, localFieldCount);
		
		this.tvLeft = tvLeftIn ;
		
		this.tvRight = tvRightIn ;
		
	}
}
