/*
 * Reads an InputStream byte by byte until read returns -1, and decodes the collected bytes with
 * the platform default charset.
 */
package com.galtaria.util;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public final class StreamUtils {
   public static String readToString(InputStream input) {
      try {
         ByteArrayOutputStream output = new ByteArrayOutputStream();

         while(true) {
            int value = input.read();
            if(value == -1) {
               return output.toString();
            }

            output.write(value);
         }
      } catch (Throwable thrown) {
         // Checked IOExceptions pass through rethrow unwrapped, so callers see the original
         // exception type.
         throw rethrow(thrown);
      }
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The unchecked cast lets the throwable propagate as it is, and the declared
      // RuntimeException is never actually returned.
      throw (T) thrown;
   }
}
