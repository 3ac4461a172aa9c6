package com.valbenia.d3.ui;

import com.daldador.base.text.Severity;
import com.daldador.boot.VM;
import com.valbenia.d3.D3Repository;
import com.valbenia.d3.communication.SubscribeResponse;
import com.valbenia.d3.communication.WaitingInitializationResponse;
import com.valbenia.d3.slave.SlaveRepository;
import com.valbenia.i18n.CoreMessages;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

final class SlaveSubscribe extends AbstractD3UIService
{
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
      SlaveRepository localSlaveRepository = D3Repository.getD3Repository().getSlaveRepository();
      if (localSlaveRepository == null)
      {
        String str = logMessages[3];
        writeMessage(CoreMessages.get_D3_Services_Slave_Unregister_Failed(str), Severity.ERROR);
        VM.log.d3Error(
          new StringBuilder().append(logMessages[0]).append(str).toString());
          
          return;
      }
      List localList = localSlaveRepository.getDeliveryProfilesSubcribed();
     
      SubscribeResponse localSubscribeResponse = localSlaveRepository.getSlaveOutputServices().subscribe(localList);
      
      this.writer.addSubtitle(CoreMessages.get_D3_Services_Slave_Subscribe_Result_Title());
      if (localSubscribeResponse.getStatus() == 99)
      {
        writeMessage(
          CoreMessages.get_D3_Services_Slave_Subscribe_Failed(localSubscribeResponse
          .getMessage()), Severity.ERROR);
        
        VM.log.d3Error(
          new StringBuilder().append(logMessages[4]).append(localSubscribeResponse.getMessage()).toString());
          
          return;
      }
      if (localSubscribeResponse.getStatus() == 89)
      {
        writeMessage(
          CoreMessages.get_D3_Services_Slave_Subscribe_Failed(localSubscribeResponse
          .getMessage()), Severity.ERROR);
        if (D3ServiceDispatcher.debugMode)
          writeMessage(CoreMessages.get_D3_Services_Slave_Subscribe_Result(), Severity.INFO);
      }
      else
      {
        writeMessage(CoreMessages.get_D3_Services_Slave_Subscribe_Result(), Severity.INFO);
      }
      
      WaitingInitializationResponse localWaitingInitializationResponse = 
        localSlaveRepository.getSlaveOutputServices().waitingInitialization(
        localSlaveRepository.createUniqUUID(), localList);
      if (localWaitingInitializationResponse.getStatus() != 0)
      {
        writeMessage(
          CoreMessages.get_D3_Services_Slave_Initialization_Failed(localWaitingInitializationResponse
          .getMessage()), Severity.ERROR);
        
        VM.log.d3Error(
          new StringBuilder().append(logMessages[2]).append(localWaitingInitializationResponse.getMessage()).toString());
          
          return;
      }
      writeMessage(CoreMessages.get_D3_Services_Slave_Initialization_Result(), Severity.INFO);
    }
    catch (Exception localException)
    {
      writeMessage(CoreMessages.get_D3_Services_Slave_Subscribe_Failed(localException.toString()),
        Severity.ERROR);
      
      VM.log.d3Error(logMessages[1], localException);
    }
  }
  
     // Decodes the obfuscated string constants
     private static char[] toCharArrayXor(String str)
   {
     char[] arrayOfChar = str.toCharArray();
     if (arrayOfChar.length < 2) arrayOfChar[0] = ((char)(arrayOfChar[0] ^ '\021'));
     return arrayOfChar;
   }
   
   private static String xorToString(char[] arrayOfChar)
   {
     for (int i = arrayOfChar.length; i > 0; )
     {
       --i;
       arrayOfChar[i] = ((char)(arrayOfChar[i] ^ "zvp4\021".charAt(i % 5)));
    }
     return new String(arrayOfChar).intern();
  }
}
