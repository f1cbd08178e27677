/*
 * Declares a Presenter subtype for a Series' SeriesParam list: pushing the whole list or one entry
 * at an index with an openedWindow flag, and returning lists for a series, whether all, by type,
 * defaults, one page, or loaded with or without a factory.
 */
package mcrj.view;

import app.base.ui.Presenter;

import com.veldator.design.base.dto.Series;
import com.veldator.design.dto.SeriesParam;

import java.util.List;

public interface SeriesParamView extends Presenter {

   void updateSeriesParams(Series series, List<SeriesParam> params, boolean openedWindow);

   void updateSeriesParam(Series series, boolean openedWindow, SeriesParam param, int index);

   List<SeriesParam> getSeriesParams(Series series);

   List<SeriesParam> getSeriesParamsByType(Series series);
   List<SeriesParam> getSeriesDefaults(Series series);
   List<SeriesParam> getSeriesParamsPage(Series series, int pageNo);

   List<SeriesParam> loadSeriesParams(Series series);
   List<SeriesParam> loadSeriesParamsWithoutFactory(Series series);
}
