/*
 * Declares the typed view references for a settings layout and fills them once in the constructor.
 * The layout has two buttons, three text labels and one input field. It also has four LinearLayout
 * sections, four RadioGroups with nine RadioButtons, a RecyclerView and a TitleBar. All fields are
 * final, so a binding keeps the same views for its whole life.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.veldator.design.base.ui.view.TitleBar;

public abstract class DoorSettingBinding extends ViewDataBinding {
  public final Button glassColorButton;

  public final Button glassTypeButton;

  public final EditText djInput;

  public final LinearLayout barStyleLayout;

  public final LinearLayout doorSettingLayout;

  public final LinearLayout sashTypeLayout;

  public final LinearLayout windowSettingLayout;

  public final RadioButton bar1Radio;

  public final RadioButton bar2Radio;

  public final RadioButton bar3Radio;

  public final RadioButton directionOppositeRadio;

  public final RadioButton directionSameRadio;

  public final RadioButton fdgNoRadio;

  public final RadioButton fdgYesRadio;

  public final RadioButton swNoRadio;

  public final RadioButton swYesRadio;

  public final RecyclerView recycler;

  public final RadioGroup barGroup;

  public final RadioGroup directionGroup;

  public final RadioGroup fdgGroup;

  public final RadioGroup swGroup;

  public final TitleBar topBar;

  public final TextView glassColorText;

  public final TextView glassTypeText;

  public final TextView mkTypeText;

  /**
   * Parameters are grouped by view type and alphabetical within each group, matching the field
   * order. Callers must keep that order exactly. Swapping two views of the same type, such as
   * swNoRadio and swYesRadio, still compiles but stores each view in the other's field.
   */
  public DoorSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button glassColorButton, Button glassTypeButton, EditText djInput,
      LinearLayout barStyleLayout, LinearLayout doorSettingLayout, LinearLayout sashTypeLayout,
      LinearLayout windowSettingLayout, RadioButton bar1Radio, RadioButton bar2Radio,
      RadioButton bar3Radio, RadioButton directionOppositeRadio, RadioButton directionSameRadio,
      RadioButton fdgNoRadio, RadioButton fdgYesRadio, RadioButton swNoRadio,
      RadioButton swYesRadio, RecyclerView recycler, RadioGroup barGroup,
      RadioGroup directionGroup, RadioGroup fdgGroup, RadioGroup swGroup, TitleBar topBar,
      TextView glassColorText, TextView glassTypeText, TextView mkTypeText) {
    // The root and local field count go to ViewDataBinding first. After that, each final field is
    // assigned exactly once and can't be replaced later.
    super(_bindingComponent, _root, _localFieldCount);
    this.glassColorButton = glassColorButton;
    this.glassTypeButton = glassTypeButton;
    this.djInput = djInput;
    this.barStyleLayout = barStyleLayout;
    this.doorSettingLayout = doorSettingLayout;
    this.sashTypeLayout = sashTypeLayout;
    this.windowSettingLayout = windowSettingLayout;
    this.bar1Radio = bar1Radio;
    this.bar2Radio = bar2Radio;
    this.bar3Radio = bar3Radio;
    this.directionOppositeRadio = directionOppositeRadio;
    this.directionSameRadio = directionSameRadio;
    this.fdgNoRadio = fdgNoRadio;
    this.fdgYesRadio = fdgYesRadio;
    this.swNoRadio = swNoRadio;
    this.swYesRadio = swYesRadio;
    this.recycler = recycler;
    this.barGroup = barGroup;
    this.directionGroup = directionGroup;
    this.fdgGroup = fdgGroup;
    this.swGroup = swGroup;
    this.topBar = topBar;
    this.glassColorText = glassColorText;
    this.glassTypeText = glassTypeText;
    this.mkTypeText = mkTypeText;
  }
}
