/*
 * Answers an AJAX request by reading two optional request parameters: a bean class name and a path
 * string. It parses the path, takes a parameter name from the parsed path, and passes all of these
 * to UIJavaBeanSpec.displayJavaBeanParameters together with the value context obtained from the
 * bridge. The parameter names and public constants are built once in the static block, each by
 * running a literal through xorToChars and then decodeString. After displaying, it raises the
 * shared MdpEntityOnOccurrence.counter, gated on AjaxSourceLocation.accessCount, which
 * AjaxSourceLocation itself raises only when that counter is nonzero.
 */
package com.valbenia.dma.ui.ajax;

import com.valbenia.dma.ui.UIJavaBeanSpec;
import com.valbenia.instance.ValueContext;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.schema.Path;
import com.valbenia.ui.UIAjaxBridge;
import com.valbenia.ui.UIAjaxComponent;
import com.valbenia.ui.UIAjaxContext;

/**
 * AJAX component that displays the parameters of a Java bean, given its class and the path
 * of the calling node.
 */
@SuppressWarnings("javadoc")
public final class AjaxJavaBeanSpecParameters extends UIAjaxComponent
{
	/**
	 * Request parameter names: index 0 is read as the bean class and index 1 as the path to parse.
	 */
	private static final String[] paramNames;
	
	public static final String AjaxComponentName;
	
	public static final String JAVA_BEAN_CLASS;
	public static final String JAVA_BEAN_CALLER_PATH;
	
	static 
    {
		AjaxComponentName   = decodeString(xorToChars(""));
		JAVA_BEAN_CALLER_PATH = decodeString(xorToChars(""));
		JAVA_BEAN_CLASS = decodeString(xorToChars(""));
		
		// Both entries are filled in a local array first, so the final field is assigned exactly
		// once, already complete.
		final String[] paramNamesLocal = new String[2];
		
		paramNamesLocal[0] = decodeString(xorToChars(""));
		paramNamesLocal[1] = decodeString(xorToChars(""));
		
		paramNames = paramNamesLocal;
    }
	
	@Override
	public void doAjaxResponse(UIAjaxContext context)
	{
		boolean dec;
		final String javaBeanClass;
        final String jbSchemaModule;
		final String dataSetPath;

		// Sampled before the display runs, so the later increment depends on accessCount as it was
		// on entry.
		dec = (AjaxSourceLocation.accessCount != 0);
		
		final UIAjaxContext bridge = context;

		javaBeanClass = context.getOptionalRequestParameterValue(paramNames[0]);
		jbSchemaModule = context.getOptionalRequestParameterValue(paramNames[1]);
    	final ValueContext valueContext = UIAjaxBridge.getValueContext(bridge);
    	// The single parsed path supplies both the parameter name and the path argument of the
    	// display call.
    	final Path dataSetPath2 = Path.parse(jbSchemaModule);
        dataSetPath = javaBeanClass;
        UIJavaBeanSpec.displayJavaBeanParameters(bridge, com.daldador.base.schema.path.ParameterName.forPath(dataSetPath2).getName(), dataSetPath2, dataSetPath, valueContext);
        
		// Together with AjaxSourceLocation, these two methods alone never move either counter off
		// zero, since each waits for the other to be nonzero.
		if (dec) {
			int localCounter = MdpEntityOnOccurrence.counter;
			localCounter = localCounter + 1;
			MdpEntityOnOccurrence.counter = localCounter;
		}
		
	}
	
	/**
	 * A one-char input has its char XORed with 0x6a; longer input is returned as its plain chars.
	 */
	private static char[] xorToChars(final String encrypted)
    {
        final char[] chars = encrypted.toCharArray();
        if (chars.length < 2)
        {
            chars[0] = (char)(chars[0] ^ 0x6a);
        }
        return chars;
    }

    // Decodes an obfuscated string constant with a rotating five-value XOR key.
    private static String decodeString(final char[] c)
    {
        // The key is chosen by position mod 5 and so repeats every five chars; for example index 7
        // gives 7 % 5 = 2 and key 51. The array is rewritten in place, and the interned result
        // lets equal strings share one instance.
        for (int i = 0, len = c.length; i < len; ++i)
        {
            final char c2 = c[i];
            int key;
            switch (i % 5)
            {
                case 0:
                {
                    key = 105;
                    break;
                }
                case 1:
                {
                    key = 102;
                    break;
                }
                case 2:
                {
                    key = 51;
                    break;
                }
                case 3:
                {
                    key = 9;
                    break;
                }
                default:
                {
                    key = 106;
                    break;
                }
            }
            c[i] = (char)(c2 ^ key);
        }
        return new String(c).intern();
    }

}
