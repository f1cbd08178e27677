/*
 * RecyclerView adapter for the goods lines of an order. Each line shows the name, an image, the
 * paid amount in yuan, the quantity, and the spec values joined into one line with RxJava.
 */
package mall.ui.adapter;

import app.binding.AbstractTextImageBinding;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.veldator.design.mall.dto.OrderListOneQ;

import java.util.List;

import app.base.ui.BaseRecyclerAdapter;
import app.format.MiscUtils;
import com.veldator.design.R;
import io.reactivex.rxjava3.core.Observable;

public class OrderGoodsAdapter extends BaseRecyclerAdapter<OrderListOneQ.OrderListGoodsQ, AbstractTextImageBinding> {

    public OrderGoodsAdapter(List<OrderListOneQ.OrderListGoodsQ> messages) {
        super(messages);
    }


    @Override
    public int getLayoutId() {
        return R.layout.item_order_goods;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void bindItem(ViewHolder<AbstractTextImageBinding> viewHolder, OrderListOneQ.OrderListGoodsQ item) {
        viewHolder.binding.textFourth.setText(item.goodsName);
        // An empty URL clears the pending load and blanks the image, so a recycled row does not
        // show another product's picture.
        if (!TextUtils.isEmpty(item.goodsPictureUrl))
            com.bumptech.glide.Glide.with(context).load(item.goodsPictureUrl).placeholder(R.drawable.image_placeholder)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE).skipMemoryCache(true)
                    .into(viewHolder.binding.imageView);
        else {
            com.bumptech.glide.Glide.with(context).clear(viewHolder.binding.imageView);
            viewHolder.binding.imageView.setImageDrawable(null);
        }
        // itemPaymentAmount is in cents: 2550 shows "¥25.5".
        viewHolder.binding.textSecond.setText("¥" + MiscUtils.formatFloatScale((float) item.itemPaymentAmount / 100, 2));
        viewHolder.binding.textFirst.setText("×" + item.buyQuantity);
        // Maps each spec to its value and folds the values pairwise. With no specs, reduce gives
        // an empty Maybe, which blockingGet turns into "". Red and XL give "Red，XL" with a
        // full-width comma.
        Observable<String> s = Observable.fromIterable(item.specifications).map(OrderGoodsAdapter::getSpecValue);
        viewHolder.binding.textThird.setText(s.reduce(OrderGoodsAdapter::joinSpecs).blockingGet(""));
    }

    /**
     * Declared throws Throwable to match RxJava 3's Function, so it can be passed as a method
     * reference.
     */
    public static String getSpecValue(OrderListOneQ.SpecValueQ s) throws Throwable {
        return s.specValue;
    }

    /**
     * Matches BiFunction in the same way; the separator is a full-width comma.
     */
    public static String joinSpecs(String s1, String s2) throws Throwable {
        return s1 + "，" + s2;
    }
}
