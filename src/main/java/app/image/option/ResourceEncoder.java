/*
 * Glide encoder for decoded resources that also reports, per Options, its encode strategy.
 */
package app.image.option;

import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.engine.Resource;

public interface ResourceEncoder<T> extends Encoder<Resource<T>> {
   EncodeStrategy getEncodeStrategy(Options options);
}
