/*
 * Holds final references to the views of a frame settings screen: a width input, two container
 * layouts, a RadioGroup with four radio buttons, a RecyclerView, a title bar and two text views.
 * The constructor passes the binding component, root and observed-field count to ViewDataBinding,
 * then stores each view in its field.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.veldator.design.base.ui.view.TitleBar;
import com.veldator.design.ui.view.RadioGroup;

public abstract class FrameSettingBinding extends ViewDataBinding {
  public final EditText etFrameWidth;

  public final LinearLayout llHoleType;

  public final LinearLayout llPolygon;

  /**
   * This RadioGroup comes from the app's ui.view package, not android.widget. rb1 to rb4 are also
   * stored as separate fields.
   */
  public final RadioGroup radioGroup;

  public final RadioButton rb1;

  public final RadioButton rb2;

  public final RadioButton rb3;

  public final RadioButton rb4;

  public final RecyclerView recycler;

  public final TitleBar topBar;

  public final TextView tvFactory;

  public final TextView tvSeries;

  /**
   * Parameters follow field-name order, so a subclass must pass each view in the slot that belongs
   * to its field.
   */
  public FrameSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etFrameWidth, LinearLayout llHoleType, LinearLayout llPolygon, RadioGroup radioGroup,
      RadioButton rb1, RadioButton rb2, RadioButton rb3, RadioButton rb4, RecyclerView recycler,
      TitleBar topBar, TextView tvFactory, TextView tvSeries) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etFrameWidth = etFrameWidth;
    this.llHoleType = llHoleType;
    this.llPolygon = llPolygon;
    this.radioGroup = radioGroup;
    this.rb1 = rb1;
    this.rb2 = rb2;
    this.rb3 = rb3;
    this.rb4 = rb4;
    this.recycler = recycler;
    this.topBar = topBar;
    this.tvFactory = tvFactory;
    this.tvSeries = tvSeries;
  }
}
