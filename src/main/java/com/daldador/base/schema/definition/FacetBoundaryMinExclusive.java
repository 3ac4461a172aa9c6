/*
 * Models a lower exclusive bound facet. The static factory creates the instance and records the
 * raw bound text. The overrides supply the message, the string prefix and the DOM name from a
 * labels array decoded during class initialization, send visitors to
 * visitFacetBoundaryMinExclusive, and report this kind through isFacetBoundaryMinExclusive.
 */
package com.daldador.base.schema.definition;

import com.daldador.base.text.UserMessage;
import com.valbenia.i18n.UserMessages;

/**
 *         Sets a lower exclusive limitation (the bound is a minimum).
 */
public final class FacetBoundaryMinExclusive extends FacetBoundary {
  /**
   * Read by index: 0 is the user message argument, 1 gives getDomName, and 2 gives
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
   * create facet boundary min exclusive
   * 
   * @param rawBound
   *          the raw bound
   * 
   * @return facet boundary min exclusive
   */
  public static FacetBoundaryMinExclusive createFacetBoundaryMinExclusive(String rawBound)
  {
    // No check is made on rawBound here; it is stored as given.
    FacetBoundaryMinExclusive localFacetBoundaryMinExclusive = new FacetBoundaryMinExclusive();
    localFacetBoundaryMinExclusive.setRawBound(rawBound);
    return localFacetBoundaryMinExclusive;
  }

  @Override
  protected UserMessage getUserMessage()
  {
    return UserMessages.get_Facet_FacetMinExclusive(labels[0]);
  }

  @Override
  public String toStringFirstPart()
  {
    return labels[2];
  }

  @Override
  public void accept(FacetVisitor paramFacetVisitor)
  {
    paramFacetVisitor.visitFacetBoundaryMinExclusive(this);
  }

  @Override
  public boolean isFacetBoundaryMinExclusive()
  {
    return true;
  }

  @Override
  protected String getDomName() {
    return labels[1];
  }

  @Override
  protected boolean matchesFacet(Facet paramFacet)
  {
    // Any facet answering true to isFacetBoundaryMinExclusive is treated as the same kind,
    // whatever its class.
    return paramFacet.isFacetBoundaryMinExclusive();
  }

  private static char[] toXorChars(String paramString) {
    char[] arrayOfChar = paramString.toCharArray();
    if (arrayOfChar.length < 2) {
      // A one-character array has its first char XORed with 0x7f; longer arrays pass through
      // unchanged to decodeString.
      arrayOfChar[0] = ((char)(arrayOfChar[0] ^ 0x7f));
    }
    return arrayOfChar;
  }

  private static String decodeString(char[] arrayOfChar)
  {
    for (int i = 0; i < arrayOfChar.length; i++)
    {
      // The chars are XORed in place with a key chosen by index modulo 5; for example, index 4
      // takes the default branch and uses 127. The interned result makes equal labels one shared
      // String.
      switch (i % 5) {
        case 0:
          arrayOfChar[i] = ((char)(arrayOfChar[i] ^ 84));
          break;
        case 1:
          arrayOfChar[i] = ((char)(arrayOfChar[i] ^ 65));
          break;
        case 2:
          arrayOfChar[i] = ((char)(arrayOfChar[i] ^ 6));
          break;
        case 3:
          arrayOfChar[i] = ((char)(arrayOfChar[i] ^ 108));
          break;
        default:
          arrayOfChar[i] = ((char)(arrayOfChar[i] ^ 127));
          break;
      }
    }
    return new String(arrayOfChar).intern();
  }
}
