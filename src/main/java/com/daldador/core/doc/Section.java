/*
 * Models a tree of document sections and writes them as markup to a PrintWriter. appendSubSection
 * links a child to its parent and gives it a 1-based index; getDepth, getNumbering and
 * getRootSectionRef walk the parent chain to derive values from position. displaySectionStart and
 * displaySectionEnd bracket one section's content, while displayTableOfContents recurses through
 * the subsections. The markup fragments come from a string table built once when the class loads.
 * The static debugMode flag is shared by every instance, and when it is true the parent-chain
 * walks and the child loop stop early.
 */
package com.daldador.core.doc;

import com.valbenia.persistence.MdpEntityOnOccurrence;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

public class Section {
   protected String sectionName;
   protected String sectionRef;
   /**
    * 1-based position among the parent's subsections; it stays 1 for a section that was never
    * appended.
    */
   protected int index;
   protected List subSections;
   protected Section parent;
   protected boolean visible;
   /**
    * Indent step per depth level in the table of contents, 20 by default.
    */
   protected int indentWidth;
   /**
    * Shared by all sections: each constructor call made while MdpEntityOnOccurrence.counter is
    * non-zero flips it, and when it is true the parent walks and the child loop below stop after
    * one step.
    */
   public static boolean debugMode;
   private static final String[] TEXTS = {decode(prepare("")), decode(prepare("")),
         decode(prepare("")), decode(prepare("")),
         decode(prepare("")),
         decode(prepare("")), decode(prepare("")),
         decode(prepare("")),
         decode(prepare("")),
         decode(prepare("")), decode(prepare("")),
         decode(prepare("")),
         decode(prepare("")), decode(prepare("")),
         decode(prepare("")), decode(prepare("")),
         decode(prepare("")),
         decode(prepare("")),
         decode(prepare("")),
         decode(prepare("")),
         decode(prepare("")),
         decode(prepare("")),
         decode(prepare("")),
         decode(prepare("")), decode(prepare("")),
         decode(prepare("")), decode(prepare(""))};

   public Section(String sectionName, String sectionRef) {
      boolean debugG = debugMode;
      this.index = 1;
      this.subSections = new ArrayList();
      this.visible = true;
      this.indentWidth = 20;
      this.sectionName = sectionName;
      this.sectionRef = sectionRef;
      if (MdpEntityOnOccurrence.counter != 0) {
         debugMode = !debugG;
      }

   }

   /**
    * The index equals the list size after the add, so the third child appended gets index 3.
    * Appending the same section again re-parents it and overwrites its index, and the list then
    * holds it twice.
    */
   public void appendSubSection(Section subSection) {
      this.subSections.add(subSection);
      subSection.parent = this;
      subSection.index = this.subSections.size();
   }

   public void displaySectionEnd(PrintWriter writer) {
      writer.write(TEXTS[24]);
      writer.write(TEXTS[23]);
   }

   public void displaySectionStart(PrintWriter writer) {
      boolean debugG = debugMode;
      writer.write(TEXTS[11]);
      String tag = TEXTS[4];
      // The root (depth 0) and its direct children (depth 1) get the TEXTS[8] tag, and deeper
      // sections get TEXTS[4].
      if (this.getDepth() < 2) {
         tag = TEXTS[8];
      }

      writer.write(TEXTS[14] + tag + TEXTS[1] + this.getNumbering(true) + TEXTS[5]);
      writer.write(TEXTS[12] + tag + TEXTS[7] + this.getSectionName() + TEXTS[2] + this.getSectionRef() + TEXTS[9]);
      writer.write(TEXTS[0]);
      writer.write(TEXTS[6]);
      writer.write(TEXTS[13]);
      writer.write(TEXTS[10]);
      writer.write(TEXTS[3]);
      // When debugMode was set on entry, each start marker written also bumps the shared
      // MdpEntityOnOccurrence counter.
      if (debugG) {
         int count = MdpEntityOnOccurrence.counter;
         ++count;
         MdpEntityOnOccurrence.counter = count;
      }

   }

   /**
    * The level budget drops by one at each recursion, so 0 lists only this section, 1 adds its
    * direct children, and a negative value writes nothing.
    */
   public void displayTableOfContents(int sectionMaxLevelToDisplay, PrintWriter writer) {
      boolean debugG = debugMode;
      if (sectionMaxLevelToDisplay < 0) {
         return;
      } else {
         // A hidden section writes no line of its own, but its subsections are still visited.
         if (this.visible) {
            writer.write(TEXTS[22]);
            // The indent is depth times indentWidth, so a section two levels below the root gets 2
            // * 20 = 40.
            writer.write(TEXTS[19] + this.getDepth() * this.indentWidth + TEXTS[18]);
            writer.write(TEXTS[17] + this.getNumbering(false) + TEXTS[16]);
            writer.write(TEXTS[21] + this.getSectionRef() + "" + this.getSectionName() + TEXTS[15]);
            writer.write(TEXTS[20]);
         }

         if (this.subSections.size() > 0) {
            int i = 0;

            // With debugMode off the loop visits every child in order; with it on, it visits only
            // the first child.
            do {
               if (i >= this.subSections.size()) {
                  break;
               }

               Section subSection = (Section)this.subSections.get(i);
               subSection.displayTableOfContents(sectionMaxLevelToDisplay - 1, writer);
               ++i;
            } while(!debugG);
         }

      }
   }

   /**
    * Counts parent links, so the root yields 0 and a child of the root yields 1.
    */
   protected int getDepth() {
      boolean debugG = debugMode;
      int depth = -1;
      Section section = this;

      while(section != null) {
         ++depth;
         section = section.parent;
         if (debugG) {
            break;
         }
      }

      return depth;
   }

   /**
    * Builds the string from this section upward, inserting each part at the front so the root's
    * part ends up first. Hidden sections, this one included, contribute nothing.
    */
   protected String getNumbering(boolean isSmall) {
      boolean debugG = debugMode;
      StringBuilder numbering = new StringBuilder();
      Section section = this;

      while(section != null) {
         numberingStep: {
            if (section.visible) {
               // This section contributes only its bare index, even in small mode.
               if (section == this) {
                  numbering.insert(0, section.index + "");
                  if (!debugG) {
                     break numberingStep;
                  }
               }

               // In small mode each visible ancestor's part wraps its own ref and index in
               // TEXTS[26] and TEXTS[25]. Otherwise the bare indexes are joined with no separator,
               // so indexes 2 then 3 give "23".
               if (isSmall) {
                  numbering.insert(0, TEXTS[26] + section.getSectionRef() + "" + section.index + TEXTS[25]);
                  if (!debugG) {
                     break numberingStep;
                  }
               }

               numbering.insert(0, section.index + "");
            }
         }

         section = section.parent;
         if (debugG) {
            break;
         }
      }

      return numbering.toString();
   }

   /**
    * Follows parent links to the top and returns that section's ref; a root returns its own ref.
    */
   protected String getRootSectionRef() {
      boolean debugG = debugMode;
      Section section = this;

      while(section.parent != null) {
         section = section.parent;
         if (debugG) {
            break;
         }
      }

      return section.getSectionRef();
   }

   public String getSectionName() {
      return this.sectionName;
   }

   public String getSectionRef() {
      return this.sectionRef;
   }

   /**
    * A hidden section keeps its place and index but drops out of table-of-contents lines and
    * numbering.
    */
   public void hideSection() {
      this.visible = false;
   }

   // Masks the first character of strings shorter than two characters.
   private static char[] prepare(String s) {
      char[] chars = s.toCharArray();
      if (chars.length < 2) {
         chars[0] ^= 37;
      }

      return chars;
   }

   // Restores a stored string with a rotating five-value XOR key.
   private static String decode(char[] chars) {
      int i = 0;
      int max = chars.length;

      // Because XOR is its own inverse, running the same key cycle twice returns the input.
      // Positions 0, 5 and 10 share one key. The result is interned, so equal strings share one
      // instance.
      while(i < max) {
         int key;
         switch (i % 5) {
            case 0:
               key = 33;
               break;
            case 1:
               key = 42;
               break;
            case 2:
               key = 90;
               break;
            case 3:
               key = 32;
               break;
            default:
               key = 37;
         }

         chars[i] ^= key;
         ++i;
      }

      return (new String(chars)).intern();
   }
}
