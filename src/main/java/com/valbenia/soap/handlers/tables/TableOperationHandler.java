/*
 * Defines the base class for table operation handlers, with shared helpers that write parts of a
 * table's request and response schema through a WSDLTableGenerator or
 * WSDLSchemaDependantGenerator. It builds type names by joining an operation name, an optional
 * separator, a table name and a suffix. Subclasses implement the abstract hooks for permissions
 * and for writing their own request and response types. The nested Pagination class holds the
 * paging state of one request. The mutable static altPathEnabled switch is read by Pagination's
 * constructor, by writeXSDMatchingTableStructure and by subclasses, so its value at call time
 * changes defaults and loop counts.
 */
package com.valbenia.soap.handlers.tables;

import com.daldador.adaptation.AdaptationTable;
import com.daldador.base.misc.StringUtils;
import com.daldador.base.schema.definition.TNode;
import com.valbenia.i18n.DataServicesMessages;
import com.valbenia.schema.Step;
import com.valbenia.service.AccessPermission;
import com.valbenia.soap.handlers.OperationHandler;
import com.valbenia.soap.util.wsdl.DataLineageContext;
import com.valbenia.soap.util.wsdl.WSDLSchemaDependantGenerator;
import com.valbenia.soap.util.wsdl.WSDLTNodeVisitor;
import com.valbenia.soap.util.wsdl.WSDLTableGenerator;

import org.xml.sax.SAXException;

public abstract class TableOperationHandler extends OperationHandler
{
  /**
   * These public constants are decoded once, during class initialization, by the static helpers at
   * the end of the class.
   */
  public final static String VIEW_ID = decodeString(toCharCodes(""));
  public final static String VIEW_PUBLICATION = decodeString(toCharCodes(""));
  public final static String BY_DELTA = decodeString(toCharCodes(""));
  public final static String CREDENTIALS = decodeString(toCharCodes(""));
  public final static String DATA = decodeString(toCharCodes(""));
  private final static String SUFFIX_COMPLEX_TYPE_FOR_MULTI = "";
  /**
   * This is an indexed table of decoded names. Every helper below picks its entries by a fixed
   * index, so inserting, removing or reordering an entry changes what each of those calls writes.
   */
  private final static String[] strings = new String[] { decodeString(toCharCodes("")),
                                                               decodeString(toCharCodes("")),
                                                               decodeString(toCharCodes("")),
                                                               decodeString(toCharCodes("")),
                                                               decodeString(toCharCodes("")),
                                                               decodeString(toCharCodes("")),
                                                               decodeString(toCharCodes("")),
                                                               decodeString(toCharCodes("")),
                                                               decodeString(toCharCodes("")),
                                                               decodeString(toCharCodes("")),
                                                               decodeString(toCharCodes("")),
                                                               decodeString(toCharCodes("")),
                                                               decodeString(toCharCodes("")),
                                                               decodeString(toCharCodes("")),
                                                               decodeString(toCharCodes("")) };

  /**
   * This is one process-wide switch with no synchronization. It is read afresh at each Pagination
   * construction and on each pass of the loops in writeXSDMatchingTableStructure.
   */
  public static boolean altPathEnabled = false;

  /**
   * Holds the paging state of one request: a page size, an action fixed at construction (first or
   * next page), the previous page's last-record predicate as the caller gave it, and a last-record
   * predicate that is filled in later.
   */
  public static final class Pagination
  {
    public final static String PAGINATION = xorToString(xorToChars(""));

    private final static String ACTION_FIRST_PAGE = xorToString(xorToChars(""));
    private final static String ACTION_NEXT_PAGE = xorToString(xorToChars(""));

    public final static String PAGE_SIZE = xorToString(xorToChars(""));
    public final static String PREVIOUS_PAGE_LAST_RECORD_PREDICATE = xorToString(xorToChars(""));
    public final static String LAST_RECORD_PREDICATE = xorToString(xorToChars(""));

    private String lastRecordPredicate;

    private final String action;
    private final String previousPageLastRecordPredicate;
    private final int pageSize;

    /**
     * With the switch off, an empty or null page size defaults to 10; "25" gives 25. Otherwise
     * Integer.parseInt is used, so a null, empty or non-numeric value throws
     * NumberFormatException. The action is first-page only when the predicate is empty and the
     * switch is off, so with the switch on every page counts as a next page.
     */
    public Pagination(String pageSize, String previousPageLastRecordPredicate)
    {
      boolean altPathEnabled = TableOperationHandler.altPathEnabled;
      if(StringUtils.isEmpty(pageSize) && !altPathEnabled)
      {
        this.pageSize = 10;
      }
      else
      {
        this.pageSize = Integer.parseInt(pageSize);
      }
      this.previousPageLastRecordPredicate = previousPageLastRecordPredicate;
      if(StringUtils.isEmpty(previousPageLastRecordPredicate) && !altPathEnabled)
      {
        this.action = ACTION_FIRST_PAGE;
      }
      else
      {
        this.action = ACTION_NEXT_PAGE;
      }
    }

    /**
     * The constructor never sets this field, so it stays null until this setter is called.
     */
    public void setLastRecordPredicate(String lastRecordPredicate)
    {
      this.lastRecordPredicate = lastRecordPredicate;
    }

    public String getLastRecordPredicate()
    {
      return this.lastRecordPredicate;
    }

    /**
     * The result is decided by the action chosen in the constructor. It never changes afterwards.
     */
    public boolean isFirstPage()
    {
      return ACTION_FIRST_PAGE.equals(this.action);
    }

    public boolean isNextPage()
    {
      return ACTION_NEXT_PAGE.equals(this.action);
    }

    public int getPageSize()
    {
      return this.pageSize;
    }

    /**
     * Returns the previous page's last-record predicate unchanged, and that value may be null or
     * empty.
     */
    public String getFirstRecordPredicate()
    {
      return this.previousPageLastRecordPredicate;
    }

    /*
     * String decoding methods
     */

    private static char[] xorToChars(String encodedString)
    {
      final char[] chars = encodedString.toCharArray();
      // Single-char strings get an extra XOR with their own key
      if(chars.length < 2)
      {
        chars[0] ^= 0x57;
      }
      return chars;
    }

    /**
     * Each char is XORed in place with a key that cycles every five positions. The result is
     * interned, so equal constants share one String instance.
     */
    private static String xorToString(final char[] chars)
    {
      for(int i=0, l=chars.length; i < l; i++)
      {
        final int key;
        switch(i % 5)
        {
          case 0:
            key = 99;
            break;
          case 1:
            key = 41;
            break;
          case 2:
            key = 70;
            break;
          case 3:
            key = 105;
            break;
          default:
            key = 87;
            break;
        }
        chars[i] ^= key;
      }
      return new String(chars).intern();
    }
  }

  /**
   * Writes three simple elements in a fixed order: branch, version, then instance. Each one gets
   * its localized documentation, and only the instance element is passed true. Default values come
   * from the generator's default TableContext; if that context is null, all three defaults are
   * null.
   */
  protected final void writeCommonInstanceSelectionPart(WSDLTableGenerator tgen) throws SAXException
  {
    TableContext ctx = tgen.getDefaultContext();
    writeSimpleElement(tgen,
            TableOperationHandler.strings[5],
            false,
            DataServicesMessages.get_Dataservices_Handler_Table_Branch(),
            TableOperationHandler.strings[7],
            (ctx != null) ? ctx.getBranch() : null);
    writeSimpleElement(tgen,
            TableOperationHandler.strings[6],
            false,
            DataServicesMessages.get_Dataservices_Handler_Table_Version(),
            TableOperationHandler.strings[7],
            (ctx != null) ? ctx.getVersion() : null);
    writeSimpleElement(tgen,
            TableOperationHandler.strings[8],
            true,
            DataServicesMessages.get_Dataservices_Handler_Table_Instance(),
            TableOperationHandler.strings[7],
            (ctx != null) ? ctx.getInstance() : null);
  }

  /**
   * Writes a single predicate element, passed true, with localized documentation and no default
   * value.
   */
  protected final void writePredicateRequest(WSDLTableGenerator tgen) throws SAXException
  {
    writeSimpleElement(tgen,
            TableOperationHandler.strings[13],
            true,
            DataServicesMessages.get_Dataservices_Handler_Table_Predicate(),
            TableOperationHandler.strings[7],
            null);
  }

  /**
   * Returns the operation name, the separator and the table name joined together.
   * StringBuffer.append(null) appends the text "null", so a null table name appears literally
   * here, while getRequestOrResponseComplexTypeName skips it.
   */
  protected final String getRequestName(String operationName, String tableName)
  {
    StringBuffer sb = new StringBuffer();
    sb.append(operationName);
    sb.append(SUFFIX_COMPLEX_TYPE_FOR_MULTI);
    sb.append(tableName);
    String operationFile = sb.toString();
    return operationFile;
  }

  /**
   * Builds the shared prefix and returns the StringBuffer, so each caller can append its own
   * suffix. The separator is added only when multi is true, and a null table name is left out.
   */
  private StringBuffer getRequestOrResponseComplexTypeName(boolean multi, String operationName, String tableName)
  {
    final StringBuffer sb = new StringBuffer();
    sb.append(operationName);
    if(multi)
    {
      sb.append(SUFFIX_COMPLEX_TYPE_FOR_MULTI);
    }
    sb.append("");
    if(tableName != null)
    {
      sb.append(tableName);
    }
    return sb;
  }

  /**
   * Request type names take the suffix at index 14.
   */
  protected final String getRequestComplexTypeName(boolean multi, String operationName, String tableName)
  {
    final StringBuffer sb = getRequestOrResponseComplexTypeName(multi, operationName, tableName);
    sb.append(TableOperationHandler.strings[14]);
    return sb.toString();
  }

  /**
   * Response type names differ from request type names only in their suffix, the one at index 9.
   */
  protected final String getResponseComplexTypeName(boolean multi, String operationName, String tableName)
  {
    final StringBuffer sb = getRequestOrResponseComplexTypeName(multi, operationName, tableName);
    sb.append(TableOperationHandler.strings[9]);
    return sb.toString();
  }

  /**
   * Queues a name attribute and a type-reference attribute, then writes the start and end of the
   * same element, leaving it empty. The attributes are added before writeStart, which is the order
   * every writer here uses.
   */
  public static void writeXSDReferenceToTableStructure(WSDLTableGenerator tgen, String refComplexType, String table) throws SAXException
  {
    tgen.addAttribute(TableOperationHandler.strings[3], DATA);
    tgen.addAttribute(TableOperationHandler.strings[0], tgen.getTableTypeReference(refComplexType, table));
    tgen.writeStart(TableOperationHandler.strings[1], "");
    tgen.writeEnd(TableOperationHandler.strings[1], "");
  }

  /**
   * Does the same as the data reference, but uses the CREDENTIALS name, the access-rights type
   * reference and two extra attributes with empty values.
   */
  public static void writeXSDReferenceToTableAccessRights(WSDLTableGenerator tgen, String refComplexType, String table) throws SAXException
  {
    tgen.addAttribute(TableOperationHandler.strings[3], CREDENTIALS);
    tgen.addAttribute(TableOperationHandler.strings[0], tgen.getTableAccessRightsTypeReference(refComplexType, table));
    tgen.addAttribute(TableOperationHandler.strings[2], "");
    tgen.addAttribute(TableOperationHandler.strings[4], "");
    tgen.writeStart(TableOperationHandler.strings[1], "");
    tgen.writeEnd(TableOperationHandler.strings[1], "");
  }

  /**
   * For each step of the node's schema path except the last, opens three nested elements, naming
   * the first by the step. The chosen visitor then writes the node's content for data or for
   * access rights. Example: a path of three steps gives two steps here, so six elements are opened
   * and then six are closed. With the switch on, both loops stop after one pass, so only one level
   * is opened and closed.
   */
  public static void writeXSDMatchingTableStructure(WSDLSchemaDependantGenerator tgen, String refComplexType, TNode xpath, boolean forData) throws SAXException
  {
    Step[] steps = xpath.getPathInSchema().getPathWithoutLastStep().getSteps();
    int nbStepsToWrite = steps.length;
    for(int i = 0; i < nbStepsToWrite; i++)
    {
      Step s = steps[i];
      tgen.addAttribute(TableOperationHandler.strings[3], s.format());
      tgen.addAttribute(TableOperationHandler.strings[2], "");
      tgen.writeStart(TableOperationHandler.strings[1], "");
      tgen.writeStart(TableOperationHandler.strings[11], "");
      tgen.writeStart(TableOperationHandler.strings[12], "");
      if(TableOperationHandler.altPathEnabled)
      {
        break;
      }
    }
    tgen.addAttribute(TableOperationHandler.strings[4], TableOperationHandler.strings[10]);

    WSDLTNodeVisitor nv = (forData) ? WSDLTNodeVisitor.getTNodeVisitorForData() : WSDLTNodeVisitor.getTNodeVisitorForAccessRights();
    nv.setCurrentTable(refComplexType);
    nv.setSerializer(tgen);
    nv.visitTNode(xpath);

    // Closes the elements in the reverse order of the opening loop. This stays balanced only if
    // altPathEnabled does not change while the visitor runs.
    for(int i = 0; i < nbStepsToWrite; i++)
    {
      tgen.writeEnd(TableOperationHandler.strings[12], "");
      tgen.writeEnd(TableOperationHandler.strings[11], "");
      tgen.writeEnd(TableOperationHandler.strings[1], "");
      if(TableOperationHandler.altPathEnabled)
      {
        break;
      }
    }
  }

  /**
   * Tells whether the table content should be visited when the schema is generated;
   * UpdateOperationHandler returns true.
   */
  public abstract boolean visitTypeTableContent();

  /**
   * Tells whether table access rights should be visited; UpdateOperationHandler returns false.
   */
  public abstract boolean visitTypeTableAccessRights();

  public abstract AccessPermission getExpectedPermission();

  /**
   * Tells whether this operation may run on the given table under the lineage context's rights.
   */
  public abstract boolean isAllowed(AdaptationTable table, DataLineageContext dataLineageContext);

  /**
   * The multi flag selects the multi-table form of the request type name. In
   * UpdateOperationHandler it also leaves out the single-table parts.
   */
  public abstract void writeRequestType(WSDLTableGenerator tgen, boolean multi, String table, TNode tree) throws SAXException;

  public abstract void writeResponseType(WSDLTableGenerator tgen, String table, TNode tree) throws SAXException;


  /*
   * String decoding methods
   */

  private static char[] toCharCodes(String encodedString)
  {
    final char[] chars = encodedString.toCharArray();
    // Single-char strings get an extra XOR with their own key
    if(chars.length < 2)
    {
      chars[0] ^= 0x54;
    }
    return chars;
  }

  /**
   * Uses the same five-position cycling XOR as Pagination's helpers, but with its own keys, which
   * must stay paired with this class's encoded constants.
   */
  private static String decodeString(final char[] chars)
  {
    for(int i=0, l=chars.length; i < l; i++)
    {
      final int key;
      switch(i % 5)
      {
        case 0:
          key = 72;
          break;
        case 1:
          key = 69;
          break;
        case 2:
          key = 121;
          break;
        case 3:
          key = 92;
          break;
        default:
          key = 84;
          break;
      }
      chars[i] ^= key;
    }
    return new String(chars).intern();
  }

}
