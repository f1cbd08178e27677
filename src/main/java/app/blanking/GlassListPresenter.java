package app.blanking;

import com.alibaba.fastjson.JSON;
import com.veldator.design.base.dto.RequestParam;
import com.veldator.design.base.network.IResponse;

import java.util.List;

import api.service.CuttingSampleApi;
import api.service.WindowApi;

import app.base.ui.BasePresenter;
import app.network.ResponseCallback;

import mcrj.view.ContactHintView;
import mcrj.view.WindowProfileListView;

import zb.l_2;

/**
 * 门窗下料单列表界面内容显示
 *
 */
public class GlassListPresenter extends BasePresenter<WindowProfileListView> implements ContactHintView {
    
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
        List list = (List) l_2.c0(http.create(CuttingSampleApi.class).createFrameGlass("1", JSON.toJSONString(new RequestParam(windowId))),
                http.create(CuttingSampleApi.class).createWindowProfile("1", JSON.toJSONString(new RequestParam(windowId))))
                .N0()
                .c();
        http.requestAll(list, "loadGlassList", new ResponseCallback() {
            @Override
            public void hideLoading(String method) {
                view.dismissProgressDialog();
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
                boolean isSuccess = l_2.U(result)
                        .k0(it -> it.Result == 1)
                        .t0(Boolean.TRUE, (first, second) -> first && second)
                        .c();
                if (!isSuccess) {
                    view.showMessage("数据加载失败，请重试！");
                    return;
                }
                List glassList = result.get(1).ListValues;
                view.showGlassList(glassList);

            }
        });

    }

    @Override
    public void onSuccess(String method, IResponse response) {
        if ("deleteWindow".equals(method)) {
            view.showMessage("删除成功！");
            showPhoneHint(windowId);
        }
    }
}
