/*
 * Base for facets that bound a time interval by year, month, day, hour, minute and second counts,
 * optionally measured from a reference date path. The static create overloads pick a concrete
 * subclass from a byte id in forType, may set the reference path, and then call initDate and
 * initTime, which only store the counts; overloads without seconds store 0. Subclasses state the
 * minimum or maximum side and whether the bound lies in the past. This class fixes the DOM and
 * facet name, derives the label from the user message, and bases equality on all six counts plus
 * the path.
 */
package com.daldador.base.schema.definition;

import com.daldador.base.misc.OToString;
import com.daldador.base.text.UserMessage;
import com.daldador.core.ui.InvalidFacetException;
import com.valbenia.schema.Path;

/*
  * Presents base class for facet on time interval. 
  */
public abstract class FacetDuration
  extends Facet
{
  protected Path referenceDatePath;
  protected int yearBound;
  protected int monthBound;
  protected int dayBound;
  protected int hourBound;
  protected int minuteBound;
  protected int secondBound;
  /**
   * The only ids accepted by forType; any other byte is rejected there with InvalidFacetException.
   */
  public static final byte FacetAgeMin     = 12;       
  public static final byte FacetAgeMax     = 13;   
  public static final byte FacetDelayMin    = 14;       
  public static final byte FacetDelayMax    = 15;   
  //time units
  protected static int secondUnit = 1;
  /**
   * Unit sizes counted in seconds, each built from the one before: minute 60, hour 60*60 = 3600,
   * day 24*3600 = 86400.
   */
  protected static int minuteUnit = 60 * secondUnit;
  protected static int hourUnit = 60 * minuteUnit;
  protected static int dayUnit = 24 * hourUnit;
  /**
   * strings[0] is appended to the id in the invalid-id message, and strings[1] is the DOM name,
   * also used as the facet name.
   */
  private static final String[] strings;
  static {
    String[] arrayOfString = { 
      decode(toXorChars(""))
    , decode(toXorChars("")) };
    strings = arrayOfString;
  }
  
  /**
   * create facet duration from date and time
   */
  public static FacetDuration create(byte facetId, int year, int month, int day, int hours, int minutes)
  {
    FacetDuration facet = forType(facetId);
    facet.initDate(year, month, day);
    facet.initTime(hours, minutes, 0);
    return facet;
  }
  
  /**
   * create facet duration from date and time with seconds
   */
  public static FacetDuration create(byte facetId, int year, int month, int day, int hours, int minutes, int seconds)
  {
    FacetDuration facet = forType(facetId);
    facet.initDate(year, month, day);
    facet.initTime(hours, minutes, seconds);
    return facet;
  }
  
  /**
   * create facet duration from reference date aspect path, date and time 
   */
  public static FacetDuration create(byte facetId, Path referenceDateAspectPath, 
    int year, int month, int day, int hours, int minutes)
  {
    FacetDuration facet = forType(facetId);
    facet.setReferenceDateAspectPath(referenceDateAspectPath);
    facet.initDate(year, month, day);
    facet.initTime(hours, minutes, 0);
    return facet;
  }
  
  /**
   * create facet duration from reference date aspect path, date and time with seconds
   */
  public static FacetDuration create(byte facetId, Path referenceDateAspectPath, 
    int year, int month, int day, int hours, int minutes, int seconds)
  {
    FacetDuration facet = forType(facetId);
    facet.setReferenceDateAspectPath(referenceDateAspectPath);
    facet.initDate(year, month, day);
    facet.initTime(hours, minutes, seconds);
    return facet;
  }

  protected static FacetDuration forType(byte facetId)
  {
    FacetDuration newInstance = null;

    // Maps each id to a fresh subclass instance; for example, 14 gives FacetDelayMin, while 16
    // throws with a message that starts with "16".
    switch (facetId) {
    case FacetAgeMin:
      newInstance = new FacetAgeMin();
      break;
    case FacetAgeMax:
      newInstance = new FacetAgeMax();
      break;
    case FacetDelayMin:
      newInstance = new FacetDelayMin();
      break;
    case FacetDelayMax:
      newInstance = new FacetDelayMax();
      break;
    default:
      throw new InvalidFacetException(facetId + strings[0]);
    }

    return newInstance;
  }

  @Override
  public boolean equals(Object obj)
  {
    if (obj == this) {
      return true;
    }

    // The cast below assumes that super.equals has already rejected objects that are not
    // FacetDuration.
    if (!super.equals(obj)) {
      return false;
    }

    FacetDuration facet = (FacetDuration) obj;
    if (this.dayBound != facet.dayBound) {
      return false;
    }

    if (this.hourBound != facet.hourBound) {
      return false;
    }

    if (this.minuteBound != facet.minuteBound) {
      return false;
    }
    if (this.monthBound != facet.monthBound) {
      return false;
    }

    if (this.secondBound != facet.secondBound) {
      return false;
    }

    if (this.yearBound != facet.yearBound) {
      return false;
    }

    // A null path equals only a null path; otherwise Path.equals decides.
    if (this.referenceDatePath == null) {
      return facet.referenceDatePath == null;
    }

    return this.referenceDatePath.equals(facet.referenceDatePath);
  }

  public int getDayBound()
  {
    return this.dayBound;
  }

  protected int getEffectiveDayBound(TypeGenericDate genericDate) {
    // When the date type resets its day field, the day count is treated as 0; for example, a
    // dayBound of 3 yields 0.
    if (genericDate.isDayFieldReset()) {
      return 0;
    }

    return this.dayBound;
  }

  /**
   * Returns the same field as getReferenceDateAspectPath.
   */
  public Path getDisplayRefAspectPath()
  {
    return this.referenceDatePath;
  }

  public int getHourBound()
  {
    return this.hourBound;
  }

  public int getMinuteBound()
  {
    return this.minuteBound;
  }

  public int getMonthBound()
  {
    return this.monthBound;
  }

  public Path getReferenceDateAspectPath()
  {
    return this.referenceDatePath;
  }

  public int getSecondBound()
  {
    return this.secondBound;
  }

  public int getYearBound()
  {
    return this.yearBound;
  }

  /**
   * Plain assignment with no range checks; for example, a month of 14 is stored as 14.
   */
  public void initDate(int year, int month, int day) {
    this.yearBound = year;
    this.monthBound = month;
    this.dayBound = day;
  }

  public void initTime(int hours, int minutes, int seconds) {
    this.hourBound = hours;
    this.minuteBound = minutes;
    this.secondBound = seconds;
  }

  public abstract boolean isBoundInThePast();
  
  public abstract boolean isMinimumBound();
  
  @Override
  public boolean isOSDExtension() {
    return true;
  }
  
  @Override
  public boolean isXMLSchemaCompatible() {
    // Returns false on both branches; the super call only decides which return is reached.
    if (!super.isXMLSchemaCompatible()) {
      return false;
    }

    return false;
  }

  public void setReferenceDateAspectPath(Path referenceDatePath) {
    this.referenceDatePath = referenceDatePath;
  }

  @Override
  protected void appendDetails(OToString paramOToString)
  {
  }
  
  
  @Override
  protected String getDomName()
  {
    return strings[1];
  }

  @Override
  protected String getFacetName()
  {
    // The facet name is the DOM name.
    return getDomName();
  }

  @Override
  protected UserMessage getLabel()
  {
    return getUserMessage();
  }

  @Override
  protected boolean isSameKindAs(Facet other)
  {
    // Kind comparison is delegated to each subclass's matchesFacet; for example, FacetDelayMax
    // accepts only another FacetDelayMax.
    return matchesFacet(other);
  }
  
  private static char[] toXorChars(String paramString) {
    char[] arrayOfChar = paramString.toCharArray();
    if (arrayOfChar.length < 2) {
      // A one-character array has its first char XORed with 0xB; longer arrays are unchanged.
      arrayOfChar[0] = ((char)(arrayOfChar[0] ^ 0xB));
    }
    return arrayOfChar;
  }

  private static String decode(char[] arrayOfChar)
  {
    for (int i = 0; i < arrayOfChar.length; i++)
    {
      // Each char is XORed with the key for its index modulo 5; case 4 is last, so it needs no
      // break.
      switch (i % 5) {
      case 0:
        arrayOfChar[i] = ((char)(arrayOfChar[i] ^ '4'));
        break;
      case 1:
        arrayOfChar[i] = ((char)(arrayOfChar[i] ^ 'l'));
        break;
      case 2:
        arrayOfChar[i] = ((char)(arrayOfChar[i] ^ '%'));
        break;
      case 3:
        arrayOfChar[i] = ((char)(arrayOfChar[i] ^ 'k'));
        break;
      case 4:
        arrayOfChar[i] = ((char)(arrayOfChar[i] ^ 0xB));
      }
    }
    return new String(arrayOfChar).intern();
  }
}
