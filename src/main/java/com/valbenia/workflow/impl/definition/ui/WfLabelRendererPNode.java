/*
 * Renders labels and row CSS classes for workflow definition nodes. Each call rebuilds a node
 * object from the displayed occurrence through the repository that owns that occurrence's home.
 * The label text comes from the session's display policy. If building the label fails, the error
 * is logged and a generic user message is shown in its place, so rendering never throws. Row
 * classes are picked from a fixed string table according to the node's kind.
 */
package com.valbenia.workflow.impl.definition.ui;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.SessionImpl;
import com.daldador.adaptation.perspective.hierarchy.HriNode;
import com.valbenia.i18n.WorkflowErrorMessages;
import com.valbenia.ui.UIExtendedLabelRendererForHierarchy;
import com.valbenia.ui.UILabelRenderer;
import com.valbenia.ui.UILabelRendererContext;
import com.valbenia.ui.UILabelRendererForHierarchyContext;
import com.valbenia.workflow.WorkflowDisplayPolicy;
import com.valbenia.workflow.WorkflowError;
import com.valbenia.workflow.impl.WorkflowRepository;
import com.valbenia.workflow.impl.definition.WfsPNode;

@SuppressWarnings("synthetic-access")
public final class WfLabelRendererPNode implements UIExtendedLabelRendererForHierarchy, UILabelRenderer {

  public void displayLabel(UILabelRendererForHierarchyContext context) {
    // In a hierarchy, the parent hierarchy node's occurrence is passed as the cycle link
    // occurrence, so the label can reflect the link the row hangs under.
    this.addNodeLabel(context, context.getHierarchyNode().getParentHierarchyNode().getOccurrence());
  }

  public void displayLabel(UILabelRendererContext context) {
    // Outside a hierarchy there is no parent row, so no cycle link occurrence is given.
    this.addNodeLabel(context, null);
  }

  private void addNodeLabel(UILabelRendererContext context, Adaptation cycleLinkOccurrence) {
    try {
      Adaptation occurrence = context.getOccurrence();
      WorkflowRepository obj = WorkflowRepository.getRepositoryForHome(occurrence.getHome());
      WfsPNode pNode = obj.getPNodeHelper().newPNodeForAdaptation(occurrence);
      context.add(WorkflowDisplayPolicy.getInstance(((SessionImpl) context.getSession()).getDisplayPolicy())
          .getNodeLabel(pNode, cycleLinkOccurrence, obj));

    } catch (Throwable localThrowable) {
      // Any Throwable, including runtime errors from the repository lookup or the display policy,
      // ends up here. The failure is logged with its cause, and the user gets a formatted message
      // instead of a broken label.
      WorkflowError workflowError = new WorkflowError(WorkflowErrorMessages.get_Ebx_TechnicalError(), STRINGS[7], localThrowable);
      workflowError.log();
      context.add(((SessionImpl) context.getSession()).getDisplayPolicy()
          .formatUserMessage(WorkflowErrorMessages.get_Workflow_Label_Error()));
    }
  }

  /**
   * The checks run in order and the first match wins. A node that is both a user task and the
   * initial transition gets the user-task class.
   */
  public String getLineCSSClasses(UILabelRendererForHierarchyContext context) {
    Adaptation occurrence = context.getOccurrence();
    WfsPNode node = WorkflowRepository.getRepositoryForHome(occurrence.getHome()).getPNodeHelper()
        .newPNodeForAdaptation(occurrence);
    if (node.isUserTask())
      return STRINGS[3];
    if (node.isScriptTask())
      return STRINGS[1];
    if (node.isCondition())
      return STRINGS[0];
    if (node.isSubWorkflowsInvocation()) 
      return STRINGS[4];
    
    if (node.isWaitTask())
      return STRINGS[6];
    
    if (node.isInitialTransition()) 
      return STRINGS[2];
    
    // A row that matches none of the node kinds still gets a class when it sits under a cycle
    // parent.
    if (((HriNode) context.getHierarchyNode()).getCycleParentOrNull() != null)
      return STRINGS[5];
    

    // A null result means no extra CSS class for the row.
    return null;
  }

  /**
   * Built once at class load. Each entry goes through toXorChars and then xorDecode.
   */
  private static final String[] STRINGS = { xorDecode(toXorChars("")),
      xorDecode(toXorChars("")),
      xorDecode(toXorChars("")),
      xorDecode(toXorChars("")),
      xorDecode(toXorChars("")),
      xorDecode(toXorChars("")),
      xorDecode(toXorChars("")),
      xorDecode(toXorChars("")) };

  /**
   * The first char is XORed with 126 only when the array has fewer than two chars. Longer inputs
   * pass through unchanged.
   */
  private static char[] toXorChars(String str) {
    char[] result = str.toCharArray();
    if (result.length < 2) {
      result[0] ^= 126;
    }
    return result;
  }

  /**
   * Each char is XORed with a key chosen by its index modulo 5, so the key sequence repeats every
   * five chars. The array is changed in place.
   */
  private static String xorDecode(char[] cr) {
    int l = cr.length;
    for (int i = 0; i < l; i++) {
      int j = 126;
      switch (i % 5) {
      case 0 -> j = 107;
      case 1 -> j = 119;
      case 2 -> j = 126;
      case 3 -> j = 97;
      case 4 -> j = 126;
      }
      cr[i] = ((char) (cr[i] ^ j));
    }
    // Interning makes equal results share a single String instance.
    return new String(cr).intern();
  }
}
