/*
 * On a slave, requests a full resynchronization of the current adaptation's delivery branch in
 * asynchronous mode. It shows the response's user message as info when the status is OK. On any
 * other status, it logs the message with a fixed prefix, in the log locale and with the remote
 * exception when one is present, then shows the message to the user as an error. With the debug
 * flag set, an error that carries an exception is logged a second time without it.
 */
package com.valbenia.d3.ui;

import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessage;
import com.daldador.boot.VM;
import com.valbenia.d3.D3NodeAsSlaveImpl;
import com.valbenia.d3.D3NodeFactory;
import com.valbenia.d3.common.D3RemoteException;
import com.valbenia.d3.common.SynchronizationMode;
import com.valbenia.d3.communication.D3Constants;
import com.valbenia.d3.communication.FullResyncResponse;
import com.valbenia.d3.slave.MdpSlaveDeliveryBranch;

import javax.servlet.http.HttpServletRequest;

final class SlaveFullResync extends AbstractD3UIService
{
  /**
   * Prefix prepended to every log line this service writes.
   */
  private static final String logPrefix = xorToString(toCharArrayXor(""));
  
  protected SlaveFullResync(HttpServletRequest httpServletRequest)
  {
    super(httpServletRequest);
  }
  
  @Override
  protected void writeBody()
  {
    MdpSlaveDeliveryBranch deliveryBranch = MdpSlaveDeliveryBranch
      .initForRead(getAdaptation());
    
    D3NodeAsSlaveImpl d3Node = (D3NodeAsSlaveImpl)D3NodeFactory.getInstance(
      getAdaptation().getHome().getRepository()).createForSlaveFromSession(getContext().getSession());
    
    // 0L is passed as the last argument as it stands, together with the branch key and the
    // asynchronous mode.
    FullResyncResponse response = d3Node
      .fullResynchronization(deliveryBranch.getBranchKey(), SynchronizationMode.ASYNCHRONOUS, 0L);
    
    if (response.getStatus() == D3Constants.STATUS_OK)
    {
      writeMessage(response.getUserMessage(), Severity.INFO);
    }
    else
    {
      D3RemoteException exception = response.getException();
      UserMessage userMessage = response.getUserMessage();
      // The log text is formatted in the server's log locale, while the user receives the
      // UserMessage itself at error severity.
      String logMessage = new StringBuilder().append(logPrefix).append(
        userMessage.formatMessage(VM.getLocalization()
        .getLocaleForLog())).toString();
      if (exception != null)
      {
        VM.log.d3Error(logMessage, exception);
        // With the debug flag set, the same text is logged again without the stack trace.
        if (D3ServiceDispatcher.debugMode) {
            VM.log.d3Error(logMessage);
        }
      }
      else {
    	  VM.log.d3Error(logMessage);
      }
      writeMessage(userMessage, Severity.ERROR);
    }
  }
  
     // Decodes the obfuscated string constants
     private static char[] toCharArrayXor(String str)
   {
     // Same conversion as in the other services, but a one-character string uses its own fixed XOR
     // char.
     char[] arrayOfChar = str.toCharArray();
     if (arrayOfChar.length < 2) arrayOfChar[0] = ((char)(arrayOfChar[0] ^ 'Y'));
     return arrayOfChar;
   }
   
   private static String xorToString(char[] arrayOfChar)
   {
     // XORs from the end with this class's five-char key, repeating every five positions, then
     // interns the result.
     for (int i = arrayOfChar.length; i > 0; )
     {
       --i;
       arrayOfChar[i] = ((char)(arrayOfChar[i] ^ "o+\036\032Y".charAt(i % 5)));
     }
     return new String(arrayOfChar).intern();
   }
}
