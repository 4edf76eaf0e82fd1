/*
 * Keeps one random UUID string per install in a file named INSTALLATION in the app's files
 * directory, and caches it in a static field after the first successful read.
 */
package com.galtaria.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.util.UUID;

public final class DeviceInstallation {
   private static String installationId;

   // Returns a random ID kept in the app's files directory, creating it on first use.
   public static synchronized String getInstallationId(Context context) {
      // The static cache and the synchronized method mean that after one successful read, later
      // calls from any thread skip the file.
      if(installationId == null) {
         File file = new File(context.getFilesDir(), "INSTALLATION");

         try {
            if(!file.exists()) {
               FileOutputStream stream = new FileOutputStream(file);
               stream.write(UUID.randomUUID().toString().getBytes());
               stream.close();
            }

            RandomAccessFile input = new RandomAccessFile(file, "r");
            // The whole file is read and decoded with the platform default charset, so whatever
            // the file holds becomes the ID.
            byte[] bytes = new byte[(int)input.length()];
            input.readFully(bytes);
            input.close();
            String id = new String(bytes);
            installationId = id;
         } catch (Exception e) {
            // I/O failures surface as a RuntimeException and leave the cache null, so the next
            // call tries again.
            throw new RuntimeException(e);
         }
      }

      return installationId;
   }
}
