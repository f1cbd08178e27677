package mall.ui.adapter;

import app.binding.AbstractTextImageBinding;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.veldator.design.mall.dto.OrderListOneQ;

import java.util.List;

import app.base.ui.BaseRecyclerAdapter;
import app.format.MiscUtils;
import app.res.DataBindingIds;
import app.res.PictureTheme;
import zb.l_2;

public class OrderGoodsAdapter extends BaseRecyclerAdapter<OrderListOneQ.OrderListGoodsQ, AbstractTextImageBinding> {

    public OrderGoodsAdapter(List<OrderListOneQ.OrderListGoodsQ> messages) {
        super(messages);
    }


    @Override
    public int getLayoutId() {
        return DataBindingIds.orderGoodsItem;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void bindItem(ViewHolder<AbstractTextImageBinding> viewHolder, OrderListOneQ.OrderListGoodsQ item) {
        viewHolder.binding.textFourth.setText(item.goodsName);
        if (!TextUtils.isEmpty(item.goodsPictureUrl))
            com.bumptech.glide.b_2.t(context).t(item.goodsPictureUrl).U(PictureTheme.imagePlaceholder)
                    .g(com.bumptech.glide.load.engine.h_2.b).d0(true)
                    .v0(viewHolder.binding.imageView);
        // The payment amount is divided by 100 for display, so 1999 shows "¥19.99".
        viewHolder.binding.textSecond.setText("¥" + MiscUtils.formatFloatScale((float) item.itemPaymentAmount / 100, 2));
        viewHolder.binding.textFirst.setText("×" + item.buyQuantity);
        // Spec values are joined with a full-width comma, so "Red" and "XL" give "Red，XL".
        l_2<String> s = l_2.U(item.specifications).k0(OrderGoodsAdapter::getSpecValue);
        viewHolder.binding.textThird.setText(s.s0(OrderGoodsAdapter::joinSpecs).d(""));
    }

    public static String getSpecValue(OrderListOneQ.SpecValueQ s) throws Throwable {
        return s.specValue;
    }

    public static String joinSpecs(String s1, String s2) throws Throwable {
        return s1 + "，" + s2;
    }
}
