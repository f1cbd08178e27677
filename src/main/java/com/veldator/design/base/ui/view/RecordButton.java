/*
 * A round press-and-hold record control. Holding for 200 ms starts a recording: the inner white
 * circle shrinks to half its size, the grey outer circle grows by 14px, and a 30-second
 * CountDownTimer adds 0.1 to progress every 100 ms while a coloured arc sweeps around the outer
 * circle. Releasing before the hold starts reports a tap. Releasing after it ends the recording,
 * reports the whole seconds, shrinks the circles and ignores touches for one second. Reaching 30
 * seconds ends the recording by itself. The touch handler, the timer and onDraw all share
 * progress, finished and the radius fields.
 */
package com.veldator.design.base.ui.view;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.veldator.design.R;
public class RecordButton extends View {

    public final Paint paint = new Paint();
    /**
     * The limit in seconds: the timer runs 30 × 1000 ms, and the arc is a full circle at progress
     * 30.
     */
    public final int maxDuration = 30;
    public final int strokeWidth = 14;
    public final int ringColor = Color.WHITE;
    public final int shadowColor = 0xAA888888;
    public final int maxProgress = 100;
    public int arcColor = Color.RED;
    /**
     * Roughly the elapsed seconds, since each 100 ms tick adds 0.1.
     */
    public float progress = 0;
    public int minRadius = 0;
    public int innerRadius = 0;
    public int maxRadius = 0;
    public int outerRadius = 0;
    public int centerPosition = 0;
    /**
     * Used in place of the View's enabled state: the setEnabled override does not call super, so
     * only touch handling is turned on or off.
     */
    public boolean touchable = true;
    /**
     * Set when the timer runs out, so that releasing afterwards does not report the recording a
     * second time.
     */
    public boolean finished = false;
    /**
     * Stays true from finger-down until the hold runnable runs, and decides whether a release is a
     * tap or the end of a recording.
     */
    public boolean pendingLongPress = true;
    public RectF arcRect;
    public RecordListener progressListener;
    public CountDownTimer countDownTimer;
    public ValueAnimator outerRadiusAnimator;
    public ValueAnimator innerRadiusAnimator;
    // 按住超过 200ms 后开始录制
    public final Runnable longPressRunnable = this::resetState;


    public RecordButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public RecordButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initAttributes(attrs);
    }


    public int getProgress() {
        return (int) progress;
    }


    @Override
    public void setEnabled(boolean enabled) {
        touchable = enabled;
    }


    public void setOnProgressListener(RecordListener listener) {
        progressListener = listener;
    }


    /**
     * Cancels running animations so that a grow and a shrink never run together. For example, with
     * a 300px width the inner circle animates from 100 to 50 and the outer from 126 to 140, both
     * over 300 ms.
     */
    public final void growRings() {
        if (outerRadiusAnimator != null && outerRadiusAnimator.isRunning()) {
            outerRadiusAnimator.cancel();
        }

        if (innerRadiusAnimator != null && innerRadiusAnimator.isRunning()) {
            innerRadiusAnimator.cancel();
        }

        innerRadiusAnimator = ValueAnimator.ofInt(minRadius, minRadius / 2);
        innerRadiusAnimator.setDuration(300);
        innerRadiusAnimator.addUpdateListener(this::onInnerRadiusGrow);

        outerRadiusAnimator = ValueAnimator.ofInt(maxRadius, maxRadius + 14);
        outerRadiusAnimator.setDuration(300);
        outerRadiusAnimator.addUpdateListener(this::onOuterRadiusGrow);

        outerRadiusAnimator.start();
        innerRadiusAnimator.start();
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Radii are set on the first draw because the width is only known after layout, and
        // outerRadius 0 means not yet set. With a 300px width: minRadius = 100 and maxRadius = 150
        // − 14 − 10 = 126.
        if (outerRadius == 0) {
            minRadius = getWidth() / 3;
            outerRadius = maxRadius = (getWidth() / 2) - 14 - 10;
            innerRadius = minRadius;
        }

        if (centerPosition == 0) {
            centerPosition = getWidth() / 2;
        }

        paint.setColor(shadowColor);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        canvas.drawCircle(centerPosition, centerPosition, outerRadius, paint);

        paint.setColor(ringColor);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        canvas.drawCircle(centerPosition, centerPosition, innerRadius, paint);

        if (progress != 0) {
            paint.setStrokeWidth(strokeWidth);
            paint.setColor(arcColor);
            paint.setStyle(Paint.Style.STROKE);
            arcRect.left = centerPosition - outerRadius;
            arcRect.top = centerPosition - outerRadius;
            arcRect.right = centerPosition + outerRadius;
            arcRect.bottom = centerPosition + outerRadius;
            // The arc starts at 12 o'clock (−90°) and runs clockwise. progress × 360 / 30 gives
            // 90° at 7.5 seconds and a full circle at 30.
            canvas.drawArc(arcRect, -90, progress * 360f / (maxDuration), false, paint);
        }
    }


    private void onInnerRadiusGrow(ValueAnimator animation) {
        innerRadius = (int) animation.getAnimatedValue();
        invalidate();
    }


    /**
     * No invalidate here. The inner animator, started at the same time with the same duration,
     * triggers the redraws that show this value.
     */
    private void onOuterRadiusGrow(ValueAnimator animation) {
        outerRadius = (int) animation.getAnimatedValue();
    }


    private void onInnerRadiusShrink(ValueAnimator animation) {
        innerRadius = (int) animation.getAnimatedValue();
        invalidate();
    }


    private void onOuterRadiusShrink(ValueAnimator animation) {
        outerRadius = (int) animation.getAnimatedValue();
    }


    @SuppressLint ("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchable) {
            return false;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pendingLongPress = true;
                // A release within 200 ms removes this runnable, so the recording never starts.
                postDelayed(longPressRunnable, 200);
                break;

            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture never reports a tap. A running recording ends as on release.
                if (pendingLongPress) {
                    removeCallbacks(longPressRunnable);
                    break;
                }
                // fall through
            case MotionEvent.ACTION_UP:
                // Still waiting for the hold, so the press counts as a tap.
                if (pendingLongPress) {
                    removeCallbacks(longPressRunnable);

                    if (progressListener != null) {
                        progressListener.onTap();
                    }
                } else {
                    // Ignores touches for 1000 ms, until reEnable runs. finishProgress reports
                    // nothing if the timer has already finished or no progress was made.
                    setEnabled(false);
                    postDelayed(this::reEnable, 1000);
                    shrinkRings();
                    finishProgress(true);
                    progress = 0;
                    invalidate();
                }
                break;
        }

        // Returning true keeps the later MOVE, UP and CANCEL events of this gesture coming to this
        // view.
        return true;
    }


    private void reEnable() {
        setEnabled(true);
    }


    /**
     * Runs once the hold time has passed. Clearing pendingLongPress makes the next release end the
     * recording instead of counting as a tap.
     */
    public final void resetState() {
        pendingLongPress = false;
        progress = 0;
        finished = false;
        growRings();
        startTimer();
    }


    public final void initAttributes(AttributeSet attrs) {
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER);
        arcRect = new RectF();
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.RecordButton);
        arcColor = typedArray.getColor(R.styleable.RecordButton_progressColor, Color.RED);
        typedArray.recycle();
    }


    public final void startTimer() {
        if (progressListener != null) {
            progressListener.onRecordStart();
        }

        // Each 100 ms tick adds 0.1, and the float adds up with small errors, so onFinish sets
        // progress to exactly 30.
        countDownTimer = new CountDownTimer(maxDuration * 1000, 100) {

            @Override
            public void onFinish() {
                // progress is set before finishProgress so that its zero check passes and the
                // listener gets 30. finished is set afterwards, so a later release skips the
                // report.
                progress = maxDuration;
                invalidate();
                finishProgress(true);
                finished = true;
            }


            @Override
            public void onTick(long millisUntilFinished) {
                progress += 0.1f;
                invalidate();
            }
        };

        countDownTimer.start();
    }


    /**
     * Does nothing once the recording is finished or if it never started (progress 0). Otherwise
     * it stops the timer and reports the whole seconds, for example 12.7 becomes 12.
     */
    public final synchronized void finishProgress(boolean callback) {
        if (finished) {
            return;
        }

        if (progress == 0) {
            return;
        }

        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        if (callback && progressListener != null) {
            progressListener.onRecordFinished((int) progress);
        }

        progress = 0;
        invalidate();
    }


    /**
     * Animates from the current radii, not the fully grown ones, back to minRadius and maxRadius
     * over 100 ms. A grow that is cut short therefore returns smoothly.
     */
    public final void shrinkRings() {
        if (outerRadiusAnimator != null && outerRadiusAnimator.isRunning()) {
            outerRadiusAnimator.cancel();
        }

        if (innerRadiusAnimator != null && innerRadiusAnimator.isRunning()) {
            innerRadiusAnimator.cancel();
        }

        innerRadiusAnimator = ValueAnimator.ofInt(innerRadius, minRadius);
        innerRadiusAnimator.setDuration(100);
        innerRadiusAnimator.addUpdateListener(this::onInnerRadiusShrink);

        outerRadiusAnimator = ValueAnimator.ofInt(outerRadius, maxRadius);
        outerRadiusAnimator.setDuration(100);
        outerRadiusAnimator.addUpdateListener(this::onOuterRadiusShrink);

        outerRadiusAnimator.start();
        innerRadiusAnimator.start();
    }


    /**
     * 录制回调接口
     */
    public interface RecordListener {
        /**
         * totalTime is the recorded length in whole seconds, with any fraction cut off.
         */
        void onRecordFinished(int totalTime);


        void onRecordStart();


        void onTap();
    }
}
