/*
 * Access rule that hides the record for closed homes and for homes whose key denotes a version,
 * then defers to the shared session rule for everything else.
 */
package com.daldador.adaptation;

import com.valbenia.instance.HomeKey;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.AccessPermission;
import com.valbenia.service.Session;

final class ChangePermissionsAccessRule extends AbstractSessionAccessRule
{
  public AccessPermission getPermission(Adaptation record, Session session, SchemaNode node)
  {
    if (record.isTableOccurrence())
    {
      if (record.get_boolean(RtaRepositoryAdaptationPaths._homes_closedPath))
        return AccessPermission.getHidden();
      // This parse has no catch, unlike getHomeFromAdaptation, so whatever HomeKey.parse throws
      // for a bad key string leaves this method.
      HomeKey homeKey = HomeKey.parse(record.getString(RtaRepositoryAdaptationPaths._homes_homeKeyPath));
      if (homeKey.isVersion())
        return AccessPermission.getHidden();
    }
    return this.resolvePermission(record, session, node);
  }
}
