/*
 * sendCode and verifyCode both read the register type from the view at call time and send it under
 * their own tags. onSuccess either starts the resend countdown or opens the password screen.
 */
package presenters;

import android.os.Bundle;

import com.veldator.design.base.network.IResponse;
import com.veldator.design.login.ui.activity.RegisterSetPswdActivity;

import api.service.UserAccountApi;
import app.base.ui.BasePresenter;
import contracts.RegisterPresenter;
import contracts.RegisterView;

/**
 * Verifies the phone by SMS code, then hands over to RegisterSetPswdActivity with the phone and
 * the register type (1 register, 2 forgotten password).
 */
public class RegisterPresenterImpl extends BasePresenter<RegisterView> implements RegisterPresenter {
    /** The phone whose code is being checked. */
    private String phone;

    public RegisterPresenterImpl(RegisterView view) {
        super(view);
    }

    @Override
    public void sendCode(String phone) {
        dataManager.request(dataManager.create(UserAccountApi.class)
                .sendVerifyCode(phone, view.getRegisterType()), "sendCode", this);
    }

    @Override
    public void verifyCode(String phone, String code) {
        // Kept for onSuccess, which gets only the response; a later verifyCode overwrites it.
        // sendCode does not store its phone.
        this.phone = phone;
        dataManager.request(dataManager.create(UserAccountApi.class)
                .checkVerifyCode(phone, code, view.getRegisterType()), "verifyCode", this);
    }

    @Override
    public void onSuccess(String tag, IResponse response) {
        if ("sendCode".equals(tag)) {
            view.showToast("验证码已发送");
            view.setCountdownActive(true);
        } else if ("verifyCode".equals(tag)) {
            Bundle extras = new Bundle();
            extras.putString("phone", phone);
            // The type is read again here, so the password screen gets the view's value at the
            // moment of success.
            extras.putInt("register_type", view.getRegisterType());
            view.navigateTo(RegisterSetPswdActivity.class, extras);
            // Finishing after navigating removes this screen, so going back from the password
            // screen does not return here.
            view.finish();
        }
    }
}
