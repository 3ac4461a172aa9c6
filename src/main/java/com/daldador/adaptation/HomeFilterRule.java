/*
 * Access rule that grants read-write access to records unless they are tied to an excluded home,
 * in which case they are hidden. For an ordinary session the home checked is the one a homes-table
 * record points to. For a sub-session, the home currently selected in the parent session is
 * checked first; if it is missing or excluded, everything is hidden. Subclasses widen the
 * exclusion by overriding isExcludedHome.
 */
package com.daldador.adaptation;

import com.daldador.core.session.AbstractManagerContext;
import com.valbenia.d3.D3Repository;
import com.valbenia.dma.DmaHomeSpec;
import com.valbenia.instance.RepositoryConstants;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.AccessPermission;
import com.valbenia.service.Session;

abstract class HomeFilterRule extends AbstractAccessPolicy
{
  public final AccessPermission getPermission(Adaptation record, Session session, SchemaNode node)
  {
    SessionImpl sessionImpl = (SessionImpl)session;
    // Sub-sessions add the parent-selection check on top of the default per-record check rather
    // than replacing it.
    return sessionImpl.isSubSession() ? this.resolveParentHomePermission(record, sessionImpl, node) : this.resolveDefaultPermission(record, sessionImpl, node);
  }

  private AccessPermission resolveParentHomePermission(Adaptation record, SessionImpl sessionImpl, SchemaNode node)
  {
    // The selected home key is read from the parent user session's context, which must be an
    // AbstractManagerContext; any other context type fails the cast with ClassCastException.
    AdaptationHome home = this.lookupHome(((AbstractManagerContext)sessionImpl.getParentSession().getUserSession().getSessionContext())
        .getSelectedHomeKey(), sessionImpl.getRepository());
    if (home == null)
      return AccessPermission.getHidden();
    return this.isExcludedHome(home) ? AccessPermission.getHidden() : this.resolveDefaultPermission(record, sessionImpl, node);
  }

  /**
   * A home is excluded when it is null, a workflow definition branch, a DMA home or a D3 branch.
   */
  protected boolean isExcludedHome(AdaptationHome home)
  {
    if (home == null)
      return true;
    if (RepositoryConstants.isWorkflowDefinitionBranch(home.getKey()))
      return true;
    if (DmaHomeSpec.isDMAHome(home))
      return true;
    D3Repository d3Repository = D3Repository.getD3Repository();
    return d3Repository.isD3Branch(home);
  }

  private AccessPermission resolveDefaultPermission(Adaptation record, SessionImpl sessionImpl, SchemaNode node)
  {
    // Records that are not table occurrences get read-write without any home check.
    if (!record.isTableOccurrence())
      return AccessPermission.getReadWrite();
    // A null home, from an unparsable key, counts as excluded, so such a record is hidden.
    AdaptationHome home = this.getHomeFromAdaptation(record);
    return this.isExcludedHome(home) ? AccessPermission.getHidden() : AccessPermission.getReadWrite();
  }
}
