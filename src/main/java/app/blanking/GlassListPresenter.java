/*
 * Shows the windows of an order and produces cutting sheets for one window. showPhoneHint
 * subscribes to the window list and keeps the id in windowId, so a successful delete can reload
 * the same list. showAddressHint builds two CuttingSampleApi calls, frame glass and window
 * profile, with the same RequestParam and hands them to http.requestAll. Its callback shows the
 * second response's list only when every response reports Result 1.
 */
package app.blanking;

import com.alibaba.fastjson.JSON;
import com.veldator.design.base.dto.RequestParam;
import com.veldator.design.base.network.IResponse;

import java.util.List;

import api.service.CuttingSampleApi;
import api.service.WindowApi;

import app.base.ui.BasePresenter;
import z7.ListCallback;

import mcrj.view.ContactHintView;
import mcrj.view.WindowProfileListView;

import io.reactivex.rxjava3.core.Observable;

/**
 * 门窗下料单列表界面内容显示
 *
 */
public class GlassListPresenter extends BasePresenter<WindowProfileListView> implements ContactHintView {
    
    /**
     * Id last given to showPhoneHint; the "deleteWindow" success branch reloads with it.
     */
    public String windowId;

    public GlassListPresenter(WindowProfileListView view) {
        super(view);
    }

    /**
     * 加载门窗下料单列表
     */
    private void showWindowList(IResponse response) {
        if (handleError(response)) {
            view.showList(null);
            return;
        }
        view.showList(response.ListValues);
    }

    /**
     * 加载门窗列表
     */
    @Override
    public void showPhoneHint(String windowId) {
        this.windowId = windowId;
        http.subscribe(http.create(WindowApi.class).fetchWindowByOrder(windowId), this::showWindowList);

    }

    /**
     * 删除门窗信息
     */
    @Override
    public void showNameHint(String windowId) {
        http.request(http.create(WindowApi.class).deleteWindow(windowId), "deleteWindow", this);
    }

    /**
     * 生成玻璃下料单
     */
    @Override
    public void showAddressHint(String windowId) {
        // Observable.just followed by toList().blockingGet() only packs the two call objects into
        // a list, synchronously. The order is glass first and profile second, and requestAll
        // receives them in that order.
        List list = (List) Observable.just(http.create(CuttingSampleApi.class).createFrameGlass("1", JSON.toJSONString(new RequestParam(windowId))),
                http.create(CuttingSampleApi.class).createWindowProfile("1", JSON.toJSONString(new RequestParam(windowId))))
                .toList()
                .blockingGet();
        http.requestAll(list, "loadGlassList", new ListCallback() {
            @Override
            public void hideLoading(String method) {
                view.hideProgress();
            }

            @Override
            public void showLoading(String method) {
                view.showProgressDialog("加载中", false);
            }

            @Override
            public void logError(String method, String msg) {
                view.showMessage(msg);
            }

            @Override
            public void onResponses(String method, List<IResponse> result) {
                // The Result flags are ANDed starting from TRUE. For example, results of 1 and 0
                // give false and show the retry message, while an empty list gives true.
                boolean isSuccess = Observable.fromIterable(result)
                        .map(it -> it.Result == 1)
                        .reduce(Boolean.TRUE, (first, second) -> first && second)
                        .blockingGet();
                if (!isSuccess) {
                    view.showMessage("数据加载失败，请重试！");
                    return;
                }
                // Index 1 is the createWindowProfile response, second in the list built above. The
                // frame glass response at index 0 is not displayed.
                List glassList = result.get(1).ListValues;
                view.showWindowProfiles(glassList);

            }
        });

    }

    @Override
    public void onSuccess(String method, IResponse response) {
        if ("deleteWindow".equals(method)) {
            view.showMessage("删除成功！");
            // Reloads with the stored windowId, not the id that was just deleted.
            showPhoneHint(windowId);
        }
    }
}
