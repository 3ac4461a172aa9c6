/*
 * Runs an ordered shutdown sequence when the JVM exits. registerForShutdown wraps the one shared
 * instance in a new thread and hands that thread to the runtime as a shutdown hook. run then stops
 * repository notifications, closes the default repository if there is one, closes the performance
 * log and stops all loggers last. The thread name and the log message pieces come from a static
 * table that is decoded once at class load.
 */
package com.daldador.boot;

import com.daldador.adaptation.AdaptationStore;
import com.daldador.adaptation.EvbRepositoryPublisher;
import com.daldador.base.misc.perf.PerformanceLogHelper;

/**
 * Shutdown hook that releases the default repository and the logging resources
 * when the JVM stops.
 */
public final class EbxShutdownThread implements Runnable {

    /**
     * The constructor is private and called only here, so every hook thread runs this same object.
     */
    public static final EbxShutdownThread SINGLETON = new EbxShutdownThread();

    private static final String[] strings = {
            unscrambleString(toScrambledChars("")),
            unscrambleString(toScrambledChars("")),
            unscrambleString(toScrambledChars("")) };
    
    /**
     * Registers this thread as a shutdown hook.
     * @see java.lang.Runtime#addShutdownHook(Thread) 
     */
    public static void registerForShutdown()  {
        // Each call builds a new Thread, so calling this twice adds two hooks that both run the
        // whole sequence.
        Thread thread = new Thread(SINGLETON, com.daldador.boot.EbxShutdownThread.strings[0] );
        Runtime.getRuntime().addShutdownHook(thread);
    }
    
    private EbxShutdownThread() {
        // ONLY SINGLETON
    }
    
    @Override
    public void run() {
        VM.log.kernelInfo(
            com.daldador.boot.EbxShutdownThread.strings[2] + _ProductInfo.getProductName() + 
            com.daldador.boot.EbxShutdownThread.strings[1] );
        
        // no more notifications
        EvbRepositoryPublisher.getInstance().unsetRepository();
        
        // shutdown the main repository
        final AdaptationStore repo = VM.getDefaultRepositoryOrNull();
        // getDefaultRepositoryOrNull may return null, and then there is nothing to close.
        if ( repo != null ) {
            repo.close();
        }
        
        // Loggers are stopped only after this call and after the repository close, so both steps
        // can still write to the log.
        PerformanceLogHelper.close();
        
        // stop the logging daemon
        VM.log.loggers.logAllStopped();
    }
    
    /**
     * Returns the input's characters. An input shorter than two characters first has its first
     * character XORed with 125, the key unscrambleString uses for index 4.
     */
    private static final char[] toScrambledChars(String string) {
          final char[] chars = string.toCharArray();
          if (chars.length < 2) {
                    chars[0] ^= 125;
          }
          return chars;
    }

    /**
     * XORs each character in place with a key chosen by its index modulo 5 and interns the
     * resulting String. For example, index 0 uses 102 and index 6 wraps to 23.
     */
    private static final String unscrambleString(char[] chars) {
          char[] unscrambledChars = chars;
          int length = unscrambledChars.length;
          for (int j = 0; length > j; ++j) {
                    final char[] array = unscrambledChars;
                    final int n = j;
                    int key;
                    switch (j % 5) {
                    case 0:
                              key = 102;
                              break;
                    case 1:
                              key = 23;
                              break;
                    case 2:
                              key = 100;
                              break;
                    case 3:
                              key = 74;
                              break;
                    default:
                              key = 125;
                              break;
                    }
                    array[n] ^= key;
          }
          return new String(unscrambledChars).intern();
    }
}
