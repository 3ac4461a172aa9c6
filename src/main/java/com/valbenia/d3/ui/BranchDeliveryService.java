/*
 * Delivers the current version of a delivery branch: the branch comes from the dataset of the
 * service, and its current version is handed to the master node for an asynchronous broadcast. The
 * page then reports either that the broadcast is enqueued or why it failed. A branch with no
 * current version gets an error and no broadcast.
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

/**
 * Master service on a delivery branch: delivers the current version of the branch to its slaves.
 */
final class BranchDeliveryService extends AbstractD3UIService
{
  protected BranchDeliveryService(HttpServletRequest httpServletRequest)
  {
    super(httpServletRequest);
  }

  @Override
  protected void writeBody()
  {
    final MdpDeliveryBranch branch = MdpDeliveryBranch.getMdpDeliveryBranch(getAdaptation());
    final VersionKey versionKey = branch.getCurrentVersionKey();
    // Returning here keeps a branch without a current version from reaching the master node at
    // all.
    if (versionKey == null)
    {
      writeMessage(CoreMessages.get_D3_Services_FullResync_CurrentVersionNotExist(branch.getBranchName()), Severity.ERROR);
      return;
    }
    final D3NodeAsMasterImpl node = (D3NodeAsMasterImpl) D3NodeFactory.getInstance(
      getAdaptation().getHome().getRepository()).createForMasterFromSession(getContext().getSession());
    final D3Broadcast broadcast = node.getHandlerForAsynchronousBroadcast(versionKey);
    try
    {
      broadcast.broadcast();
      writeMessage(CoreMessages.get_D3_Services_FullResync_Status_Enqueued(), Severity.INFO);
    }
    catch (OperationException e)
    {
      writeMessage(CoreMessages.get_D3_Services_FullResync_Status_Failed(e.getMessageForLocale(getContext().getLocale())), Severity.ERROR);
    }
  }
}
