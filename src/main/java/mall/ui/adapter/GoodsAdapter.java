/*
 * RecyclerView adapter for goods rows. Each row shows an image, a title, the sale price, a
 * crossed-out list price, the stock quantity, the sold count and two status tags. Prices arrive in
 * cents and are shown in yuan with at most two decimals. Availability and sale state each switch
 * one tag's color and text.
 */
package mall.ui.adapter;

import app.binding.ProfileDetailBinding;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;

import com.veldator.design.mall.dto.Goods;

import java.util.List;

import app.base.ui.BaseRecyclerAdapter;
import app.format.MiscUtils;
import com.veldator.design.R;
import app.res.StringIds;

public class GoodsAdapter extends BaseRecyclerAdapter<Goods, ProfileDetailBinding> {

    public GoodsAdapter(List<Goods> messages) {
        super(messages);
    }


    @Override
    public int getLayoutId() {
        return R.layout.item_goods;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void bindItem(ViewHolder<ProfileDetailBinding> viewHolder, Goods item) {
        // Loads bypass both Glide caches, so each bind fetches the image again. An empty URL
        // clears any pending load and blanks the view, so a recycled row does not show the
        // previous goods image.
        if (!TextUtils.isEmpty(item.primaryImage))
            com.bumptech.glide.Glide.with(context).load(item.primaryImage).placeholder(R.drawable.image_placeholder)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE).skipMemoryCache(true)
                    .into(viewHolder.binding.arrowImage);
        else {
            com.bumptech.glide.Glide.with(context).clear(viewHolder.binding.arrowImage);
            viewHolder.binding.arrowImage.setImageDrawable(null);
        }
        viewHolder.binding.remarkText.setText(item.title);
        // Casting to float before dividing keeps the cents' fraction: 1999 shows "¥19.99" and 1500
        // shows "¥15".
        viewHolder.binding.subtitleText.setText("¥" + MiscUtils.formatFloatScale((float) item.minSalePrice / 100, 2));
        viewHolder.binding.titleText.setText("¥" + MiscUtils.formatFloatScale((float) item.maxLinePrice / 100, 2));
        // Draws titleText, the list price, struck through.
        viewHolder.binding.titleText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // dateText shows the stock quantity and priceText the sold count. Adding "" makes them
        // text, because an int passed alone to setText is read as a string resource id.
        viewHolder.binding.dateText.setText(item.spuStockQuantity + "");
        viewHolder.binding.priceText.setText(item.soldNum + "");
        // Only 0 means out of stock (red), and any other value counts as available. isPutOnSale
        // below follows the same rule. A red tag's word is white.
        viewHolder.binding.statusText.setTextColor(item.available == 0 ? Color.WHITE : context.getColor(R.color.itemTextColor));
        viewHolder.binding.countText.setTextColor(item.isPutOnSale == 0 ? Color.WHITE : context.getColor(R.color.itemTextColor));
        // The tag reads out of stock on red, otherwise in stock.
        if (item.available == 0) {
            viewHolder.binding.statusText.setBackgroundColor(Color.RED);
            viewHolder.binding.statusText.setText("无货");
        } else {
            viewHolder.binding.statusText.setBackgroundColor(context.getColor(StringIds.stringId));
            viewHolder.binding.statusText.setText("有货");
        }
        // isPutOnSale 0 shows the red not-listed tag; any other value shows the listed tag.
        if (item.isPutOnSale == 0) {
            viewHolder.binding.countText.setBackgroundColor(Color.RED);
            viewHolder.binding.countText.setText("未上架");
        } else {
            viewHolder.binding.countText.setBackgroundColor(context.getColor(StringIds.stringId));
            viewHolder.binding.countText.setText("已上架");
        }
    }
}
