/*
 * Glide cache key built from option values. set stores a value per option, get falls back to the
 * option's default, and updateDiskCacheKey lets each stored option write its key bytes and value
 * into the digest. Equality and hash compare the stored maps.
 */
package app.image.option;

import androidx.collection.SimpleArrayMap;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

public final class Options implements Key {
   /**
    * Glide's map variant that caches its hash code.
    */
   public final SimpleArrayMap<Option<?>, Object> values = new com.bumptech.glide.util.CachedHashCodeArrayMap<>();

   public static <T> void updateInternal(Option<T> option, Object value, MessageDigest messageDigest) {
      option.updateDiskCacheKey((T) value, messageDigest);
   }

   @Override
   public void updateDiskCacheKey(MessageDigest messageDigest) {
      for(int index = 0; index < this.values.size(); ++index) {
         updateInternal((Option)this.values.keyAt(index), this.values.valueAt(index), messageDigest);
      }

   }

   public <T> T get(Option<T> option) {
      // Uses containsKey rather than a null check, so a value explicitly set to null comes back as
      // null instead of the default.
      return this.values.containsKey(option) ? (T) this.values.get(option) : option.getValue();
   }

   public void putAll(Options other) {
      this.values.putAll(other.values);
   }

   public <T> Options set(Option<T> option, T value) {
      this.values.put(option, value);
      return this;
   }

   @Override
   public boolean equals(Object other) {
      if (other instanceof Options) {
         Options that = (Options)other;
         return this.values.equals(that.values);
      } else {
         return false;
      }
   }

   @Override
   public int hashCode() {
      return this.values.hashCode();
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("Options{values=");
      builder.append(this.values);
      builder.append('}');
      return builder.toString();
   }
}
