/*
 * Runs a camera screen that captures a card image and hands it to an OCR upload. onViewCreated
 * builds the UI and a YouTuSdkHolder whose callbacks drive the mask view. Once camera permission
 * is held, askForPermission calls initCameraHolder and openCamera, and the camera events chain
 * from camera open to preview start to a single framework initialization. Each preview frame
 * passes through onFrame into the detection framework; a usable frame, a manual shot or an album
 * pick ends in compressAndSendYuv or onImageCaptured, which both upload a base64 image. State is
 * shared through the SdkCommonCache and FrameCache singletons, and the volatile flags gate frame
 * work across the camera and UI threads.
 */
package com.tencent.ocr.sdk.fragment;

import android.Manifest;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.ImageFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.tencent.could.aicamare.CameraHolder;
import com.tencent.could.aicamare.callback.CameraEventListener;
import com.tencent.could.aicamare.callback.CameraLoggerCallBack;
import com.tencent.could.aicamare.entity.CameraConfig;
import com.tencent.could.component.common.ai.clipphoto.ClipPhotoEventListener;
import com.tencent.could.component.common.ai.clipphoto.ClipPhotoHolder;
import com.tencent.could.component.common.ai.log.AiLog;
import com.tencent.could.component.common.ai.utils.GZipUtils;
import com.tencent.could.component.common.ai.utils.ImageCompressUtils;
import com.tencent.could.component.common.ai.utils.ThreadPoolUtil;
import com.tencent.ocr.sdk.activity.PermissionsHandler;
import com.tencent.ocr.sdk.base.R;
import com.tencent.ocr.sdk.clip.ClipCallback;
import com.tencent.ocr.sdk.clip.ClipCardNameUtils;
import com.tencent.ocr.sdk.clip.ClipImageActivity;
import com.tencent.ocr.sdk.clip.ClipManager;
import com.tencent.ocr.sdk.common.BestImageCallback;
import com.tencent.ocr.sdk.common.CustomConfigUi;
import com.tencent.ocr.sdk.common.CustomLayoutCallback;
import com.tencent.ocr.sdk.common.OcrSDKConfig;
import com.tencent.ocr.sdk.common.OcrSDKKit$ResultListener;
import com.tencent.ocr.sdk.common.OcrSdkGlobal;
import com.tencent.ocr.sdk.common.OcrStartupConfig;
import com.tencent.ocr.sdk.common.OcrType;
import com.tencent.ocr.sdk.common.ProcessMode;
import com.tencent.ocr.sdk.common.SdkCommonCache;
import com.tencent.ocr.sdk.common.SdkListener;
import com.tencent.ocr.sdk.component.CameraMaskView;
import com.tencent.ocr.sdk.component.OcrDetectTipsView;
import com.tencent.ocr.sdk.holder.SurfaceListener;
import com.tencent.ocr.sdk.holder.YouTuEventCallback;
import com.tencent.ocr.sdk.holder.YouTuOneShotState;
import com.tencent.ocr.sdk.holder.YouTuSdkHolder;
import com.tencent.ocr.sdk.net.ImageUploadTask;
import com.tencent.ocr.sdk.utils.FrameCache;
import com.tencent.ocr.sdk.utils.LoadingInfo;
import com.tencent.ocr.sdk.utils.SdkLog;
import com.tencent.youtu.sdkkitframework.pub.framework.YtFSMBaseState;
import com.tencent.youtu.sdkkitframework.pub.framework.b_2;
import com.tencent.youtu.sdkkitframework.pub.framework.d_2;
import com.tencent.youtu.sdkkitframework.pub.framework.f_2;

import java.io.IOException;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Abstract capture fragment whose subclasses provide the camera config, the frame transform and
 * the UI. onUiPrepared must assign takePictureButton, flashButton, albumButton and maskView before
 * bindButtons runs, because bindButtons calls them without null checks. Most work runs on the UI
 * thread through runOnUiThread, while onFrame runs on whatever thread CameraHolder delivers frames
 * on.
 */
public abstract class BaseFragment extends Fragment {
    /**
     * The permission set that askForPermission checks one by one and, if any is missing, requests
     * as a whole.
     */
    public static final String[] CAMERA_PERMISSIONS = {
            Manifest.permission.CAMERA
    };
    private static final String TAG = "BaseFragment";
    /**
     * Set when auto detection times out. While it is true, onFrame drops frames, detection images
     * are not sent, eventCheckPass leaves the mask state alone and updateUiTips stops changing the
     * tip. It is cleared by eventTimeoutBegin, by a restart in onResume, by a one-shot capture and
     * by choosing manual mode.
     */
    public volatile boolean timedOut = false;
    /**
     * Set after the first image has been compressed and uploaded. From then on openCamera refuses
     * to open the camera again.
     */
    public volatile boolean imageCompressed = false;
    /**
     * True while an album image is being compressed or clipped. onFrame ignores frames and
     * onResume skips the detection restart, so returning from the clip activity does not start
     * auto capture again.
     */
    public volatile boolean clipWaiting = false;
    /**
     * Guards initYtSdkKitFramework so it runs only once. onPause and onResume pause or restart the
     * detection states only after this is set.
     */
    public boolean youTuInitialized = false;
    public LinearLayout containerLayout;
    public ImageView backButton;
    public TextureView textureView;
    public CameraMaskView maskView;
    public ImageButton flashButton;
    public ImageButton albumButton;
    public int titleColor;
    /**
     * Capture mode read from sdkConfig, with 2 as the default. Here 0 shows the shutter button and
     * starts in manual mode. With 1, a timeout or failed result closes the screen with an error.
     * With 2, a timeout offers changeModeDialog.
     */
    public int modeType;
    public OcrDetectTipsView tipsView;
    public YouTuSdkHolder youTuSdkHolder;
    public ClipPhotoHolder clipPhotoHolder;
    public ImageButton takePictureButton;
    public LayoutInflater layoutInflater;
    public Dialog changeModeDialog;
    public Dialog loadingDialog;
    /**
     * Flash button drawables, swapped by changeFlashMode. A custom config replaces them only when
     * both the on and the off resources are set.
     */
    public int lightOnResId;
    public int lightOffResId;
    public int successTextColor;
    public String imageBase64;
    /**
     * startPreview starts camera preview only when this texture is non-null.
     */
    public SurfaceTexture surfaceTexture;
    /**
     * Flipped after each successful flash parameter change. onFlashClicked reads it to decide
     * which way to switch.
     */
    public boolean flashOn = false;
    public CameraHolder cameraHolder;
    public SurfaceListener eventCallback;
    /**
     * The first onResume does not open the camera, because askForPermission opens it after the
     * permission check. Later resumes reopen the camera that onPause closed.
     */
    public boolean firstResume = true;
    /**
     * When true, onFrame ignores frames and the shutter button is the only way to capture. onPause
     * and onResume then leave the detection framework alone.
     */
    public volatile boolean manualMode = false;

    /**
     * Called in onViewCreated before bindButtons and before the custom UI is applied, so the views
     * it assigns exist by then.
     */
    public abstract void onUiPrepared();

    public abstract CameraConfig createCameraConfig();

    public abstract Context getCameraContext();

    public abstract void onPreviewPrepared();

    /**
     * Transforms a raw preview frame. onOneShotPreview wraps the result as NV21 sized to
     * maskView.getPreViewRect(), so the output must match those dimensions.
     */
    public abstract byte[] processPreviewFrame(byte[] data, Camera.Size size);

    public abstract void setStatusBarColor(int color);

    public abstract void setLandscape(boolean needLandscape);

    /**
     * Set when a focus request is sent and cleared 1000 ms after focus succeeds, or at once on
     * error codes 4 to 6. onFrame skips frames while it is true, so detection does not see frames
     * taken during focusing.
     */
    public volatile boolean focusing = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The listener is created here but attached to textureView only in onStart, once the view
        // exists.
        eventCallback = new SurfaceListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layoutInflater = inflater;
        // attachToRoot is false because the framework attaches the returned view to the container
        // itself.
        View layout = inflater.inflate(R.layout.txy_base_fragment_layout, container, false);
        // Subclass layouts are inflated into this container by addLayout.
        containerLayout = (LinearLayout) layout.findViewById(R.id.txy_avd_contain);

        return layout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Default mode when sdkConfig is absent. initYtSdkKitFramework later re-reads the mode
        // from the config.
        modeType = 2;
        SdkCommonCache commonCache = SdkCommonCache.Holder.INSTANCE;
        final OcrSDKConfig sdkConfig = commonCache.sdkConfig;
        if (sdkConfig != null) {
            modeType = sdkConfig.getModeType();
        }
        onUiPrepared();
        if (youTuSdkHolder == null) {
            youTuSdkHolder = new YouTuSdkHolder();
        }
        // Replaced on every onViewCreated, so the holder always reports to the current fragment.
        // onDestroy sets it to null so late events are dropped.
        youTuSdkHolder.eventCallback = new YouTuEventCallback() {
            @Override
            public void sendTouTuErrorMsg(int errorCode, String errorInfo) {
                // finishActivity only posts the finish, so reportError still runs here. It
                // notifies the listener and resets the shared cache.
                finishActivity();
                String error = getString(R.string.txt_inner_sdk_ocr);
                reportError("OcrSdk.InnerOcrError", error);
            }

            @Override
            public void eventCardNotFound() {
                maskView.setMaskState(0);
            }

            @Override
            public void eventCheckNoPass() {
                maskView.setMaskState(2);
            }

            @Override
            public void eventCheckPass() {
                // After a timeout the mask stays in its current state instead of showing a pass.
                if (!timedOut) {
                    maskView.setMaskState(1);
                }
            }

            @Override
            public void eventTimeoutBegin() {
                // Outside modeType 0, a new timeout window leaves manual mode so auto detection
                // applies again. timedOut is cleared in every mode.
                if (modeType != 0) {
                    manualMode = false;
                }
                timedOut = false;
            }

            @Override
            public void needAskForFocus() {
                // Allows only one focus request at a time. focusing stays set until the camera
                // reports success or an error.
                if (cameraHolder != null && !focusing) {
                    Log.d(TAG, "action doFocus");
                    focusing = true;
                    cameraHolder.doFocus(true);
                } else {
                    Log.d(TAG, "cameraHolder is null or is Focusing!");
                }
            }

            @Override
            public void updateUiTips(String tips) {
                // The tip arrives as a string resource name. It is resolved with getIdentifier
                // against the activity package, or the SDK context package when there is no
                // activity. With no package at all the tip is dropped.
                final Context context = getActivity();
                String packageName = "";
                if (context != null) {
                    packageName = context.getPackageName();
                } else {
                    Context sdkContext = getSdkContext();
                    if (sdkContext != null) {
                        packageName = sdkContext.getPackageName();
                    }
                }
                if (TextUtils.isEmpty(packageName)) {
                    return;
                }
                int id = getResources().getIdentifier(tips, "string", packageName);
                String msg = "";
                // Only in ID card mode for front or back types is the generic orientation error
                // swapped for a side-specific message. See getCardOrientationMessage.
                id = getCardOrientationMessage(BaseFragment.this, id);
                SdkCommonCache commonCache = SdkCommonCache.Holder.INSTANCE;
                // Once timed out, tips are frozen so the timeout state stays visible.
                if (timedOut) {
                    return;
                } else {
                    Context uiContext = commonCache.getUiContext();
                    if (uiContext != null) {
                        msg = uiContext.getString(id);
                    } else {
                        msg = getResources().getString(id);
                    }
                }
                // The no-card tip is completed with the card name. Example: the ocr_no_card text
                // plus the name that ClipCardNameUtils gives for the current type. An empty name
                // gets a fixed fallback, and no UI context gives "Card". A custom no-card tip
                // replaces all of this.
                if (id == R.string.ocr_no_card) {
                    CustomConfigUi customConfig = commonCache.customUi;
                    if (customConfig != null && !TextUtils.isEmpty(customConfig.getNoCardTips())) {
                        msg = customConfig.getNoCardTips();
                    } else {
                        OcrType type = commonCache.getOcrType();
                        Context currentContext = commonCache.getUiContext();
                        String cardName = "Card";
                        if (currentContext != null) {
                            cardName = ClipCardNameUtils.getCardName(currentContext, type);
                            if (TextUtils.isEmpty(cardName)) {
                                cardName = "证件";
                            }
                        }
                        msg = msg + cardName;
                    }

                }
                maskView.setMaskTips(msg);
            }

            @Override
            public void onEventAutoDetectTimeout() {
                timedOut = true;
                // On timeout, modeType 2 offers the change-mode dialog when an activity exists.
                // modeType 1 closes the screen and reports an auto-mode timeout. Other modes only
                // set timedOut.
                if (modeType == 2 && getActivity() != null) {
                    if (changeModeDialog != null) {
                        showDialog(changeModeDialog);
                    }
                }
                if (modeType == 1) {
                    if (SdkLog.Holder.INSTANCE.debug) {
                        AiLog.error(TAG, "Auto State error, time out!");
                    }
                    finishActivity();
                    String error = getString(R.string.txy_auto_mode_time_out_error);
                    reportError("OcrSdk.AutoModeTimeOut", error);
                }
            }

            @Override
            public void isRstFail() {
                // A failed result is treated the same as a timeout, but only in modeType 1.
                if (modeType == 1) {
                    if (SdkLog.Holder.INSTANCE.debug) {
                        AiLog.error(TAG, "Auto State error, time out!");
                    }
                    finishActivity();
                    String error = getString(R.string.txy_auto_mode_time_out_error);
                    reportError("OcrSdk.AutoModeTimeOut", error);
                }
            }

            @Override
            public void logMessage(String tag, String message) {
                if (SdkLog.Holder.INSTANCE.debug) {
                    AiLog.error(tag, "logMessage：" + message);
                }
            }


            @Override
            public void sendYouTuFrameYuvImage(final YuvImage image) {
                // After a timeout, detection images are dropped so they do not race a manual
                // capture or the dialog.
                if (timedOut) {
                    if (SdkLog.Holder.INSTANCE.debug) {
                        AiLog.error(TAG, "is auto error， do not need send image!");
                    }
                    return;
                }
                compressAndSendYuv(image);
            }


        };
        // Runs after onUiPrepared and uses modeType as read above to decide whether the shutter
        // button shows.
        bindButtons();
        titleColor = getResources().getColor(R.color.txy_blue);
        lightOnResId = R.drawable.txy_ocr_light_on;
        lightOffResId = R.drawable.txy_ocr_light_off;
        successTextColor = titleColor;
        CustomConfigUi customConfig = commonCache.customUi;
        // Builds changeModeDialog and loadingDialog. Without a custom config they are built in
        // portrait.
        if (customConfig == null) {
            showTipsDialog(false);
        } else {
            showTipsDialog(customConfig.isLandscape());
            if (customConfig.isRemoveAlbum() && albumButton != null) {
                albumButton.setVisibility(View.GONE);
            }
            if (customConfig.isRemoveFlash() && flashButton != null) {
                flashButton.setVisibility(View.GONE);
            }
            if (tipsView != null && !customConfig.isShowTips()) {
                tipsView.setVisibility(View.GONE);
            }
            String showTipsText = customConfig.getShowTipsText();
            if (tipsView != null && !TextUtils.isEmpty(showTipsText)) {
                tipsView.setShowText(showTipsText);
            }
            if (tipsView != null) {
                tipsView.setShowBackground(customConfig.isShowTipsBackground());
                tipsView.setShowIcon(customConfig.isShowTipsIcon());
                tipsView.setShowTextColor(customConfig.getShowTipsTextColor());
                tipsView.setShowTextSize(customConfig.getShowTipsTextSize());
            }
            // For every custom UI field here, -2 means "not set", so the default resource or color
            // is kept.
            if (customConfig.getCardFrameColor() != -2) {
                titleColor = customConfig.getCardFrameColor();
                if (maskView != null) {
                    maskView.cardFrameColor = titleColor;
                }
            }
            if (!TextUtils.isEmpty(customConfig.getBottomTipsContext())) {
                if (maskView != null) {
                    maskView.bottomTipsText = customConfig.getBottomTipsContext();
                }
            }
            if (takePictureButton != null && customConfig.getTakePicturesResId() != -2) {
                takePictureButton.setBackgroundResource(customConfig.getTakePicturesResId());
            }
            if (albumButton != null && customConfig.getImageSelectResId() != -2) {
                albumButton.setBackgroundResource(customConfig.getImageSelectResId());
            }
            if (backButton != null && customConfig.getBackActionIconResId() != -2) {
                backButton.setImageResource(customConfig.getBackActionIconResId());
            }
            // The flash icons are replaced only as a pair, so the on and off drawables never come
            // from different sets.
            if (customConfig.getLightImageOnResId() != -2 && customConfig.getLightImageOffResId() != -2) {
                lightOffResId = customConfig.getLightImageOffResId();
                lightOnResId = customConfig.getLightImageOnResId();
                if (flashButton != null) {
                    flashButton.setBackgroundResource(lightOffResId);
                }
            }
            if (customConfig.getSuccessRemindTextColor() != -2) {
                successTextColor = customConfig.getSuccessRemindTextColor();
                if (maskView != null) {
                    maskView.setMaskTipsLightColor(successTextColor);
                }
            }
            setStatusBarColor(customConfig.getStatusBarColor());
        }
        // Initial tip: the "please" string, then the card name, then the "hold in frame" string,
        // all from the UI context. A custom no-card tip replaces it; no UI context gives an empty
        // tip.
        if (maskView != null) {
            Context context = commonCache.getUiContext();
            OcrType type = commonCache.getOcrType();
            String msg = "";
            if (context == null) {
                msg = "";
            } else {
                CustomConfigUi configUi = commonCache.customUi;
                if (configUi == null || TextUtils.isEmpty(configUi.getNoCardTips())) {
                    msg = context.getString(R.string.txy_ocr_tip_please) + ClipCardNameUtils
                            .getCardName(context, type) + context.getString(R.string.txy_ocr_tip_hold_in_kuang);
                } else {
                    msg = configUi.getNoCardTips();
                }
            }
            maskView.setMaskTips(msg);
        }
        Activity activity = getActivity();
        if (activity != null && maskView != null) {
            OcrType type = commonCache.getOcrType();
            // A null type closes the screen. The switch then maps it to -1, which falls through to
            // the default case and leaves the mask style unchanged.
            if (type == null) {
                Log.e(TAG, "process is killed.");
                finishActivity();
            }
            // mask style chosen by the position of the type in OcrType
            switch (type == null ? -1 : type.ordinal()) {
                case 4:
                case 11:
                    maskView.setMaskStyle(activity, 3);
                    break;
                case 12:
                    maskView.setMaskStyle(activity, 2);
                    break;
                case 13:
                case 14:
                    maskView.setMaskStyle(activity, 4);
                    break;
                case 15:
                case 16:
                    maskView.setMaskStyle(activity, 5);
                    break;
                default:
                    break;
            }
        }
        // Set to false here; onDestroy passes true when the screen is torn down.
        setLandscape(false);
        // Stored weakly so uploadImageBase64 can find this fragment to show its loading dialog
        // without keeping a destroyed fragment alive.
        commonCache.fragmentReference = new WeakReference<>(this);
        if (SdkLog.Holder.INSTANCE.debug) {
            AiLog.error(TAG, "onViewCreated!");
        }
    }

    /**
     * Reuses an existing CameraHolder but sets both listeners again each call, so events go to
     * this fragment. The listeners are set before initCameraHolder so no early event is lost.
     * Events then chain: camera opened, then preview started, then framework initialized.
     */
    public final void initCameraHolder() {
        if (cameraHolder == null) {
            cameraHolder = new CameraHolder();
        }
        cameraHolder.setLoggerCallBack(new CameraLoggerCallBack() {
            @Override
            public void logger(String tag, String method) {
                if (SdkLog.Holder.INSTANCE.debug) {
                    AiLog.debug(TAG, method);
                }
            }
        });
        cameraHolder.setEventListener(new CameraEventListener() {
            @Override
            public void onEventError(int code, String msg) {
                // Codes 4, 5 and 6 only log and release the focus lock; the screen stays open. Any
                // other code closes the screen with a localized camera error.
                switch (code) {
                    case 4:
                    case 5:
                    case 6:
                        if (SdkLog.Holder.INSTANCE.debug) {
                            AiLog.error(TAG, msg);
                        }
                        focusing = false;
                        break;
                    default:
                        Activity activity = getActivity();
                        if (activity != null) {
                            SdkCommonCache commonCache = SdkCommonCache.Holder.INSTANCE;
                            Context context = commonCache.getUiContext();
                            if (context == null) {
                                context = getSdkContext();
                            }
                            String errorMessage;
                            if (context == null) {
                                if (SdkLog.Holder.INSTANCE.debug) {
                                    AiLog.error("CommonUtils", "create error msg, but context is null");
                                }
                                errorMessage = "error";
                            } else {
                                // Code 1 maps to the open message, 2 to close and 3 to preview.
                                // Any other code keeps the open-error message. With no context at
                                // all the text is just "error".
                                int resourceId = R.string.txy_ai_camera_open_error;
                                switch (code) {
                                    case 1:
                                        resourceId = R.string.txy_ai_camera_open_error;
                                        break;
                                    case 2:
                                        resourceId = R.string.txy_ai_camera_close_error;
                                        break;
                                    case 3:
                                        resourceId = R.string.txy_ai_camera_preview_error;
                                        break;
                                    default:
                                        if (SdkLog.Holder.INSTANCE.debug) {
                                            AiLog.error("CommonUtils", "error code");
                                        }
                                }
                                errorMessage = context.getResources().getString(resourceId);
                            }
                            // Finishing and reporting are posted to the UI thread, because camera
                            // errors can arrive on another thread.
                            activity.runOnUiThread(() -> {
                                finishActivity();
                                reportError("OcrSdk.InnerOcrError", errorMessage);
                            });
                        }
                }
            }

            @Override
            public void onCameraClosed() {
                if (SdkLog.Holder.INSTANCE.debug) {
                    AiLog.debug(TAG, "Camera close success!");
                }
            }

            @Override
            public void onAutoFocusSucceed() {
                // Focus is released only after a 1000 ms delay posted on the mask view, so frames
                // taken just after focusing are still skipped.
                if (maskView != null) {
                    maskView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            focusing = false;
                            if (SdkLog.Holder.INSTANCE.debug) {
                                AiLog.error(TAG, "isFocusing = false");
                            }
                        }
                    }, 1000L);
                }
                if (SdkLog.Holder.INSTANCE.debug) {
                    AiLog.error(TAG, "on auto focus succeed!");
                }
            }

            @Override
            public void onPreviewSucceed() {
                Log.e(TAG, "onPreviewSucceed!");
                // The framework needs a running preview, so it is initialized only after preview
                // succeeds. initYtSdkKitFramework ignores repeat calls.
                initYouTuOnUiThread();
            }

            @Override
            public void onCameraSucceed() {
                // Preview is started only after the camera reports it opened.
                startPreviewOnUiThread();
            }

            @Override
            public void onDataFrameCallBack(byte[] data) {
                onFrame(data);
            }
        });
        // Both the camera config and the context come from the subclass hooks.
        CameraConfig cameraConfig = createCameraConfig();
        Context context = getCameraContext();
        cameraHolder.initCameraHolder(context, cameraConfig);
    }

    /**
     * Inflates a subclass layout at full size into containerLayout. When a custom landscape or
     * portrait layout id is set, the inflated view is also handed to layoutCallback. The return
     * value is the container, not the inflated view.
     */
    public View addLayout(int bindLayoutId) {
        View view = layoutInflater.inflate(bindLayoutId, null);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        containerLayout.addView(view);
        SdkCommonCache commonCache = SdkCommonCache.Holder.INSTANCE;
        CustomConfigUi customUi = commonCache.customUi;
        if (customUi != null) {
            if (customUi.getLandscapeLayoutResId() != -2 || commonCache.customUi.getPortraitLayoutResId() != -2) {
                CustomLayoutCallback callback = commonCache.layoutCallback;
                if (callback != null) {
                    callback.attachLayout(view);
                }
            }
        }
        return containerLayout;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result code of 0 (Activity.RESULT_CANCELED) skips clipPhotoHolder, so a cancelled
        // picker produces no image.
        if (resultCode == 0) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        if (clipPhotoHolder != null) {
            clipPhotoHolder.onActivityResult(getActivity(), requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (eventCallback != null) {
            if (SdkLog.Holder.INSTANCE.debug) {
                AiLog.error(TAG, "add startCameraSurfaceHolder!");
            }
            // Attached here, not in onCreateView, because textureView is assigned by the subclass
            // in onUiPrepared.
            textureView.setSurfaceTextureListener(eventCallback);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (cameraHolder != null) {
            // Skipped on the first resume, when the permission flow opens the camera instead.
            if (!firstResume) {
                Context context = getCameraContext();
                cameraHolder.openCamera(context);
            }
        }
        firstResume = false;
        // While a clip is pending, detection is not restarted; the clip result drives the next
        // step.
        if (clipWaiting) {
            if (SdkLog.Holder.INSTANCE.debug) {
                AiLog.error(TAG, "isShowingClipWait!");
            }
            return;
        }
        // Returning to auto mode restarts detection with fresh flags and drops a change-mode
        // dialog left from the timeout. In manual mode the framework stays as it was.
        if (youTuInitialized && !manualMode) {
            manualMode = false;
            timedOut = false;
            if (youTuSdkHolder != null) {
                youTuSdkHolder.restart();
            }
            if (changeModeDialog != null) {
                if (changeModeDialog.isShowing()) {
                    dismissDialog(changeModeDialog);
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (cameraHolder != null) {
            // The camera is released on every pause; onResume reopens it after the first resume.
            cameraHolder.closeCamera();
        }
        if (youTuInitialized && !manualMode) {
            if (youTuSdkHolder != null) {
                YouTuEventCallback callback = youTuSdkHolder.eventCallback;
                if (callback != null) {
                    callback.logMessage("YouTuSdkHolder", "YtSDKKitFramework doPause");
                }
                // The same f_2.a() then b_2.b() sequence comes before every framework access in
                // this class. Here onPause is called on each state held in the map e.
                f_2.a();
                for (YtFSMBaseState state : b_2.b().e.values()) {
                    state.onPause();
                }
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Dialogs are dismissed on stop so they are not left attached to a hidden window.
        if (changeModeDialog.isShowing()) {
            dismissDialog(changeModeDialog);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both dialogs are dismissed and dropped together with the view, so later show or dismiss
        // calls hit the null guard.
        dismissDialog(changeModeDialog);
        changeModeDialog = null;
        dismissDialog(loadingDialog);
        loadingDialog = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (SdkLog.Holder.INSTANCE.debug) {
            AiLog.error(TAG, "YtSDKKitFramework deInit");
        }
        dismissDialog(changeModeDialog);
        changeModeDialog = null;
        // Teardown runs in this order: dialogs, orientation, frame cache, scan animation, camera,
        // framework, clip holder, shared cache, custom layout. The framework part unloads every
        // state and clears the map under the lock only while flag h is set, then clears b_2.i.
        setLandscape(true);
        FrameCache frameCache = FrameCache.Holder.INSTANCE;
        // Uses the same class lock as onFrame and onOneShotPreview, so the last frame is never
        // cleared halfway through a write.
        synchronized (FrameCache.class) {
            frameCache.lastFrame = null;
        }
        if (maskView != null) {
            ValueAnimator scanAnimator = maskView.scanAnimator;
            if (scanAnimator != null) {
                // end() runs before the listeners are removed, so end listeners still fire once.
                // The field is then set to null so cancelAnimation sees no animator.
                scanAnimator.end();
                maskView.scanAnimator.removeAllListeners();
                maskView.scanAnimator = null;
            }
        }
        if (cameraHolder != null) {
            cameraHolder.release();
        }
        if (youTuSdkHolder != null) {
            // Detaching the callbacks first stops late framework events from reaching a destroyed
            // fragment.
            if (youTuSdkHolder.eventCallback != null) {
                youTuSdkHolder.eventCallback = null;
            }
            if (youTuSdkHolder.listener != null) {
                youTuSdkHolder.listener = null;
            }
            f_2.a();
            b_2 framework = b_2.b();
            // unlock sits in finally so an exception thrown by a state's unload cannot leave the
            // lock held.
            try {
                framework.g.lock();
                if (framework.h) {
                    framework.h = false;
                    for (YtFSMBaseState state : framework.e.values()) {
                        state.unload();
                    }
                    framework.e.clear();
                }
            } finally {
                framework.g.unlock();
            }
            synchronized (b_2.class) {
                if (b_2.i != null) {
                    b_2.i = null;
                }
            }
        }
        if (clipPhotoHolder != null) {
            Log.e(TAG, "clipPhotoHolder release");
            clipPhotoHolder.release();
        }
        SdkCommonCache commonCache = SdkCommonCache.Holder.INSTANCE;
        commonCache.reset();
        final CustomConfigUi customUi = commonCache.customUi;
        if (customUi == null) {
            return;
        }
        // The layout callback is released only when a custom layout id was set, matching the
        // condition under which addLayout attached it.
        if (customUi.getLandscapeLayoutResId() != -2 || commonCache.customUi.getPortraitLayoutResId() != -2) {
            CustomLayoutCallback callback = commonCache.layoutCallback;
            if (callback != null) {
                callback.release();
            }
        }
    }

    /**
     * Safe to call from any thread and with null. The dismiss is posted to the UI thread and
     * checks isShowing there, because the state may change before it runs. Without an activity
     * nothing happens.
     */
    public final void dismissDialog(final Dialog dialog) {
        if (dialog == null) {
            if (SdkLog.Holder.INSTANCE.debug) {
                AiLog.error(TAG, "want dismiss, dialog is null!");
            }
            return;
        }
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(() -> {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * Posts show() to the UI thread. A null dialog or a missing activity makes this a no-op, apart
     * from a debug log.
     */
    public final void showDialog(final Dialog dialog) {
        if (dialog == null) {
            if (SdkLog.Holder.INSTANCE.debug) {
                AiLog.error(TAG, "want show dialog， dialog is null!");
            }
            return;
        }
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(() -> {
                if (dialog != null) {
                    dialog.show();
                }
            });
        }
    }

    public void closeCamera() {
        if (cameraHolder != null) {
            cameraHolder.closeCamera();
        } else {
            if (SdkLog.Holder.INSTANCE.debug) {
                AiLog.error(TAG, "can not close camera! cameraHolder is null!");
            }
        }
    }

    /**
     * CameraHolder reports success off the UI thread; the preview starts on the UI thread because
     * it touches the TextureView.
     */
    public final void startPreviewOnUiThread() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(() -> {
                BaseFragment.this.startPreview();
            });
        }
    }

    /**
     * onPreviewPrepared runs first. modeType 0 then enters manual mode so onFrame ignores frames.
     * The mask's center rect is passed to layoutCallback under the key "CenterMarkRect" so a
     * custom layout can line up with it.
     */
    private void startPreview() {
        onPreviewPrepared();
        if (modeType == 0) {
            manualMode = true;
        }
        if (surfaceTexture != null) {
            if (cameraHolder != null && textureView != null) {
                cameraHolder.startPreviewWithTexture(textureView, surfaceTexture);
            }
        }
        if (maskView != null) {
            Rect centerRect = maskView.getCenterMarkRect();
            HashMap<String, Object> rectMap = new HashMap<>();
            rectMap.put("CenterMarkRect", centerRect);
            CustomLayoutCallback callback = SdkCommonCache.Holder.INSTANCE.layoutCallback;
            if (callback != null) {
                callback.reportCenterMark(rectMap);
            }
        }
    }

    /**
     * Frames are dropped in manual mode, after a timeout, while focusing, before the camera exists
     * and while a clip is pending. Otherwise the processed frame goes to the framework with the
     * preview rect size and is kept in FrameCache.
     */
    public final void onFrame(final byte[] data) {
        if (manualMode) return;
        if (timedOut) return;
        if (focusing) return;
        if (cameraHolder == null) return;
        if (clipWaiting) return;
        // The frame is transformed by the subclass and paired with the mask's preview rect size;
        // the framework receives those dimensions, not the camera size.
        final byte[] dealFrame = processPreviewFrame(data, cameraHolder.getCameraSize());
        Rect rect = maskView.getPreViewRect();
        if (youTuSdkHolder != null) {
            int width = rect.width();
            int height = rect.height();
            f_2.a();
            b_2 framework = b_2.b();
            try {
                // Under the lock g and only while flag h is set, the frame and its size are stored
                // in c and passed to update on the state held in b. With h cleared, as after
                // onDestroy, the frame is ignored.
                framework.g.lock();
                if (framework.h) {
                    b_2.a_2 frameData = framework.c;
                    frameData.a = dealFrame;
                    frameData.b = width;
                    frameData.c = height;
                    frameData.d = 1;
                    YtFSMBaseState currentState = framework.b;
                    if (currentState != null) {
                        currentState.update(dealFrame, width, height, 1);
                    }
                }
            } finally {
                framework.g.unlock();
            }
        }
        // The last frame is cached even when no YouTuSdkHolder exists.
        FrameCache frameCache = FrameCache.Holder.INSTANCE;
        synchronized (FrameCache.class) {
            frameCache.lastFrame = dealFrame;
        }
    }

    /**
     * The finish is posted to the UI thread so camera or network callbacks can call this directly.
     * Without an activity it does nothing.
     */
    public void finishActivity() {
        if (getActivity() != null) {
            final Activity activity = getActivity();
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.finish();
                }
            });
        }
    }

    /**
     * With an activity, initialization runs on the UI thread. Without one it runs on the calling
     * thread instead of being skipped.
     */
    public final void initYouTuOnUiThread() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(() -> BaseFragment.this.initYouTuFrameworkSafely());
        } else {
            if (SdkLog.Holder.INSTANCE.debug) {
                AiLog.error(TAG, "get activity is null And try init youtu in current thread!");
            }
            initYtSdkKitFramework();
        }
    }

    private void initYouTuFrameworkSafely() {
        initYtSdkKitFramework();
    }

    /**
     * After an image has been compressed and sent, the camera stays closed even if asked to open.
     */
    public final void openCamera() {
        if (imageCompressed) {
            if (SdkLog.Holder.INSTANCE.debug) {
                AiLog.error(TAG, "close camera already!");
            }
            return;
        }
        if (cameraHolder != null) {
            Context context = getCameraContext();
            cameraHolder.openCamera(context);
        }
    }

    /**
     * Shutter button path: it asks the camera for the next single preview frame. Camera calls can
     * throw RuntimeException, which is logged instead of crashing the screen.
     */
    public final void requestOneShotPreview() {
        if (cameraHolder == null) {
            return;
        }
        try {
            Camera camera = cameraHolder.getCurrentCamera();
            if (camera != null) {
                camera.setOneShotPreviewCallback((data, camera1) -> BaseFragment.this.onOneShotPreview(data, camera1));
            }
        } catch (RuntimeException e) {
            String message = "sendEventTakePhoto error, e: " + e.getLocalizedMessage();
            if (SdkLog.Holder.INSTANCE.debug) {
                AiLog.error(TAG, message);
            }
        }
    }

    /**
     * Clears timedOut, then builds an NV21 image at the preview rect size from the processed
     * frame. A new YouTuOneShotState is passed to b_2.b().a when the holder exists. The image is
     * compressed and uploaded either way, and the frame is cached.
     */
    private void onOneShotPreview(byte[] data, Camera camera) {
        timedOut = false;
        if (cameraHolder == null) {
            if (SdkLog.Holder.INSTANCE.debug) {
                AiLog.error(TAG, "take one shot for cameraHolder is null!");
            }
            return;
        }
        byte[] processedData = processPreviewFrame(data, cameraHolder.getCameraSize());
        Rect rect = maskView.getPreViewRect();
        YuvImage image = new YuvImage(processedData, ImageFormat.NV21, rect.width(), rect.height(), null);
        if (youTuSdkHolder != null) {
            b_2.b().a(new YouTuOneShotState(youTuSdkHolder));
        } else {
            if (SdkLog.Holder.INSTANCE.debug) {
                AiLog.error(TAG, "take one shot for youTuSdkHolder is null!");
            }
        }
        compressAndSendYuv(image);
        FrameCache frameCache = FrameCache.Holder.INSTANCE;
        synchronized (FrameCache.class) {
            frameCache.lastFrame = processedData;
        }
    }

    /**
     * The compression argument is 2 when the configured compress level has ordinal 1, and 1
     * otherwise. Example: ordinal 1 gives doCompressYuvImage(image, 2). A null result reports an
     * inner error and stops. On success the base64 is uploaded, imageCompressed is set and the
     * camera closed.
     */
    public final void compressAndSendYuv(final YuvImage image) {
        OcrSDKConfig ocrSDKConfig = SdkCommonCache.Holder.INSTANCE.sdkConfig;
        byte[] bitmapBytes = ImageCompressUtils.doCompressYuvImage(image,
                ocrSDKConfig != null && ocrSDKConfig.getCompressLevel().ordinal() == 1 ? 2 : 1);
        if (bitmapBytes == null) {
            reportError("OcrSdk.InnerOcrError", "error for get CompressYuvImage!");
            return;
        }
        imageBase64 = Base64.encodeToString(bitmapBytes, Base64.NO_WRAP);
        uploadImageBase64(imageBase64);
        imageCompressed = true;
        closeCamera();
    }

    /**
     * Runs once, after preview succeeds. It needs cameraHolder, sdkConfig and youTuSdkHolder; a
     * missing config or holder reports a license error and closes the screen. The detection config
     * is then built and the framework started. youTuInitialized is set even when building the
     * config failed.
     */
    public final void initYtSdkKitFramework() {
        if (cameraHolder == null) {
            if (SdkLog.Holder.INSTANCE.debug) {
                AiLog.error(TAG, "initYtSDKKitFramework cameraHolder is null!");
            }
            return;
        }
        if (youTuInitialized) {
            return;
        }

        SdkCommonCache commonCache = SdkCommonCache.Holder.INSTANCE;
        OcrSDKConfig ocrSDKConfig = commonCache.sdkConfig;
        if (ocrSDKConfig == null) {
            reportError("OcrSdk.AuthLicenseError", "get license is null");
            finishActivity();
            return;
        }
        ocrSDKConfig.getLicenseFile();
        if (youTuSdkHolder == null) {
            reportError("OcrSdk.AuthLicenseError", "find youtuhelper is null");
            finishActivity();
            return;
        }
        ProcessMode mode = commonCache.processMode;
        JSONObject youTuConfig = null;
        boolean configLoaded = true;
        // The detection config is loaded only when it is not already cached. Without a context it
        // cannot be loaded, and youTuConfig stays null.
        if (commonCache.youTuConfig == null) {
            Context context = commonCache.getContext();
            if (context == null) {
                configLoaded = false;
            } else {
                commonCache.loadConfig(context);
            }
        }
        if (configLoaded) {
            int processMode;
            // Process mode ordinal 1 selects the OCR framework type; any other ordinal keeps
            // YT_FW_UNKNOWN. The chosen type and the cached config go to d_2.a.
            if (mode.ordinal() != 1) {
                processMode = 0;
            } else {
                processMode = 1;
            }
            JSONObject config = commonCache.youTuConfig;
            f_2.c_2 frameworkType = f_2.c_2.YT_FW_UNKNOWN;
            if (processMode != 0) {
                if (processMode != 1) {
                    Log.e("YouTuConnecter", "error mode");
                } else {
                    frameworkType = f_2.c_2.YT_FW_OCR_TYPE;
                }
            }
            youTuConfig = d_2.a(frameworkType, config);
        }
        // A null youTuConfig makes addOcrConfig throw NullPointerException. That is caught and
        // logged together with JSON errors, and the framework is still started with the null
        // config.
        try {
            addOcrConfig(youTuConfig);
            if (youTuConfig != null) {
                OcrSDKConfig currentConfig = commonCache.sdkConfig;
                if (currentConfig != null) {
                    // The timeout and mode come from the current sdkConfig. modeType is reset from
                    // it here because the config may have changed since onViewCreated.
                    youTuConfig.put("auto_timeout_ms", currentConfig.getAutoTimeout());
                    modeType = currentConfig.getModeType();
                    youTuConfig.put("mode_type", modeType);
                } else {
                    modeType = 2;
                }
            }
            addIdCardModelConfig(youTuConfig);
            String message = "youTuConfig type: " + youTuConfig.getString("ocrtype");
            if (SdkLog.Holder.INSTANCE.debug) {
                AiLog.error(TAG, message);
            }
        } catch (JSONException | NullPointerException e) {
            String message = "changeYouTuOcrType fail e: " + e.getMessage();
            if (SdkLog.Holder.INSTANCE.debug) {
                AiLog.error(TAG, message);
            }
        }
        Activity activity = getActivity();
        // The application context is preferred; getSdkContext is the fallback when the activity is
        // gone.
        Context context = activity != null ? activity.getApplicationContext() : getSdkContext();
        if (youTuSdkHolder != null) {
            youTuSdkHolder.startFramework(context,
                    cameraHolder,
                    youTuConfig, SdkCommonCache.Holder.INSTANCE.youTuConnector.frameworkStateHandler.callback);
        }
        youTuInitialized = true;
    }

    /**
     * Sets "ocrtype" and the default detection thresholds for the current card type. A null type
     * is treated as COMMON_OCR, which gives "business_card". DriverLicenseOCR_BACK sets only
     * thresholds and keeps any ocrtype already in the config. Every type not listed becomes
     * "idcard", except BankCardOCR, which becomes "creditcard".
     */
    public final void addOcrConfig(JSONObject youTuConfig) throws JSONException {
        SdkCommonCache commonCache = SdkCommonCache.Holder.INSTANCE;
        OcrType ocrType = commonCache.getOcrType();
        if (ocrType == null) {
            if (SdkLog.Holder.INSTANCE.debug) {
                AiLog.error(TAG, "getCurrentOcrType currentType is null");
            }
            ocrType = OcrType.COMMON_OCR;
        }

        OcrStartupConfig ocrStartupConfig = commonCache.ocrStartupConfig;
        if (ocrType == OcrType.VinOCR || ocrType == OcrType.GENERAL_VIN) {
            youTuConfig.put("ocrtype", "vin");
            fillStartupConfig(youTuConfig, ocrStartupConfig,
                    OcrStartupConfig.builder()
                            .setBlurThreshold(0.1f)
                            .setValidCountThreshold(4)
                            .setTargetAreaLowerRatio(0.29f)
                            .setTargetAreaUpperRatio(1.76f).build());
        } else if (ocrType == OcrType.LicensePlateOCR) {
            youTuConfig.put("ocrtype", "carcard");
            fillStartupConfig(youTuConfig, ocrStartupConfig,
                    OcrStartupConfig.builder()
                            .setBlurThreshold(0.01f)
                            .setValidCountThreshold(4)
                            .setTargetAreaLowerRatio(0.16f)
                            .setTargetAreaUpperRatio(1.65f).build());
        } else if (ocrType == OcrType.DriverLicenseOCR_BACK) {
            fillStartupConfig(youTuConfig, ocrStartupConfig,
                    OcrStartupConfig.builder()
                            .setBlurThreshold(0.3f)
                            .setValidCountThreshold(3)
                            .setTargetAreaLowerRatio(0.35f)
                            .setTargetAreaUpperRatio(1.55f).build());
        } else if (ocrType == OcrType.BusinessCardOCR
                || ocrType == OcrType.COMMON_OCR
                || ocrType == OcrType.HMT_RESIDENT_PERMIT_OCR
                || ocrType == OcrType.Exit_Entry_HK_Macao_Card
                || ocrType == OcrType.IDCardOCR_HK03
                || ocrType == OcrType.IDCardOCR_HK18) {
            youTuConfig.put("ocrtype", "business_card");
            fillStartupConfig(youTuConfig, ocrStartupConfig,
                    OcrStartupConfig.builder()
                            .setBlurThreshold(0.20f)
                            .setValidCountThreshold(3)
                            .setTargetAreaLowerRatio(0.35f)
                            .setTargetAreaUpperRatio(1.2f).build());
        } else if (ocrType == OcrType.MLID_PASSPORT) {
            youTuConfig.put("ocrtype", "business_card");
            fillStartupConfig(youTuConfig, ocrStartupConfig,
                    OcrStartupConfig.builder()
                            .setBlurThreshold(0.25f)
                            .setValidCountThreshold(3)
                            .setTargetAreaLowerRatio(0.35f)
                            .setTargetAreaUpperRatio(1.35f).build());
        } else {
            if (ocrType == OcrType.BankCardOCR) {
                youTuConfig.put("ocrtype", "creditcard");
            } else {
                youTuConfig.put("ocrtype", "idcard");
            }
            OcrStartupConfig defaultOcrStartupConfig = OcrStartupConfig.builder()
                    .setBlurThreshold(0.3f)
                    .setValidCountThreshold(3)
                    .setTargetAreaLowerRatio(0.35f)
                    .setTargetAreaUpperRatio(1.2f).build();
            fillStartupConfig(youTuConfig, ocrStartupConfig, defaultOcrStartupConfig);
            if (ocrStartupConfig != null) {
                String message = "ocrStartupConfig : " + ocrStartupConfig.toString();
                if (SdkLog.Holder.INSTANCE.debug) {
                    AiLog.debug(TAG, message);
                }
            }
            if (defaultOcrStartupConfig != null) {
                String message = "defaultConfig : " + defaultOcrStartupConfig.toString();
                if (SdkLog.Holder.INSTANCE.debug) {
                    AiLog.debug(TAG, message);
                }
            }
        }
    }

    /**
     * With no caller config, all five defaults are written. Otherwise 0 in any of the four
     * threshold fields, and 10 in the padding field, count as unset and take the default. Example:
     * a caller blur of 0 with default 0.3 writes 0.3, while a caller blur of 0.5 writes 0.5.
     */
    public final void fillStartupConfig(JSONObject youTuConfig, OcrStartupConfig ocrStartupConfig, OcrStartupConfig defaultOcrStartupConfig) throws JSONException {
        if (ocrStartupConfig == null) {
            youTuConfig.put("blur_threshold", defaultOcrStartupConfig.getBlurThreshold());
            youTuConfig.put("valid_count_threshold", defaultOcrStartupConfig.getValidCountThreshold());
            youTuConfig.put("target_area_lower_ratio", defaultOcrStartupConfig.getTargetAreaLowerRatio());
            youTuConfig.put("target_area_upper_ratio", defaultOcrStartupConfig.getTargetAreaUpperRatio());
            youTuConfig.put("edge_detect_inner_padding", defaultOcrStartupConfig.getEdgeDetectInnerPadding());
        } else {
            youTuConfig.put("blur_threshold", ocrStartupConfig.getBlurThreshold() == 0 ? defaultOcrStartupConfig.getBlurThreshold() : ocrStartupConfig.getBlurThreshold());
            youTuConfig.put("valid_count_threshold", ocrStartupConfig.getValidCountThreshold() == 0 ? defaultOcrStartupConfig.getValidCountThreshold() : ocrStartupConfig.getValidCountThreshold());
            youTuConfig.put("target_area_lower_ratio", ocrStartupConfig.getTargetAreaLowerRatio() == 0 ? defaultOcrStartupConfig.getTargetAreaLowerRatio() : ocrStartupConfig.getTargetAreaLowerRatio());
            youTuConfig.put("target_area_upper_ratio", ocrStartupConfig.getTargetAreaUpperRatio() == 0 ? defaultOcrStartupConfig.getTargetAreaUpperRatio() : ocrStartupConfig.getTargetAreaUpperRatio());
            youTuConfig.put("edge_detect_inner_padding", ocrStartupConfig.getEdgeDetectInnerPadding() == 10 ? defaultOcrStartupConfig.getEdgeDetectInnerPadding() : ocrStartupConfig.getEdgeDetectInnerPadding());
        }
    }

    /**
     * Adds the ID-card-only settings only when all of these hold: custom UI is in ID card mode,
     * the asset "models/OcrModels/subject_idcard.iap" exists, and the type is the ID card front or
     * back. Otherwise the config is left untouched.
     */
    public final void addIdCardModelConfig(JSONObject youTuConfig) throws JSONException {
        CustomConfigUi customUi = SdkCommonCache.Holder.INSTANCE.customUi;
        if (customUi == null) {
            return;
        }

        if (!customUi.isOnIdCardMode()) {
            return;
        }

        Context context = getSdkContext();
        boolean isIdCardSupport = false;
        if (context != null) {
            AssetManager assetManager = context.getAssets();
            try {
                // Any IOException from the asset listing is logged, and the model counts as
                // unavailable.
                String[] composeFileNames = assetManager.list("models/OcrModels");
                for (int i = 0; i < composeFileNames.length; i++) {
                    if (composeFileNames[i].equals("subject_idcard.iap")) {
                        isIdCardSupport = true;
                        break;
                    }
                }
            } catch (IOException e) {
                SdkLog.Holder.INSTANCE.log("e: " + e.getLocalizedMessage());
            }
        }
        if (!isIdCardSupport) {
            if (SdkLog.Holder.INSTANCE.debug) {
                AiLog.error(TAG, "");
            }
            return;
        }
        OcrType ocrType = SdkCommonCache.Holder.INSTANCE.getOcrType();
        if (ocrType != OcrType.IDCardOCR_FRONT && ocrType != OcrType.IDCardOCR_BACK) {
            if (SdkLog.Holder.INSTANCE.debug) {
                AiLog.error(TAG, "current type is not id card!");
            }
            return;
        }
        youTuConfig.put("idcard_only", true);
        JSONObject idCardOnlyConfig = new JSONObject();
        idCardOnlyConfig.put("model_name", "subject_idcard.iap");
        // direction is 1 for the front and 2 for the back. The 0 case cannot occur, because other
        // types returned earlier.
        int frontDirection = ocrType == OcrType.IDCardOCR_FRONT ? 1 : 0;
        idCardOnlyConfig.put("direction", ocrType == OcrType.IDCardOCR_BACK ? 2 : frontDirection);
        JSONObject warning = new JSONObject();
        warning.put("cover", true);
        warning.put("miss", true);
        warning.put("copy", false);
        warning.put("remake", false);
        warning.put("reflect", false);
        idCardOnlyConfig.put("warning", warning);
        youTuConfig.put("idcard_only_config", idCardOnlyConfig);
    }

    /**
     * Prefers the context cached in SdkCommonCache, then the activity's application context, and
     * returns null when neither exists.
     */
    public Context getSdkContext() {
        SdkCommonCache commonCache = SdkCommonCache.Holder.INSTANCE;
        Context context = commonCache.getContext();
        if (context != null) {
            return context;
        }
        SdkLog sdkLog = SdkLog.Holder.INSTANCE;
        if (sdkLog.debug) {
            AiLog.error(TAG, "SdkCommonCache getContext is null!");
        }
        Activity activity = getActivity();
        if (activity != null) {
            return activity.getApplicationContext();
        } else {
            if (sdkLog.debug) {
                AiLog.error(TAG, "current activity is null! Will return context is null");
            }
        }
        return null;
    }

    /**
     * Switches the flash to the opposite of the current flashOn state.
     */
    private void onFlashClicked(View view) {
        if (flashOn) {
            changeFlashMode(flashButton, false);
        } else {
            changeFlashMode(flashButton, true);
        }
    }

    /**
     * When gzip is enabled, the base64 text is compressed and encoded again as base64; a
     * compression failure leaves an empty string. Auth failure closes the screen, but the listener
     * is still called. An empty image reports an error. Otherwise the stored fragment shows its
     * loading dialog, the result timeout starts and an ImageUploadTask is queued on the thread
     * pool.
     */
    public void uploadImageBase64(String imageBase64) {
        String finalImageBase64 = imageBase64;
        if (SdkCommonCache.Holder.INSTANCE.sdkConfig != null && SdkCommonCache.Holder.INSTANCE.sdkConfig.isOpenGzip()) {
            try {
                Log.e(TAG, "do changeImageBase64!");
                finalImageBase64 = Base64.encodeToString(GZipUtils.compress(finalImageBase64), Base64.NO_WRAP);
            } catch (Exception e) {
                if (SdkLog.Holder.INSTANCE.debug) {
                    AiLog.error(TAG, "");
                }
                finalImageBase64 = "";
            }
        }
        SdkCommonCache commonCache = SdkCommonCache.Holder.INSTANCE;
        if (commonCache.authFailed) {
            dismissDialog(loadingDialog);
            finishActivity();
        }
        SdkListener sdkListener = commonCache.sdkListener;
        if (sdkListener != null) {
            if (TextUtils.isEmpty(finalImageBase64)) {
                ((OcrSDKKit$ResultListener) sdkListener).onResult("OcrSdk.InnerOcrError", "base64 image error!");
            } else {
                OcrSDKKit$ResultListener listener = (OcrSDKKit$ResultListener) sdkListener;
                SdkLog sdkLog = SdkLog.Holder.INSTANCE;
                String message = "get best image! " + finalImageBase64.length();
                if (sdkLog.debug) {
                    AiLog.error("OcrSDKKit", message);
                }
                OcrSdkGlobal.getInstance();
                BaseFragment fragment = null;
                Reference<?> fragmentReference = commonCache.fragmentReference;
                if (fragmentReference != null) {
                    fragment = (BaseFragment) fragmentReference.get();
                }
                if (fragment == null) {
                    if (sdkLog.debug) {
                        AiLog.error("e", "closeAllUi and fragment is null");
                    }
                } else {
                    fragment.showDialog(fragment.loadingDialog);
                }
                // The wait timeout starts before the upload task is queued, so a slow upload is
                // still bounded.
                listener.this$0.startWaitingResultTimeOut(finalImageBase64);
                BestImageCallback callback = new BestImageCallback(listener, finalImageBase64);
                ThreadPoolUtil.getInstance().addWork(new ImageUploadTask(finalImageBase64, callback));
            }
        }
    }

    /**
     * Common end point for album and clip images. It dismisses the loading dialog, stops the scan
     * animation and uploads the given base64. Unlike compressAndSendYuv, it neither closes the
     * camera nor sets imageCompressed.
     */
    public final void onImageCaptured(String bitmapBase64) {
        dismissDialog(loadingDialog);
        imageBase64 = bitmapBase64;
        cancelAnimationOnUiThread();
        uploadImageBase64(imageBase64);
        String message = "image size:" + bitmapBase64.getBytes().length;
        if (SdkLog.Holder.INSTANCE.debug) {
            AiLog.error(TAG, message);
        }
    }

    /**
     * Wires the three buttons. The shutter button shows only in modeType 0. The mask view type is
     * chosen from the OcrType ordinal; a null type throws inside the switch, and the catch falls
     * back to type 0.
     */
    public final void bindButtons() {
        takePictureButton.setVisibility(View.GONE);
        flashButton.setOnClickListener(view -> onFlashClicked(view));
        albumButton.setOnClickListener(view -> selectAlbum(view));
        takePictureButton.setOnClickListener(view -> onCaptureClicked(view));
        if (modeType == 0) {
            takePictureButton.setVisibility(View.VISIBLE);
        } else {
            takePictureButton.setVisibility(View.GONE);
        }
        try {
            SdkCommonCache commonCache = SdkCommonCache.Holder.INSTANCE;
            OcrType type = commonCache.getOcrType();
            if (type == null) {
                Log.e(TAG, "process is killed.");
                finishActivity();
            }
            // mask view type chosen by the position of the type in OcrType
            switch (type.ordinal()) {
                case 0:
                    maskView.setMaskViewType(1);
                    break;
                case 1:
                    maskView.setMaskViewType(2);
                    break;
                case 5:
                    maskView.setMaskViewType(3);
                    break;
                case 6:
                    maskView.setMaskViewType(4);
                    break;
                case 7:
                    maskView.setMaskViewType(5);
                    break;
                default:
                    maskView.setMaskViewType(0);
                    break;
            }
        } catch (NullPointerException e) {
            String message = "error in switch e: " + e.getLocalizedMessage();
            if (SdkLog.Holder.INSTANCE.debug) {
                AiLog.error(TAG, message);
            }
            maskView.setMaskViewType(0);
        }
    }

    private void onCaptureClicked(View view) {
        requestOneShotPreview();
    }

    /**
     * The flash is switched off first. The picker compresses to the configured minimum size, or
     * 516 by 380 when none is set. With system clipping, the picker returns a bitmap. Otherwise it
     * returns only a URI, which startClipTool clips locally.
     */
    private void selectAlbum(View view) {
        changeFlashMode(flashButton, false);
        if (clipPhotoHolder == null) {
            clipPhotoHolder = new ClipPhotoHolder();
        }
        clipPhotoHolder.setClipPhotoEventListener(new ClipPhotoEventListener() {
            @Override
            public void getSelectPhotoUri(Uri uri) {
                OcrSDKConfig ocrSDKConfig = SdkCommonCache.Holder.INSTANCE.sdkConfig;
                if (ocrSDKConfig == null) {
                    if (SdkLog.Holder.INSTANCE.debug) {
                        AiLog.error(TAG, "getSelectPhotoUri ocrSDKConfig is null");
                    }
                    return;
                }
                if (ocrSDKConfig.isUseSystemClip()) {
                    if (SdkLog.Holder.INSTANCE.debug) {
                        AiLog.error(TAG, "getSelectPhotoUri isUseSystemClip() is true");
                    }
                    return;
                }
                startClipTool(BaseFragment.this, uri);
            }

            @Override
            public void sendBitmapWithBase64(String bitmapBase64) {
                OcrSDKConfig ocrSDKConfig = SdkCommonCache.Holder.INSTANCE.sdkConfig;
                if (ocrSDKConfig == null) {
                    onImageCaptured(bitmapBase64);
                } else {
                    if (!ocrSDKConfig.isOpenClipImage()) {
                        onImageCaptured(bitmapBase64);
                    } else {
                        if (ocrSDKConfig.isUseSystemClip()) {
                            onImageCaptured(bitmapBase64);
                        } else {
                            if (SdkLog.Holder.INSTANCE.debug) {
                                AiLog.error(TAG, "use local clip!");
                            }

                            processClipImage(bitmapBase64);
                        }
                    }
                }
            }

            @Override
            public void sendClipPhotoError(String errorMsg) {
                dismissDialog(loadingDialog);
                String message = "clipPhotoHolder error: " + errorMsg;
                if (SdkLog.Holder.INSTANCE.debug) {
                    AiLog.error(TAG, message);
                }
                finishActivity();
                String error = getString(R.string.txt_select_image_error);
                reportError("OcrSdk.InnerOcrErrorClipError", error);
            }

            // Sets clipWaiting before showing the loading dialog, so onFrame and onResume stay
            // idle during compression.
            @Override
            public void doStartCompressImage() {
                cancelAnimationOnUiThread();
                clipWaiting = true;
                showDialog(loadingDialog);
            }
        });
        if (clipPhotoHolder != null) {
            OcrSDKConfig ocrSDKConfig = SdkCommonCache.Holder.INSTANCE.sdkConfig;
            if (ocrSDKConfig == null) {
                clipPhotoHolder.startSelectAlbum(getActivity(), true);
            } else {
                // Uses the same level mapping as compressAndSendYuv: ordinal 1 gives 2, and any
                // other ordinal gives 1.
                clipPhotoHolder.setCompressLevel(ocrSDKConfig.getCompressLevel().ordinal() != 1 ? 1 : 2);
                Point point = ocrSDKConfig.getMinCompressSize();
                if (point == null) {
                    point = new Point(516, 380);
                }
                clipPhotoHolder.setCompressImageSize(point);
                if (ocrSDKConfig.isOpenClipImage() && ocrSDKConfig.isUseSystemClip()) {
                    clipPhotoHolder.startSelectAlbum(getActivity(), true, ocrSDKConfig.getMinCompressUpperLimitKb());
                } else {
                    clipPhotoHolder.startSelectAlbum(getActivity(), false, ocrSDKConfig.getMinCompressUpperLimitKb());
                }
                if (ocrSDKConfig.isUseSystemClip()) {
                    clipPhotoHolder.setReturnOnlyUri(false);
                } else {
                    clipPhotoHolder.setReturnOnlyUri(true);
                }
            }
        }
    }

    /**
     * The clip activity is started from the UI thread. Without an activity, the bitmap is uploaded
     * unclipped.
     */
    public final void processClipImage(final String bitmapBase64) {
        final Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(() -> BaseFragment.this.startClipImage(bitmapBase64, activity));
        } else {
            onImageCaptured(bitmapBase64);
        }
    }

    /**
     * Torch mode is used when supported, otherwise FLASH_MODE_ON. flashOn and the icon change only
     * after setParameters succeeds; a RuntimeException leaves both unchanged. Without a holder or
     * an open camera, nothing happens.
     */
    public final void changeFlashMode(ImageButton flashButton, boolean needOn) {
        if (cameraHolder == null) {
            if (SdkLog.Holder.INSTANCE.debug) {
                AiLog.error(TAG, "changFlashMode cameraHolder is null!");
            }
            return;
        }
        Camera camera = cameraHolder.getCurrentCamera();
        if (camera == null) return;
        try {
            Camera.Parameters parameters = camera.getParameters();
            if (!needOn) {
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                camera.setParameters(parameters);
                flashButton.setBackgroundResource(lightOffResId);
            } else {
                if (parameters.getSupportedFlashModes().contains(Camera.Parameters.FLASH_MODE_TORCH)) {
                    parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                } else {
                    parameters.setFlashMode(Camera.Parameters.FLASH_MODE_ON);
                }

                camera.setParameters(parameters);
                flashButton.setBackgroundResource(lightOnResId);
            }
            flashOn = !flashOn;
        } catch (RuntimeException e) {
            if (SdkLog.Holder.INSTANCE.debug) {
                AiLog.error(TAG, "open flash error!");
            }
        }
    }

    /**
     * The bitmap is decoded into ClipManager with fromUri false, and ClipImageActivity reports
     * back through the callback set here. A clip error uploads the original image; a cancel
     * uploads nothing. Each outcome except showLoading resets ClipManager afterward.
     */
    private void startClipImage(final String bitmapBase64, final Activity activity) {
        ClipManager clipManager = ClipManager.Holder.INSTANCE;
        clipManager.callback = new ClipCallback() {
            @Override
            public void showLoading() {
                cancelAnimationOnUiThread();
                clipWaiting = true;
                showDialog(loadingDialog);
            }

            @Override
            public void onCancel() {
                clipWaiting = false;
                dismissDialog(loadingDialog);
                if (SdkLog.Holder.INSTANCE.debug) {
                    AiLog.error(TAG, "use cancel");
                }
                showToast(BaseFragment.this, R.string.txy_clip_cancel);
                ClipManager.Holder.INSTANCE.reset();
            }

            @Override
            public void onError(String errorMsg) {
                clipWaiting = false;
                String message = "Clip Error!: " + errorMsg;
                if (SdkLog.Holder.INSTANCE.debug) {
                    AiLog.error(TAG, message);
                }
                //使用原图
                onImageCaptured(bitmapBase64);
                ClipManager.Holder.INSTANCE.reset();
            }

            @Override
            public void onSuccess(String resultCode) {
                onImageCaptured(resultCode);
                ClipManager.Holder.INSTANCE.reset();
            }
        };
        clipManager.fromUri = false;
        clipManager.imageBytes = Base64.decode(bitmapBase64, Base64.NO_WRAP);
        activity.startActivity(new Intent(activity, ClipImageActivity.class));
    }

    /**
     * Clips from a URI on the UI thread. Without an activity, nothing happens. Success uploads the
     * clipped image; cancel and error clear the wait flag and close the loading dialog.
     */
    public static void startClipTool(final BaseFragment fragment, final Uri uri) {
        final Activity activity = fragment.getActivity();
        if (activity == null) {
            if (SdkLog.Holder.INSTANCE.debug) {
                AiLog.error(TAG, "error! callStartClipToolWith activity == null");
            }
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ClipManager clipManager = ClipManager.Holder.INSTANCE;
                clipManager.callback = new ClipCallback() {
                    @Override
                    public void showLoading() {
                        fragment.clipWaiting = true;
                        fragment.showDialog(fragment.loadingDialog);
                    }

                    @Override
                    public void onCancel() {
                        fragment.clipWaiting = false;
                        fragment.dismissDialog(fragment.loadingDialog);
                        if (SdkLog.Holder.INSTANCE.debug) {
                            AiLog.error(TAG, "use cancel");
                        }
                        showToast(fragment, R.string.txy_clip_cancel);
                        ClipManager.Holder.INSTANCE.reset();
                    }

                    @Override
                    public void onError(String errorMsg) {
                        fragment.clipWaiting = false;
                        fragment.dismissDialog(fragment.loadingDialog);
                        String message = "Clip Error!: " + errorMsg;
                        if (SdkLog.Holder.INSTANCE.debug) {
                            AiLog.error(TAG, message);
                        }
                        ClipManager.Holder.INSTANCE.reset();
                    }

                    @Override
                    public void onSuccess(String resultCode) {
                        fragment.onImageCaptured(resultCode);
                        ClipManager.Holder.INSTANCE.reset();
                    }
                };
                // The URI is passed instead of bytes; fromUri tells ClipImageActivity which input
                // to read.
                clipManager.fromUri = true;
                clipManager.imageUri = uri;
                activity.startActivity(new Intent(activity, ClipImageActivity.class));
            }
        });

    }

    /**
     * The animator is cancelled on the UI thread, which owns the mask view.
     */
    public final void cancelAnimationOnUiThread() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(() -> BaseFragment.this.cancelAnimation());
        }
    }

    /**
     * Acts only while the mask is scanning. It clears the flag before cancelling, then redraws so
     * the scan line disappears.
     */
    private void cancelAnimation() {
        if (maskView != null) {
            ValueAnimator scanAnimator = maskView.scanAnimator;
            if (scanAnimator != null && maskView.scanning) {
                maskView.scanning = false;
                scanAnimator.cancel();
                maskView.invalidate();
            }
        }
    }

    /**
     * Example: in ID card mode with IDCardOCR_BACK, ocr_card_orientation_error becomes
     * ocr_card_orientation_badge_side. Any other id, type or mode is returned unchanged.
     */
    public static int getCardOrientationMessage(BaseFragment fragment, int id) {
        SdkCommonCache commonCache = SdkCommonCache.Holder.INSTANCE;
        OcrType type = commonCache.getOcrType();
        if (type != null) {
            if (type == OcrType.IDCardOCR_FRONT || type == OcrType.IDCardOCR_BACK) {
                CustomConfigUi customUi = commonCache.customUi;
                if (customUi != null && customUi.isOnIdCardMode() && id == R.string.ocr_card_orientation_error) {
                    if (type == OcrType.IDCardOCR_FRONT) {
                        id = R.string.ocr_card_orientation_head_side;
                    } else {
                        id = R.string.ocr_card_orientation_badge_side;
                    }
                }
            }
        }
        return id;
    }

    /**
     * Registers the callback on PermissionsHandler before checking, so a later result can reach
     * it. If any permission is missing, the whole set is requested with request code 100. When all
     * are granted, passPermissions runs at once and calls initCameraHolder, then openCamera.
     * Without an activity or a package manager, nothing happens.
     */
    public static void askForPermission(final BaseFragment fragment) {
        int sdkVersion = Build.VERSION.SDK_INT;
        SdkLog sdkLog = SdkLog.Holder.INSTANCE;
        String message = "begin askForPermission the sdk version is" + sdkVersion;
        if (sdkLog.debug) {
            AiLog.debug(TAG, message);
        }
        PermissionsHandler permissionsHandler = PermissionsHandler.Holder.INSTANCE;
        Activity activity = fragment.getActivity();
        String[] permissions = CAMERA_PERMISSIONS;
        PermissionsHandler.PermissionsCallback callback = new PermissionsHandler.PermissionsCallback() {
            @Override
            public void forbidPermissions() {
                if (SdkLog.Holder.INSTANCE.debug) {
                    AiLog.error("[ocr-log]", "forbidPermissions");
                }
                fragment.finishActivity();
                fragment.reportError("OcrSdk.PermissionError", "OcrSdk.PermissionError");
            }

            @Override
            public void goSettingPermissions() {
                if (SdkLog.Holder.INSTANCE.debug) {
                    AiLog.error("[ocr-log]", "goSettingPermissions");
                }
                fragment.reportError("OcrSdk.PermissionError_GoSetting", "OcrSdk.PermissionError_GoSetting");
            }

            @Override
            public void passPermissions() {
                fragment.initCameraHolder();
                fragment.openCamera();
            }
        };
        if (activity == null) {
            if (sdkLog.debug) {
                AiLog.error("PermissionsHandler", "checkPermissions context is null");
            }
        } else {
            PackageManager packageManager = activity.getPackageManager();
            if (packageManager == null) {
                if (sdkLog.debug) {
                    AiLog.error("PermissionsHandler", "checkPermissions packageManager is null");
                }
            } else {
                permissionsHandler.callback = callback;
                ArrayList<String> deniedPermissions = new ArrayList<>();
                String packageName = activity.getPackageName();
                for (int i = 0; i < permissions.length; i++) {
                    if (packageManager.checkPermission(permissions[i], packageName) != PackageManager.PERMISSION_GRANTED) {
                        deniedPermissions.add(permissions[i]);
                    }
                }
                if (deniedPermissions.size() > 0) {
                    activity.requestPermissions(permissions, 100);
                } else {
                    callback.passPermissions();
                }
            }
        }
    }

    /**
     * Builds, and does not necessarily show, the two dialogs. In the change-mode dialog, one
     * listener restarts detection; the other switches to manual mode, resets the mask, shows the
     * shutter button and shows a toast. The loading dialog can be cancelled, which closes the
     * screen, only when sdkConfig allows cancel while waiting.
     */
    public final void showTipsDialog(final boolean isLandscape) {
        SdkCommonCache commonCache = SdkCommonCache.Holder.INSTANCE;
        Context context = commonCache.getUiContext();
        if (context == null) {
            context = getActivity().getBaseContext();
        }
        changeModeDialog = ClipCardNameUtils.showDialog(getActivity(),
                context.getString(R.string.txy_ocr_tips),
                context.getString(R.string.txy_ocr_change_mode_info),
                context.getString(R.string.txy_ocr_change_mode),
                context.getString(R.string.txy_ocr_cancel), isLandscape, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (youTuSdkHolder != null) {
                            youTuSdkHolder.restart();
                        }
                        dismissDialog(changeModeDialog);
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        manualMode = true;
                        timedOut = false;
                        showToast(BaseFragment.this, R.string.txy_ocr_change_mode_manual);
                        maskView.setMaskState(0);
                        maskView.setMaskTips(getResources().getString(getResources().getIdentifier("ocr_switch_to_manual", "string", getActivity().getPackageName())));
                        takePictureButton.setVisibility(View.VISIBLE);
                        dismissDialog(changeModeDialog);
                    }
                });
        final LoadingInfo loadingInfo = new LoadingInfo();
        loadingInfo.message = context.getString(R.string.txy_ocr_loading);
        final OcrSDKConfig sdkConfig = commonCache.sdkConfig;
        if (sdkConfig == null) {
            loadingDialog = ClipCardNameUtils.showLoadingDialog(getActivity(), loadingInfo, null);
        } else {
            if (!sdkConfig.isCanCancelWaiting()) {
                loadingDialog = ClipCardNameUtils.showLoadingDialog(getActivity(), loadingInfo, null);
            } else {
                loadingDialog = ClipCardNameUtils.showLoadingDialog(getActivity(), loadingInfo, new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        //这里除了取消，还要退出界面
                        if (SdkLog.Holder.INSTANCE.debug) {
                            AiLog.error(TAG, "cancel by use!");
                        }
                        finishActivity();
                        ClipCardNameUtils.dismissLoadingDialog(getActivity());
                    }
                });
            }
        }

    }

    /**
     * The text comes from the UI context, or else the activity's base context. With an activity,
     * the toast is shown at the top, offset by a quarter of the screen height: a 1920 pixel tall
     * display gives 480. Without an activity, the SDK context is used.
     */
    public static void showToast(BaseFragment fragment, int resourceId) {
        Activity activity = fragment.getActivity();
        SdkCommonCache commonCache = SdkCommonCache.Holder.INSTANCE;
        Context context = commonCache.getUiContext();
        if (context == null && activity != null) {
            context = activity.getBaseContext();
        }
        if (activity == null) {
            Context sdkContext = commonCache.getContext();
            if (sdkContext != null) {
                Toast.makeText(sdkContext, context.getString(resourceId),
                        Toast.LENGTH_SHORT).show();
            }
        } else {
            Resources resources = activity.getResources();
            DisplayMetrics dm = resources.getDisplayMetrics();
            int width = dm.widthPixels; // 以像素为单位
            int height = dm.heightPixels;
            Point point = new Point(width, height);
            Toast toast = Toast.makeText(activity.getApplicationContext(), context.getString(resourceId),
                    Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.TOP, 0, point.y / 4);
            toast.show();
        }
    }

    /**
     * The listener is told first, then the shared cache is reset, so callers that report after
     * finishActivity still deliver the error.
     */
    public void reportError(String errorType, String errorMsg) {
        SdkCommonCache commonCache = SdkCommonCache.Holder.INSTANCE;
        SdkListener listener = commonCache.sdkListener;
        if (listener != null) {
            ((OcrSDKKit$ResultListener) listener).onResult(errorType, errorMsg);
        }
        commonCache.reset();
    }

}
