/*
 * Given the current R and an adapter over a view and its drawable, returns a boolean.
 */
package com.bumptech.glide.request.a;

import android.graphics.drawable.Drawable;
import android.view.View;

public interface c<R> {
   boolean a(R current, a_2 adapter);

   interface a_2 {
      Drawable getCurrentDrawable();

      View getView();

      void setDrawable(Drawable drawable);
   }
}
