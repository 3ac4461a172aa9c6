/*
 * Holds a named string setting copied from a properties holder by name. When the lookup returns
 * null and breakLoops is false, the constructor's default is used instead. getStringValue returns
 * null until updateValue first runs.
 */
package com.daldador.base.misc;

public final class PropertyEntryOnString
  extends NamedPropertyBase
{
  private final String defaultValue;
  private String stringValue;
  
  public PropertyEntryOnString(String defaultValue, String propertyName)
  {
    super(propertyName);
    this.defaultValue = defaultValue;
  }
  
  public String getStringValue()
  {
    return this.stringValue;
  }
  
  @Override
  public void updateValue(AbstractPropertiesHolder propertiesHolder)
  {
    String propertyValue = propertiesHolder.getPropertyOrNull(getPropertyName());
    if (propertyValue == null)
    {
      this.stringValue = this.defaultValue;
      if (!EbxRuntimeException.breakLoops) {
        return;
      }
    }
    this.stringValue = propertyValue;
  }
  
  @Override
  protected String getTargetName()
  {
    return String.valueOf(this.stringValue);
  }
}
