/*
 * Builds the D3 deactivate request, which consists of its root element alone: writeContent adds
 * nothing, toLogString returns only the root element name, and getResponseClass names
 * DeactivateResponse as the reply type.
 */
package com.valbenia.d3.communication;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The DeactivateRequest envelope for {@link D3}.
 *
 */
public final class DeactivateRequest extends StandardRequest
{
	/**
	 * Built at class load by this class's own helpers. Their keys are 122, 90, 44, 40 and 124 by
	 * index modulo 5, and 124 is applied first to inputs shorter than two characters.
	 */
	private static final String rootElementName = xorString(xorChars(""));

	@Override
	protected void writeContent(final Document dom, final Element rootElement)
	{
	}
	
	@Override
  public String getRootElementName()
	{
		return rootElementName;
	}
	
	@Override
  public String toLogString()
  {
    final StringBuilder sb = new StringBuilder();
    
    sb.append(getRootElementName());
    
    return sb.toString();
  }

	@Override
  public Class<? extends StandardResponse> getResponseClass()
  {
	  return DeactivateResponse.class;
  }
	
	private static char[] xorChars(String p){
		char[] input = p.toCharArray();
		
		switch ((input.length >= 2) ? 0 : 1) {
		default:
		case 0:
			break;
		case 1:
			input[0] ^= 124;
		}
		
		return input;
	}

	private static String xorString(char[] msg) {
		char[] output;
		int len;
		int i = 0;
		
		for (output = msg, len = output.length; len > i; ++i) {
			output[i] ^= (char)(switch (i % 5) {
			case 0:
				yield 122;
			case 1:
				yield 90;
			case 2:
				yield 44;
			case 3:
				yield 40;
			default:
				yield 124;
			});
		}
		
		return new String(output).intern();
	}
}
