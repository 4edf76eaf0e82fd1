/*
 * Transcodes a j of Z into a j of R, and getId names the conversion.
 */
package com.bumptech.glide.load.resource.f;

import com.bumptech.glide.load.engine.j;

public interface f<Z, R> {
   String getId();

   j<R> d(j<Z> resource);
}
