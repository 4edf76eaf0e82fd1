/*
 * Specializes l for models whose fetched data is an InputStream.
 */
package com.bumptech.glide.load.b.b;

import com.bumptech.glide.load.b.l;

import java.io.InputStream;

public interface f<T> extends l<T, InputStream> {
}
