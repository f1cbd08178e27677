/*
 * Holds the report screen's views as final fields, set once by the constructor. Its parameters are
 * not in field order: proofLayout comes after titleBar, and submitButton comes last. Because
 * imageList and reasonList are both RecyclerViews, passing them swapped still compiles, so
 * subclasses must match the order exactly.
 */
package app.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.veldator.design.base.ui.view.TitleBar;

/**
 * Views of the report (举报) screen: reasons, description and picked images.
 */
public abstract class ExposeBinding extends ViewDataBinding {
  public final EditText contentInput;

  public final RecyclerView imageList;

  public final LinearLayout proofLayout;

  public final RecyclerView reasonList;

  public final TitleBar titleBar;

  public final Button submitButton;

  public ExposeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText contentInput,
      RecyclerView imageList,
      RecyclerView reasonList,
      TitleBar titleBar,
      LinearLayout proofLayout,
      Button submitButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentInput = contentInput;
    this.imageList = imageList;
    this.reasonList = reasonList;
    this.titleBar = titleBar;
    this.proofLayout = proofLayout;
    this.submitButton = submitButton;
  }
}
