/*
 * Adaptation filter that keeps referenced records whose displayed label contains the search text.
 * The constructor builds a text-search predicate on the table node. It then tries to prepare a
 * label expression and, when the label lives in exactly one localized node, an optimized predicate
 * on that node. Any condition that rules these out leaves both null. accept computes each record's
 * label, from the prepared expression or else the owner's default label for its primary key, and
 * tests it against the text predicate.
 */
package com.valbenia.cce.validation.constraint;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationFilter;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.AdaptationTableBridge;
import com.daldador.adaptation.ValueContextOnCfContent;
import com.daldador.adaptation.xpath.XPathPredicateFactory;
import com.daldador.adaptation.xpath.XPpAtomicStringEnhanced;
import com.daldador.adaptation.xpath.filters.SearchFilterContext;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.text.DisplayPolicyImpl;
import com.daldador.base.text.DisplayPolicyOnSession;
import com.daldador.base.validation.ValidationContext;
import com.valbenia.instance.ValueContext;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.schema.TableRefDisplay;
import com.valbenia.ui.UILabelRendererExpression;
import com.valbenia.ui.UILabelRenderers;

final class TableRefLabelFilter
  implements AdaptationFilter
{
  private final XPpAtomicStringEnhanced textFilter;
  private final XPpAtomicStringEnhanced optimizedFilter;
  private final String searchText;
  private final TableRefFacetContext owner;
  private final ValueContextOnCfContent valueContext;
  private final UILabelRendererExpression labelExpression;
  private final DisplayPolicyImpl displayPolicy;
  
  protected TableRefLabelFilter(ValueContext valueContext, TNode tableNode, TableRefFacetContext owner, String searchString, DisplayPolicyImpl displayPolicy)
  {
    boolean flag = AbstractFacetConstraint.flag;
    this.searchText = searchString;
    this.owner = owner;
    this.displayPolicy = displayPolicy;
    Adaptation adaptation;
    // Validation contexts may have no instance, so the IfAny accessor is used there.
    if (valueContext instanceof ValidationContext) {
      adaptation = ((ValidationContext)valueContext).getAdaptationInstanceIfAny();
      if (flag) {
        adaptation = valueContext.getAdaptationInstance();
      }
    } else {
      adaptation = valueContext.getAdaptationInstance();
    }
    SearchFilterContext sfc = new SearchFilterContext(adaptation, this.displayPolicy, 
      this.displayPolicy.getDefaultLocale(), false);
    this.textFilter = XPathPredicateFactory.createStringEnhancedTextSearch(tableNode, searchString, sfc);
    
    this.valueContext = new ValueContextOnCfContent();
    // Only session display policies get a label expression; other policies fall back to the
    // owner's default labels in accept.
    if (!(this.displayPolicy instanceof DisplayPolicyOnSession)) {
      this.labelExpression = null;
      this.optimizedFilter = null;
      return;
    }
    AdaptationTable table = 
      owner.getTable(valueContext);
    TableRefDisplay tableRefDisplay = owner.getTableRefDisplay();
    UILabelRenderers labelRenderers;
    if (tableRefDisplay != null) {
      // A custom display of another class offers no label renderers, so no expression is prepared.
      if (!TableRefDisplayImpl.class.isInstance(tableRefDisplay)) {
        this.labelExpression = null;
        this.optimizedFilter = null;
        return;
      }
      labelRenderers = ((TableRefDisplayImpl)tableRefDisplay).getUILabelRenderers();
      if (flag)
        labelRenderers = AdaptationTableBridge.getTableFunction(table).getUILabelRenderers();
    } else {
      labelRenderers = AdaptationTableBridge.getTableFunction(table).getUILabelRenderers();
    }
    // A specific label renderer cannot be expressed as a node-level label, so both the expression
    // and the optimized filter are dropped.
    if (labelRenderers.isSpecificLabelRenderer()) {
      this.labelExpression = null;
      this.optimizedFilter = null;
      return;
    }
    
    TNode[] localizedNodeForLabel = 
      BlocContentRef.getTableRefLabelNodesOrNull(this.displayPolicy
      .getDefaultLocale(), this.owner
      .getCurrentNode().getFacetsValidationPlan().getFacetTableRef());
    if (localizedNodeForLabel == null) {
      this.labelExpression = null;
      this.optimizedFilter = null;
      return;
    }
    // With exactly one label node, searching that node directly can replace label evaluation. With
    // two or more nodes, no optimized filter is kept.
    if (1 == localizedNodeForLabel.length) {
      XPpAtomicStringEnhanced labelFilter = 
        XPathPredicateFactory.createStringEnhancedTextSearch(localizedNodeForLabel[0], searchString, sfc);
      this.optimizedFilter = flag ? null : labelFilter;
    } else {
      this.optimizedFilter = null;
    }
    UILabelRendererExpression expression = this.displayPolicy
      .getPreferredUILabelRendererExpression(((TNode)table
      .getContainerAdaptation().getSchemaNode()).getSchema(), labelRenderers);
    // The copy is bound to this table's container and occurrence root node so it can be evaluated
    // per record in accept.
    this.labelExpression = expression.copyLabelRendererExpression(table
      .getContainerAdaptation(), 
      (TNode)table.getTableOccurrenceRootNode(), expression);
    if (MdpEntityOnOccurrence.counter != 0) {
      AbstractFacetConstraint.flag = (!flag);
    }
  }
  
  public XPpAtomicStringEnhanced getOptimizedFilter() {
    return this.optimizedFilter;
  }
  
  public boolean accept(Adaptation tableAdaptation)
  {
    ValueContextOnCfContent vc = this.valueContext;
    // The single value context is reused and pointed at each record before its label is computed.
    vc.setCurrentAdaptation(tableAdaptation);
    String pk = tableAdaptation.getOccurrencePrimaryKey().format();
    String label;
    if (this.labelExpression != null) {
      label = this.labelExpression.getLocalizedLabel(tableAdaptation, this.valueContext, this.displayPolicy, null);
      if (AbstractFacetConstraint.flag) {
        label = this.owner.getDefaultLabel(pk, this.valueContext, this.displayPolicy);
      }
    } else {
      label = this.owner.getDefaultLabel(pk, this.valueContext, this.displayPolicy);
    }
    return this.textFilter.checkString(label, this.valueContext);
  }
}
