package com.daldador.adaptation;

import org.xml.sax.ContentHandler;

/**
 * Writes the records linked by an association inside the XML document of the record that holds
 * it: into the content handler of that document, without a document of their own.
 */
final class AssociationExportWriter
{
  /**
   * The class holds no state, so this one shared instance serves every caller.
   */
  static final AssociationExportWriter INSTANCE = new AssociationExportWriter();

  private AssociationExportWriter()
  {
  }

  void writeAssociation(AssociationExportSpec exportSpec, ExportContext context, ContentHandler contentHandler) throws Exception
  {
    ExportSpecContentHandler writer = new ExportSpecContentHandler(exportSpec, context, contentHandler);
    // A fresh writer context starts the path of the association empty, apart from the path of the
    // document that holds it.
    writer.writeContent(new ExportWriterContext());
  }
}
