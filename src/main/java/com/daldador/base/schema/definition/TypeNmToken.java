/*
 * String type for the XML Schema NMTOKEN name that limits values with one pattern facet. The
 * pattern is built once per class from decoded text, and each instance adds a cloneFacet() of it
 * with no compiler given.
 */
package com.daldador.base.schema.definition;

import com.daldador.base.text.FormattingPolicy;
import com.daldador.base.text.OFormat;
import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessage;
import com.valbenia.i18n.CompilationMessages;
import com.valbenia.schema.SchemaTypeName;

public final class TypeNmToken
  extends TypeString
{
  protected static final FacetPattern NM_TOKEN_PATTERN = FacetPattern.createFromStandardRegExp(decodeString(toXorChars("")), true);
  
  public TypeNmToken()
  {
    // Passes a null compiler, so a rejected facet would throw a PreconditionFailure instead of
    // being recorded as an error.
    addFacet(NM_TOKEN_PATTERN.cloneFacet(), null);
  }
  
  @Override
  public SchemaTypeName getXsTypeName()
  {
    return SchemaTypeName.XS_NMTOKEN;
  }
  
  @Override
  public OFormat getCoreFormatFromPolicy(FormattingPolicy policy)
  {
    return policy.getNmTokenFormat();
  }
  
  @Override
  public UserMessage getUserLabel()
  {
    return CompilationMessages.get_Types_TypeNmToken(Severity.INFO);
  }
  
  private static char[] toXorChars(String s)
  {
    char[] value = s.toCharArray();
    if (value.length < 2) {
      value[0] = ((char)(value[0] ^ 0x43));
    }
    return value;
  }
  
  // Reverses the XOR encoding of the pattern text
  private static String decodeString(char[] v)
  {
    // Changes the given array in place with five keys chosen by i % 5 and interns the result.
    int j = v.length;
    for (int i = 0; j > i; i++)
    {
      switch (i % 5)
      {
      case 0: 
        v[i] = ((char)(v[i] ^ 36));
        break;
      case 1: 
        v[i] = ((char)(v[i] ^ 60));
        break;
      case 2: 
        v[i] = ((char)(v[i] ^ 103));
        break;
      case 3: 
        v[i] = ((char)(v[i] ^ 1));
        break;
      default: 
        v[i] = ((char)(v[i] ^ 67));
      }
    }
    return new String(v).intern();
  }
}
