/*
 * RecyclerView adapter for shop order rows: order number, item count, total in yuan, a status name
 * from ShopOrderListPresenter.OrderStatus, and an optional remark block.
 */
package mall.ui.adapter;

import app.binding.AbstractDetailBinding;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;

import com.veldator.design.mall.dto.ShopOrderQ1;
import com.veldator.design.mall.presenter.ShopOrderListPresenter;

import java.util.List;

import app.base.ui.BaseRecyclerAdapter;
import app.format.MiscUtils;
import com.veldator.design.R;
public class ShopOrderAdapter extends BaseRecyclerAdapter<ShopOrderQ1, AbstractDetailBinding> {

    public ShopOrderAdapter(List<ShopOrderQ1> messages) {
        super(messages);
    }


    @Override
    public int getLayoutId() {
        return R.layout.item_shop_order;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void bindItem(ViewHolder<AbstractDetailBinding> viewHolder, ShopOrderQ1 item) {
        viewHolder.binding.textSecond.setText(item.orderNo);
        // The count is followed by a goods suffix, so 3 shows "3件商品".
        viewHolder.binding.textFirst.setText(item.goodsCount + "件商品");
        viewHolder.binding.textThird.setText("¥" + MiscUtils.formatFloatScale((float) item.totalAmount / 100, 2));
        // Status text that is not numeric parses to 0 before the lookup.
        viewHolder.binding.textFifth.setText(ShopOrderListPresenter.OrderStatus.search(MiscUtils.parseInt(item.orderStatus)).name);
        // Visibility is set in both branches, so a recycled row does not keep a remark block from
        // another order.
        if (TextUtils.isEmpty(item.remark)) {
            viewHolder.binding.layoutSecond.setVisibility(View.GONE);
        } else {
            viewHolder.binding.layoutSecond.setVisibility(View.VISIBLE);
            viewHolder.binding.textFourth.setText(item.remark);
        }
    }
}
