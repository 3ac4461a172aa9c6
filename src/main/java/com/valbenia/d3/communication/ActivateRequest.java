package com.valbenia.d3.communication;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public final class ActivateRequest extends StandardRequest
{
	
	private static final String rootTag;

	static {
		rootTag = ActivateRequest.xorString(ActivateRequest.xorChars(""));
	}

	@Override
	public String getRootElementName()
	{
		return rootTag;
	}

	@Override
	protected final void writeContent(Document xmlDocument, Element objectElement)
	{
	}
	
	@Override
	public String toLogString()
	{
		final StringBuilder builder = new StringBuilder();
		builder.append(getRootElementName());
		return builder.toString();
	}
	
	@Override
	public Class<? extends StandardResponse> getResponseClass()
	{
		// Callers use this to know which response type to expect.
		return ActivateResponse.class;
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
			stringCrypte[0] ^= 0x4f;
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
			// Keys cycle with period five by character position, and each character is XORed in
			// place.
			keyIndex = index%5;
			switch (keyIndex)
			{
			case 1:
				keyValue = 0x0047;
				break;
			case 2:
				keyValue = 0x0010;
				break;
			case 3:
				keyValue = 0x007b;
				break;
			case 4:
				keyValue = 0x004f;
				break;
			default:
				keyValue = 0x002c;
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
