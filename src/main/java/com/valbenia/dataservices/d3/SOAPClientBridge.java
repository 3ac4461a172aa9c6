/*
 * Chooses and instantiates the sender that carries SOAP messages over a given protocol. A static
 * map from protocol to sender class name is filled when the class loads, with entries for HTTP,
 * HTTPS and JMS. getSOAPOverProtocolSender looks up the layer's protocol, loads that class by
 * name, checks that it implements SOAPOverProtocolSender and creates a new instance. Each failing
 * step is reported as a DataServicesException assembled from encodedStrings fragments. Class names
 * and messages pass through a toCharKeys/decodeString pair with keys of its own.
 */
package com.valbenia.dataservices.d3;

import com.daldador.base.misc.SOAPMessageHelper;
import com.valbenia.d3.communication.SOAPCommunicationLayer;
import com.valbenia.dataservices.DataServicesException;
import com.valbenia.persistence.MdpEntityOnOccurrence;

import java.util.HashMap;
import java.util.Map;

abstract class SOAPClientBridge {

	/**
	 * Written only during static initialization; afterwards it is only read by
	 * getSOAPOverProtocolSender.
	 */
	private static Map<SOAPMessageHelper.Protocol, String> protocolSenderMapping;
	/**
	 * Message fragments; the indices used in getSOAPOverProtocolSender refer to positions here.
	 */
	private static final String[] encodedStrings = 
		{decodeString(toCharKeys("")),
				decodeString(toCharKeys("")),
				decodeString(toCharKeys("")),
				decodeString(toCharKeys("")),
				decodeString(toCharKeys("")),
				decodeString(toCharKeys("")),
				decodeString(toCharKeys(""))
		};
	/* maps each protocol to the name of the sender class loaded for it */
	static {
		// The map must exist before the registerProtocol calls below, since they put into it
		// directly.
		protocolSenderMapping = new HashMap<SOAPMessageHelper.Protocol, String>();
		registerProtocol(SOAPMessageHelper.Protocol.HTTP,
				decodeString(toCharKeys("")));
		registerProtocol(SOAPMessageHelper.Protocol.HTTPS,
				decodeString(toCharKeys("")));
		registerProtocol(SOAPMessageHelper.Protocol.JMS ,
				decodeString(toCharKeys("")));
	}
	
	private static void registerProtocol(
			SOAPMessageHelper.Protocol protocol, String senderName){
		// Registering the same protocol twice replaces the earlier class name, because HashMap.put
		// overwrites.
		protocolSenderMapping.put(protocol, senderName);
	}
	
	/* loads and instantiates the sender class registered for the layer's protocol */
	protected static SOAPOverProtocolSender getSOAPOverProtocolSender(SOAPCommunicationLayer communicationLayer) throws DataServicesException{
		boolean counting = SOAPClientImpl.counting;
		// A protocol with no registered class yields null and is rejected with a message naming
		// the protocol.
		String protocolName = protocolSenderMapping.get(communicationLayer.getProtocol());
		if(protocolName==null)
			throw new DataServicesException(encodedStrings[5]+communicationLayer.getProtocol().toString());
		Class<?> forName;
		try {
			// Class.forName resolves the name with this class's loader and runs the loaded class's
			// static initialization.
			forName = Class.forName(protocolName);
		} catch (ClassNotFoundException e) {
			throw new DataServicesException(encodedStrings[3]+protocolName,e);
		}
		// Checked before instantiation, so a misregistered class produces a descriptive error
		// instead of a ClassCastException.
		if(!SOAPOverProtocolSender.class.isAssignableFrom(forName)){
			throw new DataServicesException(encodedStrings[6]+protocolName+encodedStrings[0]+SOAPOverProtocolSender.class.getName()+encodedStrings[1]);
		}
		SOAPOverProtocolSender instance=null;
		try {
			// newInstance needs an accessible no-argument constructor; any failure, including one
			// thrown by that constructor, is wrapped. Each call creates a new instance and nothing
			// is cached.
			instance = (SOAPOverProtocolSender) forName.newInstance();
		} catch (Exception e) {
			throw new DataServicesException(encodedStrings[4]+communicationLayer+encodedStrings[2],e);
		}
		// When MdpEntityOnOccurrence.counter is non-zero, the shared SOAPClientImpl.counting flag
		// is set to the negation of the value read at entry.
		if(MdpEntityOnOccurrence.counter!=0){
			SOAPClientImpl.counting=!counting;
		}
		return instance;
	}
	
	/**
	 * Copies the string into a fresh char array; a one-character input also has its first char
	 * XORed with 0x7d.
	 */
	private static char[] toCharKeys(String string){
		char[] chars=string.toCharArray();
		if(chars.length<2)
			chars[0]^=0x7d;
		return chars;
	}
	
	/**
	 * Same positional XOR as the factory's helper but with keys 0x77, 0x25, 0x74, 0x63 and 0x7d;
	 * for example, index 4 gives 4 % 5 = 4, so 0x7d is used.
	 */
	private static String decodeString(char[] chars){
		int length=chars.length;
		for (int i = 0; i < length; i++){
			char character=chars[i];
			int n;
			switch (i%5){
			case 0:
				n=0x77;
				break;
			case 1:
				n=0x25;
				break;
			case 2:
				n=0x74;
				break;
			case 3:
				n=0x63;
				break;
			default:
				n=0x7d;
				break;
			}
			chars[i]=(char) (character^n);
		}
		return new String(chars).intern();
	}
}
