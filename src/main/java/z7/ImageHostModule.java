/*
 * Routes every HTTP image that Glide fetches through ApiConnector.redirect, while Glide's caches
 * stay keyed by the address that was asked for. registerComponents swaps in Factory for the
 * GlideUrl-to-InputStream pair. Factory hands out a Loader that holds no state. Loader rewrites
 * each request to the redirected address. applyOptions leaves the builder's defaults untouched.
 */
package z7;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.HttpUrlFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.stream.HttpGlideUrlLoader;
import com.bumptech.glide.module.GlideModule;

import java.io.InputStream;

import okhttp3.HttpUrl;

/**
 * Sends the pictures Glide loads from the code's built-in hosts (e.g. the shop's uploads under
 * ServerConfig.shopUploadUrl) where ApiConnector sends its requests under the server settings
 * (ServerUrls), so that they come from the same server as the data that names them. Other
 * addresses load as they are. Registered in the manifest (meta-data value "GlideModule"), which
 * Glide reads when the app has no generated Glide module.
 */
public class ImageHostModule implements GlideModule {

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        // replace, not append, drops the other GlideUrl-to-InputStream loaders, so no address can
        // bypass the redirect.
        registry.replace(GlideUrl.class, InputStream.class, new Factory());
    }

    /** Loads a URL from the host ApiConnector.redirect names; the cache key stays the URL asked for. */
    static class Loader implements ModelLoader<GlideUrl, InputStream> {
        @Override
        public LoadData<InputStream> buildLoadData(@NonNull GlideUrl model, int width, int height, @NonNull Options options) {
            // HttpUrl.parse gives null for anything that is not an http or https URL; such models
            // are fetched exactly as given.
            HttpUrl url = HttpUrl.parse(model.toStringUrl());
            // model::getHeaders passes the original request headers on to the rewritten address.
            GlideUrl target = url == null ? model : new GlideUrl(ApiConnector.redirect(url).toString(), model::getHeaders);
            // The key is the original model, so two addresses that redirect to the same host still
            // cache apart. The read timeout comes from Glide's own HttpGlideUrlLoader option.
            return new LoadData<>(model, new HttpUrlFetcher(target, options.get(HttpGlideUrlLoader.TIMEOUT)));
        }

        @Override
        public boolean handles(@NonNull GlideUrl model) {
            // Every GlideUrl is claimed, because any address may need redirecting.
            return true;
        }
    }

    static class Factory implements ModelLoaderFactory<GlideUrl, InputStream> {
        @NonNull
        @Override
        public ModelLoader<GlideUrl, InputStream> build(@NonNull MultiModelLoaderFactory factory) {
            return new Loader();
        }

        @Override
        public void teardown() {
        }
    }
}
