package contracts;

import app.base.ui.BaseView;

/**
 * Password screen of registering and recovering; it needs nothing beyond BaseView.
 */
public interface RegisterSetPswdView extends BaseView {
}
