/*
 * Exposes XMLStreamWriterImpl's three-argument addPrefixedNamespace as a static call that takes
 * the writer explicitly and passes every argument through unchanged.
 */
package com.valbenia.dataservices.serializer;

public final class XMLStreamWriterBridge {
   public static final void addPrefixedNamespace(XMLStreamWriterImpl writer, String prefix, String namespaceName, boolean multiWSDL) {
      writer.addPrefixedNamespace(prefix, namespaceName, multiWSDL);
   }
}
