/*
 * Models a lower inclusive bound facet. The factory keeps the raw bound text, and the overrides
 * read the DOM name, string prefix and user message argument from a labels array decoded once in
 * the static block. Visitors are sent to visitFacetBoundaryMinInclusive, and kind matching asks
 * the other facet's isFacetBoundaryMinInclusive.
 */
package com.daldador.base.schema.definition;

import com.daldador.base.text.UserMessage;
import com.valbenia.i18n.UserMessages;

/**
 *         Sets a lower inclusive limitation (the bound is a minimum).
 */
public final class FacetBoundaryMinInclusive extends FacetBoundary {
  /**
   * Read by index: 0 gives getDomName, 1 gives toStringFirstPart, and 2 is the user message
   * argument.
   */
  private static final String[] labels;
  static {
    String[] arrayOfString = {
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars(""))
    };

    labels = arrayOfString;
  }

  /**
   * @param rawBound
   *          the raw bound
   * @return facet boundary min inclusive
   */
  public static FacetBoundaryMinInclusive createFacetBoundaryMinInclusive(String rawBound) {
    // The bound text is stored through setRawBound without being interpreted here.
    FacetBoundaryMinInclusive localFacetBoundaryMinInclusive = new FacetBoundaryMinInclusive();
    localFacetBoundaryMinInclusive.setRawBound(rawBound);
    return localFacetBoundaryMinInclusive;
  }

  @Override
  protected UserMessage getUserMessage() {
    return UserMessages.get_Facet_FacetMinInclusive(labels[2]);
  }

  @Override
  public String toStringFirstPart() {
    return labels[1];
  }

  @Override
  public void accept(FacetVisitor paramFacetVisitor) {
    paramFacetVisitor.visitFacetBoundaryMinInclusive(this);
  }

  @Override
  public boolean isFacetBoundaryMinInclusive() {
    return true;
  }

  @Override
  protected String getDomName() {
    return labels[0];
  }

  @Override
  protected boolean matchesFacet(Facet paramFacet) {
    // The match depends on the other facet's type-test answer rather than on instanceof.
    return paramFacet.isFacetBoundaryMinInclusive();
  }

  private static char[] toXorChars(String paramString) {
    char[] arrayOfChar = paramString.toCharArray();
    // A one-character array has its first char XORed with 0x4c; longer arrays go straight to
    // decodeString.
    if (arrayOfChar.length < 2) {
      arrayOfChar[0] = ((char)(arrayOfChar[0] ^ 0x4c));
    }
    return arrayOfChar;
  }

  private static String decodeString(char[] arrayOfChar) {
    for (int i = 0; i < arrayOfChar.length; i++) {
      // The key cycles with index modulo 5; for example, index 9 hits the default branch and uses
      // 76. Interning the output shares one String per distinct label.
      switch (i % 5) {
        case 0:
          arrayOfChar[i] = ((char)(arrayOfChar[i] ^ 112));
          break;
        case 1:
          arrayOfChar[i] = ((char)(arrayOfChar[i] ^ 126));
          break;
        case 2:
          arrayOfChar[i] = ((char)(arrayOfChar[i] ^ 11));
          break;
        case 3:
          arrayOfChar[i] = ((char)(arrayOfChar[i] ^ 6));
          break;
        default:
          arrayOfChar[i] = ((char)(arrayOfChar[i] ^ 76));
          break;
      }
    }
    return new String(arrayOfChar).intern();
  }
}
