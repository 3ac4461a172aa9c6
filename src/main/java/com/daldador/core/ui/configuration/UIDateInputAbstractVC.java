/*
 * Renders a date or time value as separate text inputs, one per visible field of the component's
 * OGenericDateFormat pattern, and joins those inputs back into one date string before validation.
 * defaultResponseInParts fills the inputs from redisplayed request values, from blanks, or from a
 * calendar set to the stored date. It then writes the inputs and the pattern's separators in
 * pattern order and returns the input names. defaultPreValidateParts reads the same names (alias
 * name plus field suffix) and rejects parts that are not digits only. It substitutes defaults for
 * empty parts and pre-validates the joined text. Both walk the visible fields and the full pattern
 * in step, using one index into the collected values.
 */
package com.daldador.core.ui.configuration;

import com.daldador.base.misc.StringUtils;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.text.OGenericDateFormat;
import com.daldador.base.text.OGenericDatePattern;
import com.daldador.base.text.OGenericDatePatternField;
import com.daldador.base.text.OGenericDatePatternSeparator;
import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessage;
import com.daldador.base.validation.ValidationContext;
import com.daldador.base.validation.ValueWrapper;
import com.daldador.core.ui.UIBuilder;
import com.daldador.core.ui.component.UIComponent;
import com.daldador.core.ui.component.UIComponentChangingValue;
import com.daldador.core.ui.component.UIComponentOnOneAspect;
import com.daldador.core.ui.component.UIDateInputField;
import com.daldador.core.ui.component.UIHiddenable;
import com.valbenia.i18n.CompilationMessages;
import com.valbenia.i18n.EbxMessages;
import com.valbenia.ui.UICSSUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;

public abstract class UIDateInputAbstractVC
  extends UIAbstractVC
{
  /**
   * Per-part replacements for empty inputs: year, month and day become empty strings, while the
   * time parts take decodedStrings entries. They apply only when at least one other part was
   * entered.
   */
  private String emptyYearDefault = "";
  private String emptyMonthDefault = "";
  private String emptyDayDefault = "";
  private String emptyHourDefault = decodedStrings[20];
  private String emptyMinuteDefault = decodedStrings[18];
  private String emptySecondDefault = decodedStrings[19];
  private String emptyMillisecondDefault = decodedStrings[17];
  public static final String SUFFIX_LINK = "";
  
  @Override
  public final void doResponse(UIComponent component, UIBuilder builder)
  {
    UIComponentOnOneAspect aspect = (UIComponentOnOneAspect)component;
    
    aspect = checkComponentIsLocal(aspect, builder);
    if (aspect == null) {
      return;
    }
    doResponse((UIDateInputField)aspect, builder);
  }
  
  protected abstract void doResponse(UIDateInputField field, UIBuilder builder);
  
  @Override
  public final void preValidate(UIComponent component, UIBuilder builder, ValidationContext context)
  {
    preValidate((UIDateInputField)component, builder, context);
  }
  
  protected abstract void preValidate(UIDateInputField field, UIBuilder builder, ValidationContext context);
  
  /**
   * Validation stops at the first bad part and sets a message on the current wrapper instead of
   * calling builder.preValidate. Only input that passes every check reaches the builder as one
   * string.
   */
  protected final void defaultPreValidateParts(UIHiddenable hiddenable, UIBuilder builder, ValidationContext context)
  {
    // When singleIterationFlag is set, each loop below stops after its first item.
    boolean singleIteration = singleIterationFlag;
    OGenericDateFormat format = (OGenericDateFormat)hiddenable.lookupFormat(builder);
    Iterator visibleFieldsIterator = format.getPatternVisibleFieldsIterator();
    List values = new ArrayList();
    
    // allEmpty stays true only if every visible part is empty. A single filled part, such as just
    // an hour of "9", is enough to go on and build the text with defaults for the rest.
    boolean allEmpty = true;
    ValueWrapper currentWrapper = context.getCurrentWrapper();
    while (visibleFieldsIterator.hasNext())
    {
      OGenericDatePatternField field = (OGenericDatePatternField)visibleFieldsIterator.next();
      String value = builder.getOptionalRequestParameterValue(hiddenable.getAlias().getName() + "" + field.getSuffix());
      
      boolean empty = StringUtils.isEmpty(value);
      if ((allEmpty) && (!empty)) {
        allEmpty = false;
      }
      // Parts are checked for digits only before any date parsing. For example, "12a" in one part
      // stops validation there, and later parts are never read.
      if ((!empty) && (!StringUtils.isDigitOnly(value)))
      {
        TNode node = hiddenable.getAssociatedTNode();
        // The node's custom conversion message takes precedence and is forced to ERROR severity.
        // If the format claims a custom message but the node returns null, the generic message is
        // used instead.
        if (node.getI18nFormat().hasCustomConversionErrorMessage())
        {
          UserMessage conversionErrorMessage = node.getConversionErrorMessage();
          if (conversionErrorMessage != null)
          {
            conversionErrorMessage.setSeverity(Severity.ERROR);
            currentWrapper.setMessage(conversionErrorMessage);
            return;
          }
        }
        // The label comes from matching the suffix against decodedStrings entries. A suffix that
        // matches none leaves the label empty in the generic invalid-type message.
        String fieldLabel = "";
        if (field.getSuffix().equals(decodedStrings[27])) {
          fieldLabel = builder.getDisplayPolicy().formatUserMessage(EbxMessages.get_Facet_DateTime_Year());
        }
        if (field.getSuffix().equals(decodedStrings[21])) {
          fieldLabel = builder.getDisplayPolicy().formatUserMessage(EbxMessages.get_Facet_DateTime_Month());
        }
        if (field.getSuffix().equals(decodedStrings[25])) {
          fieldLabel = builder.getDisplayPolicy().formatUserMessage(EbxMessages.get_Facet_DateTime_Day());
        }
        if (field.getSuffix().equals(decodedStrings[26])) {
          fieldLabel = builder.getDisplayPolicy().formatUserMessage(EbxMessages.get_Facet_DateTime_Hour());
        }
        if (field.getSuffix().equals(decodedStrings[30])) {
          fieldLabel = builder.getDisplayPolicy().formatUserMessage(EbxMessages.get_Facet_DateTime_Minute());
        }
        if (field.getSuffix().equals(decodedStrings[34])) {
          fieldLabel = builder.getDisplayPolicy().formatUserMessage(EbxMessages.get_Facet_DateTime_Second());
        }
        if (field.getSuffix().equals(decodedStrings[24])) {
          fieldLabel = builder.getDisplayPolicy().formatUserMessage(EbxMessages.get_Facet_DateTime_Millisecond());
        }
        currentWrapper.setMessage(CompilationMessages.get_Facet_DateTime_InvalidType(Severity.ERROR, fieldLabel));
        return;
      }
      // Values are stored in visible-field order; the second loop reads them back by the same
      // position.
      values.add(value);
      if (singleIteration) {
        break;
      }
    }
    // When every part is blank, the empty string is pre-validated instead of a string made of
    // separators and defaults.
    if (allEmpty)
    {
      builder.preValidate(hiddenable, "", context);
      return;
    }
    Iterator patternFieldsIterator = format.getPatternFieldsIterator();
    
    // index advances only for visible fields, keeping it aligned with values. Hidden fields add
    // nothing to the text.
    int index = 0;
    StringBuilder dateText = new StringBuilder();
    while (patternFieldsIterator.hasNext())
    {
      OGenericDatePattern pattern = (OGenericDatePattern)patternFieldsIterator.next();
      if (pattern.isField())
      {
        OGenericDatePatternField field = (OGenericDatePatternField)pattern;
        if (!field.isHidden())
        {
          String value = (String)values.get(index);
          // Empty parts are replaced by their default value
          defaultApplied:
          {
            // Only null or empty parts are replaced, and the first matching suffix ends the block.
            // For example, with hour "9" entered and minute left empty, the minute part becomes
            // emptyMinuteDefault.
            if ((value == null) || (value.length() == 0))
            {
              if (field.getSuffix().equals(decodedStrings[22]))
              {
                value = this.emptyYearDefault;
                if (!singleIteration) {
                  break defaultApplied;
                }
              }
              if (field.getSuffix().equals(decodedStrings[32]))
              {
                value = this.emptyMonthDefault;
                if (!singleIteration) {
                  break defaultApplied;
                }
              }
              if (field.getSuffix().equals(decodedStrings[23]))
              {
                value = this.emptyDayDefault;
                if (!singleIteration) {
                  break defaultApplied;
                }
              }
              if (field.getSuffix().equals(decodedStrings[29]))
              {
                value = this.emptyHourDefault;
                if (!singleIteration) {
                  break defaultApplied;
                }
              }
              if (field.getSuffix().equals(decodedStrings[31]))
              {
                value = this.emptyMinuteDefault;
                if (!singleIteration) {
                  break defaultApplied;
                }
              }
              if (field.getSuffix().equals(decodedStrings[33]))
              {
                value = this.emptySecondDefault;
                if (!singleIteration) {
                  break defaultApplied;
                }
              }
              if (field.getSuffix().equals(decodedStrings[28])) {
                value = this.emptyMillisecondDefault;
              }
            }
          }
          dateText.append(value);
          
          index++;
        }
        if (singleIteration) {
          dateText.append(((OGenericDatePatternSeparator)pattern).getPatternSeparator());
        }
      }
      else
      {
        // Separators are copied verbatim, so the joined text follows the pattern's layout. For
        // example, the parts "5" and "07" around ":" give "5:07".
        dateText.append(((OGenericDatePatternSeparator)pattern).getPatternSeparator());
      }
      if (singleIteration) {
        break;
      }
    }
    // The rebuilt text goes through the same single-value pre-validation used for a one-input
    // field.
    builder.preValidate(hiddenable, dateText.toString(), context);
  }
  
  protected final String[] defaultResponseInParts(UIHiddenable hiddenable, UIBuilder builder)
  {
    boolean singleIteration = singleIterationFlag;
    List inputNames = new ArrayList();
    // The wrapper decides whether the user's last input is redisplayed or the stored value is
    // shown.
    ValueWrapper valueWrapper = builder.getValueWrapper(hiddenable);
    OGenericDateFormat format = (OGenericDateFormat)hiddenable.lookupFormat(builder);
    Iterator visibleFieldsIterator = format.getPatternVisibleFieldsIterator();
    List values = new ArrayList();
    valuesCollected:
    {
      // Redisplayed values are read under the same names defaultPreValidateParts uses, so each
      // input shows exactly what was typed, even if it was invalid.
      if (valueWrapper.shallRedisplayUserInput(hiddenable, builder)) {
        do
        {
          if (!visibleFieldsIterator.hasNext()) {
            break valuesCollected;
          }
          OGenericDatePatternField field = (OGenericDatePatternField)visibleFieldsIterator.next();
          values.add(builder.getRequestParameterValue(hiddenable.getAlias().getName() + "" + field.getSuffix()));
        } while (!singleIteration);
      }
      Date date = (Date)valueWrapper.getContextValueTolerant();
      // With no stored date, every visible field gets an empty string and the inputs render blank.
      if (date == null) {
        do
        {
          if (!visibleFieldsIterator.hasNext()) {
            break valuesCollected;
          }
          visibleFieldsIterator.next();
          values.add("");
        } while (!singleIteration);
      }
      // A GregorianCalendar in the default time zone is set to the stored date, and each visible
      // field reads its own Calendar field.
      GregorianCalendar calendar = new GregorianCalendar();
      calendar.setTime(date);
      while (visibleFieldsIterator.hasNext())
      {
        OGenericDatePatternField field = (OGenericDatePatternField)visibleFieldsIterator.next();
        String value;
        valuePadded:
        {
          // Calendar.MONTH is zero-based
          if (field.getCalendarField() == 2)
          {
            // Months are written unpadded after the shift; for example, calendar month 8 is shown
            // as "9".
            value = String.valueOf(calendar.get(field.getCalendarField()) + 1);
          }
          else
          {
            value = String.valueOf(calendar.get(field.getCalendarField()));
            // Suffixes are compared by reference with the interned decodedStrings entries. Three
            // of them pad to two digits and one pads to three, so 5 becomes "05" or "005"; any
            // other field is written as computed.
            if (decodedStrings[14] == field.getSuffix())
            {
              value = padWithZeros(value, 2);
              if (!singleIteration) {
                break valuePadded;
              }
            }
            if (decodedStrings[4] == field.getSuffix())
            {
              value = padWithZeros(value, 2);
              if (!singleIteration) {
                break valuePadded;
              }
            }
            if (decodedStrings[16] == field.getSuffix())
            {
              value = padWithZeros(value, 2);
              if (!singleIteration) {
                break valuePadded;
              }
            }
            if (decodedStrings[13] == field.getSuffix()) {
              value = padWithZeros(value, 3);
            }
          }
        }
        values.add(value);
        if (singleIteration) {
          break;
        }
      }
    }
    Iterator patternFieldsIterator = format.getPatternFieldsIterator();
    
    int index = 0;
    // This second pass writes markup in full pattern order. As in validation, index moves only on
    // visible fields.
    while (patternFieldsIterator.hasNext())
    {
      OGenericDatePattern pattern = (OGenericDatePattern)patternFieldsIterator.next();
      patternWritten:
      {
        if (pattern.isField())
        {
          OGenericDatePatternField field = (OGenericDatePatternField)pattern;
          if (!field.isHidden())
          {
            // This name is the one defaultPreValidateParts reads back, so both places must build
            // it the same way.
            String inputName = hiddenable.getAlias().getName() + "" + field.getSuffix();
            
            // The field length feeds two fragments: decodedStrings[12] followed by len, and
            // decodedStrings[7] followed by UICSSUtils.getFieldWidth(len).
            int len = field.getLen();
            
            inputNames.add(inputName);
            
            builder.add(decodedStrings[6]);
            builder.add(decodedStrings[0]).add(hiddenable.getInputFieldHTMLType()).add("");
            builder.add(decodedStrings[2]).add(inputName).add("");
            builder.add(decodedStrings[15]).add(inputName).add("");
            // The value is escaped so that redisplayed input such as a"b stays inside the
            // attribute value.
            builder.add(decodedStrings[11]).add(escapeAttributeValue((String)values.get(index))).add("");
            builder.add(decodedStrings[12] + len + "");
            builder.add(decodedStrings[7] + UICSSUtils.getFieldWidth(len) + "");
            
            addAttributes(hiddenable, builder);
            builder.add(decodedStrings[1]);
            
            index++;
          }
          if (!singleIteration) {
            break patternWritten;
          }
        }
        // On the normal path, control reaches this point only for separator items.
        OGenericDatePatternSeparator separator = (OGenericDatePatternSeparator)pattern;
        // A hidden component gets the whole separator wrapped between decodedStrings[5] and
        // decodedStrings[10]. Otherwise each space is replaced by decodedStrings[9], and every
        // other character is copied one at a time.
        if (hiddenable.isHidden())
        {
          builder.add(decodedStrings[5] + separator.getPatternSeparator() + decodedStrings[10]);
          if (!singleIteration) {
            break patternWritten;
          }
        }
        String separatorText = separator.getPatternSeparator();
        int i = 0;
        while (i < separatorText.length())
        {
          if (separatorText.charAt(i) == ' ')
          {
            builder.add(decodedStrings[9]);
            if (singleIteration) {
              builder.add(separatorText.charAt(i));
            }
          }
          else
          {
            builder.add(separatorText.charAt(i));
          }
          i++;
          if (singleIteration) {
            break;
          }
        }
      }
      if (singleIteration) {
        break;
      }
    }
    // When patternDisplayed is true, a hint follows the inputs: patternSuffix if it is set, else
    // the format's pattern string. For a hidden component the hint is wrapped in decodedStrings[8]
    // and decodedStrings[3].
    if (isPatternDisplayed())
    {
      if (hiddenable.isHidden()) {
        builder.add(decodedStrings[8]);
      }
      patternHintWritten:
      {
        if (this.patternSuffix != null)
        {
          builder.add(this.patternSuffix);
          if (!singleIteration) {
            break patternHintWritten;
          }
        }
        builder.add("" + format.getPatternString() + "");
      }
      if (hiddenable.isHidden()) {
        builder.add(decodedStrings[3]);
      }
    }
    // The names come back in the order the inputs were written, one per visible field.
    return (String[])inputNames.toArray(new String[0]);
  }
  
  private boolean patternDisplayed = false;
  private String patternSuffix = null;
  
  /**
   * Left-pads the trimmed text with zeros up to length; longer text is left as it is. For example,
   * ("7", 2) gives "07", ("123", 2) gives "123", and null gives only zeros. With
   * singleIterationFlag set, at most one zero is added.
   */
  private String padWithZeros(String text, int length)
  {
    boolean singleIteration = singleIterationFlag;
    int textLength = text == null ? 0 : text.trim().length();
    StringBuilder padded = new StringBuilder(length);
    for (int k = 0; k < length - textLength; k++)
    {
      padded.append('0');
      if (singleIteration) {
        break;
      }
    }
    if (text != null) {
      padded.append(text.trim());
    }
    return padded.toString();
  }
  
  /**
   * Returns the first visible field's suffix, which is also the suffix of the first input name
   * defaultResponseInParts writes. Returns the empty string when the pattern has no visible field.
   */
  @Override
  public final String getAliasSuffix(UIComponentChangingValue component, UIBuilder builder)
  {
    OGenericDateFormat format = (OGenericDateFormat)component.lookupFormat(builder);
    
    OGenericDatePatternField firstVisibleField = format.getPatternFirstVisibleField();
    if (firstVisibleField == null) {
      return "";
    }
    return "" + firstVisibleField.getSuffix();
  }
  
  private boolean isPatternDisplayed()
  {
    return this.patternDisplayed;
  }
  
  /**
   * Returns null for null input and otherwise replaces &, <, >, double quote and single quote with
   * their HTML entities. For example, a<b becomes a&lt;b.
   */
  private static String escapeAttributeValue(String text)
  {
    if (text == null) {
      return null;
    }
    StringBuilder escaped = new StringBuilder(text.length());
    for (int i = 0; i < text.length(); i++)
    {
      char c = text.charAt(i);
      switch (c)
      {
      case '&': 
        escaped.append("&amp;");
        break;
      case '<': 
        escaped.append("&lt;");
        break;
      case '>': 
        escaped.append("&gt;");
        break;
      case '"': 
        escaped.append("&quot;");
        break;
      case '\'': 
        escaped.append("&#39;");
        break;
      default: 
        escaped.append(c);
      }
    }
    return escaped.toString();
  }
  
  private static final char[] toKeyedChars(String text)
  {
    char[] chars = text.toCharArray();
    if (chars.length < 2)
    {
      chars[0] = ((char)(chars[0] ^ 0x31));
    }
    return chars;
  }
  
  // Decodes an obfuscated string constant with a rotating XOR key.
  private static String decryptString(char[] chars)
  {
    for (int i = 0; i < chars.length; i++) {
      switch (i % 5)
      {
      case 0: 
        chars[i] = ((char)(chars[i] ^ '2'));
        
        break;
      case 1: 
        chars[i] = ((char)(chars[i] ^ 0xE));
        
        break;
      case 2: 
        chars[i] = ((char)(chars[i] ^ '2'));
        
        break;
      case 3: 
        chars[i] = ((char)(chars[i] ^ 'A'));
        
        break;
      default: 
        chars[i] = ((char)(chars[i] ^ '1'));
      }
    }
    return new String(chars).intern();
  }
  
  /**
   * Built once at class load and read by position throughout the class, so reordering the array
   * changes both the markup and the suffix matching.
   */
  private static final String[] decodedStrings = { decryptString(toKeyedChars("")), decryptString(toKeyedChars("")), decryptString(toKeyedChars("")), decryptString(toKeyedChars("")), decryptString(toKeyedChars("")), decryptString(toKeyedChars("")), decryptString(toKeyedChars("")), decryptString(toKeyedChars("")), decryptString(toKeyedChars("")), decryptString(toKeyedChars("")), decryptString(toKeyedChars("")), decryptString(toKeyedChars("")), decryptString(toKeyedChars("")), decryptString(toKeyedChars("")), decryptString(toKeyedChars("")), decryptString(toKeyedChars("")), decryptString(toKeyedChars("")), decryptString(toKeyedChars("")), decryptString(toKeyedChars("")), decryptString(toKeyedChars("")), decryptString(toKeyedChars("")), decryptString(toKeyedChars("")), decryptString(toKeyedChars("")), decryptString(toKeyedChars("")), decryptString(toKeyedChars("")), decryptString(toKeyedChars("")), decryptString(toKeyedChars("")), decryptString(toKeyedChars("")), decryptString(toKeyedChars("")), decryptString(toKeyedChars("")), decryptString(toKeyedChars("")), decryptString(toKeyedChars("")), decryptString(toKeyedChars("")), decryptString(toKeyedChars("")), decryptString(toKeyedChars("")) };
}
