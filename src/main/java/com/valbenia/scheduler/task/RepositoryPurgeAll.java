/*
 * Runs a full repository purge as a scheduled task and waits for it to finish. execute starts the
 * purge in the background and keeps the log file name it returns. It then polls
 * RepositoryPurgeBridge until no purge is running, or until the running purge writes to a
 * different log file. Each round, reportPurgeLog copies the current contents of that log into the
 * execution context. A final copy is made after the loop. The static block fills the two strings
 * that reportPurgeLog places around the log lines.
 */
package com.valbenia.scheduler.task;

import com.daldador.adaptation.CfRepositoryPurgeContext;
import com.daldador.adaptation.RepositoryPurgeBridge;
import com.daldador.adaptation.SessionImpl;
import com.daldador.base.misc.StringUtils;
import com.daldador.boot.VM;
import com.valbenia.instance.Repository;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.scheduler.ScheduledExecutionContext;
import com.valbenia.scheduler.ScheduledSystemTask;
import com.valbenia.service.OperationException;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.List;

public final class RepositoryPurgeAll extends ScheduledSystemTask
{

  @Override
  public void execute(ScheduledExecutionContext context)
    throws OperationException
  {
    boolean flag = SchedulerPurgeExecutionReports.purgeToggle;
    Repository repository = context.getRepository();
    SessionImpl sessionimpl = (SessionImpl)context.getSession();
    // The returned log file name identifies this run; the loop below compares it against the
    // running purge to tell whether that purge is still this one.
    String s = RepositoryPurgeBridge.purgeAllAsynchronously(sessionimpl, repository);
    // The short pause gives the background purge time to register before the first lookup of the
    // running purge.
    pauseFor(250L);
    CfRepositoryPurgeContext cfrepositorypurgecontext = RepositoryPurgeBridge.getRunningPurge(repository);
    int i = 0;
    // Poll while the purge started above is still running, reporting its log each round.
    do
    {
      // The loop ends when no purge is running or when the running purge writes to another log
      // file.
      if(cfrepositorypurgecontext == null || !s.equals(cfrepositorypurgecontext.getLogFileName()))
        break;
      i++;
      reportPurgeLog(s, context);
      // The wait grows with the round count: rounds 1 to 10 wait 250 ms, and from round 11 (i = 11
      // > 10) each wait is 5000 ms.
      pauseFor(i > 10 ? 5000L : 250L);
      cfrepositorypurgecontext = RepositoryPurgeBridge.getRunningPurge(repository);
      // When the shared toggle is set, the loop increments the shared counter and stops after one
      // round.
      if(flag)
      {
        MdpEntityOnOccurrence.counter++;
        break;
      }
    } while(true);
    // The pause and report after the loop copy the lines the purge wrote just before it stopped
    // running.
    pauseFor(250L);
    reportPurgeLog(s, context);
  }

  /**
   * An interrupt during the sleep becomes an OperationException, which ends execute with that
   * error.
   */
  private void pauseFor(long l)
    throws OperationException
  {
    try
    {
      Thread.currentThread();
      Thread.sleep(l);
    }
    catch(InterruptedException interruptedexception)
    {
      throw OperationException.createError(interruptedexception);
    }
  }

  /**
   * Reads the named file from the purge logs directory line by line, putting decodedStrings[0]
   * before each line. Any exception is swallowed, so the text read up to that point is kept. The
   * context is updated only when some text was read, with decodedStrings[1] appended.
   */
  private void reportPurgeLog(String s, ScheduledExecutionContext scheduledexecutioncontext)
  {
    boolean flag = SchedulerPurgeExecutionReports.purgeToggle;
    StringBuilder stringbuilder = new StringBuilder();
    try
    {
      FileInputStream fileinputstream = new FileInputStream(VM.resourceLocator.getPurgeLogsDirectory() + "" + s);
      DataInputStream datainputstream = new DataInputStream(fileinputstream);
      BufferedReader bufferedreader = new BufferedReader(new InputStreamReader(datainputstream));
      String s1;
      while((s1 = bufferedreader.readLine()) != null) 
      {
        stringbuilder.append(decodedStrings[0]);
        stringbuilder.append(s1);
        // When the shared toggle is set, only the first line is kept.
        if(flag)
          break;
      }
      datainputstream.close();
    }
    catch(Exception exception) { }
    String s2 = stringbuilder.toString();
    if(StringUtils.isEmpty(s2))
    {
      return;
    } else
    {
      scheduledexecutioncontext.setExecutionInformation(s2 + decodedStrings[1]);
      return;
    }
  }

  @Override
  public List<String> getParameterNames()
  {
    // Returns null rather than a list.
    return null;
  }

  public static final String TASK_NAME = decryptString(toXorChars(""));
  private static final String decodedStrings[];

  private static char[] toXorChars(String xorString)
  {
    char toXorChars[] = xorString.toCharArray();
    if(toXorChars.length < 2)
      toXorChars[0] = (char)(toXorChars[0] ^ 0x13);
    return toXorChars;
  }

  // Decodes an obfuscated string constant with a repeating five-value XOR key.
  private static String decryptString(char encryptedString[])
  {
    // Works in place on the array: each character is XORed with one of five constants chosen by
    // its index modulo 5, so index 7 uses the same constant as index 2. The resulting String is
    // interned.
    int xorKey = encryptedString.length;
    for(int i = 0; i < xorKey; i++)
      encryptedString[i] = (char)(encryptedString[i] ^ (i % 5 != 0 ? i % 5 != 1 ? i % 5 != 2 ? i % 5 != 3 ? 19 : 19 : 55 : 2 : 119));

    return (new String(encryptedString)).intern();
  }

  static 
  {
    decodedStrings = (new String[] {
      decryptString(toXorChars("")), decryptString(toXorChars(""))
    });
  }
}
