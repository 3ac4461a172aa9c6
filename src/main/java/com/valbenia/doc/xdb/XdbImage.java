/*
 * Turns the attributes of an image element into an immutable leaf node of the document tree. The
 * leaf node has no children and is passed to visitors through visitImage. Parsing runs through the
 * shared prototype `builder`: its buildFromXML reads the file reference, size, role, alignment and
 * annotation attributes and returns a new XdbImage built by the six-argument constructor. Number
 * and alignment errors are added to the generation report with the locator's current line and the
 * file name, and parsing then goes on. Attribute names come from a static table that is built at
 * class load by a position-keyed XOR.
 */
package com.valbenia.doc.xdb;

import org.xml.sax.Attributes;
import org.xml.sax.Locator;

public class XdbImage extends XdbElement {
  /**
   * Represents the fileRef of the image
   */
  private final String fileRef;

  /**
   * Represents the annotation of the image
   */
  private final String annotation;

  /**
   * Represents the role of the image
   */
  private final String role;

  /**
   * Width of the image
   */
  private final int width;

  /**
   * Depth of the image
   */
  private final int depth;

  /**
   * Alignment of the image
   */
  private final XdbConstants alignment;

  /**
   * Stores the values exactly as buildFromXML parsed them, with no checks, so a -1 width or depth
   * and a null alignment reach the node unchanged.
   */
  private XdbImage(String fileRef, String role, int width, int depth, XdbConstants alignment,
      String annotation) {
    // Constructor used by the buildFromXML method to initialize the component once parsed
    super();
    this.fileRef = fileRef;
    this.role = role;
    this.width = width;
    this.depth = depth;
    this.alignment = alignment;
    this.annotation = annotation;
  }

  /**
   * The argument is ignored; it only gives the prototype its own constructor signature. Fields get
   * placeholders: -1 for both sizes, an empty role, and null for the rest.
   */
  private XdbImage(Object object) {
    // Constructor used by the builder static attribute
    super();
    this.fileRef = null;
    this.role = "";
    this.width = -1;
    this.depth = -1;
    this.alignment = null;
    this.annotation = null;
  }

  @Override
  public void accept(XdbVisitor visitor) {
    visitor.visitImage(this);
  }

  @Override
  public boolean isComposite() {
    return false;
  }

  @Override
  public XdbObject buildFromXML(String qName, Attributes attributes, XdbGenerationReport report,
      Locator documentLocator, String fileName) {
    // Read first because the default annotation further down is derived from it.
    final String fileRef = attributes.getValue(encodedStrings[6]);
    // -1 marks a size that was absent or failed to parse.
    int width = -1;
    int depth = -1;
    // Width and depth share one try, so a bad width stops the parse before depth is read. Depth
    // then stays -1, and only the width error is reported.
    try {
      String widthString = attributes.getValue(encodedStrings[5]);
      if (widthString != null) {
        width = Integer.parseInt(widthString);
      }
      String depthString = attributes.getValue(encodedStrings[0]);
      if (depthString != null) {
        depth = Integer.parseInt(depthString);
      }
    } catch (NumberFormatException e) {
      // The message is a fixed prefix plus the parser's own text, for example the text
      // Integer.parseInt gives for "12px".
      report.appendError(new XdbErrorMessage(
          encodedStrings[1] + e
              .getMessage(), documentLocator.getLineNumber(), fileName));
    }
    final String role = attributes.getValue(encodedStrings[2]);
    final String xdbAlignment = attributes.getValue(encodedStrings[4]);
    // Stays null when the attribute is absent or parseAlignment throws.
    XdbConstants alignment = null;
    if (xdbAlignment != null) {
      try {
        alignment = XdbConstants.parseAlignment(xdbAlignment);
      } catch (XdbException e) {
        report
            .appendError(
                new XdbErrorMessage(e.getMessage(), documentLocator.getLineNumber(), fileName));
      }
    }
    String annotation = attributes.getValue(encodedStrings[3]);
    // The default annotation is the file reference from its last '/' onward, and the slash is
    // kept: "img/logo.png" gives "/logo.png".
    if (annotation == null) {
      annotation = fileRef.substring(fileRef.lastIndexOf('/'), fileRef.length());
    }
    return new XdbImage(fileRef, role, width, depth, alignment, annotation);
  }

  /**
   * Prototype on which the parser calls buildFromXML; its own fields hold only the placeholders
   * from the one-argument constructor.
   */
  public static XdbImage builder = new XdbImage(
      null);

  public XdbConstants getAlignment() {
    return this.alignment;
  }

  public String getRole() {
    return this.role;
  }

  public String getFileRef() {
    return this.fileRef;
  }

  public String getAnnotation() {
    return this.annotation;
  }

  public int getWidth() {
    return this.width;
  }

  public int getDepth() {
    return this.depth;
  }

  /**
   * Attribute names, indexed by their use in buildFromXML: [0] depth, [1] error prefix, [2] role,
   * [3] annotation, [4] alignment, [5] width, [6] file reference. The order must be kept.
   */
  private static final String[] encodedStrings = {
      decodeString(decodeChars("")),
      decodeString(decodeChars("")),
      decodeString(decodeChars("")),
      decodeString(decodeChars("")),
      decodeString(decodeChars("")),
      decodeString(decodeChars("")),
      decodeString(decodeChars(""))
  };

  /**
   * A one-character input is first XORed with 52, so its single char gets both 52 and the
   * position-0 key 79. Longer input passes through unchanged.
   */
  private static char[] decodeChars(String str) {
    char c[] = str.toCharArray();
    if (c.length < 2) {
      c[0] = (char) (c[0] ^ 52);
    }
    return c;
  }

  // Each character is XOR-ed with a key chosen by its position
  private static String decodeString(char[] c) {
    // Keys cycle every five positions: 79, 67, 30, 59, 52. Index 7 uses 7 % 5 = 2, so its key is
    // 30. The result is interned, so equal results share one instance.
    for (int i = 0; i < c.length; i++) {
      char BASE;
      switch (i % 5) {
        case 0:
          BASE = 79;
          break;
        case 1:
          BASE = 67;
          break;
        case 2:
          BASE = 30;
          break;
        case 3:
          BASE = 59;
          break;
        default:
          BASE = 52;
          break;
      }
      c[i] = (char) (c[i] ^ BASE);
    }
    return new String(c).intern();
  }
}
