/*
 * A link whose child records come from a select node's selector rather than from a foreign key.
 * The root node falls back to the base request, and every other node asks the link node's selector
 * for a request built from that node's record. The link has no facet enumeration, resolves no
 * value, and keeps a reference to the instance that the select node belongs to.
 */
package com.daldador.adaptation.perspective.hierarchy;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationFilter;
import com.daldador.adaptation.AdaptationReference;
import com.daldador.adaptation.Request;
import com.valbenia.schema.Path;
import com.valbenia.schema.info.SchemaFacetEnumeration;

import java.util.Locale;

final class SelectNodeLink extends HrsDimensionLink
{
  /**
   * Taken from the pointer at construction and returned by getSelectNodeInstanceReference.
   */
  private final AdaptationReference selectInstanceReference;
  
  protected SelectNodeLink(HrsSelectNodeContainer.SelectNodePointer selectNodePointerX)
  {
    super(selectNodePointerX.getSelectNode());
    selectInstanceReference = selectNodePointerX.getSelectInstanceReference();
  }
  

  @Override
  public SchemaFacetEnumeration getFacetEnumeration()
  {
    return null;
  }
  

  @Override
  public Path getReferencedTablePath()
  {
    // The referenced table is the table that holds the link node itself.
    return linkNode.getTableNode().getPathInSchema();
  }
  
  protected Object resolveValue(Adaptation parentNodeInstance)
  {
    return null;
  }
  
  @Override
  public Request getRequest(HriNode nodeX, HriDimensionLevel levelX, Locale localeX)
  {
    try {
      if (nodeX.isRoot()) {
        return super.getRequest(nodeX, levelX, localeX);
      }
    }
    catch (UnsupportedOperationException e) {
      throw e;
    }
    
    Adaptation nodeInstance = nodeX.getOccurrence();
    return linkNode.getSelector().getRequest(nodeInstance);
  }
  

  /**
   * Every call throws UnsupportedOperationException with unsupportedMessage.
   */
  protected AdaptationFilter buildUnsupportedFilter(HriNode nodeX)
  {
    throw new UnsupportedOperationException(unsupportedMessage);
  }
  

  @Override
  public boolean isOsdSelectLink()
  {
    return true;
  }
  


  public AdaptationReference getSelectNodeInstanceReference()
  {
    return selectInstanceReference;
  }
  
  private static char[] decodeToChars(String encoded)
  {
    char[] chars = encoded.toCharArray();
    if (chars.length < 2) {
      chars[0] ^= 0x6e;
    }
    return chars;
  }
  
  /**
   * XORs each character in place with one of five keys, chosen by the character's index modulo 5,
   * then interns the resulting string.
   */
  private static String decodeToString(char[] chars)
  {
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5) {
        case 0:
          key = 5;
          break;
        case 1:
          key = 80;
          break;
        case 2:
          key = 77;
          break;
        case 3:
          key = 125;
          break;
        default:
          key = 110;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars).intern();
  }
  
/**
 * Built once, when the class is initialized, and used as the exception message in
 * buildUnsupportedFilter.
 */
private static final String unsupportedMessage = decodeToString(decodeToChars(""));
}
