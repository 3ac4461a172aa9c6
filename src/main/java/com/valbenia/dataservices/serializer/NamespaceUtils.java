package com.valbenia.dataservices.serializer;

/**
 * Names of the XML namespaces handled by the XML writers.
 */
final class NamespaceUtils
{
  /** Separates the prefix from the local name in a qualified name. */
  static final String SEPARATOR = ":";

  /** The attribute, or the prefix of the attributes, that declares namespaces. */
  static final String XMLNS = "xmlns";

  private NamespaceUtils()
  {
  }

  /** Returns the qualified name of the given local name, unprefixed when the prefix is empty. */
  static String qualify(String prefix, String localName)
  {
    // A null or empty prefix gives the bare name. For example, qualify("xs", "element") is
    // "xs:element" and qualify("", "data") is "data".
    if (prefix == null || prefix.length() == 0)
      return localName;
    return prefix + SEPARATOR + localName;
  }
}
