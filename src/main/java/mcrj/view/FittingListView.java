/*
 * Declares a BaseView and Fitting ItemCallback that also receives a whole Fitting list.
 */
package mcrj.view;

import app.base.ui.BaseView;

import com.veldator.design.dto.Fitting;

import java.util.List;

public interface FittingListView extends BaseView, BaseView.ItemCallback<Fitting> {

   void showFittings(List<Fitting> fittings);
}
