/*
 * Produces the WSDL for the dataset operations of one schema. The constructor keeps the schema and
 * the table nodes selected under a fixed path. Each generate method then loops over the dataset
 * actions from DsvRegistry and derives a radix, which is formatPrefixOfRadix(operation) followed
 * by DsvDataSetOperationHandler.getSchemaNameForWSDL(schema). Messages, operations, port types and
 * element declarations are all written from that radix. generateTypes also writes one content type
 * per selected table and lets each registered dataset handler write its request and response
 * types.
 */
package com.valbenia.dataservices.util.wsdl;

import com.daldador.base.misc.WSDLFaultGeneratorHelper;
import com.daldador.base.schema.definition.Schema;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.definition.TNodeFilter;
import com.daldador.boot.VM;
import com.valbenia.dataservices.dataset.DsvDataSetOperationHandler;
import com.valbenia.dataservices.impl.DsvRegistry;
import com.valbenia.dataservices.tables.DslTableContext;
import com.valbenia.dataservices.tables.DsvTableOperationHandler;
import com.valbenia.schema.Path;
import com.valbenia.service.OperationException;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * 
 * Generates the WSDL of the operations on a dataset.
 *
 */
public final class DsvWSDLDataSetGenerator extends DsvWSDLSchemaDependantGenerator
{
  /**
   * This class's own name table, separate from the base class table; its indexes refer only to
   * this array.
   */
  private static final String[] encodedStrings = new String[] 
  {
    xorDecodeToString(toXorChars("")), xorDecodeToString(toXorChars("")), xorDecodeToString(toXorChars("")), xorDecodeToString(toXorChars("")),
    xorDecodeToString(toXorChars("")), xorDecodeToString(toXorChars("")), xorDecodeToString(toXorChars("")), xorDecodeToString(toXorChars("")),
    xorDecodeToString(toXorChars("")), xorDecodeToString(toXorChars("")), xorDecodeToString(toXorChars("")), xorDecodeToString(toXorChars("")),
    xorDecodeToString(toXorChars("")), xorDecodeToString(toXorChars("")), xorDecodeToString(toXorChars("")), xorDecodeToString(toXorChars("")),
    xorDecodeToString(toXorChars("")), xorDecodeToString(toXorChars("")), xorDecodeToString(toXorChars("")), xorDecodeToString(toXorChars("")),
    xorDecodeToString(toXorChars("")), xorDecodeToString(toXorChars("")), xorDecodeToString(toXorChars("")), xorDecodeToString(toXorChars("")),
    xorDecodeToString(toXorChars("")), xorDecodeToString(toXorChars("")), xorDecodeToString(toXorChars("")), xorDecodeToString(toXorChars("")),
    xorDecodeToString(toXorChars("")), xorDecodeToString(toXorChars("")), xorDecodeToString(toXorChars("")), xorDecodeToString(toXorChars("")),
    xorDecodeToString(toXorChars("")), xorDecodeToString(toXorChars("")), xorDecodeToString(toXorChars("")), xorDecodeToString(toXorChars("")),
    xorDecodeToString(toXorChars("")), xorDecodeToString(toXorChars("")), xorDecodeToString(toXorChars("")), xorDecodeToString(toXorChars("")),
    xorDecodeToString(toXorChars("")), xorDecodeToString(toXorChars("")), xorDecodeToString(toXorChars("")), xorDecodeToString(toXorChars("")),
    xorDecodeToString(toXorChars("")), xorDecodeToString(toXorChars("")), xorDecodeToString(toXorChars("")), xorDecodeToString(toXorChars("")),
    xorDecodeToString(toXorChars("")), xorDecodeToString(toXorChars("")), xorDecodeToString(toXorChars(""))
  };

  /**
   * Table nodes of the schema; the constructor replaces the empty list, and the nodes are used for
   * the table content types and passed to every handler's writeResponseType.
   */
  private List tables = new ArrayList();
  private final Schema schema;

  /**
   * Internal constructor. 
   * 
   * @param schema
   *                schema for which to generate operations
   * @param out
   *                the output stream the WSDL file is generated to
   */
  public DsvWSDLDataSetGenerator(Schema schema, OutputStream out)
  {
    super(out);
    this.schema = schema;
    // Starts at the schema's root node and keeps only the nodes that pass TNodeFilter.TABLE_NODE
    // under the parsed path.
    this.tables = schema.getRootTNode().selectNodes(Path.parse(encodedStrings[11]),
      TNodeFilter.TABLE_NODE);
  }

  /**
   * Unlike formatRadix, this appends the schema's WSDL name instead of a table path; an operation
   * prefix P and a schema name S give P followed directly by S.
   */
  protected String formatRadixFromSchemaName(String operationName, String schemaName)
  {
    StringBuilder sb = formatPrefixOfRadix(operationName);
    sb.append(schemaName);
    return sb.toString();
  }

  @Override
  protected void generateSpecificMessages() throws OperationException
  {
    // Writes one message pair per dataset action, in the order the registry returns them.
    List operations = DsvRegistry.getInstance().getActionsOnDataSet();
    for (int i=0; i<operations.size(); i++)
    {
      final String operationName = (String) operations.get(i);
      
      writeMessages(formatRadixFromSchemaName(operationName, DsvDataSetOperationHandler.getSchemaNameForWSDL(schema)));
    }
  }

  @Override
  protected void generateOperations() throws OperationException
  {
    List operations = DsvRegistry.getInstance().getActionsOnDataSet();
    for (int i=0; i<operations.size(); i++)
    {
      final String operationName = (String) operations.get(i);
      // The same radix is passed twice, once as the request type and once as the response type.
      final String operationRadix = (formatRadixFromSchemaName(operationName, DsvDataSetOperationHandler.getSchemaNameForWSDL(schema)));
      writeOperation(operationName, operationRadix, operationRadix, false);
    }
  }

  @Override
  protected void generatePortType() throws OperationException
  {
    List operations = DsvRegistry.getInstance().getActionsOnDataSet();
    for (int i=0; i<operations.size(); i++)
    {
      final String operationName = (String) operations.get(i);
      // The schema name is looked up twice: once to choose the handler documentation and once
      // inside the radix.
      writePortType(DsvDataSetOperationHandler.getSchemaNameForWSDL(schema), operationName,
         (formatRadixFromSchemaName(operationName,  DsvDataSetOperationHandler.getSchemaNameForWSDL(schema))));
    }
  }
  
  @Override
  protected void generateTypes() throws OperationException
  {
  {
    // Element declarations come first, one pair per action.
    List operations = DsvRegistry.getInstance().getActionsOnDataSet();
    for (int i=0; i<operations.size(); i++)
    {
      final String operationName = (String) operations.get(i);
      writeTypesDeclaration(formatRadixFromSchemaName(operationName, DsvDataSetOperationHandler.getSchemaNameForWSDL(schema)));
    }
  }

  // Next comes one content type per table node, named after the last step of its schema path and
  // written with no table operation handler.
  for (final Iterator i = this.tables.iterator(); i.hasNext();)
  {
    final TNode tnode = (TNode) i.next();
    final String last = tnode.getPathInSchema().getLastStep().format();
    writeTypeTableContent(last, null, tnode);
  }
  
  {
    // Last, each action's handler writes a request type from the schema and a response type from
    // the schema and the table list.
    List operations = DsvRegistry.getInstance().getActionsOnDataSet();
    for (int i=0; i<operations.size(); i++)
    {
      String operationName = (String) operations.get(i);
      (DsvRegistry.getInstance().getDataSetOperationHandler(operationName)).writeRequestType(this, schema);
      (DsvRegistry.getInstance().getDataSetOperationHandler(operationName)).writeResponseType(this, schema, tables);
    }
  }
  }

  /**
   * Returns no default context.
   * 
   * @return always null
   */
  public DslTableContext getDefaultContext()
  {
    return null;
  }

  @Override
  public String getTableTypeReference(String tableName, TNode table, String moduleReferenceName)
  {
    // The result depends only on moduleReferenceName and a fixed suffix, so every table of a
    // module gets the same reference.
    return moduleReferenceName + encodedStrings[50];
  }

  @Override
  public String getTableAccessRightsTypeReference(String schemaName, String moduleReferenceName)
  {
    // The result is moduleReferenceName followed by a fixed suffix.
    return moduleReferenceName + encodedStrings[49];
  }

  /**
   * Denotes the schema nodes that will be exposed in the WSDL: all nodes except those that are marked as hidden in data services.
   */
  @Override
  public boolean isNodeAllowed(TNode tnode)
  {
    if (tnode.isHiddenInDataServices())
      return false;
    return true;
  }

  @Override
  protected boolean isRepository()
  {
    return false;
  }

  /**
   * Because this returns true, the base class adds the extra namespace prefix and the
   * technical-attribute import for this generator.
   */
  @Override
  protected boolean isDataSet()
  {
    return true;
  }

  @Override
  protected boolean isTable()
  {
    return false;
  }

  /**
   * Writes two message elements for radix. Each is named radix plus its own suffix and has one
   * part, whose reference is the namespace prefix, a separator literal and radix; the second
   * part's reference also ends with a suffix.
   */
  protected void writeMessages(String radix) throws OperationException
  {
    getWriter().addAttribute(
      encodedStrings[16],
      radix + encodedStrings[24]);
    getWriter().writeStart(encodedStrings[27], "");
    getWriter().addAttribute(encodedStrings[13], encodedStrings[25]);
    getWriter().addAttribute(encodedStrings[23], this.getNamespacePrefix() + ""
      + radix);
    getWriter().writeStartEnd(encodedStrings[12], "");
    getWriter().writeEnd(encodedStrings[15], "");

    getWriter().addAttribute(
      encodedStrings[17],
      radix + encodedStrings[26]);
    getWriter().writeStart(encodedStrings[19], "");
    getWriter().addAttribute(encodedStrings[14], encodedStrings[20]);
    getWriter().addAttribute(
      encodedStrings[22],
      this.getNamespacePrefix() + "" + radix
        + encodedStrings[18]);
    getWriter().writeStartEnd(encodedStrings[21], "");
    getWriter().writeEnd(encodedStrings[28], "");
  }

  /**
   * Writes the port-type operation of one action: a documentation element, then input and output
   * references built around operationRadix, then the standard fault declarations.
   */
  protected void writePortType(String schemaName, String operationName, String operationRadix)
    throws OperationException
  {
    getWriter().addAttribute(
      encodedStrings[35],
      operationRadix + encodedStrings[37]);
    getWriter().writeStart(encodedStrings[39], "");

    getWriter().writeStart(encodedStrings[42], "");
    // One text entry per configured locale, taken from the handler's documentation for schemaName
    // and keyed by locale.toString().
    Iterator locales = VM.getLocalization().getLocalesIterator();
    while (locales.hasNext())
    {
      Locale locale = (Locale) locales.next();
      String text = (DsvRegistry.getInstance().getDataSetOperationHandler(operationName).getDocumentation(schemaName).formatMessage(locale));
      getWriter().writeText(locale.toString(), "", text);
    }
    getWriter().writeEnd(encodedStrings[30], "");

    getWriter().addAttribute(
      encodedStrings[31],
      encodedStrings[33] + operationRadix + encodedStrings[32]);
    getWriter().writeStartEnd(encodedStrings[29], "");

    getWriter().addAttribute(encodedStrings[38],
                                  encodedStrings[41] + operationRadix
                                          + encodedStrings[34]);
    getWriter().writeStartEnd(encodedStrings[40], "");

    WSDLFaultGeneratorHelper.writeWSDLFaultPortType(getWriter());
    
    getWriter().writeEnd(encodedStrings[36], "");
  }

  /**
   * Writes two elements, each named from namedType and typed as namedType plus a suffix; each is
   * opened and closed right away, so it carries only its attributes.
   */
  protected void writeTypesDeclaration(String namedType) throws OperationException
  {
    getWriter().addAttribute(encodedStrings[7], namedType);
    getWriter().addAttribute(encodedStrings[0], namedType + encodedStrings[6]);
    getWriter().writeStart(encodedStrings[5], "");
    getWriter().writeEnd(encodedStrings[3], "");
    getWriter().addAttribute(encodedStrings[2], namedType + encodedStrings[10]);
    getWriter().addAttribute(encodedStrings[8], namedType + encodedStrings[4]);
    getWriter().writeStart(encodedStrings[1], "");
    getWriter().writeEnd(encodedStrings[9], "");  
  }
  
  /**
   * Writes the content type matching the structure of a table node.
   * 
   * @param tnode
   *        The table node
   */
  protected void writeTypeTableContent(String radixRoot, DsvTableOperationHandler t, TNode tnode)
    throws OperationException
  {
    // Opens two nested elements named around radixRoot, fills them from the table structure, then
    // closes them in reverse order.
    getWriter().addAttribute(encodedStrings[48], radixRoot + encodedStrings[46]);
    getWriter().writeStart(encodedStrings[44], "");
    getWriter().writeStart(encodedStrings[43], "");

    // t is passed on as given and may be null, as it is when generateTypes calls this method.
    DsvTableOperationHandler.writeXSDMatchingTableStructure(
      this, radixRoot, t, tnode, null, true, null);
    getWriter().writeEnd(encodedStrings[45], "");
    getWriter().writeEnd(encodedStrings[47], "");
  }
  
  private static char[] toXorChars(String s)
  {
    char[] chars = s.toCharArray();
    // single characters get an extra xor
    if (chars.length < 2)
      chars[0] ^= 22;
    return chars;
  }

  /**
   * Same scheme as the base class but with this class's own five values, so each table must be
   * decoded by its own class's method.
   */
  private static String xorDecodeToString(char[] chars)
  {
    for (int i = 0, len = chars.length; i < len; i++)
    {
      switch (i % 5)
      {
      case 0:
        chars[i] ^= 6;
        break;
      case 1:
        chars[i] ^= 6;
        break;
      case 2:
        chars[i] ^= 8;
        break;
      case 3:
        chars[i] ^= 27;
        break;
      default:
        chars[i] ^= 22;
        break;
      }
    }
    return new String(chars).intern();
  }
}
