/*
 * Both entry points take the same parameters, so a caller must choose by whether the password is
 * hashed.
 */
package contracts;

import app.base.ui.Presenter;

/**
 * Login screen presenter. login takes the password as typed; autoLogin takes the saved one, which
 * is already hashed.
 */
public interface LoginPresenter extends Presenter {
    void login(String phone, String password);

    void autoLogin(String phone, String password);
}
