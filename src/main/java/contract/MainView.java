/*
 * Adds one callback to the base view, through which the presenter hands over the version reply
 * along with the auto-check flag.
 */
package contract;

import com.veldator.design.base.dto.VersionResponse;

import app.base.ui.BaseView;

/**
 * The main tab screen as HomePresenter sees it: besides BaseView it offers the upgrade dialog.
 * autoCheck is true for the check made when the screen opens.
 */
public interface MainView extends BaseView {
    void showUpgradeDialog(VersionResponse response, boolean autoCheck);
}
