/*
 * Holds the views of a profile screen as public final fields set once by the constructor: two
 * round buttons, images, text views, a list, a refresh layout, a scroll view, dividers and
 * containers. The two accessors at the end only return stored fields under other names, so
 * getRecycler() and rvList give the same view. Nothing here changes a view; a subclass supplies
 * the rebind logic.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.veldator.design.base.ui.view.TitleBar;
import com.veldator.design.circle.ui.view.FontTextView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class AbstractProfileBinding extends ViewDataBinding  {

	public final QMUIRoundButton btnOne;

	public final QMUIRoundButton btnTwo;

	public final View divider;

	public final LinearLayout llContent;

	public final ImageView ivOne;

	public final ImageView ivTwo;

	public final RecyclerView rvList;

	public final SmartRefreshLayout refreshLayout;

	public final NestedScrollView scrollView;

	public final ConstraintLayout clRoot;

	public final TitleBar titleBar;

	public final TextView tvOne;

	public final TextView tvTwo;

	public final TextView tvThree;

	public final FontTextView fontTextView;

	public final TextView tvFour;

	public final TextView tvFive;

	/**
	 * divider and bottomDivider are both plain Views, told apart only by being the third and the
	 * last view arguments.
	 */
	public final View bottomDivider;

	// end of fields
	
	public AbstractProfileBinding(
		Object bindingComponent,
		View root,
		int localFieldCount
		,QMUIRoundButton btnOneIn 
		,QMUIRoundButton btnTwoIn 
		,View dividerIn 
		,LinearLayout llContentIn 
		,ImageView ivOneIn 
		,ImageView ivTwoIn 
		,RecyclerView rvListIn 
		,SmartRefreshLayout refreshLayoutIn 
		,NestedScrollView scrollViewIn 
		,ConstraintLayout clRootIn 
		,TitleBar titleBarIn 
		,TextView tvOneIn 
		,TextView tvTwoIn 
		,TextView tvThreeIn 
		,FontTextView fontTextViewIn 
		,TextView tvFourIn 
		,TextView tvFiveIn 
		,View bottomDividerIn 
	) {
		// The eighteen views after the first three arguments are matched by position only; many
		// share a type, such as the five TextView arguments, so a reordering compiles and silently
		// swaps fields.
		super(bindingComponent, root, localFieldCount);
		
		this.btnOne = btnOneIn ;
		
		this.btnTwo = btnTwoIn ;
		
		this.divider = dividerIn ;
		
		this.llContent = llContentIn ;
		
		this.ivOne = ivOneIn ;
		
		this.ivTwo = ivTwoIn ;
		
		this.rvList = rvListIn ;
		
		this.refreshLayout = refreshLayoutIn ;
		
		this.scrollView = scrollViewIn ;
		
		this.clRoot = clRootIn ;
		
		this.titleBar = titleBarIn ;
		
		this.tvOne = tvOneIn ;
		
		this.tvTwo = tvTwoIn ;
		
		this.tvThree = tvThreeIn ;
		
		this.fontTextView = fontTextViewIn ;
		
		this.tvFour = tvFourIn ;
		
		this.tvFive = tvFiveIn ;
		
		this.bottomDivider = bottomDividerIn ;
		
	}

	// The names the profile screen reads the title bar and the post list under.
	public TitleBar getTopBar() {
		return titleBar;
	}

	public RecyclerView getRecycler() {
		return rvList;
	}
}
