/*
 * Takes a j of T with a width and height and returns a j of T.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.engine.j;

public interface f<T> {
   String getId();

   j<T> a(j<T> resource, int width, int height);
}
