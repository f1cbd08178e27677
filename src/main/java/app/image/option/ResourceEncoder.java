package app.image.option;

import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.engine.s_2;

/**
 * An encoder for wrapped resources that also chooses an encode strategy from the request's
 * options.
 */
public interface ResourceEncoder<T> extends Encoder<s_2<T>> {
   EncodeStrategy getEncodeStrategy(Options options);
}
