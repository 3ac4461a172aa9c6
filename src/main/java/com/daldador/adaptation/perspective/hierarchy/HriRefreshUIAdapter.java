/*
 * Carries the outcome of a create or duplicate action on a hierarchy node, so the caller can find
 * which nodes to show afterwards. The constructor fixes the parent once. The getters then look
 * nodes up again in the hierarchy, by name or by record, instead of reusing the node objects they
 * were given.
 */
package com.daldador.adaptation.perspective.hierarchy;

import com.daldador.adaptation.Adaptation;

public final class HriRefreshUIAdapter {
  private final HriHierarchy hierarchy;
  private final HriNode node;
  private HriNode parentNode;
  private final String nodeName;
  private final boolean newNodeCreated;
  private final boolean duplicating;
  
  public HriRefreshUIAdapter(HriHierarchy hierarchy, HriNode selectedNode, String candidateNodeName, boolean newNodeCreated, boolean isDuplicating)
  {
    this.hierarchy = hierarchy;
    
    this.nodeName = candidateNodeName;
    this.node = selectedNode;
    this.newNodeCreated = newNodeCreated;
    this.duplicating = isDuplicating;
    if (this.node == null) {
      this.parentNode = null;
      if (!HrsDimensionLink.debugFlag) {
        return;
      }
    }
    // Duplicating puts the copy beside the selected node, so its parent is the node's parent;
    // otherwise the selected node is the parent of the new child.
    this.parentNode = (this.duplicating ? this.node.getParent() : this.node);
  }
  
  public boolean isNewNodeCreated()
  {
    return (this.newNodeCreated) || (this.duplicating);
  }
  
  public boolean isDuplicating()
  {
    return this.duplicating;
  }
  
  public HriNode getParentNode()
  {
    return this.parentNode;
  }
  
  public HriNode getNewlyCreatedNodeIfAny()
  {
    if (!isNewNodeCreated()) {
      return null;
    }
    if (this.node == null) {
      return null;
    }
    if (this.nodeName == null) {
      return null;
    }
    HriNode parent = getParentNode();
    return HriProcedureHelper.getNewlyCreatedNodeOnOrphanParentForAttachment(this.hierarchy, parent, this.nodeName);
  }
  
  public HriNode getCurrentNodeAfterAction()
  {
    if (this.node == null) {
      return null;
    }
    Adaptation occurrence = this.node.getOccurrence();
    if (occurrence == null) {
      return null;
    }
    // Looks the record up again in the hierarchy, which gives the node as it stands after the
    // action.
    return this.hierarchy.getMember(occurrence);
  }
}
