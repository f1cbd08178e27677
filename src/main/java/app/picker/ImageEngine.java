/*
 * Loads every image PictureSelector shows through Glide, starting each request from
 * Glide.with(context) so that it follows that context's lifecycle. Full-size loads use either the
 * view's own size or a bound the caller gives. Album covers and grid cells decode to small fixed
 * squares and are centre-cropped into their views. The one placeholderRes, fixed at construction,
 * serves both square kinds. The pause and resume pair let the picker stop and restart the loads of
 * one context.
 */
package app.picker;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Glide image loading for PictureSelector's album, grid and preview. The placeholder resource is
 * shown while an image loads and when it fails.
 */
public class ImageEngine implements com.luck.picture.lib.engine.ImageEngine {
    private final int placeholderRes;

    public ImageEngine(int placeholderRes) {
        this.placeholderRes = placeholderRes;
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        // No override or placeholder here, so Glide waits for the ImageView to be measured, sizes
        // the decode to it, and shows nothing until the image arrives.
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadImage(Context context, ImageView imageView, String url, int maxWidth, int maxHeight) {
        // maxWidth and maxHeight replace the view's size as Glide's target, so the decode is
        // bounded by the caller's numbers even when the view is larger.
        Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView);
    }

    @Override
    public void loadAlbumCover(Context context, String url, ImageView imageView) {
        // asBitmap makes an animated source show one still frame. The cover decodes at 180 by 180,
        // and the grid cell below at 200 by 200, before centerCrop fills the view.
        Glide.with(context).asBitmap().load(url).override(180, 180).centerCrop().placeholder(placeholderRes).error(placeholderRes).into(imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).override(200, 200).centerCrop().placeholder(placeholderRes).error(placeholderRes).into(imageView);
    }

    @Override
    public void pauseRequests(Context context) {
        // This acts on the RequestManager for this context, so resumeRequests must later be called
        // with a context that reaches the same manager, or the paused loads stay held.
        Glide.with(context).pauseRequests();
    }

    @Override
    public void resumeRequests(Context context) {
        Glide.with(context).resumeRequests();
    }
}
