/*
 * Enumeration facet whose allowed values are read, for each occurrence, from another node of
 * nomenclature type located by a path. setupLastFeatures1 resolves and checks that node once at
 * schema compile time and keeps it in nomenclatureNode. Validation and display then read the
 * nomenclature value from each value context, so the allowed set can differ between records. A
 * null value there is treated as an empty nomenclature, and every occurrence is then rejected.
 */
package com.valbenia.cce.validation.constraint;

import com.daldador.adaptation.ValueContextInternal;
import com.daldador.base.schema.definition.FacetEnumOnNomenclaturePath;
import com.daldador.base.schema.definition.SchemaCompiler;
import com.daldador.base.schema.definition.SchemaNodeValueToDisplay;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.text.DisplayPolicyImpl;
import com.daldador.base.text.Nomenclature;
import com.daldador.base.text.NomenclatureItem;
import com.daldador.base.text.Severity;
import com.valbenia.i18n.CompilationMessages;
import com.valbenia.i18n.EbxMessages;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;

final class EnumOnNomenclaturePathFacet extends AbstractResourceFacet
{

  /**
   * The path as given in the facet definition; it may be null, which setupLastFeatures1 reports as
   * an error.
   */
  private final Path pathToNomenclature;
  /**
   * The resolved target node; it stays null until setupLastFeatures1 resolves it, and
   * toDisplayString shows the raw path while it is null.
   */
  private TNode nomenclatureNode;

  public EnumOnNomenclaturePathFacet(FacetEnumOnNomenclaturePath facetEnum, TNode nodeWhereFacetIsDefined, SchemaCompiler compiler)
  {
    super(facetEnum,nodeWhereFacetIsDefined,compiler);
    this.pathToNomenclature = facetEnum.getPathToNomenclature();
  }

  @Override
  protected void setupLastFeatures1(SchemaCompiler compiler)
  {
    super.setupLastFeatures1(compiler);
    TNode nodeWhereFacetIsDefined = getTNode();
    if (pathToNomenclature==null)
    {
      compiler.addMessage(nodeWhereFacetIsDefined,this,CompilationMessages.get_FacetEnum_NomenclaturePath_UndefinedPath(Severity.ERROR));
      return;
    }
    nomenclatureNode = nodeWhereFacetIsDefined.getTNode(pathToNomenclature);
    // A facet that would read its own node as its nomenclature is rejected.
    if (nodeWhereFacetIsDefined.equals(nomenclatureNode))
    {
      compiler.addMessage(nodeWhereFacetIsDefined,this,CompilationMessages.get_Facet_Dynamic_Path_Self(Severity.ERROR));
      return;
    }
    if (!nomenclatureNode.getType().isTypeNomenclature())
    {
      compiler.addMessage(nodeWhereFacetIsDefined,this,CompilationMessages.get_FacetEnum_NomenclaturePath_NotNomenclatureType(Severity.ERROR,pathToNomenclature));
      return;
    }
    TNode itemsNode = nomenclatureNode.getTNodeOrNull(Nomenclature._items);
    TNode valueNode = itemsNode.getTNode(NomenclatureItem._value);
    // The item value child must accept this node's type; otherwise the nomenclature's values could
    // never be compared with an occurrence.
    if (!valueNode.getType().isCompatibleType(nodeWhereFacetIsDefined.getType()))
    {
      compiler.addMessage(nodeWhereFacetIsDefined,this,CompilationMessages.get_FacetEnum_NomenclaturePath_InvalidNomenclatureType(Severity.ERROR,pathToNomenclature,nomenclatureNode.getType().getBaseTypeName(),nodeWhereFacetIsDefined.getType()));
      return;
    }
    // Only a single-valued target is allowed, so getNomenclature can cast the node's value to one
    // Nomenclature.
    if (nomenclatureNode.getMaxOccurs()>1)
    {
      compiler.addMessage(nodeWhereFacetIsDefined,this,CompilationMessages.get_FacetEnum_NomenclaturePath_MaxOccurs(Severity.ERROR,pathToNomenclature));
      return;
    }
    // A table field may point into the same table or outside any table, and a field outside tables
    // may not point into one; these two checks record errors but do not return.
    if (nodeWhereFacetIsDefined.isTableOccurrenceNode())
    {
      if (nomenclatureNode.isTableOccurrenceNode())
      {
        if (!nodeWhereFacetIsDefined.getTableNode().equals(nomenclatureNode.getTableNode()))
        {
          compiler.addMessage(nodeWhereFacetIsDefined,this,CompilationMessages.get_FacetEnum_ListPath_NotSameTable(Severity.ERROR,pathToNomenclature));
        }
      }
    }
    else if (nomenclatureNode.isTableOccurrenceNode())
    {
      compiler.addMessage(nodeWhereFacetIsDefined,this,CompilationMessages.get_FacetEnum_ListPath_NotInstanceNode(Severity.ERROR,pathToNomenclature));
    }
    if ((!nomenclatureNode.getType().isTypeNomenclature())&&nomenclatureNode.isComplex())
    {
      compiler.addMessage(nodeWhereFacetIsDefined,this,CompilationMessages.get_Facet_Dynamic_Path_Complex(Severity.ERROR,pathToNomenclature));
      return;
    }
  }

  @Override
  public void checkOccurrence(Object occ, ValueContextForValidation vc) throws InvalidSchemaException
  {
    Nomenclature nomen = getNomenclature(vc);
    // When the value is not found, the error carries the occurrence in display form.
    if (containsValue(occ,nomen,vc)) return;
    vc.addMessage(CompilationMessages.get_FacetEnum_NomenclaturePath_OccurrenceNotDefined(Severity.ERROR,SchemaNodeValueToDisplay.forValueAndContext(occ,vc)));
  }

  @Override
  protected Object[] createMessageArguments(Object occ, ValueContextForValidation vc)
  {
    return new Object[] {SchemaNodeValueToDisplay.forValueAndContext(occ,vc)};
  }

  @Override
  public Nomenclature getNomenclature(ValueContext vc)
  {
    Nomenclature nomen = (Nomenclature)vc.getValue(nomenclatureNode);
    if (nomen==null)
    {
      // A null value becomes Nomenclature.EMPTY, so callers always get a non-null nomenclature and
      // containsValue rejects every value.
      nomen = Nomenclature.EMPTY;
    }
    return nomen;
  }

  @Override
  public String toDisplayString(DisplayPolicyImpl displayPolicy, ValueContextInternal vc)
  {
    if (nomenclatureNode==null) return pathToNomenclature.format();
    // A label is shown only when the target node is read from adaptation data; otherwise a generic
    // void message is shown.
    if (nomenclatureNode.isAdaptationRead())
    {
      String name = displayPolicy.getSchemaNodeLabelOrName(nomenclatureNode);
      return displayPolicy.formatUserMessage(EbxMessages.get_Facet_Nomenclature_Path(name));
    }
    else
    {
      return displayPolicy.formatUserMessage(EbxMessages.get_Facet_Nomenclature_Void());
    }
  }

  public boolean isDisplayDependingOnCurrentNode()
  {
    // An absolute path reaches the same node from any record, so the display depends on the
    // current node only when the path is relative.
    return getPathToNomenclature().isRelative();
  }

  @Override
  public boolean isFacetEnumerationDependentOnOccurrenceContext()
  {
    // The allowed values come from each record's own context, so enumeration results cannot be
    // shared across occurrences.
    return true;
  }

  @Override
  public SchemaNode getEnumerationNode()
  {
    return nomenclatureNode;
  }


  @Override
  public Path getPathToNomenclature()
  {
    return getFacetEnumOnNomenclaturePath().getPathToNomenclature();
  }

  public FacetEnumOnNomenclaturePath getFacetEnumOnNomenclaturePath()
  {
    return (FacetEnumOnNomenclaturePath)getFacetDefinition();
  }

}
