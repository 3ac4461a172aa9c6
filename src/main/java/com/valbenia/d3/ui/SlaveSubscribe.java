/*
 * Subscribes the slave to its delivery profiles, then asks the master to wait for its
 * initialization, writing each result as a message under a subtitle. It stops at the first hard
 * failure: no slave repository, an exception status from subscribe, or a non-OK initialization
 * status. Each of these is logged and shown as an error. An unknown-profiles status is shown as an
 * error, but the flow still goes on to initialization. Any exception thrown along the way is
 * caught, shown with its toString text and logged with its stack trace.
 */
package com.valbenia.d3.ui;

import com.daldador.base.text.Severity;
import com.daldador.boot.VM;
import com.valbenia.d3.D3Repository;
import com.valbenia.d3.communication.D3Constants;
import com.valbenia.d3.communication.SubscribeResponse;
import com.valbenia.d3.communication.WaitingInitializationResponse;
import com.valbenia.d3.slave.SlaveRepository;
import com.valbenia.i18n.CoreMessages;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

final class SlaveSubscribe extends AbstractD3UIService
{
  /**
   * Log texts chosen by index: 0 and 3 for a missing repository, 4 for a subscribe exception
   * status, 2 for an initialization failure, 1 for a caught exception.
   */
  private static final String[] logMessages = { xorToString(toCharArrayXor("")), 
  xorToString(toCharArrayXor("")), 
  xorToString(toCharArrayXor("")), 
  xorToString(toCharArrayXor("")), 
  xorToString(toCharArrayXor(""))  };
  
  protected SlaveSubscribe(HttpServletRequest httpServletRequest)
  {
    super(httpServletRequest);
  }
  
  @Override
  protected void writeBody()
  {
    try
    {
      SlaveRepository slaveRepository = D3Repository.getD3Repository().getSlaveRepository();
      // No slave repository: the error is shown and logged, and the method returns before the
      // subtitle is written.
      if (slaveRepository == null)
      {
        String message = logMessages[3];
        writeMessage(CoreMessages.get_D3_Services_Slave_Unregister_Failed(message), Severity.ERROR);
        VM.log.d3Error(
          new StringBuilder().append(logMessages[0]).append(message).toString());
          
          return;
      }
      // The same profile list is sent to both subscribe and waitingInitialization, so the master
      // waits on exactly the profiles just subscribed.
      List deliveryProfiles = slaveRepository.getDeliveryProfilesSubcribed();
     
      SubscribeResponse subscribeResponse = slaveRepository.getSlaveOutputServices().subscribe(deliveryProfiles);
      
      // The subtitle is written only after subscribe returns, so every later message appears under
      // it.
      this.writer.addSubtitle(CoreMessages.get_D3_Services_Slave_Subscribe_Result_Title());
      if (subscribeResponse.getStatus() == D3Constants.STATUS_EXCEPTION)
      {
        writeMessage(
          CoreMessages.get_D3_Services_Slave_Subscribe_Failed(subscribeResponse
          .getMessage()), Severity.ERROR);
        
        VM.log.d3Error(
          new StringBuilder().append(logMessages[4]).append(subscribeResponse.getMessage()).toString());
          
          return;
      }
      if (subscribeResponse.getStatus() == D3Constants.STATUS_UNKNOWN_PROFILES)
      {
        writeMessage(
          CoreMessages.get_D3_Services_Slave_Subscribe_Failed(subscribeResponse
          .getMessage()), Severity.ERROR);
        // With the debug flag set, the success message is also written after the error, and in
        // every case execution goes on to initialization.
        if (D3ServiceDispatcher.debugMode)
          writeMessage(CoreMessages.get_D3_Services_Slave_Subscribe_Result(), Severity.INFO);
      }
      else
      {
        writeMessage(CoreMessages.get_D3_Services_Slave_Subscribe_Result(), Severity.INFO);
      }
      
      // A new UUID is created for each initialization request.
      WaitingInitializationResponse waitingInitializationResponse = 
        slaveRepository.getSlaveOutputServices().waitingInitialization(
        slaveRepository.createUniqUUID(), deliveryProfiles);
      if (waitingInitializationResponse.getStatus() != D3Constants.STATUS_OK)
      {
        writeMessage(
          CoreMessages.get_D3_Services_Slave_Initialization_Failed(waitingInitializationResponse
          .getMessage()), Severity.ERROR);
        
        VM.log.d3Error(
          new StringBuilder().append(logMessages[2]).append(waitingInitializationResponse.getMessage()).toString());
          
          return;
      }
      writeMessage(CoreMessages.get_D3_Services_Slave_Initialization_Result(), Severity.INFO);
    }
    catch (Exception e)
    {
      writeMessage(CoreMessages.get_D3_Services_Slave_Subscribe_Failed(e.toString()),
        Severity.ERROR);
      
      VM.log.d3Error(logMessages[1], e);
    }
  }
  
     // Decodes the obfuscated string constants
     private static char[] toCharArrayXor(String str)
   {
     // Same conversion as in the other services, but a one-character string uses its own fixed XOR
     // char.
     char[] arrayOfChar = str.toCharArray();
     if (arrayOfChar.length < 2) arrayOfChar[0] = ((char)(arrayOfChar[0] ^ '\021'));
     return arrayOfChar;
   }
   
   private static String xorToString(char[] arrayOfChar)
   {
     // XORs from the end with this class's five-char key, repeating every five positions, then
     // interns the result.
     for (int i = arrayOfChar.length; i > 0; )
     {
       --i;
       arrayOfChar[i] = ((char)(arrayOfChar[i] ^ "zvp4\021".charAt(i % 5)));
    }
     return new String(arrayOfChar).intern();
  }
}
