/*
 * Holds a named int setting that is refreshed from a properties holder. updateValue reads the
 * property by name and uses the constructor's default when the lookup returns null. Otherwise it
 * parses the value as a decimal int, and a value that does not parse raises a new
 * NumberFormatException naming the property. getIntValue and setIntValue read and overwrite the
 * current value directly, and getTargetName renders it as text.
 */
package com.daldador.base.misc;

public final class PropertyEntryOnInt
  extends NamedPropertyBase
{
  private final int defaultValue;
  private int intValue;
  private static final String[] encodedStrings;
  
  public PropertyEntryOnInt(int defaultValue, String propertyName)
  {
    super(propertyName);
    this.defaultValue = defaultValue;
  }
  
  public int getIntValue()
  {
    return this.intValue;
  }
  
  public void setIntValue(int intValue)
  {
    this.intValue = intValue;
  }
  
  @Override
  public void updateValue(AbstractPropertiesHolder propertiesHolder)
  {
    String propertyValue = propertiesHolder.getPropertyOrNull(getPropertyName());
    if (propertyValue == null)
    {
      this.intValue = this.defaultValue;
      return;
    }
    try
    {
      // parseInt accepts an optional sign, so "-12" gives -12, while "1.5" fails and so does
      // "3000000000", which lies beyond the int range.
      this.intValue = Integer.parseInt(propertyValue);
    }
    catch (NumberFormatException ex)
    {
      // The parse exception is not passed on as a cause, so the caller sees only the property name
      // in the message.
      throw new NumberFormatException(encodedStrings[0] + getPropertyName() + encodedStrings[1]);
    }
  }
  
  @Override
  protected String getTargetName()
  {
    return String.valueOf(this.intValue);
  }
  
  static
  {
    encodedStrings = new String[] {
      decodeString(toCharBuffer("")),
      decodeString(toCharBuffer("")) };
  }
  
  private static char[] toCharBuffer(String s)
  {
    char[] data = s.toCharArray();
    if (data.length < 2) {
      data[0] = ((char)(data[0] ^ 0x43));
    }
    return data;
  }
  
  // XOR-decodes an embedded string with a five-value rotating key
  private static String decodeString(char[] data)
  {
    for (int i = 0; i < data.length; i++)
    {
      int key;
      switch (i % 5)
      {
      case 0:
        key = 115;
        break;
      case 1:
        key = 38;
        break;
      case 2:
        key = 112;
        break;
      case 3:
        key = 102;
        break;
      default:
        key = 67;
        break;
      }
      data[i] = ((char)(data[i] ^ key));
    }
    return new String(data).intern();
  }
}
