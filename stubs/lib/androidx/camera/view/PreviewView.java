/*
 * Stand-in for CameraX (androidx.camera, not served by Maven Central): the view a Preview draws
 * into, here a SurfaceView filling this layout.
 */
package androidx.camera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import androidx.camera.core.Preview;

import java.util.ArrayList;
import java.util.List;

public class PreviewView extends FrameLayout {
    private final SurfaceView surfaceView;
    private boolean surfaceReady = false;
    private final List<Preview.SurfaceHolderCallback> waiting = new ArrayList<>();

    public PreviewView(Context context) {
        this(context, null);
    }

    public PreviewView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PreviewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        surfaceView = new SurfaceView(context);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                surfaceReady = true;
                for (Preview.SurfaceHolderCallback callback : waiting) {
                    callback.onSurfaceReady(holder);
                }
                waiting.clear();
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                surfaceReady = false;
            }
        });
    }

    /**
     * Hands callers the SurfaceView's holder once the surface has been created. CameraX's
     * PreviewView answers SurfaceRequests and may render through a TextureView instead.
     */
    public Preview.SurfaceProvider getSurfaceProvider() {
        return callback -> {
            if (surfaceReady) {
                callback.onSurfaceReady(surfaceView.getHolder());
            } else {
                waiting.add(callback);
            }
        };
    }
}
