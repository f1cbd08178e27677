/*
 * RecyclerView adapter for a photo grid. Each cell loads the image at its path or URL. A button
 * removes it from the list, and a tap on the image opens PhotoViewActivity with that path.
 */
package mall.ui.adapter;

import app.binding.AbstractButtonImageBinding;

import android.content.Intent;
import android.view.View;

import com.veldator.design.base.ui.activity.PhotoViewActivity;

import java.util.List;

import app.base.ui.BaseRecyclerAdapter;
import com.veldator.design.R;
public class PhotoAdapter extends BaseRecyclerAdapter<String, AbstractButtonImageBinding> {

    public PhotoAdapter(List<String> messages) {
        super(messages);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_goods_details;
    }

    @Override
    public void bindItem(ViewHolder<AbstractButtonImageBinding> viewHolder, final String item) {
        com.bumptech.glide.Glide.with(context).load(item).placeholder(R.drawable.image_placeholder)
                .into(viewHolder.binding.imageView);
        // The lambdas capture the path rather than the bound position, so the handlers still act
        // on the right photo after earlier cells are removed.
        viewHolder.binding.button.setOnClickListener(v -> onRemovePhoto(item, v));
        viewHolder.binding.imageView.setOnClickListener(v -> onPreviewPhoto(item, v));
    }

    private void onRemovePhoto(String path, View view) {
        // The position is looked up at click time. With duplicate paths the first match is
        // removed, and a path already gone is ignored.
        int position = data.indexOf(path);
        if (position < 0) return;
        data.remove(position);
        notifyItemRangeRemoved(position, 1);
    }

    private void onPreviewPhoto(String path, View view) {
        // The path is passed as the photo_path extra.
        Intent intent = new Intent(context, PhotoViewActivity.class)
                .putExtra("photo_path", path);
        context.startActivity(intent);
    }
}
