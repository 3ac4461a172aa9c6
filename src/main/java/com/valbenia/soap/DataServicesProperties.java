/*
 * Holds three boolean data-services settings read from a properties facade: disabling redirection
 * to the last broadcast, deleting data on close or merge, and deleting history on close or merge.
 * updateProperties re-reads all three on each call. The getters return the last values read, which
 * stay false before the first update.
 */
package com.valbenia.soap;

import com.daldador.base.misc.AbstractPropertiesHolder;
import com.daldador.boot.PropertiesFacade;

public final class DataServicesProperties
{
  private boolean disableRedirectionToLastBroadcast;

  private boolean dataDeletionOnCloseOrMerge;

  private boolean historyDeletionOnCloseOrMerge;

  /**
   * Property name for the redirection setting; unlike the two deletion names, it is private.
   */
  private static final String disableRedirectionPropertyName = xorDecode(decodeSeed(""));

  /**
   * Name of the property used to indicate if data are deleted on close or merge.
   */
  public static final String DATA_DELETION_ON_CLOSE_OR_MERGE = xorDecode(decodeSeed("")); //$NON-NLS-1$

  /**
   * Name of the property used to indicate if history is deleted on close or merge.
   */
  public static final String HISTORY_DELETION_ON_CLOSE_OR_MERGE = xorDecode(decodeSeed("")); //$NON-NLS-1$

  /**
   * Each call overwrites all three fields; a property missing from the facade resets its field to
   * false.
   */
  public void updateProperties(final boolean isRebooting, final PropertiesFacade propertiesFacade)
  {
    loadDisableRedirection(propertiesFacade);
    loadDataDeletion(propertiesFacade);
    loadHistoryDeletion(propertiesFacade);
  }

  /**
   * Gives the value last loaded for the redirection setting, used as that setting's default.
   */
  public boolean getDisableRedirectionToLastBroadcastDefaultValue()
  {
    return this.disableRedirectionToLastBroadcast;
  }
  
  public boolean getDataDeletionOnCloseOrMerge()
  {
    return this.dataDeletionOnCloseOrMerge;
  }
  
  public boolean getHistoryDeletionOnCloseOrMerge()
  {
    return this.historyDeletionOnCloseOrMerge;
  }
  
  private void loadDisableRedirection(final AbstractPropertiesHolder propertiesHolder)
  {
    // getOptionalBoolean falls back to false when the property is not set.
    this.disableRedirectionToLastBroadcast = propertiesHolder.getOptionalBoolean(disableRedirectionPropertyName, false);
  }
  
  private void loadDataDeletion(final AbstractPropertiesHolder propertiesHolder)
  {
    this.dataDeletionOnCloseOrMerge = propertiesHolder.getOptionalBoolean(DATA_DELETION_ON_CLOSE_OR_MERGE, false);
  }
  
  private void loadHistoryDeletion(final AbstractPropertiesHolder propertiesHolder)
  {
    this.historyDeletionOnCloseOrMerge = propertiesHolder.getOptionalBoolean(HISTORY_DELETION_ON_CLOSE_OR_MERGE, false);
  }

  private static char [] decodeSeed(String str) {
        char [] chars = str.toCharArray();
        if(chars.length < 2) {
            chars[0] = (char) (chars[0] ^ '[');
        }
        
        return chars;
    }
    
/**
 * Rewrites the given array in place, XOR-ing each position i with one of five fixed characters
 * chosen by i % 5. It returns the interned string.
 */
private static String xorDecode(char[] encoded) {
        int length = encoded.length;
        char [] d = encoded;
        int a = 0;
        while (length>a)
        {
            switch (a%5) {
            case 0:
            	d[a] = (char)(d[a] ^ 'f');
            	break;
            case 1:
            	d[a] = (char)(d[a] ^ 'r');
            	break;
            case 2:
            	d[a] = (char)(d[a] ^ 0x0c);
            	break;
            case 3:
            	d[a] = (char)(d[a] ^ 'Q');
            	break;
            default:
            	d[a] = (char)(d[a] ^ '[');
            	break;
            }
            a++;
        }
        
        return new String(d).intern();
    }
}
