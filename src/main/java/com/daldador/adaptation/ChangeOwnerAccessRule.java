/*
 * Access rule that applies the shared session rule unchanged: closed homes are hidden, writable
 * homes are read-write, and all else is read-only.
 */
package com.daldador.adaptation;

import com.valbenia.schema.SchemaNode;
import com.valbenia.service.AccessPermission;
import com.valbenia.service.Session;

final class ChangeOwnerAccessRule extends AbstractSessionAccessRule
{
  public AccessPermission getPermission(Adaptation record, Session session, SchemaNode node)
  {
    return this.resolvePermission(record, session, node);
  }
}
