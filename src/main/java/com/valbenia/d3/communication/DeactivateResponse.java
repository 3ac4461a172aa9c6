package com.valbenia.d3.communication;

import org.w3c.dom.Element;

/**
 * The DeactivateResponse envelope for {@link D3}.
 *
 */
public final class DeactivateResponse extends StandardEmptyResponse
{
	private static final String rootElementName = xorString(xorChars(""));

	/**
	 * Creates the response from the given root element.
	 * 
	 * @param root the root element.
	 */
	public DeactivateResponse(final Element root)
	{
		super(root);
	}
	
	/**
	 * Create a new response with the given information.
	 * 
	 * @param status the status code.
	 * @param message the status message.
	 * @param stackTrace the exception.
	 */
	public DeactivateResponse(final int status,
                            final String message,
                            final Throwable stackTrace)
	{
		super(status,
			  message,
			  stackTrace);
	}

	@Override
	public String getRootElementName()
	{
		return rootElementName;
	}
	
	private static char[] xorChars(String p){
		char[] input = p.toCharArray();
		
		switch ((input.length >= 2) ? 0 : 1) {
		default:
		case 0:
			break;
		case 1:
			input[0] ^= 103;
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
				yield 76;
			case 1:
				yield 122;
			case 2:
				yield 113;
			case 3:
				yield 51;
			default:
				yield 103;
			});
		}
		
		return new String(output).intern();
	}
}
