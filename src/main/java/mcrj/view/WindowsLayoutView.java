/*
 * Declares a Presenter subtype that lays out windows for an Order, takes new bounds with a
 * rotation and returns coordinates as a float array.
 */
package mcrj.view;

import app.base.ui.Presenter;

import com.veldator.design.dto.Order;
import com.veldator.design.dto.Window;

import java.util.List;

public interface WindowsLayoutView extends Presenter {

   void showWindowLayout(List<Window> windowList, Order order);

   void updateWindowBounds(float left, float top, float right, float bottom, float rotation);

   float[] getWindowCoordinates();
}
