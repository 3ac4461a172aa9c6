/*
 * Starts the history engine when the repository starts by calling HvmHistoryEngine.initialize. An
 * OperationException thrown during initialization is written to the kernel error log with a fixed
 * message and does not stop startup. Shutdown does nothing, and the listener reports the root
 * module name while answering false to isModule.
 */
package com.valbenia.history.repository;

import com.daldador.base.repository.ModuleName;
import com.daldador.boot.VM;
import com.valbenia.instance.Repository;
import com.valbenia.instance.RepositoryListener;
import com.valbenia.instance.RepositoryListenerDependencies;
import com.valbenia.service.OperationException;

public final class HvmHistoryEngineListener implements RepositoryListener
  {

    private final static String errorMessage =
      xorToString(toXorChars(""));

    /**
     * Initializes the history engine when the repository starts; failures are logged.
     */
    public RepositoryListenerDependencies handleRepositoryStart(Repository aRepository)
      {
        try
          {
            HvmHistoryEngine.initialize(aRepository);
          }
        catch (OperationException e)
          {
            // Only OperationException is caught here; runtime exceptions from initialization still
            // propagate to the repository start.
            VM.log.kernelError(errorMessage, e);
          }
        return null;
      }

    /**
     * Nothing to do on repository shutdown.
     */
    public void handleRepositoryShutdown ()
      {
      }

   private static char[] toXorChars(String str) {
  	 char [] result= str.toCharArray();

  	 if (result.length<2) result[0]^=39+2;

  	 return result;
   }

   private static String xorToString(char str[])
   {
	   for (int i=0; i<str.length; i++) {
		   switch(i%5) {
		   case 0: str[i]^=6; break;
		   case 1: str[i]^=71;  break;
		   case 2: str[i]^=89;   break;
		   case 3: str[i]^=48+1;break;      
		   default: str[i]^=38+3;
		   }
	   }
  
	   return new String(str).intern();
   }

  public ModuleName getModuleName()
  {
    return ModuleName.ROOT_NAME;
  }

  public boolean isModule()
  {
    return false;
  }
}
