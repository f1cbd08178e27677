/*
 * Holds the views of a menu screen as public final fields that the constructor sets once: a card
 * with an image, title texts, four title-text buttons, five menu rows, a divider and two
 * containers. MenuListBinding creates it, reading each view out of its mapped array by index and
 * passing the views in this constructor's order. No method here reads or changes the views; the
 * class only exposes them.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.veldator.design.base.ui.view.PieceMenuView;
import com.veldator.design.base.ui.view.TitleBar;
import com.veldator.design.base.ui.view.TitleTextButton;
import com.veldator.design.circle.ui.view.FontTextView;

public abstract class AbstractMenuBinding extends ViewDataBinding  {

	public final CardView cardView;

	public final ImageView ivImage;

	public final LinearLayout llContent;

	public final ConstraintLayout clRoot;

	/**
	 * The five rows share one type, so only argument order tells them apart; MenuListBinding fills
	 * One to Five from array slots 17, 14, 18, 16 and 15.
	 */
	public final PieceMenuView menuItemOne;

	public final PieceMenuView menuItemTwo;

	public final PieceMenuView menuItemThree;

	public final PieceMenuView menuItemFour;

	public final PieceMenuView menuItemFive;

	public final TitleBar titleBar;

	/**
	 * The four buttons likewise arrive only by position, from slots 10, 13, 12 and 11 in
	 * MenuListBinding.
	 */
	public final TitleTextButton buttonOne;

	public final TitleTextButton buttonTwo;

	public final TitleTextButton buttonThree;

	public final TitleTextButton buttonFour;

	public final TextView tvTitle;

	public final TextView tvSubtitle;

	/**
	 * Declared as FontTextView rather than TextView, so the view the caller casts for this
	 * argument must be that subclass or the cast fails.
	 */
	public final FontTextView tvText;

	public final View divider;

	// end of fields
	
	public AbstractMenuBinding(
		Object bindingComponent,
		View root,
		int localFieldCount
		,CardView cardViewIn 
		,ImageView ivImageIn 
		,LinearLayout llContentIn 
		,ConstraintLayout clRootIn 
		,PieceMenuView menuItemOneIn 
		,PieceMenuView menuItemTwoIn 
		,PieceMenuView menuItemThreeIn 
		,PieceMenuView menuItemFourIn 
		,PieceMenuView menuItemFiveIn 
		,TitleBar titleBarIn 
		,TitleTextButton buttonOneIn 
		,TitleTextButton buttonTwoIn 
		,TitleTextButton buttonThreeIn 
		,TitleTextButton buttonFourIn 
		,TextView tvTitleIn 
		,TextView tvSubtitleIn 
		,FontTextView tvTextIn 
		,View dividerIn 
	) {
		super(bindingComponent, root, localFieldCount);
		
		this.cardView = cardViewIn ;
		
		this.ivImage = ivImageIn ;
		
		this.llContent = llContentIn ;
		
		this.clRoot = clRootIn ;
		
		this.menuItemOne = menuItemOneIn ;
		
		this.menuItemTwo = menuItemTwoIn ;
		
		this.menuItemThree = menuItemThreeIn ;
		
		this.menuItemFour = menuItemFourIn ;
		
		this.menuItemFive = menuItemFiveIn ;
		
		this.titleBar = titleBarIn ;
		
		this.buttonOne = buttonOneIn ;
		
		this.buttonTwo = buttonTwoIn ;
		
		this.buttonThree = buttonThreeIn ;
		
		this.buttonFour = buttonFourIn ;
		
		this.tvTitle = tvTitleIn ;
		
		this.tvSubtitle = tvSubtitleIn ;
		
		this.tvText = tvTextIn ;
		
		this.divider = dividerIn ;
		
	}
}
