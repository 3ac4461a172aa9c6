/*
 * Models an upper inclusive bound facet. A factory stores the raw bound text, and the overrides
 * take the user message argument, string prefix and DOM name from a static labels array decoded
 * once at class initialization. Visitors are routed to visitFacetBoundaryMaxInclusive, and another
 * facet matches when it answers true to isFacetBoundaryMaxInclusive.
 */
package com.daldador.base.schema.definition;

import com.daldador.base.text.UserMessage;
import com.valbenia.i18n.UserMessages;

public final class FacetBoundaryMaxInclusive extends FacetBoundary {
  /**
   * Read by index: 0 gives getDomName, 1 is the user message argument, and 2 gives
   * toStringFirstPart.
   */
  private static final String[] labels;
  static {
    String[] arrayOfString1 = {
        decodeString(toXorChars("")),
        decodeString(toXorChars("")),
        decodeString(toXorChars(""))
    };
    labels = arrayOfString1;
  }

  /**
   * @param rawBound
   *          the raw bound
   * @return facet boundary max inclusive
   */
  public static FacetBoundaryMaxInclusive createFacetBoundaryMaxInclusive(String rawBound)
  {
    // The bound is stored as unparsed text through setRawBound.
    FacetBoundaryMaxInclusive localFacetBoundaryMaxInclusive = new FacetBoundaryMaxInclusive();
    localFacetBoundaryMaxInclusive.setRawBound(rawBound);
    return localFacetBoundaryMaxInclusive;
  }

  @Override
  protected UserMessage getUserMessage() {
    return UserMessages.get_Facet_FacetMaxInclusive(labels[1]);
  }

  @Override
  public String toStringFirstPart() {
    return labels[2];
  }

  @Override
  public void accept(FacetVisitor paramFacetVisitor) {
    paramFacetVisitor.visitFacetBoundaryMaxInclusive(this);
  }

  @Override
  public boolean isFacetBoundaryMaxInclusive()
  {
    return true;
  }

  @Override
  protected String getDomName() {
    return labels[0];
  }

  @Override
  protected boolean matchesFacet(Facet paramFacet) {
    // The match relies on the other facet's type-test answer, not on its class.
    return paramFacet.isFacetBoundaryMaxInclusive();
  }

  private static char[] toXorChars(String paramString) {
    char[] arrayOfChar = paramString.toCharArray();
    if (arrayOfChar.length < 2) {
      // A one-character array has its first char XORed with 0x27 before decoding; longer arrays
      // are left as they are.
      arrayOfChar[0] = ((char)(arrayOfChar[0] ^ 0x27));
    }
    return arrayOfChar;
  }

  private static String decodeString(char[] arrayOfChar) {
    for (int i = 0; i < arrayOfChar.length; i++) {
      // The key repeats every five chars by index modulo 5; for example, index 6 is case 1 and
      // uses 65. Interning lets equal results share one instance.
      switch (i % 5) {
        case 0:
          arrayOfChar[i] = ((char)(arrayOfChar[i] ^ 14));
          break;
        case 1:
          arrayOfChar[i] = ((char)(arrayOfChar[i] ^ 65));
          break;
        case 2:
          arrayOfChar[i] = ((char)(arrayOfChar[i] ^ 120));
          break;
        case 3:
          arrayOfChar[i] = ((char)(arrayOfChar[i] ^ 97));
          break;
        default:
          arrayOfChar[i] = ((char)(arrayOfChar[i] ^ 39));
          break;
      }
    }
    return new String(arrayOfChar).intern();
  }
}
