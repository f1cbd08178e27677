/*
 * Each change request goes out through dataManager under a tag. onSuccess maps that tag to a
 * message and then reloads the list of the factoryId field. loadSeries must run first, because it
 * sets that field, which addSeries and every reload rely on.
 */
package presenter;

import com.alibaba.fastjson.JSON;
import com.veldator.design.base.data.CommonData;
import com.veldator.design.base.dto.Series;
import com.veldator.design.base.network.IResponse;

import java.util.UUID;

import api.service.SeriesApi;
import app.base.ui.BasePresenter;
import contract.SeriesView;
import mcrj.view.AddressView;

/**
 * Loads the series of one factory and adds, renames, deletes and copies series. Every change is
 * followed by a reload of the factory's list.
 */
public class SeriesPresenter extends BasePresenter<SeriesView> implements AddressView {
    /** The factory whose series are shown; set by loadSeries and used for adding and reloading. */
    public String factoryId;

    public SeriesPresenter(SeriesView view) {
        super(view);
    }

    @Override
    public void loadSeries(String factoryId) {
        // Stored before the request, so that onSuccess reloads, and addSeries files into, the
        // factory last loaded.
        this.factoryId = factoryId;
        dataManager.subscribe(dataManager.create(SeriesApi.class).fetchSeries(factoryId), this::showSeries);
    }

    private void showSeries(IResponse<Series> response) {
        // A failed load still reaches the view, so its refresh indicator stops.
        if (handleError(response)) {
            // null, not an empty list, marks the failed load.
            view.showSeriesList(null);
            return;
        }
        view.showSeriesList(response.ListValues);
    }

    /**
     * windowClass is the label picked in the dialog (平开窗, 推拉门 ...); the series gets its code.
     * The new series belongs to the factory that is shown.
     */
    @Override
    public void addSeries(String name, String windowClass) {
        Series series = new Series();
        // The id is made on the client as a random UUID string before the series is sent.
        series.setId(UUID.randomUUID().toString());
        series.Name = name;
        // The typed name goes in as it is, while the picked label is turned into its stored code
        // through CommonData.WindowClass.searchName.
        series.WindowClass = CommonData.WindowClass.searchName(windowClass).value;
        // This is null until loadSeries has run.
        series.UFid = factoryId;
        dataManager.request(dataManager.create(SeriesApi.class).createSeries(JSON.toJSONString(series)), "addSeries", this);
    }

    @Override
    public void updateSeries(Series series) {
        dataManager.request(dataManager.create(SeriesApi.class).updateSeries(JSON.toJSONString(series)), "updateSeries", this);
    }

    @Override
    public void deleteSeries(String seriesId) {
        dataManager.request(dataManager.create(SeriesApi.class).deleteSeries(seriesId), "deleteSeries", this);
    }

    /** Copies the series seriesId under the name into the factory factoryId. */
    @Override
    public void copySeries(String name, String seriesId, String factoryId) {
        // The reload after success uses the factoryId field, not this parameter, so a copy into
        // another factory does not show in the current list.
        dataManager.request(dataManager.create(SeriesApi.class).fetchSeriesByName(seriesId, name, factoryId), "copySeries", this);
    }

    @Override
    public void onSuccess(String tag, IResponse response) {
        if ("addSeries".equals(tag)) {
            view.showMessage("添加成功！");
        } else if ("updateSeries".equals(tag)) {
            view.showMessage("修改成功！");
        } else if ("deleteSeries".equals(tag)) {
            view.showMessage("删除成功！");
        } else if ("copySeries".equals(tag)) {
            view.showMessage("复制成功！");
        }
        // Runs after the message for every tag, known or not.
        loadSeries(factoryId);
    }
}
