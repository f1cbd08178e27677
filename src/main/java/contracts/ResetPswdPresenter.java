/*
 * Takes the current password and the new one, both as strings.
 */
package contracts;

import app.base.ui.Presenter;

/**
 * Changes the logged-in user's password.
 */
public interface ResetPswdPresenter extends Presenter {
    void changePassword(String oldPassword, String newPassword);
}
