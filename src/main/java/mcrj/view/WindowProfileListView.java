/*
 * Declares a BaseView whose ItemCallback is typed on Window while the list it receives holds
 * WindowProfile entries.
 */
package mcrj.view;

import app.base.ui.BaseView;

import com.veldator.design.dto.Window;
import com.veldator.design.dto.WindowProfile;

import java.util.List;

public interface WindowProfileListView extends BaseView, BaseView.ItemCallback<Window> {

   void showWindowProfiles(List<WindowProfile> profiles);
}
