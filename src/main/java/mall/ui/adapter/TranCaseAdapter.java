/*
 * RecyclerView adapter for case rows. Each row shows a cover image and a title. A video marker
 * appears when a video is present, and a top marker when isTop is nonzero. A red or normal tag
 * shows whether the case is displayed.
 */
package mall.ui.adapter;

import app.binding.ImageTextBinding;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.veldator.design.mall.dto.TranCase;

import java.util.List;

import app.base.ui.BaseRecyclerAdapter;
import com.veldator.design.R;
import app.res.StringIds;

public class TranCaseAdapter extends BaseRecyclerAdapter<TranCase, ImageTextBinding> {

    public TranCaseAdapter(List<TranCase> messages) {
        super(messages);
    }


    @Override
    public int getLayoutId() {
        return R.layout.item_case;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void bindItem(ViewHolder<ImageTextBinding> viewHolder, TranCase item) {
        // Loads skip both Glide caches. An empty URL clears any pending load and blanks the view,
        // so a recycled row does not show another case's image.
        if (!TextUtils.isEmpty(item.primaryImage))
            com.bumptech.glide.Glide.with(context).load(item.primaryImage).placeholder(R.drawable.image_placeholder)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE).skipMemoryCache(true)
                    .into(viewHolder.binding.rightIcon);
        else {
            com.bumptech.glide.Glide.with(context).clear(viewHolder.binding.rightIcon);
            viewHolder.binding.rightIcon.setImageDrawable(null);
        }
        // An empty video hides the video marker.
        viewHolder.binding.leftIcon.setVisibility(TextUtils.isEmpty(item.video) ? View.GONE : View.VISIBLE);
        viewHolder.binding.subtitleText.setText(item.title);
        // Any nonzero isTop shows the marker.
        viewHolder.binding.detailText.setVisibility(item.isTop == 0 ? View.GONE : View.VISIBLE);
        // isShow 0 gives a red not-shown tag; any other value gives the shown tag.
        if (item.isShow == 0) {
            viewHolder.binding.titleText.setBackgroundColor(Color.RED);
            viewHolder.binding.titleText.setText("未展示");
        } else {
            viewHolder.binding.titleText.setBackgroundColor(context.getColor(StringIds.stringId));
            viewHolder.binding.titleText.setText("已展示");
        }
    }
}
