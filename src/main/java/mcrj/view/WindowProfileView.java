/*
 * Declares a Presenter subtype that filters a WindowProfile list and returns a profile name for a
 * list, an Order and an index.
 */
package mcrj.view;

import app.base.ui.Presenter;

import com.veldator.design.dto.Order;
import com.veldator.design.dto.WindowProfile;

import java.util.List;

public interface WindowProfileView extends Presenter {

   List<WindowProfile> filterProfiles(List<WindowProfile> windowProfiles);

   String getProfileName(List<WindowProfile> profiles, Order order, int index);
}
