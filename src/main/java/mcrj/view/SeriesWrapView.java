/*
 * Lets a presenter pass the screen both wrap-setting lists, single and double, to display
 * together.
 */
package mcrj.view;

import com.veldator.design.dto.BaotaoSet;

import java.util.List;

import app.base.ui.BaseView;

/**
 * The wrap (包套) settings screen as its presenter sees it: the single-wrap and double-wrap rows.
 */
public interface SeriesWrapView extends BaseView {
   void showParams(List<BaotaoSet> singleBaotaoSets, List<BaotaoSet> doubleBaotaoSets);
}
