/*
 * Serves banner pages of two kinds from one RecyclerView adapter. getItemViewType reads each
 * item's viewType, and onCreateHolder builds either an inflated video holder or an ImageView made
 * in code. onBindView then fills whichever holder it receives. Image pages go to Glide as bitmaps
 * into a target made per bind; the target sets the bitmap on the view and then passes it to
 * onBitmapReady. Subclasses choose only the placeholder and error resources and may use the
 * bitmap.
 */
package banner;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.veldator.design.R;
import com.veldator.design.base.dto.BannerDataBean;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

import ui.holder.ImageHolder;
import ui.holder.VideoHolder;

/**
 * Banner over youth's BannerAdapter. An image page (VIEW_TYPE_IMAGE) is a full-size, centre-cropped
 * image loaded with Glide from the item's imageUrl, or from imageRes when there is no url; a video
 * page (VIEW_TYPE_VIDEO) plays the video at imageUrl in Jzvd's player, its poster the videoThumb.
 * Subclasses give the placeholder and error images and may watch each loaded bitmap.
 */
public abstract class BaseBannerAdapter extends BannerAdapter<BannerDataBean, RecyclerView.ViewHolder> {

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
    public int getItemViewType(int position) {
        // getRealData gives the item for the adapter position; when it returns null, the page is
        // built as an image page.
        BannerDataBean data = getRealData(position);
        return data == null ? BannerDataBean.VIEW_TYPE_IMAGE : data.viewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Any viewType other than VIEW_TYPE_VIDEO, unknown codes included, gets an ImageHolder,
        // and onBindView relies on that when it casts.
        if (viewType == BannerDataBean.VIEW_TYPE_VIDEO) {
            return new VideoHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_banner_video, parent, false));
        }
        ImageView imageView = new ImageView(parent.getContext());
        // MATCH_PARENT in both directions lets the page fill the banner; CENTER_CROP then trims
        // the overflow instead of leaving bars.
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ImageHolder(imageView);
    }

    @Override
    public void onBindView(RecyclerView.ViewHolder holder, BannerDataBean data, int position, int size) {
        if (holder instanceof VideoHolder) {
            VideoHolder video = (VideoHolder) holder;
            // The poster request sets a placeholder but no error drawable, so a failed thumbnail
            // keeps showing the placeholder.
            video.video.setUp(data.imageUrl, data.title);
            Glide.with(video.video).load(data.videoThumb).placeholder(getPlaceholderResId()).into(video.video.posterImageView);
            // Returning here keeps the ImageHolder cast below from reaching a video holder.
            return;
        }
        ImageView image = ((ImageHolder) holder).image;
        // A null or empty imageUrl falls back to imageRes; a non-empty url always wins, even when
        // imageRes is also set.
        Object source = data.imageUrl != null && !data.imageUrl.isEmpty() ? data.imageUrl : data.imageRes;
        // getErrorResId is read twice on this line, so it must return the same id each time.
        int error = getErrorResId() != 0 ? getErrorResId() : getPlaceholderResId();
        // Glide ties the request to the ImageView, so rebinding a recycled page clears its earlier
        // request before this one starts.
        Glide.with(image)
                .asBitmap()
                .load(source)
                .placeholder(getPlaceholderResId())
                .error(error)
                .into(new BitmapImageViewTarget(image) {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // super puts the bitmap on the ImageView first, so onBitmapReady sees a
                        // page that already shows it. This runs on the main thread, and only when
                        // the load succeeds.
                        super.onResourceReady(resource, transition);
                        onBitmapReady(resource);
                    }
                });
    }
}
