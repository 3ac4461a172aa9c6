/*
 * One documentation chapter tied to its source file, holding one top-level section, a title, an id
 * and an optional audience. Id lookups go to that section, and visitors reach the chapter through
 * visitChapter. The source file yields two names: the normalized "parent directory/file name" and
 * the HTML name, whose extension is replaced by a suffix. Both need setSourceFile to be called
 * first with a file that has a parent directory.
 */
package com.valbenia.doc.xdb;

import java.io.File;

import org.xml.sax.Locator;

public class XdbChapter {

  private String title;
  private XdbSection sect1;
  private File sourceFile;

  private String id;
  
  protected XdbAudience audience;
  
  /**
   * Index 0 is the suffix of HTML names; index 1 prefixes audience error messages.
   */
  private static final String[] labels;

  static {
    labels =
        new String[] {decodeString(toXorChars("")), decodeString(toXorChars(""))};
  }
  
  protected XdbAudience getAudience() {
    return audience;
  }
  
  /**
   * Parse errors do not propagate: they are added to the report with the locator's line number and
   * sourceName, and audience keeps its previous value; a null description sets it to null.
   */
  protected void setAudience(String audienceDescription, XdbGenerationReport report,
      Locator locator, String sourceName) {
    try {
      audience = XdbAudience.parseAudience(audienceDescription);
    } catch (XdbException e) {
      report.appendError(
          new XdbErrorMessage(labels[1] + e.getMessage(), locator.getLineNumber(), sourceName));
    }
  }



  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public XdbSection getSect1() {
    return sect1;
  }

  public void setSect1(XdbSection sect1) {
    this.sect1 = sect1;
  }

  public void setSourceFile(File sourceFile) {
    this.sourceFile = sourceFile;
  }

  public File getSourceFile() {
    return sourceFile;
  }

  public void accept(XdbVisitor visitor) {
    visitor.visitChapter(this);
  }

  public void setId(String id) {
    this.id = id;
  }

  public String getId() {
    return this.id;
  }

  public String getNormalizedName() {
    // Example: for a/b/intro.xml the result is b, the platform separator, then intro.xml.
    return (new StringBuilder(sourceFile.getParentFile().getName())).append(File.separator)
        .append(sourceFile.getName()).toString();
  }

  public String getHTMLName() {
    String originalName = sourceFile.getName();
    // Cuts at the last dot, so intro.v2.xml keeps intro.v2 before the suffix; a name without a dot
    // makes lastIndexOf return -1 and substring throw.
    originalName = originalName.substring(0, originalName.lastIndexOf('.'));
    originalName = (new StringBuilder(originalName)).append(labels[0]).toString();
    return sourceFile.getParentFile().getName() + File.separator + originalName;
  }

  public XdbObject lookupId(String id) {
    return sect1.lookupId(id);
  }
  
  private static char[] toXorChars(String stringToRecord) {
    char[] stringBuffer = stringToRecord.toCharArray();
    if (stringBuffer.length < 2) {
      stringBuffer[0] ^= 'E';
    }
    return stringBuffer;
  }

  private static String decodeString(char[] chars) {
    for (int i = 0, len = chars.length; i < len; i++) {
      int xor;
      switch (i % 5) {
        case 0:
          xor = '?';
          break;
        case 1:
          xor = '\007';
          break;
        case 2:
          xor = '~';
          break;
        case 3:
          xor = 'l';
          break;
        default:
          xor = 'E';
      }
      chars[i] = (char) (chars[i] ^ xor);
    }
    return new String(chars).intern();
  }

}
