/*
 * Lets a facet take its comparison value from another node named by a path instead of from a
 * constant. During compilation, setupLastFeatures1 resolves the path to valueNode and rejects a
 * target that is the node itself, a list or a complex node. It then applies the table rules,
 * records a dependency and checks the type. At validation, getReferencedValue reads the resolved
 * node and returns null when there is none.
 */
package com.valbenia.cce.validation.constraint;

import com.daldador.adaptation.ValueContextInternal;
import com.daldador.base.schema.definition.FacetDynamic;
import com.daldador.base.schema.definition.SchemaCompiler;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.text.DisplayPolicyImpl;
import com.daldador.base.text.Severity;
import com.valbenia.i18n.CompilationMessages;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.Path;

abstract class DynamicFacet extends AbstractFacetConstraint
{
  /**
   * valueNode is set only when setupLastFeatures1 runs with a non-null path, and it stays set even
   * when a later check reports an error.
   */
  private Path valuePath = null;
  private TNode valueNode;

  protected DynamicFacet(
    FacetDynamic source,
    TNode tNode, 
    SchemaCompiler sc)
  {
    super(source, tNode, sc);
    this.valuePath = source.getValuePathOriginal();
  }

  @Override
  protected void setupLastFeatures1(SchemaCompiler sc)
  {
    super.setupLastFeatures1(sc);

    if (this.valuePath == null)
    {
      return;
    }

    TNode tNode = getTNode();

    this.valueNode = tNode.getTNode(this.valuePath);

    if (tNode.equals(this.valueNode))
    {
      sc.addMessage(tNode, this, CompilationMessages.get_Facet_Dynamic_Path_Self(Severity.ERROR));
      return;
    }

    if (this.valueNode.isList())
    {
      sc.addMessage(tNode, this, CompilationMessages.get_Facet_Dynamic_Path_List(Severity.ERROR,
          this.valuePath));
      return;
    }

    if (this.valueNode.isComplex())
    {
      sc.addMessage(tNode, this, CompilationMessages.get_Facet_Dynamic_Path_Complex(Severity.ERROR,
          this.valuePath));
      return;
    }

    // A table field may only reference a field of the same table, and a node outside a table may
    // not reference a table field, while a table field may reference a node outside any table.
    if ((tNode.isTableOccurrenceNode()) && (this.valueNode.isTableOccurrenceNode()))
    {
      if (!tNode.getTableNode().equals(this.valueNode.getTableNode()))
      {
        sc.addMessage(tNode, this, CompilationMessages.get_Facet_Dynamic_Path_NotSameTable(
            Severity.ERROR, this.valuePath));
        return;
      }
    }
    else if (this.valueNode.isTableOccurrenceNode())
    {
      sc.addMessage(tNode, this, CompilationMessages.get_Facet_Dynamic_Path_InstanceNodeToTable(
          Severity.ERROR, this.valuePath));
      return;
    }

    addDependencyToLocalModify(tNode, this.valueNode);

    // The dependency is already recorded at this point. Length facets require an integer-typed
    // referenced node whatever the constrained node's type; every other facet requires the
    // referenced type to be compatible with this node.
    if ((isFacetLength()) || (isFacetMaxLength()) || (isFacetMinLength()))
    {
      if (!this.valueNode.getType().isSimpleType_Integer())
      {
        sc.addMessage(tNode, this, CompilationMessages.get_Facet_Value_InvalidIntegerType(
            Severity.ERROR, this.valuePath));
      }

    }
    else
      sc.resolvePathAndCheckTypeCompatibility(tNode, this.valuePath);
  }

  public final Path getPath()
  {
    return this.valuePath;
  }

  protected final Object getReferencedValue(ValueContext vc)
  {
    if (this.valueNode == null)
    {
      return null;
    }

    return vc.getValue(this.valueNode);
  }

  protected final String getReferenceLabel(DisplayPolicyImpl dp, ValueContextInternal vc)
  {
    if (this.valueNode == null)
    {
      // Falls back to the raw path text when the node was never resolved.
      return this.valuePath.format();
    }

    return dp.getSchemaNodeLabelOrName(this.valueNode);
  }
}
