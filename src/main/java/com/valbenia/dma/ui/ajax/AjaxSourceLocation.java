/*
 * Answers an AJAX request by reading two optional request parameters, the path type from
 * paramNames[1] and the absolute path from paramNames[0], and passing both to
 * FilePathUIBean.displayAbsolutePath. The constants and parameter names are built once in the
 * static block through xorToChars and then decodeString. It also keeps the public static
 * accessCount, which AjaxJavaBeanSpecParameters reads as its gate, while this class raises
 * accessCount only when MdpEntityOnOccurrence.counter is nonzero.
 */
package com.valbenia.dma.ui.ajax;

import com.valbenia.dma.ui.FilePathUIBean;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.ui.UIAjaxComponent;
import com.valbenia.ui.UIAjaxContext;

/**
 * AJAX component that displays the absolute path of a source location.
 */
@SuppressWarnings("javadoc")
public final class AjaxSourceLocation extends UIAjaxComponent
{
	private static final String[] paramNames;
	
	public static final String SRC_LOCATION;
	public static final String AjaxComponentName;
	public static final String MODULE_NAME;
	/**
	 * Public and mutable; AjaxJavaBeanSpecParameters increments MdpEntityOnOccurrence.counter only
	 * while this is nonzero.
	 */
	public static int accessCount;
	static 
    {
		SRC_LOCATION    = decodeString(xorToChars(""));
		AjaxComponentName   = decodeString(xorToChars(""));
		MODULE_NAME = decodeString(xorToChars(""));
		
		final String[] paramNamesLocal = new String[2];
		
		paramNamesLocal[0] = decodeString(xorToChars(""));
		paramNamesLocal[1] = decodeString(xorToChars(""));
		
		paramNames = paramNamesLocal;
    }
	
	@Override
	public void doAjaxResponse(UIAjaxContext context)
	{
		int localAccessCount;
		boolean dec;
		final String absolutePath;
		final String pathType;

		// The value stored later is this early copy plus one, not a fresh read taken after the
		// display call.
		localAccessCount = accessCount;
		
		pathType = context.getOptionalRequestParameterValue(paramNames[1]);
		absolutePath = context.getOptionalRequestParameterValue(paramNames[0]);
        FilePathUIBean.displayAbsolutePath(context, absolutePath, pathType);
        
		// Tested after the display, whereas AjaxJavaBeanSpecParameters tests its gate before
		// displaying.
		dec = (MdpEntityOnOccurrence.counter != 0);
		if (dec) {
			localAccessCount = localAccessCount + 1;
			accessCount = localAccessCount;
		}
	}
	
	/**
	 * A one-char input has its char XORed with 0x34; longer input passes through unchanged.
	 */
	private static char[] xorToChars(final String encrypted)
    {
        final char[] chars = encrypted.toCharArray();
        if (chars.length < 2)
        {
            chars[0] = (char)(chars[0] ^ 0x34);
        }
        return chars;
    }

    // Decodes an obfuscated string constant with a rotating five-value XOR key.
    private static String decodeString(final char[] c)
    {
        // The keys cycle 63, 102, 66, 118, 52 by position mod 5; for example index 6 gives 6 % 5 =
        // 1 and key 102. The array is rewritten in place and the result is interned.
        for (int i = 0, len = c.length; i < len; ++i)
        {
            final char c2 = c[i];
            int key;
            switch (i % 5)
            {
                case 0:
                {
                    key = 63;
                    break;
                }
                case 1:
                {
                    key = 102;
                    break;
                }
                case 2:
                {
                    key = 66;
                    break;
                }
                case 3:
                {
                    key = 118;
                    break;
                }
                default:
                {
                    key = 52;
                    break;
                }
            }
            c[i] = (char)(c2 ^ key);
        }
        return new String(c).intern();
    }

}
