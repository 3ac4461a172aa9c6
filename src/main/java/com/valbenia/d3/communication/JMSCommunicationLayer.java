/*
 * Describes a JMS link to a peer: a communication queue, an archive queue and a message type, on
 * top of the user and password kept by SOAPCommunicationLayer. It is created either directly or
 * from a DOM element, whose physical queue names are resolved through VM.getJMSEnvironment().
 * addCommunicationLayer writes the same data back with the current repository id. The queue-name
 * getters and toString go through queueNameOf, so a null queue or a JMSException gives a fixed
 * table entry instead of failing. matchesLayer, isValid and hashCode build on those getters.
 */
package com.valbenia.d3.communication;

import com.daldador.base.misc.ObjectUtils;
import com.daldador.base.misc.SOAPMessageHelper;
import com.daldador.base.misc.StringUtils;
import com.daldador.boot.VM;
import com.valbenia.dataservices.DataServicesException;

import javax.jms.JMSException;
import javax.jms.Queue;
import javax.naming.NamingException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public final class JMSCommunicationLayer extends SOAPCommunicationLayer
{
  /**
   * Optional when read from XML. matchesLayer compares it and hashCode includes it when it is
   * non-null.
   */
  private final String messageType;
  private final Queue communicationQueue;
  private final Queue archiveQueue;

  // Encoded XML element names and texts
  private static final String[] elementNames = new String[]
  {
    JMSCommunicationLayer.decodeString(JMSCommunicationLayer.decodeChars("")),
    JMSCommunicationLayer.decodeString(JMSCommunicationLayer.decodeChars("")),
    JMSCommunicationLayer.decodeString(JMSCommunicationLayer.decodeChars("")),
    JMSCommunicationLayer.decodeString(JMSCommunicationLayer.decodeChars("")),
    JMSCommunicationLayer.decodeString(JMSCommunicationLayer.decodeChars("")),
    JMSCommunicationLayer.decodeString(JMSCommunicationLayer.decodeChars("")),
    JMSCommunicationLayer.decodeString(JMSCommunicationLayer.decodeChars("")),
    JMSCommunicationLayer.decodeString(JMSCommunicationLayer.decodeChars("")),
    JMSCommunicationLayer.decodeString(JMSCommunicationLayer.decodeChars("")),
    JMSCommunicationLayer.decodeString(JMSCommunicationLayer.decodeChars("")),
    JMSCommunicationLayer.decodeString(JMSCommunicationLayer.decodeChars("")),
    JMSCommunicationLayer.decodeString(JMSCommunicationLayer.decodeChars(""))
  };

  /**
   * This constructor creates a JMS communication layer from a user, a password, a messageType, a communication queue and an archive queue.
   *
   * @param user               : user name
   * @param password           : password
   * @param messageType        : message type
   * @param communicationQueue : communication queue
   * @param archiveQueue       : archive queue
   */
  public JMSCommunicationLayer(final String user, final String password, final String messageType, final Queue communicationQueue,
                               final Queue archiveQueue)
  {
    super(user, password);
    this.messageType = messageType;
    this.communicationQueue = communicationQueue;
    this.archiveQueue = archiveQueue;
  }

  /**
   * This constructor creates a JMS communication layer from a XML DOM element.
   *
   * @param element : DOM element corresponding to the JMS communication layer
   * @throws DataServicesException : failure to create the communication layer
   */
  public JMSCommunicationLayer(final Element element) throws DataServicesException
  {
    super(element);
    // Both queue names are required and are physical names that the JMS environment maps to Queue
    // objects. The message type is read with true and is passed on without a null check.
    final String archiveName = D3SAXUtils.getElementText(element, JMSCommunicationLayer.elementNames[2], false);
    final String comName = D3SAXUtils.getElementText(element, JMSCommunicationLayer.elementNames[1], false);
    this.messageType = D3SAXUtils.getElementText(element, JMSCommunicationLayer.elementNames[3], true);
    try
    {
      this.communicationQueue = VM.getJMSEnvironment().getCommunicationQueueFromPhysicalName(comName);
      this.archiveQueue = VM.getJMSEnvironment().getArchiveQueueFromPhysicalName(archiveName);
    }
    catch(final NamingException exception)
    {
      // Any naming failure during lookup becomes a DataServicesException with elementNames[0] as
      // its message and the NamingException as its cause.
      throw new DataServicesException(JMSCommunicationLayer.elementNames[0], exception);
    }
  }

  @Override
  public SOAPMessageHelper.Protocol getProtocol()
  {
    return SOAPMessageHelper.Protocol.JMS;
  }

  /**
   * This method returns the name of the communication queue.
   */
  public String getCommunicationQueueName()
  {
    return queueNameOf(this.communicationQueue);
  }

  /**
   * This method returns the name of the archive queue.
   */
  public String getArchiveQueueName()
  {
    return queueNameOf(this.archiveQueue);
  }

  /**
   * This method returns the communication queue.
   */
  public Queue getCommunicationQueue()
  {
    return this.communicationQueue;
  }

  /**
   * This method returns the archive queue.
   */
  public Queue getArchiveQueue()
  {
    return this.archiveQueue;
  }

  /**
   * This method returns the message type.
   */
  public String getMessageType()
  {
    return this.messageType;
  }

  @Override
  public void addCommunicationLayer(final Document document, final Element element)
  {
    Element archiveElement = null;
    Element comElement = null;
    // A queue element is built only when its queue is non-null. The environment element always
    // carries the repository id of the current JMS environment.
    if(this.archiveQueue != null)
    {
      archiveElement = D3SAXUtils.createElementWithText(document, JMSCommunicationLayer.elementNames[7], this.getArchiveQueueName());
    }
    if(this.communicationQueue != null)
    {
      comElement = D3SAXUtils.createElementWithText(document, JMSCommunicationLayer.elementNames[9], this.getCommunicationQueueName());
    }
    final Element environmentElement = D3SAXUtils.createElementWithText(document, JMSCommunicationLayer.elementNames[8],
                                                                  VM.getJMSEnvironment().getCurrentRepositoryId());

    final Element communicationLayerElement = document.createElement(JMSCommunicationLayer.elementNames[6]);
    // The layer element receives the inherited XML from toXmlElement first, then the archive
    // queue, the communication queue and the environment, in that order.
    communicationLayerElement.appendChild(toXmlElement(document));
    communicationLayerElement.appendChild(archiveElement);
    communicationLayerElement.appendChild(comElement);
    communicationLayerElement.appendChild(environmentElement);
    element.appendChild(communicationLayerElement);
  }

  @Override
  public String toString()
  {
    return JMSCommunicationLayer.elementNames[4] + queueNameOf(this.communicationQueue) + JMSCommunicationLayer.elementNames[5]
        + queueNameOf(this.archiveQueue);
  }

  /**
   * Returns elementNames[10] for a null queue. When the provider throws JMSException it returns
   * elementNames[11] and does not pass the exception on.
   */
  private String queueNameOf(final Queue queue)
  {
    if(queue == null)
    {
      return JMSCommunicationLayer.elementNames[10];
    }
    try
    {
      return queue.getQueueName();
    }
    catch(final JMSException exception)
    {
      return JMSCommunicationLayer.elementNames[11];
    }
  }

  /**
   * Two layers match only when the other is also a JMS layer and its archive queue name,
   * communication queue name and message type all equal this layer's. User and password are not
   * compared here, unlike in hashCode.
   */
  @Override
  protected boolean matchesLayer(final SOAPCommunicationLayer otherLayer)
  {
    if(JMSCommunicationLayer.class.isInstance(otherLayer) == false)
    {
      return false;
    }
    final JMSCommunicationLayer otherJMSLayer = (JMSCommunicationLayer) otherLayer;

    if(ObjectUtils.notEquals(this.getArchiveQueueName(), otherJMSLayer.getArchiveQueueName()) == true)
    {
      return false;
    }

    if(ObjectUtils.notEquals(this.getCommunicationQueueName(), otherJMSLayer.getCommunicationQueueName()) == true)
    {
      return false;
    }

    if(ObjectUtils.notEquals(this.getMessageType(), otherJMSLayer.getMessageType()) == true)
    {
      return false;
    }

    return true;
  }

  @Override
  public boolean isHTTP()
  {
    return false;
  }

  @Override
  public boolean isJMS()
  {
    return true;
  }

  /**
   * Only the communication queue name is checked, so a layer with no archive queue can still be
   * valid.
   */
  @Override
  public boolean isValid()
  {
    if(StringUtils.isEmpty(this.getCommunicationQueueName()) == true)
    {
      return false;
    }

    return true;
  }
  
  /**
   * Hashes one string made by joining archive queue name, communication queue name, message type,
   * user name and password. Null names and a null type are skipped. For example, queues A and B
   * with no type, user u and password p hash the string ABup.
   */
  @Override
  public int hashCode()
  {
    final StringBuilder builder = new StringBuilder();
    if(this.getArchiveQueueName() != null)
    {
      builder.append(this.getArchiveQueueName());
    }
    if(this.getCommunicationQueueName() != null)
    {
      builder.append(this.getCommunicationQueueName());
    }
    if(this.getMessageType() != null)
    {
      builder.append(this.getMessageType());
    }
    builder.append(this.getUserName());
    builder.append(this.getPassword());
    return builder.toString().hashCode();
  }
/**
 * Returns the string's characters. A string of exactly one character first has that character
 * XORed with 86.
 */
private static char[] decodeChars(String s) {
	  final char[] chars=s.toCharArray();
	  if(chars.length<2) chars[0]^=86;
	  return chars;

}


/**
 * XORs each character in place with the five-entry key, choosing the entry by index modulo 5, so
 * character 6 uses entry 1, which is 82. It returns the interned result.
 */
private static String decodeString(char[] chars)
{
  char[] XORKEY = { 55, 82, 118, 101, 86 };

	for(int i=0,n=chars.length;i<n;i++)
	{

		chars[i] ^=  XORKEY[i%5] ;
	}
	return new String(chars).intern();

}
}
