/*
 * Supplies a Glide Transition that does nothing, plus a factory handing out one shared instance
 * whatever the data source or first-resource flag.
 */
package glide.transition;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.transition.Transition;

public class NoopTransition<R> implements Transition<R> {
   public static final TransitionFactory<?> NO_TRANSITION_FACTORY = new NoopTransition.NoopTransitionFactory<>();

   public static final NoopTransition<?> INSTANCE = new NoopTransition<>();

   /**
    * The unchecked cast lets one shared factory serve every R, since build never uses the type.
    */
   public static <R> TransitionFactory<R> getTransitionFactory() {
      return (TransitionFactory<R>)NO_TRANSITION_FACTORY;
   }

   @Override
   public boolean transition(Object current, Transition.ViewAdapter adapter) {
      // Returning false tells Glide the resource was not applied here, so it sets the resource
      // itself.
      return false;
   }

   public static class NoopTransitionFactory<R> implements TransitionFactory<R> {
      @Override
      public Transition<R> build(DataSource dataSource, boolean isFirstResource) {
         return (Transition<R>) NoopTransition.INSTANCE;
      }
   }
}
