/*
 * Writes the form for picking a node to insert next to the node at the current hierarchy position.
 * handleResponse reads every row of the node table that holds the current node and keeps the rows
 * that pass its filters. It then writes one mandatory row with an entry per kept node, giving the
 * node's key and its label in the context locale. When no node passes, the form gets a warning and
 * only its cancel action.
 */
package com.valbenia.workflow.impl.definition.ui;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.Request;
import com.daldador.adaptation.RequestResult;
import com.daldador.base.text.Severity;
import com.daldador.base.text.bean.LabelDescription;
import com.daldador.base.text.bean.LabelDescriptionForLocale;
import com.valbenia.i18n.WorkflowMessages;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.UIFormSpec;
import com.valbenia.workflow.impl.definition.WfsPLinkPredicateUtils;
import com.valbenia.workflow.impl.definition.WfsPNode;
import com.valbenia.workflow.impl.definition.WfsPaths;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

/**
 * The service displaying the form for inserting a node within the workflow definition.
 *
 */
final class InsertNodeService extends WfsAbstractService {
  
  private static final String[] labels = {decode(toChars("")), decode(toChars("")),
      decode(toChars("")), decode(toChars("")), decode(toChars("")),
      decode(toChars("")),
      decode(toChars("")), decode(toChars("")), decode(toChars("")),
      decode(toChars("")), decode(toChars("")),
      decode(toChars("")), decode(toChars("")), decode(toChars(""))};

  // *******************************************************************************
  // Constructors
  // *******************************************************************************

  public InsertNodeService(HttpServletRequest request) {
    super(request);
  }

  // *******************************************************************************
  // Runtime
  // *******************************************************************************

  @Override
  public void handleResponse() throws IOException {

    // When singleItemFlag is nonzero, every filter below is bypassed and only the first node read
    // is kept.
    boolean oneOnly = singleItemFlag != 0;

    Adaptation occurrence = getContext().getCurrentHierarchyNode().getOccurrence();

    // The current node is wrapped once so that its primary key can be compared with each candidate
    // and its table container can be queried.
    WfsPNode pNode = getRepository2().getPNodeHelper().newPNodeForAdaptation(occurrence);

    UIFormSpec formSpec = new UIFormSpec();
    formSpec.setMarginForContent(true);
    formSpec.setURLForAction(getIncludedResourceURL(labels[8]));
    formSpec.addActionBackInBottomBar(getCancelButton(WorkflowMessages.get_Workflow_Services_Button_Cancel()));
    writer.startForm(formSpec);

    addParagraphWithIcon(WorkflowMessages.get_Workflow_Services_InsertNode_Subtitle(), Severity.INFO);

    // The query has no filter, so it yields every node of the workflow definition, the current
    // node included.
    Request request = pNode.mdpAdapter().getTableContainer().getTable(WfsPaths._Pnode.getPathInSchema()).createRequest();
    RequestResult nodesResult = request.execute();
    List pNodes = new ArrayList();
    try {
      Adaptation aNode;
      while ((aNode = nodesResult.nextAdaptation()) != null) {
        WfsPNode currentNode = getRepository2().getPNodeHelper().newPNodeForAdaptation(aNode);
        // A candidate must differ from the current node and must not be the initial transition. It
        // must also have no link naming it as child or parent, so a node that is already wired in
        // is never offered.
        if (!currentNode.getPrimaryKey().equals(pNode.getPrimaryKey()) || oneOnly) {
          if (!currentNode.isInitialTransition() || oneOnly) {

            // Filter out nodes that are already linked
            Request linkRequest = currentNode.mdpAdapter().getTableContainer().getTable(WfsPaths._Plink.getPathInSchema()).createRequest();
            linkRequest.setXPathFilter(WfsPLinkPredicateUtils.forChildOrParentNode(currentNode));
            RequestResult result = linkRequest.execute();
            if (result.isEmpty() || oneOnly) {
              pNodes.add(currentNode);
              if (oneOnly) {
                break;
              }
            }
          }
        }
      }
    }
    finally {
      // Closed in finally so the result is released even when wrapping a node or running the link
      // query throws.
      nodesResult.close();
    }

    // Returning here skips the submit button, so a form with no candidates can only be cancelled.
    if (pNodes.isEmpty()) {
      addParagraphWithIcon(WorkflowMessages.get_Workflow_Services_InsertNode_NoNodes(), Severity.WARNING);
      writer.endForm();
      return;
    }

    writer.startTableFormRow();
    UIFormLabelSpec idFLS = new UIFormLabelSpec(WorkflowMessages.get_Workflow_Services_LinkNode_Node());
    idFLS.setMandatoryIndicator();
    writer.startFormRow(idFLS);
    writer.add(labels[10]).//
        add(labels[12]).//
        add(labels[2]).//
        add(labels[0]).//
        add(labels[5]).//
        add(labels[1]).//
        add(labels[13]).//
        add_cr(labels[6]);
    for (Iterator iter = pNodes.iterator(); iter.hasNext();) {
      WfsPNode currentNode = (WfsPNode) iter.next();
      String nodeKey = currentNode.getPrimaryKey().format();
      // The label falls back to the formatted key when the node has no documentation or none for
      // the locale. For example, a node with key "N3" and no documentation shows "N3" twice.
      LabelDescription label = currentNode.getDocumentation();
      String labelText = null;
      if (label != null) {
        LabelDescriptionForLocale localizedLabel = label.getLocalizedDocumentation(getContext().getLocale());
        if (localizedLabel != null)
          labelText = localizedLabel.getLabel();
      }
      if (labelText == null)
        labelText = nodeKey;
      // Both key and label are escaped before being written into markup, since either can hold
      // user text.
      writer.add(labels[9]).//
          add(escapeHtml(nodeKey)).//
          add(labels[4]).//
          add(escapeHtml(nodeKey)).//
          add(labels[3]).//
          add(escapeHtml(labelText)).//
          add_cr(labels[11]);
      // With oneOnly the list already holds a single node, so this break only restates that limit.
      if (oneOnly) {
        break;
      }
    }
    writer.add_cr(labels[7]);
    writer.endFormRow();
    writer.endTableFormRow();

    // The submit action is added only on the path where at least one candidate was written.
    formSpec.addActionForwardInBottomBar(getSubmitButton(WorkflowMessages.get_Workflow_Services_Button_Submit(), true));
    writer.endForm();

  }

  /**
   * Replaces the five characters that are special in HTML text and attribute values with entities
   * and copies every other character unchanged. For example, Tom's <b> becomes Tom&#39;s
   * &lt;b&gt;.
   */
  private static String escapeHtml(String s) {
    // Sized to the input length; the builder grows as needed when entities lengthen the output.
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
    // A one-character input has its only character XORed with 0x70 here, on top of the cycling key
    // that decode applies to it.
    char[] chars = s.toCharArray();
    if (chars.length < 2) {
      chars[0] ^= 0x70;
    }
    return chars;
  }

  // XORs each character with a key cycling over five values
  private static String decode(char[] chars) {
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5) {
        case 0:
          key = 62;
          break;
        case 1:
          key = 14;
          break;
        case 2:
          key = 60;
          break;
        case 3:
          key = 89;
          break;
        default:
          key = 112;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars).intern();
  }
}
