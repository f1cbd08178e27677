package banner;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.veldator.design.base.dto.BannerDataBean;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

/**
 * Image banner over youth's BannerAdapter: each page is a full-size, centre-cropped image loaded
 * with Glide from the item's imageUrl, or from imageRes when there is no url. Subclasses give the
 * placeholder and error images and may watch each loaded bitmap.
 */
public abstract class BaseBannerAdapter extends BannerAdapter<BannerDataBean, BaseBannerAdapter.ImageHolder> {

    public BaseBannerAdapter(List<BannerDataBean> datas) {
        super(datas);
    }

    /** Shown while a page loads. */
    public abstract int getPlaceholderResId();

    /** Shown when a page fails to load; 0 keeps the placeholder. */
    public abstract int getErrorResId();

    /** Called with every loaded page bitmap. */
    public void onBitmapReady(Bitmap resource) {
    }

    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ImageHolder(imageView);
    }

    @Override
    public void onBindView(ImageHolder holder, BannerDataBean data, int position, int size) {
        Object source = data.imageUrl != null && !data.imageUrl.isEmpty() ? data.imageUrl : data.imageRes;
        int error = getErrorResId() != 0 ? getErrorResId() : getPlaceholderResId();
        Glide.with(holder.imageView)
                .asBitmap()
                .load(source)
                .placeholder(getPlaceholderResId())
                .error(error)
                .into(new BitmapImageViewTarget(holder.imageView) {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        super.onResourceReady(resource, transition);
                        onBitmapReady(resource);
                    }
                });
    }

    public static class ImageHolder extends RecyclerView.ViewHolder {
        public final ImageView imageView;

        public ImageHolder(ImageView view) {
            super(view);
            this.imageView = view;
        }
    }
}
