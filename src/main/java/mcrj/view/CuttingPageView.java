/*
 * Declares a Presenter subtype that returns and shows a CuttingPageSet, shows windows with their
 * Order, shows title, info and value text, and clears the page.
 */
package mcrj.view;

import app.base.ui.Presenter;

import com.veldator.design.dto.CuttingPageSet;
import com.veldator.design.dto.Order;
import com.veldator.design.dto.Window;

import java.util.List;

public interface CuttingPageView extends Presenter {
   CuttingPageSet getCuttingPageSet();

   void showCuttingPageSet(CuttingPageSet pageSet);

   void showCuttingWindows(List<Window> windows, Order order);

   void showCuttingInfo(String title, String info, String value);

   void clearCuttingPage();
}
