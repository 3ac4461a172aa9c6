/*
 * Unregisters the slave from its master and reports the result. A missing slave repository is
 * shown as an error, logged, and ends the call. An OK status shows the success message and ends
 * the call. Any other status shows the failure message with the response's text. With the shared
 * debug flag set, neither early return is taken, so execution continues past both checks.
 */
package com.valbenia.d3.ui;

import com.daldador.base.text.Severity;
import com.daldador.boot.VM;
import com.valbenia.d3.D3Repository;
import com.valbenia.d3.communication.D3Constants;
import com.valbenia.d3.communication.UnregisterResponse;
import com.valbenia.d3.slave.SlaveRepository;
import com.valbenia.i18n.CoreMessages;

import javax.servlet.http.HttpServletRequest;

final class SlaveUnregister extends AbstractD3UIService
{
  /**
   * Log texts chosen by index: 0 is the log prefix, 1 is the message used when no slave repository
   * exists.
   */
  private static final String[] logMessages = { xorToString(toCharArrayXor("")), 
  xorToString(toCharArrayXor(""))  };
  
  protected SlaveUnregister(HttpServletRequest httpServletRequest)
  {
    super(httpServletRequest);
  }
  
  @Override
  protected void writeBody(){
	    // Read once, so both checks below use the same value.
	    boolean debugMode = D3ServiceDispatcher.debugMode;
	    
	    SlaveRepository slaveRepository = D3Repository.getD3Repository().getSlaveRepository();
	    if (slaveRepository == null)
	    {
	      String message = logMessages[1];
	      writeMessage(CoreMessages.get_D3_Services_Slave_Unregister_Failed(message), Severity.ERROR);
	      VM.log.d3Error(
	        new StringBuilder().append(logMessages[0]).append(message).toString());
	        // Only without the debug flag does this return; with it set, execution continues to
	        // the unregister call below.
	        if(!debugMode)
	        	return;       
	    }
	    UnregisterResponse response = slaveRepository.getSlaveOutputServices().unregister();
	    
	    // With the debug flag set, an OK response also goes on to the failure message after the
	    // success message.
	    if (response.getStatus() == D3Constants.STATUS_OK) {
	      writeMessage(CoreMessages.get_D3_Services_Slave_Unregister_Result(), Severity.INFO);
	      if(!debugMode)
	    	  return;
	    }
	    writeMessage(CoreMessages.get_D3_Services_Slave_Unregister_Failed(response
	      .getMessage()), Severity.ERROR);
	  }
  
     // Decodes the obfuscated string constants
     private static char[] toCharArrayXor(String str)
   {
     // Same conversion as in the other services, but a one-character string uses its own fixed XOR
     // char.
     char[] arrayOfChar = str.toCharArray();
     if (arrayOfChar.length < 2) arrayOfChar[0] = ((char)(arrayOfChar[0] ^ '\013'));
     return arrayOfChar;
   }
   
   private static String xorToString(char[] arrayOfChar)
   {
     // XORs from the end with this class's five-char key, repeating every five positions, then
     // interns the result.
     for (int i = arrayOfChar.length; i > 0; )
     {
       --i;
       arrayOfChar[i] = ((char)(arrayOfChar[i] ^ "V|g<\013".charAt(i % 5)));
     }
     return new String(arrayOfChar).intern();
   }
}
