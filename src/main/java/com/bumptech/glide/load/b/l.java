/*
 * Maps a model plus a width and height to a c that fetches Y.
 */
package com.bumptech.glide.load.b;

public interface l<T, Y> {
   com.bumptech.glide.load.a.c<Y> d(T model, int width, int height);
}
