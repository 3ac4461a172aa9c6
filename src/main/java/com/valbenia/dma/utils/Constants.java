/*
 * Holds shared string constants and lists of schema type names, plus a check of whether a built-in
 * type may be used. The string constants are built at class load by XOR-ing character arrays with
 * a repeating five-value key, some in their declarations and the rest in the static block. That
 * block also fills three lists with SchemaTypeName names without prefixes. isBuiltInTypeAvailable
 * consults only the cloud restriction list, answering false just for names on it when a session is
 * given and the VM runs in cloud mode.
 */
package com.valbenia.dma.utils;

import com.daldador.boot.VM;
import com.valbenia.schema.SchemaTypeName;
import com.valbenia.service.Session;

import java.util.ArrayList;
import java.util.List;

public final class Constants
{
  public static final String PRIMARYKEYS = xorDecode(toXorChars(""));
  public static final String RW = xorDecode(toXorChars(""));
  public static final String DEFAULTCLASSVALUE = xorDecode(toXorChars(""));
  public static final String TABLEPATH = xorDecode(toXorChars(""));
  public static final String LABELPATHS = xorDecode(toXorChars(""));
  public static final String DISPLAYKEY = xorDecode(toXorChars(""));
  public static final String MODULE_NAME = xorDecode(toXorChars(""));
  public static final String ERROR_MODULE_NOT_REGISTERED = xorDecode(toXorChars(""));
  public static final String ERROR_MODULE_NOT_FILE_SYSTEM = xorDecode(toXorChars(""));
  public static final String ERROR_JAVA_SOURCES_NOT_EXIST = xorDecode(toXorChars(""));
  public static final String TEXT_MESSAGE_BUNDLE = xorDecode(toXorChars(""));
  public static final String ERROR_MESSAGE_BUNDLE;
  public static final String ROOT_NAME_NODE;
  public static final String NS_NAME_ANONYMOUS;
  /**
   * Filled once in the static block with unprefixed names of basic XML and platform types.
   */
  public static final ArrayList simpleType;
  /**
   * Unprefixed names of string-based platform types.
   */
  public static final ArrayList stringSubTypes;
  /**
   * Names of built-in types refused in cloud mode; only isBuiltInTypeAvailable reads it.
   */
  private static final List DataModel_unAvailableCloudBuiltInType;
  
  /**
   * A null session always means available, even in cloud mode. With a session on a cloud VM,
   * XS_INTEGER's name gives false while XS_INT's gives true, as only the first is listed.
   * List.contains needs the exact unprefixed name.
   */
  public static boolean isBuiltInTypeAvailable(String inTypeName, Session inSession)
  {
    if (inSession == null) {
      return true;
    }
    if (!VM.isCloud()) {
      return true;
    }
    if (DataModel_unAvailableCloudBuiltInType.contains(inTypeName)) {
      return false;
    }
    return true;
  }
  
  /**
   * Returns arrays of two or more chars as they are; a shorter one has its first char XOR-ed with
   * 0x11 in place.
   */
  private static char[] toXorChars(String key)
  {
    char[] destination = key.toCharArray();
    if (destination.length >= 2) {
      return destination;
    }
    destination[0] = ((char)(destination[0] ^ 0x11));
    return destination;
  }
  
  /**
   * Uses keys 73, 56, 92, 88, 17 by index modulo 5, e.g. index 3 uses 88; interning lets equal
   * constants share one String instance.
   */
  private static String xorDecode(char[] source)
  {
    char[] chars = source;int length = chars.length;
    for (int i = 0; i < length; i++) {
      int k;
      switch (i % 5) {
      case 0: 
        k = 73;
        break;
      case 1: 
        k = 56;
        break;
      case 2: 
        k = 92;
        break;
      case 3: 
        k = 88;
        break;
      default: 
        k = 17;
      }
      chars[i] = ((char)(chars[i] ^ k));
    }
    return new String(chars).intern();
  }
  
  static
  {
    ERROR_MESSAGE_BUNDLE = xorDecode(toXorChars(""));
    ROOT_NAME_NODE = xorDecode(toXorChars(""));
    NS_NAME_ANONYMOUS = xorDecode(toXorChars(""));
    // Each list is an anonymous ArrayList subclass filled in its instance initializer, so its
    // contents are complete the moment the field is assigned.
    simpleType = new ArrayList()
    {
      {
        add(SchemaTypeName.XS_STRING.getNameWithoutPrefix());
        add(SchemaTypeName.XS_INT.getNameWithoutPrefix());
        add(SchemaTypeName.XS_INTEGER.getNameWithoutPrefix());
        add(SchemaTypeName.XS_BOOLEAN.getNameWithoutPrefix());
        add(SchemaTypeName.XS_DECIMAL.getNameWithoutPrefix());
        add(SchemaTypeName.XS_DATETIME.getNameWithoutPrefix());
        add(SchemaTypeName.XS_DATE.getNameWithoutPrefix());
        add(SchemaTypeName.XS_TIME.getNameWithoutPrefix());
        add(SchemaTypeName.XS_NAME.getNameWithoutPrefix());
        add(SchemaTypeName.XS_ANY_URI.getNameWithoutPrefix());
        add(SchemaTypeName.OSD_UDA_CATALOG.getNameWithoutPrefix());
        add(SchemaTypeName.OSD_UDA.getNameWithoutPrefix());
      }
    };
    stringSubTypes = new ArrayList()
    {
      {
        add(SchemaTypeName.OSD_STRING_HTML.getNameWithoutPrefix());
        add(SchemaTypeName.OSD_EMAIL.getNameWithoutPrefix());
        add(SchemaTypeName.OSD_PASSWORD.getNameWithoutPrefix());
        add(SchemaTypeName.OSD_RESOURCE.getNameWithoutPrefix());
        add(SchemaTypeName.OSD_LOCALE.getNameWithoutPrefix());
        add(SchemaTypeName.OSD_TEXT.getNameWithoutPrefix());
      }
    };
    
    // Each of these six names also appears in simpleType or stringSubTypes, so the cloud
    // restriction covers only types those lists already name.
    DataModel_unAvailableCloudBuiltInType = new ArrayList()
    {
      {
        add(SchemaTypeName.XS_INTEGER.getNameWithoutPrefix());
        add(SchemaTypeName.OSD_RESOURCE.getNameWithoutPrefix());
        add(SchemaTypeName.XS_NAME.getNameWithoutPrefix());
        add(SchemaTypeName.OSD_UDA_CATALOG.getNameWithoutPrefix());
        add(SchemaTypeName.OSD_UDA.getNameWithoutPrefix());
        add(SchemaTypeName.OSD_PASSWORD.getNameWithoutPrefix());
      }
    };
  }
}
