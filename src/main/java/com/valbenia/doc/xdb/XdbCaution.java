/*
 * Caution element of the document model: a composite whose optional title is set after
 * construction, with visitors sent to visitCaution. buildFromXML on the static builder ignores the
 * attributes and returns a new caution that has no title.
 */
package com.valbenia.doc.xdb;

import org.xml.sax.Attributes;
import org.xml.sax.Locator;

public class XdbCaution extends XdbCompositeElement {

  private String title;

  @Override
  public void accept(XdbVisitor visitor) {
    visitor.visitCaution(this);
  }

  public void setTitle(String name) {
    title = name;
  }

  public String getTitle() {
    return title;
  }
  
  @Override
  public XdbObject buildFromXML(String uri, Attributes att, XdbGenerationReport report,
      Locator locator, String sourceName) {
    return new XdbCaution();
  }
  
  public static XdbCaution builder = new XdbCaution();

  private XdbCaution() {

  }
}
