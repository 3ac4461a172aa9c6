/*
 * Static helpers that read the parts of an incoming SOAP operation element. The element's node
 * name is split at its first underscore: the part before it, minus any namespace prefix, is the
 * action, and the part after it is the table path. Named child elements are found by
 * getChildElement and extractList, which search first in the namespace held in strings[9] and then
 * without a namespace. Their text values are returned as they are, trimmed or checked as
 * mandatory, or read as booleans. Every method reads the shared strings array, which is filled
 * once when the class is initialized.
 */
package com.valbenia.dataservices.impl;

import com.daldador.base.misc.SOAPMessageHelper;
import com.daldador.boot.VM;
import com.daldador.org.apache.axis.message.PrefixedQName;
import com.daldador.ws.xml.soap.SOAPElement;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class DsvOperationHandlerHelper
{
	/**
	 * Message and element-name texts, built once at class initialization by passing each literal
	 * through decodeToChars and then decodeString; methods reach them by index, so the order of
	 * entries matters.
	 */
	private static String[] strings = {decodeString(decodeToChars("")),
			decodeString(decodeToChars("")),
			decodeString(decodeToChars("")),
			decodeString(decodeToChars("")),
			decodeString(decodeToChars("")),
			decodeString(decodeToChars("")),
			decodeString(decodeToChars("")),
			decodeString(decodeToChars("")),
			decodeString(decodeToChars("")),
			decodeString(decodeToChars("")),
			decodeString(decodeToChars("")),
			decodeString(decodeToChars("")),
			decodeString(decodeToChars("")),
			decodeString(decodeToChars("")),
			decodeString(decodeToChars("")),
			decodeString(decodeToChars("")),
			decodeString(decodeToChars(""))
			};
	
	public static String getAction(SOAPElement soapElementParam)
	{
		if (soapElementParam == null)
		{
			throw new IllegalArgumentException(strings[1]);
		}
	
		String nodeName = soapElementParam.getNodeName();
		// indexOf returns -1 when there is no colon, so the start becomes 0 and nothing is cut
		// off. For example, "p:abc_t1" has its colon at 1 and its underscore at 5, giving "abc";
		// "abc" alone gives "abc".
		int indexStart = nodeName.indexOf(':') + 1;
		int indexStopNormal = nodeName.indexOf('_');
		if (indexStopNormal < 0)
		{
			return nodeName.substring(indexStart);
		}
		else
		{
			return nodeName.substring(indexStart, indexStopNormal);
		}
	}
	
	public static String getTableOrFullTablePath(SOAPElement soapElementParam)
	{
		if (soapElementParam == null)
		{
			throw new IllegalArgumentException(strings[1]);
		}
	
		String nodeName = soapElementParam.getNodeName();
		// Unlike getAction, a name without an underscore is refused; "p:abc_root/t1" yields
		// "root/t1", so any prefix before the underscore is dropped.
		int indexStopNormal = nodeName.indexOf('_');
		if (indexStopNormal < 0)
		{
			throw new IllegalArgumentException(strings[2]);
		}
		else
		{
			return nodeName.substring(indexStopNormal + 1);
		}
	}
	
	public static String getHomeName(SOAPElement soapElementParam)
	{
		return extractDataFromHeader(soapElementParam, strings[11]);
	}
	
	public static String getBranchName(SOAPElement soapElementParam)
	{
		return extractDataFromHeader(soapElementParam, strings[16]);
	}
	
	public static String getVersionName(SOAPElement soapElementParam)
	{
		return extractDataFromHeader(soapElementParam, strings[0]);
	}
	
	public static boolean isVersion(SOAPElement soapElementParam)
	{
		String version = extractDataFromHeader(soapElementParam, strings[5]);
	
		// A missing or empty child means false; otherwise Boolean.valueOf is true only for "true"
		// in any letter case, so any other text also gives false.
		if (version == null || version.length() == 0)
		{
			return false;
		}
		else
		{
			return Boolean.valueOf(version).booleanValue();
		}
	}
	
	public static String getAdaptationName(SOAPElement soapElementParam)
	{
		return extractDataFromHeader(soapElementParam, strings[15]);
	}
	
	public static boolean isDisableRedirectionToLastBroadcast(SOAPElement soapElementParam)
	{
		String disR = DsvOperationHandlerHelper.extractDataFromHeader(soapElementParam, strings[3]);
		// An explicit value in the request wins; only a missing or empty child falls back to the
		// default configured on the VM properties.
		if (disR != null && disR.length() != 0)
		{
			return Boolean.valueOf(disR).booleanValue();
		}
	
		return VM.properties.getDataServicesProperties().getDisableRedirectionToLastBroadcastDefaultValue();
	}
	
	public static String getPredicate(SOAPElement soapElementParam)
	{
		return extractDataFromHeader(soapElementParam, strings[4]);
	}
	
	public static SOAPElement getData(SOAPElement soapElementParam)
	{
		if (soapElementParam == null)
		{
			throw new IllegalArgumentException(strings[10] + soapElementParam + strings[7]
					);
		}
		// The element's own prefix decides the first search: with a prefix, the child is looked up
		// as qualified in namespace strings[9]; without one, it is looked up unqualified.
		String prefix = soapElementParam.getPrefix();
		Iterator iter;
		String uriBody = ""; //$NON-NLS-1$
		String prefixBody = ""; //$NON-NLS-1$
	
		if (prefix == null)
		{
			uriBody = ""; //$NON-NLS-1$
			prefixBody = "";			//$NON-NLS-1$
		}
		else
		{
			prefixBody = prefix;
			uriBody = strings[9];
		}
		
		iter = soapElementParam.getChildElements(new PrefixedQName(uriBody, strings[6], prefixBody));
		// The unqualified search is a fallback; when it also finds nothing, the request is refused
		// rather than returning null.
		if (!iter.hasNext())
		{
			iter = soapElementParam.getChildElements(new PrefixedQName("", strings[6], "")); //$NON-NLS-1$ //$NON-NLS-2$
			if (!iter.hasNext())
			{
				throw new IllegalArgumentException(strings[8]
						);
			}					
		}
	
		// The first child node of the first matching element is returned, so that node must be an
		// element for the cast to succeed.
		return (SOAPElement)((SOAPElement) iter.next()).getFirstChild();
	}
	
	public static String extractDataFromHeader(SOAPElement soapElementParam, String headerName)
	{
		
		// Returns null when no child matches, and otherwise the value of the first match only.
		SOAPElement res = getChildElement(soapElementParam, headerName);
		if (res != null)
		{
			return res.getValue();
		}
		else
		{
			return null;
		}
	}
	
	/**
	 * Reads the value of the given child element; when mandatory, a missing or empty value is refused.
	 */
	public static String extractDataFromHeader(SOAPElement soapElementParam, String headerName, boolean isMandatory, boolean isTrimmed)
	{
		String value = extractDataFromHeader(soapElementParam, headerName);
		// Trimming comes before the emptiness check, so when isTrimmed is set, a value of "  "
		// becomes "" and is refused if mandatory; without trimming it passes.
		if (value != null && isTrimmed)
		{
			value = value.trim();
		}
		if (isMandatory && (value == null || value.length() == 0))
		{
			throw new IllegalArgumentException(strings[12] + soapElementParam + strings[14] + headerName + strings[13]);
		}
		return value;
	}
	
	public static SOAPElement getChildElement(SOAPElement soapElementParam, String headerName)
	{
		if (soapElementParam == null || headerName == null)
		{
			throw new IllegalArgumentException(
					strings[12] + soapElementParam + strings[14] + headerName + strings[13]
							);
		}
	
		Iterator iter;
		String uriBody = ""; //$NON-NLS-1$
		String prefixBody = ""; //$NON-NLS-1$
		final String uriNamespace = strings[9];
		// Unlike getData, the prefix is the one SOAPMessageHelper finds for namespace strings[9],
		// not the element's own prefix.
		String prefix = SOAPMessageHelper.getPrefix(soapElementParam, uriNamespace);
	
		if (prefix == null)
		{
			uriBody = ""; //$NON-NLS-1$
			prefixBody = ""; //$NON-NLS-1$
		}
		else
		{
			prefixBody = prefix;
			uriBody = uriNamespace;
		}
		
		iter = soapElementParam.getChildElements(new PrefixedQName(uriBody, headerName, prefixBody));
		if (!iter.hasNext())
		{
			// Retried without a namespace; when neither search matches, null is returned instead
			// of an exception.
			iter = soapElementParam.getChildElements(new PrefixedQName("",headerName, "")); //$NON-NLS-1$ //$NON-NLS-2$
			if (!iter.hasNext())
			{
				return null;
			}					
		}
	
		return (SOAPElement) iter.next();
	}
	
	public static List extractList(SOAPElement soapElementParam, String headerName)
	{
		if (soapElementParam == null || headerName == null)
		{
			throw new IllegalArgumentException(
					strings[12] + soapElementParam + strings[14] + headerName + strings[13]
							);
		}
		
		
		Iterator iter;
		String uriBody = ""; //$NON-NLS-1$
		String prefixBody = ""; //$NON-NLS-1$
		final String uriNamespace = strings[9];
		String prefix = SOAPMessageHelper.getPrefix(soapElementParam, uriNamespace);
	
		if (prefix == null)
		{
			uriBody = ""; //$NON-NLS-1$
			prefixBody = ""; //$NON-NLS-1$
		}
		else
		{
			prefixBody = prefix;
			uriBody = uriNamespace;
		}
		
		iter = soapElementParam.getChildElements(new PrefixedQName(uriBody, headerName, prefixBody));
		if (!iter.hasNext())
		{
			iter = soapElementParam.getChildElements(new PrefixedQName("",headerName, "")); //$NON-NLS-1$ //$NON-NLS-2$
			if (!iter.hasNext())
			{
				// Returns null, not an empty list, when nothing matches, so callers must check for
				// null.
				return null;
			}					
		}
	
		// Collects every match from whichever search succeeded first; qualified and unqualified
		// matches are never combined.
		List res = new ArrayList();
		while(iter.hasNext())
		{
			res.add(iter.next());
		}
		
		
		return res;
	}
	
	private static char[] decodeToChars(String needDecoding) {
	    // A one-character literal has its single char XORed with 0x71 before decodeString applies
	    // the positional key.
	    char[] d = needDecoding.toCharArray();
	    if (d.length < 2) d[0] ^= 0x71;
	    return d;
	}

	// XOR with a key repeating every five characters
	private static String decodeString(char[] needDecoding) {
	    // The key is picked by index mod 5 (80, 65, 124, 75, 113), so index 7 uses 124. The array
	    // is changed in place, and the result is interned so that equal texts share one instance.
	    for (int i = 0; i < needDecoding.length; i++) {
	        int key;
	        switch (i % 5) {
	            case 0:
	                key = 80;
	                break;
	            case 1:
	                key = 65;
	                break;
	            case 2:
	                key = 124;
	                break;
	            case 3:
	                key = 75;
	                break;
	            default:
	                key = 113;
	                break;
	        }
	        needDecoding[i] = (char) (needDecoding[i] ^ key);
	    }
	    return new String(needDecoding).intern();
	}

}
