/*
 * Shared permission logic for rules that depend on whether the session may write to the home a
 * record describes.
 */
package com.daldador.adaptation;

import com.valbenia.schema.SchemaNode;
import com.valbenia.service.AccessPermission;
import com.valbenia.service.Session;

abstract class AbstractSessionAccessRule extends AbstractAccessPolicy
{
  protected final AccessPermission resolvePermission(Adaptation record, Session session, SchemaNode node)
  {
    // Only table records are graded here: a closed home is hidden and a home the session can write
    // is read-write; everything else, including records that are not table occurrences, is
    // read-only.
    if (record.isTableOccurrence())
    {
      if (record.get_boolean(RtaRepositoryAdaptationPaths._homes_closedPath))
        return AccessPermission.getHidden();
      AdaptationHome home = this.getHomeFromAdaptation(record);
      boolean writable = ((SessionImpl)session).hasWriteAccess(home);
      if (writable)
        return AccessPermission.getReadWrite();
    }
    return AccessPermission.getReadOnly();
  }
}
