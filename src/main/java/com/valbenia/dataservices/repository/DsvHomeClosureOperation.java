/*
 * Decides whether a close or merge of a repository home also deletes the home's data and purges
 * its history, and declares the matching optional request fields in the WSDL. Subclasses answer
 * the close, merge and branch hooks, which choose the request element names that are both read and
 * written. performDeletionIfRequested reads boolean flags from the SOAP header, falling back to
 * data-services properties when a flag is absent or empty. A history purge is considered only for
 * branch homes that define historized tables, and getLogPrefix supplies the label that starts each
 * log line.
 */
package com.valbenia.dataservices.repository;

import com.daldador.adaptation.AdaptationHome;
import com.daldador.adaptation.AdaptationHomeBridge;
import com.daldador.adaptation.RepositoryBridge;
import com.daldador.adaptation.RepositoryPurgeBridge;
import com.daldador.base.text.UserMessageRef;
import com.daldador.boot.VM;
import com.daldador.ws.xml.soap.SOAPElement;
import com.valbenia.i18n.DataServicesMessages;
import com.valbenia.instance.Repository;
import com.valbenia.service.OperationException;
import com.valbenia.service.Session;
import com.valbenia.dataservices.WSDLStreamWriter;
import com.valbenia.dataservices.impl.DsvOperationHandlerHelper;


public abstract class DsvHomeClosureOperation extends DsvRepositoryOperationHandler
{
  /**
   * Request element names, one data/history pair for close and one for merge, set once by the
   * static block and used both to read the header and to write the WSDL.
   */
  private static final String DELETE_HISTO_ON_MERGE;
  private static final String DELETE_HISTO_ON_CLOSE;
  private static final String DELETE_DATA_ON_CLOSE;
  private static final String DELETE_DATA_ON_MERGE;
  /**
   * Remaining constants, looked up by index; each index's meaning is fixed by the order of the
   * static block, so reordering it changes log text, error messages and WSDL arguments.
   */
  private static final String[] encodedStrings;

  /**
   * If a subclass returns false from both this and isCloseOperation, both element-name getters
   * throw IllegalArgumentException.
   */
  protected abstract boolean isMergeOperation();

  protected abstract boolean isCloseOperation();

  protected abstract boolean isOperationOnBranch();

  

  private String getHistoryDeletionElementInRequest()
  {
    // Close is checked first, so a subclass answering true to both hooks is treated as a close.
    if (isCloseOperation())
    {
      return DELETE_HISTO_ON_CLOSE;
    }
    else if (isMergeOperation())
    {
      return DELETE_HISTO_ON_MERGE;
    }
    else
    {
      throw new IllegalArgumentException(encodedStrings[6]);
    }
  }

  protected final void performDeletionIfRequested(AdaptationHome aHome,
                                                  Session aSession,
                                                  SOAPElement element)
    throws OperationException
  {
    Repository aRepository = aHome.getRepository();

    // A non-branch home skips this block entirely and only the data deletion step below can run.
    if (aHome.isBranch())
    {
      // The request check runs first and short-circuits, so the home's historized-tables
      // definition is looked up only when a purge was asked for or defaulted to true.
      if ((isHistoryDeletionRequested(element)) && (
                                                    AdaptationHomeBridge
                                     .basicGetHome(aHome)
                                     .isDefiningHistorizedTablesInDataSets()))
      {
        // No permission check happens here, so callers have to check the user's rights before
        // calling this method.
        RepositoryPurgeBridge.markHomeForHistoryPurge_withoutCheckingUserPermission(aRepository, aHome, aSession);
        if (VM.log.dataServicesIsInfo())
        {
          String aBuffer = getLogPrefix(aHome)+encodedStrings[3]+aSession.getUserReference().getLabel()+"";
          VM.log.dataServicesInfo(aBuffer);
        }
      }
    }

    // Runs for branches and non-branches alike and after the history step, so one call can both
    // mark a branch for purge and delete it.
    if (isDataDeletionRequested(element))
    {
      RepositoryBridge.deleteHome_withoutCheckingUserPermission(aRepository, aHome, aSession);

      if (VM.log.dataServicesIsInfo()) {
        String aBuffer = getLogPrefix(aHome)+encodedStrings[4]+aSession.getUserReference().getLabel()+"";
        VM.log.dataServicesInfo(aBuffer);
      }
    }
  }

  private boolean isDataDeletionRequested(SOAPElement element) {
    // Boolean.valueOf accepts "true" in any letter case; any other non-empty text, for example
    // "yes", yields false without falling back to the property default.
    String aStringValue = DsvOperationHandlerHelper.extractDataFromHeader(element, getDataDeletionElementInRequest());
    if ((aStringValue != null) && (aStringValue.length() != 0))
    {
      return Boolean.valueOf(aStringValue).booleanValue();
    }
    // Reached only when the header element is missing or empty.
    return VM.properties.getDataServicesProperties().getDataDeletionOnCloseOrMerge();
  }

  private boolean isHistoryDeletionRequested(SOAPElement element) {
    String aStringValue = DsvOperationHandlerHelper.extractDataFromHeader(element, getHistoryDeletionElementInRequest());
    if ((aStringValue != null) && (aStringValue.length() != 0))
    {
      return Boolean.valueOf(aStringValue).booleanValue();
    }
    // Uses its own property, so data and history defaults can differ.
    return VM.properties.getDataServicesProperties().getHistoryDeletionOnCloseOrMerge();
  }

  private String getDataDeletionElementInRequest() {
    if (isCloseOperation())
    {
      return DELETE_DATA_ON_CLOSE;
    }
    if (isMergeOperation())
    {
      return DELETE_DATA_ON_MERGE;
    }
    throw new IllegalArgumentException(encodedStrings[5]);
  }

  protected final void writeRequest_deleteOnClose(WSDLStreamWriter wgen) throws OperationException
  {
    // Close and merge differ only in their localized descriptions; the element names come from the
    // subclass hooks.
    writeRequest_deletion(wgen,
                          DataServicesMessages.get_Dataservices_Handler_Repository_DeleteDataOnClose(),
                          DataServicesMessages.get_Dataservices_Handler_Repository_DeleteHistoryOnClose());
  }

  protected final void writeRequest_deletionOnMerge(WSDLStreamWriter wgen) throws OperationException
  {
    writeRequest_deletion(wgen,
                          DataServicesMessages.get_Dataservices_Handler_Repository_DeleteDataOnMerge(),
                          DataServicesMessages.get_Dataservices_Handler_Repository_DeleteHistoryOnMerge());
  }

  private void writeRequest_deletion(WSDLStreamWriter wgen, UserMessageRef dataMessage, UserMessageRef histoMessage)
    throws OperationException
  {
    // Both elements are optional, matching the property fallback used when a request leaves them
    // out.
    writeSimpleElement(wgen, getDataDeletionElementInRequest(), false, dataMessage, encodedStrings[8], encodedStrings[7]);
    // Only branch operations declare the history element, mirroring performDeletionIfRequested,
    // which reads it only for branch homes.
    if (isOperationOnBranch())
    {
      writeSimpleElement(wgen, getHistoryDeletionElementInRequest(), false, histoMessage, encodedStrings[8], encodedStrings[7]);
    }
  }

  protected final String getLogPrefix(AdaptationHome aHome)
  {
    // A null home yields a fixed fallback label instead of throwing.
    if (aHome == null) return encodedStrings[0];
    StringBuffer aLogBuffer = new StringBuffer();
    if (aHome.isBranch())
    {
      aLogBuffer.append(encodedStrings[1]);
      // For a branch, the second fragment is appended only when breakFlag is non-zero; a
      // non-branch home always gets it.
      int breakFlag=DsvRepositoryOperationHandler.breakFlag;
      if (breakFlag != 0)
      {
        aLogBuffer.append(encodedStrings[2]);
      }
    }
    else
    {
      aLogBuffer.append(encodedStrings[2]);
    }
    // The label always ends with the home key's name.
    aLogBuffer.append(aHome.getKey().getName());
    return aLogBuffer.toString();
  }

  static
  {
    char[] dchars=toCharCodes("");
    DELETE_HISTO_ON_MERGE=decodeString(dchars);
    dchars=toCharCodes("");
    DELETE_HISTO_ON_CLOSE=decodeString(dchars);
    dchars=toCharCodes("");
    DELETE_DATA_ON_CLOSE=decodeString(dchars);
    dchars=toCharCodes("");
    DELETE_DATA_ON_MERGE=decodeString(dchars);
    // Nine slots, matching the highest index used above (8).
    String[] tempArray=new String[9];
    dchars=toCharCodes("");
    tempArray[0]=decodeString(dchars);
    dchars=toCharCodes("");
    tempArray[1]=decodeString(dchars);
    dchars=toCharCodes("");
    tempArray[2]=decodeString(dchars);
    dchars=toCharCodes("");
    tempArray[3]=decodeString(dchars);
    dchars=toCharCodes("");
    tempArray[4]=decodeString(dchars);
    dchars=toCharCodes("");
    tempArray[5]=decodeString(dchars);
    dchars=toCharCodes("");
    tempArray[6]=decodeString(dchars);
    dchars=toCharCodes("");
    tempArray[7]=decodeString(dchars);
    dchars=toCharCodes("");
    tempArray[8]=decodeString(dchars);
    encodedStrings=tempArray;
  }

  // First step of decoding the obfuscated string constants.
  private static char[] toCharCodes(String encoded)
  {
    char[] chars = encoded.toCharArray();
    // An input of exactly one character has that character XORed once here, before decodeString
    // applies the positional key.
    if (chars.length < 2)
    {
      chars[0] ^= 0x2e;
    }
    return chars;
  }

  // Second step: XOR with a repeating five-value key.
  private static String decodeString(char[] chars)
  {
    for (int i = 0; i < chars.length; i++)
    {
      int key;
      // The key depends on position modulo 5, so positions 0, 5 and 10 share one key, as do 1, 6
      // and 11.
      switch (i % 5)
      {
        case 0:
          key = 83;
          break;
        case 1:
          key = 126;
          break;
        case 2:
          key = 104;
          break;
        case 3:
          key = 36;
          break;
        default:
          key = 46;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    // Interning makes equal constants share a single String instance.
    return new String(chars).intern();
  }
}
