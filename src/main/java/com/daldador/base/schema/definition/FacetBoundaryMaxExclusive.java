/*
 * Models an upper exclusive bound facet. A factory creates the instance and stores the bound as
 * raw text, and the overrides supply the user message, the first part of the string form and the
 * DOM name from a static labels array. Visitors are routed to visitFacetBoundaryMaxExclusive. The
 * labels are built once at class initialization by passing each literal through toXorChars and
 * then decodeString, so later reads are plain array lookups.
 */
package com.daldador.base.schema.definition;

import com.daldador.base.text.UserMessage;
import com.valbenia.i18n.UserMessages;

/**
 *         Sets an upper exclusive limitation (the bound is a maximum).
 */
public final class FacetBoundaryMaxExclusive extends FacetBoundary {
  /**
   * Read by index: 0 gives toStringFirstPart, 1 is the argument of the user message, and 2 gives
   * getDomName.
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
   * @return facet boundary max exclusive
   */
  public static FacetBoundaryMaxExclusive createFacetBoundaryMaxExclusive(String rawBound)
  {
    // The factory does no parsing; the bound is kept as the text passed to setRawBound.
    FacetBoundaryMaxExclusive localFacetBoundaryMaxExclusive = new FacetBoundaryMaxExclusive();
    localFacetBoundaryMaxExclusive.setRawBound(rawBound);
    return localFacetBoundaryMaxExclusive;
  }

  @Override
  protected UserMessage getUserMessage()
  {
    return UserMessages.get_Facet_FacetMaxExclusive(labels[1]);
  }

  @Override
  public String toStringFirstPart()
  {
    return labels[0];
  }

  @Override
  public void accept(FacetVisitor paramFacetVisitor)
  {
    paramFacetVisitor.visitFacetBoundaryMaxExclusive(this);
  }

  @Override
  public boolean isFacetBoundaryMaxExclusive()
  {
    return true;
  }

  @Override
  protected String getDomName() {
    return labels[2];
  }

  @Override
  protected boolean matchesFacet(Facet paramFacet)
  {
    // Kind matching uses the type-test method rather than instanceof, so any Facet answering true
    // to isFacetBoundaryMaxExclusive counts as the same kind.
    return paramFacet.isFacetBoundaryMaxExclusive();
  }

  private static char[] toXorChars(String paramString) {
    char[] arrayOfChar = paramString.toCharArray();
    if (arrayOfChar.length < 2) {
      // A one-character array has its first char XORed with 0x56; longer arrays go to decodeString
      // unchanged.
      arrayOfChar[0] = ((char)(arrayOfChar[0] ^ 0x56));
    }
    return arrayOfChar;
  }

  private static String decodeString(char[] arrayOfChar)
  {
    for (int i = 0; i < arrayOfChar.length; i++)
    {
      // Each char is XORed with one of five keys picked by its index modulo 5; for example, index
      // 7 falls in case 2 and uses 23. The result is interned, so equal labels share one String.
      switch (i % 5) {
        case 0:
          arrayOfChar[i] = ((char)(arrayOfChar[i] ^ 6));
          break;
        case 1:
          arrayOfChar[i] = ((char)(arrayOfChar[i] ^ 10));
          break;
        case 2:
          arrayOfChar[i] = ((char)(arrayOfChar[i] ^ 23));
          break;
        case 3:
          arrayOfChar[i] = ((char)(arrayOfChar[i] ^ 95));
          break;
        default:
          arrayOfChar[i] = ((char)(arrayOfChar[i] ^ 86));
          break;
      }
    }
    return new String(arrayOfChar).intern();
  }
}
