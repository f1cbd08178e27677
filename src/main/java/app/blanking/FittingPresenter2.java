/*
 * Loads and saves the fitting list of one window series. showSeries fetches the list by series Id
 * and window class, tagged "loadData". showFittingUsers sends the edited list as one fastjson
 * string, tagged "saveFitting". onSuccess then fills the view, or confirms the save and closes it.
 */
package app.blanking;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.veldator.design.base.dto.Series;
import com.veldator.design.base.network.IResponse;
import com.veldator.design.dto.FittingAUser;

import api.service.SeriesApi;

import app.base.ui.BasePresenter;

import mcrj.view.FittingAUserListView;
import mcrj.view.FittingAUserView;

import java.util.List;

import io.reactivex.rxjava3.core.Observable;

public class FittingPresenter2 extends BasePresenter<FittingAUserListView>
        implements FittingAUserView {
    public FittingPresenter2(FittingAUserListView view) {
        super(view);
    }

    @Override
    public void showFittingUsers(List<FittingAUser> seriesDtos, String seriesId, String windowClass, int type) {
        Observable stream = dataManager.api(SeriesApi.class)
                .createFittingAUser(seriesId, windowClass, type, JSON.toJSONString(seriesDtos));
        dataManager.request(stream, "saveFitting", this);
    }

    @Override
    public void showSeries(Series series) {
        // WindowClass is sent as text by concatenating it with an empty string.
        Observable stream = dataManager.api(SeriesApi.class)
                .fetchFittingAUser(series.Id, series.WindowClass + "");
        dataManager.request(stream, "loadData", this);
    }

    @Override
    public void onSuccess(String type, IResponse data) {
        if ("loadData".equals(type)) {
            view.showList(data.ListValues);
            // Editing is allowed only when SingleValues is exactly "1"; null, empty or any other
            // value locks the list. TextUtils.isEmpty also returns true for null, so a null never
            // reaches equals.
            view.setEditable(!TextUtils.isEmpty(data.SingleValues) && data.SingleValues.equals("1"));
        } else if ("saveFitting".equals(type)) {
            view.showMessage("修改成功");
            view.finish();
        }
    }
}
