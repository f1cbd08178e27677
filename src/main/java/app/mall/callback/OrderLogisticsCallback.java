/*
 * View callback told when order logistics or a logistics sender has been saved.
 */
package app.mall.callback;

import app.base.ui.BaseView;

import com.veldator.design.mall.dto.LogisticsSenderQ;
import com.veldator.design.mall.dto.OrderLogistics;

public interface OrderLogisticsCallback extends BaseView {
    void onLogisticsSaved(OrderLogistics logistics);
    void onSenderSaved(LogisticsSenderQ sender);

}
