/*
 * Gives typed, final access to the seventeen views of a post detail layout: a button, a picture
 * grid, image and text views, two side layouts, a font-styled text view and a divider. Whoever
 * constructs it supplies every view. The constructor first hands the component, root and
 * observed-field count to the data binding base class, then stores each argument in the field of
 * the same name. Nothing here checks the arguments, so a null view is stored as null.
 */
package app.binding2;

import android.view.View;

public abstract class PostDetailBinding extends androidx.databinding.ViewDataBinding {
  // views
  public final com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton actionButton;
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
  public final com.veldator.design.circle.ui.view.GridPictureView pictureGrid;
  public final android.widget.ImageView imageView1;
  public final android.widget.ImageView imageView2;
  public final android.widget.ImageView imageView3;
  public final android.widget.LinearLayout leftLayout;
  public final android.widget.LinearLayout rightLayout;
  public final android.widget.TextView textView1;
  public final android.widget.TextView textView2;
  public final android.widget.TextView textView3;
  public final android.widget.TextView textView4;
  public final android.widget.TextView textView5;
  public final com.veldator.design.circle.ui.view.FontTextView fontTextView;
  public final android.widget.TextView textView6;
  public final android.widget.TextView textView7;
  public final android.view.View divider;

  /**
   * Parameter order matches field declaration order. A caller passing views positionally must keep
   * this order: the seven text views and three image views share types, so a swap would compile
   * and bind the wrong view.
   */
  public PostDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
      , com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton actionButton
      , androidx.constraintlayout.widget.ConstraintLayout rootLayout
      , com.veldator.design.circle.ui.view.GridPictureView pictureGrid
      , android.widget.ImageView imageView1
      , android.widget.ImageView imageView2
      , android.widget.ImageView imageView3
      , android.widget.LinearLayout leftLayout
      , android.widget.LinearLayout rightLayout
      , android.widget.TextView textView1
      , android.widget.TextView textView2
      , android.widget.TextView textView3
      , android.widget.TextView textView4
      , android.widget.TextView textView5
      , com.veldator.design.circle.ui.view.FontTextView fontTextView
      , android.widget.TextView textView6
      , android.widget.TextView textView7
      , android.view.View divider
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.rootLayout = rootLayout;
    this.pictureGrid = pictureGrid;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.fontTextView = fontTextView;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.divider = divider;
  }
}
