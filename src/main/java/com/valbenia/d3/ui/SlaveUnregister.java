package com.valbenia.d3.ui;

import com.daldador.base.text.Severity;
import com.daldador.boot.VM;
import com.valbenia.d3.D3Repository;
import com.valbenia.d3.communication.UnregisterResponse;
import com.valbenia.d3.slave.SlaveRepository;
import com.valbenia.i18n.CoreMessages;

import javax.servlet.http.HttpServletRequest;

final class SlaveUnregister extends AbstractD3UIService
{
  private static final String[] logMessages = { xorToString(toCharArrayXor("")), 
  xorToString(toCharArrayXor(""))  };
  
  protected SlaveUnregister(HttpServletRequest httpServletRequest)
  {
    super(httpServletRequest);
  }
  
  @Override
  protected void writeBody(){
	    boolean bool = D3ServiceDispatcher.debugMode;
	    
	    SlaveRepository localSlaveRepository = D3Repository.getD3Repository().getSlaveRepository();
	    if (localSlaveRepository == null)
	    {
	      String str = logMessages[1];
	      writeMessage(CoreMessages.get_D3_Services_Slave_Unregister_Failed(str), Severity.ERROR);
	      VM.log.d3Error(
	        new StringBuilder().append(logMessages[0]).append(str).toString());
	        if(!bool)
	        	return;       
	    }
	    UnregisterResponse localUnregisterResponse = localSlaveRepository.getSlaveOutputServices().unregister();
	    
	    if (localUnregisterResponse.getStatus() == 0) {
	      writeMessage(CoreMessages.get_D3_Services_Slave_Unregister_Result(), Severity.INFO);
	      if(!bool)
	    	  return;
	    }
	    writeMessage(CoreMessages.get_D3_Services_Slave_Unregister_Failed(localUnregisterResponse
	      .getMessage()), Severity.ERROR);
	  }
  
     // Decodes the obfuscated string constants
     private static char[] toCharArrayXor(String str)
   {
     char[] arrayOfChar = str.toCharArray();
     if (arrayOfChar.length < 2) arrayOfChar[0] = ((char)(arrayOfChar[0] ^ '\013'));
     return arrayOfChar;
   }
   
   private static String xorToString(char[] arrayOfChar)
   {
     for (int i = arrayOfChar.length; i > 0; )
     {
       --i;
       arrayOfChar[i] = ((char)(arrayOfChar[i] ^ "V|g<\013".charAt(i % 5)));
     }
     return new String(arrayOfChar).intern();
   }
}
