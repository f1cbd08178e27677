package app.blanking;

import com.blankj.utilcode.util.y_2;
import com.veldator.design.base.dto.User;
import com.veldator.design.base.network.IResponse;
import com.veldator.design.ui.activity.MainActivity;

import app.base.ui.BasePresenter;
import app.session.AppConfig;
import app.session.UserSession;

import mcrj.view.ListBaseView;
import mcrj.view.OrderView;

/**
 * 登录界面显示控制
 *
 */
public class LoginPresenter extends BasePresenter<ListBaseView> implements OrderView {
    
    public LoginPresenter(ListBaseView view) {
        super(view);
    }

    @Override
    public void onOrderCleared() {

    }

    @Override
    public void onOrderDeleted() {
        //do nothing
    }

    @Override
    public void onOrderSaved() {

    }

    @Override
    public void onSuccess(String tag, IResponse response) {

        if ("login".equals(tag)) {
            AppConfig.loginValue = response.SingleValues;
            User user= (User)  response.ItemValues;
            UserSession.setUser(user);
            y_2.a().j("userName", user.getUserName());
            y_2.a().j("password", user.getPassword());
            view.launchActivity(MainActivity.class, null);
            view.finish();
        }

    }
}
