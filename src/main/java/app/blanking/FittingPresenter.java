/*
 * Manages the hardware fittings of an order. Add, update and delete go through http.request with a
 * tag, and onSuccess picks the refresh that follows. showFittingError loads one order's fittings
 * and keeps that order id in fittingId, and later refreshes reuse it, so it must run before a
 * change can reload the right order. clearFittings fetches the keyword list through http.load. Add
 * and update stamp the session user's Id onto the fitting before serializing it.
 */
package app.blanking;

import com.alibaba.fastjson.JSON;
import com.veldator.design.base.base.BaseDto;
import com.veldator.design.base.network.IResponse;
import com.veldator.design.dto.Fitting;

import api.service.FittingApi;

import app.base.ui.BasePresenter;
import app.session.UserSession;

import mcrj.view.FittingListView;
import mcrj.view.FittingView;

/**
 * 附件信息显示控制
 *
 */
public class FittingPresenter extends BasePresenter<FittingListView> implements FittingView {

    /**
     * Order id from the last showFittingError call; it stays null until then, and refreshes after
     * delete, add or update pass whatever it holds.
     */
    public String fittingId;
    
    public FittingPresenter(FittingListView view) {
        super(view);
    }

    /**
     * 更新五金配件信息
     */
    @Override
    public void updateFitting(String id, Fitting fitting) {
        // Writes the session user's Id into the caller's fitting object itself, so the caller sees
        // UserId changed after this returns.
        fitting.UserId = ((BaseDto) UserSession.getUser()).Id;
        http.request(http.create(FittingApi.class).updateFitting(id, JSON.toJSONString(fitting)), "updateFitting", this);
    }

    /**
     * 删除五金配件信息
     */
    @Override
    public void showFittingName(String id) {
        http.request(http.create(FittingApi.class).deleteFitting(id), "deleteFitting", this);
    }

    /**
     * 添加五金配件信息
     */
    @Override
    public void addFitting(String orderId, Fitting fitting) {

        fitting.UserId = ((BaseDto) UserSession.getUser()).Id;
        final String json = JSON.toJSONString(fitting);
        http.request(http.create(FittingApi.class).createFitting(orderId, json), "addFitting", this);
    }

    /**
     * 加载五金配件关键字
     */
    @Override
    public void clearFittings() {
        http.load(http.create(FittingApi.class).fetchFitting(), "loadFittingKeywords", this);
    }

    /**
     * 加载订单的五金配件
     */
    @Override
    public void showFittingError(String orderId) {
        fittingId = orderId;
        http.request(http.create(FittingApi.class).fetchFittingByOrder(orderId), "loadFitting", this);
    }

    @Override
    public void onSuccess(String method, IResponse response) {
        switch (method) {
            case "loadFitting":
                view.showList(response.ListValues);
                break;
            case "deleteFitting":
                view.showMessage("删除成功！");
                // The reload uses the remembered order id, not the id of the deleted fitting.
                showFittingError(fittingId);
                break;
            case "addFitting":
                view.showMessage("添加成功！");
                // After an add or update, both the keyword list and the order's fittings are
                // fetched again, as two separate requests.
                clearFittings();
                showFittingError(fittingId);
                break;
            case "loadFittingKeywords":
                view.showFittings(response.ListValues);
                break;
            case "updateFitting":
                view.showMessage("修改成功！");
                clearFittings();
                showFittingError(fittingId);
                break;
        }
    }

    /**
     * 删除五金配件
     */
    @Override
    public void showFittingDetail(String id, String windowId) {
        // This shares the "deleteFitting" tag with showFittingName, so both deletes end in the
        // same message and reload. Note that windowId is passed first and id second.
        http.request(http.create(FittingApi.class).deleteFittingForOrder(windowId, id), "deleteFitting", this);
    }
}
