/*
 * Drafts are loaded through http.subscribe, while deletes and moves go through http.request under
 * a tag. onSuccess shows a message for a known tag and reloads the drafts, so the deleted or moved
 * window leaves the list.
 */
package presenter;

import com.alibaba.fastjson.JSON;
import com.veldator.design.base.network.IResponse;
import com.veldator.design.dto.Window;

import api.service.WindowApi;
import app.base.ui.BasePresenter;
import mcrj.view.WindowEditView;
import mcrj.view.WindowItemView;

/**
 * The drafts: windows drawn without an order (OrderId ""). They can be listed, deleted, and
 * moved into an order.
 */
public class WindowPresenter extends BasePresenter<WindowItemView> implements WindowEditView {

    public WindowPresenter(WindowItemView view) {
        super(view);
    }

    @Override
    public void loadDrafts() {
        http.subscribe(http.create(WindowApi.class).fetchWindowByOrder(""), this::showDrafts);
    }

    private void showDrafts(IResponse<Window> response) {
        // A failed load still reaches the view, so its refresh indicator stops.
        if (handleError(response)) {
            // null, rather than an empty list, marks the failed load.
            view.showList(null);
            return;
        }
        view.showList(response.ListValues);
    }

    /** Deletes the draft with this id. */
    @Override
    public void showWindowError(String windowId) {
        http.request(http.create(WindowApi.class).deleteWindow(windowId), "deleteWindow", this);
    }

    /** Moves the draft into the order with this id. */
    @Override
    public void showWindowEdit(Window window, String orderId) {
        // Changes the caller's Window object itself, before the request is sent, so it keeps the
        // new order id even if the update fails.
        window.OrderId = orderId;
        http.request(http.create(WindowApi.class).updateWindow(JSON.toJSONString(window)), "moveWindow", this);
    }

    @Override
    public void onSuccess(String tag, IResponse response) {
        // An unknown tag does nothing, not even a reload.
        if ("deleteWindow".equals(tag)) {
            view.showMessage("删除成功！");
            loadDrafts();
        } else if ("moveWindow".equals(tag)) {
            view.showMessage("移动成功！");
            loadDrafts();
        }
    }
}
