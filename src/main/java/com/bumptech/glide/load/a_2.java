/*
 * Contract for writing a T to an OutputStream and returning a boolean, plus an id.
 */
package com.bumptech.glide.load;

import java.io.OutputStream;

public interface a_2<T> {
   boolean a(T data, OutputStream os);

   String getId();
}
