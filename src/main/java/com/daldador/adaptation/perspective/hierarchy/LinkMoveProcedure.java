/*
 * Moves a node under a new parent by first detaching it from the current parent and then attaching
 * it through whatever mechanism the new link uses. The constructor captures the current parent's
 * value and link and resolves the link toward the new parent. isMoveForbidden reports a missing
 * link. execute needs that link to be non-null, because the join-table check dereferences it
 * whenever the link is not recursive-by-foreign-table. Attaching writes the new parent's key
 * directly, delegates to a ternary or plain join-record creation, or delegates to
 * LinkValueUpdateProcedure.
 */
package com.daldador.adaptation.perspective.hierarchy;

import com.daldador.adaptation.Adaptation;
import com.valbenia.schema.Path;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.ValueContextForUpdate;

import java.util.ArrayList;
import java.util.List;

final class LinkMoveProcedure
  implements Procedure
{
  private final HriNode node;
  private final HriNode newParentNode;
  private final Adaptation occurrence;
  private final Adaptation newParentOccurrence;
  private final Object parentValue;
  private final HrsDimensionLink parentLink;
  private final HrsDimensionLink newLink;
  private final boolean recursiveByForeignTable;
  
  public LinkMoveProcedure(HriNode node, HriNode newParentNode)
  {
    this.node = node;
    this.newParentNode = newParentNode;
    HriNode parent = node.getParent();
    this.occurrence = node.getOccurrence();
    this.newParentOccurrence = newParentNode.getOccurrence();
    // Null for a parentless node; the join-record deletion below is then skipped.
    this.parentValue = (parent == null ? null : parent.getFieldValue());
    this.parentLink = node.getParentLink();
    this.newLink = node.getParentLink(this.newParentNode);
    this.recursiveByForeignTable = this.newLink != null && this.newLink.isRecursiveByForeignTableLink();
  }
  
  public boolean isMoveForbidden()
  {
    return this.newLink == null;
  }
  
  public void execute(ProcedureContext context)
    throws Exception
  {
    context.setHistoryActivation(true);
    // Detach the node from its current parent first
    if (this.parentLink != null)
    {
      // Leaving a join-table link deletes the existing join record, but only when the old parent
      // has a field value.
      if (this.parentLink.isJoinTableLink()) {
        if (this.parentValue != null) {
          new JoinLinkDeleteProcedure(this.node).execute(context);
        }
      }
      // Going from a plain field link to a join-table link unlinks the node first. Between two
      // plain field links nothing is detached, because LinkValueUpdateProcedure later replaces the
      // old parent value in place.
      if (!this.parentLink.isJoinTableLink()) {
        if (this.newLink.isJoinTableLink()) {
          new NodeUnlinkProcedure(this.node).execute(context);
        }
      }
    }
    if (this.recursiveByForeignTable)
    {
      ValueContextForUpdate valueContext = context.getContext(this.occurrence.getAdaptationName());
      RecursiveForeignTableLink foreignTableLink = (RecursiveForeignTableLink)this.newLink;
      // The new parent's key is read from the foreign link's target link node path on the parent
      // occurrence. It is written to the link node path of the moved node's occurrence, with all
      // privileges granted for the modification.
      String newParentKey = this.newParentOccurrence.getString(foreignTableLink.getTargetLinkNode().getPathInAdaptation());
      Path path = this.newLink.getLinkNode().getPathInAdaptation();
      valueContext.setValue(newParentKey, path);
      context.setAllPrivileges(true);
      context.doModifyContent(this.occurrence, valueContext);
    }
    else if (this.newLink.isJoinTableLink())
    {
      // The ternary check picks the join procedure; both receive a one-element list holding the
      // moved node.
      boolean ternaryLink = HriProcedureLinkInJoinTernaryTable.isLinkInJoinTernaryTable(this.newParentNode, this.node);
      List nodes = new ArrayList();
      nodes.add(this.node);
      if (ternaryLink)
      {
        Procedure linkProcedure = new HriProcedureLinkInJoinTernaryTable(nodes, this.newParentNode);
        linkProcedure.execute(context);
      }
      else
      {
        Procedure linkProcedure = new LinkCreateProcedure(nodes, this.newParentNode);
        linkProcedure.execute(context);
      }
    }
    else
    {
      Procedure linkProcedure = new LinkValueUpdateProcedure(this.node, this.newParentNode);
      linkProcedure.execute(context);
    }
  }
}
