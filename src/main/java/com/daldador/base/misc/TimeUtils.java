/*
 * Provides time helpers: getDuration splits a millisecond span into years, months, days, hours,
 * minutes and seconds using fixed unit lengths, and displayDuration turns that list into text
 * through appendDurationPart. Other methods count elapsed days, hours and calendar months, and
 * measure the time since a parsed reference date and since VM start. The uts methods pack a 48-bit
 * millisecond time and a counter in the upper 16 bits into one long, so calls within the same
 * millisecond still give distinct values. Static fields must initialize in their written order,
 * because ORCHESTRA_BIRTH is parsed from entries of ENCODED_STRINGS.
 */
package com.daldador.base.misc;

import com.daldador.boot.VM;

import java.math.BigInteger;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public final class TimeUtils {

   /**
    * Text constants read by index throughout the class; this array is declared first because the
    * initializer of ORCHESTRA_BIRTH reads entries 7 to 9 from it.
    */
   private static final String[] ENCODED_STRINGS = {
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars(""))
   };

   /**
    * Java runs static initializers in textual order, so moving this field above ENCODED_STRINGS
    * would make loadOrchestraBirth read a null array. A parse failure is thrown as
    * EbxRuntimeException during class initialization, so the class would fail to load.
    */
   public static final Date ORCHESTRA_BIRTH = loadOrchestraBirth();
   /**
    * These hold the same values as the literals in the uts methods: the low 48 bits carry
    * milliseconds, and adding STAMP_INCREMENT (bit 48) raises the counter in the top 16 bits by
    * one.
    */
   private static final long TIME_MASK = 0xffffffffffffL;
   private static final int TIME_BITS = 48;
   private static final long STAMP_INCREMENT = 0x1000000000000L;

   private static Date loadOrchestraBirth() {
      try {
         // SimpleDateFormat uses the default locale and time zone, so the parsed instant depends
         // on the JVM's settings.
         SimpleDateFormat sdf = new SimpleDateFormat(ENCODED_STRINGS[9]);
         return sdf.parse(ENCODED_STRINGS[7]);
      } catch (ParseException e) {
         throw new EbxRuntimeException(ENCODED_STRINGS[8], e);
      }
   }

   /**
    * Zero parts are skipped entirely. A positive part appends the number, a space, the label and a
    * trailing space. The Short is unboxed, so a null value would throw NullPointerException.
    */
   private static void appendDurationPart(Short value, String label, StringBuilder resultBuffer) {
      if (value != 0) {
         if (value > 0) {
            resultBuffer.append(value);
            resultBuffer.append(" ").append(label);
         }
         if (value > 1) {
            resultBuffer.append("");
         }
         resultBuffer.append(" ");
      }
   }

   /**
    * Parts are written largest first, in the order of getDuration's list. A delay under one second
    * produces an empty string, and any non-empty result ends with a space.
    */
   public static String displayDuration(long delay) {
      StringBuilder resultBuffer = new StringBuilder("");
      List durations = getDuration(delay);

      appendDurationPart((Short)durations.get(0), ENCODED_STRINGS[2], resultBuffer);
      appendDurationPart((Short)durations.get(1), ENCODED_STRINGS[4], resultBuffer);
      appendDurationPart((Short)durations.get(2), ENCODED_STRINGS[3], resultBuffer);
      appendDurationPart((Short)durations.get(3), ENCODED_STRINGS[0], resultBuffer);
      appendDurationPart((Short)durations.get(4), ENCODED_STRINGS[5], resultBuffer);
      appendDurationPart((Short)durations.get(5), ENCODED_STRINGS[1], resultBuffer);

      return resultBuffer.toString();
   }

   public static int elapsedTimeInDays(long date) {
      // The long division truncates before the Double wrapper, and the +1 counts a started day as
      // a whole one: 0 ms gives 1, and 86400000 ms gives 2.
      return new Double(date / (24 * 60 * 60 * 1000)).intValue() + 1;
   }

   public static long elapsedTimeSinceOrchestraBirth() {
      return System.currentTimeMillis() - ORCHESTRA_BIRTH.getTime();
   }

   public static long elapsedTimeSinceVMStart() {
      return System.currentTimeMillis() - VM.StartedTime.getTime();
   }

   public static int elapsedTimeInSecondsSinceVMStart() {
      return (int)(elapsedTimeSinceVMStart() / 1000);
   }

   public static int elapsedTimeInHours(long date) {
      // Truncates with no +1, unlike elapsedTimeInDays: 5400000 ms (1.5 h) gives 1.
      return new Double(date / (60 * 60 * 1000)).intValue();
   }

   public static int elapsedTimeInMonth(long beginDate, long endDate) {
      // Only the month fields are compared and years are ignored, so the count is inclusive and
      // never exceeds 12.
      GregorianCalendar calendar = new GregorianCalendar();

      calendar.setTime(new Date(beginDate));
      int startMonth = calendar.get(Calendar.MONTH);
      calendar.setTime(new Date(endDate));
      int endMonth = calendar.get(Calendar.MONTH);

      // Same month gives 1 even if the years differ. Begin November (10) and end February (1)
      // gives 1 + 2 + 1 = 4.
      if (endMonth >= startMonth) {
         return endMonth - startMonth + 1;
      }
      // the end month lies in the following year
      return endMonth + (12 - startMonth) + 1;
   }

   /**
    * Counts months inclusively across years: January 2020 to March 2021 gives (2021*12+2) -
    * (2020*12+0) + 1 = 15.
    */
   public static int elapsedTimeInMonth(Date beginDate, Date endDate) {

      GregorianCalendar calendar = new GregorianCalendar();
      GregorianCalendar calendar2 = new GregorianCalendar();
      calendar.setTime(beginDate);
      calendar2.setTime(endDate);

      return calendar2.get(Calendar.YEAR) * 12 + calendar2.get(Calendar.MONTH) - (calendar.get(Calendar.YEAR) * 12 + calendar.get(Calendar.MONTH)) + 1;

   }

   public static int elapsedTimeInMonthOld(Date beginDate, Date endDate) {
      double begin = beginDate.getTime();
      double end = endDate.getTime();

      // Both calendars are built in year 97 with months 2 and 1, so div is the length of that
      // February, 28 days in milliseconds, used as a fixed month length.
      GregorianCalendar calendar = new GregorianCalendar(97, 2, 1, 1, 0, 0);
      Date startDate = calendar.getTime();
      GregorianCalendar calendarBis = new GregorianCalendar(97, 1, 1, 1, 0, 0);
      Date endDateBis = calendarBis.getTime();

      double div = startDate.getTime() - endDateBis.getTime();

      // The ratio is scaled by ten and truncated, so dddd.intValue() is the month count in whole
      // tenths.
      Double dddd = new Double(((end - begin) / div) * 10);

      // When that tenths value is not divisible by the number in ENCODED_STRINGS[6], the
      // whole-month count is rounded up; otherwise it is truncated.
      if (new BigInteger("" + dddd.intValue()).mod(new BigInteger(ENCODED_STRINGS[6])).intValue() != 0) {
         return new Double((end - begin) / div).intValue() + 1;
      }
      return new Double((end - begin)/ div).intValue();
   }

   public static void waitOneMillisec() {
      waitMillisec(1);
   }

   /**
    * Thread.sleep clears the interrupt status when it throws, so callers see only the unchecked
    * wrapper and the thread is no longer marked interrupted.
    */
   public static void waitMillisec(int delay) {
      try {
         Thread.sleep(delay);
      } catch (InterruptedException e) {
         throw new RuntimeException(e);
      }
   }

   /**
    * Each unit peels off whole units of the span in turn by division, and the remainder passes to
    * the next smaller unit.
    */
   public static List getDuration(long delay) {
      boolean debug = false;
      long second = 1000;
      long minute = 60 * second;
      long hour = 60 * minute;
      long day = 24 * hour;
      // A month is fixed at about 30.42 days, and a year at twelve such months (about 365 days),
      // so results drift from calendar dates over long spans.
      long month = new Double(30.42 * day).longValue();
      long year = 12 * month;

      // debug is a local constant, so the logging branches run only if it is set to true here.
      if (debug) {
         VM.log.kernelDebug(ENCODED_STRINGS[21]);
         VM.log.kernelDebug(ENCODED_STRINGS[19] + delay);
      }
      // Negative spans are mirrored, but Long.MIN_VALUE stays negative because its negation
      // overflows.
      if (delay < 0) {
         delay = -delay;
      }

      // shortValue keeps only the low 16 bits, so a count above 32767 wraps.
      Short years = new Short(new Long(delay / year).shortValue());
      long rest = delay % year;

      if (debug) {
         VM.log.kernelDebug(ENCODED_STRINGS[18] + years);
         VM.log.kernelDebug(ENCODED_STRINGS[20] + rest);
      }

      Short months = new Short(new Long(rest / month).shortValue());
      rest = rest % month;

      if (debug) {
         VM.log.kernelDebug(ENCODED_STRINGS[12] + months);
         VM.log.kernelDebug(ENCODED_STRINGS[22] + rest);
         VM.log.kernelDebug("" + day);
      }

      Short days = new Short(new Long(rest / day).shortValue());
      rest = rest % day;

      if (debug) {
         VM.log.kernelDebug(ENCODED_STRINGS[14] + days);
         VM.log.kernelDebug(ENCODED_STRINGS[15] + rest);
      }

      Short hours = new Short(new Long(rest / hour).shortValue());
      rest = rest % hour;

      if (debug) {
         VM.log.kernelDebug(ENCODED_STRINGS[17] + hours);
         VM.log.kernelDebug(ENCODED_STRINGS[13] + rest);
      }

      Short minutes = new Short(new Long(rest / minute).shortValue());
      rest = rest % minute;

      if (debug) {
         VM.log.kernelDebug(ENCODED_STRINGS[10] + minutes);
         VM.log.kernelDebug(ENCODED_STRINGS[16] + rest);
      }

      Short seconds = new Short(new Long(rest / second).shortValue());

      if (debug) {
         VM.log.kernelDebug(ENCODED_STRINGS[11] + seconds);
      }

      // The order of the list is fixed (years, months, days, hours, minutes, seconds) because
      // displayDuration reads it by index 0 to 5.
      List duration = new ArrayList();
      duration.add(years);
      duration.add(months);
      duration.add(days);
      duration.add(hours);
      duration.add(minutes);
      duration.add(seconds);

      return duration;
   }

   public static boolean sameMonth(Date begin, Date end) {

      // Compares month fields only: January 2020 and January 2021 count as the same month.
      GregorianCalendar g = new GregorianCalendar();
      g.setTime(begin);
      int beginMonth = g.get(Calendar.MONTH);
      g.setTime(end);
      int ridMonth = g.get(Calendar.MONTH);

      return beginMonth == (ridMonth);
   }

   /**
    * If the stamp's time equals now, its counter is raised; otherwise a fresh stamp starts with
    * counter 1. For example, time 1000 gives 0x1000000000000 | 1000, and a second call within that
    * millisecond gives a counter of 2.
    */
   public static long utsEncodeUniqueStamp(long currentTimeMillis, long stamp) {
      if (utsGetTimeFromEncodedStamp(stamp) == currentTimeMillis) {
         return utsIncrementUniqueStamp(stamp);
      }
      return withEncodedFlag(currentTimeMillis);
   }

   /**
    * Adds one to the counter in the top 16 bits; after 65535 steps the addition carries out of the
    * long.
    */
   public static long utsIncrementUniqueStamp(long stamp) {
      return stamp + 0x1000000000000L;
   }

   private static long withEncodedFlag(long currentTimeMillis) {
      return currentTimeMillis | 0x1000000000000L;
   }

   public static long utsEncodeStampIfNotYetDone(long stamp) {
      // A value whose upper 16 bits are all zero is unchanged by the mask, so it is treated as a
      // raw time and given counter 1; any other value is returned as it is.
      return utsGetTimeFromEncodedStamp(stamp) == stamp ? withEncodedFlag(stamp) : stamp;
   }

   public static long utsGetTimeFromEncodedStamp(long stamp) {
      return stamp & 0xffffffffffffL;
   }

   private static char[] toXorChars(String str) {
      final char[] ac = str.toCharArray();
      if (ac.length < 2) {
         ac[0] ^= 0x2e;
      }
      return ac;
   }

   private static String decodeString(char[] ptab) {
      // XORs each char in place with one of five keys, chosen by the index modulo 5, then interns
      // the result so equal strings share one instance.
      for (int i = 0, ilen = ptab.length; i < ilen; i++) {
         int pi = i % 5;
         ptab[i] ^= (char) (pi == 0 ? 0x69 : pi == 1 ? 0x34 : pi == 2 ? 0x60 : pi == 3 ? 0x0b : 0x2e);
      }
      return new String(ptab).intern();
   }
}
