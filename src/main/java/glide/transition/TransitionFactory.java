/*
 * Declares a factory building a Glide Transition from the resource's DataSource and whether it is
 * the first resource.
 */
package glide.transition;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.transition.Transition;

public interface TransitionFactory<R> {
   Transition<R> build(DataSource dataSource, boolean isFirstResource);
}
