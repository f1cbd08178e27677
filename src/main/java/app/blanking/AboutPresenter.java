package app.blanking;

import com.blankj.utilcode.util.a_2;
import com.blankj.utilcode.util.d_2;
import com.blankj.utilcode.util.h_2;
import com.blankj.utilcode.util.y_2;
import com.veldator.design.base.base.BaseDto;
import com.veldator.design.base.dto.VersionResponse;
import com.veldator.design.base.network.IResponse;

import api.service.UserAccountApi;

import app.base.ui.BasePresenter;

import app.format.MiscUtils;

import app.session.UserSession;

import mcrj.view.LoadableView;
import mcrj.view.VersionView;

import router.Router;

import rx.Stream;

/**
 * showLoading sends the version check and showLoadError sends the account removal request. Replies
 * arrive in onSuccess by tag.
 */
public class AboutPresenter extends BasePresenter<VersionView> implements LoadableView {
    public AboutPresenter(VersionView view) {
        super(view);
    }

    @Override
    public void showLoading() {
        int versionCode = d_2.d();
        String versionName = d_2.f();
        String channel = MiscUtils.getDesignChannel();
        String userName = UserSession.getUser().getUserName();
        // This is true only when the value read from y_2 equals the running version code.
        boolean isHighestVersion =
                y_2.a().d("3Ef6o0B1", 0) == versionCode;
        Stream stream = dataManager.api(UserAccountApi.class)
                .fetchVersion(versionCode, versionName, channel, isHighestVersion, userName, "", 0);
        dataManager.request(stream, "checkSoftVersion", this);
    }

    @Override
    public void showLoadError(String pass) {
        // password is hashed twice before it is sent
        String hashed = h_2.g(h_2.g(pass.getBytes()).getBytes());
        Stream user = dataManager.api(UserAccountApi.class)
                .fetchUserByCredentials(((BaseDto) UserSession.getUser()).Id, "1", hashed);
        dataManager.request(user, "unregister", this);
    }

    @Override
    public void onSuccess(String type, IResponse data) {
        if ("checkSoftVersion".equals(type)) {
            VersionResponse resp = (VersionResponse) data.ItemValues;
            // upgrade 0 means no newer version. Any other value passes the whole response to the
            // view.
            if (resp.upgrade == 0) {
                view.showMessage("当前为最新版本。");
            } else {
                view.showVersion(resp);
            }
        } else if ("unregister".equals(type)) {
            // After unregistering, a_2.b() runs, then login opens with loginType 1 and the main
            // activity as the target.
            a_2.b();
            Router.getInstance().build("/login/login")
                    .withInt("loginType", 1)
                    .withString("activityPath", "/app/mainActivity")
                    .navigation();
        }
    }
}
