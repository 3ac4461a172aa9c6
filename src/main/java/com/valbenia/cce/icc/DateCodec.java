/*
 * Stores dates as packed Integers, the year offset from 2000 shifted left by nine bits plus the
 * zero-based month shifted left by five plus the day, and rebuilds Date objects from them.
 * Conversion in reads the fields from a Date through one per-thread calendar, conversion out sets
 * them on another, and the XML helpers parse and format xs:date text around the same packing. The
 * shared flag is passed to IntegerCache when encoded Integers are obtained, and the SHARED and
 * UNSHARED singletons cover both settings.
 */
package com.valbenia.cce.icc;

import com.daldador.adaptation.ComparatorFactory;
import com.daldador.base.schema.definition.TypeDate;
import com.daldador.base.schema.definition.XsFormats;
import com.daldador.base.text.ConversionException;
import com.valbenia.cce.memory.IntegerCache;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

final class DateCodec extends AbstractIccCodec {

  protected static final DateCodec UNSHARED=new DateCodec(false);
  protected static final DateCodec SHARED=new DateCodec(true);
  
  private static final int BASE_YEAR=2000;
  protected static final long MIN_TIME_MILLIS=-62135773200000L;
  protected static final long MAX_TIME_MILLIS=132360396620399999L;
  /**
   * Five bits of day, four bits of month at bits 5 to 8, and the remaining high bits, sign
   * included, for the year.
   */
  private final static int DAY_MASK=0x1F;
  private final static int MONTH_MASK=0x1E0;
  private final static int YEAR_MASK=~0x1FF;
  private final static char DATE_SEPARATOR='-';

  // Whether the encoded values go through the shared integer cache.
  private final boolean shared;
  
  
  private DateCodec(boolean shared)
  { super();
    this.shared=shared;
  }


  
  public Object convertXMLStringToInternalIccValue(String strDate)
  { try
    { return parseXmlDate(strDate);
    } catch (Exception e)
    { throw new ConversionException(encodedStrings+strDate+"",e);
    }
  }


  
  private Object parseXmlDate(String strDate)
  // Manual parsing of the form YYYY+-MM+-DD+ found on XML date. This form declares DD on 2 digits and MM on 2 digits.
  // No argument check.
  { int p1=strDate.indexOf(DATE_SEPARATOR);
    // A leading '-' marks a negative year, so the year ends at the next separator; for
    // "-0044-03-15" the year text is "-0044", parsed as -44.
    if (p1==0) // Negative date, starting with '-'
      p1=strDate.indexOf(DATE_SEPARATOR,1);
    final String year=strDate.substring(0,p1);
    int p2=strDate.indexOf(DATE_SEPARATOR,p1+1);
    final String month=strDate.substring(p1+1,p2);
    final String day=strDate.substring(p2+1);
    // Calendar months are zero-based, hence the minus one: "2024-03-15" becomes encodeDate(2024,
    // 2, 15).
    return encodeDate(Integer.parseInt(year),Integer.parseInt(month)-1,Integer.parseInt(day));
  }

  
  
  public String convertInternalIccValueToXMLString(Object dateSelfContained)
  { final Date date=(Date)convertToExternalValue(dateSelfContained);
    return XsFormats.SINGLETON.formatDate(date);
  }


  
  /**
   * Example: 15 March 2024 gives (24<<9)+(2<<5)+15 = 12288+64+15 = 12367. Since month and day
   * together stay below 512, the year bits dominate and a larger packed value is a later date,
   * which is why an integer comparator orders these values by date.
   */
  private Object encodeDate(int year,int month,int day)
  { final int value=((year-BASE_YEAR)<<9)+(month<<5)+day;
    return IntegerCache.getIntegerPossiblyShared(value,shared);
  }
  
  
  
  private Date decodeDate(Integer val)
  { final int vInt=val.intValue();
    // Decoding reverses the packing; for 12367 the masks give day 15, month 2 and, by arithmetic
    // shift, year offset 24, and negative offsets keep their sign.
    final int day=vInt & DAY_MASK;
    final int month=(vInt & MONTH_MASK)>>5;
    final int year=(vInt & YEAR_MASK)>>9;
    final Calendar calendar=CalendarHolder.secondary.current();
    int effectiveYear=BASE_YEAR+year;
    // Years before 1 are set as era BC with a positive year, so effective year -44 becomes BC 44.
    if (effectiveYear<0)
    { calendar.set(Calendar.ERA,0); // BC <=> ERA=0 (cf. GregorianCalendar documentation).
      calendar.set(Calendar.YEAR,-effectiveYear);
    }
    else
    { calendar.set(Calendar.ERA,GregorianCalendar.AD);
      calendar.set(Calendar.YEAR,effectiveYear);
    }
    calendar.set(Calendar.MONTH,month);
    calendar.set(Calendar.DAY_OF_MONTH,day);
    return calendar.getTime();
  }
  

  
  @Override
  public Object convertToInternalIccValue(Object externalValue)
  { final Calendar calendar=CalendarHolder.primary.current();
    calendar.setTime((Date)externalValue);
    return encodeDate(calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH),calendar.get(Calendar.DAY_OF_MONTH));
  }

  
  
  @Override
  public Object convertToExternalValue(Object internalIccValue)
  { return decodeDate((Integer)internalIccValue);
  }
  
  
  
  @Override
  public void createComparator(ComparatorFactory comparatorFactory)
  { comparatorFactory.createIntegerComparator();
  }


  
  @Override
  public boolean isSafeStringForPrimaryKey()
  { return true;
  }

  
  
  /**
   * Read values go through the same IntegerCache call as encodeDate, with this codec's shared
   * flag.
   */
  @Override
  public final Object performReadValue(ObjectInput in) throws IOException,ClassNotFoundException
  { return IntegerCache.getIntegerPossiblyShared(in.readInt(),shared);
  }

  
  
  @Override
  public final void performWriteValue(ObjectOutput out,Object value) throws IOException
  { out.writeInt(((Integer)value).intValue());
  }
  

  
  // Generated methods
  // =================
  private static final String encodedStrings=xorDecode(toCharArrayXor(""));
  private static String xorDecode(char[] encodedString)
  { for(int i=0,l=encodedString.length;i<l; ++i) {
      int xorConstant;
      switch(i%5) {
        case 0: {
          xorConstant=73;
        } break;
        case 1: {
          xorConstant=109;
        } break;
        case 2: {
          xorConstant=11;
        } break;
        case 3: {
          xorConstant=102;
        } break;
        default: {
          xorConstant=124;
        }
      }
      encodedString[i]=(char)(encodedString[i]^xorConstant);
    }
    return new String(encodedString).intern();
  }
  private static char[] toCharArrayXor(String str)
  { char[] xorEncodedString=str.toCharArray();
    if (xorEncodedString.length<2) { 
      xorEncodedString[0]=(char)(xorEncodedString[0]^'|');
    }
    return xorEncodedString;
  }

  
  
  /**
   * Each thread gets its own GregorianCalendar per holder, created on first use, so the singleton
   * codecs do not share calendar state between threads; primary serves encoding and secondary
   * decoding.
   */
  private static final class CalendarHolder extends ThreadLocal
  { // The primary calendar holder is intended to store a date for the first time, from a Java Date.
    // The secondary holder keeps a thread local instance of calendar, for the conversion from internal
    // Java Date value.
    private static final CalendarHolder primary=new CalendarHolder();
    private static final CalendarHolder secondary=new CalendarHolder();
    
    @Override
    protected Object initialValue()
    { final GregorianCalendar calendar=new GregorianCalendar();
      TypeDate.setCalendarFieldsForXsDate(calendar);
      return calendar;
    }
    
    
    
    private Calendar current()
    { return (Calendar)get();
    }
    
  }
  
}
