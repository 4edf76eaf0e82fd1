/*
 * Narrows a_2 so that the value written out is a j wrapping T.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.engine.j;

public interface e<T> extends a_2<j<T>> {
}
