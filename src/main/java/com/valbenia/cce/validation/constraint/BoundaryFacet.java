/*
 * Holds a facet's fixed bound, parsed once at construction from the facet's raw bound text against
 * the constrained node's type. If parsing fails, the bound is left null and a compilation error is
 * recorded on the node, so compilation goes on and callers of getBound must handle null. The class
 * also reports, through isWorkingOnInternalIccValue, that it works on internal values, and it
 * supplies the localized label shown for the checked value.
 */
package com.valbenia.cce.validation.constraint;

import com.daldador.base.schema.definition.FacetBoundary;
import com.daldador.base.schema.definition.SchemaCompiler;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.definition.XsFormats;
import com.daldador.base.text.ConversionException;
import com.daldador.base.text.DisplayPolicyImpl;
import com.valbenia.i18n.EbxMessages;
import com.valbenia.schema.info.SchemaFacetBoundary;
import com.valbenia.schema.info.SchemaFacetBoundaryMaxExclusive;
import com.valbenia.schema.info.SchemaFacetBoundaryMaxInclusive;
import com.valbenia.schema.info.SchemaFacetBoundaryMinExclusive;
import com.valbenia.schema.info.SchemaFacetBoundaryMinInclusive;

public abstract class BoundaryFacet extends DynamicFacet implements SchemaFacetBoundary, SchemaFacetBoundaryMaxExclusive, SchemaFacetBoundaryMinExclusive, SchemaFacetBoundaryMaxInclusive, SchemaFacetBoundaryMinInclusive
{
  private Object bound;

  protected BoundaryFacet(
    FacetBoundary source,
    TNode tnode,
    SchemaCompiler sc)
  {
    super(source, tnode, sc);

    String boundString = source.getRawBound();
    try
    {
      this.bound = XsFormats.SINGLETON.parseOccurrence(boundString, tnode.getType());
    }
    catch (ConversionException e)
    {
      // A null bound marks the parse failure; the error text joins the raw bound text with the
      // built-in type label of the node's type.
      this.bound = null;
      sc.addSpecificCompilationError(tnode, encodedStrings[0] + boundString + encodedStrings[1] + tnode.getType().getXsTypeName().getBuiltInTypeLabel()+"");
    }
  }

  public final Object getBound()
  {
    return this.bound;
  }

  @Override
  public final boolean isWorkingOnInternalIccValue()
  {
    return true;
  }

  protected final String getValueLabel(DisplayPolicyImpl displayPolicy)
  {
    return displayPolicy.formatUserMessage(EbxMessages.get_Facet_Value());
  }
  
  private final static String[] encodedStrings = {
    xorToString(toXorChars("")), // 0 
    xorToString(toXorChars("")), // 1 
  };
 
  static private char[] toXorChars(String str) {
    char[] chars = str.toCharArray();
    if (chars.length < 2) chars[0] = (char) (chars[0] ^ 2);
    return chars;
  }
  /**
   * XORs each character with a five-entry key chosen by position modulo five and returns the
   * interned string.
   */
  static private String xorToString(char[] chars) {
    char xorKeys[] = { 105, 113, 24, 2, 2 };
    final int length = chars.length;
    for(int i=0;i<length;++i) {
      chars[i] = (char) (chars[i] ^ xorKeys[i%5]);
    }
    return new String(chars).intern();
  }
}
