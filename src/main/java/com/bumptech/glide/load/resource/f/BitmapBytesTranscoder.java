/*
 * Converts a Bitmap resource to bytes by compressing it with the stored format and quality into a
 * memory stream, then recycles the input and wraps the resulting array in a_2.
 */
package com.bumptech.glide.load.resource.f;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.j;
import com.bumptech.glide.load.resource.a.a_2;

import java.io.ByteArrayOutputStream;

public class BitmapBytesTranscoder implements f<Bitmap, byte[]> {
   private final Bitmap.CompressFormat compressFormat;
   private final int quality;

   public BitmapBytesTranscoder() {
      // Defaults to JPEG at quality 100, the top of Bitmap.compress's 0 to 100 range.
      this(Bitmap.CompressFormat.JPEG, 100);
   }

   public BitmapBytesTranscoder(Bitmap.CompressFormat compressFormat, int quality) {
      this.compressFormat = compressFormat;
      this.quality = quality;
   }

   @Override
   public String getId() {
      return "BitmapBytesTranscoder.com.bumptech.glide.load.resource.transcode";
   }

   @Override
   public j<byte[]> d(j<Bitmap> resource) {
      ByteArrayOutputStream stream = new ByteArrayOutputStream();
      Bitmap.CompressFormat format = this.compressFormat;
      int level = this.quality;
      resource.get().compress(format, level, stream);
      // The input is recycled once its pixels are encoded, so the caller should hold only the
      // returned byte resource.
      resource.recycle();
      return new a_2(stream.toByteArray());
   }
}
