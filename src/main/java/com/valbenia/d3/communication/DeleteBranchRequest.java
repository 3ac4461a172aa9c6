/*
 * Represents a request to delete one delivery branch, created either from a BranchKey or by
 * parsing a received root element into one. writeContent emits the branch name as a single child
 * element, and toLogString prints the root name followed by the branch name between two fixed
 * fragments. All names come from elementNames.
 */
package com.valbenia.d3.communication;

import com.valbenia.instance.BranchKey;
import com.valbenia.instance.HomeKey;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The DeleteBranchRequest envelope for {@link D3}.
 *
 */
public final class DeleteBranchRequest extends StandardRequest
{
	/**
	 * Index 0 is the root name, 1 the child read when parsing, 4 the child written, and 2 and 3
	 * the fragments around the name in the log string.
	 */
	private static final String[] elementNames =
	{
		xorString(xorChars("")),
		xorString(xorChars("")),
		xorString(xorChars("")),
		xorString(xorChars("")),
		xorString(xorChars(""))
	};
	
	private final BranchKey branchKey;
	
	/**
	 * Create a new DeleteBranchRequest with the given information.
	 * 
	 * @param branchKey the branch of delivery instance to delete.
	 */
	public DeleteBranchRequest(final BranchKey branchKey)
	{
    this.branchKey    = branchKey;
	}
	
	/**
	 * Creates the request from the given root element.
	 * 
	 * @param root the root element.
	 */
	public DeleteBranchRequest(final Element root)
	{
		// The child text becomes a key through HomeKey.forBranchName; false is passed as the third
		// argument of D3SAXUtils.getElementText.
		this.branchKey = HomeKey.forBranchName(D3SAXUtils.getElementText(root,
                                                                     elementNames[1],
                                                                     false));
	}

	@Override
	protected final void writeContent(final Document dom, final Element rootElement)
	{
		// Needs a non-null branchKey, since a null key throws NullPointerException here, whereas
		// toLogString falls back to an empty name.
		rootElement.appendChild(D3SAXUtils.createElementWithText(dom, elementNames[4], branchKey.getName()));
	}

	@Override
  public String getRootElementName()
	{
		return elementNames[0];
	}

	public BranchKey getBranchKey(){
		return this.branchKey;
	}
	
	@Override
  public String toLogString()
  {
    final StringBuilder sb = new StringBuilder();
    
    sb.append(getRootElementName());
    sb.append(elementNames[2])
      .append(branchKey != null ? branchKey.getName() : "")
      .append(elementNames[3]);
    
    return sb.toString();
  }
	
	@Override
  public Class<? extends StandardResponse> getResponseClass()
  {
	  return DeleteBranchResponse.class;
  }

	/**
	 * Keys: 86 on the first character of inputs shorter than two, then 38, 23, 123, 102 and 86 by
	 * index modulo 5 in xorString.
	 */
	private static char[] xorChars(String p){
		char[] input = p.toCharArray();
		
		switch ((input.length >= 2) ? 0 : 1) {
		default:
		case 0:
			break;
		case 1:
			input[0] ^= 86;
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
				yield 38;
			case 1:
				yield 23;
			case 2:
				yield 123;
			case 3:
				yield 102;
			default:
				yield 86;
			});
		}
		
		return new String(output).intern();
	}
}
