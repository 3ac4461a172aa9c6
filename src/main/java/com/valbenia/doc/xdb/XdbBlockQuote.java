/*
 * Block quote element of the document model: a composite that reports itself as a text container
 * and sends visitors to visitBlockQuote. buildFromXML, called on the static builder, returns a new
 * empty quote for each element.
 */
package com.valbenia.doc.xdb;

import org.xml.sax.Attributes;
import org.xml.sax.Locator;

public class XdbBlockQuote extends XdbCompositeElement {

  @Override
  public boolean isTextContainer() {
    return true;
  }
  
  @Override
  public XdbObject buildFromXML(String uri, Attributes att, XdbGenerationReport report,
      Locator locator, String sourceName) {
    return new XdbBlockQuote();
  }
  
  @Override
  public void accept(XdbVisitor visitor) {
    visitor.visitBlockQuote(this);
  }
 
  public static XdbBlockQuote builder = new XdbBlockQuote();

  private XdbBlockQuote() {

  }

}
