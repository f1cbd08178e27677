package contract;

import com.veldator.design.base.dto.Series;

import java.util.List;

import app.base.ui.BaseView;

/**
 * The series list of a factory as its presenter sees it.
 */
public interface SeriesView extends BaseView {
    /** The factory's series; null when loading failed. */
    void showSeriesList(List<Series> list);
}
