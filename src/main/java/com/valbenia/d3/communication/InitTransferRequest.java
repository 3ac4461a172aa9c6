/*
 * Carries everything one peer sends another to start an archive transfer: branch and version keys
 * with optional documentation, a uuid, the delivery mode and broadcast type, the archive checksum,
 * the full-refresh flag with its adaptation names, and the JMSX group settings. One constructor
 * fills the fields from a BroadcastContext and an ArchiveDesc on the sending side. The other
 * rebuilds them from a received DOM element, so it must read the same nesting that writeContent
 * produces. Element names and log fragments come from the static elementNames table, built once at
 * class load by passing each entry through xorChars and then xorString. getResponseClass pairs the
 * request with InitTransferResponse.
 */
package com.valbenia.d3.communication;

import com.daldador.adaptation.AdaptationName;
import com.daldador.base.text.bean.LabelDescription;
import com.valbenia.d3.DeliveryMode;
import com.valbenia.d3.DeliveryModeImpl;
import com.valbenia.d3.common.ArchiveDesc;
import com.valbenia.d3.master.BroadcastContext;
import com.valbenia.instance.BranchKey;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.VersionKey;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * This class represents the initTransfer request.
 *
 */
public final class InitTransferRequest extends StandardRequest
{
  // Request attributes
  private final String uuid;
  private final BranchKey branchKey;
  private final VersionKey versionKey;
  private final LabelDescription branchDocumentation;
  private final LabelDescription versionDocumentation;
  private final String md5Sum;
  private final boolean fullRefresh;
  /**
   * When built from XML this is a new ArrayList that is empty, not null, if no names are present.
   * From the other constructor it is whatever ArchiveDesc.getAdaptationNames returns.
   */
  private final List<AdaptationName> fullRefreshAdaptationNames;
  private final DeliveryMode deliveryMode;
  private final BroadcastContext.BroadcastType broadcastType;
  /**
   * Decides whether toLogString prints the sequence count. writeContent sends it in every case.
   */
  private final boolean jmsxGroupId;
  /**
   * Set to 1 when the received element carries no count.
   */
  private final int jmsxGroupSeqCount;

  // Encoded XML element names and log texts
  private static final String[] elementNames = new String[]
  {
    xorString(xorChars("")), /*  0 */
    xorString(xorChars("")), /*  1 */
    xorString(xorChars("")), /*  2 */
    xorString(xorChars("")), /*  3 */
    xorString(xorChars("")), /*  4 */
    xorString(xorChars("")), /*  5 */
    xorString(xorChars("")), /*  6 */
    xorString(xorChars("")), /*  7 */
    xorString(xorChars("")), /*  8 */
    xorString(xorChars("")), /*  9 */
    xorString(xorChars("")), /* 10 */
    xorString(xorChars("")), /* 11 */
    xorString(xorChars("")), /* 12 */
    xorString(xorChars("")), /* 13 */
    xorString(xorChars("")), /* 14 */
    xorString(xorChars("")), /* 15 */
    xorString(xorChars("")), /* 16 */
    xorString(xorChars("")), /* 17 */
    xorString(xorChars("")), /* 18 */
    xorString(xorChars("")), /* 19 */
    xorString(xorChars("")), /* 20 */
    xorString(xorChars("")), /* 21 */
    xorString(xorChars("")), /* 22 */
    xorString(xorChars("")), /* 23 */
    xorString(xorChars("")), /* 24 */
    xorString(xorChars("")), /* 25 */
    xorString(xorChars("")), /* 26 */
    xorString(xorChars("")), /* 27 */
    xorString(xorChars("")), /* 28 */
    xorString(xorChars("")), /* 29 */
    xorString(xorChars("")), /* 30 */
    xorString(xorChars("")), /* 31 */
    xorString(xorChars("")), /* 32 */
    xorString(xorChars("")), /* 33 */
    xorString(xorChars("")), /* 34 */
    xorString(xorChars("")), /* 35 */
    xorString(xorChars("")), /* 36 */
    xorString(xorChars("")), /* 37 */
    xorString(xorChars("")), /* 38 */
    xorString(xorChars("")), /* 39 */
    xorString(xorChars("")), /* 40 */
    xorString(xorChars("")), /* 41 */
    xorString(xorChars("")), /* 42 */
    xorString(xorChars("")) /* 43 */
  };

  /**
   * This constructor creates an init Transfer request object from a broadcastContext and
   * replication description.
   *
   * @param broadcastContext : broadcast context
   * @param desc             : replication description
   */
  public InitTransferRequest(final BroadcastContext broadcastContext, final ArchiveDesc desc)
  {
    // The context's D3 key supplies branch, version and uuid, and the context also gives delivery
    // mode and broadcast type. The description supplies documentation, checksum, full-refresh data
    // and JMSX group settings.
    this.branchKey = broadcastContext.getD3Key().getBranchKey();
    this.versionKey = broadcastContext.getD3Key().getVersionKey();
    this.uuid = broadcastContext.getD3Key().getUuid();

    this.branchDocumentation = desc.getBranchDocumentation();
    this.versionDocumentation = desc.getVersionDocumentation();

    this.md5Sum = desc.getCheckSum();
    this.fullRefresh = desc.isFullRefresh();
    this.fullRefreshAdaptationNames = desc.getAdaptationNames();
    this.deliveryMode = broadcastContext.getDeliveryMode();
    this.broadcastType = broadcastContext.getBroadcastType();
    this.jmsxGroupId = desc.useJMSXGroupID();
    this.jmsxGroupSeqCount = desc.getJMSXGroupSeqCount();
  }

  /**
   * This constructor creates an init Transfer request object from a XML DOM element.
   *
   * @param element : DOM element corresponding to the init Transfer request
   */
  public InitTransferRequest(final Element element)
  {
    // Calls passing false read elements that must be there. Calls passing true are followed by
    // null handling, so those elements may be missing: both documentations, delivery mode,
    // broadcast type, and the flags, count and names inside the nested info element.
    this.branchKey = HomeKey.forBranchName(D3SAXUtils.getElementText(element, InitTransferRequest.elementNames[43], false));
    this.branchDocumentation = D3SAXUtils.getLabelDescriptionOrNull(element, InitTransferRequest.elementNames[31], true);
    this.versionKey = HomeKey.forVersionName(D3SAXUtils.getElementText(element, InitTransferRequest.elementNames[38], false));
    this.versionDocumentation = D3SAXUtils.getLabelDescriptionOrNull(element, InitTransferRequest.elementNames[36], true);
    this.uuid = D3SAXUtils.getElementText(element, InitTransferRequest.elementNames[32], false);
    // A request rebuilt here is written back only if deliveryMode is a DeliveryModeImpl, because
    // writeContent casts it and calls getKey on it.
    this.deliveryMode = DeliveryModeImpl.parseOrNull(D3SAXUtils.getElementText(element, InitTransferRequest.elementNames[42], true));
    this.broadcastType = BroadcastContext.BroadcastType.parse(D3SAXUtils.getElementText(element, InitTransferRequest.elementNames[39], true));
    // The checksum, the full-refresh flag, the JMSX flag, the sequence count and the adaptation
    // names all sit inside this one required child element rather than directly under the request.
    final Element fullRefreshInfoElement = D3SAXUtils.getElement(element, InitTransferRequest.elementNames[40], false);
    this.md5Sum = D3SAXUtils.getElementText(fullRefreshInfoElement, InitTransferRequest.elementNames[41], false);
    final String fullRefreshStr = D3SAXUtils.getElementText(fullRefreshInfoElement, InitTransferRequest.elementNames[35], true);
    final boolean fullRefresh;
    // Boolean.valueOf gives true only for the text true in any letter case. Any other text, such
    // as yes, gives false, and so does a missing element.
    if(fullRefreshStr != null)
    {
      fullRefresh = Boolean.valueOf(fullRefreshStr);
    }
    else
    {
      fullRefresh = false;
    }
    this.fullRefresh = fullRefresh;
    // Uses the same rule as the full-refresh flag: parseBoolean is true only for true in any case,
    // and a missing element gives false.
    final String forceOneGroupIdStr = D3SAXUtils.getElementText(fullRefreshInfoElement, InitTransferRequest.elementNames[33], true);
    if(forceOneGroupIdStr != null)
    {
      this.jmsxGroupId = Boolean.parseBoolean(forceOneGroupIdStr);
    }
    else
    {
      this.jmsxGroupId = false;
    }
    final String jmsxGroupSeqCountStr = D3SAXUtils.getElementText(fullRefreshInfoElement, InitTransferRequest.elementNames[37], true);
    if(jmsxGroupSeqCountStr != null)
    {
      // Text that is not a decimal int, such as two, makes parseInt throw NumberFormatException,
      // which aborts construction.
      this.jmsxGroupSeqCount = Integer.parseInt(jmsxGroupSeqCountStr);
    }
    else
    {
      this.jmsxGroupSeqCount = 1;
    }

    // Every repeated name element becomes one AdaptationName, in document order. With none
    // present, the list stays empty, so getFullRefreshAdaptationsName on a parsed request does not
    // return null.
    final List<String> tmpNamesStr = D3SAXUtils.getElementsText(fullRefreshInfoElement, InitTransferRequest.elementNames[34], true);
    this.fullRefreshAdaptationNames = new ArrayList<>();
    if(tmpNamesStr != null)
    {
      for(final String actualName : tmpNamesStr)
      {
        this.fullRefreshAdaptationNames.add(AdaptationName.forName(actualName));
      }
    }
  }

  /**
   * Writes branch name, optional branch documentation, version name, optional version
   * documentation, uuid, delivery mode key and broadcast type key as direct children. It then adds
   * one nested element holding checksum, sequence count and JMSX flag. The full-refresh flag and
   * one child per adaptation name go inside that element only when fullRefresh is true. A false
   * flag is therefore sent by leaving it out, and the element constructor reads it back as false.
   */
  @Override
  protected final void writeContent(final Document document, final Element parentElement)
  {
    Element tmpElementForAdd;
    tmpElementForAdd = D3SAXUtils.createElementWithText(document, InitTransferRequest.elementNames[5], this.branchKey.getName());
    parentElement.appendChild(tmpElementForAdd);

    // The documentation elements are appended only when the helper returns one, which matches the
    // optional read in the element constructor.
    tmpElementForAdd = D3SAXUtils.createElementWithLabelDescriptionOrNull(document, InitTransferRequest.elementNames[2], this.branchDocumentation);
    if(tmpElementForAdd != null)
    {
      parentElement.appendChild(tmpElementForAdd);
    }

    tmpElementForAdd = D3SAXUtils.createElementWithText(document, InitTransferRequest.elementNames[7], this.versionKey.getName());
    parentElement.appendChild(tmpElementForAdd);

    tmpElementForAdd = D3SAXUtils.createElementWithLabelDescriptionOrNull(document, InitTransferRequest.elementNames[8], this.versionDocumentation);
    if(tmpElementForAdd != null)
    {
      parentElement.appendChild(tmpElementForAdd);
    }

    tmpElementForAdd = D3SAXUtils.createElementWithText(document, InitTransferRequest.elementNames[12], this.uuid);
    parentElement.appendChild(tmpElementForAdd);

    tmpElementForAdd = D3SAXUtils.createElementWithText(document, InitTransferRequest.elementNames[0], ((DeliveryModeImpl) this.deliveryMode).getKey());
    parentElement.appendChild(tmpElementForAdd);

    tmpElementForAdd = D3SAXUtils.createElementWithText(document, InitTransferRequest.elementNames[9], this.broadcastType.getKey());
    parentElement.appendChild(tmpElementForAdd);

    final Element fullRefreshInfoElement = document.createElement(InitTransferRequest.elementNames[3]); /* NO NLS */
    Element fullRefreshInfoSubElement;

    fullRefreshInfoSubElement = D3SAXUtils.createElementWithText(document, InitTransferRequest.elementNames[6], this.md5Sum);
    fullRefreshInfoElement.appendChild(fullRefreshInfoSubElement);

    // The count is sent whatever the JMSX flag is: a request with count 1 and flag false writes
    // both values.
    fullRefreshInfoSubElement = D3SAXUtils.createElementWithText(document, InitTransferRequest.elementNames[10], String.valueOf(this.jmsxGroupSeqCount));
    fullRefreshInfoElement.appendChild(fullRefreshInfoSubElement);

    fullRefreshInfoSubElement = D3SAXUtils.createElementWithText(document, InitTransferRequest.elementNames[1], String.valueOf(this.jmsxGroupId));
    fullRefreshInfoElement.appendChild(fullRefreshInfoSubElement);

    parentElement.appendChild(fullRefreshInfoElement);

    // For a transfer that is not a full refresh, names held in fullRefreshAdaptationNames are not
    // written, so the receiver gets an empty list.
    if(this.fullRefresh)
    {
      fullRefreshInfoSubElement = D3SAXUtils.createElementWithText(document, InitTransferRequest.elementNames[4], String.valueOf(this.fullRefresh));
      fullRefreshInfoElement.appendChild(fullRefreshInfoSubElement);

      for(final AdaptationName actualAdaptationName : this.fullRefreshAdaptationNames)
      {
        fullRefreshInfoSubElement = D3SAXUtils.createElementWithText(document, InitTransferRequest.elementNames[11], actualAdaptationName
            .getStringName());
        fullRefreshInfoElement.appendChild(fullRefreshInfoSubElement);
      }
    }

    parentElement.appendChild(fullRefreshInfoElement);
  }

  /**
   * This method returns the branch key.
   */
  public final BranchKey getBranch()
  {
    return this.branchKey;
  }

  /**
   * This method returns the checksum of the archive.
   */
  public final String getMd5Sum()
  {
    return this.md5Sum;
  }

  /**
   * This method returns whether a JMSX Group Id is used.
   */
  public final boolean useJMSXGroupId()
  {
    return this.jmsxGroupId;
  }

  /**
   * Returns 1 for a parsed request whose message had no count element.
   */
  public int getJMSXGroupSeqCount()
  {
    return this.jmsxGroupSeqCount;
  }

  @Override
  public final String getRootElementName()
  {
    return InitTransferRequest.elementNames[30]; /* NO NLS */
  }

  /**
   * This method returns the version key.
   */
  public final VersionKey getVersion()
  {
    return this.versionKey;
  }

  /**
   * This method returns the uuid.
   */
  public final String getUuid()
  {
    return this.uuid;
  }

  /**
   * This method returns the delivery mode.
   */
  public final DeliveryMode getDeliveryMode()
  {
    return this.deliveryMode;
  }

  /**
   * This method returns the broadcast type.
   */
  public final BroadcastContext.BroadcastType getBroadcastType()
  {
    return this.broadcastType;
  }

  /**
   * This method returns whether this request is for a full refresh or not.
   */
  public final boolean isFullRefresh()
  {
    return this.fullRefresh;
  }

  /**
   * This method returns the adaptationNames.
   */
  public final List<AdaptationName> getFullRefreshAdaptationsName()
  {
    // Returns the field itself, so changes a caller makes to the list are seen by writeContent and
    // toLogString.
    return this.fullRefreshAdaptationNames;
  }

  /**
   * This method returns the branch documentation.
   */
  public final LabelDescription getBranchDocumentation()
  {
    return branchDocumentation;
  }

  /**
   * This method returns the version documentation.
   */
  public final LabelDescription getVersionDocumentation()
  {
    return versionDocumentation;
  }

  /**
   * Joins the root element name with label fragments from elementNames and the field values. A
   * null version or branch key prints as empty text, and the sequence count appears only when
   * jmsxGroupId is true. Adaptation names are listed whenever the list is non-null, even when
   * fullRefresh is false. For example, flag false with count 3 leaves the count out of the log.
   */
  @Override
  public final String toLogString()
  {
    final StringBuilder builder = new StringBuilder();
    builder.append(getRootElementName());
    builder.append(elementNames[28]).append(versionKey != null ? versionKey.getName() : ""); /* NO NLS */
    builder.append(elementNames[27]);
    builder.append(elementNames[14]).append(branchKey != null ? branchKey.getName() : ""); /* NO NLS */
    builder.append(elementNames[18]);
    builder.append(elementNames[15]).append(uuid);
    builder.append(elementNames[16]);
    builder.append(elementNames[23]).append(deliveryMode != null ? deliveryMode.getLabel(Locale.US) : "");
    builder.append(""); /* NO NLS */
    builder.append(elementNames[24]).append(md5Sum);
    builder.append(elementNames[17]);
    builder.append(elementNames[25]).append(jmsxGroupId);
    builder.append(elementNames[19]);
    if(jmsxGroupId == true)
    {
      builder.append(elementNames[29]).append(jmsxGroupSeqCount);
      builder.append(elementNames[20]);
    }
    builder.append(elementNames[13]).append(fullRefresh);
    builder.append(elementNames[26]);
    if(this.fullRefreshAdaptationNames != null)
    {
      builder.append(elementNames[21]);
      for(final AdaptationName actualAdaptationName : this.fullRefreshAdaptationNames)
      {
        builder.append(""); /* NO NLS */
        builder.append(actualAdaptationName.getStringName());
        builder.append(elementNames[22]);
      }
      builder.append(""); /* NO NLS */
    }
    return builder.toString();
  }

  /**
   * Tells the caller to parse the reply to this request as an InitTransferResponse.
   */
  @Override
  public final Class<? extends StandardResponse> getResponseClass()
  {
    return InitTransferResponse.class;
  }

/**
 * Returns the string's characters. A string of exactly one character first has that character
 * XORed with 52.
 */
private static char[] xorChars(String s) {
	  final char[] chars=s.toCharArray();
	  if(chars.length<2) chars[0]^=52;
	  return chars;

}


/**
 * XORs each character in place with the five-entry key, choosing the entry by index modulo 5, so
 * character 7 uses entry 2, which is 44. The result is interned, so equal table entries share one
 * String instance.
 */
private static String xorString(char[] chars)
{
  char[] XORKEY = { 90, 80, 44, 18, 52 };

	for(int i=0,n=chars.length;i<n;i++)
	{

		chars[i] ^=  XORKEY[i%5] ;
	}
	return new String(chars).intern();

}
}
