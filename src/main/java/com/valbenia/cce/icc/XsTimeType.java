/*
 * Codec for time-of-day values. A Date is reduced to its hour, minute, second and millisecond
 * fields and packed into an Integer of milliseconds since midnight, shifted down by twelve hours.
 * The reverse conversion rebuilds a Date from that Integer through a per-thread calendar. The
 * packed int is serialised as-is with writeInt and readInt. The SHARED and NOT_SHARED instances
 * differ only in whether IntegerCache may hand back a shared Integer.
 */
package com.valbenia.cce.icc;

import com.daldador.adaptation.ComparatorFactory;
import com.daldador.base.schema.definition.TypeTime;
import com.valbenia.cce.memory.IntegerCache;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

final class XsTimeType extends AbstractIccCodec
{
  private XsTimeType(boolean shared)
  {
    this.shared = shared;
  }

  /**
   * Example: 13:30:05.250 gives 250+1000*(5+60*(30+60*13)) = 48,605,250, minus 43,200,000 =
   * 5,405,250. Times within one day therefore map to -43,200,000 through 43,199,999.
   */
  private Object packTime(int hour, int minute, int second, int millisecond)
  {
    int value = millisecond+1000*(second+60*(minute+60*hour));
    return IntegerCache.getIntegerPossiblyShared(value-HALF_DAY_MILLIS,shared);
  }
  
  /**
   * Undoes packTime. It adds the half day back, then peels off milliseconds, seconds and minutes
   * by division; whatever is left is the hour. Only these four fields are set, so the calendar's
   * other fields keep the values they already hold.
   */
  private Date unpackTime(Integer value)
  {
    int time = value.intValue()+HALF_DAY_MILLIS;

    int millisecond = time % 1000; time = time / 1000;
    int second = time % 60; time = time / 60;
    int minute = time % 60; time = time / 60;
    int hour = time;
    
    // Uses a different per-thread calendar from convertToInternalIccValue, so the two directions
    // never overwrite each other's calendar, and no locking is needed.
    Calendar secondCalendar = CalendarHolder.SECOND_CACHE.getCalendar();
    secondCalendar.set(Calendar.HOUR_OF_DAY,hour);
    secondCalendar.set(Calendar.MINUTE,minute);
    secondCalendar.set(Calendar.SECOND,second);        
    secondCalendar.set(Calendar.MILLISECOND,millisecond);
    return secondCalendar.getTime();
  }
  

  /**
   * Any date part of the Date is dropped; only the time fields, read in the calendar's settings,
   * are kept.
   */
  public Object convertToInternalIccValue(Object value)
  {
    Date date = (Date)value;
    Calendar dateCalendar = CalendarHolder.CACHE.getCalendar();
    dateCalendar.setTime(date);
    
    return packTime(
      dateCalendar.get(Calendar.HOUR_OF_DAY),
      dateCalendar.get(Calendar.MINUTE),
      dateCalendar.get(Calendar.SECOND), 
      dateCalendar.get(Calendar.MILLISECOND));
  }

  @Override
  public Object convertToExternalValue(Object value)
  {
    return unpackTime((Integer)value);
  }
  
  public void createComparator(ComparatorFactory factory)
  {
    factory.createTimeComparator();
  }

  @Override
  public boolean isSafeStringForPrimaryKey()
  {
    return true;
  }

  @Override
  public final Object performReadValue(ObjectInput in) throws IOException, ClassNotFoundException
  {
    // The stored int is already in packed form, so it is not shifted again.
    return IntegerCache.getIntegerPossiblyShared(in.readInt(),shared);
  }

  @Override
  public final void performWriteValue(ObjectOutput out, Object value) throws IOException
  {
    out.writeInt(((Integer)value).intValue());
  }



  /**
   * ThreadLocal whose first get on each thread creates a GregorianCalendar and sets it up with
   * TypeTime.setCalendarFieldsForXsTime.
   */
  private static final class CalendarHolder extends ThreadLocal
  {
    private static final CalendarHolder CACHE = new CalendarHolder();
    private static final CalendarHolder SECOND_CACHE = new CalendarHolder();

    @Override
    protected Object initialValue()
    {
      Calendar c = new GregorianCalendar();
      TypeTime.setCalendarFieldsForXsTime(c);
      return c;
    }
    private Calendar getCalendar()
    {
      return (Calendar)get();
    }
  }

  
  protected final static XsTimeType NOT_SHARED = new XsTimeType(false);
  protected final static XsTimeType SHARED = new XsTimeType(true);
  /**
   * 43,200,000 ms.
   */
  private final static int HALF_DAY_MILLIS = 12*60*60*1000;
  
  private final boolean shared;

}
