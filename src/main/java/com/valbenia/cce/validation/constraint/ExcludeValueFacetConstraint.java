package com.valbenia.cce.validation.constraint;

import com.daldador.adaptation.ValueContextInternal;
import com.daldador.adaptation.xpath.XPathPredicateFactory;
import com.daldador.base.schema.definition.FacetExcludeValue;
import com.daldador.base.schema.definition.SchemaCompiler;
import com.daldador.base.schema.definition.SchemaNodeLabelToDisplay;
import com.daldador.base.schema.definition.SchemaNodeValueToDisplay;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.definition.XsFormats;
import com.daldador.base.text.ConversionException;
import com.daldador.base.text.DisplayPolicyImpl;
import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessageRef;
import com.valbenia.i18n.EbxMessages;
import com.valbenia.i18n.UserMessages;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.SchemaNode;

/**
 * This class contains the representation of the exclude value facet.
 *
 */
public final class ExcludeValueFacetConstraint extends com.valbenia.cce.validation.constraint.AbstractFacetConstraint
                            implements com.valbenia.schema.info.SchemaFacetExcludeValue
{
  private Object compiledExcludeValue;

  private static final String[] encodedStrings={decodeString(toXorChars("")),decodeString(toXorChars("")),decodeString(toXorChars(""))};

  /** The value that must be excluded */
  private Object excludeValue;

  /**
   * Creates a constraint with exclude value facet.
   * @param facet the facet.
   * @param tnode the schema node.
   * @param compiler the schema compiler.
   */
  protected ExcludeValueFacetConstraint(FacetExcludeValue facet, TNode tnode, SchemaCompiler compiler)
  {
    super(facet, tnode, compiler);

    String rawExcludeValue = facet.getRawExcludeValue();

    try
    {
      excludeValue = XsFormats.SINGLETON.parseOccurrence(rawExcludeValue, tnode.getType());
    }
    catch (ConversionException e)
    {
      String xsTypeName = tnode.getType().getXsTypeName().getNameWithoutPrefix();
      String v=rawExcludeValue;
      compiler.addSpecificCompilationError(tnode, encodedStrings[0]+v+encodedStrings[2]+xsTypeName+encodedStrings[1]);
    }
  }

  /**
   * Reports a message when the provided value equals the excluded value.
   *
   * @param tNodeOccurrence    the value to check
   * @param context            the context of the value to check
   */
  @Override
  public void checkOccurrence(Object tNodeOccurrence, ValueContextForValidation context)
  {
    try { 
      if (!getComparator().areEqual(compiledExcludeValue, tNodeOccurrence))
        return;
    }
    catch (ConversionException e) {
      throw e;
    }

    context.addMessage(createValidationMessage(toExternalValue(tNodeOccurrence), getErrorMessageTemplate(), context));
  }

  /**
   * Returns the value that must be excluded
   * @return the excluded value
   */
  public Object getExcludeValue()
  {
    return excludeValue;
  }
  
  
  @Override
  public String toDisplayString(DisplayPolicyImpl dp, ValueContextInternal context) {
    return dp.formatUserMessage(EbxMessages.get_Facet_ExcludeValue(getExcludeValue())); 
  }

  @Override
  protected Object[] createMessageArguments(Object value, ValueContextForValidation context)
  {
    SchemaNode node = context.getNode();
    return new Object[]{SchemaNodeLabelToDisplay.forNode(node),
                        SchemaNodeValueToDisplay.forValueAndContext(value, context),
                        SchemaNodeValueToDisplay.forValueAndContext(getExcludeValue(), context)
                        };
  }

  @Override
  protected void compileFacet(SchemaCompiler compiler)
  {
    super.compileFacet(compiler);
    warnIfEmptyExcludeValue(compiler);
    compiledExcludeValue =  compileValue(getExcludeValue(), compiler);
  }

  /**
   * Adds a warning when the exclude value is the empty string and the node
   * does not distinguish null from the empty string.
   */
  private void warnIfEmptyExcludeValue(SchemaCompiler compiler)                                                                                   
  {
    try {
      if (! "".equals(getExcludeValue())) {
        return;
      }
    }
    catch (ConversionException e) {
      throw e;
    }
    TNode nd = getTNode();
    try {
      if (nd.distinguishNullFromEmptyString()) {
        return; //Ok
      }
    }
    catch (ConversionException e) {
      throw e;
    }
    UserMessageRef msg = UserMessages.get_Facet_FacetExcludeValue_EmptyString_Ignored();
    msg.setSeverity(Severity.WARNING);
    compiler.addSpecificCompilationMessage(nd, msg);
  }

  @Override
  protected FacetConstraint2 buildRcsFacet(SchemaCompiler compiler) {
    return FacetConstraint2.buildRcsFacetForStaticFacet(XPathPredicateFactory.createEqual(getTNode(),getExcludeValue()), this);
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
    if (c.length<2) c[0]^=(char)1;
    return c;
  }

  private static String decodeString(char[] c){
    for (int i=0,ln=c.length;i<ln;++i){
      int key=i%5==0?68:i%5==1?122:i%5==2?28:i%5==3?17:1;
      c[i]^=(char)key;
    }
    return new String(c).intern();
  }

}
