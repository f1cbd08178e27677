/*
 * Named setting for image loads, holding a key, a default value and an updater that decides how a
 * chosen value enters the disk cache key. memory options use an updater that adds nothing, so they
 * never change the disk key. disk options hand their key bytes and value to the caller's updater.
 * Equality and hash use the key only, which is how Options finds them.
 */
package app.image.option;

import java.security.MessageDigest;

import com.bumptech.glide.load.Key;

import com.bumptech.glide.util.Preconditions;

public final class Option<T> {
   /**
    * Shared no-op updater, cast to any type by emptyUpdater.
    */
   public static final Option.CacheKeyUpdater<Object> EMPTY_UPDATER = new Option.CacheKeyUpdater<Object>() {
      @Override
      public void update(byte[] keyBytes, Object value, MessageDigest messageDigest) {
      }
   };
   public volatile byte[] keyBytes;
   public final String key;
   public final T value;
   public final Option.CacheKeyUpdater<T> updater;

   public Option(String key, T value, Option.CacheKeyUpdater<T> updater) {
      // Glide's Preconditions throw on an empty key and on a null updater.
      this.key = Preconditions.checkNotEmpty(key);
      this.value = value;
      this.updater = (Option.CacheKeyUpdater)Preconditions.checkNotNull(updater);
   }

   public static <T> Option<T> memory(String key) {
      return new Option(key, (Object)null, emptyUpdater());
   }

   public static <T> Option<T> memory(String key, T defaultValue) {
      return new Option(key, defaultValue, emptyUpdater());
   }

   public static <T> Option<T> disk(String key, T defaultValue, Option.CacheKeyUpdater<T> updater) {
      return new Option(key, defaultValue, updater);
   }

   public static <T> Option.CacheKeyUpdater<T> emptyUpdater() {
      return (Option.CacheKeyUpdater<T>) EMPTY_UPDATER;
   }

   public T getValue() {
      return this.value;
   }

   public final byte[] getKeyBytes() {
      // Encoded lazily and cached
      if (this.keyBytes == null) {
         // volatile makes the cached array visible to other threads. Two threads may both encode
         // the key, which yields equal bytes.
         this.keyBytes = this.key.getBytes(Key.CHARSET);
      }

      return this.keyBytes;
   }

   @Override
   public boolean equals(Object other) {
      if (other instanceof Option) {
         Option that = (Option)other;
         // Values and updaters are ignored, so two options with the same key are interchangeable
         // as map keys.
         return this.key.equals(that.key);
      } else {
         return false;
      }
   }

   public void updateDiskCacheKey(T value, MessageDigest messageDigest) {
      this.updater.update(this.getKeyBytes(), value, messageDigest);
   }

   @Override
   public int hashCode() {
      return this.key.hashCode();
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("Option{key='");
      builder.append(this.key);
      builder.append('\'');
      builder.append('}');
      return builder.toString();
   }

   public interface CacheKeyUpdater<T> {
      void update(byte[] keyBytes, T value, MessageDigest messageDigest);
   }
}
