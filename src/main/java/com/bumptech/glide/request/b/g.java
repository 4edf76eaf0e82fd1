/*
 * Chooses a view target for an ImageView from the requested resource class. The checks run in
 * order: b.b or a subclass gets e, exactly Bitmap gets c, any Drawable gets d, and anything else
 * throws.
 */
package com.bumptech.glide.request.b;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class g {
   public <Z> m<Z> b(ImageView view, Class<Z> resourceClass) {
      // Because this check comes before the Drawable one, a class that matches both goes to e.
      if(com.bumptech.glide.load.resource.b.b.class.isAssignableFrom(resourceClass)) {
         e target = new e(view);
         return (m<Z>) target;
      } else if(Bitmap.class.equals(resourceClass)) {
         c target = new c(view);
         return (m<Z>) target;
      } else if(Drawable.class.isAssignableFrom(resourceClass)) {
         d target = new d(view);
         return (m<Z>) target;
      } else {
         throw new IllegalArgumentException("Unhandled class: " + resourceClass + ", try .as*(Class).transcode(ResourceTranscoder)");
      }
   }
}
