/*
 * Schema name resolved to an absolute URI, which serves as its identity, display text and content
 * source. getInputStream opens the URI through java.net. HTTP connections have their status
 * logged, and any code of 400 or above becomes a LoadingException. Relative locations are resolved
 * against the absolute URI. Builders are taken from a registry keyed by the same URI, falling back
 * to FileLoadingSchemaBuilder.
 */
package com.daldador.base.schema.definition;

import com.daldador.base.misc.StringUtils;
import com.daldador.base.persistence.LoadingException;
import com.daldador.base.repository.ModuleName;
import com.daldador.base.text.DisplayPolicyFactory;
import com.daldador.boot.VM;
import com.valbenia.i18n.EbxMessages;
import com.valbenia.instance.Repository;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLConnection;
import java.util.Locale;

public final class SchemaUri extends SchemaName
{
  private final String base;
  private final String systemId;
  private final String absoluteUri;
  private static final String[] strings;

  protected SchemaUri(String base, String systemId, String absoluteUri, SchemaName relativeTo, String schemaLocation)
  {
    super(relativeTo, schemaLocation);

    this.base = base;
    this.systemId = systemId;
    this.absoluteUri = absoluteUri;
  }

  /**
   * Returns a File only when the absolute URI parses, has a non-empty scheme and that scheme
   * equals strings[0] ignoring case. An IllegalArgumentException from URI.create or the File
   * constructor yields null.
   */
  public File getFileOrNull()
  {
    try
    {
      URI u = URI.create(this.absoluteUri);
      String scheme = u.getScheme();
      if (StringUtils.isEmpty(scheme))
        return null;
      if (!scheme.equalsIgnoreCase(SchemaUri.strings[0]))
        return null;
      return new File(u);
    }
    catch (IllegalArgumentException e)
    {
      return null;
    }
  }

  public InputStream getInputStream() throws LoadingException, Exception
  {
    return getInputStream(null);
  }

  /**
   * The repository argument does not affect the result. connect runs before getInputStream so an
   * HTTP error status is logged and thrown by logResponse before any content is read.
   */
  public InputStream getInputStream(Repository repo) throws LoadingException, Exception
  {
    URL url = new URL(getAbsoluteUri());
    URLConnection connection = url.openConnection();
    try
    {
      connection.connect();
      if ((connection instanceof HttpURLConnection))
        logResponse((HttpURLConnection)connection);
    }
    catch (LoadingException exc)
    {
      throw exc;
    }
    InputStream inputStream = connection.getInputStream();
    return inputStream;
  }

  /**
   * A null response message is replaced by an empty one before logging. For example, a 404 is
   * logged and then thrown as a LoadingException, while a 200 is only logged.
   */
  private void logResponse(HttpURLConnection httpConnection) throws Exception
  {
    int responseCode = httpConnection.getResponseCode();
    String responseMessage = httpConnection.getResponseMessage();
    if (responseMessage == null)
      responseMessage = "";
    VM.log.setupInfo(SchemaUri.strings[2] + getAbsoluteUri() + SchemaUri.strings[3] + responseCode
        + " " + responseMessage + "");
    if (responseCode >= 400)
    {
      throw new LoadingException(SchemaUri.strings[1] + responseCode + SchemaUri.strings[4] + responseMessage);
    }
  }

  public String getModuleName()
  {
    return getModuleNameObject(null).getStringName();
  }

  /**
   * Ignores the repository and always reports the VM's module root name.
   */
  public ModuleName getModuleNameObject(Repository repository)
  {
    return VM.moduleHome.getModuleRootName();
  }

  /**
   * A builder registered under this exact absolute URI takes precedence over loading from the
   * location.
   */
  protected SchemaBuilder createBuilder()
  {
    SchemaBuilder testBuilder = findBuilderOrNull(getAbsoluteUri());
    if (testBuilder != null)
      return testBuilder;
    return new FileLoadingSchemaBuilder();
  }

  public boolean isReserved()
  {
    return isBuilderName(getAbsoluteUri());
  }

  public boolean isURI()
  {
    return true;
  }

  /**
   * Backslashes are turned into forward slashes before resolving against this schema's absolute
   * URI. For example, "sub\a.xsd" is resolved as "sub/a.xsd".
   */
  public SchemaName resolveLocationString(String locationStr) throws IllegalArgumentException
  {
    return SchemaName.forSchemaLocation(getAbsoluteUri(), locationStr.replace('\\', '/'));
  }

  public String getBase()
  {
    return this.base;
  }

  public String getAbsoluteUri()
  {
    return this.absoluteUri;
  }

  public String getSystemId()
  {
    return this.systemId;
  }

  public String format()
  {
    return getAbsoluteUri();
  }

  public String toStringInfo(Locale lcl)
  {
    return DisplayPolicyFactory.getPolicyForLocale(lcl).formatUserMessage(
        EbxMessages.get_SchemaLocation_Uri(this.absoluteUri));
  }

  /**
   * Same per-position scheme as the other holders, with five keys selected by index modulo 5,
   * applied in place and interned.
   */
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
        c = (char)(c ^ 0x36);
        break;
      case 1:
        c = (char)(c ^ 0x34);
        break;
      case 2:
        c = (char)(c ^ 0x56);
        break;
      case 3:
        c = (char)(c ^ 0x32);
        break;
      default:
        c = (char)(c ^ 0x40);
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
      chars[0] = (char)(chars[0] ^ 0x40);
    }

    return chars;
  }

  /**
   * Fills the five texts used by getFileOrNull and the HTTP logging before any instance exists.
   */
  static
  {

    strings = new String[5];
    SchemaUri.strings[0] = xorDecode(toXorChars(""));
    SchemaUri.strings[1] = xorDecode(toXorChars(""));
    SchemaUri.strings[2] = xorDecode(toXorChars(""));
    SchemaUri.strings[3] = xorDecode(toXorChars(""));
    SchemaUri.strings[4] = xorDecode(toXorChars(""));
  }
}
