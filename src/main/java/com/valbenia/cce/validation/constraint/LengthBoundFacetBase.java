/*
 * Base for length constraints whose bound is not fixed in the schema but is read, for each
 * validated value, from the value the facet references in the validation context. Subclasses
 * compare the value length against that bound and reuse the message arguments built here.
 */
package com.valbenia.cce.validation.constraint;

import com.daldador.base.schema.definition.FacetLengthBound;
import com.daldador.base.schema.definition.SchemaCompiler;
import com.daldador.base.schema.definition.SchemaNodeLabelToDisplay;
import com.daldador.base.schema.definition.SchemaNodeValueToDisplay;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.text.SchemaTypeNameToDisplay;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.SchemaNode;
import com.valbenia.schema.SchemaTypeName;

abstract class LengthBoundFacetBase extends LengthFacetBase
{
  protected LengthBoundFacetBase(FacetLengthBound f,TNode node,SchemaCompiler compiler) { super(f,node,compiler); }

  /**
   * Casts the referenced value to Integer, so the referenced node must yield an Integer or null;
   * subclasses treat null as no check.
   */
  public Integer getLengthBound(ValueContextForValidation vc)
  {
    return (Integer)getReferencedValue(vc);
  }

  /**
   * Null because there is no schema-time bound; the bound exists only per validation context.
   */
  public Integer getValue() { return null; }
  
  @Override
  protected Object[] createMessageArguments(Object occurrenceValue,ValueContextForValidation vc)
  {
    SchemaNode node = vc.getNode();
    // Arguments are the node label, the displayed value and the bound resolved for this same
    // context, shown as an xs:integer.
    return new Object[] {
      SchemaNodeLabelToDisplay.forNode(node),
      SchemaNodeValueToDisplay.forValueAndContext(occurrenceValue,vc),
      new SchemaTypeNameToDisplay(getLengthBound(vc),SchemaTypeName.XS_INTEGER,((TNode)vc.getNode()).getSchema().getModule())
    };
  }
}
