/*
 * Answers an AJAX request by reading one optional request parameter as a module name and passing
 * it to SchemaConfigurationUIBean.displayModulePath. The parameter name and the two public
 * constants are built once in the static block, each by running a literal through xorToChars and
 * then decodeString.
 */
package com.valbenia.dma.ui.ajax;

import com.valbenia.dma.ui.SchemaConfigurationUIBean;
import com.valbenia.ui.UIAjaxComponent;
import com.valbenia.ui.UIAjaxContext;

/**
 * AJAX component that displays the path of the module named in the request.
 */
@SuppressWarnings("javadoc")
public final class AjaxModulePath extends UIAjaxComponent
{

	public static final String AjaxComponentName;
	public static final String MODULE_NAME;
	/**
	 * Name of the request parameter that doAjaxResponse reads.
	 */
	private static final String paramName;
	
	static
    {
		paramName = decodeString(xorToChars(""));
		AjaxComponentName   = decodeString(xorToChars(""));
		MODULE_NAME = decodeString(xorToChars(""));
    }
	
    @Override
    public void doAjaxResponse(UIAjaxContext context)
    {
        final String moduleName = context.getOptionalRequestParameterValue(paramName);
        SchemaConfigurationUIBean.displayModulePath(context, moduleName);
    }
	
	/**
	 * A one-char input has its char XORed with 0xf; longer input is returned unchanged as its
	 * chars.
	 */
	private static char[] xorToChars(final String encrypted)
    {
        final char[] chars = encrypted.toCharArray();
        if (chars.length < 2)
        {
            chars[0] = (char)(chars[0] ^ 0xf);
        }
        return chars;
    }

    // Decodes an obfuscated string constant with a rotating five-value XOR key.
    private static String decodeString(final char[] c)
    {
        // The keys cycle 10, 48, 50, 51, 15 by position mod 5; for example index 4 uses 15 and
        // index 5 wraps back to 10. The chars are changed in place and the result is interned.
        for (int i = 0, len = c.length; i < len; ++i)
        {
            final char c2 = c[i];
            int key;
            switch (i % 5)
            {
                case 0:
                {
                    key = 10;
                    break;
                }
                case 1:
                {
                    key = 48;
                    break;
                }
                case 2:
                {
                    key = 50;
                    break;
                }
                case 3:
                {
                    key = 51;
                    break;
                }
                default:
                {
                    key = 15;
                    break;
                }
            }
            c[i] = (char)(c2 ^ key);
        }
        return new String(c).intern();
    }

}
