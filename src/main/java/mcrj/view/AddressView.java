package mcrj.view;

import app.base.ui.Presenter;

import com.veldator.design.base.dto.Series;

/**
 * What the series list of a factory asks of its presenter (SeriesActivity): load, add, rename,
 * delete and copy series.
 */
public interface AddressView extends Presenter {

   void updateSeries(Series series);

   void addSeries(String name, String windowClass);

   void loadSeries(String factoryId);

   void deleteSeries(String seriesId);

   void copySeries(String name, String seriesId, String factoryId);
}
