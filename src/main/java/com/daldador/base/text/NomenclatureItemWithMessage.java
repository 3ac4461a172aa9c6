/*
 * Nomenclature item whose label comes from a UserMessage formatted for the requested locale. It
 * has no default label, and both the integer-nature label accessors and setDefaultLabel throw
 * UnsupportedOperationException. The message can be replaced through setLabel(UserMessage).
 * appendValue and appendLocalizedValue write a label, a separator from texts and the value, using
 * a placeholder when the value is null. Equality depends on the message's class name and on the
 * value.
 */
package com.daldador.base.text;

import com.daldador.base.schema.definition.Type;
import com.daldador.base.schema.definition.XsFormats;

import java.util.Locale;

/**
 * A nomenclature item whose label is given by a {@link UserMessage},
 * formatted for the requested locale.
 * 
 * @see UserMessage
 */
public final class NomenclatureItemWithMessage extends NomenclatureItem
{
  /**
   * Mutable through setLabel(UserMessage). copy() passes the same reference, so a copy shares this
   * message with the original.
   */
  private UserMessage message;
  /**
   * Indexes 0 and 5 are written for a null value, 1 and 6 follow a label, and 2, 3 and 4 are the
   * messages of the unsupported operations.
   */
  private static final String[] texts = {decodeString(decodeChars("")), decodeString(decodeChars("")),
      decodeString(decodeChars("")),
      decodeString(decodeChars("")),
      decodeString(decodeChars("")),
      decodeString(decodeChars("")), decodeString(decodeChars(""))};

  public NomenclatureItemWithMessage(Object value, UserMessage message)
  {
    super(value);
    this.message = message;
  }

  @Override
  protected void appendValue(StringBuilder sb)
  {
    // getDefaultLabel returns null in this class, so the label part is whatever StringBuilder
    // writes for a null String.
    sb.append(getDefaultLabel());
    sb.append(texts[1]);
    if (this.value == null) {
      sb.append(texts[0]);
    } else {
      sb.append(this.value);
    }
    sb.append("");
  }

  @Override
  protected void appendLocalizedValue(Type nodeType, StringBuilder builder, Locale locale)
  {
    // The label comes from DisplayPolicyHelper for this item and locale. When it is null, both the
    // label and its separator are left out and only the value is written.
    String label = DisplayPolicyHelper.getLabel(true, this, locale);
    if (label != null)
    {
      builder.append(label);
      builder.append(texts[6]);
    }
    if (this.value == null) {
      builder.append(texts[5]);
    } else {
      // A non-null value is rendered with the node's type through XsFormats, not with its
      // toString.
      builder.append(XsFormats.SINGLETON.formatOccurrenceToUnsafeXMLString(this.value, nodeType));
    }
    if (label != null) {
      builder.append("");
    }
  }

  @Override
  public boolean equals(Object o)
  {
    if (o == this) {
      return true;
    }
    if (!(o instanceof NomenclatureItemWithMessage)) {
      return false;
    }
    NomenclatureItemWithMessage i = (NomenclatureItemWithMessage)o;
    // Only the class names of the two messages are compared. Two items with equal values whose
    // messages are different instances of the same class are therefore equal.
    if (!i.message.getClass().getName().equals(this.message.getClass().getName())) {
      return false;
    }
    // A null value equals only another null value.
    if (this.value == null) {
      return i.value == null;
    }
    return this.value.equals(i.value);
  }

  @Override
  public String getDefaultLabel()
  {
    return null;
  }

  @Override
  public String getLabel(Locale l)
  {
    // Formatting is delegated to the message on every call, so the label follows the current
    // message and the given locale.
    return this.message.formatMessage(l);
  }

  @Override
  public boolean isLocalized()
  {
    return true;
  }

  @Override
  public String getLabel(int nature)
  {
    // Labels by integer nature are not supported. Callers must use getLabel(Locale) instead.
    throw new UnsupportedOperationException(texts[3]);
  }

  @Override
  public void setLabel(int nature, String label)
  {
    throw new UnsupportedOperationException(texts[2]);
  }

  @Override
  public void setDefaultLabel(String label)
  {
    throw new UnsupportedOperationException(texts[4]);
  }
  
  public void setLabel(UserMessage message)
  {
    this.message = message;
  }

  protected UserMessage getMessage()
  {
    return this.message;
  }

  /**
   * Carries over the value, the message reference and the default flag.
   */
  @Override
  protected NomenclatureItem copy()
  {
    NomenclatureItem copy = new NomenclatureItemWithMessage(this.value, this.message);
    copy.setDefaultItem(this.defaultItem);
    return copy;
  }

  // Decodes an obfuscated string constant.
  private static char[] decodeChars(String data)
  {
    char[] stringChars = data.toCharArray();
    if (stringChars.length < 2) {
      stringChars[0] ^= 0x35; }
    return stringChars;
  }
  
  private static String decodeString(char[] chars)
  {
    StringBuilder stringBuffer = new StringBuilder(chars.length);
    for (int i = 0; i < chars.length; i++)
    {
      char c = chars[i];
      switch (i % 5)
      {
      case 0: 
        c = (char)(c ^ 0x01);
        break;
      case 1: 
        c = (char)(c ^ 0x02);
        break;
      case 2: 
        c = (char)(c ^ 0x3F);
        break;
      case 3: 
        c = (char)(c ^ 0x13);
        break;
      default: 
        c = (char)(c ^ 0x35);
      }
      stringBuffer.append(c);
    }
    return stringBuffer.toString().intern();
  }
}
