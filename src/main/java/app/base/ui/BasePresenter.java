/*
 * Base presenter that ties a view to a network connector and the app database, and screens network
 * replies before subclasses see them. The constructor takes a connector from ApiConnector.obtain
 * and the database through App2's instance, so App2.onCreate must already have run. Each reply
 * reaches onResponse, which runs onSuccess only when handleError finds Result equal to 1. The
 * loading callbacks drive the view's progress dialog, and destroy releases the connector and drops
 * the view.
 */
package app.base.ui;

import android.text.TextUtils;

import com.veldator.design.base.db.MgrjDatabase;
import com.veldator.design.base.network.IResponse;

import app.format.LogUtils;

import u7.RequestExecutor;

import z7.ApiCallback;
import z7.ApiConnector;

public abstract class BasePresenter<T extends BaseView>implements Presenter, ApiCallback {

    public interface TextCallback {
        void accept(String text);
    }

    public T view;
    public ApiConnector dataManager;
    /** The same connector as dataManager, under the names some presenters use. */
    public ApiConnector http, requestHelper, connector;
    public MgrjDatabase database;
    public RequestExecutor requestExecutor;
    // Matches the scheme and host part of a URL
    public final String urlPattern = "((http|ftp|https)://)(([a-zA-Z0-9._-]+)|([0-9]{1,3}.[0-9]{1,3}.[0-9]{1,3}.[0-9]{1,3}))(([a-zA-Z]{2,6})|(:[0-9]{1,4})?)/";

    public BasePresenter(T view) {
        this.dataManager = this.http = this.requestHelper = this.connector = ApiConnector.obtain();
        this.database = MgrjDatabase.getDatabase(App2.getInstance());
        this.view = view;
    }

    public void onSuccess(String tag, IResponse response) {
    }

    @Override
    public void onResponse(String tag, IResponse response) {
        if (handleError(response)) return;
        onSuccess(tag, response);
    }

    public void resetDataManager() {
        // Points all four aliases at a newly obtained connector.
        this.dataManager = this.http = this.requestHelper = this.connector = ApiConnector.obtain();
    }

    public void setExecutor(RequestExecutor executor) {
        this.requestExecutor = executor;
    }

    /**
     * Does nothing until setExecutor has supplied an executor.
     */
    public void execute2(ApiCallback callback, String... params) {
        if (requestExecutor != null) {
            requestExecutor.execute(dataManager, callback, params);
        }
    }

    @Override
    public void destroy() {
        view = null;  // 将被引用到的对象释放
        database = null;
        dataManager.release();
        dataManager = http = connector = null;
    }

    /**
     * Replaces every T with a space and keeps at most the first 16 characters. A 19-character
     * value is cut to 16, one of 15 or fewer is returned whole, and null gives an empty string.
     */
    public String formatTime(String s) {
        String time;
        time = (s == null) ? "" : (s.replace("T", " "));
        return time.length() > 15 ? time.substring(0, 16) : time;
    }

    /**
     * A Result other than 1 counts as an error. A non-empty Error is shown as a toast, and
     * returning true tells onResponse to skip onSuccess.
     */
    public boolean handleError(IResponse response) {
        if (response.Result != 1) {
            if (!TextUtils.isEmpty(response.Error)) {
                view.showToast(response.Error);
            }
            return true;
        }
        return false;
    }

    @Override
    public void logError(String tag, String message) {
        LogUtils.logDebug(message);
    }

    @Override
    public void hideLoading(String s) {
        view.hideProgress();
    }

    @Override
    public void showLoading(String s) {
        // Requests show a dialog the user cannot cancel, whatever s holds.
        view.showProgress("加载中", false);
    }
}
