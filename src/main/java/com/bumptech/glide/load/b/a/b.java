/*
 * Specializes l for models whose fetched data is a ParcelFileDescriptor.
 */
package com.bumptech.glide.load.b.a;

import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.b.l;

public interface b<T> extends l<T, ParcelFileDescriptor> {
}
