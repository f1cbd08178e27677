package contracts;

import app.base.ui.BaseView;

/**
 * Change-password screen; it needs nothing beyond BaseView.
 */
public interface ResetPswdView extends BaseView {
}
