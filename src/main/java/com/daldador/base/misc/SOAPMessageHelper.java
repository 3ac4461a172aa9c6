package com.daldador.base.misc;

import com.daldador.ws.xml.soap.MessageFactory;
import com.daldador.ws.xml.soap.MimeHeaders;
import com.daldador.ws.xml.soap.SOAPBody;
import com.daldador.ws.xml.soap.SOAPElement;
import com.daldador.ws.xml.soap.SOAPEnvelope;
import com.daldador.ws.xml.soap.SOAPException;
import com.daldador.ws.xml.soap.SOAPFault;
import com.daldador.ws.xml.soap.SOAPMessage;
import com.valbenia.service.Session;
import com.valbenia.service.UserReference;
import com.valbenia.service.directory.Directory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringWriter;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Reads, builds and writes the SOAP messages of the data services and of the distributed mode.
 */
public final class SOAPMessageHelper
{
  /**
   * Charset for the bytes of soapToString and for the XML text that addDataToElement parses.
   */
  private static final String ENCODING = "UTF-8";

  /**
   * The transport a SOAP message travels on.
   */
  public enum Protocol
  {
    HTTP, HTTPS, JMS, TCP;

    public boolean isJMS()
    {
      return this == JMS;
    }

    /**
     * Returns the protocol of a URL scheme or protocol name, case ignored; <code>null</code> if unknown.
     */
    public static Protocol parse(String name)
    {
      if (name == null)
      {
        return null;
      }
      for (Protocol protocol : values())
      {
        // The name is trimmed and compared ignoring case, so " https" gives HTTPS.
        if (protocol.name().equalsIgnoreCase(name.trim()))
        {
          return protocol;
        }
      }
      return null;
    }
  }

  private SOAPMessageHelper()
  {
  }

  public static SOAPMessage fromInputStreamToSoap(InputStream in) throws IOException, SOAPException
  {
    // The message is built from the stream alone, with an empty set of MIME headers.
    return MessageFactory.newInstance().createMessage(new MimeHeaders(), in);
  }

  public static void writeSoapToOutputStream(SOAPMessage message, OutputStream out) throws IOException, SOAPException
  {
    // saveChanges comes before writeTo so that the changes made to the message are part of what is
    // written.
    message.saveChanges();
    message.writeTo(out);
    // The bytes are flushed to the caller's stream, which stays open.
    out.flush();
  }

  public static String soapToString(SOAPMessage message) throws IOException, SOAPException
  {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    message.writeTo(out);
    // The bytes that writeTo produced are decoded with ENCODING.
    return out.toString(ENCODING);
  }

  /**
   * Returns the prefix that the element, or one of its ancestors, declares for the namespace;
   * <code>null</code> if none does.
   */
  public static String getPrefix(SOAPElement element, String namespaceURI)
  {
    // The nearest declaration wins: the element's own prefixes are searched before those of its
    // ancestors. The walk stops at the first parent that is not a SOAPElement. namespaceURI must
    // not be null.
    for (Node node = element; node instanceof SOAPElement; node = node.getParentNode())
    {
      SOAPElement current = (SOAPElement) node;
      for (Iterator it = current.getNamespacePrefixes(); it.hasNext();)
      {
        String prefix = (String) it.next();
        if (namespaceURI.equals(current.getNamespaceURI(prefix)))
        {
          return prefix;
        }
      }
    }
    return null;
  }

  public static SOAPElement getFirstChildSOAPElementOrNull(SOAPElement parent)
  {
    if (parent == null)
    {
      return null;
    }
    for (Iterator it = parent.getChildElements(); it.hasNext();)
    {
      Object child = it.next();
      // The iterator can yield nodes that are not elements; only a SOAPElement is returned.
      if (child instanceof SOAPElement)
      {
        return (SOAPElement) child;
      }
    }
    return null;
  }

  /**
   * Returns the session context that the header holds, <code>null</code> if it holds none.
   * When a prefix is given, the session element must be in it.
   */
  public static SOAPSessionContext handleSessionContext(Element header, String prefix)
  {
    // A null prefix matches the session element under any prefix. The tracking element is always
    // matched under any prefix.
    Element session = findChild(header, WSDLConstants.SESSION, prefix);
    if (session == null)
    {
      return null;
    }
    Element tracking = findChild(session, WSDLConstants.TRACKING_INFORMATION, null);
    // A session element with no tracking element still gives a context, with null tracking
    // information.
    return new SOAPSessionContext(tracking == null ? null : getText(tracking));
  }

  /**
   * Authenticates the user named by the security token of the header
   * (Security/UsernameToken/Username and Password); <code>null</code> if the header holds no token.
   */
  public static UserReference authenticateFromSOAPHeader(Element header, String prefix, Directory directory)
  {
    // The given prefix is tried first, then any prefix. findChild returns null for a null parent,
    // so a missing Security or UsernameToken ends at the check below.
    Element security = findChild(header, WSDLConstants.SECURITY, prefix);
    if (security == null)
    {
      security = findChild(header, WSDLConstants.SECURITY, null);
    }
    Element token = findChild(security, WSDLConstants.USERNAME_TOKEN, null);
    Element login = findChild(token, WSDLConstants.USERNAME, null);
    Element password = findChild(token, WSDLConstants.PASSWORD, null);
    // Both the login and the password are needed; their texts are trimmed before authentication.
    if (login == null || password == null)
    {
      return null;
    }
    return directory.authenticateUserFromLoginPassword(getText(login), getText(password));
  }

  /**
   * Parses an XML text and returns a new element named <code>rootName</code> that holds its root element.
   */
  public static Element addDataToElement(String xml, String rootName)
    throws IOException, ParserConfigurationException, SAXException
  {
    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    // Namespace awareness gives the parsed nodes local names.
    factory.setNamespaceAware(true);
    Document document = factory.newDocumentBuilder().parse(new ByteArrayInputStream(xml.getBytes(ENCODING)));
    Element data = document.getDocumentElement();
    // For the text "<a/>" and rootName "data", this gives <data><a/></data>.
    Element root = document.createElement(rootName);
    // A document holds a single element, so the parsed root is swapped out for the new one before
    // being appended under it; appending the new root first would give the document two elements.
    document.replaceChild(root, data);
    root.appendChild(data);
    return root;
  }

  /**
   * Returns the XML of the children of the node, as text.
   */
  public static String extractRawXMLFromNode(Node node)
  {
    if (node == null)
    {
      return null;
    }
    try
    {
      return writeChildren(node);
    }
    catch (TransformerException ex)
    {
      // The checked exception is wrapped so that callers need not declare it.
      throw new EbxRuntimeException(ex);
    }
  }

  private static String writeChildren(Node node) throws TransformerException
  {
    // One transformer writes every child. The XML declaration is left out so that the fragments
    // join into one text.
    Transformer transformer = TransformerFactory.newInstance().newTransformer();
    transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
    StringWriter writer = new StringWriter();
    NodeList children = node.getChildNodes();
    for (int i = 0; i < children.getLength(); i++)
    {
      Node child = children.item(i);
      // Only elements, text and CDATA are written. Text and CDATA values are written as they
      // stand, without CDATA markers. Comments and processing instructions are dropped. Children
      // "a" and <b/> give "a<b/>".
      if (child.getNodeType() == Node.ELEMENT_NODE)
      {
        transformer.transform(new DOMSource(child), new StreamResult(writer));
      }
      else if (child.getNodeType() == Node.TEXT_NODE || child.getNodeType() == Node.CDATA_SECTION_NODE)
      {
        writer.write(child.getNodeValue());
      }
    }
    return writer.toString();
  }

  /**
   * Returns a new SOAP message whose body holds the element.
   */
  public static SOAPMessage addElementToSOAPMessage(SOAPElement element) throws SOAPException
  {
    SOAPMessage message = MessageFactory.newInstance().createMessage();
    // A null element gives a message with an empty body.
    if (element != null)
    {
      SOAPBody body = message.getSOAPBody();
      // The element belongs to another document, so a deep copy is imported; the argument is left
      // unchanged.
      body.appendChild(body.getOwnerDocument().importNode(element, true));
    }
    message.saveChanges();
    return message;
  }

  /**
   * Returns a new SOAP message whose body holds the root element of the document.
   */
  public static SOAPMessage addElementToSOAPMessage(Document document) throws SOAPException
  {
    SOAPMessage message = MessageFactory.newInstance().createMessage();
    // A null document gives a message with an empty body.
    if (document != null)
    {
      message.getSOAPBody().addDocument(document);
    }
    message.saveChanges();
    return message;
  }

  /**
   * Returns a SOAP message holding the fault that reports the exception.
   * The request, when the protocol has one, is named as the fault actor.
   */
  public static SOAPMessage addFaultToSoap(Protocol protocol, HttpServletRequest request, Session session, Exception exception) throws SOAPException
  {
    SOAPMessage message = MessageFactory.newInstance().createMessage();
    SOAPEnvelope envelope = message.getSOAPPart().getEnvelope();
    SOAPFault fault = message.getSOAPBody().addFault();
    // The fault code is qualified with the envelope's own prefix; with prefix "env" it reads
    // "env:Server".
    fault.setFaultCode(envelope.getElementName().getPrefix() + ":Server");
    String text = exception.getMessage();
    // A null exception message falls back to the class name, for example
    // "java.lang.NullPointerException".
    fault.setFaultString(text == null ? exception.getClass().getName() : text);
    // The request URL takes precedence over the protocol name, for example "JMS". With neither, no
    // fault actor is set.
    if (request != null)
    {
      fault.setFaultActor(request.getRequestURL().toString());
    }
    else if (protocol != null)
    {
      fault.setFaultActor(protocol.toString());
    }
    message.saveChanges();
    return message;
  }

  /**
   * Only direct children are searched, and the first match in document order is returned. Local
   * names are compared, and a null prefix matches any prefix.
   */
  private static Element findChild(Element parent, String localName, String prefix)
  {
    if (parent == null)
    {
      return null;
    }
    for (Node child = parent.getFirstChild(); child != null; child = child.getNextSibling())
    {
      if (child.getNodeType() == Node.ELEMENT_NODE && localName.equals(localName(child))
          && (prefix == null || prefix.equals(child.getPrefix())))
      {
        return (Element) child;
      }
    }
    return null;
  }

  private static String localName(Node node)
  {
    // getLocalName is null for nodes built without namespace support, so the part of the node name
    // after the colon is used: "wsse:Security" gives "Security".
    String name = node.getLocalName();
    if (name == null)
    {
      name = node.getNodeName();
      int colon = name.indexOf(':');
      if (colon >= 0)
      {
        name = name.substring(colon + 1);
      }
    }
    return name;
  }

  private static String getText(Element element)
  {
    String text = element.getTextContent();
    // The text of all descendants is joined and trimmed.
    return text == null ? null : text.trim();
  }
}
