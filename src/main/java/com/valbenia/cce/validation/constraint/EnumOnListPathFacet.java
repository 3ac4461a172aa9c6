/*
 * Enumeration facet whose allowed values are read from a list node reached by a path relative to
 * the facet's node. The last compilation step resolves that path to a node and checks where both
 * nodes sit: both in the same table, or the values node outside any table. Validation and listing
 * then read the list value through the given context, so the allowed values can change from one
 * occurrence to the next.
 */
package com.valbenia.cce.validation.constraint;

import com.daldador.adaptation.ValueContextInternal;
import com.daldador.base.schema.definition.FacetEnumOnListPath;
import com.daldador.base.schema.definition.SchemaCompiler;
import com.daldador.base.schema.definition.SchemaNodeValueToDisplay;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.text.DisplayPolicyImpl;
import com.daldador.base.text.Severity;
import com.valbenia.i18n.CompilationMessages;
import com.valbenia.i18n.EbxMessages;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;

import java.util.Collections;
import java.util.List;

/**
 * An enumeration whose values are the items of a list node, found at a path
 * from the node of the facet.
 */
final class EnumOnListPathFacet extends EnumOnListFacet
{
  private final Path pathToValues;
  /**
   * Stays null until the last compilation step resolves it, and listing and display both handle
   * that null.
   */
  private TNode valuesNode;

  public EnumOnListPathFacet(FacetEnumOnListPath facet, TNode node, SchemaCompiler compiler)
  {
    super(facet, node, compiler);
    this.pathToValues = facet.getPathToValues();
  }

  @Override
  protected void setupLastFeatures1(SchemaCompiler compiler)
  {
    super.setupLastFeatures1(compiler);
    TNode node = getTNode();
    this.valuesNode = node.getTNode(this.pathToValues);
    // A facet inside a table may read a list in the same table or outside any table. A facet
    // outside any table may not read a list inside one. On either error, no dependency is
    // registered.
    if (node.isTableOccurrenceNode())
    {
      if (this.valuesNode.isTableOccurrenceNode() && !node.getTableNode().equals(this.valuesNode.getTableNode()))
      {
        compiler.addMessage(node, this, CompilationMessages.get_FacetEnum_ListPath_NotSameTable(Severity.ERROR, this.pathToValues));
        return;
      }
    }
    else if (this.valuesNode.isTableOccurrenceNode())
    {
      compiler.addMessage(node, this, CompilationMessages.get_FacetEnum_ListPath_NotInstanceNode(Severity.ERROR, this.pathToValues));
      return;
    }
    addDependencyToLocalModify(node, this.valuesNode);
  }

  @Override
  public void checkOccurrence(Object value, ValueContextForValidation context)
  {
    if (containsValue(value, context))
    {
      return;
    }
    context.addMessage(CompilationMessages.get_FacetEnum_ListPath_Occurrence_OutOfList(Severity.ERROR,
        SchemaNodeValueToDisplay.forValueAndContext(value, context)));
  }

  @Override
  protected List listValues(boolean internalValues, ValueContext context)
  {
    // A missing resolved node and a null list value both yield an empty list rather than null.
    List values = this.valuesNode == null ? null : (List) context.getValue(this.valuesNode);
    if (values == null)
      values = Collections.EMPTY_LIST;
    return internalValues ? convertListOfExternalValuesToListOfIccInternalValues(values) : values;
  }

  @Override
  public String toDisplayString(DisplayPolicyImpl displayPolicy, ValueContextInternal context)
  {
    if (this.valuesNode == null)
    {
      // Before the path is resolved, the raw path is shown instead of a node label.
      return this.pathToValues.format();
    }
    return displayPolicy.formatUserMessage(
        EbxMessages.get_Facet_Enum_Path(displayPolicy.getSchemaNodeLabelOrName(this.valuesNode)));
  }

  @Override
  public boolean isFacetEnumerationDependentOnOccurrenceContext()
  {
    return true;
  }

  @Override
  public Path getPathToValues()
  {
    return this.pathToValues;
  }

  @Override
  public SchemaNode getEnumerationNode()
  {
    return this.valuesNode;
  }
}
