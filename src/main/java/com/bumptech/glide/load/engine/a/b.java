/*
 * Implements a_2 with no storage: puts and deletes are ignored, and g returns null for every key.
 */
package com.bumptech.glide.load.engine.a;

import com.bumptech.glide.load.b_2;

import java.io.File;

public class b implements a_2 {
   @Override
   public void clear() {
   }

   @Override
   public void h(b_2 key) {
   }

   @Override
   public File g(b_2 key) {
      return null;
   }

   @Override
   public void a(b_2 key, a_2.b value) {
   }
}
