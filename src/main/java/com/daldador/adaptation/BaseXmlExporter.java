package com.daldador.adaptation;

import com.daldador.base.misc.SAXSerializer;
import com.daldador.base.schema.definition.InvalidXMLException;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.definition.TNodeChild;
import com.daldador.base.schema.definition.TNodeRoot;
import com.valbenia.schema.SchemaNode;

import java.io.IOException;
import java.util.List;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Writes contents (datasets, records) as XML, one element a node of their schema: the exporters
 * say which nodes are written and how their values and technical attributes read.
 */
public abstract class BaseXmlExporter extends SAXSerializer
{
  protected BaseXmlExporter()
  {
  }

  // ---------------------------------------------------------------- what the exporters say

  protected abstract boolean isExportInDataServices();

  protected abstract boolean isIncludesAssociationValues();

  protected abstract boolean isIncludesComputedValues();

  protected abstract boolean isIncludesNullValues();

  protected abstract boolean isOmitXmlComment();

  protected abstract boolean isNodeIncluded(TNode node);

  protected abstract boolean isNodeAccessible(SchemaNode node);

  protected abstract String getContentId();

  protected abstract void writeRootAttributes() throws SAXException;

  protected abstract void writeRevisionAttributes(RecordManagementInfo revision) throws SAXException;

  protected abstract void writeOccurrenceAttributes(RecordManagementInfo occurrence) throws SAXException;

  /** The value of a terminal node in the content being written. */
  protected abstract Object getValueForNode(TNode terminalNode);

  protected abstract char[] formatValue(Object value, TNode terminalNode) throws InvalidXMLException;

  /** Writes the whole content. */
  protected abstract void writeContent(ExportWriterContext writerContext) throws Exception;

  protected abstract void exportTableRecords(TNode tableNode, ExportWriterContext writerContext) throws Exception;

  protected abstract void exportAssociation(TNode associationNode, ExportWriterContext writerContext) throws Exception;

  /** Writes a comment before the content; none unless an exporter tells one. */
  protected void writeExportComment() throws SAXException
  {
  }

  // ---------------------------------------------------------------- writing

  /** Emits the document, as the SAX source of {@link #writeToStream(java.io.OutputStream)}. */
  public void parse(InputSource input) throws IOException, SAXException
  {
    // The document is started before the optional comment, so the comment falls inside it.
    this.getContentHandler().startDocument();
    if (!this.isOmitXmlComment())
      this.writeExportComment();
    try
    {
      this.writeContent(new ExportWriterContext());
    }
    catch (SAXException e)
    {
      // SAX and IO exceptions pass through unchanged; any other is wrapped, since parse may throw
      // only these two.
      throw e;
    }
    catch (IOException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new SAXException(e);
    }
    // If writing the content throws, the document is never ended.
    this.getContentHandler().endDocument();
  }

  /**
   * Writes the element of an occurrence (a dataset or a record) and its nodes; the technical
   * attributes of its revision are written when asked.
   */
  protected final void exportOccurrenceNodes(RecordManagementInfo occurrence, TNodeRoot root, ExportWriterContext writerContext,
    boolean withTechnicalData) throws Exception
  {
    // a dataset's element is the root of its document; records are written inside a root
    if (occurrence == null || !occurrence.isOccurrence())
      this.writeRootAttributes();
    // Technical attributes need both the flag and an occurrence; occurrence attributes are written
    // when isOccurrence is true, revision attributes otherwise.
    if (withTechnicalData && occurrence != null)
    {
      if (occurrence.isOccurrence())
        this.writeOccurrenceAttributes(occurrence);
      else
        this.writeRevisionAttributes(occurrence);
    }
    String name = elementName(root);
    // The node is pushed before its element opens and popped after it closes, so the writer
    // context path matches the open element while the children are written.
    writerContext.push(root);
    this.writeStart(name, "");
    this.exportChildren(root, writerContext);
    this.writeEnd(name, "");
    writerContext.pop();
  }

  private void exportChildren(TNode parent, ExportWriterContext writerContext) throws Exception
  {
    TNodeChild[] children = parent.getChildren();
    for (int i = 0; i < children.length; i++)
      this.exportNode(children[i], writerContext);
  }

  /** Writes a node: a group, a table, an association or a value. */
  protected void exportNode(TNode node, ExportWriterContext writerContext) throws Exception
  {
    // An excluded or inaccessible node is skipped together with all its children.
    if (!this.isNodeIncluded(node) || !this.isNodeAccessible(node))
      return;
    if (node.isAssociationNode())
    {
      // With association values left out, the association node writes nothing at all.
      if (this.isIncludesAssociationValues())
        this.exportAssociation(node, writerContext);
      return;
    }
    if (node.isTableNode())
    {
      // No element is written here for the table; the records decide, with the table node on the
      // path meanwhile.
      writerContext.push(node);
      this.exportTableRecords(node, writerContext);
      writerContext.pop();
      return;
    }
    if (node.isTerminalValue())
    {
      this.exportValue(node);
      return;
    }
    String name = elementName(node);
    writerContext.push(node);
    this.writeStart(name, "");
    this.exportChildren(node, writerContext);
    this.writeEnd(name, "");
    writerContext.pop();
  }

  private void exportValue(TNode node) throws Exception
  {
    // A computed value is dropped unless computed values are included, even when it is not null.
    if (node.isTerminalValueComputed() && !this.isIncludesComputedValues())
      return;
    Object value = this.getValueForNode(node);
    String name = elementName(node);
    // A null value gives an empty element only when null values are included; otherwise nothing is
    // written.
    if (value == null)
    {
      if (this.isIncludesNullValues())
      {
        this.writeStart(name, "");
        this.writeEnd(name, "");
      }
      return;
    }
    // A list node writes one element of the same name per item, and nothing for an empty list; a
    // list on a node that is not a list is written as one value.
    if (node.isList() && value instanceof List)
    {
      for (Object item : (List) value)
        this.writeValueElement(name, item, node);
      return;
    }
    this.writeValueElement(name, value, node);
  }

  private void writeValueElement(String name, Object value, TNode node) throws Exception
  {
    this.writeStart(name, "");
    // A null item of a list gives an empty element.
    if (value != null)
    {
      char[] chars = this.formatValue(value, node);
      this.writeCharacters(chars, 0, chars.length);
    }
    this.writeEnd(name, "");
  }

  private static String elementName(TNode node)
  {
    // A node without a last path key, such as the root, is named after the unique name of its
    // schema.
    return node.getPathLastKey() == null ? node.getSchema().getSchemaName().getUniqueName()
      : node.getPathLastKey().format();
  }
}
