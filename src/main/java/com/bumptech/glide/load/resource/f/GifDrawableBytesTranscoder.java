/*
 * Exposes a GIF resource as bytes by wrapping the array from getData in a_2, with no re-encoding.
 */
package com.bumptech.glide.load.resource.f;

import com.bumptech.glide.load.engine.j;
import com.bumptech.glide.load.resource.a.a_2;
import com.bumptech.glide.load.resource.d.b;

public class GifDrawableBytesTranscoder implements f<b, byte[]> {
   @Override
   public String getId() {
      return "GifDrawableBytesTranscoder.com.bumptech.glide.load.resource.transcode";
   }

   @Override
   public j<byte[]> d(j<b> resource) {
      // Unlike the bitmap transcoder, this one does not recycle the input resource.
      byte[] data = resource.get().getData();
      return new a_2(data);
   }
}
