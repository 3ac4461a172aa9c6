/*
 * Wraps a java.text SimpleDateFormat to turn Date values into text and back for a date type, and
 * splits its pattern into field and separator elements for callers. The pattern and locale are set
 * first through setFormat or setLocaleToUse. initFormat then builds a shared template formatter
 * with the stored time zone and strict parsing, and derives the element lists. Formatting and
 * parsing each use a per-thread copy of that template, which is remade whenever it no longer
 * equals the template. Parsed dates are passed to the type from getDateType for adjustment.
 */
package com.daldador.base.text;

import com.daldador.adaptation.ValueContextInternal;
import com.daldador.base.schema.definition.TypeGenericDate;
import com.daldador.base.schema.instance.RofContext;
import com.valbenia.i18n.CompilationMessages;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public abstract class OGenericDateFormat extends OFormat
{
  protected Locale locale;  
  protected String pattern;
  /**
   * Every element of the parsed pattern in order, fields and merged separators alike; it is null
   * until initFormat succeeds.
   */
  private List fields;  
  /**
   * Fields from fields that are not hidden, one per distinct suffix, in pattern order.
   */
  private List visibleFields;
  /**
   * Starts as the JVM default zone and is applied to the template in initFormat.
   */
  private TimeZone timeZone = TimeZone.getDefault();
  /**
   * Shared template; volatile so that threads see a replacement made by initFormat and then
   * refresh their cached copy.
   */
  private volatile SimpleDateFormat dateFormat = new SimpleDateFormat();
  /**
   * Per-thread copy of the template, since a SimpleDateFormat holds mutable parse state and is not
   * meant for concurrent use.
   */
  private final ThreadLocal<SimpleDateFormat> dateFormatCache = new ThreadLocal<SimpleDateFormat>();
  
  private DateFormat getThreadDateFormat()
  {
    SimpleDateFormat sdf = this.dateFormatCache.get();
    // SimpleDateFormat.equals compares pattern and format symbols, so a copy is remade on a
    // thread's first use (cache null) and after initFormat installs a template with a different
    // pattern or locale.
    if (!this.dateFormat.equals(sdf))
    {
      sdf = (SimpleDateFormat)this.dateFormat.clone();
      this.dateFormatCache.set(sdf);
    }
    return sdf;
  }
  
  /**
   * Appends one separator character, extending the last element when it is already a separator, so
   * a run such as ", " becomes a single element rather than two.
   */
  private static void addPatternSeparator(char ch, List list)
  {
    OGenericDatePattern prevElement;
    int size = list.size();
    
    if (size > 0) {
      prevElement = (OGenericDatePattern)list.get(size - 1);
    } else {
      prevElement = null;
    }
    
    if (prevElement == null)
    {
      list.add(new OGenericDatePatternSeparator(ch));
      return;
    }
    if (prevElement.isSeparator())
    {
      ((OGenericDatePatternSeparator)prevElement).addTo(ch);
      return;
    }
    
    list.add(new OGenericDatePatternSeparator(ch));
  }
  
  @Override
  public final OFormat cloneFormat()
  {
    // After the superclass copy, the new format gets its own clones of the locale and time zone.
    OGenericDateFormat newFormat = (OGenericDateFormat)super.cloneFormat();
    if (this.locale != null) {
      newFormat.locale = ((Locale)this.locale.clone());
    }
    newFormat.timeZone = ((TimeZone)this.timeZone.clone());
    return newFormat;
  }
  
  /**
   * Keeps the first non-hidden field of each suffix and marks every later non-hidden field with
   * the same suffix hidden, which changes the field objects in the given list too. Suffixes are
   * interned constants, so == matches equal suffixes. Example: in "HH:mm hh" both hour runs carry
   * the same suffix, so the hh field is hidden and the result holds HH and mm.
   */
  private static List collectVisibleFields(List fields)
  {
    List newVisibleFields = new ArrayList(fields.size());
    
    int j = 0;
    for (int i = fields.size(); j < i; j++)
    {
      OGenericDatePattern f1 = (OGenericDatePattern)fields.get(j);
      if ((!f1.isField()) || (((OGenericDatePatternField)f1).isHidden()))
      {
        continue;
      }
      
      String suffix1 = ((OGenericDatePatternField)f1).getSuffix();
      newVisibleFields.add(f1);
      
      for (int k = j + 1; k < i; k++)
      {
        OGenericDatePattern f2 = (OGenericDatePattern)fields.get(k);
        if ((!f2.isField()) || (((OGenericDatePatternField)f2).isHidden()))
        {
          continue;
        }
        
        String suffix2 = ((OGenericDatePatternField)f2).getSuffix();
        if (suffix2 == suffix1) {
          ((OGenericDatePatternField)f2).setHidden(true);
        }
      }
    }
    return newVisibleFields;
  }
  
  @Override
  public final boolean equals(Object obj)
  {
    boolean bool = false;
    if (obj == this) {
      return true;
    }
    // Equal only when the superclass agrees and the pattern, locale and time zone all match, with
    // null matching only null.
    if (super.equals(obj))
    {
      if (!(obj instanceof OGenericDateFormat)) {
        return false;
      }
      OGenericDateFormat ogdf = (OGenericDateFormat)obj;
      
      if (this.pattern == null) {
        bool = ogdf.pattern == null;
      } else {
        bool = this.pattern.equals(ogdf.pattern);
      }
      if (bool)
      {
        if (this.locale == null) {
          bool = ogdf.locale == null;
        } else {
          bool = this.locale.equals(ogdf.locale);
        }
        if (bool)
        {
          if (this.timeZone == null) {
            bool = ogdf.timeZone == null;
          } else {
            bool = this.timeZone.equals(ogdf.timeZone);
          }
          return bool;
        }
      }
    }
    return bool;
  }
  
  @Override
  protected final String formatValue(Object value, ValueContextInternal context)
  {
    // The value must be a Date, as getAssociatedJavaClass declares.
    return getThreadDateFormat().format((Date)value);
  }
  
  @Override
  public final Class getAssociatedJavaClass()
  {
    return Date.class;
  }
  
  protected abstract TypeGenericDate getDateType();
  
  public final Iterator getPatternFieldsIterator()
  {
    return this.fields.iterator();
  }
  
  /**
   * Returns null when the pattern has no visible field.
   */
  public final OGenericDatePatternField getPatternFirstVisibleField()
  {
    Iterator iter = getPatternVisibleFieldsIterator();
    if (iter.hasNext()) {
      return (OGenericDatePatternField)iter.next();
    }
    return null;
  }
  
  public final String getPatternString()
  {
    return this.pattern;
  }
  
  public final Iterator getPatternVisibleFieldsIterator()
  {
    return this.visibleFields.iterator();
  }
  
  protected final String appendDefaultSuffix(String result)
  {
    if (result.length() == 0) return result;
    int i = result.lastIndexOf("");
    if (i == -1) {
      result = result + encodedStrings[0];
    }
    return result;
  }
  
  @Override
  protected final Object parseConvertedNotNull(RofContext context, String result)
  {
    try
    {
      // Parsing is strict since initFormat, so input such as a 13th month fails here instead of
      // rolling over. A ParseException is rethrown as a ConversionException naming this format and
      // the input text.
      Date d = getThreadDateFormat().parse(result);
      
      TypeGenericDate type = OGenericDateFormat.this.getDateType();
      return type.adjustDateObject(d);
    }
    catch (ParseException localParseException)
    {
      throw new ConversionException(OGenericDateFormat.this, result);
    }
  }
  
  /**
   * Splits a pattern into fields, one per run of the same unquoted ASCII letter, and separators
   * for everything else, with adjacent separators merged. A single quote toggles literal mode and
   * is not stored, letters inside quotes become separator text, and a doubled quote adds one quote
   * character. Example: "dd/MM" gives field d of length 2, separator "/", and field M of length 2.
   */
  private static List parsePattern(String pattern)
  {
    List fields = new ArrayList();
    char fieldChar = '\000';
    int fieldLen = 0;
    int fieldStartIndex = 0;
    boolean inQuote = false;
    
    int i = 0; for (int j = pattern.length(); i < j; i++)
    {
      char c = pattern.charAt(i);
      
      // A letter run ends when any different character arrives, and it is stored before that
      // character is handled.
      if ((c != fieldChar) && (fieldLen > 0))
      {
        fields.add(new OGenericDatePatternField(fieldChar, fieldLen, fieldStartIndex));
        
        fieldLen = 0;
        fieldStartIndex = i;
      }
      if (c == '\'')
      {
        if ((i + 1 >= j) || (pattern.charAt(i + 1) != '\''))
        {
          inQuote = !inQuote;
        }
        else
        {
          addPatternSeparator(c, fields);
          
          // Skips the second quote of the pair so it does not toggle literal mode.
          i++;
          continue;
        }
      }
      else if ((!inQuote) && (((c >= 'a') && (c <= 'z')) || ((c >= 'A') && (c <= 'Z'))))
      {
        fieldChar = c;
        fieldLen++;
      }
      else
      {
        addPatternSeparator(c, fields);
      }
    }
    // Stores a run that reaches the end of the pattern.
    if (fieldLen > 0) {
      fields.add(new OGenericDatePatternField(fieldChar, fieldLen, fieldStartIndex));
    }
    return fields;
  }
  
  /**
   * Sets the pattern but not the locale. When the pattern ends with the second stored constant,
   * the date type is told not to reset milliseconds, so getDateType must already work before
   * initFormat.
   */
  public final void setFormat(String format)
  {
    this.pattern = format;
    if (this.pattern.endsWith(encodedStrings[1])) {
      getDateType().setMillisecondFieldReset(false);
    }
  }
  
  /**
   * Unlike the one-argument form, this leaves the date type's millisecond setting alone.
   */
  public final void setFormat(String format, Locale loc)
  {
    this.pattern = format;
    this.locale = loc;
  }
  
  public void setLocaleToUse(Locale locale)
  {
    this.locale = locale;
  }
  
  @Override
  protected final void initFormat(FormatCompiler compiler)
  {
    super.initFormat(compiler);
    // An explicit locale wins, and the module default fills in only when none was set.
    if (this.locale == null)
    {
      this.locale = compiler.getModule().getLocaleDefault();
    }
    // With no pattern, an error is reported and the method returns before the template and element
    // lists are built, so they keep their earlier values.
    if (this.pattern == null)
    {
      compiler.addMessage(CompilationMessages.get_Format_PatternNotNull(Severity.ERROR));
      return;
    }
    
    // Only this freshly built template carries the time zone and strictness, and threads pick it
    // up through getThreadDateFormat.
    this.dateFormat = new SimpleDateFormat(this.pattern, this.locale);
    this.dateFormat.setTimeZone(this.timeZone);
    this.dateFormat.setLenient(false);
    
    // The element lists are derived from the same pattern as the template. collectVisibleFields
    // may set hidden flags on the objects held in fields.
    this.fields = parsePattern(this.pattern);
    this.visibleFields = collectVisibleFields(this.fields);
  }
  
  @Override
  public final String toDisplayString()
  {
    if (this.pattern != null) return this.pattern;
    return "";
  }
  
  private static char[] toScrambledChars(String input)
  {
    char[] tab = input.toCharArray();
    if (tab.length < 2) {
      tab[0] = ((char)(tab[0] ^ 0x2d));
    }
    return tab;
  }
  
  // Decodes a string constant with a repeating five-value XOR key.
  private static String unscrambleString(char[] tab)
  {
    for (int i = 0; i < tab.length; i++)
    {
      int key;
      switch (i % 5)
      {
      case 0: 
        key = 35;
        break;
      case 1: 
        key = 3;
        break;
      case 2: 
        key = 81;
        break;
      case 3: 
        key = 20;
        break;
      default: 
        key = 45;
      }
      tab[i] = ((char)(tab[i] ^ key));
    }
    return new String(tab).intern();
  }
 
  /**
   * Built when the class initializes. Entry 0 is read by appendDefaultSuffix and entry 1 by
   * setFormat.
   */
  private static final String[] encodedStrings = {
	  unscrambleString(toScrambledChars("")), 
	  unscrambleString(toScrambledChars(""))
	  };
}
