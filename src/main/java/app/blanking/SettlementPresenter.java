/*
 * Shows the settlement rows of an order and keeps the order's amount in line with their total.
 * Responses arrive in onSuccess keyed by tag: showOrder leads to "loadSettlement", setOrderState
 * to "loadWeight" and then a re-fetch tagged "reloadSettlement", addWindowAmont to
 * "saveSettlement" and then showOrder again, and showOrderNo to "loadFittings". The order field
 * must be set through showOrder before the "loadSettlement", "loadWeight" or "saveSettlement"
 * responses are handled.
 */
package app.blanking;

import com.alibaba.fastjson.JSON;
import com.veldator.design.base.network.IResponse;
import com.veldator.design.dto.Order;
import com.veldator.design.dto.WindowAmont;

import api.service.FittingApi;
import api.service.OrderApi;

import app.base.ui.BasePresenter;
import app.format.MiscUtils;

import mcrj.view.OrderDetailView;
import mcrj.view.WindowAmontListView;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

public class SettlementPresenter extends BasePresenter<WindowAmontListView> implements OrderDetailView {

    public Order order;


    public SettlementPresenter(WindowAmontListView view) {
        super(view);
    }

    @Override
    public void setOrderState(String orderId, boolean state) {
        var res = dataManager
                .api(FittingApi.class)
                .fetchWindowAmont(orderId, state);
        dataManager.enqueue(res, "loadWeight", this);
    }

    @Override
    public void addWindowAmont(WindowAmont value) {
        // Type0Area is zeroed on every row before it is sent for update.
        value.Type0Area = 0;

        var res = dataManager
                .api(FittingApi.class)
                .updateWindowAmont("1", JSON.toJSONString(value));
        dataManager.enqueue(res, "saveSettlement", this);
    }

    @Override
    public void onSuccess(String tag, IResponse response) {
        switch (tag) {
            case "loadSettlement": {
                // 展示结算
                view.showList(response.ListValues);

                // 总金额
                double totalArea = calculateTotalArea(response.ListValues);

                // 与合同总金额的差额
                double amount = order.NonPayment + order.FrontMoney - totalArea;
                // 如果不一致
                if (amount != 0) {
                    // 调正总金额
                    order.Amount = totalArea;
                    // Example: NonPayment 700 and FrontMoney 300 against a total of 1200 give a
                    // difference of -200, so Amount becomes 1200 and NonPayment 900; the front
                    // money is kept.
                    order.NonPayment = totalArea - order.FrontMoney;

                    // 更新总金额
                    var res = dataManager.api(OrderApi.class).updateOrder(JSON.toJSONString(order));
                    // The "updateOrder" response is ignored by the switch below.
                    dataManager.enqueueCall(res,"updateOrder", this);
                }
                break;
            }
            case "loadFittings": {
                // 显示配件列表
                view.showFittingList(response.ListValues);
                break;
            }
            case "loadWeight": {
                // 刷新结算
                var res = dataManager.api(FittingApi.class).fetchWindowAmontByOrder(order.Id);
                dataManager.enqueueCall(res, "reloadSettlement", this);
                break;
            }
            case "reloadSettlement": {
                // 刷新结算
                view.showWindowAmonts(response.ListValues);
                view.showMessage("重算成功");
                break;
            }
            case "updateOrder":{
                break;
            }
            case "saveSettlement": {
                // 重新展示结算
                showOrder(order);

                view.showMessage("修改成功");
                break;
            }
        }
    }

    @Override
    public void showOrderNo(String orderNo) {
        // 请求配件数据
        var res = dataManager
                .api(FittingApi.class)
                .fetchFittingByOrder(orderNo);
        dataManager.enqueue(res, "loadFittings", this);
    }

    @Override
    public void showOrder(Order order) {
        this.order = order;

        var res = dataManager
                .api(FittingApi.class)
                .fetchWindowAmontByOrder(order.Id);
        dataManager.enqueueCall(res, "loadSettlement", this);
    }

    /**
     * When every row has PriceType 3 and WeightType 1, the total is the first row's RealWeight
     * times Type0Price, each rounded to two places; otherwise it sums Amount over the rows without
     * that pair, so mixed lists leave the weight rows out.
     */
    @Override
    public double calculateTotalArea(List<WindowAmont> data) {
        boolean isNoWeight = Observable.fromIterable(data)
                .filter(it -> it.PriceType != 3 || it.WeightType != 1)
                .count()
                // 0的时候true,否则false
                .blockingGet() == 0;

        double amontTotal;
        // An empty list counts zero rows and so sets isNoWeight, but the size check sends it to
        // the summing branch.
        if (isNoWeight && data.size() > 0) {
            var t = data.get(0);
            amontTotal = MiscUtils.roundToFloat(t.RealWeight, 2) * MiscUtils.roundToFloat(t.Type0Price, 2);
        } else {
            // scan emits the 0.0 seed first, so blockingLast returns 0.0 when no rows qualify;
            // e.g. Amounts 100 and 250.5 plus one weight row give 350.5.
            amontTotal = Observable.fromIterable(data)
                    .filter(it -> it.PriceType != 3 || it.WeightType != 1)
                    .map(it -> it.Amount)
                    .scan(0.0, (it1, it2) -> it1 + it2)
                    .blockingLast();

            // 保留两位小数
            amontTotal = MiscUtils.roundToFloat(amontTotal, 2);
        }

        return amontTotal;
    }
}
