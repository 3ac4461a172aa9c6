/*
 * Repository listener that, on repository start, initializes the DSL engine if needed and then, if
 * either JMS mode is activated, starts the JMS manager threads. Failures are logged, not rethrown.
 * Any Throwable from JMS startup is logged with strings[0] and leaves the finished initialization
 * in place. An OperationException from initialization skips JMS startup and is logged with
 * strings[1]. Shutdown does nothing, and the listener reports the root module name and false for
 * isModule.
 */
package com.valbenia.dataservices.util.wsdl;

import com.daldador.base.repository.ModuleName;
import com.daldador.boot.VM;
import com.valbenia.instance.Repository;
import com.valbenia.instance.RepositoryListener;
import com.valbenia.instance.RepositoryListenerDependencies;
import com.valbenia.jms.JMSManagerThread;
import com.valbenia.service.OperationException;

public final class DslEngineListener implements RepositoryListener {
    private static final String[] strings = new String[]{
            unscramble(
                    scrambleChars("")),
            unscramble(
                    scrambleChars(""))};

    public RepositoryListenerDependencies handleRepositoryStart(Repository startedRepository) {
        try {
            DslEngine.initializeIfNeeded(startedRepository);
            // The JMS check runs only after initializeIfNeeded has returned normally.
            if (VM.getJMSEnvironment().isActivatedJMS()
                    || VM.getJMSEnvironment().isActivatedD3JMS()) {
                try {
                    JMSManagerThread.getInstance().startThreadsIfActivatedJMS();
                } catch (Throwable e) {
                    VM.log.kernelError(strings[0], e);
                }
            }
        } catch (OperationException e) {
            VM.log.kernelError(strings[1], e);
        }
      // Null is returned whenever the method completes normally.
      return null;
    }

    // First decoding step: a single-character string is XORed with a fixed key.
    private static char[] scrambleChars(String s) {
        char[] c = s.toCharArray();
        // Only input shorter than two characters has its first character XORed, here with 106.
        if (c.length < 2) {
            c[0] = (char) (c[0] ^ 106);
        }

        return c;
    }

    // Second decoding step: each character is XORed with a key cycling over five values.
    private static String unscramble(char[] chars) {
        char[] c = chars;

        for (int i = 0; i < c.length; i++) {
            int key;
            // The keys cycle by position modulo 5 through 67, 40, 113, 89 and 106.
            switch (i % 5) {
            case 0:
                key = 67;
                break;
            case 1:
                key = 40;
                break;
            case 2:
                key = 113;
                break;
            case 3:
                key = 89;
                break;
            default:
                key = 106;
                break;
            }
            c[i] = (char) (c[i] ^ key);
        }

        return (new String(c)).intern();
    }

  public void handleRepositoryShutdown()
  {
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
