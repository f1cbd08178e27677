/*
 * Loads and saves the profile classes of a window series. showSeriesProfiles fetches them by
 * series Id and window class as text, tagged "loadData", and onSuccess puts the list in the view.
 * showProfileClasses sends the whole edited list as one fastjson string, tagged "saveMaterial". On
 * success it shows a "modified" message and closes the view.
 */
package app.blanking;

import com.alibaba.fastjson.JSON;
import com.veldator.design.base.dto.ProfileClassU;
import com.veldator.design.base.dto.Series;
import com.veldator.design.base.network.IResponse;

import api.service.SeriesApi;

import app.base.ui.BasePresenter;

import mcrj.view.ProfileClassItemView;
import mcrj.view.ProfileClassView;

import java.util.List;

import io.reactivex.rxjava3.core.Observable;

public class MaterialPresenter extends BasePresenter<ProfileClassItemView>
        implements ProfileClassView {
    public MaterialPresenter(ProfileClassItemView view) {
        super(view);
    }

    @Override
    public void showProfileClasses(List<ProfileClassU> classes) {
        Observable stream = dataManager.api(SeriesApi.class)
                .createProfileClass(JSON.toJSONString(classes));
        dataManager.request(stream, "saveMaterial", this);
    }

    @Override
    public void showSeriesProfiles(Series series) {
        Observable stream = dataManager.api(SeriesApi.class)
                .fetchProfileClass(series.Id, series.WindowClass + "");
        dataManager.request(stream, "loadData", this);
    }

    @Override
    public void onSuccess(String type, IResponse data) {
        if ("loadData".equals(type)) {
            // Unlike a save reply, a load reply leaves the view open.
            view.showList(data.ListValues);
        } else if ("saveMaterial".equals(type)) {
            view.showMessage("修改成功");
            view.finish();
        }
    }
}
