/*
 * Leaf text node of the document model holding a single string; it reports itself as neither
 * composite, composite text nor section and hands visitors to visitAtomicText. Instances come from
 * the protected constructor; buildFromXML returns null instead of building one.
 */
package com.valbenia.doc.xdb;

import org.xml.sax.Attributes;
import org.xml.sax.Locator;

public class XdbAtomicText extends XdbText {

  @Override
  public boolean isComposite() {
    return false;
  }
  
  @Override
  public boolean isCompositeText() {
    return false;
  }
  
  @Override
  public boolean isSection() {
    return false;
  }

  private String content;

  public String getContent() {
    return this.content;
  }

  @Override
  public void accept(XdbVisitor visitor) {
    visitor.visitAtomicText(this);
  }

  /**
   * The value is stored as given, with no copying or trimming.
   */
  protected XdbAtomicText(String value) {
    this.content = value;
  }


  @Override
  public XdbObject buildFromXML(String uri, Attributes att, XdbGenerationReport report,
      Locator locator, String sourceName) {
    return null;
  }

}
