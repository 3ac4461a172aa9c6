package com.valbenia.d3.communication;

import com.valbenia.d3.master.BroadcastContext;
import com.valbenia.instance.BranchKey;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.VersionKey;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public final class AckTransferVersionRequest extends StandardRequest
{
  private final String  repositoryId;
  /**
   * Written as decimal text and read back with Integer.parseInt.
   */
  private final int                   status;
  private final CommunicationKey      communicationKey;
  /**
   * Must be non-null before serializing, because writeContent calls getKey on it.
   */
  private final BroadcastContext.BroadcastType broadcastType;
  /**
   * Optional on output, as is stackTrace: writeContent leaves out the element when the value is
   * null or empty.
   */
  private final String                message;
  private final String                stackTrace;
  
  /**
   * Element names, the root name and log separators, filled once in the static block below.
   */
  private static final String[] stringTable;
    static {
      String[] strings = new String[21];
      
      strings[0] = AckTransferVersionRequest.xorString(AckTransferVersionRequest.xorChars(""));
      strings[1] = AckTransferVersionRequest.xorString(AckTransferVersionRequest.xorChars(""));
      strings[2] = AckTransferVersionRequest.xorString(AckTransferVersionRequest.xorChars(""));
      strings[3] = AckTransferVersionRequest.xorString(AckTransferVersionRequest.xorChars(""));
      strings[4] = AckTransferVersionRequest.xorString(AckTransferVersionRequest.xorChars(""));
      strings[5] = AckTransferVersionRequest.xorString(AckTransferVersionRequest.xorChars(""));
      strings[6] = AckTransferVersionRequest.xorString(AckTransferVersionRequest.xorChars(""));
      strings[7] = AckTransferVersionRequest.xorString(AckTransferVersionRequest.xorChars(""));
      strings[8] = AckTransferVersionRequest.xorString(AckTransferVersionRequest.xorChars(""));
      strings[9] = AckTransferVersionRequest.xorString(AckTransferVersionRequest.xorChars(""));
      strings[10] = AckTransferVersionRequest.xorString(AckTransferVersionRequest.xorChars(""));
      strings[11] = AckTransferVersionRequest.xorString(AckTransferVersionRequest.xorChars(""));
      strings[12] = AckTransferVersionRequest.xorString(AckTransferVersionRequest.xorChars(""));
      strings[13] = AckTransferVersionRequest.xorString(AckTransferVersionRequest.xorChars(""));
      strings[14] = AckTransferVersionRequest.xorString(AckTransferVersionRequest.xorChars(""));
      strings[15] = AckTransferVersionRequest.xorString(AckTransferVersionRequest.xorChars(""));
      strings[16] = AckTransferVersionRequest.xorString(AckTransferVersionRequest.xorChars(""));
      strings[17] = AckTransferVersionRequest.xorString(AckTransferVersionRequest.xorChars(""));
      strings[18] = AckTransferVersionRequest.xorString(AckTransferVersionRequest.xorChars(""));
      strings[19] = AckTransferVersionRequest.xorString(AckTransferVersionRequest.xorChars(""));
      strings[20] = AckTransferVersionRequest.xorString(AckTransferVersionRequest.xorChars(""));
      
      stringTable = strings;
    }
  
  /**
   * Reads every field from child elements of aElement; a status text that is not a valid int makes
   * Integer.parseInt throw NumberFormatException and the request is not built.
   */
  public AckTransferVersionRequest(Element aElement)
  {
    this.repositoryId = D3SAXUtils.getElementText(aElement, AckTransferVersionRequest.stringTable[14], false);
    this.status = Integer.parseInt(D3SAXUtils.getElementText(aElement,
        AckTransferVersionRequest.stringTable[11], false));
    this.message = D3SAXUtils.getElementText(aElement, AckTransferVersionRequest.stringTable[8], true);
    this.stackTrace = D3SAXUtils.getElementText(aElement, AckTransferVersionRequest.stringTable[15], true);
    
    // Branch and version names are turned into keys through HomeKey and joined with the uuid into
    // the CommunicationKey that writeContent later splits apart again.
    final BranchKey branchKey = HomeKey.forBranchName(D3SAXUtils.getElementText(aElement,
        AckTransferVersionRequest.stringTable[9], false));
    final VersionKey versionKey = HomeKey.forVersionName(D3SAXUtils.getElementText(aElement,
        AckTransferVersionRequest.stringTable[13], false));
    final String uuid = D3SAXUtils.getElementText(aElement,
        AckTransferVersionRequest.stringTable[10], false);
    this.communicationKey = new CommunicationKey(branchKey, versionKey, uuid);
    
    // The broadcast type text is converted by BroadcastType.parse, the reverse of the getKey call
    // used when writing.
    this.broadcastType = BroadcastContext.BroadcastType.parse(D3SAXUtils.getElementText(aElement,
        AckTransferVersionRequest.stringTable[12], true));
  }
  
  /**
   * Builds a request for sending; aCommunicationKey and aBroadcastType must be non-null, since
   * writeContent dereferences both.
   */
  public AckTransferVersionRequest(String aRepositoryId, int aStatus, String aMessage,
      String aStackTrace, CommunicationKey aCommunicationKey, BroadcastContext.BroadcastType aBroadcastType)
  {
    this.repositoryId = aRepositoryId;
    this.status = aStatus;
    this.message = aMessage;
    this.stackTrace = aStackTrace;
    this.communicationKey = aCommunicationKey;
    this.broadcastType = aBroadcastType;
  }
  
  @Override
  protected final void writeContent(Document xmlDocument, Element objectElement)
  {
	// Children are appended in a fixed order: repository id, status, branch name, version name,
	// uuid, broadcast type, then the optional message and stack trace.
	final Element repositoryIDElement = D3SAXUtils.createElementWithText(xmlDocument,
        AckTransferVersionRequest.stringTable[1], this.repositoryId);
    objectElement.appendChild(repositoryIDElement);
    
    // Concatenating with an empty literal gives the int's decimal text, so a status of 2 is
    // written as "2".
    final Element statusElement = D3SAXUtils.createElementWithText(xmlDocument,
        AckTransferVersionRequest.stringTable[2], "" + this.status);
    objectElement.appendChild(statusElement);
    
    final Element branchKeyElement = D3SAXUtils.createElementWithText(xmlDocument,
        AckTransferVersionRequest.stringTable[5], this.communicationKey.getBranchKey()
            .getName());
    objectElement.appendChild(branchKeyElement);
    
    final Element versionKeyElement = D3SAXUtils.createElementWithText(xmlDocument,
        AckTransferVersionRequest.stringTable[0], this.communicationKey.getVersionKey()
            .getName());
    objectElement.appendChild(versionKeyElement);
    
    final Element uuidElement = D3SAXUtils.createElementWithText(xmlDocument,
        AckTransferVersionRequest.stringTable[7], this.communicationKey.getUuid());
    objectElement.appendChild(uuidElement);
    
    final Element broadcastTypeElement = D3SAXUtils.createElementWithText(xmlDocument,
        AckTransferVersionRequest.stringTable[3], this.broadcastType.getKey());
    objectElement.appendChild(broadcastTypeElement);
    
    // An empty message is treated like null and produces no element.
    if ((this.message != null) && (this.message.length() > 0))
    {
      final Element messageElement = D3SAXUtils.createElementWithText(xmlDocument,
          AckTransferVersionRequest.stringTable[6], this.message);
      objectElement.appendChild(messageElement);
    }
    
    if ((this.stackTrace != null) && (this.stackTrace.length() > 0))
    {
      final Element stackTraceElement = D3SAXUtils.createElementWithText(xmlDocument,
          AckTransferVersionRequest.stringTable[4], this.stackTrace);
      objectElement.appendChild(stackTraceElement);
    }
    
  }
  
  public CommunicationKey getCommunicationKey()
  {
    return this.communicationKey;
  }
  
  public BroadcastContext.BroadcastType getBroadcastType()
  {
    return this.broadcastType;
  }
  
  public String getMessage()
  {
    return this.message;
  }
  
  public String getStackTrace()
  {
    return this.stackTrace;
  }
  
  @Override
  public String getRootElementName()
  {
    return AckTransferVersionRequest.stringTable[16];
  }
  
  public String getRepositoryId()
  {
    return this.repositoryId;
  }
  
  public int getStatus()
  {
    return this.status;
  }
  
  @Override
  public String toLogString()
  {
    // Builds a one-line summary: root name, then status and repository id each wrapped in table
    // strings, then the communication key's own log text.
    final StringBuilder builder = new StringBuilder();
    builder.append(this.getRootElementName());
    builder.append(AckTransferVersionRequest.stringTable[17] + this.status
        + AckTransferVersionRequest.stringTable[20]);
    builder.append(AckTransferVersionRequest.stringTable[19])
        .append(this.repositoryId).append(AckTransferVersionRequest.stringTable[18]);
    builder.append(this.getCommunicationKey().toLogString());
    return builder.toString();
  }
  
  @Override
  public Class<? extends StandardResponse> getResponseClass()
  {
    // Tells callers which response type to expect for this request.
    return AckTransferVersionResponse.class;
  }

	/*
	 * Retourne un tableau des caractères d'une chaine $$obfuscation$$
	 */
	private static char[] xorChars(String label) {
		char[] stringCrypte = label.toCharArray();

		final int length = stringCrypte.length;
		if (length < 2) {
			stringCrypte[0] ^= 0x61;
		}
		return stringCrypte;
	}

	/*
	 * Déchiffre un tableau de caractères et créé une chaîne en clair $$obfuscation$$
	 */
	private static String xorString(char[] stringCrypte) {
		int index;
		char tampon;
		int limit;
		int keyIndex;
		int keyValue;
		int valueCipher;

		tampon = 0x0000;
		int arraySize = stringCrypte.length;
		index = 0;
		limit = arraySize;
		while (index < limit) {
			// Each character is XORed with one of five keys chosen by its position modulo five,
			// and the array is changed in place before being interned.
			keyIndex = index % 5;
			switch (keyIndex) {
			case 1:
				keyValue = 0x0039;
				break;
			case 2:
				keyValue = 0x0046;
				break;
			case 3:
				keyValue = 0x0015;
				break;
			case 4:
				keyValue = 0x0061;
				break;
			default:
				keyValue = 0x0055;
				break;
			}
			valueCipher = stringCrypte[index];
			tampon = (char) (valueCipher ^ keyValue);
			stringCrypte[index] = tampon;
			index++;
			limit = arraySize;
		}
		return new String(stringCrypte).intern();
	}
  
}
