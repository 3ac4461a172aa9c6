/*
 * Runs one branch broadcast on its own daemon thread and reports its end to the scheduler. The
 * scheduler builds the runner, records it, then starts the thread from getThread; run starts the
 * handler. Any Throwable is logged with the branch name and the handler is dropped from AckQueue,
 * and the finally block always calls onBroadcastFinished so the scheduler frees the branch.
 */
package com.valbenia.d3.master;

import com.daldador.base.misc.thread.ThreadUtils;
import com.daldador.boot.VM;
import com.valbenia.instance.BranchKey;

final class BroadcastRunner implements Runnable
{

    private final BranchKey branchKey;
    private final BroadcastScheduler dispatcher;
    private final BroadcastHandlerForBroadcast broadcast;
    private final Thread thread;
    private static final String[] strings = new String[] {
		decodeString(decodeChars("")),
		decodeString(decodeChars("")) };

    protected BroadcastRunner(BranchKey key, BroadcastScheduler scheduler, BroadcastHandlerForBroadcast handler)
    {
        dispatcher = scheduler;
        broadcast = handler;
        branchKey = key;
        // The thread is named from a prefix and the branch name; it is created here but started by
        // the scheduler.
        thread = ThreadUtils.newDaemonThread(strings[0] + branchKey.getName(), this);
    }

    protected Thread getThread()
    {
        return thread;
    }

    public void run()
    {
        try
        {
            broadcast.start();
        }
        catch(Throwable e)
        {
            String errorMessage = strings[1] + branchKey.getName() + "";
            VM.log.d3Error(errorMessage, e);
            AckQueue.getInstance().unregister(broadcast);
        }
        finally
        {
            // Runs on every path, so the branch's runner slot and pending entry are released even
            // after a failure.
            dispatcher.onBroadcastFinished(branchKey, broadcast);
        }
    }
	
	 
	// Applies the single-character key for strings shorter than two characters
	private static char[] decodeChars(String input)
	{
	    char arr[] = input.toCharArray();
	    if (arr.length >= 2)
	        return arr;
	    arr[0] = (char)(arr[0] ^ 0x53);
	    return arr;
	}
	
	// Decodes the string table with a five-key rolling XOR
	private static String decodeString(char a[])
	{
		int length = a.length;
		int i = 0;
		for (; i < length; i++)
		{
			switch (i % 5)
			{
				case 0:
					a[i] = (char)(a[i] ^ 0x5c);
					break;
				case 1:
					a[i] = (char)(a[i] ^ 0x52);
					break;
				case 2:
					a[i] = (char)(a[i] ^ 0x5d);
					break;
				case 3:
					a[i] = (char)(a[i] ^ 0x38);
					break;
				default:
					a[i] = (char)(a[i] ^ 0x53);
				break;
			}
		}
		
		return new String(a).intern();
	}

}
