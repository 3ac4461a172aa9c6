/*
 * Excludes a range of values from a node: the constructor parses the raw minimum and maximum with
 * XsFormats for the facet's associated type, and reports a compilation error on the node if either
 * cannot be parsed. compileFacet then turns the parsed bounds into compiled bounds through
 * compileValue. checkOccurrence compares each occurrence with the compiled bounds using the
 * facet's comparator and adds a validation message when the value falls inside the segment. The
 * parsed bounds are used for the display string, the message arguments and the XPath predicate
 * built by buildRcsFacet, so compileFacet must run before any occurrence is checked.
 */
package com.valbenia.cce.validation.constraint;

import com.daldador.adaptation.IccComparator;
import com.daldador.adaptation.ValueContextInternal;
import com.daldador.adaptation.xpath.XPathPredicateFactory;
import com.daldador.base.schema.definition.FacetExcludeSegment;
import com.daldador.base.schema.definition.SchemaCompiler;
import com.daldador.base.schema.definition.SchemaNodeLabelToDisplay;
import com.daldador.base.schema.definition.SchemaNodeValueToDisplay;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.definition.Type;
import com.daldador.base.schema.definition.XsFormats;
import com.daldador.base.text.ConversionException;
import com.daldador.base.text.DisplayPolicyImpl;
import com.valbenia.i18n.EbxMessages;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.schema.SchemaNode;

/**
 * This class contains the representation of the exclude segment facet.
 */
public final class ExcludeSegmentFacetConstraint extends com.valbenia.cce.validation.constraint.AbstractFacetConstraint
                            implements com.valbenia.schema.info.SchemaFacetExcludeSegment
{
  /**
   * compiledMin and compiledMax are the bounds that checkOccurrence compares; they stay null until
   * compileFacet sets them from minValue and maxValue.
   */
  private Object compiledMin;
  private Object compiledMax;

  /**
   * Message fragments placed around the offending raw value and the type in the constructor's
   * compilation errors: indexes 5, 4 and 1 frame the minimum's error, and indexes 3, 0 and 2 frame
   * the maximum's error.
   */
  private static final String[] encodedStrings={decodeString(toXorChars("")),decodeString(toXorChars("")),decodeString(toXorChars("")),decodeString(toXorChars("")),decodeString(toXorChars("")),decodeString(toXorChars(""))};

  /** The minimum value */
  private Object minValue;

  /** The maximum value */
  private Object maxValue;

  /**
   * Creates a constraint with exclude segment facet.
   * @param facet the facet.
   * @param tnode the schema node.
   * @param compiler the schema compiler.
   */
  protected ExcludeSegmentFacetConstraint(FacetExcludeSegment facet, TNode tnode, SchemaCompiler compiler)
  {
    super(facet, tnode, compiler);

    String rawMin = facet.getRawMinValue();
    String rawMax = facet.getRawMaxValue();
    Type type = facet.getAssociatedType();

    // Bounds are parsed in order, and a failure returns at once, so when the minimum fails the
    // maximum is never parsed and maxValue stays null.
    try
    {
      minValue = XsFormats.SINGLETON.parseOccurrence(rawMin, type);
    }
    catch (ConversionException e)
    {
      String v=rawMin;
      compiler.addSpecificCompilationError(tnode, encodedStrings[5]+v+encodedStrings[4]+type+encodedStrings[1]);
      return;
    }
    try
    {
      maxValue = XsFormats.SINGLETON.parseOccurrence(rawMax, type);
    }
    catch (ConversionException e)
    {
      // Unlike the minimum's error, which concatenates the Type object itself, this message uses
      // the XS type name without its prefix.
      String xsTypeName = type.getXsTypeName().getNameWithoutPrefix();
      String v=rawMax;
      compiler.addSpecificCompilationError(tnode, encodedStrings[3]+v+encodedStrings[0]+xsTypeName+encodedStrings[2]);
      return;
    }

  }

  /**
   * Reports a message when the provided value lies within the excluded segment.
   *
   * @param tNodeOccurrence    the value to check
   * @param context            the context of the value to check
   */
  @Override
  public void checkOccurrence(Object tNodeOccurrence, ValueContextForValidation context) throws InvalidSchemaException
  {
    // Bounds are inclusive and may be given in either order: with min 10 and max 5, a value of 7
    // passes neither early return of the else branch and is reported.
    Object min = getCompiledMin();
    Object max = getCompiledMax();

    IccComparator comparator = getComparator();

    try
    {
      // a single-value segment only excludes that value
      if (comparator.areEqual(min, max))
      {
        // When min equals max and the value equals both, isLessThan(min, max) is false, the else
        // branch finds neither strict inequality, and the value falls through to the message.
        if (! comparator.areEqual(min, tNodeOccurrence))
          return;
      }
      // values outside the segment are accepted
      if (comparator.isLessThan(min, max))
      {
        // Strict comparisons keep the bounds inside the excluded segment: with bounds 5 and 10,
        // both 5 and 10 are reported.
        if (comparator.isLessThan(tNodeOccurrence, min) || comparator.isLessThan(max, tNodeOccurrence))
          return;
      }
      else
      {
        // With reversed bounds, max acts as the lower limit and min as the upper limit.
        if (comparator.isLessThan(tNodeOccurrence, max) || comparator.isLessThan(min, tNodeOccurrence))
          return;
      }
    }
    catch (InvalidSchemaException e)
    {
      throw e;
    } 
  
    // This line is reached only when no early return fired, that is, when the value lies inside
    // the segment; the message receives the external form of the value.
    context.addMessage(createValidationMessage(toExternalValue(tNodeOccurrence), getErrorMessageTemplate(), context));
  }

  /**
   * Returns the maximum value allowed
   * @return The maximum
   */
  public Object getMaxValue()
  {
    return maxValue;
  }

  /**
   * Returns the minimum value allowed
   * @return The minimum
   */
  public Object getMinValue()
  {
    return minValue;
  }

  private final Object getCompiledMax()
  {
    return compiledMax;
  }

  private final Object getCompiledMin()
  {
    return compiledMin;
  }


  @Override
  public String toDisplayString(DisplayPolicyImpl dp, ValueContextInternal context) {
    // The display text is built from the parsed bounds, not the compiled ones.
    return dp.formatUserMessage(EbxMessages.get_Facet_ExcludeSegment(getMinValue(), getMaxValue())); 
  }

  @Override
  protected Object[] createMessageArguments(Object value, ValueContextForValidation context)
  {
    SchemaNode node = context.getNode();
    // Arguments in order: the node label, the offending value, the minimum, then the maximum, each
    // formatted for the value's context.
    return new Object[]{SchemaNodeLabelToDisplay.forNode(node),
                        SchemaNodeValueToDisplay.forValueAndContext(value, context),
                        SchemaNodeValueToDisplay.forValueAndContext(getMinValue(), context),
                        SchemaNodeValueToDisplay.forValueAndContext(getMaxValue(), context)
                        };
  }

  @Override
  protected void compileFacet(SchemaCompiler compiler) {
    // The superclass compilation step runs first, then both compiled bounds are filled.
    super.compileFacet(compiler);
    compiledMax = compileValue(getMaxValue(),  compiler);
    compiledMin = compileValue(getMinValue(),  compiler);
  }
  
  

  @Override
  final protected FacetConstraint2 buildRcsFacet(SchemaCompiler compiler) {
    // The static predicate joins a greater-than test on the minimum and a less-than test on the
    // maximum for this node, using the parsed bounds.
    return FacetConstraint2.buildRcsFacetForStaticFacet(XPathPredicateFactory.createAnd(XPathPredicateFactory.createGreaterThan(getMinValue(),getTNode()),
                                                                                        XPathPredicateFactory.createLessThan(getMaxValue(),getTNode())), this);
  }
  
  /**
   * Returns true: this facet works on the internal value.
   * @return true
   */
  @Override
  public boolean isWorkingOnInternalIccValue() {
    return true;
  }


  private static char[] toXorChars(String st){
    char[] c=st.toCharArray();
    if (c.length<2) c[0]^=(char)3;
    return c;
  }

  /**
   * XORs each character of the array in place with a key that cycles through five values by index
   * modulo 5, then interns the resulting string.
   */
  private static String decodeString(char[] c){
    for (int i=0,ln=c.length;i<ln;++i){
      int key=i%5==0?38:i%5==1?42:i%5==2?32:i%5==3?37:3;
      c[i]^=(char)key;
    }
    return new String(c).intern();
  }

}
