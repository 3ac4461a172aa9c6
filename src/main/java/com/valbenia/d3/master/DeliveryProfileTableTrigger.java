/*
 * Table trigger for delivery profiles. Before a profile is deleted, it counts the branch-profile
 * associations that name this profile, and it refuses the delete with an error carrying the
 * profile name and that count.
 */
package com.valbenia.d3.master;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.RequestResult;
import com.valbenia.i18n.CoreMessages;
import com.valbenia.schema.trigger.BeforeDeleteOccurrenceContext;
import com.valbenia.schema.trigger.TableTrigger;
import com.valbenia.schema.trigger.TriggerSetupContext;
import com.valbenia.service.OperationException;

/**
 * <p>Check that a profile is not associated to a branch anymore</p>
 * 
 */
public final class DeliveryProfileTableTrigger extends TableTrigger
{
  
  public DeliveryProfileTableTrigger()
  {
    super();
  }

  @Override
  public void setup(TriggerSetupContext pContext)
  {

  }
  
  @Override
  public void handleBeforeDelete(final BeforeDeleteOccurrenceContext context) throws OperationException
  {
    // When stopAfterFirst is set, the loop checks just one association before stopping.
    final boolean stopAfterFirst = MasterRepository.stopAfterFirst;
    // Get the removed profile
    final String removedDeliveryProfileName = (String)context.getOccurrenceContext().getValue(MasterPaths._DeliveryProfile._Name);
    
    // Count the number of branch associated to this profile
    final RequestResult branchProfileAssociationRR = 
      context.getTable().getContainerAdaptation().getTable(MasterPaths._BranchProfileAssociation.getPathInSchema())
      .createRequestResult(null);

      Adaptation branchProfileAssociationAdpt;
      int nb=0;
      while ((branchProfileAssociationAdpt = branchProfileAssociationRR.nextAdaptation()) != null)
      {
        final String deliveryProfileName = (String) branchProfileAssociationAdpt.get(MasterPaths._BranchProfileAssociation._DeliveryProfile);
        // The match is an exact, case-sensitive string comparison on the profile name.
        if(deliveryProfileName.equals(removedDeliveryProfileName))
          nb++;
        if(stopAfterFirst)
          break;
      }

    // For example, three matching associations give nb = 3, and the delete is refused with that
    // number in the message.
    if(nb > 0)
    {
      final OperationException operationException = 
        OperationException.createError(CoreMessages.get_D3_Permissions_Delete_DeliveryProfile_Failed(removedDeliveryProfileName, new Integer(nb)));
      throw operationException;
    }
  }
  
}
