/*
 * Serves a fixed byte array as data: each call to e returns a new InputStream over the same bytes,
 * and cancel and cleanup do nothing.
 */
package com.bumptech.glide.load.a;

import com.bumptech.glide.Priority;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

public class b implements c {
   private final byte[] bytes;
   private final String id;

   public b(byte[] bytes, String id) {
      this.bytes = bytes;
      this.id = id;
   }

   /**
    * Nothing is in flight to stop, because the bytes are already in memory.
    */
   @Override
   public void cancel() {
   }

   @Override
   public void cleanup() {
   }

   @Override
   public String getId() {
      return this.id;
   }

   @Override
   public Object e(Priority priority) throws Exception {
      return this.f(priority);
   }

   /**
    * A new stream on each call means every read starts again at the first byte.
    */
   public InputStream f(Priority priority) {
      return new ByteArrayInputStream(this.bytes);
   }
}
