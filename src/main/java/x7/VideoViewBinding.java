/*
 * Holds the JzvdStd player of the video screen as a public final field, stored after
 * ViewDataBinding's own setup.
 */
package x7;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import cn.jzvd.JzvdStd;

/**
 * Views of the video player screen.
 */
public abstract class VideoViewBinding extends ViewDataBinding {
  public final JzvdStd videoPlayer;

  public VideoViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      JzvdStd videoPlayer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.videoPlayer = videoPlayer;
  }
}
