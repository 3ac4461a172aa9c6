/*
 * Runs at repository start to make sure the lineage store exists and then, when either JMS mode is
 * active, starts the JMS manager threads. A failed lineage initialization is logged and also skips
 * the JMS start; a JMS start failure of any kind is logged separately. Shutdown does nothing.
 */
package com.valbenia.soap.util.wsdl;

import com.daldador.boot.VM;
import com.valbenia.instance.Repository;
import com.valbenia.instance.RepositoryListener;
import com.valbenia.jms.JMSManagerThread;
import com.valbenia.service.OperationException;

public final class DataLineageEngineListener implements RepositoryListener {

    /**
     * Two fixed log texts built once at class load: the first for a JMS start failure, the second
     * for a lineage initialization failure.
     */
    private static String[] errorMessages = new String[] {  decodeString(decodeChars(""))
            , decodeString(decodeChars("")) };

    public void handleRepositoryStart(Repository repository) {
        try {
            // Runs first; if it throws, control jumps to the outer catch and the JMS threads are
            // not started.
            DataLineageEngine.initializeIfNeeded(repository);
            if(VM.getJMSEnvironment().isActivatedJMS() || VM.getJMSEnvironment().isActivatedD3JMS()) {
                try {
                    JMSManagerThread.getInstance().startThreadsIfActivatedJMS();
                } catch(Throwable t) {
                    VM.log.kernelError(errorMessages[0], t);
                }
            }
        } catch (OperationException e) {
            VM.log.kernelError(errorMessages[1], e);
        }
    }

    public void handleRepositoryShutdown() { }

    private static char[] decodeChars(String stringToDecode)
    {
        char[] x = stringToDecode.toCharArray();
        if (x.length < 2) {
            x[0] ^= 'H';
        }
        return x;
    }

    private static String decodeString(char[] chars)
    {
        int i = 0; 
        for (int n = chars.length; i < n; i++) {
            char c = chars[i];
            int a;
            switch (i % 5) {
                case 0:
                    a = 32;
                    break;
                default:
                    a = 72;
                    break;
                case 2:
                    a = 91;
                    break;
                case 3:
                    a = 3;
                    break;
                case 1:
                    a = 112;
            }
            chars[i] = ((char)(c ^ a));
        }
        return new String(chars).intern();
    }
}
