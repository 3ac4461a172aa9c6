/*
 * Resolves, for each call, the sender that carries a SOAP message over a communication layer's
 * protocol. A static map from protocol to sender class name is filled when the class loads.
 * getSOAPOverProtocolSender looks up that name, loads and instantiates the class reflectively, and
 * checks both its type and the protocol it reports before handing it to subclasses. The class
 * names and error texts are built from char arrays by xorCharsToString, using this class's own
 * keys.
 */
package com.valbenia.soap.handlers.d3;

import com.daldador.base.misc.SOAPMessageHelper;
import com.valbenia.d3.communication.SOAPCommunicationLayer;
import com.valbenia.soap.DataServicesException;

import java.util.HashMap;
import java.util.Map;

abstract class SOAPClientBridge
{
    /**
     * Must be declared above the static block, because initializers run in textual order and the
     * block's registerProtocol calls need the map to exist already. The map holds one class name
     * per protocol, so registering a protocol again replaces its name.
     */
    private static Map protocolSenderMapping = new HashMap();
  
    static {
        registerProtocol(SOAPMessageHelper.Protocol.HTTP , xorCharsToString(stringToXorChars("" + "" + "" + ""))); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

        registerProtocol(SOAPMessageHelper.Protocol.JMS , xorCharsToString(stringToXorChars("" + "")));           //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    }

    /**
     * Message fragments for getSOAPOverProtocolSender's errors, used by position, so reordering
     * entries changes which text each error shows.
     */
    private static String[] encodedStrings = {
        xorCharsToString(stringToXorChars("" + "" + "" + ""                                    //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
                                        + "" + "" + "" + ""                                     //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
                                        + "" + "" + "" + "")), 
        xorCharsToString(stringToXorChars("")),                                        //$NON-NLS-1$
        xorCharsToString(stringToXorChars("")),                                      //$NON-NLS-1$
        xorCharsToString(stringToXorChars("" + "" + "" + ""                                    //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
                                        + "" + "" + "" + "" + "")),                              //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        xorCharsToString(stringToXorChars("" + "" + "" + ""                                    //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
                                        + "" + "" + "" + ""                                     //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
                                        + "" + "" + "" + "" + ""                                //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
                                        + "" + "" + "" + "" + "" + "")), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
        xorCharsToString(stringToXorChars("" + "")),                                   //$NON-NLS-1$ //$NON-NLS-2$
        xorCharsToString(stringToXorChars("" + "" + "" + ""                                    //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
                                        + "" ))                                   //$NON-NLS-1$
    };  


	private static void registerProtocol(SOAPMessageHelper.Protocol protocol, String senderClass)
	{
		protocolSenderMapping.put(protocol, senderClass);
	}
	
	
	/**
	 * Creates a new sender instance on every call, so nothing is cached between sends. An unknown
	 * class, a class of the wrong type, a constructor error, or a sender whose getProtocol differs
	 * from the layer's each ends in a DataServicesException, with the cause attached where there
	 * is one.
	 */
	protected SOAPOverProtocolSender getSOAPOverProtocolSender(SOAPCommunicationLayer communicationLayer) throws DataServicesException
	{
		String className = (String) protocolSenderMapping.get(communicationLayer.getProtocol());
		Class soapOverProtocolSenderClass;
		try
		{
			soapOverProtocolSenderClass = Class.forName(className);
		}
		catch (ClassNotFoundException e)
		{
			throw new DataServicesException(encodedStrings[3] + className, e); //$NON-NLS-1$
		}
		// Checked before newInstance so that a class of the wrong type is never constructed.
		if (!SOAPOverProtocolSender.class.isAssignableFrom(soapOverProtocolSenderClass))
		{
			throw new DataServicesException(encodedStrings[4] + className + encodedStrings[1]  //$NON-NLS-1$ //$NON-NLS-2$ 
				+ SOAPOverProtocolSender.class.getName() + encodedStrings[2]);                     //$NON-NLS-1$ //$NON-NLS-2$
		}
		
		SOAPOverProtocolSender soapOverProtocolSender = null;
		try
		{
			soapOverProtocolSender = (SOAPOverProtocolSender) soapOverProtocolSenderClass.newInstance();
		}
		catch (Exception ex)
		{
			throw new DataServicesException(encodedStrings[6] + communicationLayer.toString() + encodedStrings[5], ex); //$NON-NLS-1$ 
		}
		
		// Compared by reference, so the registered class must return the very same Protocol
		// constant that the layer reports.
		if (soapOverProtocolSender.getProtocol() != communicationLayer.getProtocol())
		{
			throw new DataServicesException (encodedStrings[0] + communicationLayer.getProtocol().toString()); //$NON-NLS-1$
		}
		
		return soapOverProtocolSender;
	}
    
    /**
     * Returns the string's chars. A string of fewer than two chars also has its first char XORed
     * with 44 here, on top of the key that xorCharsToString applies later.
     */
    private static char[] stringToXorChars(String _str)
    {
        char[] chars = _str.toCharArray();
        
        // single char
        if (chars.length < 2)
        {
            chars[0] = ((char) (chars[0] ^ 44));
        }
    
        return chars;
    }

    /**
     * Changes the given array in place, XORing each char with a key picked by its position mod 5,
     * with 44 for the remaining slot. For example, position 7 gives 7 % 5 = 2 and key 121, while
     * position 4 falls through to 44. The result is interned, so equal texts share one instance.
     */
    private static String xorCharsToString(char[] _chars)
    {
        for (int i = 0, j = _chars.length; i < j; i++)
        {
            int xorChar = 44;
            
            switch (i % 5)
            {
                case 0:
                    xorChar = 98;
                    break;
                    
                case 1:
                    xorChar = 115;
                    break;
                    
                case 2:
                    xorChar = 121;
                    break;
                    
                case 3:
                    xorChar = 110;
                    break;
            }
                        
            _chars[i] = ((char) (_chars[i] ^ xorChar));
        }
    
        return new String(_chars).intern();
    }

    
}
