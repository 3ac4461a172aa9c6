/*
 * Turns file paths and URI strings into absolute URIs. getAbsoluteURI first classifies its input
 * with isAbsoluteURI: relative input goes to getAbsoluteURIFromRelative, which resolves it against
 * the working directory through File and adds a scheme prefix. Absolute URIs that start with the
 * prefix in ENCODED_STRINGS[7] may have an embedded drive path made absolute, while other absolute
 * URIs are returned unchanged. The two-argument form makes the base absolute and then resolves the
 * URI against it with the Xerces URI class. Most results pass through
 * URLUtils.normalizePathSeparators.
 */
package com.daldador.base.misc;

import com.daldador.org.apache.xerces.util.URI;

import java.io.File;

public class URIUtils {

   private static final String[] ENCODED_STRINGS = {
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars(""))
   };

   public static String getAbsoluteURIFromRelative(String path) {
      // Null or empty input yields an empty string, not an exception.
      if (path == null || path.length() == 0) {
         return "";
      }
      String absolutePath;
      try {
         absolutePath = isAbsolutePath(path) ? path : toAbsolutePath(path);
      } catch (SecurityException e) {
         return ENCODED_STRINGS[9] + path;
      }
      // A result that starts with File.separator gets the ENCODED_STRINGS[8] prefix; any other
      // result, such as a drive-letter path, gets ENCODED_STRINGS[11].
      String excString = absolutePath == null ? ENCODED_STRINGS[10] + path : absolutePath.startsWith(File.separator) ? ENCODED_STRINGS[8] + absolutePath : ENCODED_STRINGS[11] + absolutePath;
      return URLUtils.normalizePathSeparators(excString);
   }

   private static String toAbsolutePath(String path) {
      return new File(path).getAbsolutePath();
   }

   public static boolean isAbsoluteURI(String uri) {

      // A path like "C:\dir" that File treats as absolute is rejected first, since its colon would
      // otherwise look like a scheme separator.
      if (hasDriveLetterPrefix(uri)) {
         return false;
      }
      int h = uri.indexOf('#');
      int q = uri.indexOf('?');
      int s = uri.indexOf('/');
      int c = uri.indexOf(':');
      int e = uri.length() - 1;
      e = e > h && h > 0 ? h : e;
      e = e > q && q > 0 ? q : e;
      e = e > s && s > 0 ? s : e;
      if (e > c && c > 0) {
         return true;
      }
      return false;
   }

   public static boolean isAbsolutePath(String path) {
      if (path == null) {
         return false;
      }
      return new File(path).isAbsolute();
   }

   private static boolean hasDriveLetterPrefix(String path) {
      // This depends on File.isAbsolute, so a drive-letter prefix is only recognized on platforms
      // where such paths count as absolute.
      if (!isAbsolutePath(path)) {
         return false;
      } else if (path.length() > 2 && path.charAt(1) == ':' && Character.isLetter(path.charAt(0)) && (path.charAt(2) == '\\' || path.charAt(2) == '/')) {
         return true;
      }
      return false;
   }

   public static String getAbsoluteURI(String uri) {
      String absoluteURI = uri;
      if (isAbsoluteURI(uri)) {
         // The prefix is taken as five characters long; substring(5) and indexOf(':', 5) both
         // depend on that length.
         if (uri.startsWith(ENCODED_STRINGS[7])) {
            String path = uri.substring(5);
            if (path != null && path.startsWith("")) {
               if (path.startsWith(ENCODED_STRINGS[6]) || !path.startsWith(ENCODED_STRINGS[5])) {
                  // the local path begins one character before the colon
                  int i = uri.indexOf(':', 5);
                  if (i > 0) {
                     String fullPath = uri.substring(i - 1);
                     try {
                        if (!isAbsolutePath(fullPath)) {
                           absoluteURI = uri.substring(0, i - 1) + toAbsolutePath(fullPath);
                        }
                     } catch (SecurityException e) {
                        return uri;
                     }
                  }
               }
            } else {
               return getAbsoluteURIFromRelative(path);
            }
         } else {
            // Absolute URIs with any other scheme are returned as given, without separator
            // normalization.
            return absoluteURI;
         }
      } else {
         // Anything not recognized as an absolute URI is treated as a file path.
         return getAbsoluteURIFromRelative(absoluteURI);
      }
      return URLUtils.normalizePathSeparators(absoluteURI);
   }

   public static String getAbsoluteURI(String uri, String baseURI) throws IllegalArgumentException {
      if (baseURI == null) {
         return getAbsoluteURI(uri);
      }

      // The base is made absolute first, so that the Xerces parser accepts it as a base even when
      // it was given as a relative path.
      baseURI = getAbsoluteURI(baseURI);
      URI base = null;
      try {
         base = new URI(baseURI);
      } catch (URI.MalformedURIException ex) {
         // A malformed base or URI is reported as an IllegalArgumentException carrying the input
         // strings and the parser's message.
         throw new IllegalArgumentException(ENCODED_STRINGS[3] + baseURI + ENCODED_STRINGS[0] + ex.getMessage());
      }

      URI absoluteURI = null;
      try {
         absoluteURI = new URI(base, uri);
      } catch (URI.MalformedURIException ex) {
         throw new IllegalArgumentException(ENCODED_STRINGS[2] + base + ENCODED_STRINGS[4] + uri + ENCODED_STRINGS[1] + ex.getMessage());
      }

      return URLUtils.normalizePathSeparators(absoluteURI.toString());
   }

   private static char[] toXorChars(String str) {
      final char[] ac = str.toCharArray();
      if (ac.length < 2) {
         ac[0] ^= 0x3a;
      }
      return ac;
   }

   private static String decodeString(char[] ptab) {
      for (int i = 0, ilen = ptab.length; i < ilen; i++) {
         int pi = i % 5;
         // Uses the same in-place XOR scheme as TimeUtils, with its own five keys, and interns the
         // result.
         ptab[i] ^= (char) (pi == 0 ? 0x57 : pi == 1 ? 0x29 : pi == 2 ? 0x21 : pi == 3 ? 0x23 : 0x3a);
      }
      return new String(ptab).intern();
   }
}
