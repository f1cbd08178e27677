/*
 * Implements PictureSelector's crop hook without a crop screen. onStartCrop starts a worker thread
 * that runs crop and packs either the output Uri, size and aspect ratio, or the exception, into an
 * Intent. That Intent is posted to the main thread as the fragment's onActivityResult. crop
 * decodes the source twice, once for its size and once scaled down, then cuts the centred region
 * and writes it to the destination. aspectX and aspectY are fixed per engine, so one instance
 * always crops to the same ratio.
 */
package app.picker;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.config.Crop;
import com.luck.picture.lib.engine.CropFileEngine;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Crop step for PictureSelector: cuts the largest centred area with the aspect ratio x:y out of
 * the picked image (scaled down to at most 2048 px on the long side first), writes it as JPEG to
 * the destination PictureSelector gives, and hands the result back to PictureSelector's fragment
 * as a crop result. The work runs off the main thread; the result is delivered on it.
 */
public class AspectCropEngine implements CropFileEngine {
    /**
     * Upper bound on the longer decoded side, enforced by power-of-two sampling.
     */
    private static final int MAX_SIDE = 2048;
    private final float aspectX;
    private final float aspectY;

    public AspectCropEngine(float aspectX, float aspectY) {
        this.aspectX = aspectX;
        this.aspectY = aspectY;
    }

    @Override
    public void onStartCrop(Fragment fragment, Uri srcUri, Uri destinationUri, ArrayList<String> dataSource, int requestCode) {
        ContentResolver resolver = fragment.requireContext().getContentResolver();
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Intent data = new Intent();
            int resultCode;
            try {
                int[] size = crop(resolver, srcUri, destinationUri);
                data.putExtra(MediaStore.EXTRA_OUTPUT, destinationUri);
                data.putExtra(Crop.EXTRA_OUTPUT_IMAGE_WIDTH, size[0]);
                data.putExtra(Crop.EXTRA_OUTPUT_IMAGE_HEIGHT, size[1]);
                data.putExtra(Crop.EXTRA_OUTPUT_CROP_ASPECT_RATIO, aspectX / aspectY);
                resultCode = Activity.RESULT_OK;
            } catch (Exception e) {
                // Any exception from opening, decoding or writing, including the null-decode check
                // in crop, is returned as a crop error result instead of escaping the thread.
                data.putExtra(Crop.EXTRA_ERROR, e);
                resultCode = Crop.RESULT_CROP_ERROR;
            }
            final int code = resultCode;
            main.post(() -> {
                // Skipped when the fragment was removed while the crop ran, so the result is
                // dropped rather than delivered to a detached fragment.
                if (fragment.isAdded()) fragment.onActivityResult(requestCode, code, data);
            });
        }, "AspectCropEngine").start();
    }

    private int[] crop(ContentResolver resolver, Uri src, Uri dest) throws Exception {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = resolver.openInputStream(src)) {
            // This first pass reads only the size and consumes the stream, so the second decode
            // has to open the source again.
            BitmapFactory.decodeStream(in, null, bounds);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        // Example: for a 4000 by 3000 source, the test fails at sample size 1 (4000) and passes at
        // 2 (2000), so it is decoded at roughly 2000 by 1500.
        while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        Bitmap source;
        try (InputStream in = resolver.openInputStream(src)) {
            source = BitmapFactory.decodeStream(in, null, options);
        }
        if (source == null) throw new IllegalStateException("cannot decode " + src);
        int w = source.getWidth(), h = source.getHeight();
        float ratio = aspectX / aspectY;
        // Fits the ratio to the full width first and falls back to the full height when that is
        // too tall. For 1:1 on 2000 by 1500, cropH of 2000 exceeds 1500, so the crop is 1500 by
        // 1500 at offset 250 across and 0 down. For 16:9 it stays 2000 wide and 1125 tall, at
        // offset 0 across and 187 down.
        int cropW = w, cropH = Math.round(w / ratio);
        if (cropH > h) {
            cropH = h;
            cropW = Math.round(h * ratio);
        }
        Bitmap cropped = Bitmap.createBitmap(source, (w - cropW) / 2, (h - cropH) / 2, cropW, cropH);
        try (OutputStream out = resolver.openOutputStream(dest)) {
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // createBitmap can return the source itself when the crop covers it whole, so the cropped
        // bitmap is recycled separately only when it is a different object.
        if (cropped != source) cropped.recycle();
        source.recycle();
        // The reported size is that of the cropped bitmap after sampling, not of the original
        // image.
        return new int[]{cropW, cropH};
    }
}
