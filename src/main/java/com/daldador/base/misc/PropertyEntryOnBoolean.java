/*
 * Holds a named boolean setting that is reread from a properties holder. updateValue looks the
 * property up by name and falls back to the constructor's default when the lookup returns null.
 * Two fixed words, matched without regard to case, set true or false, and any other value raises
 * an IllegalArgumentException. getBooleanValue returns the last value set, which stays false until
 * updateValue first runs, and getTargetName gives that value as text.
 */
package com.daldador.base.misc;

public final class PropertyEntryOnBoolean extends NamedPropertyBase
{
  /**
   * Used only when the holder has no value for the property name.
   */
  private final boolean defaultValue;
  private boolean booleanValue;
  private static final String[] encodedStrings;
  
  public PropertyEntryOnBoolean(boolean defaultValue, String propertyName)
  {
    super(propertyName);
    this.defaultValue = defaultValue;
  }
  
  public boolean getBooleanValue()
  {
    return this.booleanValue;
  }
  
  @Override
  public void updateValue(AbstractPropertiesHolder propertiesHolder)
  {
    boolean intString = EbxRuntimeException.breakLoops;
    String propertyValue = propertiesHolder.getPropertyOrNull(getPropertyName());
    if (propertyValue == null)
    {
      this.booleanValue = this.defaultValue;
      return;
    }
    // The match ignores case, so the true word in any mix of upper and lower case counts.
    if (propertyValue.equalsIgnoreCase(encodedStrings[3]))
    {
      this.booleanValue = true;
      if (!intString) {
        return;
      }
    }
    if (propertyValue.equalsIgnoreCase(encodedStrings[0]))
    {
      this.booleanValue = false;
      if (!intString) {
        return;
      }
    }
    // Reached when the value matched neither word; the message puts the property name between two
    // fixed fragments.
    throw new IllegalArgumentException(encodedStrings[2] + 
      getPropertyName() + encodedStrings[1]);
  }
  
  @Override
  protected String getTargetName()
  {
    return String.valueOf(this.booleanValue);
  }
  
  static
  {
    // Filled once at class load: index 3 is the true word, 0 is the false word, and 2 and 1 are
    // the error prefix and suffix.
    encodedStrings = new String[] {
      decodeString(toCharBuffer("")),
      decodeString(toCharBuffer("")),
      decodeString(toCharBuffer("")),
      decodeString(toCharBuffer("")) };
  }
  
  private static char[] toCharBuffer(String s)
  {
    char[] data = s.toCharArray();
    if (data.length < 2) {
      data[0] = ((char)(data[0] ^ 0x7A));
    }
    return data;
  }
  
  // XOR-decodes an embedded string with a five-value rotating key
  private static String decodeString(char[] data)
  {
    for (int i = 0; i < data.length; i++)
    {
      int key;
      // The key for a position is chosen by its index mod 5, so in a seven-character input
      // positions 0 and 5 share key 27, and positions 1 and 6 share key 79.
      switch (i % 5)
      {
      case 0:
        key = 27;
        break;
      case 1:
        key = 79;
        break;
      case 2:
        key = 8;
        break;
      case 3:
        key = 34;
        break;
      default:
        key = 122;
        break;
      }
      data[i] = ((char)(data[i] ^ key));
    }
    return new String(data).intern();
  }
}
