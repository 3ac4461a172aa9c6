/*
 * Sends a SOAP message over HTTP and parses the reply into a new SOAPMessage. The constructor
 * creates the message factory once. sendAndWaitReply casts the layer to its HTTP form and
 * delegates to the private send. That method opens a connection to the layer's URL, writes the
 * message, and reads the reply from the error stream or the normal stream depending on the
 * response code.
 */
package com.valbenia.dataservices.d3;

import com.daldador.boot.VM;
import com.daldador.ws.xml.soap.MessageFactory;
import com.daldador.ws.xml.soap.SOAPException;
import com.daldador.ws.xml.soap.SOAPMessage;
import com.valbenia.d3.communication.HTTPCommunicationLayer;
import com.valbenia.d3.communication.SOAPCommunicationLayer;
import com.valbenia.dataservices.DataServicesException;

import java.io.OutputStream;
import java.net.HttpURLConnection;

final class SOAPOverHTTPSender
	implements SOAPOverProtocolSender
{
	/**
	 * Stays null if the constructor could not create a factory, and send then rejects every call.
	 */
	private MessageFactory factory;

      private static final String[] messages;
      static
      {
          String[] s = {decode(toXorChars(""))
               , decode(toXorChars(""))
               , decode(toXorChars(""))
               , decode(toXorChars(""))
               , decode(toXorChars(""))
               , decode(toXorChars(""))
               , decode(toXorChars(""))
               , decode(toXorChars(""))
               , decode(toXorChars(""))};
          messages = s;
      }
   private static final String ERROR_CANNOT_SEND_MSG;
   private static final String ERROR_CANNOT_SEND_MSG_FOR_REASON;
	private static final String ERROR_CANNOT_SEND_PREFIX;
	static
	{
		ERROR_CANNOT_SEND_MSG_FOR_REASON= decode(toXorChars(""));
		ERROR_CANNOT_SEND_PREFIX= decode(toXorChars(""));
		ERROR_CANNOT_SEND_MSG= decode(toXorChars(""));
	}
	public SOAPOverHTTPSender()
	{
		super();
		
		try
		{
			this.factory= MessageFactory.newInstance(); 
		}
		catch (SOAPException ex)
		{
			// The failure is only logged, so construction still succeeds and the error appears
			// later, at send time.
			VM.log.d3Error(messages[0] + ex.getMessage());
		}
	}

	public SOAPMessage sendAndWaitReply(SOAPCommunicationLayer communicationLayer, SOAPMessage soapMessageToSend, long timeout)
		throws DataServicesException
	{
		// The layer must be an HTTPCommunicationLayer; the cast happens outside the try, so any
		// other type raises ClassCastException instead of DataServicesException.
		return this.send((HTTPCommunicationLayer)communicationLayer, soapMessageToSend, timeout);
	}
	private SOAPMessage send(HTTPCommunicationLayer communicationLayer, SOAPMessage soapMessageToSend, long timeout)
		throws DataServicesException
	{
		if (this.factory == null)
		{
			throw new DataServicesException(messages[8]);
		}
		
		try
		{
			HttpURLConnection connection= (HttpURLConnection)communicationLayer.getUrl().openConnection();
			
			// Both -1 (unset) and 0 (infinite) leave the connection's read timeout unchanged. A
			// value such as 5000 becomes a 5000 ms read timeout, and a value beyond int range
			// fails to parse and is reported by the catch below.
			if (timeout != -1 && timeout != 0)
			{
				connection.setReadTimeout(Integer.parseInt(Long.toString(timeout)));
			}
			connection.setDoOutput(true);
			connection.setDoInput(true);
			
			OutputStream out= connection.getOutputStream();

			soapMessageToSend.setProperty(messages[5], messages[1]);
			soapMessageToSend.setProperty(messages[7], messages[4]);
			
			soapMessageToSend.writeTo(out);
			
			SOAPMessage res;
			
			// Codes above 400 parse the error stream; 400 itself and lower codes read the normal
			// input stream.
			if (connection.getResponseCode() > 400)
			{
				res= factory.createMessage(null, connection.getErrorStream());
				// In counting mode the regular response stream is read instead
				if (SOAPClientImpl.counting)
				{
					res= factory.createMessage(null, connection.getInputStream());
				}
			}
			else
			{
				res= factory.createMessage(null, connection.getInputStream());
			}
			res.setProperty(messages[3], messages[6]);
			return res;
		}
		catch (Exception ex)
		{
			// Any failure, from opening the connection to parsing the reply, is wrapped here.
			throw new DataServicesException(messages[2], ex);
		}
	}

   private static char[] toXorChars(String string)
   {
      final char chars[] = string.toCharArray();
      if (chars.length < 2) chars[0] = (char) (chars[0] ^ 'R');
      return chars;
   }   private static String decode(char[] chars)
   {
      // Each char is XORed with one of five keys chosen by its index modulo 5, so index 7 uses the
      // third key.
      for(int i = -1, l = chars.length; ++i < l;)
      {
         int key;
         switch (i % 5)
         {
            case 0: key = 104; break;
            case 1: key = 3; break;
            case 2: key = 113; break;
            case 3: key = 109; break;
            default: key = 82; break;
         }
         chars[i] = (char) (chars[i] ^ key);
      }
      return new String(chars).intern();
   }
}
