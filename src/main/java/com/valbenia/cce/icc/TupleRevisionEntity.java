package com.valbenia.cce.icc;

import com.daldador.base.misc.UUID;
import com.valbenia.service.UserReference;

import java.util.Date;

/**
 * The stored state of a record: its identity, the dates and author of its
 * last change, and the values of its terminal nodes.
 */
public interface TupleRevisionEntity extends TerminalValueSource
{
  UUID getUUID();

  Date getTimeOfCreation();

  /**
   * The last change is read as a long, while the creation is read as a Date.
   */
  long getTimeOfLastModificationAsLong();

  UserReference getLastUser();

  int getRevisionOrImageId();
}
