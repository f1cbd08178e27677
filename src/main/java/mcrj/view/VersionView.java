/*
 * Declares a BaseView subtype that receives a VersionResponse to display.
 */
package mcrj.view;

import app.base.ui.BaseView;

import com.veldator.design.base.dto.VersionResponse;

public interface VersionView extends BaseView {

   void showVersion(VersionResponse version);
}
