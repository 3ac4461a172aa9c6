package com.valbenia.dataservices.d3;

import com.daldador.org.apache.axis.message.PrefixedQName;
import com.daldador.ws.xml.soap.MessageFactory;
import com.daldador.ws.xml.soap.SOAPBody;
import com.daldador.ws.xml.soap.SOAPElement;
import com.daldador.ws.xml.soap.SOAPEnvelope;
import com.daldador.ws.xml.soap.SOAPException;
import com.daldador.ws.xml.soap.SOAPHeader;
import com.daldador.ws.xml.soap.SOAPHeaderElement;
import com.daldador.ws.xml.soap.SOAPMessage;
import com.valbenia.d3.communication.AbstractXMLBean;
import com.valbenia.d3.communication.SOAPCommunicationLayer;
import com.valbenia.dataservices.DataServicesException;
import com.valbenia.dataservices.connector.SOAPClient;
import com.valbenia.persistence.MdpEntityOnOccurrence;

import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * D3 连接器 API 包装了 D3 服务提供的 SOAP 调用。
 */
public final class SOAPClientImpl
	implements SOAPClient
{
	
	public static final long TIME_OUT_UNSET= -1;
	public static final long TIME_OUT_INFINITE= 0;
	
	/**
	 * 为 true 时，每次成功的 send 调用都会递增 {@link MdpEntityOnOccurrence} 的计数器。
	 */
	public static boolean counting;
      private static final String[] strings;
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
               , decode(toXorChars(""))
               , decode(toXorChars(""))
               , decode(toXorChars(""))
               , decode(toXorChars(""))
               , decode(toXorChars(""))
               , decode(toXorChars(""))
               , decode(toXorChars(""))
               , decode(toXorChars(""))
               , decode(toXorChars(""))
               , decode(toXorChars(""))};
          strings = s;
      }
	private SOAPMessage buildSOAPMessage(SOAPCommunicationLayer communicationLayer, Document xml)
		throws SOAPException
	{
		SOAPMessage soapRequest = MessageFactory.newInstance().createMessage(); 
		
		// Set the content-type.
		String contentType= strings[5];
		soapRequest.setProperty(strings[7], contentType);
		
		// Create SOAP header
		SOAPEnvelope env = soapRequest.getSOAPPart().getEnvelope();
		SOAPHeader soapHeader = env.getHeader();
		SOAPHeaderElement ctx = soapHeader.addHeaderElement(new PrefixedQName(strings[3]
                   , strings[10]
                                                                         , strings[11]));
		SOAPElement login = ctx.addChildElement(strings[8]
                                      , strings[2]);
		SOAPElement elt = login.addChildElement(strings[9]
                                             , strings[1]);
		elt.setValue(communicationLayer.getUserName());
		elt = login.addChildElement(strings[6]
                             , strings[4]);
		elt.setValue(communicationLayer.getPassword());
		SOAPBody soapBody = env.getBody();
		soapBody.addDocument(xml);
		return soapRequest;
	}

	/**
	 * 实现 {@link SOAPClient} 接口中声明的方法。
	 * 
	 * @param communicationLayer 
	 * 					将要连接的 {@link SOAPCommunicationLayer} 实例
	 * @param soapOverHTTP
	 * 					用于发送到其通信层的 SOAP 消息
	 * 
	 * @return 				{@link SOAPMessage}
	 * 
	 * @throws DataServicesException
	 * 					当无法完成指定动作时
	 */
	@Override
	public SOAPMessage send(SOAPCommunicationLayer communicationLayer, SOAPMessage soapOverHTTP)
		throws DataServicesException
	{
		return this.send(communicationLayer, soapOverHTTP, TIME_OUT_UNSET);
	}

	/**
	 * 实现 {@link SOAPClient} 接口中声明的方法。
	 * 
	 * @param communicationLayer 
	 * 					将要连接的 {@link SOAPCommunicationLayer} 实例
	 * @param soapOverHTTP
	 * 					用于发送到其通信层的 SOAP 消息
	 * @param timeout  
	 * 					发送命令的最大等待时间（单位：毫秒）
	 * 
	 * @return 				{@link SOAPMessage}
	 * 
	 * @throws DataServicesException
	 * 					当无法完成指定动作时
	 */
	@Override
	public SOAPMessage send(SOAPCommunicationLayer communicationLayer, SOAPMessage soapOverHTTP, long timeout)
		throws DataServicesException
	{
		return SOAPClientBridge.getSOAPOverProtocolSender(communicationLayer).sendAndWaitReply(communicationLayer, soapOverHTTP, timeout);
	}
	
	/**
	 * 实现 {@link SOAPClient} 接口中声明的方法。
	 * 
	 * @param communicationLayer 
	 * 					将要连接的 {@link SOAPCommunicationLayer} 实例
	 * @param xmlBean  
	 * 					抽象XMl Bean
	 * 
	 * @return 				{@link Element} 自定义输入
	 * 
	 * @throws DataServicesException
	 * 					当无法完成指定动作时
	 */
	@Override
	public Element send(SOAPCommunicationLayer communicationLayer
                  , AbstractXMLBean xmlBean)
		throws DataServicesException
	{
		return this.send(communicationLayer, xmlBean, TIME_OUT_UNSET);
	}
	/**
	 * 实现 {@link SOAPClient} 接口中声明的方法。
	 * 
	 * @param communicationLayer 
	 * 					将要连接的 {@link SOAPCommunicationLayer} 实例
	 * @param xmlBean  
	 * 					抽象XMl Bean
	 * @param timeOut  
	 * 					发送命令的最大等待时间（单位：毫秒）
	 * 
	 * @return 				{@link Element} 自定义输入
	 * 
	 * @throws DataServicesException
	 * 					当无法完成指定动作时
	 */
	@Override
	public Element send(SOAPCommunicationLayer communicationLayer
                  , AbstractXMLBean xmlBean, long timeOut)
		throws DataServicesException
	{
		try
		{
			return this.send(communicationLayer, xmlBean.toDocument(), timeOut);
		}
		catch (ParserConfigurationException ex)
		{
			throw new DataServicesException(strings[0], ex);
		}
	}
	
	/**
	 * 实现 {@link SOAPClient} 接口中声明的方法。
	 * 
	 * @param communicationLayer 
	 * 					将要连接的 {@link SOAPCommunicationLayer} 实例
	 * @param xml
	 * 					到达其通信层的一个 XML 文档
	 * 
	 * @return 				{@link Element} 自定义输入
	 * 
	 * @throws DataServicesException
	 * 					当无法完成指定动作时
	 */
	@Override
	public Element send(SOAPCommunicationLayer communicationLayer, Document xml)
		throws DataServicesException
	{
		return this.send(communicationLayer, xml, TIME_OUT_UNSET);
	}
	
	/**
	 * 实现 {@link SOAPClient} 接口中声明的方法。
	 * 
	 * @param communicationLayer 
	 * 					将要连接的 {@link SOAPCommunicationLayer} 实例
	 * @param xml
	 * 					到达其通信层的一个 XML 文档
	 * @param timeout  
	 * 					发送命令的最大等待时间（单位：毫秒）
	 * @return 				{@link Element} 自定义输入
	 * 
	 * @throws DataServicesException
	 * 					当无法完成指定动作时
	 */
	@Override
	public Element send(SOAPCommunicationLayer communicationLayer, Document xml, long timeout)
		throws DataServicesException
	{
		try
		{
			SOAPMessage soapRequest = this.buildSOAPMessage(communicationLayer, xml);

			// Send the request and check response
			SOAPMessage soapResponse = this.send(communicationLayer, soapRequest, timeout);
			if (soapResponse == null) 
               throw new IOException(strings[17]);
			
			// Parse the result
			SOAPBody body = soapResponse.getSOAPBody();
			
			// Check for a fault
			if(body.getFault() != null) 
               throw new DataServicesException(body.getFault().getFaultString());

			// The body must hold exactly one child element
			NodeList nl = body.getChildNodes();
			int nbOfChildren = nl.getLength();
			if(nbOfChildren == 0) 
               throw new DataServicesException(strings[16]);
			if(nbOfChildren > 1) 
               throw new DataServicesException(strings[14]);
			Element child = (Element)nl.item(0);
			
			if (counting)
			{
				MdpEntityOnOccurrence.counter++;
			}
			
			return child;
		}
		catch(SOAPException exception)
		{
			throw new DataServicesException(strings[12], exception);
		}
		catch(IOException exception)
		{
			throw new DataServicesException(strings[15], exception);
		}
		catch(Exception exception)
		{
			throw new DataServicesException(strings[13], exception);
		}
	}

	
	/**
	 * 实现 {@link SOAPClient} 接口中声明的方法。
	 * 
	 * @param communicationLayer 
	 * 					将要连接的 {@link SOAPCommunicationLayer} 实例
	 * @param xmlBean  
	 * 					抽象XMl Bean
	 * 
	 * @return 				{@link Element} 自定义输入
	 * 
	 * @throws DataServicesException
	 * 					当无法完成指定动作时
	 */
	@Override
	public Element sendWithInfiniteTimeOut(SOAPCommunicationLayer communicationLayer
                  , AbstractXMLBean xmlBean)
		throws DataServicesException
	{
		return this.send(communicationLayer, xmlBean, TIME_OUT_INFINITE);
	}

   private static char[] toXorChars(String string)
   {
      final char chars[] = string.toCharArray();
      if (chars.length < 2) chars[0] = (char) (chars[0] ^ 'n');
      return chars;
   }   private static String decode(char[] chars)
   {
      for(int i = -1, l = chars.length; ++i < l;)
      {
         int key;
         switch (i % 5)
         {
            case 0: key = 108; break;
            case 1: key = 64; break;
            case 2: key = 120; break;
            case 3: key = 5; break;
            default: key = 110; break;
         }
         chars[i] = (char) (chars[i] ^ key);
      }
      return new String(chars).intern();
   }
}
