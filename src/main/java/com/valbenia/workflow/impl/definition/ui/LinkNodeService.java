/*
 * Writes the form for linking the node at the current hierarchy position to another node of the
 * workflow definition. listCandidateNodes picks the target nodes, and handleResponse writes them
 * as one mandatory row showing each node's key and its label in the context locale. When the
 * current node is a condition, a second mandatory row offers the IF_FALSE and IF_TRUE roles that
 * none of its sub-links uses yet. When there are no candidates, the form gets a warning and only
 * its cancel action.
 */
package com.valbenia.workflow.impl.definition.ui;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.RequestResult;
import com.daldador.base.text.Severity;
import com.daldador.base.text.bean.LabelDescription;
import com.daldador.base.text.bean.LabelDescriptionForLocale;
import com.valbenia.i18n.WorkflowMessages;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.UIFormSpec;
import com.valbenia.workflow.impl.definition.WfsPLink;
import com.valbenia.workflow.impl.definition.WfsPNode;
import com.valbenia.workflow.impl.definition.WfsPaths;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

/**
 * The service allowing to link 2 nodes within the workflow definition.
 *
 */
final class LinkNodeService extends WfsAbstractService {
  
  private static final String[] labels = {decode(toChars("")), decode(toChars("")), decode(toChars("")),
      decode(toChars("")), decode(toChars("")), decode(toChars("")),
      decode(toChars("")), decode(toChars("")), decode(toChars("")),
      decode(toChars("")), decode(toChars("")), decode(toChars("")),
      decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
      decode(toChars("")), decode(toChars("")), decode(toChars("")),
      decode(toChars("")), decode(toChars("")), decode(toChars("")),
      decode(toChars(""))};

  // *******************************************************************************
  // Constructors
  // *******************************************************************************

  public LinkNodeService(HttpServletRequest request) {
    super(request);
  }

  // *******************************************************************************
  // Runtime
  // *******************************************************************************

  @Override
  public void handleResponse() throws IOException {

    // When singleItemFlag is nonzero, the candidate filters are bypassed, a single node is listed
    // and the role scan may stop early.
    boolean oneOnly = singleItemFlag != 0;

    Adaptation occurrence = getContext().getCurrentHierarchyNode().getOccurrence();
    WfsPNode pNode = getRepository2().getPNodeHelper().newPNodeForAdaptation(occurrence);

    UIFormSpec formSpec = new UIFormSpec();
    formSpec.setMarginForContent(true);
    formSpec.setURLForAction(getIncludedResourceURL(labels[8]));
    formSpec.addActionBackInBottomBar(getCancelButton(WorkflowMessages.get_Workflow_Services_Button_Cancel()));
    writer.startForm(formSpec);

    // The candidate list is built before any row is written, so an empty list can end the form
    // with only the warning.
    List<WfsPNode> pNodes = listCandidateNodes(pNode);
    if (pNodes.isEmpty()) {
      addParagraphWithIcon(WorkflowMessages.get_Workflow_Services_LinkNode_NoNodes(), Severity.WARNING);
      writer.endForm();
      return;
    }

    writer.startTableFormRow();
    UIFormLabelSpec idFLS = new UIFormLabelSpec(WorkflowMessages.get_Workflow_Services_LinkNode_Node());
    idFLS.setMandatoryIndicator();
    writer.startFormRow(idFLS);
    writer.add(labels[14]).//
        add(labels[21]).//
        add(labels[6]).//
        add(labels[19]).//
        add_cr(labels[22]);
    for (Iterator iter = pNodes.iterator(); iter.hasNext();) {
      WfsPNode currentNode = (WfsPNode) iter.next();
      String nodeKey = currentNode.getPrimaryKey().format();
      LabelDescription label = currentNode.getDocumentation();
      String labelText = null;
      if (label != null) {
        LabelDescriptionForLocale localizedLabel = label.getLocalizedDocumentation(getContext().getLocale());
        if (localizedLabel != null)
          labelText = localizedLabel.getLabel();
      }
      if (labelText == null)
        labelText = nodeKey;
      // The key and the localized label, which falls back to the key when the node has no
      // documentation for the locale, are both escaped before being written into markup.
      writer.add(labels[11]).//
          add(escapeHtml(nodeKey)).//
          add(labels[3]).//
          add(escapeHtml(nodeKey)).//
          add(labels[17]).//
          add(escapeHtml(labelText)).//
          add_cr(labels[9]);
      if (oneOnly) {
        break;
      }
    }
    writer.add_cr(labels[4]);
    writer.endFormRow();

    // Only condition nodes get the role row; for other nodes the table ends right after the node
    // row.
    if (pNode.isCondition()) {
      UIFormLabelSpec roleFLS = new UIFormLabelSpec(WorkflowMessages.get_Workflow_Services_Common_Condition());
      roleFLS.setMandatoryIndicator();
      writer.startFormRow(roleFLS);
      writer.add(labels[15]).//
          add(labels[5]).//
          add(labels[10]).//
          add(labels[0]).//
          add_cr(labels[2]);

      // The flags record which roles the existing sub-links of this node already use, so that each
      // role can be offered only once. For example, with one IF_TRUE link, only IF_FALSE is
      // written.
      boolean hasIfFalse = false;
      boolean hasIfTrue = false;
      RequestResult rr = pNode.getSubNodes();
      try {
        Adaptation aNode;
        while ((aNode = rr.nextAdaptation()) != null) {
          WfsPLink link = getRepository2().getPLinkHelper().newPLinkForAdaptation(aNode);

          if (link.getRole().isIfFalse()) {
            hasIfFalse = true;
          }
          if (link.getRole().isIfTrue()) {
            hasIfTrue = true;
            // With oneOnly, the scan stops at the first IF_TRUE link, so an IF_FALSE link after it
            // is not seen and IF_FALSE is still offered.
            if (oneOnly) {
              break;
            }
          }
        }
      }
      finally {
        // Closed in finally so the sub-link result is released even when wrapping a link throws.
        rr.close();
      }

      if (!hasIfFalse) {
        // Each role option is written with the role's format() value alongside its localized
        // message.
        writer.add(labels[7]).//
            add(WfsPLink.Role.IF_FALSE.format()).//
            add(labels[1]).//
            add(WorkflowMessages.get_Workflow_Role_IfFalse()).//
            add_cr(labels[20]);
      }
      if (!hasIfTrue) {
        writer.add(labels[18]).//
            add(WfsPLink.Role.IF_TRUE.format()).//
            add(labels[13]).//
            add(WorkflowMessages.get_Workflow_Role_IfTrue()).//
            add_cr(labels[16]);
      }
      writer.add_cr(labels[12]);
      writer.endFormRow();
    }

    writer.endTableFormRow();

    // The submit action is added only when at least one candidate node exists.
    formSpec.addActionForwardInBottomBar(getSubmitButton(WorkflowMessages.get_Workflow_Services_Button_Submit(), true));
    writer.endForm();

  }

  /**
   * Scans every node in the table that holds pNode and keeps the ones that differ from pNode by
   * formatted key and are not the initial transition. For a condition node, it also drops the
   * nodes pNode already links to. Non-condition nodes get no link filtering here.
   */
  private List<WfsPNode> listCandidateNodes(WfsPNode pNode) {

    boolean oneOnly = singleItemFlag != 0;

    List<WfsPNode> retVal = new ArrayList<WfsPNode>();
    RequestResult nodesResult = pNode.mdpAdapter().getTableContainer().getTable(WfsPaths._Pnode.getPathInSchema()).createRequest().execute();
    try {
      Adaptation aNode;
      while ((aNode = nodesResult.nextAdaptation()) != null) {

        WfsPNode currentNode = getRepository2().getPNodeHelper().newPNodeForAdaptation(aNode);
        // Keys are compared by their formatted strings, the same form that the link's from and to
        // fields are compared with below.
        if (!currentNode.getPrimaryKey().format().equals(pNode.getPrimaryKey().format()) || oneOnly) {
          if (!currentNode.isInitialTransition() || oneOnly) {

            // For a condition node, filter out nodes it already links to
            if (pNode.isCondition()) {
              boolean isWithoutPredecessor = true;
              // The sub-links are queried again for each candidate, so the cost grows with the
              // number of nodes times the number of links. For example, if condition node A has
              // the link A to B, B is skipped and C is kept.
              RequestResult rr = pNode.getSubNodes();
              try {
                Adaptation aPLink;
                while ((aPLink = rr.nextAdaptation()) != null) {
                  WfsPLink link = getRepository2().getPLinkHelper().newPLinkForAdaptation(aPLink);
                  if (link.getToNodeString().equals(currentNode.getPrimaryKey().format()) && //
                      link.getFromNodeString().equals(pNode.getPrimaryKey().format())) {
                    isWithoutPredecessor = false;
                    // Without oneOnly the first matching link is enough to reject the candidate;
                    // with oneOnly the scan runs over all links but its outcome is ignored.
                    if (!oneOnly) {
                      break;
                    }
                  }
                }
              }
              finally {
                rr.close();
              }
              // The continue skips retVal.add, so an already linked node is left out of the list.
              if (!isWithoutPredecessor && !oneOnly) {
                continue;
              }
            }
            retVal.add(currentNode);
            if (oneOnly) {
              break;
            }
          }
        }
      }
    }
    finally {
      // Closed in finally even when the inner link scan throws, after that scan has closed its own
      // result.
      nodesResult.close();
    }
    return retVal;
  }

  /**
   * Replaces the five HTML-special characters with entities and copies all others unchanged, so
   * a<b becomes a&lt;b.
   */
  private static String escapeHtml(String s) {
    StringBuilder sb = new StringBuilder(s.length());
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      switch (c) {
        case '&':
          sb.append("&amp;");
          break;
        case '<':
          sb.append("&lt;");
          break;
        case '>':
          sb.append("&gt;");
          break;
        case '"':
          sb.append("&quot;");
          break;
        case '\'':
          sb.append("&#39;");
          break;
        default:
          sb.append(c);
          break;
      }
    }
    return sb.toString();
  }

  // *******************************************************************************
  // String decoding
  // *******************************************************************************

  private static char[] toChars(String s) {
    // A one-character input has its only character XORed with 0x24 here, on top of the cycling key
    // that decode applies to it.
    char[] chars = s.toCharArray();
    if (chars.length < 2) {
      chars[0] ^= 0x24;
    }
    return chars;
  }

  // XORs each character with a key cycling over five values
  private static String decode(char[] chars) {
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5) {
        case 0:
          key = 90;
          break;
        case 1:
          key = 121;
          break;
        case 2:
          key = 65;
          break;
        case 3:
          key = 42;
          break;
        default:
          key = 36;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars).intern();
  }
}
