/*
 * Scheduled task that deletes stored execution results older than a number of days, then records
 * how many were removed. The day count sinceDays is set through setSinceDays, and validate checks
 * it before the task runs. The task exposes one named parameter, built in the static block, and
 * the label and description for it come from CoreMessages. execute also flips the shared
 * purgeToggle, which RepositoryPurgeAll reads, whenever the shared counter is nonzero.
 */
package com.valbenia.scheduler.task;

import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessage;
import com.valbenia.i18n.CoreMessages;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.scheduler.ScheduledExecutionContext;
import com.valbenia.scheduler.ScheduledSystemTask;
import com.valbenia.scheduler.SchedulerHandler;
import com.valbenia.service.OperationException;

import java.util.ArrayList;
import java.util.List;

public final class SchedulerPurgeExecutionReports extends ScheduledSystemTask
{

  @Override
  public void execute(ScheduledExecutionContext scheduledexecutioncontext)
    throws OperationException
  {
    boolean flag = purgeToggle;
    // The SchedulerHandler bound to this repository does the purge, using the configured day count
    // and the current session, and returns the number of results removed.
    int i = SchedulerHandler.getInstance(scheduledexecutioncontext.getRepository()).purgeResultsSince(getSinceDays(), scheduledexecutioncontext.getSession());
    // The count is recorded as text, e.g. 12 followed by executionInfoSuffix.
    scheduledexecutioncontext.addExecutionInformation(i + executionInfoSuffix);
    // The toggle is inverted each time this runs while the shared counter is nonzero.
    if(MdpEntityOnOccurrence.counter != 0)
      purgeToggle = !flag;
  }

  @Override
  public List<String> getParameterNames()
  {
    return parameterNames;
  }

  @Override
  public UserMessage getParameterLabel(String s)
  {
    // The same label is returned whatever parameter name is given, since the task has only one
    // parameter.
    return CoreMessages.get_Scheduler_PurgeExecutions_SinceDays_Label();
  }

  @Override
  public UserMessage getParameterDescription(String s)
  {
    // Like the label, the description does not depend on the name passed in.
    return CoreMessages.get_Scheduler_PurgeExecutions_SinceDays_Description();
  }

  public int getSinceDays()
  {
    return sinceDays;
  }

  public void setSinceDays(int i)
  {
    sinceDays = i;
  }

  @Override
  public void validate(ValueContextForValidation valuecontextforvalidation)
  {
    // A negative day count adds an error message, and zero adds only a warning. Any positive value
    // adds no message.
    if(getSinceDays() < 0)
    {
      UserMessage usermessage = CoreMessages.get_Scheduler_PurgeExecutions_SinceDays_Error();
      usermessage.setSeverity(Severity.ERROR);
      valuecontextforvalidation.addMessage(usermessage);
    } else
    if(getSinceDays() == 0)
    {
      UserMessage usermessage1 = CoreMessages.get_Scheduler_PurgeExecutions_SinceDays_NotDefined();
      usermessage1.setSeverity(Severity.WARNING);
      valuecontextforvalidation.addMessage(usermessage1);
    }
  }

  /**
   * The day count used by execute; it defaults to 0, which validate reports with a warning.
   */
  private int sinceDays;
  private static final String taskLabel = decryptString(toXorChars(""));
  private static final List<String> parameterNames;
  public static final String TASK_NAME = decryptString(toXorChars(""));
  private static final String executionInfoSuffix = decryptString(toXorChars(""));
  public static boolean purgeToggle;

  private static char[] toXorChars(String xorString)
  {
    char toXorChars[] = xorString.toCharArray();
    if(toXorChars.length < 2)
      toXorChars[0] = (char)(toXorChars[0] ^ 0x5d);
    return toXorChars;
  }

  // Decodes an obfuscated string constant with a repeating five-value XOR key.
  private static String decryptString(char encryptedString[])
  {
    int xorKey = encryptedString.length;
    // Works in place on the array: each character is XORed with one of five constants picked by
    // index modulo 5, and the result is interned.
    for(int i = 0; i < xorKey; i++)
      encryptedString[i] = (char)(encryptedString[i] ^ (i % 5 != 0 ? i % 5 != 1 ? i % 5 != 2 ? i % 5 != 3 ? 93 : 27 : 67 : 43 : 44));

    return (new String(encryptedString)).intern();
  }

  static 
  {
    // The single parameter name is added to the list once, when the class is initialized.
    parameterNames = new ArrayList<>();
    String s = decryptString(toXorChars(""));
    parameterNames.add(s);
  }
}
