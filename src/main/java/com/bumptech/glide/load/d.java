/*
 * Turns a T source at a width and height into a j of Z, and may throw IOException.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.engine.j;

import java.io.IOException;

public interface d<T, Z> {
   j<Z> c(T source, int width, int height) throws IOException;

   String getId();
}
