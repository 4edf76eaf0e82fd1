/*
 * Picks a c for R from two flags, cached and first.
 */
package com.bumptech.glide.request.a;

public interface d<R> {
   c<R> f(boolean cached, boolean first);
}
