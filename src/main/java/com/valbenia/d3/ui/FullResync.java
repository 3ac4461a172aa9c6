/*
 * Starts an asynchronous full resynchronization, on the master, of the delivery branch behind the
 * current adaptation. It resolves the branch and a master node from the session, then requires the
 * branch to have a current version. It then broadcasts a resynchronization handler for that
 * version and reports the outcome as a message.
 */
package com.valbenia.d3.ui;

import com.daldador.base.text.Severity;
import com.valbenia.d3.D3Broadcast;
import com.valbenia.d3.D3NodeAsMasterImpl;
import com.valbenia.d3.D3NodeFactory;
import com.valbenia.d3.master.MdpDeliveryBranch;
import com.valbenia.i18n.CoreMessages;
import com.valbenia.instance.VersionKey;
import com.valbenia.service.OperationException;

import javax.servlet.http.HttpServletRequest;

final class FullResync extends AbstractD3UIService
{
  protected FullResync(HttpServletRequest httpServletRequest)
  {
    super(httpServletRequest);
  }
  
  @Override
  protected void writeBody()
  {
    MdpDeliveryBranch deliveryBranch = MdpDeliveryBranch.getMdpDeliveryBranch(getAdaptation());
    D3NodeAsMasterImpl d3Node = (D3NodeAsMasterImpl)D3NodeFactory.getInstance(
      getAdaptation().getHome().getRepository()).createForMasterFromSession(getContext().getSession());
    
    VersionKey currentVersionKey = deliveryBranch.getCurrentVersionKey();
    // Without a current version there is nothing to resynchronize from. An error naming the branch
    // is shown and no broadcast is attempted.
    if (currentVersionKey == null)
    {
      writeMessage(
        CoreMessages.get_D3_Services_FullResync_CurrentVersionNotExist(deliveryBranch
        .getBranchName()), Severity.ERROR);
      
      return;
    }
    // The handler is bound to the version key read above, and null is passed as the second
    // argument.
    D3Broadcast d3Broadcast = d3Node
      .getHandlerForAsynchronousFullResynchronization(currentVersionKey, null);
    try
    {
      d3Broadcast.broadcast();
      // Success only means the broadcast was enqueued, not that the resynchronization finished.
      writeMessage(CoreMessages.get_D3_Services_FullResync_Status_Enqueued(), 
        Severity.INFO);
    }
    catch (OperationException e)
    {
      // The failure text is localized for the user's locale from the OperationException.
      writeMessage(
        CoreMessages.get_D3_Services_FullResync_Status_Failed(e
        .getMessageForLocale(getContext().getLocale())), Severity.ERROR);
    }
  }
}
