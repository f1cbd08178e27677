/*
 * Holds a title bar, a title text, an icon, a left and a right button and two RecyclerViews as
 * public final fields set once by the constructor, which ListBinding fills from its mapped view
 * array.
 */
package app.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.veldator.design.base.ui.view.TitleBar;

public abstract class AbstractListBinding extends ViewDataBinding  {

	public final Button btnLeft;

	public final Button btnRight;

	public final ImageView ivIcon;

	public final RecyclerView rvFirst;

	public final RecyclerView rvSecond;

	public final TitleBar titleBar;

	public final TextView tvTitle;

	// end of fields
	
	public AbstractListBinding(
		Object bindingComponent,
		View root,
		int localFieldCount
		,Button btnLeftIn 
		,Button btnRightIn 
		,ImageView ivIconIn 
		,RecyclerView rvFirstIn 
		,RecyclerView rvSecondIn 
		,TitleBar titleBarIn 
		,TextView tvTitleIn 
	) {
		// The two Button and two RecyclerView arguments share types, so only their order decides
		// which view becomes btnLeft or rvFirst.
		super(bindingComponent, root, localFieldCount);
		
		this.btnLeft = btnLeftIn ;
		
		this.btnRight = btnRightIn ;
		
		this.ivIcon = ivIconIn ;
		
		this.rvFirst = rvFirstIn ;
		
		this.rvSecond = rvSecondIn ;
		
		this.titleBar = titleBarIn ;
		
		this.tvTitle = tvTitleIn ;
		
	}
}
