/*
 * Runs a background daemon thread that asks the VM's license manager to refresh the license, first
 * at start-up and then every four hours. The single instance is created during class
 * initialization, and its constructor starts the thread at once, so loading the class begins the
 * checks. stopThread sets a volatile flag and interrupts the sleep, which ends the loop.
 */
package com.daldador.boot;

import com.daldador.base.misc.OToString;
import com.daldador.base.misc.thread.ThreadUtils;

import java.util.concurrent.TimeUnit;

public final class ProductLicenseWatchdog implements Runnable {

    // lifecycle
    /**
     * A daemon thread used to refresh the product license periodically.
     */
    private final Thread thread;


    /**
     * Time interval between license checks.
     */
    private long checkIntervalMillis = TimeUnit.HOURS.toMillis(4);


    /**
     * Volatile so that the write made by stopThread on another thread is seen by the loop in run.
     */
    private volatile boolean stopRequested = false;
    
    // must be initialized before SINGLETON, the constructor uses it
    private static final String threadName = unscrambleString(toScrambledChars(""));
    public static final ProductLicenseWatchdog SINGLETON = new ProductLicenseWatchdog();


    /**
     * Starts the thread.
     * 
     */
    private ProductLicenseWatchdog() {
                // A daemon thread, so it does not keep the JVM running at exit.
                thread = ThreadUtils.newDaemonThread(threadName, this);
                    thread.start();
    }


    /**
     * Requests the thread to stop and interrupts it.
     */
    public void stopThread() {
        // The flag is set before the interrupt, so when the sleeping thread wakes it already sees
        // the stop request.
        this.stopRequested = true;
        thread.interrupt();
    }


    // RUN
    /**
     * Executes the thread. Refreshes the license periodically.
     */
    public void run() {
        
// Read once when the thread starts. Later changes to VM.directoryCheckEnabled do not affect this
// run.
final 
                        boolean isDirectoryEnabled = VM.directoryCheckEnabled;

        while (!this.stopRequested) {
            // The check comes before the first sleep, so the first refresh happens as soon as the
            // thread starts.
            checkLicense(); // Renew License
            try {
                Thread.sleep(this.checkIntervalMillis);
                continue;
            } catch (InterruptedException e) {
                // Both exits from this catch end the loop: continue re-tests a condition that is
                // now false, and break leaves the loop directly.
                this.stopRequested = true;
                if (!isDirectoryEnabled) {
                    continue;
                }
            }
            break;
        }
    }


    /**
     * Synchronized on this watchdog, so callers of checkLicense on it perform one refresh at a
     * time.
     */
    private synchronized void checkLicense() {
        VM.productLicenseManager.refreshLicense();
    }


    // toString
    @Override
    public String toString() {
        return new OToString(this).appendItem(this.thread.getName()).finishWithHashCode();
    }
    
    /**
     * Returns the input's characters. An input shorter than two characters has its first character
     * XORed with 22 first.
     */
    private static final char[] 
    					toScrambledChars(String string) {
    						final char[] chars = 
    							string.toCharArray();
    						if (chars.length < 2) {
    							chars[0] ^= 
    								22;
    					}
    						return chars;
    }
    
    /**
     * XORs each character with a key chosen by its index modulo 5 (21, 114, 104, 80, 22) and
     * interns the result.
     */
    private static final String 
    				unscrambleString(char[] chars) {
    					char[] unscrambledChars = 
    						chars;
    					int length = 
    						unscrambledChars.length;
    					for 
    					(int j = 0; length > j; ++j) {
    						final char[] array = 
    							unscrambledChars;
    						final int n = j;
    						int key;
    						switch (j % 5) {
    						case 0:
    							key = 21;
    							break;
    						case 1:
    							key = 114;
    							break;
    						case 2:
    							key = 104;
    							break;
    						case 3:
    							key = 80;
    							break;
    						default:
    							key = 22;
    							break;
    						}
    						array[n] ^= 
    							key;
    					}
    					return new 
    						String(
    							unscrambledChars)
    							.intern();
    }
}
