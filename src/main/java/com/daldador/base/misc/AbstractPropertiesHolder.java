/*
 * Base for components that keep a Properties table and reload it when a resource file changes. The
 * synchronized final listener callbacks log through VM.log and, on update or creation, call the
 * subclass's loadFromFile with throwErrors false. Deletion only logs, so the current table stays
 * in use. Lookups go through getPropertyOrDefault, which resolves placeholders via PropertiesUtils
 * against this same table. Required and boolean accessors build their errors from the messages
 * array, which is filled when the class initialises.
 */
package com.daldador.base.misc;

import com.daldador.base.resource.ResourceChangeEvent;
import com.daldador.base.resource.ResourceChangeListener;
import com.daldador.boot.VM;

import java.io.File;
import java.util.Enumeration;
import java.util.Properties;

public abstract class AbstractPropertiesHolder implements ResourceChangeListener {

  /**
   * Null until setProperties is called; lookups then return the default, and getPropertyNames
   * returns null.
   */
  private Properties properties;
 
  protected abstract void loadFromFile(File resourceFile, boolean throwErrors); //called when the resource file is updated or created

  /**
   * Synchronized on this holder, so a reload cannot overlap another callback; throwErrors is false
   * so that a bad file does not fail the notification.
   */
  @Override
  public synchronized final void resourceFileUpdated(ResourceChangeEvent rce) {
    VM.log.kernelInfo(this.toStringForLog()+ messages[7]);
    
    loadFromFile(rce.getResourceFile(), false);
  }
  
  @Override
  public synchronized final void resourceFileDeleted(ResourceChangeEvent rce) {
    VM.log.kernelWarn(this.toStringForLog()+ messages[5]);
  }
  
  @Override
  public synchronized final void resourceFileCreated(ResourceChangeEvent rce) {
    VM.log.kernelWarn(this.toStringForLog()+ messages[6]);
            
    loadFromFile(rce.getResourceFile(), false);
  }
  
  
  /**
   * Surrounding whitespace is ignored; any text other than a case-insensitive "true" gives false,
   * and null input fails at trim.
   */
  protected final boolean parseBoolean(String str) {
    boolean ok = Boolean.valueOf(str.trim()).booleanValue();
    return ok;
  }
  
  /**
   * After trimming, non-numeric text makes Integer.valueOf throw NumberFormatException.
   */
  protected final int parseInt(String str) {
    int i = Integer.valueOf(str.trim()).intValue();
    return i;
  }
  
  protected final Properties getProperties() {
    return this.properties;
  }
  
  protected final void setProperties(Properties props) {
    this.properties = props;
  }
  
  protected final Enumeration getPropertyNames() {
    if (this.getProperties() == null) {
      return null;
    }
    return this.getProperties().keys();
  }

  /**
   * Get a property value.
   */
  public final String getPropertyOrDefault(String key, String defaultValue) {
    // With no table the default is returned unresolved, but a value found in the table, or the
    // default supplied through getProperty, goes through placeholder resolution; null comes back
    // only for a missing key with a null default.
    if(this.properties==null) return defaultValue;
    String v = this.properties.getProperty(key, defaultValue);
    if (v == null) {
      return null;
    }
    return this.resolveValue(v);
  }
  
  /**
   * Get a property value that can be null.
   */
  public final String getPropertyOrNull(String key) {
    return this.getPropertyOrDefault(key, null);
  }
  
  /**
   * Get a property value. Throw EbxRuntimeException if not present.
   */
  public final String getPropertyRequired(String key) {
    // A missing key and a key whose resolved value is null are treated alike, so both throw.
    String value = this.getPropertyOrNull(key);
    if (value == null) {
      throw new EbxRuntimeException(this.toStringForLog()+ messages[8]+key+ messages[9]);
    }
    return value;
  }  
  
  public final String resolveValue(String value) throws IllegalArgumentException {
    return PropertiesUtils.resolvePlaceholders(value, this.properties);
  }

  public abstract String toStringForLog();
  
  /**
   * A missing or empty value gives the default; otherwise the trimmed text must match one of two
   * message entries case-insensitively, else an IllegalArgumentException names the key and the
   * value.
   */
  public final boolean getOptionalBoolean(String key, boolean defaultValue) throws IllegalArgumentException {
    String valueStr = getPropertyOrNull(key);    
    if (valueStr == null || valueStr.length() == 0) {
      return defaultValue;
    }
    valueStr = valueStr.trim();
    if (messages[3].equalsIgnoreCase(valueStr))
      return true;
    if (messages[1].equalsIgnoreCase(valueStr))
      return false;
    throw new IllegalArgumentException(messages[0]+key+ messages[4]+valueStr+ messages[2]);
  }
  
  /**
   * Writes into the current table, so setProperties must have supplied one first.
   */
  protected final void setProperty2(String name, String value) {
    this.getProperties().setProperty(name, value);
  }
  
  /**
   * Built once when the class initialises by the two helpers below; the methods above refer to
   * entries by fixed index.
   */
  private static String[] messages={ 
    // 0
    xorCharsToString(toKeyCharsAndDecode("")),
    // 1
    xorCharsToString(toKeyCharsAndDecode("")),
    // 2
    xorCharsToString(toKeyCharsAndDecode("")),
    // 3
    xorCharsToString(toKeyCharsAndDecode("")),
    // 4
    xorCharsToString(toKeyCharsAndDecode("")),
    // 5
    xorCharsToString(toKeyCharsAndDecode("")),
    // 6
    xorCharsToString(toKeyCharsAndDecode("")),
    // 7
    xorCharsToString(toKeyCharsAndDecode("")),
    // 8
    xorCharsToString(toKeyCharsAndDecode("")),
    // 9
    xorCharsToString(toKeyCharsAndDecode("")),
  };

  private static char[] toKeyCharsAndDecode(String src) {
    char[] keyChars = src.toCharArray();
    if(keyChars.length<2){keyChars[0]^=126;}
    return keyChars;
  }

  /**
   * XORs each char in place with a key char chosen by its index modulo 5, then returns the
   * interned String.
   */
  private static String xorCharsToString(char[] bytes) {
    for (int i = 0; i < bytes.length; i++) {
      int x;
      switch ((i % 5)) {
        case 0:
          x = '8';
          break;
        case 1:
          x = '9';
          break;
        case 2:
          x = '#';
          break;
        case 3:
          x = 'I';
          break;
        default:
          x = '~';
          break;
      }
      bytes[i] = (char) (bytes[i] ^ x);
    }
    return new String(bytes).intern();
  }
  
}
