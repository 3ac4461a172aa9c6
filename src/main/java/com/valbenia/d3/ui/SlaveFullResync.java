package com.valbenia.d3.ui;

import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessage;
import com.daldador.boot.VM;
import com.valbenia.d3.D3NodeAsSlaveImpl;
import com.valbenia.d3.D3NodeFactory;
import com.valbenia.d3.common.D3RemoteException;
import com.valbenia.d3.common.SynchronizationMode;
import com.valbenia.d3.communication.FullResyncResponse;
import com.valbenia.d3.slave.MdpSlaveDeliveryBranch;

import javax.servlet.http.HttpServletRequest;

final class SlaveFullResync extends AbstractD3UIService
{
  private static final String logPrefix = xorToString(toCharArrayXor(""));
  
  protected SlaveFullResync(HttpServletRequest httpServletRequest)
  {
    super(httpServletRequest);
  }
  
  @Override
  protected void writeBody()
  {
    MdpSlaveDeliveryBranch localMdpSlaveDeliveryBranch = MdpSlaveDeliveryBranch
      .initForRead(getAdaptation());
    
    D3NodeAsSlaveImpl localD3Node = (D3NodeAsSlaveImpl)D3NodeFactory.getInstance(
      getAdaptation().getHome().getRepository()).createForSlaveFromSession(getContext().getSession());
    
    FullResyncResponse localFullResyncResponse = localD3Node
      .fullResynchronization(localMdpSlaveDeliveryBranch.getBranchKey(), SynchronizationMode.ASYNCHRONOUS, 0L);
    
    if (localFullResyncResponse.getStatus() == 0)
    {
      writeMessage(localFullResyncResponse.getUserMessage(), Severity.INFO);
    }
    else
    {
      D3RemoteException localD3RemoteException = localFullResyncResponse.getException();
      UserMessage localUserMessage = localFullResyncResponse.getUserMessage();
      String str = new StringBuilder().append(logPrefix).append(
        localUserMessage.formatMessage(VM.getLocalization()
        .getLocaleForLog())).toString();
      if (localD3RemoteException != null)
      {
        VM.log.d3Error(str, localD3RemoteException);
        if (D3ServiceDispatcher.debugMode) {
            VM.log.d3Error(str);
        }
      }
      else {
    	  VM.log.d3Error(str);
      }
      writeMessage(localUserMessage, Severity.ERROR);
    }
  }
  
     // Decodes the obfuscated string constants
     private static char[] toCharArrayXor(String str)
   {
     char[] arrayOfChar = str.toCharArray();
     if (arrayOfChar.length < 2) arrayOfChar[0] = ((char)(arrayOfChar[0] ^ 'Y'));
     return arrayOfChar;
   }
   
   private static String xorToString(char[] arrayOfChar)
   {
     for (int i = arrayOfChar.length; i > 0; )
     {
       --i;
       arrayOfChar[i] = ((char)(arrayOfChar[i] ^ "o+\036\032Y".charAt(i % 5)));
     }
     return new String(arrayOfChar).intern();
   }
}
