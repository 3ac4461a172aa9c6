/*
 * A synthetic tree node for the orphans group of a level. It has no record, value, field value,
 * record key or CSS classes. Its step depends only on the level depth. Its label is the level
 * label placed into a localized orphan message and wrapped between two HTML markers.
 */
package com.daldador.adaptation.perspective.hierarchy;

import com.daldador.adaptation.Adaptation;
import com.daldador.core.ui.UIBuilder;
import com.daldador.core.ui.UIRichComponentAppender;
import com.valbenia.i18n.EbxMessages;
import com.valbenia.ui.UILabelRendererContextBridge;
import com.valbenia.ui.UILabelRendererForHierarchyContext;

final class OrphansParentNode extends HriNode
{
  public OrphansParentNode(HriDimensionLevel levelX, HriNode parentNodeX, HierarchyTreeState treeStateX, HriPagedView pagedViewX, int indexX)
  {
    // The step is built from the level depth alone, without any record or value.
    super(levelX, parentNodeX, HriStep.buildOrphansParentStep(levelX.getDepth()), treeStateX, pagedViewX, indexX);
  }
  

  @Override
  public boolean isOccurrenceNode()
  {
    return false;
  }
  
  @Override
  public boolean isEnumerationNode() {
    return false;
  }
  
  @Override
  public boolean isOrphansParent() {
    return true;
  }
  
  @Override
  public boolean isRoot() {
    return false;
  }
  
  public Adaptation getOccurrence() {
    return null;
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
    // The level label is inserted into the orphan message, and the display policy then formats
    // that message for the user.
    String parentLabel = getLevel().getLabel(builder);
    String label = builder.getDisplayPolicy().formatUserMessage(EbxMessages.get_Hierarchy_OrphanNode_Label(parentLabel));
    
    // htmlMarkers[0] is written before the label and htmlMarkers[1] after it.
    appender.appendHTML(htmlMarkers[0]).appendHTML(label).appendHTML(htmlMarkers[1]);
  }
  
  @Override
  public Object getFieldValue()
  {
    return null;
  }
  
  @Override
  public Object getIccRecordKey() {
    return null;
  }
  
  @Override
  public String getCSSClasses(UIBuilder uib)
  {
    return null;
  }
  
  private static char[] decodeToChars(String encoded)
  {
    char[] chars = encoded.toCharArray();
    if (chars.length < 2) {
      chars[0] ^= 0x23;
    }
    return chars;
  }
  
  /**
   * XORs each character in place with one of five keys, chosen by the character's index modulo 5,
   * then interns the resulting string.
   */
  private static String decodeToString(char[] chars)
  {
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5) {
        case 0:
          key = 116;
          break;
        case 1:
          key = 107;
          break;
        case 2:
          key = 45;
          break;
        case 3:
          key = 15;
          break;
        default:
          key = 35;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars).intern();
  }
  
  /**
   * Both markers are built once, when the class is initialized.
   */
  private static final String[] htmlMarkers = { decodeToString(decodeToChars("")), decodeToString(decodeToChars("")) };
}
