/*
 * Table row node: each row built by buildFromXML starts with an empty cells list, ignores its
 * attributes and reports no errors. The builder instance, made through the Object constructor, has
 * a null cells list.
 */
package com.valbenia.doc.xdb;

import java.util.LinkedList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.Locator;

/**
 * Classe codant une ligne de tableau
 */
public class XdbRow extends XdbElement {
   private List cells;
   public static XdbRow builder = new XdbRow(null);

   private XdbRow(Object o) {
   }

   private XdbRow() {
      this.cells = new LinkedList();
   }

   public void accept(XdbVisitor visitor) {
      visitor.visitRow(this);
   }

   public List getCells() {
      return this.cells;
   }

   public boolean isComposite() {
      return false;
   }

   public XdbObject buildFromXML(String uri, Attributes atts, XdbGenerationReport report, Locator locator, String filename) {
      return new XdbRow();
   }
}
