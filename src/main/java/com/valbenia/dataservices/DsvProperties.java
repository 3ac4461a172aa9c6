package com.valbenia.dataservices;

import com.daldador.base.misc.AbstractPropertiesHolder;
import com.daldador.boot.PropertiesFacade;
import com.valbenia.persistence.MdpEntityOnOccurrence;

/**
 * DSV Properties
 */
final public class DsvProperties
{
  /**
   * Property key for the data deletion on close or merge.
   */
  public static final String DATA_DELETION_ON_CLOSE_OR_MERGE = unmask(toMaskedChars(""));

  /**
   * Property key for the history deletion on close or merge.
   */
  public static final String HISTORY_DELETION_ON_CLOSE_OR_MERGE = unmask(toMaskedChars(""));

  /**
   * Property key to disable the check of the wsdl targetNamespace.
   */
  public static final String WSDL_TARGET_NAMESPACE_DISABLED_CHECK = unmask(toMaskedChars(""));
  
  private boolean disableRedirectionToLastBroadcast;
  private boolean dataDeletionOnCloseOrMerge;
  private boolean historyDeletionOnCloseOrMerge;
  private boolean wsdlTargetNamespaceDisabledCheck;

  private static final String propertyKey = unmask(toMaskedChars(""));

  private static final String[] keys =
  {
      unmask(toMaskedChars("")),
      unmask(toMaskedChars("")),
      unmask(toMaskedChars("")),
      unmask(toMaskedChars(""))
  };

  /**
   * Reloads the property values from the given properties.
   *
   * @param props - the default {@link PropertiesFacade} instance
   */
  public void updateProperties(boolean firstTime, final PropertiesFacade props)
  {
    boolean localCountingEnabled = DataServicesException.countingEnabled;
    loadDisableRedirection(props);
    loadDataDeletion(props);
    loadHistoryDeletion(props);
    loadWsdlTargetNamespaceDisabledCheck(props);
    if (MdpEntityOnOccurrence.counter != 0)
    {
      DataServicesException.countingEnabled = !localCountingEnabled;
    }
  }

  /**
   * @return the default value of the property disableRedirectionToLastBroadcast
   *         <br>
   *         <code>true</code> - The redirection is disabled.<br>
   */
  public boolean getDisableRedirectionToLastBroadcastDefaultValue()
  {
    return this.disableRedirectionToLastBroadcast;
  }

  /**
   * @return the default value of the property to trigger the data deletion on close
   *         or final merge
   *         <br>
   *         <code>true</code> - The data deletion are exectued.<br>
   */
  public boolean getDataDeletionOnCloseOrMerge()
  {
    return this.dataDeletionOnCloseOrMerge;
  }

  /**
   * @return the default value of the property to trigger the history deletion on
   *         close or final merge
   *         <br>
   *         <code>true</code> - The history deletion are exectued.<br>
   */
  public boolean getHistoryDeletionOnCloseOrMerge()
  {
    return this.historyDeletionOnCloseOrMerge;
  }
  
  /**
   * True if the service check is disabled.
   */
  public boolean isWsdlTargetNamespaceDisabledCheck()
  {
    return this.wsdlTargetNamespaceDisabledCheck;
  }

  /**
   * Load the default value for this instance property
   *
   * @param propsHolder - the properties holder to read from
   */
  private void loadDisableRedirection(final AbstractPropertiesHolder propsHolder)
  {
    this.disableRedirectionToLastBroadcast = propsHolder.getOptionalBoolean(keys[2], false);
  }

  /**
   * Load the default value for this instance property
   *
   * @param propsHolder - the properties holder to read from
   */
  private void loadDataDeletion(final AbstractPropertiesHolder propsHolder)
  {
    this.dataDeletionOnCloseOrMerge = propsHolder.getOptionalBoolean(keys[0], false);
  }

  /**
   * Load the default value for this instance property
   *
   * @param propsHolder - the properties holder to read from
   */
  private void loadHistoryDeletion(final AbstractPropertiesHolder propsHolder)
  {
    this.historyDeletionOnCloseOrMerge = propsHolder.getOptionalBoolean(keys[1], false);
  }

  /**
   * See {@link DsvProperties#WSDL_TARGET_NAMESPACE_DISABLED_CHECK}
   * @param propsHolder
   */
  private void loadWsdlTargetNamespaceDisabledCheck(final AbstractPropertiesHolder propsHolder)
  {
    this.wsdlTargetNamespaceDisabledCheck = propsHolder.getOptionalBoolean(keys[3], false);
  }

  /**
   * First step of decoding a masked string constant.
   */
  private static char[] toMaskedChars(String text)
  {
    char[] chars = text.toCharArray();
    if (chars.length < 2)
    {
      chars[0] ^= 0x77;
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
          key = 77;
          break;
        case 1:
          key = 10;
          break;
        case 2:
          key = 59;
          break;
        case 3:
          key = 106;
          break;
        default:
          key = 119;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars).intern();
  }
}
