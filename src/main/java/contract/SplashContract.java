/*
 * Two presenter calls: one with no input that starts the terms check, and one that receives a
 * TermService object.
 */
package contract;

import com.veldator.design.dto.TermService;

import app.base.ui.Presenter;

/**
 * What the splash screen asks of its presenter: check the privacy terms, and go on once the user
 * accepted them.
 */
public interface SplashContract extends Presenter {
    void loadPrivacyTerms();

    void onTermsLoaded(TermService termService);
}
