/*
 * A tree node that stands for one record of a hierarchy level. On recursive levels its step is a
 * RecursiveStep. findOccurrenceAncestor lets getCycleParentOrNull find a copy of the same record
 * higher up on the same level. Labels and CSS classes come from the level's label renderers, and a
 * specific hierarchy renderer takes over when one is configured.
 */
package com.daldador.adaptation.perspective.hierarchy;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationBridge;
import com.daldador.core.ui.UIBuilder;
import com.daldador.core.ui.UIRichComponentAppender;
import com.valbenia.ui.UIExtendedLabelRendererForHierarchy;
import com.valbenia.ui.UILabelRendererContextBridge;
import com.valbenia.ui.UILabelRendererForHierarchy;
import com.valbenia.ui.UILabelRendererForHierarchyContext;
import com.valbenia.ui.UILabelRenderers;
import com.valbenia.ui.UILabelRenderersHelper;

final class OccurrenceNode extends HriNode
{
  public OccurrenceNode(Adaptation occurrenceX, HriDimensionLevel levelX, HriNode parentNodeX, HierarchyTreeState treeStateX, HriPagedView pagedViewX, int indexX)
  {
    // Recursive levels use the same RecursiveStep type that BranchCollector.buildPath puts on
    // recursive paths.
    super(levelX, parentNodeX, levelX.isRecursive() ? new HriStep.RecursiveStep(occurrenceX) : HriStep.buildOccurrenceStep(occurrenceX), treeStateX, pagedViewX, indexX);
    
    occurrence = occurrenceX;
  }
  
  // walks up the ancestors on the same level looking for this occurrence
  protected HriNode findOccurrenceAncestor(HriNode nodeX) {
    if (nodeX == null) {
      return null;
    }
    // Reaching another level ends the search, so only a run of ancestors on the same level is
    // checked.
    if (nodeX.getLevel() != getLevel()) {
      return null;
    }
    // A node without a record, such as an enumeration or orphans-parent node, stops the walk.
    if (nodeX.getOccurrence() == null) {
      return null;
    }
    if (nodeX.getOccurrence().equals(occurrence)) {
      return nodeX;
    }
    return findOccurrenceAncestor(nodeX.getParent());
  }
  
  /**
   * The search starts from the parent, so the node never matches itself. A non-null result means
   * the record already appears higher in the same recursive chain; for A > B > A, the lower A gets
   * the upper A.
   */
  @Override
  public HriNode getCycleParentOrNull() {
    if (level.isRecursive()) {
      return findOccurrenceAncestor(getParent());
    }
    return null;
  }
  
  @Override
  public boolean isOccurrenceNode()
  {
    return true;
  }
  
  @Override
  public boolean isEnumerationNode() {
    return false;
  }
  
  @Override
  public boolean isOrphansParent() {
    return false;
  }
  
  @Override
  public boolean isRoot() {
    return false;
  }
  
  public Adaptation getOccurrence() {
    return occurrence;
  }
  
  public Object getEnumerationValue() {
    return null;
  }
  
  @Override
  public void appendLabel(boolean useDefaultRenderer, UILabelRendererForHierarchyContext context)
  {
    UILabelRendererForHierarchyContextImpl contextImpl = (UILabelRendererForHierarchyContextImpl) context;
    UIBuilder builder = UILabelRendererContextBridge.getBuilder(contextImpl);
    UIRichComponentAppender appender = UILabelRendererContextBridge.getRichComponentAppender(contextImpl);
    
    UILabelRenderers renderers = level.getLabelRenderer();
    if ((renderers.isSpecificLabelRenderer()) && (!useDefaultRenderer))
    {
      UILabelRendererForHierarchy renderer = renderers.getSpecificHierarchyLabelRendererOrNull();
      if (renderer != null) {
        renderer.displayLabel(context);
        return;
      }
      
      UILabelRenderersHelper.getInstance().appendOccurrenceLabel(occurrence, builder, appender);
      return;
    }
    Adaptation joinOccurrence = getJoinOccurrence();
    if (joinOccurrence != null) {
      appender.appendSafeHTML(renderers.getLabel(occurrence, joinOccurrence, builder));
    }
    else {
      appender.appendSafeHTML(renderers.getLabel(occurrence, builder));
    }
  }
  
  @Override
  public Object getFieldValue() {
    // The field value is the record's primary key formatted as a string.
    return getOccurrence().getOccurrencePrimaryKey().format();
  }
  
  @Override
  public Object getIccRecordKey() {
    Adaptation occurrence = getOccurrence();
    if (occurrence == null) {
      return null;
    }
    return AdaptationBridge.getIccRecordKey(occurrence);
  }
  

  /**
   * Only an extended hierarchy renderer can supply line CSS classes. It receives a fresh context
   * for this node, with null as the third argument.
   */
  @Override
  public String getCSSClasses(UIBuilder uiB)
  {
    UILabelRenderers renderers = level.getLabelRenderer();
    if (renderers.isSpecificLabelRenderer()) {
      UILabelRendererForHierarchy renderer = renderers.getSpecificHierarchyLabelRendererOrNull();
      if (renderer == null) {
        return null;
      }
      if (!UIExtendedLabelRendererForHierarchy.class.isInstance(renderer)) {
        return null;
      }
      
      UILabelRendererForHierarchyContextImpl context = new UILabelRendererForHierarchyContextImpl(this, uiB, null);
      return ((UIExtendedLabelRendererForHierarchy)renderer).getLineCSSClasses(context);
    }
    return null;
  }
  
  private final Adaptation occurrence;
}
