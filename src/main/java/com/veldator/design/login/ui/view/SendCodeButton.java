/*
 * Button that, once started, disables itself and counts down once a second from maxInterval to
 * zero on the main thread. It shows the seconds left, re-enables itself at zero, and disposes the
 * countdown subscription when it leaves the window.
 */
package com.veldator.design.login.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import io.reactivex.rxjava3.core.Observable;

/**
 * 倒计时的按钮
 */

public class SendCodeButton extends QMUIRoundButton {
    public int maxInterval = 60;
    public Disposable countdownDisposable = null;

    public SendCodeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private Integer remainingSeconds(Long aLong) throws Throwable {
        return maxInterval - aLong.intValue();
    }

    @SuppressLint("SetTextI18n")
    public final void showCountdown(int remaining) {
        // Only the last tick maps to 0, so the button is re-enabled just there.
        if (remaining == 0) {
            setText("\u91cd\u65b0\u53d1\u9001");
            setEnabled(true);
        } else {
            setText(remaining + "\u79d2\u91cd\u53d1");
        }
    }

    /**
     * With 60, intervalRange emits 0 through 60 (61 ticks, the first at once), which
     * remainingSeconds maps to 60 down to 0, so the button stays disabled for 60 seconds.
     */
    public void startCountdown() {
        // 禁用按钮
        setEnabled(false);
        // 开始倒计时
        countdownDisposable = Observable.intervalRange(0L, maxInterval + 1, 0L, 1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map(aLong -> remainingSeconds(aLong))
                .subscribe(remaining -> showCountdown(remaining));
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            // 释放倒计时
            countdownDisposable.dispose();
        }
    }

    /**
     * The tick count is fixed when startCountdown builds the range, while remainingSeconds reads
     * this field on every tick.
     */
    public void setMaxInterval(int interval) {
        maxInterval = interval;
    }

}
