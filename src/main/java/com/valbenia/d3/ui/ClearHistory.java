/*
 * Clears three master tables (broadcast history, slave registration log and detailed history) and
 * reports the number of deleted records for each. clearTable builds a predicate-based delete
 * entity with a null predicate for one table, runs it through a programmatic service bound to the
 * current session, and returns the entity so that its deleted count can be read. All three
 * deletions run before any result is written. Afterwards, if MdpEntityOnOccurrence.counter, which
 * CheckSlaves increments in debug mode, is non-zero, the shared debug flag is inverted.
 */
package com.valbenia.d3.ui;

import com.daldador.adaptation.Adaptation;
import com.daldador.base.text.Severity;
import com.valbenia.d3.D3Repository;
import com.valbenia.d3.master.MasterPaths;
import com.valbenia.i18n.CoreMessages;
import com.valbenia.persistence.MdpDeleteRecordsEntityForPredicate;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.schema.Path;
import com.valbenia.service.ProgrammaticService;

import javax.servlet.http.HttpServletRequest;

final class ClearHistory extends AbstractD3UIService
{
  protected ClearHistory(HttpServletRequest httpServletRequest)
  {
    super(httpServletRequest);
  }
  
  @Override
  protected void writeBody()
  {
    // Read at the start; it is used only at the end to set the flag to the opposite of this value.
    boolean bool = D3ServiceDispatcher.debugMode;
    
    Adaptation localAdaptation = D3Repository.getD3Repository().getMasterRepository()
      .getMasterAdaptation();
    // The three tables are cleared in this order, each through its own service execution.
    MdpDeleteRecordsEntityForPredicate localMdpDeleteRecordsEntityForPredicate1 = clearTable(
      localAdaptation, MasterPaths._BroadcastHistory.getPathInSchema());
    
    MdpDeleteRecordsEntityForPredicate localMdpDeleteRecordsEntityForPredicate2 = clearTable(
      localAdaptation, MasterPaths._SlaveRegistrationLog.getPathInSchema());
    
    MdpDeleteRecordsEntityForPredicate localMdpDeleteRecordsEntityForPredicate3 = clearTable(
      localAdaptation, MasterPaths._History.getPathInSchema());
    
    // Deleted counts are read only after execution, because the entity records them while it runs.
    Integer localInteger1 = new Integer(
      localMdpDeleteRecordsEntityForPredicate1.getNbDeletedRecords());
    
    Integer localInteger2 = new Integer(
      localMdpDeleteRecordsEntityForPredicate2.getNbDeletedRecords());
    
    Integer localInteger3 = new Integer(
      localMdpDeleteRecordsEntityForPredicate3.getNbDeletedRecords());
    
    // One sub-subtitle is followed by three info messages in the same order as the deletions.
    this.writer.addSubSubtitle(CoreMessages.get_D3_Services_Master_ClearHistory_Result());
    writeMessage(
      CoreMessages.get_D3_Services_Master_ClearHistory_Result_BroadcastHistory(localInteger1), 
      Severity.INFO);
    
    writeMessage(
      CoreMessages.get_D3_Services_Master_ClearHistory_Result_SlaveRegistrationLog(localInteger2), 
      Severity.INFO);
    
    writeMessage(
      CoreMessages.get_D3_Services_Master_ClearHistory_Result_DetailedHistory(localInteger3), 
      Severity.INFO);
    // The flag is set from the snapshot taken at method start, not from its current value. For
    // example, false at start becomes true here.
    if (MdpEntityOnOccurrence.counter != 0) {
        D3ServiceDispatcher.debugMode = !bool;
    }
  }
  
  private MdpDeleteRecordsEntityForPredicate clearTable(Adaptation paramAdaptation, Path paramPath)
  {
    // The null and true arguments are passed as they stand.
    MdpDeleteRecordsEntityForPredicate localMdpDeleteRecordsEntityForPredicate = new MdpDeleteRecordsEntityForPredicate(
      paramAdaptation, paramPath, null, true);
    // Creating the service from the session ties each deletion to the current user's session and
    // to the adaptation's home.
    ProgrammaticService localProgrammaticService = ProgrammaticService.createForSession(
      getContext().getSession(), paramAdaptation.getHome());
    
    localProgrammaticService.execute(localMdpDeleteRecordsEntityForPredicate);
    
    return localMdpDeleteRecordsEntityForPredicate;
  }
}
