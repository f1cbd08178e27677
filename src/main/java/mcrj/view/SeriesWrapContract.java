/*
 * bindSeries passes the series whose rows are shown. saveParams sends the two edited lists of
 * BaotaoSet rows separately, single-wrap first.
 */
package mcrj.view;

import com.veldator.design.base.dto.Series;
import com.veldator.design.dto.BaotaoSet;

import java.util.List;

import app.base.ui.Presenter;

/**
 * What the wrap (包套) settings screen asks of its presenter: the rows of a series, and saving the
 * edited single-wrap and double-wrap rows.
 */
public interface SeriesWrapContract extends Presenter {
   void bindSeries(Series series);

   void saveParams(List<BaotaoSet> singleBaotaoSets, List<BaotaoSet> doubleBaotaoSets);
}
