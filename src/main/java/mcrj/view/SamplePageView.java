/*
 * Declares a Presenter subtype that returns, shows and clears a SamplePageSet, sets and returns
 * the sample name, shows title, info and subInfo text, and shows windows with their Order.
 */
package mcrj.view;

import app.base.ui.Presenter;

import com.veldator.design.dto.Order;
import com.veldator.design.dto.SamplePageSet;
import com.veldator.design.dto.Window;

import java.util.List;

public interface SamplePageView extends Presenter {
   SamplePageSet getSamplePageSet();

   void showSamplePageSet(SamplePageSet pageSet);

   void clearSamplePage();

   void showSampleName(String name);

   void showSampleInfo(String title, String info, String subInfo);
   String getSampleName();
   void showSampleWindows(List<Window> windows, Order order);
}
