/*
 * Schema name whose model lives in memory in a StringBuilder instead of at a location. It has no
 * file, and its stream is the builder's current text encoded with a fixed charset. It can refer to
 * a persistent schema name. The module falls back to the VM's module root when none was given.
 */
package com.daldador.base.schema.definition;

import com.daldador.base.misc.ShouldNotBeCalledException;
import com.daldador.base.misc.StringUtils;
import com.daldador.base.repository.ModuleName;
import com.daldador.base.text.DisplayPolicyFactory;
import com.daldador.boot.VM;
import com.valbenia.i18n.EbxMessages;
import com.valbenia.instance.Repository;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.util.Locale;

public final class SchemaVirtualName extends SchemaName
{
  /**
   * Kept by reference, so edits made through getModelContent appear in the next getInputStream
   * call.
   */
  private final StringBuilder modelContent;
  private final String moduleName;
  private final String displayName;
  private final SchemaName persistentSchemaName;
  private static final String charsetName;

  protected SchemaVirtualName(String displayName, String name, String prodName, SchemaName persistentSchemaName,
      StringBuilder modelContent)
  {
    // The true flag and null relative name are passed to SchemaName; this name is not resolved
    // relative to another schema.
    super(true, null, name);
    this.displayName = displayName;
    this.modelContent = modelContent;
    this.moduleName = prodName;
    this.persistentSchemaName = persistentSchemaName;
  }

  public String getModuleName()
  {
    return getModuleNameObject(null).getStringName();
  }

  /**
   * A null or empty module name falls back to the VM's module root name; otherwise the given
   * string is used.
   */
  public ModuleName getModuleNameObject(Repository repo)
  {
    if (StringUtils.isEmpty(this.moduleName))
    {
      return VM.moduleHome.getModuleRootName();
    }
    return ModuleName.forString(this.moduleName);
  }

  protected SchemaBuilder createBuilder()
  {
    return new FileLoadingSchemaBuilder();
  }

  public SchemaName resolveLocationString(String locationStr) throws IllegalArgumentException
  {
    // With a null base, relative locations are not tied to this virtual name, only
    // slash-normalised.
    return SchemaName.forSchemaLocation(null, locationStr.replace('\\', '/'));
  }

  public File getFileOrNull()
  {
    return null;
  }

  public InputStream getInputStream() throws Exception
  {
    return getInputStream(null);
  }

  /**
   * Encodes the builder's text at call time using charsetName. Null content gives an empty stream
   * rather than an exception.
   */
  public InputStream getInputStream(Repository repo) throws Exception
  {
    byte[] bytes = null;
    if (this.modelContent != null)
    {
      bytes = this.modelContent.toString().getBytes(charsetName);
    }
    else
    {
      bytes = new byte[0];
    }
    return new ByteArrayInputStream(bytes);
  }

  public StringBuilder getModelContent()
  {
    return this.modelContent;
  }

  public SchemaName getPersistentSchemaNameInCaseOfVirtualName()
  {
    return this.persistentSchemaName;
  }

  /**
   * Always throws, so callers must not format a virtual name.
   */
  public String format()
  {
    throw new ShouldNotBeCalledException("");
  }

  public String toStringInfo(Locale lcl)
  {
    return DisplayPolicyFactory.getPolicyForLocale(lcl).formatUserMessage(EbxMessages.get_SchemaLocation_Virtual());
  }

  private static String xorDecode(char[] seq)
  {
    char[] charList = seq;

    int index = 0;
    for (int size = seq.length; index < size; index++)
    {
      char c = charList[index];
      switch (index % 5)
      {
      case 0:
        c = (char)(c ^ 0x42);
        break;
      case 1:
        c = (char)(c ^ 0x29);
        break;
      case 2:
        c = (char)(c ^ 0x39);
        break;
      case 3:
        c = (char)(c ^ 0x42);
        break;
      default:
        c = (char)(c ^ 0x55);
      }

      charList[index] = c;
    }

    return new String(charList).intern();
  }

  private static char[] toXorChars(String s)
  {
    char[] chars = s.toCharArray();
    if (chars.length < 2)
    {
      chars[0] = (char)(chars[0] ^ 0x55);
    }

    return chars;
  }

  /**
   * Sets the charset used by getInputStream once, when the class loads.
   */
  static
  {

    charsetName = xorDecode(toXorChars(""));
  }
}
