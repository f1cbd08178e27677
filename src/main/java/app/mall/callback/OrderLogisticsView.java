/*
 * Presenter contract that shows order logistics data and a message string.
 */
package app.mall.callback;

import app.base.ui.Presenter;

import com.veldator.design.mall.dto.OrderLogistics;

public interface OrderLogisticsView extends Presenter {
    void showLogistics(OrderLogistics logistics);
    void showMessage(String message);
}
