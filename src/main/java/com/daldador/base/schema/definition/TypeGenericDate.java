/*
 * Base for schema types whose values are java.util.Date. Every comparison goes through
 * compareDates, which first passes both values through the subclass's adjustDateObject, so two
 * dates that differ only in adjusted-away fields count as equal. The is*FieldReset queries all
 * answer false here, and setMillisecondFieldReset does nothing.
 */
package com.daldador.base.schema.definition;

import java.util.Date;

public abstract class TypeGenericDate
  extends SimpleType
{
  public abstract Date adjustDateObject(Date paramDate);
  
  @Override
  public Object cloneRecursivelyObject(Object nodeValue)
  {
    // Date.clone returns a separate Date, so changing the copy does not affect the source value.
    return nodeValue == null ? null : ((Date)nodeValue).clone();
  }
  
  protected final int compareDates(Object value1, Object value2)
  {
    Date date1 = adjustDateObject((Date)value1);
    Date date2 = adjustDateObject((Date)value2);
    return date1.compareTo(date2);
  }
  
  @Override
  protected Class getJavaClass()
  {
    return Date.class;
  }
  
  public boolean isDayFieldReset()
  {
    return false;
  }
  
  @Override
  public final boolean isValueEqual(Object value1, Object value2)
  {
    if ((value1 == null) && (value2 == null)) {
      return true;
    }
    if ((value1 == null) || (value2 == null)) {
      return false;
    }
    int i = compareDates(value1, value2);
    return i == 0;
  }
  
  public boolean isHourFieldReset()
  {
    return false;
  }
  
  @Override
  public boolean isValueLessOrEqualTo(Object value1, Object value2)
  {
    // Null is treated as the lowest value, so a null first argument gives true even when the
    // second is also null.
    if (value1 == null) {
      return true;
    }
    if (value2 == null) {
      return false;
    }
    int i = compareDates(value1, value2);
    return i <= 0;
  }
  
  public boolean isMillisecondFieldReset()
  {
    return false;
  }
  
  public boolean isMinuteFieldReset()
  {
    return false;
  }
  
  public boolean isMonthFieldReset()
  {
    return false;
  }
  
  public boolean isSecondFieldReset()
  {
    return false;
  }
  
  @Override
  public boolean isSimpleType_GenericDate()
  {
    return true;
  }
  
  @Override
  public boolean isValueStrictlyLessThan(Object value1, Object value2)
  {
    // Null sorts first: (null, d) gives true, (d, null) gives false, and two nulls give false.
    if ((value1 == null) && (value2 == null)) {
      return false;
    }
    if (value1 == null) {
      return true;
    }
    if (value2 == null) {
      return false;
    }
    return compareDates(value1, value2) < 0;
  }
  
  public boolean isYearFieldReset()
  {
    return false;
  }
  
  public void setMillisecondFieldReset(boolean reset) {}
}
