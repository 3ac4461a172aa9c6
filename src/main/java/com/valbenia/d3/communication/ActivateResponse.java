/*
 * Reply with no fields of its own: all status, message and throwable handling comes from
 * StandardEmptyResponse, and this class only supplies the root element name. That name is computed
 * once at class load into rootTag by the two private helpers.
 */
package com.valbenia.d3.communication;

import org.w3c.dom.Element;

public final class ActivateResponse extends StandardEmptyResponse
{

	private static final String rootTag;

	static {

		rootTag = ActivateResponse.xorString(ActivateResponse.xorChars(""));
	}

	/**
	 * Rebuilds a reply from a received element through the superclass.
	 */
	public ActivateResponse(Element element) {
		super(element);
	}

	/**
	 * Builds a reply to send, from a status code, a message and a throwable.
	 */
	public ActivateResponse(int statusResponse, String message, Throwable throwable) {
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
			stringCrypte[0] ^= 0x49;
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
			// The key is chosen by position modulo five and XORed into each character, overwriting
			// the array.
			keyIndex = index%5;
			switch (keyIndex)
			{
			case 1:
				keyValue = 0x005a;
				break;
			case 2:
				keyValue = 0x000a;
				break;
			case 3:
				keyValue = 0x0015;
				break;
			case 4:
				keyValue = 0x0049;
				break;
			default:
				keyValue = 0x0048;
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
