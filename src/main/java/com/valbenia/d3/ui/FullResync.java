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
    MdpDeliveryBranch localMdpDeliveryBranch = MdpDeliveryBranch.getMdpDeliveryBranch(getAdaptation());
    D3NodeAsMasterImpl localD3NodeAsMasterImpl = (D3NodeAsMasterImpl)D3NodeFactory.getInstance(
      getAdaptation().getHome().getRepository()).createForMasterFromSession(getContext().getSession());
    
    VersionKey localVersionKey = localMdpDeliveryBranch.getCurrentVersionKey();
    if (localVersionKey == null)
    {
      writeMessage(
        CoreMessages.get_D3_Services_FullResync_CurrentVersionNotExist(localMdpDeliveryBranch
        .getBranchName()), Severity.ERROR);
      
      return;
    }
    D3Broadcast localD3Broadcast = localD3NodeAsMasterImpl
      .getHandlerForAsynchronousFullResynchronization(localVersionKey, null);
    try
    {
      localD3Broadcast.broadcast();
      writeMessage(CoreMessages.get_D3_Services_FullResync_Status_Enqueued(), 
        Severity.INFO);
    }
    catch (OperationException localOperationException)
    {
      writeMessage(
        CoreMessages.get_D3_Services_FullResync_Status_Failed(localOperationException
        .getMessageForLocale(getContext().getLocale())), Severity.ERROR);
    }
  }
}
