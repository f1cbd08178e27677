/*
 * Declares a Presenter subtype with one method receiving a Series to show.
 */
package mcrj.view;

import app.base.ui.Presenter;

import com.veldator.design.base.dto.Series;

public interface SeriesView extends Presenter {

   void showSeriesInfo(Series series);
}
