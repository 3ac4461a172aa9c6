/*
 * Access rule that makes a homes-table record editable only when the session's enabled permission
 * allows changing that home's owner. Closed homes, unresolvable keys and records that are not
 * table occurrences stay read-only.
 */
package com.daldador.adaptation;

import com.valbenia.schema.SchemaNode;
import com.valbenia.service.AccessPermission;
import com.valbenia.service.Session;

final class OwnerAccessRule extends AbstractAccessPolicy
{
  public AccessPermission getPermission(Adaptation record, Session session, SchemaNode node)
  {
    if (record.isTableOccurrence())
    {
      if (record.get_boolean(RtaRepositoryAdaptationPaths._homes_closedPath))
        return AccessPermission.getReadOnly();
      AdaptationHome home = this.getHomeFromAdaptation(record);
      // Unlike the filter rules, a key that cannot be resolved leaves the record read-only instead
      // of hidden.
      if (home == null)
        return AccessPermission.getReadOnly();
      if (session.getPermissions().getHomeActionPermissionToChangeOwner(home).isEnabled())
        return AccessPermission.getReadWrite();
    }
    return AccessPermission.getReadOnly();
  }
}
