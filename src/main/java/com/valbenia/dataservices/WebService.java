package com.valbenia.dataservices;

import com.daldador.base.misc.StringUtils;
import com.daldador.base.text.UserMessage;
import com.valbenia.instance.Repository;

import java.util.Locale;

/**
 * Base class for Web services. <br>
 * This class must be implemented to define Web service operations.
 */
public abstract class WebService
{

  private static final String defaultPrefix = unmask(toMaskedChars(""));
  private static final String[] keys =
  {
      unmask(toMaskedChars("")),
      unmask(toMaskedChars("")),
      unmask(toMaskedChars("")),
      unmask(toMaskedChars(""))
  };

  /**
   * Get the service name.
   *
   * @return The service's name.
   */
  public abstract String getServiceName();

  /**
   * Defines operations in the web service.
   *
   * @throws IllegalArgumentException if the service definition is not valid.
   */
  public abstract void defineOperations(WebServiceContext context)
      throws IllegalArgumentException;

  /**
   * Returns the label of this service, or the service name if the label is not defined
   * or formats to an empty string.
   *
   * @param locale
   *            The user locale.
   *
   * @return The services's the label.
   */
  public final String getLabelOrName(Locale locale)
  {
    UserMessage labelMessage = getLabel();
    if (labelMessage == null)
    {
      return getServiceName();
    }
    String label = labelMessage.formatMessage(locale);
    if (StringUtils.isEmpty(label))
    {
      return getServiceName();
    }
    return label;
  }

  /**
   * Returns the label of this service.
   * <p>
   * This method is meant to be subclassed.<br>
   * By default this method returns <code>null</code>.
   *
   * @return The service's the label.
   */
  public UserMessage getLabel()
  {
    return null;
  }

  /**
   * Returns the description of this service.
   * <p>
   * This method is meant to be subclassed.<br>
   * By default this method returns <code>null</code>.
   *
   * @return The service's description.
   */
  public UserMessage getDescription()
  {
    return null;
  }

  /**
   * Get the namespace prefix for this service. <br>
   * This method can be overridden.
   *
   * @return The namespace prefix for this service.
   */
  public String getNamespacePrefix()
  {
    return keys[3];
  }
  
  /**
   * Return the prefix relative to OSD.
   */
  public final String getNamespacePrefixForOSD()
  {
    return keys[2];
  }
  
  /**
   * Return the prefix relative to WSDL.
   */
  public final String getNamespacePrefixForWSDL()
  {
    return keys[0];
  }
  
  /**
   * Return the prefix relative to XSD.
   */
  public final String getNamespacePrefixForXSD()
  {
    return keys[1];
  }

  /**
   * Method executed when the web service is loaded.
   * <p>
   * This method if not overridden, does nothing.
   *
   * @param repository
   *        The current repository.
   */
  @SuppressWarnings("unused")
  public void init(Repository repository)
  {
  }

  /**
   * Method executed when the web service is unloaded.
   * <p>
   * This method is the symmetric of {@link #init(Repository)}, and allows to release resources.
   * If not overridden, does nothing.
   *
   * @param repository
   *        The current repository.
   */
  @SuppressWarnings("unused")
  public void shutdown(Repository repository)
  {
  }

  /**
   * First step of decoding a masked string constant.
   */
  private static char[] toMaskedChars(String text)
  {
    char[] chars = text.toCharArray();
    if (chars.length < 2)
    {
      chars[0] ^= 0x59;
    }
    return chars;
  }

  /**
   * Decodes a masked string constant with a rotating XOR key.
   */
  private static String unmask(char[] chars)
  {
    for (int i = 0; i < chars.length; i++)
    {
      int key;
      switch (i % 5)
      {
        case 0:
          key = 94;
          break;
        case 1:
          key = 62;
          break;
        case 2:
          key = 22;
          break;
        case 3:
          key = 4;
          break;
        default:
          key = 89;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars).intern();
  }
}
