package com.valbenia.dataservices.serializer;

import java.util.List;
import java.util.Map;

/**
 * An element being written by the {@link XMLStreamWriterImpl}: its name, the namespaces it
 * declares, its attributes and its depth.
 */
final class ElementContext
{
  private final String namespaceURI;
  private final String localName;
  private final String defaultNS;
  /**
   * Prefix to namespace name, in the order of declaration.
   */
  private final Map<String, String> nsByPrefix;
  private final List attributes;
  private final boolean isTheLastOne;
  private final int level;

  /**
   * The map and the list are held as given, not copied. The writer hands over its pending ones and
   * then starts new ones.
   */
  ElementContext(String namespaceURI, String localName, String defaultNS, Map<String, String> nsByPrefix, List attributes, boolean isTheLastOne, int level)
  {
    this.namespaceURI = namespaceURI;
    this.localName = localName;
    this.defaultNS = defaultNS;
    this.nsByPrefix = nsByPrefix;
    this.attributes = attributes;
    this.isTheLastOne = isTheLastOne;
    this.level = level;
  }

  /** The namespace of the element, <code>null</code> if it has none. */
  String getNamespaceURI()
  {
    return this.namespaceURI;
  }

  String getLocalName()
  {
    return this.localName;
  }

  /** The default namespace declared by the element, <code>null</code> if none. */
  String getDefaultNS()
  {
    return this.defaultNS;
  }

  /** The namespaces declared by the element, by prefix. */
  Map getNSByPrefix()
  {
    return this.nsByPrefix;
  }

  /**
   * The attributes of the element, in the order they were added.
   */
  List getAttributes()
  {
    return this.attributes;
  }

  /** Tells whether the element is written empty, started and ended at once. */
  boolean isTheLastOne()
  {
    return this.isTheLastOne;
  }

  int getLevel()
  {
    return this.level;
  }
}
