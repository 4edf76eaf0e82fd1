/*
 * Wraps a File through d_2's constructor and adds no behavior of its own.
 */
package com.bumptech.glide.load.resource.c;

import com.bumptech.glide.load.resource.d_2;

import java.io.File;

public class b extends d_2<File> {
   public b(File file) {
      super(file);
   }
}
