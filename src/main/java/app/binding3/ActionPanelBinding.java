/*
 * Abstract ViewDataBinding base that holds eleven final, typed references to the views of one
 * layout: four buttons (one a QMUIRoundButton), a CheckBox, a root ConstraintLayout, an ImageView,
 * a LinearLayout, two EditTexts and a TextView. A subclass finds the views and passes them to the
 * constructor, and callers then use the fields directly instead of looking views up by id.
 */
package app.binding3;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public abstract class ActionPanelBinding extends ViewDataBinding {
  @NonNull
  public final Button confirmButton;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final QMUIRoundButton actionButton;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final CheckBox agreeCheckBox;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final EditText inputEdit;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final EditText hintEdit;

  /**
   * Passes the component, root and observable field count on to ViewDataBinding first, then stores
   * each view in its final field, so the references are fixed once construction ends.
   */
  public ActionPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button confirmButton, Button cancelButton, QMUIRoundButton actionButton, Button submitButton,
      CheckBox agreeCheckBox, ConstraintLayout rootLayout, ImageView iconImage,
      LinearLayout contentLayout, EditText inputEdit, TextView titleText, EditText hintEdit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.cancelButton = cancelButton;
    this.actionButton = actionButton;
    this.submitButton = submitButton;
    this.agreeCheckBox = agreeCheckBox;
    this.rootLayout = rootLayout;
    this.iconImage = iconImage;
    this.contentLayout = contentLayout;
    this.inputEdit = inputEdit;
    this.titleText = titleText;
    this.hintEdit = hintEdit;
  }
}
