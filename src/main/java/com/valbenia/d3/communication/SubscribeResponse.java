package com.valbenia.d3.communication;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/** The SUBSCRIBE service main response. */
public final class SubscribeResponse
    extends StandardResponse
{
  private static final String[] strings = new String[]
  {
      decode(toChars("")),
      decode(toChars("")),
      decode(toChars("")),
      decode(toChars("")),
      decode(toChars("")),
      decode(toChars("")),
      decode(toChars("")),
      decode(toChars("")),
      decode(toChars("")),
      decode(toChars("")),
      decode(toChars("")),
      decode(toChars("")),
      decode(toChars("")),
      decode(toChars("")),
      decode(toChars("")),
      decode(toChars("")),
      decode(toChars("")),
      decode(toChars("")),
      decode(toChars("")),
      decode(toChars(""))
  };

  private final List<String> deliveryProfiles;
  private final List<String> knownDeliveryProfiles;
  private final List<String> unknownDeliveryProfiles;
  private String masterRepositoryId = null;
  private String masterRepositoryLabel = null;
  private String masterBuild = null;

  public SubscribeResponse(Element rootElement)
  {
    super(rootElement);
    Element deliveryProfilesElement = D3SAXUtils.getElement(
        rootElement,
        strings[7],
        true);
    if(deliveryProfilesElement != null)
    {
      List<String> profiles = new ArrayList<String>();
      Element deliveryProfilesSectionElement = D3SAXUtils.getElement(
          deliveryProfilesElement,
          strings[3],
          false);
      NodeList nodeList = deliveryProfilesSectionElement.getElementsByTagName(strings[8]);
      int length = nodeList.getLength();
      if(length == 0)
      {
        throw new IllegalArgumentException(strings[1]);
      }
      for(int i = 0;
          i<length;
          i++)
      {
          String profile = D3SAXUtils.extractTextValue(nodeList.item(i));
          profiles.add(profile);
      }
      deliveryProfiles = profiles;
    }
    else
    {
      deliveryProfiles = null;
    }
    Element unknownDeliveryProfilesElement = D3SAXUtils.getElement(
        rootElement,
        strings[9],
        true);
    unknownDeliveryProfiles = new ArrayList<String>();
    if(unknownDeliveryProfilesElement != null)
    {
      Element unknownDeliveryProfilesSectionElement = D3SAXUtils.getElement(
          unknownDeliveryProfilesElement,
          strings[4],
          false);
      NodeList nodeList = unknownDeliveryProfilesSectionElement.getElementsByTagName(strings[6]);
      for(int i = 0;
          i<nodeList.getLength();
          i++)
      {
          String unknownDeliveryProfile = D3SAXUtils.extractTextValue(nodeList.item(i));
          unknownDeliveryProfiles.add(unknownDeliveryProfile);
      }
    }
    this.knownDeliveryProfiles = computeKnownDeliveryProfiles();
    masterBuild = D3SAXUtils.getElementText(
        rootElement,
        strings[5],
        true);
    masterRepositoryId = D3SAXUtils.getElementText(
        rootElement,
        strings[2],
        true);
    masterRepositoryLabel = D3SAXUtils.getElementText(
        rootElement,
        strings[0],
        true);
  }

  /**
   * Instantiates a new Subscribe Response.
   *
   * @param statusCode A status code.
   * @param message A status code message
   * @param cause A instance of throwable.
   * @param deliveryProfiles list of delivery profiles
   * @param unknownDeliveryProfiles list of unknown delivery profiles
   * @param masterBuild a string containing the sender build number.
   * @param masterRepositoryId a string containing the parent repository id
   * @param masterRepositoryLabel a string containing the parent repository label
   */
  public SubscribeResponse(
      final int statusCode,
      final String message,
      final Throwable cause,
      final List deliveryProfiles,
      final List unknownDeliveryProfiles,
      final String masterBuild,
      final String masterRepositoryId,
      final String masterRepositoryLabel)
  {
    super(
        statusCode,
        message,
        cause);
    this.deliveryProfiles = deliveryProfiles;
    this.unknownDeliveryProfiles = unknownDeliveryProfiles;
    this.knownDeliveryProfiles = computeKnownDeliveryProfiles();
    this.masterBuild = masterBuild;
    this.masterRepositoryId = masterRepositoryId;
    this.masterRepositoryLabel = masterRepositoryLabel;
  }

  /**
   * Instantiates a new Subscribe Response.
   *
   * @param statusCode A status code.
   * @param message A status code message
   * @param deliveryProfiles list of delivery profiles
   * @param unknownDeliveryProfiles list of unknown delivery profiles
   * @param masterBuild a string containing the sender build number.
   * @param masterRepositoryId a string containing the parent repository id
   * @param masterRepositoryLabel a string containing the parent repository label
   */
  public SubscribeResponse(
      final int statusCode,
      final String message,
      final List<String> deliveryProfiles,
      final List<String> unknownDeliveryProfiles,
      final String masterBuild,
      final String masterRepositoryId,
      final String masterRepositoryLabel)
  {
    super(
        statusCode,
        message,
        null);
    this.deliveryProfiles = deliveryProfiles;
    this.unknownDeliveryProfiles = unknownDeliveryProfiles;
    this.knownDeliveryProfiles = computeKnownDeliveryProfiles();
    this.masterBuild = masterBuild;
    this.masterRepositoryId = masterRepositoryId;
    this.masterRepositoryLabel = masterRepositoryLabel;
  }

  /**
   * Gets the delivery profiles.
   *
   * @return the delivery profiles
   */
  public List<String> getDeliveryProfiles()
  {
    return deliveryProfiles;
  }

  @Override
  public String getRootElementName()
  {
    return strings[10];
  }

  /**
   * Gets the list of delivery profiles not found in the target
   *
   * @return the unknown delivery profiles
   */
  public List<String> getUnknownDeliveryProfiles()
  {
    return unknownDeliveryProfiles;
  }

  /**
   * Gets the parent repository build number
   *
   * @return the parent repository build number
   */
  public String getMasterBuild()
  {
    return masterBuild;
  }

  /**
   * Gets the parent repository Id
   *
   * @return the parent repository Id
   */
  public String getMasterRepositoryId()
  {
    return masterRepositoryId;
  }

  /**
   * Gets the parent repository label
   *
   * @return the parent repository label
   */
  public String getMasterRepositoryLabel()
  {
    return masterRepositoryLabel;
  }

  @Override
  protected void appendExtraContent(
      final Document d,
      final Element rootElement)
  {
    rootElement.appendChild(D3SAXUtils.createElementWithText(
        d,
        strings[18],
        masterBuild));
    rootElement.appendChild(D3SAXUtils.createElementWithText(
        d,
        strings[13],
        masterRepositoryId));
    rootElement.appendChild(D3SAXUtils.createElementWithText(
        d,
        strings[15],
        masterRepositoryLabel));
    if(knownDeliveryProfiles.size() > 0)
    {
      Element deliveryProfilesElement = d.createElement(strings[12]);
      for(String knownDeliveryProfile : knownDeliveryProfiles)
      {
        Element deliveryProfileElement = D3SAXUtils.createElementWithText(
            d,
            strings[16],
            knownDeliveryProfile);
        deliveryProfilesElement.appendChild(deliveryProfileElement);
      }
      Element deliveryProfilesSectionElement = d.createElement(strings[14]);
      deliveryProfilesSectionElement.appendChild(deliveryProfilesElement);
      rootElement.appendChild(deliveryProfilesSectionElement);
    }
    if((unknownDeliveryProfiles != null) && (unknownDeliveryProfiles.size() > 0))
    {
      Element unknownDeliveryProfilesElement = d.createElement(strings[17]);
      for(String unknownDeliveryProfile : unknownDeliveryProfiles)
      {
        Element deliveryProfileElement = D3SAXUtils.createElementWithText(
            d,
            strings[19],
            unknownDeliveryProfile);
        unknownDeliveryProfilesElement.appendChild(deliveryProfileElement);
      }
      Element unknownDeliveryProfilesSectionElement = d.createElement(strings[11]);
      unknownDeliveryProfilesSectionElement.appendChild(unknownDeliveryProfilesElement);
      rootElement.appendChild(unknownDeliveryProfilesSectionElement);
    }
  }

  private List<String> computeKnownDeliveryProfiles()
  {
    List<String> knownDeliveryProfiles = new ArrayList<String>();
    if(deliveryProfiles != null)
    {
      knownDeliveryProfiles.addAll(deliveryProfiles);
    }
    if(unknownDeliveryProfiles != null)
    {
      knownDeliveryProfiles.removeAll(unknownDeliveryProfiles);
    }
    return knownDeliveryProfiles;
  }

  /**
   * Gets the list of delivery profiles found in the target
   *
   * @return the known delivery profiles
   */
  public final List<String> getKnownDeliveryProfiles()
  {
    return knownDeliveryProfiles;
  }

  private static char[] toChars(
      final String s)
  {
    char[] chars = s.toCharArray();
    if(chars.length < 2)
    {
      chars[0] ^= 0xf;
    }
    return chars;
  }

  // Decodes a masked string constant.
  private static String decode(
      final char [] chars)
  {
    int i = 0;
    for(int length = chars.length;
        i<length;
        i++)
    {
      chars[i] = 
        ((char)
        (chars[i] ^ 
          (
          (i%5 == 0) ? '.' :
          (i%5 == 1) ? '\'' :
          (i%5 == 2) ? '4' :
          (i%5 == 3) ? '\007' :
                       '\017' )));
    }
    return new String(chars).intern();
  }

}
