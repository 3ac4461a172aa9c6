/*
 * Base for length constraints whose bound is a constant taken from the facet definition. The
 * display text, getValue and the message arguments all expose that same constant, so none of them
 * depends on the validation context.
 */
package com.valbenia.cce.validation.constraint;

import com.daldador.adaptation.ValueContextInternal;
import com.daldador.base.schema.definition.FacetLengthBound;
import com.daldador.base.schema.definition.SchemaCompiler;
import com.daldador.base.schema.definition.SchemaNodeLabelToDisplay;
import com.daldador.base.schema.definition.SchemaNodeValueToDisplay;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.text.DisplayPolicyImpl;
import com.daldador.base.text.SchemaTypeNameToDisplay;
import com.valbenia.i18n.EbxMessages;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.SchemaNode;
import com.valbenia.schema.SchemaTypeName;

abstract class LengthBoundValueFacetBase extends LengthFacetBase
{
  protected LengthBoundValueFacetBase(FacetLengthBound f,TNode node,SchemaCompiler compiler) { super(f,node,compiler); }

  /**
   * Gives the bound as decimal text, for example "10", or the localized undefined-facet message
   * when the definition has no bound. The vc argument is not used.
   */
  protected final String describeBound(DisplayPolicyImpl policy,ValueContextInternal vc)
  {
    if (getBound().getLengthBound()!=null)
      return getBound().getLengthBound().toString();
    return policy.formatUserMessage(EbxMessages.get_Facet_Undefined());
  }

  public Integer getLengthBound() { return getBound().getLengthBound(); }
  /**
   * Here getValue equals getLengthBound, while the path-based base returns null.
   */
  public Integer getValue()
  {
    return getLengthBound();
  }
  
  @Override
  protected Object[] createMessageArguments(Object occurrenceValue,ValueContextForValidation vc)
  {
    SchemaNode node = vc.getNode();
    // Same three arguments as in the path-based base, but the bound comes from the definition
    // instead of the context.
    return new Object[] {
      SchemaNodeLabelToDisplay.forNode(node),
      SchemaNodeValueToDisplay.forValueAndContext(occurrenceValue,vc),
      new SchemaTypeNameToDisplay(getLengthBound(),SchemaTypeName.XS_INTEGER,((TNode)vc.getNode()).getSchema().getModule())
    };
  }
}
