/*
 * Holds two buttons, an image view and a JzvdStd video player from one inflated layout as public
 * final fields. The constructor stores them after forwarding the component, root and field count
 * to ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import cn.jzvd.JzvdStd;

public abstract class AbstractVideoPlayerBinding extends ViewDataBinding {
  public final Button buttonFirst;

  public final Button buttonSecond;

  public final ImageView imageView;

  public final JzvdStd videoPlayer;

  public AbstractVideoPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonFirst, Button buttonSecond, ImageView imageView, JzvdStd videoPlayer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonFirst = buttonFirst;
    this.buttonSecond = buttonSecond;
    this.imageView = imageView;
    this.videoPlayer = videoPlayer;
  }
}
