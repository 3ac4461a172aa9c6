/*
 * Deletes or hides node occurrences together with the join-table records that attach them to their
 * parents and members. Constructors gather everything up front through collectOccurrences into two
 * hash sets, so a record reached from several nodes is held once. execute removes join records
 * first and occurrences second, using a single or mass call depending on set size. With
 * skipOccurrences set, only join records are collected and removed.
 */
package com.daldador.adaptation.perspective.hierarchy;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.ProcedureContextImpl;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

final class OccurrenceDeleteProcedure
  implements Procedure
{
  private final Set occurrences;
  private final Set joinOccurrences;
  /**
   * When true, no occurrence is collected and execute returns right after the join records.
   */
  private final boolean skipOccurrences;
  
  public OccurrenceDeleteProcedure(List nodes)
  {
    this.occurrences = new HashSet();
    this.joinOccurrences = new HashSet();
    this.skipOccurrences = false;
    Iterator iterator = nodes.iterator();
    while (iterator.hasNext())
    {
      HriNode node = (HriNode)iterator.next();
      collectOccurrences(node);
    }
  }
  
  public OccurrenceDeleteProcedure(HriNode node)
  {
    this(node, false);
  }
  
  public OccurrenceDeleteProcedure(HriNode node, boolean skipOccurrences)
  {
    this.occurrences = new HashSet();
    this.joinOccurrences = new HashSet();
    this.skipOccurrences = skipOccurrences;
    collectOccurrences(node);
  }
  
  private void collectOccurrences(HriNode node)
  {
    Adaptation occurrence = node.getOccurrence();
    if (!this.skipOccurrences) {
      this.occurrences.add(occurrence);
    }
    HriNode parent = node.getParent();
    // Every node passed in must have a parent, since the parent's link is read unconditionally.
    HrsDimensionLink parentLink = parent.getLinkForTargetLevel(node.getLevel());
    // Without a join-table link to the parent, only the occurrence itself is queued.
    if ((parentLink == null) || (!parentLink.isJoinTableLink())) {
      return;
    }
    HrsDimensionLinkByJoinTable joinLink = (HrsDimensionLinkByJoinTable)parentLink;
    // Skip mode with a parent that has an occurrence takes the else branch; every other case
    // collects all related join records.
    if ((parent.getOccurrence() == null) || (!this.skipOccurrences))
    {
      Adaptation instance = node.getLevel().getInstance();
      Object parentJoinOccurrences;
      // A root parent contributes no join records toward the parent.
      if (parent.isRoot()) {
        parentJoinOccurrences = new ArrayList();
      } else {
        parentJoinOccurrences = joinLink.getJoinOccurrencesForTargetOccurrence(instance, parent.getLevel(), occurrence);
      }
      Iterator iterator = ((List)parentJoinOccurrences).iterator();
      while (iterator.hasNext())
      {
        Adaptation joinOccurrence = (Adaptation)iterator.next();
        this.joinOccurrences.add(joinOccurrence);
      }
      // Also collect the join records linking this node to its own members
      if (((node.getLink() != null) && (node.getLink().isJoinTableLink())) || ((node.getRecursiveLink() != null) && (node.getRecursiveLink().isJoinTableLink())))
      {
        // Members reached through a link that is not a join-table link are skipped.
        List members = node.getAllMembers();
        Iterator memberIterator = members.iterator();
        while (memberIterator.hasNext())
        {
          HriNode member = (HriNode)memberIterator.next();
          HrsDimensionLink memberLink = node.getLinkForTargetLevel(member.getLevel());
          if ((memberLink != null) && (memberLink.isJoinTableLink()))
          {
            HrsDimensionLinkByJoinTable memberJoinLink = (HrsDimensionLinkByJoinTable)memberLink;
            List memberJoinOccurrences = memberJoinLink.getJoinOccurrencesForTargetOccurrence(instance, node, member.getOccurrence());
            Iterator joinIterator = memberJoinOccurrences.iterator();
            while (joinIterator.hasNext())
            {
              Adaptation memberJoinOccurrence = (Adaptation)joinIterator.next();
              this.joinOccurrences.add(memberJoinOccurrence);
            }
          }
        }
      }
    }
    else
    {
      // Only the single join record between the node and its current parent is removed; the
      // occurrence and any other links stay.
      JoinOccurrenceFinder joinOccurrenceFinder = new JoinOccurrenceFinder(node);
      Adaptation joinOccurrence = joinOccurrenceFinder.getJoinOccurrence();
      this.joinOccurrences.add(joinOccurrence);
    }
  }
  
  public void execute(ProcedureContext context)
    throws Exception
  {
    // Join records go first; several records are passed to one mass call as a new list.
    if (this.joinOccurrences.size() != 0) {
      if (this.joinOccurrences.size() == 1)
      {
        Adaptation joinOccurrence = (Adaptation)this.joinOccurrences.iterator().next();
        ((ProcedureContextImpl)context).doDeleteOrOccultInUI(joinOccurrence);
      }
      else
      {
        ((ProcedureContextImpl)context).doMassDeleteOrOccultInUI(new ArrayList(this.joinOccurrences));
      }
    }
    if (this.skipOccurrences) {
      return;
    }
    if (this.occurrences.size() != 0) {
      if (this.occurrences.size() == 1)
      {
        Adaptation occurrence = (Adaptation)this.occurrences.iterator().next();
        ((ProcedureContextImpl)context).doDeleteOrOccultInUI(occurrence);
      }
      else
      {
        ((ProcedureContextImpl)context).doMassDeleteOrOccultInUI(new ArrayList(this.occurrences));
      }
    }
  }
}
