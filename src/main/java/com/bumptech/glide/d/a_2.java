/*
 * Declares two overloads that each take an Android Context and a component, typed l or m.
 */
package com.bumptech.glide.d;

import android.content.Context;

import com.bumptech.glide.l;
import com.bumptech.glide.m;

public interface a_2 {
   void a(Context context, l component);

   void a(Context context, m component);
}
