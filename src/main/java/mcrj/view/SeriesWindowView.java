/*
 * Declares a BaseView subtype receiving FactoryQ lists, a Window or its name and Series details,
 * and able to hide or clear its windows.
 */
package mcrj.view;

import app.base.ui.BaseView;

import com.veldator.design.base.dto.FactoryQ;
import com.veldator.design.base.dto.Series;
import com.veldator.design.dto.Window;

import java.util.List;

public interface SeriesWindowView extends BaseView {
   void showFactories(List<FactoryQ> factories);

   void showWindow(Window window);

   void showWindowName(String name);

   void hideWindows();

   void showSeriesDetail(Series series);

   void clearWindows();
}
