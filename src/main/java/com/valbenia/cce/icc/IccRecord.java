package com.valbenia.cce.icc;

import com.daldador.adaptation.CfContentType;
import com.daldador.adaptation.CfOccurrence;
import com.daldador.adaptation.RecordManagementInfo;
import com.daldador.adaptation.UnitOfWork;
import com.daldador.base.misc.SAXSerializer;
import com.daldador.base.misc.UUID;
import com.daldador.base.schema.definition.TNode;
import com.valbenia.service.UserReference;

/**
 * Base of the records held by the internal content cache (ICC), in memory or
 * in a relational table: their identity, their values and the information
 * on their last change.
 */
public abstract class IccRecord implements TupleRevisionEntity, RecordManagementInfo
{
  protected IccRecord()
  {
  }

  public abstract void setUUID(UUID uuid);

  public abstract long getTimeOfLastModificationAsRawLong();

  public abstract Object getRawValue(TNode node, CfContentType contentType);

  public abstract int getCardinalityOfContent(CfContentType contentType);

  public abstract void writeManagementAttributesForOccurrence(SAXSerializer serializer, boolean isTableOccurrence);

  public abstract boolean isOccurrence();

  public abstract String toStringId();

  /** Records the time and the author of the last change. */
  protected abstract void setLastModificationInfo(long time, UserReference lastUser);

  /** The record is changed by the unit of work, at its time and by its user. */
  public final void tx_setLastUpdateInfos(UnitOfWork uow)
  {
    // The time comes from the unit of work, not from the clock, and the user from its session.
    this.setLastModificationInfo(uow.getTimeToSet(), uow.getSession().getUserReference());
  }

  public final void tx_setLastUpdateInfosForCreate(UnitOfWork uow)
  {
    // A create records the same information as any other change.
    this.tx_setLastUpdateInfos(uow);
  }

  public final void tx_setLastUpdateInfosForUpdate(UnitOfWork uow)
  {
    // An update records the same information as any other change.
    this.tx_setLastUpdateInfos(uow);
  }

  /** The record keeps the last change of the occurrence it copies. */
  protected final void setLastUpdateInfosFrom(CfOccurrence occurrence, UnitOfWork uow)
  {
    // The time and user come from the occurrence, so a copy keeps the author and time of the last
    // real change.
    this.setLastModificationInfo(occurrence.getTimeOfLastModificationAsLong(), occurrence.getLastUser());
  }
}
