/*
 * Reports on the current version of the delivery branch of the service. It writes a warning while
 * the acknowledgement queue of the master still waits on that version, and a success message once
 * it does not. A branch with no current version gets an error, and the queue is not read.
 */
package com.valbenia.d3.ui;

import com.daldador.base.text.Severity;
import com.valbenia.d3.D3Repository;
import com.valbenia.d3.master.MasterRepository;
import com.valbenia.d3.master.MdpDeliveryBranch;
import com.valbenia.i18n.CoreMessages;
import com.valbenia.instance.VersionKey;

import javax.servlet.http.HttpServletRequest;

/**
 * Master service on a delivery branch: tells whether the broadcast of its current version still waits
 * in the acknowledgement queue for the slaves to complete it.
 */
final class SubWorkflowCompletionQueueHandler extends AbstractD3UIService
{
  protected SubWorkflowCompletionQueueHandler(HttpServletRequest httpServletRequest)
  {
    super(httpServletRequest);
  }

  @Override
  protected void writeBody()
  {
    final MdpDeliveryBranch branch = MdpDeliveryBranch.getMdpDeliveryBranch(getAdaptation());
    final VersionKey versionKey = branch.getCurrentVersionKey();
    if (versionKey == null)
    {
      writeMessage(CoreMessages.get_D3_Services_FullResync_CurrentVersionNotExist(branch.getBranchName()), Severity.ERROR);
      return;
    }
    final MasterRepository master = D3Repository.getD3Repository().getMasterRepository();
    // The queue is asked by version key, so only the branch's current version is checked, not
    // earlier ones.
    if (master.getAckQueue().isWaiting(versionKey))
    {
      writeMessage(CoreMessages.get_D3_Permissions_Version_Currently_Broadcast(), Severity.WARNING);
    }
    else
    {
      writeMessage(CoreMessages.get_D3_Services_FullResync_Status_Success(), Severity.INFO);
    }
  }
}
