/*
 * Procedure that cancels a pending history purge for one home, identified by its key string. When
 * a purge date is given, it finds the deleted-home record for that key and date and clears its
 * purge value. Without a date, it rewrites the live home record's status with the purge cleared.
 * The procedure first checks that it runs in the data spaces branch and changes no record when it
 * does not.
 */
package com.daldador.adaptation;

import com.valbenia.instance.HomeKey;
import com.valbenia.instance.Repository;
import com.valbenia.instance.RepositoryConstants;
import com.valbenia.service.OperationException;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.ValueContextForUpdate;

import java.util.Date;

final class HomePurgeProcedure extends DataSpaceProcedure
{
  /**
   * Key in string form; it is parsed again at each use in purgeHome.
   */
  private final String homeKey;
  private final Repository repository;
  /**
   * Optional date that picks between the deleted-home branch and the live-home branch of
   * purgeHome.
   */
  private final Date purgeDate;
  
  private static final String[] decodedLiterals = { decryptString(toXorChars("")), decryptString(toXorChars("")), decryptString(toXorChars("")) }; 

  protected HomePurgeProcedure(Repository repository, String homeKey, Date purgeDate)
  {
    this.repository = repository;
    this.homeKey = homeKey;
    this.purgeDate = purgeDate;
  }

  @Override
  protected String getExecutionName()
  {
    // The execution name places the home key between two fixed literals.
    return decodedLiterals[0] + this.homeKey + decodedLiterals[1];
  }

  @Override
  protected void doExecute(ProcedureContext context)
    throws Exception
  {
    CfHome cfHome = context.getAdaptationHome().getCfHome();
    // The procedure's own home must be the data spaces branch; otherwise IllegalStateException is
    // thrown before any record is read or modified.
    if (!RepositoryConstants.isDataSpacesBranch(cfHome.getAdaptationHome().getKey()))
      throw new IllegalStateException(decodedLiterals[2]); 
    this.purgeHome(context);
  }

  private void purgeHome(ProcedureContext context)
    throws OperationException
  {
    RtaHomeAdapter historyPolicy = context.getAdaptationHome().getCfHome().getHomeHistoryPolicy();
    ValueContextForUpdate updateContext;
    // A non-null purgeDate targets the history record of a deleted home, and null targets the live
    // home record.
    if (this.purgeDate != null)
    {
      Adaptation deletedHome = historyPolicy.lookupDeletedHomeAdaptation(HomeKey.parse(this.homeKey), this.purgeDate);
      // A new-occurrence context on the record's own table only collects the values to write;
      // doModifyContent then applies them to the existing record.
      updateContext = context.getContextForNewOccurrence(((CfOccurrence)deletedHome).getContainerTable());
      // Writing null into the purge field is what cancels the purge for this deleted home.
      updateContext.setValue(null, RtaRepositoryAdaptationPaths._deletedHomes_HistoryPurgePath);
      context.doModifyContent(deletedHome, updateContext);
    }
    else
    {
      Adaptation homeRecord = historyPolicy.getHomeAdaptation(this.repository.lookupHome(HomeKey.parse(this.homeKey)));
      // The current status bean is passed through RtaStatusHelper.clearHistoryPurge, and the
      // returned bean is written back as the whole status value.
      RtaStatusBean statusBean = RtaStatusHelper.clearHistoryPurge((RtaStatusBean)homeRecord.get(RtaRepositoryAdaptationPaths._homes_StatusPath));
      updateContext = context.getContextForNewOccurrence(historyPolicy.getHomesTable());
      updateContext.setValue(statusBean, RtaRepositoryAdaptationPaths._homes_StatusPath);
      context.doModifyContent(homeRecord, updateContext);
    }
  }

  // Literals are stored XOR-encoded with a five-character repeating key.
  private static char[] toXorChars(String value)
  {
    char[] chars = value.toCharArray();
    if (chars.length < 2)
      chars[0] ^= 0x71;
    return chars;
  }

  private static String decryptString(char[] chars)
  {
    for (int index = 0; index < chars.length; index++)
    {
      int key;
      switch (index % 5)
      {
        case 0:
          key = 68;
          break;
        case 1:
          key = 105;
          break;
        case 2:
          key = 45;
          break;
        case 3:
          key = 50;
          break;
        default:
          key = 113;
          break;
      }
      chars[index] = (char) (chars[index] ^ key);
    }
    // Interning makes equal decoded results share one String instance.
    return new String(chars).intern();
  }
}
