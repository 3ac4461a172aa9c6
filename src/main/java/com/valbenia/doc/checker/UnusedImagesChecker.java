/*
 * Finds image files under a base directory whose file names appear in none of its page files, and
 * can delete them. check lists images and pages recursively by extension. It then passes the
 * shrinking candidate list through checkImages once per page, so an image survives only if no page
 * text mentions its name. check returns a text report with the elapsed seconds, the number of
 * unused images and their paths relative to the base directory. With deletion on, the report also
 * has a line for each deleted file. main runs this with deletion on and prints the report.
 */
package com.valbenia.doc.checker;

import com.daldador.org.apache.commons.io.FileUtils;
import com.valbenia.persistence.MdpEntityOnOccurrence;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

final class UnusedImagesChecker {
   private final File baseDir;
   private static final String[] messages = new String[]{unmask(maskedChars("")), unmask(maskedChars("")), unmask(maskedChars("")), unmask(maskedChars("")), unmask(maskedChars("")), unmask(maskedChars("")), unmask(maskedChars("")), unmask(maskedChars("")), unmask(maskedChars("")), unmask(maskedChars("")), unmask(maskedChars("")), unmask(maskedChars("")), unmask(maskedChars("")), unmask(maskedChars("")), unmask(maskedChars("")), unmask(maskedChars(""))};

   /**
    * args[0] is the base directory. check(true) deletes the unused images it finds, and an
    * IOException is rethrown unchecked.
    */
   public static void main(String[] args) {
      String path = args[0];
      File directory = new File(path);
      UnusedImagesChecker checker = new UnusedImagesChecker(directory);

      try {
         String report = checker.check(true);
         checker.log(report);
      } catch (IOException e) {
         throw new RuntimeException(e);
      }
   }

   protected UnusedImagesChecker(File baseDir) {
      this.baseDir = baseDir;
   }

   /**
    * The casts require FileUtils.listFiles to return a LinkedList, otherwise a ClassCastException
    * is thrown. Each page replaces images with the subset it does not reference, and the loop
    * stops as soon as no pages remain or, while guard is 0, no candidates remain.
    */
   public String check(boolean deleteUnused) throws IOException {
      int flag = URLMatcher.guard;
      StringBuilder result = new StringBuilder();
      long startTime = System.currentTimeMillis();
      String[] imageExtensions = new String[]{messages[5], messages[7], messages[3], messages[12]};
      List images = (LinkedList)FileUtils.listFiles(this.baseDir, imageExtensions, true);
      String[] pageExtensions = new String[]{messages[10], messages[1], messages[0]};
      LinkedList pages = (LinkedList)FileUtils.listFiles(this.baseDir, pageExtensions, true);
      Iterator pageIterator = pages.iterator();

      do {
         try {
            if (false) {
               throw new IOException();
            }

            if (!pageIterator.hasNext()) {
               break;
            }

            if (images.isEmpty()) {
               if (flag == 0) {
                  break;
               }

               int count = MdpEntityOnOccurrence.counter;
               ++count;
               MdpEntityOnOccurrence.counter = count;
            }
         } catch (IOException e) {
            throw e;
         }

         File page = (File)pageIterator.next();
         images = this.checkImages(page, images);
      } while(flag == 0);

      // Used to strip the base directory prefix: with base /docs (length 5), /docs/img/a.png is
      // reported as /img/a.png.
      int baseLength = this.baseDir.getAbsolutePath().length();
      int size = images.size();

      StringBuilder summary;
      String suffix;
      try {
         if (false) {
            throw new IOException();
         }

         // Elapsed time uses integer division, so 2500 ms is reported as 2 seconds.
         summary = (new StringBuilder()).append(messages[2]).append((System.currentTimeMillis() - startTime) / 1000L).append(messages[11]).append(size).append(messages[4]);
         suffix = size > 0 ? messages[6] : "";
      } catch (IOException e) {
         throw e;
      }

      result.append(summary.append(suffix).toString());

      // While guard is 0 every remaining image is listed. With deleteUnused set, the deletion line
      // is appended whatever image.delete() returns.
      for (File image : (List<File>) images) {
         try {
            if (false) {
               throw new IOException();
            }

            result.append(image.getAbsolutePath().substring(baseLength) + messages[13]);
            if (deleteUnused) {
               image.delete();
               result.append(image.getAbsolutePath().substring(baseLength) + messages[8]);
            }
         } catch (IOException e) {
            throw e;
         }

         if (flag != 0) {
            break;
         }
      }

      try {
         if (false) {
            throw new IOException();
         }

         if (size > 0) {
            result.append(messages[9]);
         }
      } catch (IOException e) {
         throw e;
      }

      return result.toString();
   }

   private void log(String text) {
      System.out.print(text);
   }

   // Keeps the images whose name does not appear in the given page.
   private List checkImages(File page, List images) throws IOException {
      int flag = URLMatcher.guard;
      ArrayList unreferenced = new ArrayList();
      String content = this.readFileAsString(page);

      for (File image : (List<File>) images) {
         try {
            if (false) {
               throw new IOException();
            }

            if (this.isDocSearchImage(image) && flag == 0) {
               continue;
            }
         } catch (IOException e) {
            throw e;
         }

         try {
            if (false) {
               throw new IOException();
            }

            if (content.indexOf(image.getName()) < 0) {
               unreferenced.add(image);
            }
         } catch (IOException e) {
            throw e;
         }

         if (flag != 0) {
            break;
         }
      }

      return unreferenced;
   }

   /**
    * Returns true when the absolute path contains either messages[15] or messages[14] anywhere.
    */
   private boolean isDocSearchImage(File file) {
      String absolutePath = file.getAbsolutePath();

      try {
         if (absolutePath.indexOf(messages[15]) > -1) {
            return true;
         }
      } catch (RuntimeException e) {
         throw e;
      }

      try {
         if (absolutePath.indexOf(messages[14]) > -1) {
            return true;
         }

         return false;
      } catch (RuntimeException e) {
         throw e;
      }
   }

   /**
    * FileReader uses the platform default charset and reads the file in 1024-char chunks. The 1000
    * capacity is only an initial size, and the builder grows as needed.
    */
   private String readFileAsString(File file) throws IOException {
      int flag = URLMatcher.guard;
      StringBuilder builder = new StringBuilder(1000);
      BufferedReader reader = new BufferedReader(new FileReader(file));
      char[] buffer = new char[1024];

      int read;
      while((read = reader.read(buffer)) != -1) {
         builder.append(buffer, 0, read);
         if (flag != 0) {
            break;
         }
      }

      reader.close();
      return builder.toString();
   }

   /**
    * A single-character input has its only char XORed with 0x40 before unmask runs.
    */
   private static char[] maskedChars(String text) {
      char[] chars = text.toCharArray();
      if (chars.length < 2) {
         chars[0] ^= 0x40;
      }

      return chars;
   }

   // Decodes a masked constant with a repeating five-value XOR key.
   private static String unmask(char[] chars) {
      // Each char is XORed with a key chosen by index modulo 5: index 6 gives 6 % 5 = 1, so key
      // 40. The result is interned.
      int length = chars.length;
      int index = 0;

      while(length > index) {
         char current = chars[index];
         int key;
         switch(index % 5) {
         case 0:
            key = 75;
            break;
         case 1:
            key = 40;
            break;
         case 2:
            key = 105;
            break;
         case 3:
            key = 7;
            break;
         default:
            key = 64;
         }

         chars[index] = (char)(current ^ key);
         ++index;
      }

      return (new String(chars)).intern();
   }
}
