/*
 * The presenter asks the screen for its flow type, 1 or 2, and switches the countdown on once a
 * code is sent.
 */
package contracts;

import app.base.ui.BaseView;

/**
 * Phone verification screen. getRegisterType is 1 for registering and 2 for a forgotten password;
 * setCountdownActive(true) locks the phone and starts the resend countdown once a code was sent.
 */
public interface RegisterView extends BaseView {
    int getRegisterType();

    void setCountdownActive(boolean active);
}
