/*
 * Both calls take the verified phone and the new password; the flow decides which one applies.
 */
package contracts;

import app.base.ui.Presenter;

/**
 * Last step after the phone was verified: create the account, or set a new password for it.
 */
public interface RegisterSetPswdPresenter extends Presenter {
    void register(String phone, String password);

    void resetPassword(String phone, String password);
}
