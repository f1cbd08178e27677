/*
 * Holds the video capture screen's six views as public final fields: the camera preview and record
 * button for recording, and the playback FrameLayout with its JzvdStd player and confirm and
 * cancel buttons for the recorded clip. A subclass finds the views and passes them in. The
 * constructor lets ViewDataBinding set up first and then only stores them, so the fields are fixed
 * for the binding's life.
 */
package x7;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.camera.view.PreviewView;
import androidx.databinding.ViewDataBinding;

import cn.jzvd.JzvdStd;
import com.veldator.design.base.ui.view.RecordButton;

/**
 * Views of the video capture screen: camera preview and record button, and the playback layer
 * that shows the recorded clip with confirm and cancel.
 */
public abstract class VideoCaptureBinding extends ViewDataBinding {
  public final PreviewView cameraPreview;

  public final ImageView cancelButton;

  public final ImageView confirmButton;

  public final FrameLayout playbackLayout;

  public final RecordButton recordButton;

  public final JzvdStd videoPlayer;

  public VideoCaptureBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PreviewView cameraPreview,
      ImageView cancelButton,
      ImageView confirmButton,
      FrameLayout playbackLayout,
      RecordButton recordButton,
      JzvdStd videoPlayer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cameraPreview = cameraPreview;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.playbackLayout = playbackLayout;
    this.recordButton = recordButton;
    this.videoPlayer = videoPlayer;
  }
}
