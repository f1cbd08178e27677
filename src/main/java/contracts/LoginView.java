/*
 * One success callback added to the base view, taking no arguments.
 */
package contracts;

import app.base.ui.BaseView;

/**
 * Login screen: told when the login succeeded and the session is saved.
 */
public interface LoginView extends BaseView {
    void onLoginSucceed();
}
