/*
 * Receives the outcome of a permission check: denied, granted, or a rationale is needed.
 */
package com.galtaria.util;

public interface PermissionCallback {
   void onDenied();

   void onGranted();

   void onShowRationale();
}
