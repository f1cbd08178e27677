/*
 * Declares a BaseView and WindowAmont ItemCallback that also receives full lists of WindowAmont
 * and of Fitting entries.
 */
package mcrj.view;

import app.base.ui.BaseView;

import com.veldator.design.dto.Fitting;
import com.veldator.design.dto.WindowAmont;

import java.util.List;

public interface WindowAmontListView extends BaseView, BaseView.ItemCallback<WindowAmont> {

   void showWindowAmonts(List<WindowAmont> list);

   void showFittingList(List<Fitting> list);
}
