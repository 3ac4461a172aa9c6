/*
 * Builds section nodes that hold children, with nested sections also tracked in a separate list.
 * buildFromXML takes the depth from the last character of the element URI. For the URI equal to
 * strings[2], it either hands two class values to the XdbNote builder or sets depth to -1 unless
 * strictMode is on. lookupId searches the section and then its children depth-first, and
 * getDocument stops at a depth-1 section, whose chapter must first be set through setChapter.
 */
package com.valbenia.doc.xdb;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.Locator;

public class XdbSection extends XdbObject {
   private final int depth;
   private XdbChapter chapter;
   private String title;
   private List children;
   private List childrenSection;
   /**
    * The cast to Object selects the constructor that sets depth to -1 and leaves both lists null,
    * so only buildFromXML should be called on it.
    */
   public static XdbSection builder = new XdbSection((Object)null);

   private XdbSection(int depth) {
      this.depth = depth;
      this.children = new LinkedList();
      this.childrenSection = new LinkedList();
   }

   private XdbSection(Object o) {
      this.depth = -1;
   }

   public XdbObject buildFromXML(String uri, Attributes atts, XdbGenerationReport report, Locator locator, String filename) {
      int depth;
      // The URI comparison is exact and case-sensitive, unlike the lowercased class value.
      if (uri.equals(strings[2])) {
         depth = -1;
         String classValue = atts.getValue(strings[1]);
         if (classValue != null && classValue.toLowerCase().equals(strings[3])) {
            return XdbNote.builder.buildFromXML(uri, atts, report, locator, filename);
         }

         if (classValue != null && classValue.toLowerCase().equals(strings[0])) {
            return XdbNote.builder.buildFromXML(uri, atts, report, locator, filename);
         }

         if (strictMode != 0) {
            // Only the final character is parsed, so a URI ending in 3 gives depth 3; a non-digit
            // there makes Integer.parseInt throw NumberFormatException.
            depth = Integer.parseInt(uri.substring(uri.length() - 1));
         }
      } else {
         depth = Integer.parseInt(uri.substring(uri.length() - 1));
      }

      return new XdbSection(depth);
   }

   public XdbChapter getChapter() {
      return this.chapter;
   }

   public void setChapter(XdbChapter chapter) {
      this.chapter = chapter;
   }

   public int getDepth() {
      return this.depth;
   }

   public String getTitle() {
      return this.title;
   }

   public void setTitle(String title) {
      this.title = title;
   }

   public List getChildren() {
      return this.children;
   }

   public void accept(XdbVisitor visitor) {
      visitor.visitSection(this);
   }

   public boolean isSection() {
      return true;
   }

   public boolean isComposite() {
      return false;
   }

   /**
    * Every object is appended to children in call order; only sections whose depth is not -1 are
    * also added to childrenSection, so the two lists can differ in length.
    */
   public void addXdbObject(XdbObject o) {
      this.children.add(o);
      if (o instanceof XdbSection) {
         XdbSection s = (XdbSection)o;
         if (s.getDepth() != -1) {
            this.childrenSection.add(o);
         }
      }

   }

   public List getChildrenSection() {
      return this.childrenSection;
   }

   /**
    * Depth-first search that returns the first match. In strict mode the loop stops after the
    * first child's subtree, so later children are never searched.
    */
   protected XdbObject lookupId(String id) {
      boolean strict = strictMode != 0;
      if (this.getXmlID() != null && this.xmlID.equals(id)) {
         return this;
      } else {
         Iterator i = this.children.iterator();

         while(i.hasNext()) {
            XdbObject o = (XdbObject)i.next();
            XdbObject r = o.lookupId(id);
            if (r != null) {
               return r;
            }

            if (strict) {
               break;
            }
         }

         return null;
      }
   }

   private static final String[] strings = {decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars(""))};

   private static char[] decodeChars(String s) {
      char[] p = s.toCharArray();
      if (p.length < 2) {
         p[0] = (char)(p[0] ^ 81);
      }

      return p;
   }

   private static String decodeString(char[] p) {
      // The key is chosen by index modulo 5; for example index 3 uses 106 and index 9 uses the
      // default 81.
      for(int i = 0; p.length > i; ++i) {
         int key;
         switch(i % 5) {
         case 0:
            key = 82;
            break;
         case 1:
            key = 74;
            break;
         case 2:
            key = 78;
            break;
         case 3:
            key = 106;
            break;
         default:
            key = 81;
            break;
         }

         p[i] = (char)(p[i] ^ key);
      }

      return new String(p).intern();
   }
}
