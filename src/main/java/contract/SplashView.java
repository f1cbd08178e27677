/*
 * The presenter hands the screen a TermService for the dialog, or asks it to run its app setup.
 */
package contract;

import com.veldator.design.dto.TermService;

import app.base.ui.BaseView;

/**
 * The splash screen as its presenter sees it: it shows the privacy terms for agreement and sets up
 * the app before entering it.
 */
public interface SplashView extends BaseView {
    void showTermsDialog(TermService termService);

    void initApp();
}
