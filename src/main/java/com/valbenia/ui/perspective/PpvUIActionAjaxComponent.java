/*
 * Answers an Ajax request by redrawing the input fields of a service. It reads the formatted
 * service key sent with the request and resolves it to a declaration in the repository of the
 * current home. It reads the input parameters already entered through the Ajax form of the action
 * context helper. All three go to PpvUIActionBeanEditor.writeServiceInputs with a false flag.
 */
package com.valbenia.ui.perspective;

import com.valbenia.ui.UIAjaxComponent;
import com.valbenia.ui.UIAjaxContext;

/**
 * @see PpvUIActionBeanEditor
 */
public final class PpvUIActionAjaxComponent
extends UIAjaxComponent
{	
	@Override
	public final void doAjaxResponse(UIAjaxContext aContext)
	{	
		// The parameter is optional, so this value may be null; resolving it is left to
		// lookUpServiceDeclaration.
		final String serviceKeyFormatted = aContext.getOptionalRequestParameterValue(requestParameterName);
		
		PpvUIActionBeanEditor.writeServiceInputs(
				aContext,
				PpvUIActionBeanEditor.lookUpServiceDeclaration(
						aContext.getCurrentHome().getRepository(), serviceKeyFormatted),
				PpvUIActionBeanEditor.readInputParameters(PpvUIActionContextHelper.ofAjax(aContext)),
				false);
	}
	
	/**
	 * Name of the request parameter that carries the service key, computed once at class load.
	 */
	private static final String								requestParameterName
	=	decodeXorString(toCharArrayXor(""));
	
	private static final String								beanEditorKey
	=	decodeXorString(toCharArrayXor(""));

	/**
	 * When the text has fewer than two characters, its first character is XORed with 33 before the
	 * positional pass.
	 */
	private static char[] toCharArrayXor(String str) {
	    char chars[] = str.toCharArray();
	    if(chars.length < 2) {
	        chars[0] = (char)(chars[0] ^ 33);
	    }
	    return chars;
	}
	
	/**
	 * Positional XOR with keys 87, 1, 51, 11 and 33 for indexes modulo 5, then interned so that
	 * equal results share one instance.
	 */
	private static String decodeXorString(char[] chars) {
	    for(int i = 0, l = chars.length; i < l; i++) {
	        switch(i % 5) {
	            case 0 :
	                chars[i] = (char)(chars[i] ^ 87);
	                break;
	            case 1 :
	                chars[i] = (char)(chars[i] ^ 1);
	                break;
	            case 2 :
	                chars[i] = (char)(chars[i] ^ 51);
	                break;
	            case 3 :
	                chars[i] = (char)(chars[i] ^ 11);
	                break;
	            default :
	                chars[i] = (char)(chars[i] ^ 33);
	                break;
	        }
	    }
	    return new String(chars).intern();
	}
	
}
