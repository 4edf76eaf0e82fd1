/*
 * Runs Android runtime permission checks for a fixed list on API 23 and above and reports through
 * PermissionCallback. checkPermissions collects the permissions that are not yet granted. It then
 * calls onGranted if none are left, onShowRationale if any of them needs a rationale, or
 * requestPermissions otherwise. The activity has to forward its result to
 * onRequestPermissionsResult, which reports onDenied or onGranted for request code 1001. After
 * that result, every field is set to null, so each instance serves a single request.
 */
package com.galtaria.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class PermissionRequester {
   private Activity activity;
   private PermissionCallback callback;
   /**
    * Filled by checkPermissions with the permissions not yet granted, and turned into the array
    * that requestPermissions sends.
    */
   private List<String> pendingPermissions = new ArrayList<>();
   private List<String> permissions;

   public PermissionRequester(Activity activity, List<String> permissions, PermissionCallback callback) {
      this.activity = activity;
      this.permissions = permissions;
      this.callback = callback;
   }

   @TargetApi(23)
   public final void checkPermissions() {
      // Below API 23 the method does nothing and fires no callback, because permissions there are
      // granted at install time.
      if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
         Iterator<String> iterator = this.permissions.iterator();

         while(iterator.hasNext()) {
            String permission = iterator.next();
            // Any value other than PERMISSION_GRANTED adds the permission to the pending list.
            if(this.activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
               this.pendingPermissions.add(permission);
            }
         }

         List<String> rationaleNeeded = new ArrayList<>();
         if(this.pendingPermissions.size() == 0) {
            this.callback.onGranted();
         } else {
            Iterator<String> pendingIterator = this.pendingPermissions.iterator();

            while(pendingIterator.hasNext()) {
               String permission = pendingIterator.next();
               if(this.activity.shouldShowRequestPermissionRationale(permission)) {
                  rationaleNeeded.add(permission);
               }
            }

            // If any pending permission needs a rationale, no request is sent, and the caller can
            // call requestPermissions after showing it.
            if(rationaleNeeded.size() > 0) {
               this.callback.onShowRationale();
            } else {
               this.requestPermissions();
            }
         }
      }
   }

   public final void onRequestPermissionsResult(int requestCode, String[] requestedPermissions, int[] grantResults) {
      // 1001 is the request code used by requestPermissions()
      switch(requestCode) {
      // Any other request code is ignored, and the fields stay set.
      case 1001:
         List<String> denied = new ArrayList<>();
         int index = 0;

         while(true) {
            // An empty grantResults array leaves denied empty and so reports onGranted.
            if(index >= grantResults.length) {
               if(denied.size() > 0) {
                  this.callback.onDenied();
               } else {
                  this.callback.onGranted();
               }

               // Dropping the activity, callback and lists after reporting means this instance
               // cannot start another check.
               this.activity = null;
               this.permissions = null;
               this.callback = null;
               this.pendingPermissions = null;
               return;
            }

            // Any result other than PERMISSION_GRANTED counts as denied, and one denial makes the
            // whole request report onDenied.
            if(grantResults[index] != PackageManager.PERMISSION_GRANTED) {
               // For example, results {GRANTED, DENIED} add only the second permission here, so
               // the request reports onDenied.
               denied.add(requestedPermissions[index]);
            }

            ++index;
         }
      default:
      }
   }

   @TargetApi(23)
   public final void requestPermissions() {
      // The null check covers calls made after a result has already cleared the fields.
      if(this.pendingPermissions != null && this.pendingPermissions.size() > 0) {
         Activity currentActivity = this.activity;
         List<String> pending = this.pendingPermissions;
         String[] array = new String[pending.size()];
         String[] toRequest = pending.toArray(array);
         // The code 1001 must match the case in onRequestPermissionsResult, and the system
         // delivers results to the activity, not to this class.
         currentActivity.requestPermissions(toRequest, 1001);
      }

   }
}
