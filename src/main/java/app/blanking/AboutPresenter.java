/*
 * Checks with the server for a newer app version and unregisters the signed-in user, tagging each
 * request so that onSuccess can tell the replies apart. showLoading gathers the version code and
 * name, the channel, the user name and a stored version flag, then sends them tagged
 * "checkSoftVersion". showLoadError hashes the given text and sends it with the user's Id, tagged
 * "unregister". onSuccess either reports the version result to the view or clears every activity
 * and opens the login route.
 */
package app.blanking;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.SPUtils;
import com.veldator.design.base.base.BaseDto;
import com.veldator.design.base.dto.VersionResponse;
import com.veldator.design.base.network.IResponse;

import api.service.UserAccountApi;

import app.base.ui.BasePresenter;

import app.format.MiscUtils;

import app.session.UserSession;

import mcrj.view.LoadableView;
import mcrj.view.VersionView;

import com.alibaba.android.arouter.launcher.ARouter;

import io.reactivex.rxjava3.core.Observable;

public class AboutPresenter extends BasePresenter<VersionView> implements LoadableView {
    public AboutPresenter(VersionView view) {
        super(view);
    }

    @Override
    public void showLoading() {
        int versionCode = AppUtils.getAppVersionCode();
        String versionName = AppUtils.getAppVersionName();
        String channel = MiscUtils.getDesignChannel();
        String userName = UserSession.getUser().getUserName();
        // This is true only when the value read from SPUtils equals the running version code.
        boolean isHighestVersion =
                SPUtils.getInstance().getInt("3Ef6o0B1", 0) == versionCode;
        // The last two arguments are always an empty string and 0. The reply reaches onSuccess
        // only through the "checkSoftVersion" tag passed just below.
        Observable stream = dataManager.api(UserAccountApi.class)
                .fetchVersion(versionCode, versionName, channel, isHighestVersion, userName, "", 0);
        dataManager.request(stream, "checkSoftVersion", this);
    }

    @Override
    public void showLoadError(String pass) {
        // password is hashed twice before it is sent
        String hashed = EncryptUtils.encryptMD5ToString(EncryptUtils.encryptMD5ToString(pass.getBytes()).getBytes());
        // The user object is cast to BaseDto to read its Id, so UserSession.getUser() must return
        // a BaseDto or the cast throws. "1" is sent as a fixed second argument.
        Observable user = dataManager.api(UserAccountApi.class)
                .fetchUserByCredentials(((BaseDto) UserSession.getUser()).Id, "1", hashed);
        dataManager.request(user, "unregister", this);
    }

    @Override
    public void onSuccess(String type, IResponse data) {
        if ("checkSoftVersion".equals(type)) {
            VersionResponse resp = (VersionResponse) data.ItemValues;
            // An upgrade value of 0 means the server offers nothing newer, so only the "already
            // the latest version" message shows. Any other value hands the whole response to the
            // view.
            if (resp.upgrade == 0) {
                view.showMessage("当前为最新版本。");
            } else {
                view.showVersion(resp);
            }
        } else if ("unregister".equals(type)) {
            // After unregistering, ActivityUtils.finishAllActivities() runs, then login opens with loginType 1 and the main
            // activity as the target.
            ActivityUtils.finishAllActivities();
            ARouter.getInstance().build("/login/login")
                    .withInt("loginType", 1)
                    .withString("activityPath", "/app/mainActivity")
                    .navigation();
        }
    }
}
