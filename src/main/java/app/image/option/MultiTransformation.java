/*
 * Glide transformation that applies several transformations in sequence, feeding each one's output
 * into the next. Its disk cache key, equality and hash all come from the ordered list. Two
 * instances holding equal transformations in the same order therefore share cache entries.
 */
package app.image.option;

import android.content.Context;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

public class MultiTransformation<T> implements Transformation<T> {
   public final Collection<? extends Transformation<T>> transformations;

   @SafeVarargs
   public MultiTransformation(Transformation<T>... transformations) {
      // An empty argument list is rejected. The list view over the array keeps the given order.
      if (transformations.length != 0) {
         this.transformations = Arrays.asList(transformations);
      } else {
         throw new IllegalArgumentException("MultiTransformation must contain at least one Transformation");
      }
   }

   @Override
   public void updateDiskCacheKey(MessageDigest messageDigest) {
      Iterator iterator = this.transformations.iterator();

      while(iterator.hasNext()) {
         ((Transformation)iterator.next()).updateDiskCacheKey(messageDigest);
      }

   }

   @Override
   public Resource<T> transform(Context context, Resource<T> resource, int outWidth, int outHeight) {
      Resource previous = resource;
      Iterator iterator = this.transformations.iterator();

      while(iterator.hasNext()) {
         Resource transformed = ((Transformation)iterator.next()).transform(context, previous, outWidth, outHeight);
         // Release intermediate results that are neither the input nor the new output
         if (previous != null && !previous.equals(resource) && !previous.equals(transformed)) {
            // For A then B, B's input is A's result, which is recycled once B returns a different
            // resource. The caller's own resource is never recycled here.
            previous.recycle();
         }

         previous = transformed;
      }

      return previous;
   }

   @Override
   public boolean equals(Object other) {
      if (other instanceof MultiTransformation) {
         MultiTransformation that = (MultiTransformation)other;
         return this.transformations.equals(that.transformations);
      } else {
         return false;
      }
   }

   @Override
   public int hashCode() {
      return this.transformations.hashCode();
   }
}
