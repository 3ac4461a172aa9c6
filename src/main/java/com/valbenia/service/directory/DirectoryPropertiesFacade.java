/*
 * Holds the directory settings read from a PropertiesFacade: the factory class name and two
 * boolean flags. _initialize reads all three values, and _update re-reads only the two booleans.
 * So the factory name is fixed at initialization unless setFactoryClassName is called again
 * directly. Each property key is looked up in the propertyKeys table by position.
 */
package com.valbenia.service.directory;

import com.daldador.boot.PropertiesFacade;

public class DirectoryPropertiesFacade
{
  private String factoryClassName;
  private boolean builtInAdministratorDisabled;
  private boolean directoryDefaultPasswordRemind;
  
  public void _initialize(PropertiesFacade properties)
  {
    setFactoryClassName(properties);
    _update(properties);
  }
  
  public void _update(PropertiesFacade properties)
  {
    setBuiltInAdministratorDisabled(properties);
    setDirectoryDefaultPasswordRemind(properties);
  }
  
  public String getFactoryClassName()
  {
    return this.factoryClassName;
  }
  
  /**
   * Stores null both when the property is absent and when it names DirectoryDefaultFactory, so a
   * null result means the default factory is used. Any other class name is kept as given.
   */
  public void setFactoryClassName(PropertiesFacade properties)
  {
    String value = properties.getPropertyOrNull(propertyKeys[0]);
    if (DirectoryDefaultFactory.class.getName().equals(value)) {
      this.factoryClassName = null;
    } else {
      this.factoryClassName = value;
    }
  }
  
  public boolean isBuiltInAdministratorDisabled()
  {
    return this.builtInAdministratorDisabled;
  }
  
  public void setBuiltInAdministratorDisabled(PropertiesFacade properties)
  {
    // Defaults to false when the property is not set.
    this.builtInAdministratorDisabled = properties.getOptionalBoolean(propertyKeys[1], false);
  }
  
  public boolean isDirectoryDefaultPasswordRemind()
  {
    return this.directoryDefaultPasswordRemind;
  }
  
  public void setDirectoryDefaultPasswordRemind(PropertiesFacade properties)
  {
    // Defaults to false when the property is not set, as for the administrator flag.
    this.directoryDefaultPasswordRemind = properties.getOptionalBoolean(propertyKeys[2], false);
  }
  
  private static final String[] propertyKeys = {decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars(""))};
  
  private static char[] toXorChars(String raw)
  {
    char[] result = raw.toCharArray();
    if (result.length < 2) {
      result[0] = ((char)(result[0] ^ 0x7B));
    }
    return result;
  }
  
  // Reverses the XOR masking of the string constants.
  private static String decodeString(char[] str)
  {
    for (int i = 0; i < str.length; i++)
    {
      int key;
      switch (i % 5)
      {
      case 0: 
        key = 0x4F;
        break;
      case 1: 
        key = 0x3B;
        break;
      case 2: 
        key = 0x60;
        break;
      case 3: 
        key = 0x3A;
        break;
      default: 
        key = 0x7B;
      }
      str[i] = ((char)(str[i] ^ key));
    }
    return new String(str).intern();
  }
}
