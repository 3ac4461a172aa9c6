/*
 * Runs one broadcast handler on its own thread and reports its end to the queue, whether it
 * succeeded or threw. A constructor supplies the branch, the broadcast queue, the acknowledgement
 * queue and the handler. When `run` returns, `BroadcastQueue.onHandlerFinished` has been called. A
 * handler that is not complete is registered with the `AckQueue`, and threads waiting on it are
 * woken.
 */
package com.valbenia.d3.master;

import com.daldador.boot.VM;
import com.valbenia.instance.BranchKey;

public class BroadcastQueueThread implements Runnable
{
    private final BranchKey branchKey;
    private final BroadcastQueue queue;
    private final AckQueue ackQueue;
    private final BroadcastHandlerAbstract handler;
    /**
     * Prefix of the error log line written by `run`; it is computed once, when the class loads.
     */
    private static String errorMessagePrefix = decodeString(decodeChars(""));
    
    public BroadcastQueueThread(BranchKey branchKey, BroadcastQueue queue, AckQueue ackQueue, BroadcastHandlerAbstract handler)
    {
        this.branchKey = branchKey;
        this.queue = queue;
        this.ackQueue = ackQueue;
        this.handler = handler;
    }
    
    /**
     * Method implementation for the Runnable interface.
     */
    @Override
	public void run() 
    {
        try
        {
        	// Any Throwable the handler raises, `Error`s included, is logged with the branch name
        	// and not rethrown, so the finally block always runs after this call.
        	handler.start();
        }
        catch (Throwable t)
        {
            VM.log.d3Error(errorMessagePrefix + branchKey.getName() + "", t);
        }
        finally
        {
            // Called in every outcome, normal or failed, so the queue always learns that this
            // branch's handler has stopped.
            queue.onHandlerFinished(branchKey, handler);

            // A complete handler stops here; only an unfinished one is handed to the ack queue and
            // signalled.
            if (!handler.isComplete())
            {
                ackQueue.register(handler);

                // `notifyAll` needs the handler's monitor, or it throws
                // `IllegalMonitorStateException`; waiters are woken only after the handler is
                // registered, so they can find it in the ack queue.
                synchronized(handler)
                {
                    handler.notifyAll();
                }
            }
        }
    }
    
    // String constants are stored obfuscated and decoded when the class is loaded.
    private static char[] decodeChars(String encoded)
	{
		char[] chars = encoded.toCharArray();
		if (chars.length < 2)
			chars[0] = (char)(chars[0] ^ 0x3);
		return chars;
	}
	
	private static String decodeString(char[] encodedChars)
	{
		int i = 0;
		char[] chars = encodedChars;
		for (int j = 0, k = i = chars.length; j < k; j++)
		{
			int n = j;
			i = chars[n];
			int m;
			switch (j % 5)
			{
				case 0:
					m = 92;
					break;
				case 1:
					m = 119;
					break;
				case 2:
					m = 120;
					break;
				case 3:
					m = 32;
					break;
				default:
					m = 3;
			}
			chars[n] = (char)(i ^ m);
		}
		return new String(chars).intern();
	}

}
