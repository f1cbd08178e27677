/*
 * Two calls keyed by phone number: one requests a code and the other checks one.
 */
package contracts;

import app.base.ui.Presenter;

/**
 * Phone verification step of registering or of recovering a password.
 */
public interface RegisterPresenter extends Presenter {
    void sendCode(String phone);

    void verifyCode(String phone, String code);
}
