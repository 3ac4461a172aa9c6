/*
 * Exposes the management metadata of a stored record or occurrence: its identity, creation and
 * modification times, revision and last user. It also gives per-content raw values and counts, and
 * can write these attributes for an occurrence through a SAX serializer.
 */
package com.daldador.adaptation;

import com.daldador.base.misc.SAXSerializer;
import com.daldador.base.misc.UUID;
import com.daldador.base.persistence.RuntimeLoadException;
import com.daldador.base.schema.definition.TNode;
import com.valbenia.service.UserReference;

import java.util.Date;

public interface RecordManagementInfo
{

  public UUID getUUID();
  public Date getTimeOfCreation();
  public int getRevisionOrImageId();
  /**
   * May throw RuntimeLoadException, so callers counting content must handle a failed load.
   */
  public int getCardinalityOfContent(CfContentType contentType) throws RuntimeLoadException;
  public UserReference getLastUser();
  public long getTimeOfLastModificationAsLong();
  public long getTimeOfLastModificationAsRawLong();
  public boolean isOccurrence();
  public Object getRawValue(TNode node,CfContentType r);

  public void writeManagementAttributesForOccurrence(SAXSerializer s,boolean reportTimestamps);

  public String toStringId();

}
