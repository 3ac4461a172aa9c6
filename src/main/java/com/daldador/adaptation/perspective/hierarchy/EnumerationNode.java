/*
 * A tree node that stands for one enumeration value instead of a record. It keeps the value and
 * builds its step from that value and the level's link node. Its type queries report it as an
 * enumeration node and as neither an occurrence, a root nor an orphans parent. The label, field
 * value and record key are all derived from the stored value.
 */
package com.daldador.adaptation.perspective.hierarchy;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.ValueContextOnCfContent;
import com.daldador.core.ui.UIBuilder;
import com.daldador.core.ui.UIRichComponentAppender;
import com.valbenia.ui.UILabelRendererContextBridge;
import com.valbenia.ui.UILabelRendererForHierarchyContext;

final class EnumerationNode extends HriNode
{
  /**
   * The step pairs parentValueX, the value this node shows, with the link node of the level.
   */
  public EnumerationNode(Object parentValueX, HriDimensionLevel levelX, HriNode parentNodeX, HierarchyTreeState treeStateX, HriPagedView pagedViewX, int indexX)
  {
    super(levelX, parentNodeX, HriStep.buildEnumerationStep(parentValueX, levelX.getLink().getLinkNode()), treeStateX, pagedViewX, indexX);
    

    enumerationValue = parentValueX;
  }
  
  @Override
  public boolean isOccurrenceNode() {
    return false;
  }
  
  @Override
  public boolean isEnumerationNode() {
    return true;
  }
  
  @Override
  public boolean isOrphansParent() {
    return false;
  }
  
  @Override
  public boolean isRoot() {
    return false;
  }
  
  /**
   * No record backs a value node.
   */
  public Adaptation getOccurrence() {
    return null;
  }
  
  public Object getEnumerationValue() {
    return enumerationValue;
  }
  
  /**
   * useDefaultRenderer and the level's label renderers play no part here. The value is formatted
   * by the display policy for the link node, in the value context of the level's instance.
   */
  @Override
  public void appendLabel(boolean useDefaultRenderer, UILabelRendererForHierarchyContext context)
  {
    UILabelRendererForHierarchyContextImpl contextImpl = (UILabelRendererForHierarchyContextImpl) context;
    UIBuilder builder = UILabelRendererContextBridge.getBuilder(contextImpl);
    UIRichComponentAppender appender = UILabelRendererContextBridge.getRichComponentAppender(contextImpl);
    ValueContextOnCfContent vc = new ValueContextOnCfContent(getLevel().getInstance());
    appender.appendHTML(builder.getDisplayPolicy().displayOccurrence(getLevel().getLink().getLinkNode(), enumerationValue, true, vc));
  }
  
  @Override
  public Object getFieldValue()
  {
    return enumerationValue;
  }
  
  /**
   * Converts the external value back to an internal ICC value through the link node's adapter.
   */
  @Override
  public Object getIccRecordKey() {
    return getLink().getLinkNode().getIccAdapter().convertExternalValueOrNullToInternalIccValue(enumerationValue);
  }
  

  @Override
  public String getCSSClasses(UIBuilder uiB)
  {
    return null;
  }
  
  private final Object enumerationValue;
}
