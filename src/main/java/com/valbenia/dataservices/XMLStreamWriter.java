package com.valbenia.dataservices;

import com.valbenia.service.OperationException;

/**
 * Stream-oriented API for writing XML structured data.
 * <p>
 * One main recommendation of this API is to use the {@link XMLStreamWriter#writeStart(String, String)}
 * then {@link XMLStreamWriter#writeEnd(String, String)} methods.
 * It is the developer's responsibility to close all opened tags.
 * Failing to do so may result in an invalid XML output.
 * <p>
 * <b>Note:</b> all write* methods throw OperationException.
 */
public interface XMLStreamWriter
{
  /**
   * Adds a prefixed Namespace declaration
   * to the current element that will be written in the XML stream.
   */
  void addPrefixedNamespace(String prefix,
                            String namespaceURI);

  /**
   * Adds a default Namespace declaration
   * to the current element that will be written in the XML stream.
   */
  void addDefaultNamespace(String namespaceURI);

  /**
   * Adds an attribute to the current element that will be written in the XML stream.
   *
   * @param name
   *            The attribute name, possibly prefixed.
   * @param value
   *            The attribute text value.
   */
  void addAttribute(String name,
                    String value);

  /**
   * Adds an attribute to the current element that will be written in the XML stream.
   *
   * @param name
   *            The short attribute name, without prefix.
   * @param value
   *            The attribute text value.
   * @param namespaceURI
   *            The namespace pointed to by the attribute.
   * @param prefix
   *            The namespace related prefix.
   */
  void addAttribute(String name,
                    String value,
                    String namespaceURI,
                    String prefix);

  /**
   * Writes a text content in the XML stream.
   * <p>
   * This method must be used between {@link XMLStreamWriter#writeStart(String, String)}
   * and {@link XMLStreamWriter#writeEnd(String, String)} calls.
   * </p>
   *
   */
  void writeText(String text)
      throws OperationException;

  /**
   * Writes a finishing tag to the XML stream.
   * <p>
   * This method must always be used after the {@link XMLStreamWriter#writeStart(String, String)} method.
   * <code>prefix</code> must be the same used in the start tag.
   * </p>
   *
   */
  void writeEnd(String self,
                String prefix)
      throws OperationException;

  /**
   * Writes a finishing tag to the XML stream.
   * <p>
   * This method must always be used after the {@link XMLStreamWriter#writeStartQualified(String, String, String)} method.
   * </p>
   *
   * @param localName
   *            The name of the tag.
   * @param prefix
   *            The prefix of the tag. It must be the same used in the start tag.
   * @param namespaceURI
   *            The namespace pointed by the element.
   *
   */
  void writeEndQualified(String localName,
                         String prefix,
                         String namespaceURI)
      throws OperationException;

  /**
   * Writes a starting tag inside the XML stream.
   * <p>
   * This method must always be associated with a {@link XMLStreamWriter#writeEnd(String, String)}.
   * You can add attributes with {@link XMLStreamWriter#addAttribute(String, String)}
   * if needed.
   * </p>
   *
   */
  void writeStart(String self,
                  String prefix)
      throws OperationException;

  /**
   * Writes a starting tag inside the XML stream.
   * <p>
   * This method must always be associated with a {@link XMLStreamWriter#writeEndQualified(String, String, String)}.
   * You can add attributes with {@link XMLStreamWriter#addAttribute(String, String)}
   * if needed.
   * </p>
   *
   * @see XMLStreamWriter#writeStart(String, String)
   *
   * @param localName
   *            The name of the tag.
   * @param prefix
   *            The prefix of the tag.
   * @param namespaceURI
   *            The namespace pointed to by the element.
   *
   */
  void writeStartQualified(String localName,
                           String prefix,
                           String namespaceURI)
      throws OperationException;

  /**
   * Writes a starting tag and finishing tag inside the XML stream.
   * <p>
   * This method is a convenience. It is the same as writing
   * a {@link XMLStreamWriter#writeStart(String, String)} followed by a
   * {@link XMLStreamWriter#writeEnd(String, String)}.
   * </p>
   *
   * @param localName
   *            The name of the tag.
   * @param prefix
   *            The prefix of the tag.
   *
   */
  void writeStartEnd(String localName,
                     String prefix)
      throws OperationException;

  /**
   * Writes a starting tag and finishing tag inside the XML stream.
   * <p>
   * This method is a convenience. It is the same as writing
   * a {@link XMLStreamWriter#writeStartQualified(String, String, String)} followed by a
   * {@link XMLStreamWriter#writeEndQualified(String, String, String)}.
   * </p>
   *
   * @param localName
   *            The name of the tag.
   * @param prefix
   *            The prefix of the tag.
   * @param namespaceURI
   *            The namespace pointed by the element.
   *
   */
  void writeStartEndQualified(String localName,
                              String prefix,
                              String namespaceURI)
      throws OperationException;

  /**
   * Writes a comment in the XML stream.
   *
   */
  void writeComment(String comment)
      throws OperationException;

  /**
   * Writes a new CDATA-Section.
   *
   */
  void writeCDATA(String characters)
      throws OperationException;

  /**
   * Writes a text in the XML stream, with the specified prefix and namespace.
   *
   */
  void writeText(String text,
                 String prefix,
                 String namespaceURI)
      throws OperationException;

}
