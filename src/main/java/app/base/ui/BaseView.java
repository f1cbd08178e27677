/*
 * Declares the screen operations a presenter may call. Only the abstract few are implemented per
 * screen; the default methods just rename them, so every alias ends in showToast, showProgress,
 * showLoading or hideProgress.
 */
package app.base.ui;

import android.os.Bundle;

import java.util.List;

/**
 * What every screen offers its presenter. BaseActivity and BaseFragment implement it.
 */
public interface BaseView {
    void showToast(String message);

    void showProgress(String message, boolean cancelable);

    void hideProgress();

    void showLoading(String message);

    void showMessageDialog(CharSequence message, boolean intercept);

    void navigateTo(Class<? extends BaseActivity> activityClass, Bundle bundle);

    void finish();

    // The names presenters call the same operations under.

    default void showMessage(String message) {
        showToast(message);
    }

    default void showToast2(String message) {
        showToast(message);
    }

    /**
     * The one-argument form is never cancelable.
     */
    default void showProgress(String message) {
        showProgress(message, false);
    }

    default void showLoading(String message, boolean cancelable) {
        showProgress(message, cancelable);
    }

    default void showProgressDialog(String message, boolean cancelable) {
        showProgress(message, cancelable);
    }

    /**
     * Goes to the one-argument showLoading, not to showProgress as showLoading(message,
     * cancelable) does.
     */
    default void showLoadingDialog(String message) {
        showLoading(message);
    }

    default void hideLoading() {
        hideProgress();
    }

    default void dismissLoading() {
        hideProgress();
    }

    /**
     * A screen that shows one list of T from its presenter.
     */
    interface ItemCallback<T> {
        void showList(List<T> list);
    }
}
