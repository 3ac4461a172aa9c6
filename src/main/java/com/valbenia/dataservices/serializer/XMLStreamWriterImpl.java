/*
 * Serializes XML as text through a UTF-8 writer, one piece at a time. The add methods first
 * collect attributes and namespace declarations in pending fields. The next element opened by
 * startElement takes them over: they are pushed with it onto a stack of element contexts, fresh
 * pending collections are started, and the start tag is written with the default namespace, then
 * the prefixed declarations, then the attributes. writeEnd pops the stack, and an empty element is
 * popped at once. Every write is followed by a flush, so a failing stream raises an
 * OperationException on the call that caused it.
 */
package com.valbenia.dataservices.serializer;

import com.daldador.base.misc.WSDLConstants;
import com.valbenia.dataservices.XMLStreamWriter;
import com.valbenia.service.OperationException;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Streams an XML document, in UTF-8, to an output stream.
 * <p>
 * The attributes and the namespaces added by {@link #addAttribute(String, String)},
 * {@link #addPrefixedNamespace(String, String)} and {@link #addDefaultNamespace(String)} go to the
 * next element started; a namespace already declared by an enclosing element is not declared
 * again. Each piece is flushed at once to the output stream, which the caller buffers and closes.
 */
public class XMLStreamWriterImpl implements XMLStreamWriter
{
  private static final String ENCODING = "UTF-8";
  private static final String XS_PREFIX = "xs";
  private static final String XSI_PREFIX = "xsi";
  private static final String XSI_NAMESPACE = "http://www.w3.org/2001/XMLSchema-instance";

  private final Writer out;
  private final StackContext stack = StackContext.createContext();
  private final boolean addFactoryXMLNS;
  /**
   * Set by the first startElement call whatever addFactoryXMLNS holds, so only the root can
   * receive the factory namespaces.
   */
  private boolean rootStarted = false;

  /**
   * startElement hands this list to the stack and then replaces it rather than clearing it,
   * because the pushed context keeps the same list object.
   */
  private List<Attribute> pendingAttributes = new ArrayList<Attribute>();
  /**
   * Insertion order decides the order of the xmlns attributes in the tag. A later put for the same
   * prefix replaces the earlier URI.
   */
  private Map<String, String> pendingPrefixedNamespaces = new LinkedHashMap<String, String>();
  private String pendingDefaultNamespace = null;

  public XMLStreamWriterImpl(OutputStream outputStream)
  {
    this(outputStream, false);
  }

  /**
   * @param addFactoryXMLNS whether the root element declares the namespaces of XML Schema and of
   *          XML Schema instances.
   */
  public XMLStreamWriterImpl(OutputStream outputStream, boolean addFactoryXMLNS)
  {
    try
    {
      this.out = new OutputStreamWriter(outputStream, ENCODING);
    }
    catch (IOException e)
    {
      // The charset name is fixed and every Java platform must support it, so the checked encoding
      // exception is rethrown unchecked.
      throw new IllegalStateException(e.getMessage(), e);
    }
    this.addFactoryXMLNS = addFactoryXMLNS;
  }

  // Namespaces and attributes -----------------------------------------------------------------

  public void addPrefixedNamespace(String prefix, String namespaceURI)
  {
    this.addPrefixedNamespace(prefix, namespaceURI, true);
  }

  /**
   * Declares a prefixed namespace on the next element started.
   *
   * @param checkNamespaceName whether the namespace name must be a valid URI.
   */
  void addPrefixedNamespace(String prefix, String namespaceURI, boolean checkNamespaceName)
  {
    if (checkNamespaceName)
    {
      try
      {
        // Parsed only to check the syntax of the name, and the URI object is discarded. A relative
        // reference such as "ns" still passes.
        new URI(namespaceURI);
      }
      catch (URISyntaxException e)
      {
        throw new IllegalArgumentException("Invalid namespace name '" + namespaceURI + "': " + e.getMessage());
      }
    }
    this.pendingPrefixedNamespaces.put(prefix, namespaceURI);
  }

  public void addDefaultNamespace(String namespaceURI)
  {
    this.pendingDefaultNamespace = namespaceURI;
  }

  public void addAttribute(String name, String value)
  {
    this.pendingAttributes.add(Attribute.createForXMLWriter(null, name, value));
  }

  public void addAttribute(String name, String value, String namespaceURI, String prefix)
  {
    // A prefixed attribute also declares its namespace on the next element. With no prefix or a
    // null URI, nothing is declared.
    if (prefix != null && prefix.length() > 0 && namespaceURI != null)
      this.pendingPrefixedNamespaces.put(prefix, namespaceURI);
    this.pendingAttributes.add(Attribute.createForXMLWriter(emptyToNull(prefix), name, value));
  }

  // Elements ----------------------------------------------------------------------------------

  public void writeStart(String localName, String prefix) throws OperationException
  {
    this.startElement(localName, prefix, false);
  }

  public void writeStartQualified(String localName, String prefix, String namespaceURI) throws OperationException
  {
    // Declared before startElement so that the element's own namespace URI can be found among the
    // pending declarations.
    this.declare(prefix, namespaceURI);
    this.startElement(localName, prefix, false);
  }

  public void writeStartEnd(String localName, String prefix) throws OperationException
  {
    this.startElement(localName, prefix, true);
  }

  public void writeStartEndQualified(String localName, String prefix, String namespaceURI) throws OperationException
  {
    this.declare(prefix, namespaceURI);
    this.startElement(localName, prefix, true);
  }

  public void writeEnd(String localName, String prefix) throws OperationException
  {
    // The popped context is not compared with the names given, because the closing tag is built
    // from the arguments alone.
    this.stack.pop();
    this.write("</" + NamespaceUtils.qualify(prefix, localName) + ">");
  }

  public void writeEndQualified(String localName, String prefix, String namespaceURI) throws OperationException
  {
    this.writeEnd(localName, prefix);
  }

  /** Writes an element holding the given text. */
  public void writeText(String localName, String prefix, String text) throws OperationException
  {
    this.startElement(localName, prefix, false);
    // With null text the element is still written, as a start tag followed directly by its end
    // tag.
    if (text != null)
      this.write(escape(text, false));
    this.writeEnd(localName, prefix);
  }

  public void writeText(String text) throws OperationException
  {
    if (text != null)
      this.write(escape(text, false));
  }

  /** Writes the given XML fragment as it is, such as the output of an export. */
  public void writeRaw(String xml) throws OperationException
  {
    this.write(xml);
  }

  public void writeComment(String comment) throws OperationException
  {
    // XML forbids "--" inside a comment, so each such pair is split by a space.
    this.write("<!--" + comment.replace("--", "- -") + "-->");
  }

  public void writeCDATA(String characters) throws OperationException
  {
    // An embedded "]]>" closes the section and opens another. For example, "a]]>b" becomes
    // <![CDATA[a]]]]><![CDATA[>b]]>, which reads back as a]]>b.
    this.write("<![CDATA[" + characters.replace("]]>", "]]]]><![CDATA[>") + "]]>");
  }

  public void writeProcessingInstruction(String target, String data) throws OperationException
  {
    // Null or empty data leaves out the space after the target.
    if (data == null || data.length() == 0)
      this.write("<?" + target + "?>");
    else
      this.write("<?" + target + " " + data + "?>");
  }

  public void flush() throws OperationException
  {
    try
    {
      this.out.flush();
    }
    catch (IOException e)
    {
      throw OperationException.createError(e.getMessage(), e);
    }
  }

  // Internals ---------------------------------------------------------------------------------

  private void declare(String prefix, String namespaceURI)
  {
    if (prefix == null || prefix.length() == 0)
      this.addDefaultNamespace(namespaceURI);
    else
      this.pendingPrefixedNamespaces.put(prefix, namespaceURI);
  }

  private void startElement(String localName, String prefix, boolean isEmpty) throws OperationException
  {
    if (!this.rootStarted)
    {
      this.rootStarted = true;
      if (this.addFactoryXMLNS)
      {
        // The factory namespaces are added only when the caller has not already declared these
        // prefixes for the root.
        if (!this.pendingPrefixedNamespaces.containsKey(XS_PREFIX))
          this.pendingPrefixedNamespaces.put(XS_PREFIX, WSDLConstants.HTTP_WWW_W3_ORG_2001_XMLSCHEMA);
        if (!this.pendingPrefixedNamespaces.containsKey(XSI_PREFIX))
          this.pendingPrefixedNamespaces.put(XSI_PREFIX, XSI_NAMESPACE);
      }
    }
    // The URI is looked up only among the declarations pending for this element, so a prefix
    // declared on an ancestor yields null here.
    String namespaceURI = (prefix == null || prefix.length() == 0) ? this.pendingDefaultNamespace : this.pendingPrefixedNamespaces.get(prefix);
    ElementContext element = this.stack.push(
      localName,
      namespaceURI,
      this.pendingAttributes,
      this.pendingPrefixedNamespaces,
      this.pendingDefaultNamespace,
      isEmpty);
    this.pendingAttributes = new ArrayList<Attribute>();
    this.pendingPrefixedNamespaces = new LinkedHashMap<String, String>();
    this.pendingDefaultNamespace = null;

    StringBuilder tag = new StringBuilder();
    tag.append('<').append(NamespaceUtils.qualify(prefix, localName));
    // For element x with default "u", prefix p bound to "v" and attribute a="1", the tag reads <x
    // xmlns="u" xmlns:p="v" a="1">.
    if (element.getDefaultNS() != null)
      appendAttribute(tag, NamespaceUtils.XMLNS, element.getDefaultNS());
    for (Iterator i = element.getNSByPrefix().entrySet().iterator(); i.hasNext();)
    {
      Map.Entry declaration = (Map.Entry) i.next();
      appendAttribute(tag, NamespaceUtils.XMLNS + NamespaceUtils.SEPARATOR + declaration.getKey(), (String) declaration.getValue());
    }
    for (Iterator i = element.getAttributes().iterator(); i.hasNext();)
    {
      Attribute attribute = (Attribute) i.next();
      appendAttribute(tag, attribute.getQualifiedName(), attribute.getValue());
    }
    if (isEmpty)
    {
      tag.append("/>");
      // An empty element never gets a writeEnd call, so its context is popped here, right after
      // the push.
      this.stack.pop();
    }
    else
    {
      tag.append('>');
    }
    this.write(tag.toString());
  }

  private static void appendAttribute(StringBuilder tag, String name, String value)
  {
    // A null value is written as an empty attribute value.
    tag.append(' ').append(name).append("=\"").append(escape(value == null ? "" : value, true)).append('"');
  }

  /**
   * With inAttribute true, the text a<b & "c" becomes a&lt;b &amp; &quot;c&quot;. In element text
   * the quotes stay as they are.
   */
  private static String escape(String text, boolean inAttribute)
  {
    StringBuilder result = new StringBuilder(text.length());
    for (int i = 0; i < text.length(); i++)
    {
      char c = text.charAt(i);
      switch (c)
      {
        case '<':
          result.append("&lt;");
          break;
        case '>':
          result.append("&gt;");
          break;
        case '&':
          result.append("&amp;");
          break;
        case '"':
          result.append(inAttribute ? "&quot;" : "\"");
          break;
        case '\n':
          // XML parsers normalize a raw newline in an attribute value to a space, so it is written
          // as a character reference there and left as is in text.
          result.append(inAttribute ? "&#10;" : "\n");
          break;
        case '\r':
          // Always written as a character reference, since parsers otherwise fold a carriage
          // return into a line end.
          result.append("&#13;");
          break;
        default:
          result.append(c);
      }
    }
    return result.toString();
  }

  private void write(String text) throws OperationException
  {
    try
    {
      this.out.write(text);
      // Flushing each piece makes the OutputStreamWriter pass its encoded bytes on at once, so
      // nothing is left in its buffer when the caller closes only the stream.
      this.out.flush();
    }
    catch (IOException e)
    {
      throw OperationException.createError(e.getMessage(), e);
    }
  }

  private static String emptyToNull(String s)
  {
    return (s == null || s.length() == 0) ? null : s;
  }
}
