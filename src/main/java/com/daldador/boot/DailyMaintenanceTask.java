/*
 * Runs daily upkeep on a shared java.util.Timer: schedule() registers one task at a fixed daily
 * rate starting at 00:02:00 local time. Each run refreshes all logging categories and then asks
 * the default repository, when one exists, to do its daily maintenance. The first invocation of
 * each task instance is skipped.
 */
package com.daldador.boot;

import com.daldador.adaptation.AdaptationStore;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimerTask;

final class DailyMaintenanceTask extends TimerTask
  {
  /**
   * 24*60*60*1000 is 86,400,000 milliseconds, well within int range.
   */
  public static final int DAY_IN_MILLISECONDS=24*60*60*1000;
  public static void schedule()
    {
    scheduleFrom(true);
    }

  private static void scheduleFrom(boolean fToday)
    {
    GregorianCalendar calendar=new GregorianCalendar();
    int iToday=calendar.get(Calendar.DAY_OF_YEAR);
    // The default GregorianCalendar is lenient, so adding one to the last day of the year rolls
    // over into the next year.
    calendar.set(Calendar.DAY_OF_YEAR,iToday+(fToday? 0:1));
    calendar.set(Calendar.HOUR_OF_DAY,0);
    calendar.set(Calendar.MINUTE,2);
    calendar.set(Calendar.SECOND,0);
    TimerTask task=new DailyMaintenanceTask();
    // When 00:02 today has already passed, a fixed-rate Timer runs that missed execution at once;
    // the firstRun flag in run() absorbs it, so real work starts at the next 00:02.
    TimerSingleton.getTimer().scheduleAtFixedRate(task,calendar.getTime(),DAY_IN_MILLISECONDS);
    VM.log.kernelInfo(messages[1]+LogFacade.GlobalDateTimeFormatter.format(calendar.getTime())+messages[0]);
    }

  private boolean firstRun=true;

  private DailyMaintenanceTask()
    {
    super();
    }

  @Override
  public void run()
    {
    // Skips exactly one invocation per task; if scheduling happened between 00:00 and 00:02, the
    // skipped call is the 00:02 run itself.
    if (firstRun)
      {
      firstRun=false;
      return;
      }
    VM.log._notifyUpdateToAllCategories();
    // Null when there is no default repository; maintenance is then skipped, while the log refresh
    // above has still happened.
    AdaptationStore store=VM.getDefaultRepositoryOrNull();
    if (store!=null) store.performDailyMaintenance();
    }

  private static final String[] messages=new String[]
  {
  decodeKey(toKeyChars("")),//[0]
  decodeKey(toKeyChars("")),//[1]
  };
  private static char[] toKeyChars(String s)
    {
    char[] keyChars=s.toCharArray();

    if (keyChars.length<2)
      {
      keyChars[0]=(char) (keyChars[0]^93);
      }
    return keyChars;
    }
  // Decodes an obfuscated string constant.
  private static String decodeKey(char[] keyChars)
    {
    char[] decodedStringChars=keyChars;
    for (int i=0,l=decodedStringChars.length;i<l;i++)
      {
      char c=decodedStringChars[i];

      switch (i%5)
        {
        case 0:
          c=(char) (c^55);
          break;
        case 1:
          c=(char) (c^19);
          break;
        case 2:
          c=(char) (c^127);
          break;
        case 3:
          c=(char) (c^82);
          break;
        default:
          c=(char) (c^93);
          break;
        }
      decodedStringChars[i]=c;
      }
    return new String(decodedStringChars).intern();
    }
  }
