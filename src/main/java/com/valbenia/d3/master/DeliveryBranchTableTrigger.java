/*
 * Table trigger for delivery branches. Before a branch is deleted, it counts the branch-profile
 * associations whose branch key equals the branch being removed, and it refuses the delete with an
 * error that carries the branch name and that count. When a new branch record is created, it fills
 * the severity threshold with the default.
 */
package com.valbenia.d3.master;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.RequestResult;
import com.daldador.base.text.Severity;
import com.valbenia.i18n.CoreMessages;
import com.valbenia.instance.BranchKey;
import com.valbenia.schema.trigger.BeforeDeleteOccurrenceContext;
import com.valbenia.schema.trigger.NewTransientOccurrenceContext;
import com.valbenia.schema.trigger.TableTrigger;
import com.valbenia.schema.trigger.TriggerSetupContext;
import com.valbenia.service.OperationException;

/**
 * <p>Check consistency between delivery branches and the rest of the configuration. Also sets a default
 * severity threshold.</p>
 * 
 */
public final class DeliveryBranchTableTrigger extends TableTrigger
{
  
  /**
   * Default severity threshold.
   */
  public static final Severity DEFAULT_SEVERITY_THRESHOLD = Severity.WARNING;

  public DeliveryBranchTableTrigger()
  {
    super();
  }

  /**
   * No setup is needed; the trigger keeps no state.
   */
  @Override
  public void setup(TriggerSetupContext pContext)
  {
    
  }
  
  @Override
  public void handleBeforeDelete(final BeforeDeleteOccurrenceContext context) 
    throws OperationException
  {
    // With stopAfterFirst set, only the first association is examined, so links further down the
    // table go unnoticed.
    final boolean stopAfterFirst = MasterRepository.stopAfterFirst;
    
    // get the removed branch
    final String removedBranchName = (String)context.getOccurrenceContext().getValue(MasterPaths._DeliveryBranch._Branch);
    // Both sides are turned into BranchKey objects, so the match uses BranchKey.equals rather than
    // raw string comparison.
    final BranchKey removedBranch = BranchKey.forBranchName(removedBranchName);
    
    // Count the number of delivery profiles associated to this branch
    final RequestResult branchProfileAssociationRR = 
      context.getTable().getContainerAdaptation().getTable(MasterPaths._BranchProfileAssociation.getPathInSchema())
        .createRequestResult(null);
    
    Adaptation branchProfileAssociationAdpt;
    int nb=0;
    while ((branchProfileAssociationAdpt = branchProfileAssociationRR.nextAdaptation()) != null)
    {
      final String branchProfileAssociationBranchName = (String) branchProfileAssociationAdpt.get(MasterPaths._BranchProfileAssociation._Branch);
      final BranchKey branchProfileAssociationBranch = BranchKey.forBranchName(branchProfileAssociationBranchName);
      // For example, if two associations name the removed branch, nb ends at 2 and the error
      // message reports 2.
      if(branchProfileAssociationBranch.equals(removedBranch))
        nb++;
      if(stopAfterFirst)
        break;
    }
    
    // if at least 1, throw an exception with an appropriated message to the UI
    if(nb > 0)
    {
      final OperationException operationException = 
        OperationException.createError(CoreMessages.get_D3_Permissions_Delete_DeliveryBranch_Failed(removedBranch.getName(), new Integer(nb)));
      // Throwing here is how the delete is refused, and the branch record stays in place.
      throw operationException;
    }
    
    // Else... nothing 
  }

  /**
   * Sets default severity threshold.
   */
  @Override
  public void handleNewContext(final NewTransientOccurrenceContext occurrenceContext)
  {
    // The value is stored as the threshold's parsable string form, not as the Severity object.
    occurrenceContext.getOccurrenceContextForUpdate().setValue(
      DEFAULT_SEVERITY_THRESHOLD.toParsableString(), 
      MasterPaths._DeliveryBranch._SeverityThreshold);
  }

  
}
