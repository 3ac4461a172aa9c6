/*
 * Static DOM helpers for D3 messages. They cover building text elements, reading direct child
 * elements by local name, and turning localized label and description data into XML and back. A
 * read goes through findChildNodes, which collects matching direct children. findChildElements
 * then decides what to do when nothing matches, getElement requires at most one match, and
 * extractTextValue reads the first child's value. The label helpers write one element per locale
 * holding locale, label and description, and read the same layout. getStandardException builds an
 * exception response document from a request root name.
 */
package com.valbenia.d3.communication;

import com.daldador.base.misc.LocaleUtils;
import com.daldador.base.text.UserMessage;
import com.daldador.base.text.bean.LabelDescription;
import com.daldador.base.text.bean.LabelDescriptionForLocale;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public final class D3SAXUtils {

  public static Element createElementWithText(
      final Document document, final String xmlNodeName, final String xmlNodeValue) {
    // The element and its text node belong to the given document but are not attached; the caller
    // appends the result.
    final Element fieldElement = document.createElement(xmlNodeName);
    fieldElement.appendChild(document.createTextNode(xmlNodeValue));
    return fieldElement;
  }

  public static String extractTextValue(final Node xmlNode) {
    if (xmlNode == null) {
      return null;
    }
    final NodeList list = xmlNode.getChildNodes();

    // Returning "" for an element with no children lets callers tell an empty element from an
    // absent one, which gives null.
    if (list.getLength() == 0) // Empty element
    {
      return "";
    }

    // Only the first child counts: for <a>x<b/>y</a> the result is "x", and if the first child is
    // an element, DOM gives null.
    return list.item(0).getNodeValue();
  }

  @SuppressWarnings("unchecked")
  public static List extractTextValues(final List xmlNodes) {
    if (xmlNodes == null) {
      return null;
    }

    // Null and empty texts are dropped, so nodes reading "a", "" and "b" give the list [a, b].
    final List result = new ArrayList();
    final Iterator i = xmlNodes.iterator();
    while (i.hasNext()) {
      final Node next = (Node) i.next();

      final String value = D3SAXUtils.extractTextValue(next);

      if (value != null && value.length() > 0) {
        result.add(value);
      }
      if (AbstractXMLBean.controlFlag) {
        break;
      }
    }

    return result;
  }

  @SuppressWarnings("unchecked")
  private static List findChildElements(
      final Element xmlNode, final String childName, final boolean isOptional) {
    final List childElements = D3SAXUtils.findChildNodes(xmlNode, childName);

    // With no match, an optional lookup returns null rather than an empty list, and a required one
    // throws IllegalArgumentException naming the child.
    if (childElements.size() == 0) {
      if (isOptional) {
        return null;
      }

      throw new IllegalArgumentException(strings[3] + childName + "");
    }

    return childElements;
  }

  public static Element getElement(
      final Element xmlNode, final String childName, final boolean isOptional) {
    @SuppressWarnings("unchecked")
	final List childElements = findChildElements(xmlNode, childName, isOptional);

    if (childElements == null) {
      return null;
    }

    // More than one match is rejected even for an optional lookup.
    if (childElements.size() > 1) {
      throw new IllegalArgumentException(strings[4] + childName + "");
    }

    return (Element) childElements.get(0);
  }

  @SuppressWarnings("unchecked")
  private static List findChildNodes(final Element xmlNode, final String nodeName) {
    final List matchingFields = new ArrayList();

    // Only direct children are searched, not deeper descendants.
    final NodeList candidates = xmlNode.getChildNodes();
    final int nbOfCandidates = candidates.getLength();
    for (int i = 0; i < nbOfCandidates; i++) {
      final Node nextNode = candidates.item(i);

      // Text nodes, and elements created without namespace support, have a null local name and
      // never match.
      if (nextNode.getLocalName() != null && nextNode.getLocalName().equals(nodeName)) {
        matchingFields.add(nextNode);
      }
      if (AbstractXMLBean.controlFlag) {
        break;
      }
    }

    return matchingFields;
  }

  public static String getElementText(
      final Element xmlNode, final String fieldName, final boolean isOptional) {
    return D3SAXUtils.extractTextValue(
        D3SAXUtils.getElement(xmlNode, fieldName, isOptional));
  }

  @SuppressWarnings("unchecked")
  public static List getElementsText(
      final Element xmlNode, final String fieldName, final boolean isOptional) {
	  
    // Returns null when an optional field is absent, otherwise the non-empty texts of all matches
    // in document order.
    return D3SAXUtils.extractTextValues(D3SAXUtils.findChildElements(xmlNode, fieldName, isOptional));
  }

  public static Document getStandardException(
      final String rootNodeName, final Throwable createdException) throws ParserConfigurationException 
  {
	 // Keeps the root name up to the first occurrence of one marker and appends another, so
	 // rootNodeName must contain the first marker or subSequence throws.
	 final String responseRootNodeName=rootNodeName.subSequence(0, rootNodeName.indexOf(strings[6]))+strings[5];
	  final StandardResponse se = new StandardResponse(D3Constants.STATUS_EXCEPTION, createdException.getMessage(), createdException){
		  public String getRootElementName()
		  {
			  return responseRootNodeName;	  
		  }

		@Override
		protected void appendExtraContent(Document xmlDoc, Element parentElt) {
		}
	  };  
    return se.toDocument();
  }

public static LabelDescription getLabelDescriptionOrNull(final Element xmlNode, String fieldName, final boolean isOptional) {
	final Element ld=D3SAXUtils.getElement(xmlNode, fieldName, isOptional);
	if (ld==null)
		return null;
	
	// getElementsByTagName searches all descendants, unlike the direct-child lookups above.
	NodeList nl=ld.getElementsByTagName(LabelDescription._localizedDocumentationsKey.format());
	if (nl==null || nl.getLength()==0)
		return null;
	
	LabelDescription labelDescription=new LabelDescription();
	for(int i=0;i<nl.getLength();i++)
	{
		Node node=nl.item(i);
		if (node instanceof Element || AbstractXMLBean.controlFlag)
		{
			Element dfl = (Element) node;
			// The locale element is required, and a missing one throws; label and description are
			// optional and come back as null.
			String laStr=D3SAXUtils.getElementText(dfl, strings[1], false);
			Locale locale=LocaleUtils.xsParseLocale(laStr);
			String label=D3SAXUtils.getElementText(dfl, strings[0], true);
			String description=D3SAXUtils.getElementText(dfl, strings[2], true);
			labelDescription.setLocalizedDocumentations(locale, label, description);
		}
		if (AbstractXMLBean.controlFlag)
			break;
	}
	
	return labelDescription;
}

@SuppressWarnings("rawtypes")
public static Element createElementWithLabelDescriptionOrNull(Document document, String elementName, LabelDescription ld) {
	// Returns null on any null argument, or when there are no localized entries, so callers can
	// fall back to something else.
	if(document==null || elementName==null || ld==null)
		return null;
	final Element e=document.createElement(elementName);
	List ldfls=ld.getLocalizedDocumentations();
	if (ldfls==null || ldfls.size()==0)
		return null;
	for(int i=0;i<ldfls.size();i++)
	{
		LabelDescriptionForLocale ldfl=(LabelDescriptionForLocale)ldfls.get(i);
		// Locale is always written, while label and description are written only when non-null,
		// matching the optional reads in getLabelDescriptionOrNull.
		Element dfl=document.createElement(LabelDescription._localizedDocumentationsKey.format());
		e.appendChild(dfl);
		String laStr=LocaleUtils.xsFormat(ldfl.getLocale());
		dfl.appendChild(D3SAXUtils.createElementWithText(document, strings[1], laStr));
		String label=ldfl.getLabel();
		if (label!=null)
			dfl.appendChild(D3SAXUtils.createElementWithText(document, strings[0], label));
		String description=ldfl.getDescription();
		if (description!=null)
			dfl.appendChild(D3SAXUtils.createElementWithText(document, strings[2], description));
		if (AbstractXMLBean.controlFlag)
			break;
	}
	
	return e;
  }

public static UserMessage getUserMessage(final Element xmlNode, String fieldName, final boolean isOptional) {
	final LabelDescription ld=getLabelDescriptionOrNull(xmlNode, fieldName, isOptional);
	// A missing optional field or an empty localized list gives null rather than an empty message.
	return ld==null?null:ld.getLabelAsUserMessage();
}

public static Element createElementWithUserMessage(Document document, String elementName, UserMessage message) {
	final LabelDescription ld=new LabelDescription();
	// The message is spread into per-locale entries, with null as the second argument.
	ld.setLocalizedDocumentationsForEBXLocales(message, null);
	final Element e=createElementWithLabelDescriptionOrNull(document, elementName, ld);
	// Falls back to an empty element, so callers always get an element to append.
	return e!=null?e:document.createElement(elementName);
}

// Decoding of the obfuscated string constants
private static char[] toXorChars(String encoded) {
	char[] chars = encoded.toCharArray();
	if(chars.length<2) chars[0]^=(char)0x45;
	return chars;
}

/**
 * Each char is XORed with the key entry at its index modulo 5, and the result is interned.
 */
private static String decode(final char[] chars){
	for(int i=0, length=chars.length;i<length;i++){
		chars[i]^=(char)(new int[]{104,97,93,110,69,}[i%5]);
	}
	return new String(chars).intern();
}
private static String[] strings = {
decode(toXorChars("")),
decode(toXorChars("")),
decode(toXorChars("")),
decode(toXorChars("")),
decode(toXorChars("")),
decode(toXorChars("")),
decode(toXorChars("")), };
}
