/*
 * Holds final references to every control of the main screen: tool IconButtons, round action
 * buttons, round-layout panels, the CanvasView, and the DrawerLayout with its containers. The
 * single constructor hands the component, root and observed-field count to ViewDataBinding. It
 * then copies its 29 view arguments into the same-named fields, in the order they are declared. A
 * subclass supplies the views already cast.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.veldator.design.base.ui.view.IconButton;
import com.veldator.design.ui.canvas.CanvasView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

public abstract class MainBindingBase extends ViewDataBinding {
  @NonNull
  public final IconButton borderButton;

  @NonNull
  public final QMUIRoundButton cleanButton;

  @NonNull
  public final QMUIRoundButton deleteButton;

  @NonNull
  public final IconButton doorButton;

  @NonNull
  public final IconButton doorOptButton;

  @NonNull
  public final IconButton equalPillarHButton;

  @NonNull
  public final IconButton equalPillarVButton;

  /**
   * The only plain android Button among the controls. The subclass reads it from slot 20
   * (btnExit).
   */
  @NonNull
  public final Button exitButton;

  @NonNull
  public final IconButton holeButton;

  @NonNull
  public final IconButton pillarHButton;

  @NonNull
  public final IconButton pillarVButton;

  @NonNull
  public final IconButton plankButton;

  @NonNull
  public final QMUIRoundButton restoreButton;

  @NonNull
  public final QMUIRoundButton revertButton;

  @NonNull
  public final QMUIRoundButton saveToPicButton;

  @NonNull
  public final QMUIRoundButton saveToPicAndMouldButton;

  /**
   * Comes from the view with id btnSelectMould and is held as a rounded layout rather than a
   * button type.
   */
  @NonNull
  public final QMUIRoundLinearLayout selectMouldLayout;

  /**
   * From id btnSettings. settings2Layout below comes from btnSettings2.
   */
  @NonNull
  public final QMUIRoundLinearLayout settingsLayout;

  @NonNull
  public final QMUIRoundLinearLayout settings2Layout;

  @NonNull
  public final IconButton tubeButton;

  @NonNull
  public final IconButton wallButton;

  @NonNull
  public final IconButton windowButton;

  @NonNull
  public final IconButton windowOptButton;

  /**
   * From id canvasView, slot 1.
   */
  @NonNull
  public final CanvasView canvasView;

  /**
   * The binding's root view. The subclass takes it from slot 0 and clears its tag.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final LinearLayout drawerContainer;

  /**
   * Taken from the view with id linearLayout7, not from an id named after this field.
   */
  @NonNull
  public final LinearLayout toolbarLayout;

  /**
   * Taken from the view with id linearLayout8.
   */
  @NonNull
  public final LinearLayout bottomLayout;

  /**
   * From id tvSettingsSeries.
   */
  @NonNull
  public final TextView settingsSeriesText;

  /**
   * Parameters are listed in field order. A caller that mixes up two views of the same type, such
   * as two IconButtons, still compiles but binds them to the wrong fields.
   */
  public MainBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      IconButton borderButton, QMUIRoundButton cleanButton, QMUIRoundButton deleteButton,
      IconButton doorButton, IconButton doorOptButton, IconButton equalPillarHButton,
      IconButton equalPillarVButton, Button exitButton, IconButton holeButton,
      IconButton pillarHButton, IconButton pillarVButton, IconButton plankButton,
      QMUIRoundButton restoreButton, QMUIRoundButton revertButton,
      QMUIRoundButton saveToPicButton, QMUIRoundButton saveToPicAndMouldButton,
      QMUIRoundLinearLayout selectMouldLayout, QMUIRoundLinearLayout settingsLayout,
      QMUIRoundLinearLayout settings2Layout, IconButton tubeButton, IconButton wallButton,
      IconButton windowButton, IconButton windowOptButton, CanvasView canvasView,
      DrawerLayout drawerLayout, LinearLayout drawerContainer, LinearLayout toolbarLayout,
      LinearLayout bottomLayout, TextView settingsSeriesText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.borderButton = borderButton;
    this.cleanButton = cleanButton;
    this.deleteButton = deleteButton;
    this.doorButton = doorButton;
    this.doorOptButton = doorOptButton;
    this.equalPillarHButton = equalPillarHButton;
    this.equalPillarVButton = equalPillarVButton;
    this.exitButton = exitButton;
    this.holeButton = holeButton;
    this.pillarHButton = pillarHButton;
    this.pillarVButton = pillarVButton;
    this.plankButton = plankButton;
    this.restoreButton = restoreButton;
    this.revertButton = revertButton;
    this.saveToPicButton = saveToPicButton;
    this.saveToPicAndMouldButton = saveToPicAndMouldButton;
    this.selectMouldLayout = selectMouldLayout;
    this.settingsLayout = settingsLayout;
    this.settings2Layout = settings2Layout;
    this.tubeButton = tubeButton;
    this.wallButton = wallButton;
    this.windowButton = windowButton;
    this.windowOptButton = windowOptButton;
    this.canvasView = canvasView;
    this.drawerLayout = drawerLayout;
    this.drawerContainer = drawerContainer;
    this.toolbarLayout = toolbarLayout;
    this.bottomLayout = bottomLayout;
    this.settingsSeriesText = settingsSeriesText;
  }
}
