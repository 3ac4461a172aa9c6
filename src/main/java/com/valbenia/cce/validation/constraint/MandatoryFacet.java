/*
 * Reports the facet's error message when a node's value is null and accepts every non-null value.
 * Besides the direct check in checkOccurrence, buildRcsFacet derives a second facet form of the
 * same rule from an XPath is-null predicate on the node.
 */
package com.valbenia.cce.validation.constraint;

import com.daldador.adaptation.ValueContextInternal;
import com.daldador.adaptation.xpath.XPathPredicateFactory;
import com.daldador.base.schema.definition.FacetOnMandatoryField;
import com.daldador.base.schema.definition.SchemaCompiler;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.text.DisplayPolicyImpl;
import com.daldador.base.text.UserMessage;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.schema.info.SchemaFacetOnMandatoryField;

public final class MandatoryFacet extends AbstractFacetConstraint implements SchemaFacetOnMandatoryField
  {
  protected MandatoryFacet(
    FacetOnMandatoryField facet,
    TNode tNode,
    SchemaCompiler compiler)
    {
    super(facet, tNode, compiler);
    }

  @Override
  protected void setupLastFeatures1(SchemaCompiler compiler)
    {
    super.setupLastFeatures1(compiler);
    }

  @Override
  public String toDisplayString(DisplayPolicyImpl dpolicy, ValueContextInternal vcontext)
    {
    return "";
    }

  @Override
  public void checkOccurrence(Object obj, ValueContextForValidation vcontext) throws InvalidSchemaException
    {
    // Any non-null value passes; only null produces the message.
    if (obj != null)
      return;

    UserMessage msg = createValidationMessage(obj, getErrorMessageTemplate(), vcontext);
    vcontext.addMessage(msg);
    }

  @Override
  public boolean isWorkingOnInternalIccValue()
    {
    return true;
    }
  
  @Override
  protected final FacetConstraint2 buildRcsFacet(SchemaCompiler compiler)
    {
    // The predicate selects the case where this node is null, the same case that checkOccurrence
    // reports.
    return FacetConstraint2.buildRcsFacetForStaticFacet(XPathPredicateFactory.createIsNull(getTNode()), this);
    }
  }
