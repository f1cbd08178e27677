/*
 * Declares a BaseView subtype that receives a list of CustomerSub entries.
 */
package mcrj.view;

import app.base.ui.BaseView;

import com.veldator.design.base.dto.CustomerSub;

import java.util.List;

public interface CustomerSubListView extends BaseView {
   void showCustomerSubs(List<CustomerSub> subs);
}
