/*
 * Carries an initialization request made of a uuid, a repository id, a master user name and a list
 * of delivery profiles. The element constructor parses these values from XML and requires at least
 * one profile, while the other constructor takes the values directly. writeContent emits the three
 * single values and then a wrapper element with one child per profile. toLogString summarizes the
 * repository id, the uuid and the profiles.
 */
package com.valbenia.d3.communication;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public final class WaitingInitializationRequest extends AbstractXMLBean {

	public WaitingInitializationRequest(Element element) {
		super(element);

		repositoryId = D3SAXUtils.getElementText(element, strings[5], false);
		uuid = D3SAXUtils.getElementText(element, strings[9], false);

		// Unlike the other lookups, this one passes true, and a null result is replaced by the
		// default held in strings[10].
		String aux = D3SAXUtils.getElementText(element, strings[7], true);
		masterUserName = aux == null ? strings[10]
				: aux;

		Element deliveryProfilesElt = D3SAXUtils.getElement(element, strings[8], false);
		// getElementsByTagName matches descendants at any depth in document order, so the order of
		// profiles in the XML becomes the order of the list.
		NodeList deliveryProfileNodes = deliveryProfilesElt.getElementsByTagName(strings[11]);
		int numDeliveryProfiles = deliveryProfileNodes.getLength();
		// An empty profile section is rejected here with IllegalArgumentException, so a parsed
		// request always holds at least one profile.
		if (numDeliveryProfiles == 0) {
			throw new IllegalArgumentException(strings[6]);
		}
		deliveryProfiles = new ArrayList<>();
		for (int i = 0; i < numDeliveryProfiles; i++) {
			deliveryProfiles.add(D3SAXUtils.extractTextValue(deliveryProfileNodes.item(i)));
		}
	}

	/**
	 * The list is stored exactly as the caller passed it, with no copy and no emptiness check, and
	 * getDeliveryProfiles returns that same list.
	 */
	public WaitingInitializationRequest(String uuid, String repositoryId, String masterUserName, List<String> deliveryProfiles) {
		this.uuid = uuid;
		this.repositoryId = repositoryId;
		this.masterUserName = masterUserName;
		this.deliveryProfiles = deliveryProfiles;
	}

	@Override
	protected final void writeContent(Document document, Element parentElement) {
		parentElement.appendChild(D3SAXUtils.createElementWithText(document, strings[2], uuid));
		parentElement.appendChild(D3SAXUtils.createElementWithText(document, strings[0], repositoryId));
		parentElement.appendChild(D3SAXUtils.createElementWithText(document, strings[1], masterUserName));
		// The wrapper is appended only after all profile children have been added to it, and it is
		// emitted even when the list is empty.
		Element delProfElt = document.createElement(strings[4]);
		for (String dp : deliveryProfiles) {
			delProfElt.appendChild(D3SAXUtils.createElementWithText(document, strings[3], dp));
		}
		parentElement.appendChild(delProfElt);
	}

	public List<String> getDeliveryProfiles() {
		return deliveryProfiles;
	}

	@Override
	public String getRootElementName() {
		return strings[17];
	}

	public String getRepositoryId() {
		return repositoryId;
	}

	public String getMasterUserName() {
		return masterUserName;
	}

	public String getUuid() {
		return uuid;
	}

	@Override
	public String toLogString() {
		StringBuilder buf = new StringBuilder();
		buf.append(getRootElementName());
		buf.append(strings[16]).append(repositoryId).append(strings[12]);
		buf.append(strings[15]).append(uuid).append(strings[14]);
		// The list is appended through its own toString; for example, two profiles print as [a,
		// b].
		buf.append(strings[13]).append(deliveryProfiles).append("");
		return buf.toString();
	}

	private static char[] xorChars(String s) {
		char[] chars = s.toCharArray();
		if (chars.length < 2) {
			chars[0] ^= 0x49;
		}
		return chars;
	}

	// Decodes an encoded string constant.
	private static String xorString(char[] chars) {
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 74;
				break;
			case 1:
				key = 49;
				break;
			case 2:
				key = 86;
				break;
			case 3:
				key = 98;
				break;
			default:
				key = 73;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	private final String uuid;
	private final String repositoryId;
	private final String masterUserName;
	private final List<String> deliveryProfiles;
	private static final String[] strings = { xorString(xorChars("")),
			xorString(xorChars("")),
			xorString(xorChars("")),
			xorString(xorChars("")),
			xorString(xorChars("")),
			xorString(xorChars("")),
			xorString(xorChars("")),
			xorString(xorChars("")),
			xorString(xorChars("")),
			xorString(xorChars("")),
			xorString(xorChars("")),
			xorString(xorChars("")),
			xorString(xorChars("")),
			xorString(xorChars("")), xorString(xorChars("")),
			xorString(xorChars("")),
			xorString(xorChars("")), xorString(xorChars("")) };
}
