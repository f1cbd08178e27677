/*
 * Both calls take the whole OrderRecieve entry, so the presenter has the full order record for
 * either outcome.
 */
package mcrj.view;

import app.base.ui.Presenter;

import com.veldator.design.dto.OrderRecieve;

/**
 * What the order-receive inbox asks its presenter: accept or ignore an order a store
 * sub-account reported.
 */
public interface OrderReceivePresenterApi extends Presenter {
   void receiveOrder(OrderRecieve orderRecieve);

   void refuseOrder(OrderRecieve orderRecieve);
}
