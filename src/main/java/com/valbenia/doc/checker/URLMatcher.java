/*
 * Checks that two link-list files agree, with one link per line in each file, and records the
 * outcome in a WorkReport. execute reads the EN file and then the FR file into lists through
 * fillList. It then calls compareListAgainstList in both directions, so a link present in only one
 * file is reported. Each link found in the other list counts as a success, and each missing link
 * is recorded as a failure against that direction's label. Any error is rethrown as a
 * BuildException so the build stops, and the report is logged only after both passes finish.
 */
package com.valbenia.doc.checker;

import com.valbenia.doc.utilities.CommonAntTask;
import com.valbenia.doc.utilities.WorkReport;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.tools.ant.BuildException;

public class URLMatcher extends CommonAntTask {
   private File linksFR;
   private File linksEN;

   /**
    * Shared by both comparison passes, so one report holds the results of both directions; execute
    * logs it once at the end.
    */
   private final WorkReport report = new WorkReport(this);

   private static final String[] messages = new String[]{unmask(maskedChars("")), unmask(maskedChars("")), unmask(maskedChars("")), unmask(maskedChars("")), unmask(maskedChars("")), unmask(maskedChars(""))};

   /**
    * List.contains scans otherLinks with equals, so each check is linear and a link that appears
    * twice in links is checked and counted twice. While guard is 0 every entry is visited, and a
    * missing link is reported as fileName + messages[5] + link.
    */
   private void compareListAgainstList(List links, List otherLinks, String fileName) {
      int flag = guard;
      Iterator iterator = links.iterator();

      while(true) {
         while(iterator.hasNext()) {
            String link = (String)iterator.next();

            try {
               if (otherLinks.contains(link)) {
                  this.report.succeeded();
                  if (flag == 0) {
                     continue;
                  }
               }

               this.report.fileFailed(fileName, fileName + messages[5] + link);
            } catch (NullPointerException e) {
               throw e;
            }

            if (flag != 0) {
               break;
            }
         }

         return;
      }
   }

   /**
    * Both files must be set as task attributes before this runs, because fillList opens whatever
    * File the getters return.
    */
   public void execute() throws BuildException {
      this.logInfo(messages[1]);
      this.logInfo(messages[2]);

      Throwable failure;
      try {
         List enLinks = new ArrayList();
         this.fillList(enLinks, this.getLinksEN());
         List frLinks = new ArrayList();
         this.fillList(frLinks, this.getLinksFR());
         // The second pass swaps the lists and the label, so a link present only in the FR file is
         // also caught.
         this.compareListAgainstList(enLinks, frLinks, messages[0]);
         this.compareListAgainstList(frLinks, enLinks, messages[3]);
      } catch (NullPointerException e) {
         // A NullPointerException has its stack trace captured into a string and sent to the Ant
         // log at error level before it is wrapped.
         StringWriter stackTrace = new StringWriter();
         PrintWriter writer = new PrintWriter(stackTrace, false);
         e.printStackTrace(writer);
         writer.close();
         this.logError(stackTrace.getBuffer().toString());
         throw new BuildException(e);
      } catch (Throwable e) {
         // Any other failure prints its stack trace to standard error; a BuildException is
         // rethrown unchanged, and anything else is wrapped so Ant always receives a
         // BuildException.
         failure = e;

         try {
            failure.printStackTrace();
            if (failure instanceof BuildException) {
               throw (BuildException)failure;
            }
         } catch (NullPointerException npe) {
            throw npe;
         }

         throw new BuildException(failure);
      }

      // Reached only when both comparisons complete without throwing.
      this.logInfo(messages[4]);
      this.report.logReport();
   }

   private void fillList(List lines, File file) throws Exception {
      int flag = guard;
      // InputStreamReader without a charset decodes with the platform default, and readLine drops
      // line terminators, so entries are compared without them.
      BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file)));

      String line;
      while((line = reader.readLine()) != null) {
         lines.add(line);
         if (flag != 0) {
            break;
         }
      }

      reader.close();
   }

   public File getLinksEN() {
      return this.linksEN;
   }

   public File getLinksFR() {
      return this.linksFR;
   }

   /**
    * Ant calls setLinksEN and setLinksFR to fill these fields from the task's attributes.
    */
   public void setLinksEN(File linksEN) {
      this.linksEN = linksEN;
   }

   public void setLinksFR(File linksFR) {
      this.linksFR = linksFR;
   }

   // Flag checked by the loops of this package to leave them early.
   public static int guard = 0;
   public static int flowGuard = 0;

   /**
    * A single-character input has its only char XORed with 8 before unmask runs.
    */
   private static char[] maskedChars(String text) {
      char[] chars = text.toCharArray();
      if (chars.length < 2) {
         chars[0] ^= 8;
      }

      return chars;
   }

   // Decodes a masked constant with a repeating five-value XOR key.
   private static String unmask(char[] chars) {
      // The key cycles by index modulo 5: index 7 gives 7 % 5 = 2, so that char is XORed with 34.
      // The decoded string is interned.
      int length = chars.length;
      int index = 0;

      while(length > index) {
         char current = chars[index];
         int key;
         switch(index % 5) {
         case 0:
            key = 25;
            break;
         case 1:
            key = 80;
            break;
         case 2:
            key = 34;
            break;
         case 3:
            key = 89;
            break;
         default:
            key = 8;
         }

         chars[index] = (char)(current ^ key);
         ++index;
      }

      return (new String(chars)).intern();
   }
}
