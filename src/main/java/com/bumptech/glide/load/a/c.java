/*
 * Generic contract for fetching data of type T at a Priority, with cancel, cleanup and an id.
 */
package com.bumptech.glide.load.a;

import com.bumptech.glide.Priority;

public interface c<T> {
   void cancel();

   void cleanup();

   T e(Priority priority) throws Exception;

   String getId();
}
