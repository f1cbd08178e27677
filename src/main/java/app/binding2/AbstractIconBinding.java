/*
 * Holds three image views, three text views and a content container as public final fields set
 * once by the constructor; IconBinding supplies them from its mapped view array.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractIconBinding extends ViewDataBinding  {

	public final ImageView ivOne;

	public final ImageView ivTwo;

	public final ImageView ivThree;

	public final LinearLayout llContent;

	public final TextView tvOne;

	public final TextView tvTwo;

	public final TextView tvThree;

	// end of fields
	
	public AbstractIconBinding(
		Object bindingComponent,
		View root,
		int localFieldCount
		,ImageView ivOneIn 
		,ImageView ivTwoIn 
		,ImageView ivThreeIn 
		,LinearLayout llContentIn 
		,TextView tvOneIn 
		,TextView tvTwoIn 
		,TextView tvThreeIn 
	) {
		// The seven views are taken by position, so three ImageViews or three TextViews passed in
		// a different order compile yet land in the wrong fields.
		super(bindingComponent, root, localFieldCount);
		
		this.ivOne = ivOneIn ;
		
		this.ivTwo = ivTwoIn ;
		
		this.ivThree = ivThreeIn ;
		
		this.llContent = llContentIn ;
		
		this.tvOne = tvOneIn ;
		
		this.tvTwo = tvTwoIn ;
		
		this.tvThree = tvThreeIn ;
		
	}
}
