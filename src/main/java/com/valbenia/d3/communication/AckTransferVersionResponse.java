/*
 * Reply with no fields of its own: status, message and throwable handling come from
 * StandardEmptyResponse, and this class only supplies the root element name. That name is computed
 * once into rootTag at class load by the two private helpers, so every instance returns the same
 * interned string.
 */
package com.valbenia.d3.communication;

import org.w3c.dom.Element;

public final class AckTransferVersionResponse extends StandardEmptyResponse
{
	
	private static final String rootTag;

	static {

		rootTag = AckTransferVersionResponse.xorString(AckTransferVersionResponse.xorChars(""));
	}

	/**
	 * Rebuilds a reply from a received element through the superclass.
	 */
	public AckTransferVersionResponse(Element element) {
		super(element);
	}

	/**
	 * Builds a reply to send, from a status code, a message and a throwable.
	 */
	public AckTransferVersionResponse(int statusResponse, String message, Throwable throwable) {
		super(statusResponse, message, throwable);
	}

	@Override
	public String getRootElementName()
	{
		return rootTag;
	}

	/*
	 * Retourne un tableau des caractères d'une chaine $$obfuscation$$
	 */
	private static char[] xorChars(String label)
	{
		char[] stringCrypte = label.toCharArray();

		final int length = stringCrypte.length;
		if (length < 2)
		{
			stringCrypte[0] ^= 0x75;
		}
		return stringCrypte;
	}

	/*
	 * Déchiffre un tableau de caractères et créé une chaîne en clair $$obfuscation$$
	 */
	private static String xorString(char[] stringCrypte)
	{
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
		while (index < limit)
		{
			// Each character is XORed with one of five keys picked by its position modulo five,
			// overwriting the array in place.
			keyIndex = index%5;
			switch (keyIndex)
			{
			case 1:
				keyValue = 0x003d;
				break;
			case 2:
				keyValue = 0x0003;
				break;
			case 3:
				keyValue = 0x0035;
				break;
			case 4:
				keyValue = 0x0075;
				break;
			default:
				keyValue = 0x0043;
				break;
			}
			valueCipher = stringCrypte[index];
			tampon = (char) (valueCipher ^ keyValue);
			stringCrypte[index] = tampon;
			index++;
			limit = arraySize;
		}
		return new String( stringCrypte ).intern();
	}
	
}
