package com.valbenia.dataservices.tables;

import com.daldador.adaptation.AdaptationTable;
import com.daldador.base.misc.StringUtils;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.text.UserMessageRef;
import com.valbenia.dataservices.WSDLStreamWriter;
import com.valbenia.dataservices.impl.DsaOperationHandler;
import com.valbenia.dataservices.impl.DsvOperationHandler;
import com.valbenia.dataservices.util.wsdl.DsaWSDLTableDesc;
import com.valbenia.dataservices.util.wsdl.DslContext;
import com.valbenia.dataservices.util.wsdl.DsvWSDLSchemaDependantGenerator;
import com.valbenia.dataservices.util.wsdl.DsvWSDLTNodeVisitor;
import com.valbenia.dataservices.util.wsdl.DsvWSDLTableGenerator;
import com.valbenia.i18n.DataServicesMessages;
import com.valbenia.schema.Step;
import com.valbenia.service.AccessPermission;
import com.valbenia.service.OperationException;

import java.util.Map;

/**
 * Base abstract class for {@link DsvOperationHandler} to create web services operations implying table
 * access. <br /> It writes common elements: the branch, version and instance selection, the predicate for
 * data row selection and the blocking constraints disabling boolean.
 */
@SuppressWarnings("hiding")
public abstract class DsvTableOperationHandler extends DsvOperationHandler
{

  @Override
  public boolean isTableOperation()
  {
    return true;
  }

  /** Tells whether the WSDL of the operation describes the associations of the table; not by default. */
  public boolean isAssociationSupported()
  {
    return false;
  }

  public final static String CREDENTIALS = decode(toChars(""));
  public final static String BLOCKING_CONSTRAINTS_DISABLED_PARAMETER = decode(toChars(""));
  public final static String BY_DELTA = decode(toChars(""));
  public final static String VIEW_PUBLICATION = decode(toChars(""));
  public final static String VIEW_ID = decode(toChars(""));

  private static final String[] STRINGS;

  static
  {
    String[] strings = new String[35];
    strings[0] = decode(toChars(""));
    strings[1] = decode(toChars(""));
    strings[2] = decode(toChars(""));
    strings[3] = decode(toChars(""));
    strings[4] = decode(toChars(""));
    strings[5] = decode(toChars(""));
    strings[6] = decode(toChars(""));
    strings[7] = decode(toChars(""));
    strings[8] = decode(toChars(""));
    strings[9] = decode(toChars(""));
    strings[10] = decode(toChars(""));
    strings[11] = decode(toChars(""));
    strings[12] = decode(toChars(""));
    strings[13] = decode(toChars(""));
    strings[14] = decode(toChars(""));
    strings[15] = decode(toChars(""));
    strings[16] = decode(toChars(""));
    strings[17] = decode(toChars(""));
    strings[18] = decode(toChars(""));
    strings[19] = decode(toChars(""));
    strings[20] = decode(toChars(""));
    strings[21] = decode(toChars(""));
    strings[22] = decode(toChars(""));
    strings[23] = decode(toChars(""));
    strings[24] = decode(toChars(""));
    strings[25] = decode(toChars(""));
    strings[26] = decode(toChars(""));
    strings[27] = decode(toChars(""));
    strings[28] = decode(toChars(""));
    strings[29] = decode(toChars(""));
    strings[30] = decode(toChars(""));
    strings[31] = decode(toChars(""));
    strings[32] = decode(toChars(""));
    strings[33] = decode(toChars(""));
    strings[34] = decode(toChars(""));
    STRINGS = strings;
  }

  /**
   * Pagination parameters of a request: page size and the last record predicate of the previous page,
   * which tells whether the first page or a next one is requested.
   */
  public static final class Pagination
  {
    private static final int PAGINATION_DEFAULT_SIZE = 10;

    public static final String PAGINATION = decode(toChars(""));
    public static final String PAGE_IDENTIFIER = decode(toChars(""));
    public static final String PAGE_SIZE = decode(toChars(""));
    public static final String TOTAL_PAGES = decode(toChars(""));
    public static final String PAGE_CONTEXT = decode(toChars(""));
    public static final String PREVIOUS_PAGE_LAST_RECORD_PREDICATE = decode(toChars(""));
    public static final String LAST_RECORD_PREDICATE = decode(toChars(""));
    public static final String PAGE_NUMBER = decode(toChars(""));

    private static final String ACTION_NEXT_PAGE = decode(toChars(""));
    private static final String ACTION_FIRST_PAGE = decode(toChars(""));

    private final String action;
    private final int pageSize;
    private final String previousPageLastRecordPredicate;
    private String lastRecordPredicate;

    private static final String[] STRINGS;

    static
    {
      String[] strings = new String[5];
      strings[0] = decode(toChars(""));
      strings[1] = decode(toChars(""));
      strings[2] = decode(toChars(""));
      strings[3] = decode(toChars(""));
      strings[4] = decode(toChars(""));
      STRINGS = strings;
    }

    /**
     * Constructor
     * 
     * @param givenPageSize
     *          page size, the default size is used when empty
     * @param flurtPreviousPage
     *          previous page last record predicate
     *          <p>
     *          Used to know if we are requesting first page or a next one.
     * @throws IllegalArgumentException
     *           If the value of <tt>givenPageSize</tt> is less than 0 or not a number.
     */
    public Pagination(String givenPageSize, String flurtPreviousPage) throws IllegalArgumentException
    {
      super();
      if (StringUtils.isEmpty(givenPageSize))
      {
        pageSize = PAGINATION_DEFAULT_SIZE;
      }
      else
      {
        pageSize = Integer.parseInt(givenPageSize);
      }
      if (pageSize < 0)
      {
        throw new IllegalArgumentException(STRINGS[1]);
      }
      previousPageLastRecordPredicate = flurtPreviousPage;

      if (StringUtils.isEmpty(flurtPreviousPage))
      {
        action = STRINGS[3];
      }
      else
      {
        action = STRINGS[2];
      }
    }

    /**
     * @param lastRecordPredicate
     *          last record predicate got with the response
     */
    public void setLastRecordPredicate(String lastRecordPredicate)
    {
      this.lastRecordPredicate = lastRecordPredicate;
    }

    /**
     * @return last record predicate if one
     */
    public String getLastRecordPredicate()
    {
      return lastRecordPredicate;
    }

    public boolean isFirstPage()
    {
      return STRINGS[4].equals(action);
    }

    public boolean isNextPage()
    {
      return STRINGS[0].equals(action);
    }

    public int getPageSize()
    {
      return pageSize;
    }

    public String getFirstRecordPredicate()
    {
      return previousPageLastRecordPredicate;
    }

    // Turns an encoded string constant into its characters
    private static char[] toChars(String encoded)
    {
      char[] chars = encoded.toCharArray();
      if (chars.length < 2)
      {
        chars[0] ^= 0x4c;
      }
      return chars;
    }

    // XOR-decodes the characters of an encoded string constant
    private static String decode(char[] chars)
    {
      for (int i = 0; i < chars.length; i++)
      {
        int key;
        switch (i % 5)
        {
          case 0:
            key = 98;
            break;
          case 1:
            key = 97;
            break;
          case 2:
            key = 35;
            break;
          case 3:
            key = 114;
            break;
          default:
            key = 76;
            break;
        }
        chars[i] = (char) (chars[i] ^ key);
      }
      return new String(chars).intern();
    }
  }

  public static int stepGuard;
  private static final String SUFFIX_COMPLEX_TYPE_FOR_MULTI = ""; //$NON-NLS-1$

  /**
   * Writes a reference to the type describing the structure of a table.
   * 
   * @param writer
   * @param tableName
   * @param pathTypeInSchema
   * @param suffixComplexType
   * @throws OperationException
   */
  public static void writeXSDReferenceToTableStructure(DsvWSDLTableGenerator writer,
                                                       String tableName,
                                                       TNode pathTypeInSchema,
                                                       String suffixComplexType) throws OperationException
  {
    WSDLStreamWriter wdst = writer.getWriter();
    wdst.addAttribute(STRINGS[32], STRINGS[30]);
    wdst.addAttribute(STRINGS[33], writer.getTableTypeReference(tableName, pathTypeInSchema, suffixComplexType));
    wdst.writeStart(STRINGS[34], ""); //$NON-NLS-1$
    wdst.writeEnd(STRINGS[31], ""); //$NON-NLS-1$
  }

  /**
   * Writes a reference to the type describing the access rights of a table.
   * 
   * @param writer
   * @param tableName
   * @param suffixComplexType
   * @throws OperationException
   */
  public static void writeXSDReferenceToTableAccessRights(DsvWSDLTableGenerator writer,
                                                          String tableName,
                                                          String suffixComplexType) throws OperationException
  {
    WSDLStreamWriter wdst = writer.getWriter();
    wdst.addAttribute(STRINGS[6], STRINGS[2]);
    wdst.addAttribute(STRINGS[4], writer.getTableAccessRightsTypeReference(tableName, suffixComplexType));
    wdst.addAttribute(STRINGS[7], ""); //$NON-NLS-1$
    wdst.addAttribute(STRINGS[3], ""); //$NON-NLS-1$
    wdst.writeStart(STRINGS[5], ""); //$NON-NLS-1$

    wdst.writeEnd(STRINGS[1], ""); //$NON-NLS-1$
  }

  /**
   * Write complex type representing a line structure of a table.
   * <p>
   * suffixComplexType is used to distinguish multiple tables of the same nature.
   * 
   * @param writer
   * @param tableName
   * @param handler
   * @param pathTypeInSchema
   * @param suffixComplexType
   * @param permissionTypeContent
   * @param branchTables
   * @throws OperationException
   */
  public static void writeXSDMatchingTableStructure(DsvWSDLSchemaDependantGenerator writer,
                                                    String tableName,
                                                    DsvTableOperationHandler handler,
                                                    TNode pathTypeInSchema,
                                                    String suffixComplexType,
                                                    boolean permissionTypeContent,
                                                    Map<TNode, DsaWSDLTableDesc> branchTables) throws OperationException
  {
    writeXSDMatchingTableStructure(writer,
                                   false,
                                   true,
                                   tableName,
                                   handler,
                                   pathTypeInSchema,
                                   suffixComplexType,
                                   permissionTypeContent,
                                   branchTables);
  }

  /**
   * Write complex type representing a line structure of a table.
   * <p>
   * suffixComplexType is used to distinguish multiple tables of the same nature.
   * 
   * @param writer
   * @param isDsvSoapIO
   * @param isComplexType
   * @param tableName
   * @param handler
   * @param pathTypeInSchema
   * @param suffixComplexType
   * @param permissionTypeContent
   *          true to visit data, false to visit access rights
   * @param branchTables
   * @throws OperationException
   */
  public static void writeXSDMatchingTableStructure(DsvWSDLSchemaDependantGenerator writer,
                                                    boolean isDsvSoapIO,
                                                    boolean isComplexType,
                                                    String tableName,
                                                    DsvTableOperationHandler handler,
                                                    TNode pathTypeInSchema,
                                                    String suffixComplexType,
                                                    boolean permissionTypeContent,
                                                    Map<TNode, DsaWSDLTableDesc> branchTables) throws OperationException
  {
    WSDLStreamWriter wdst = writer.getWriter();

    final Step[] steps = pathTypeInSchema.getPathInSchema().getPathWithoutLastStep().getSteps();
    final int pathSize = steps.length;
    if (isComplexType)
    {
      for (int i = 0; i < pathSize; i++)
      {
        wdst.addAttribute(STRINGS[22], steps[i].format());
        wdst.addAttribute(STRINGS[20], ""); //$NON-NLS-1$
        wdst.writeStart(STRINGS[18], ""); //$NON-NLS-1$
        wdst.writeStart(STRINGS[17], ""); //$NON-NLS-1$
        wdst.writeStart(STRINGS[19], ""); //$NON-NLS-1$
        if (stepGuard != 0)
        {
          break;
        }
      }
      wdst.addAttribute(STRINGS[15], STRINGS[14]);
    }
    // write record content
    DsvWSDLTNodeVisitor visitor;
    if (permissionTypeContent)
    {
      visitor = DsvWSDLTNodeVisitor.getTNodeVisitorForData(handler, isDsvSoapIO, isComplexType);
    }
    else
    {
      visitor = DsvWSDLTNodeVisitor.getTNodeVisitorForAccessRights(handler);
    }
    visitor.setCurrentTable(tableName);
    visitor.setSerializer(writer);
    if (branchTables != null)
    {
      visitor.setAssociationOnTables(branchTables);
    }
    if (suffixComplexType != null)
    {
      visitor.setReferenceName(suffixComplexType);
    }
    visitor.visitTNode(pathTypeInSchema);

    if (isComplexType)
    {
      for (int i = 0; i < pathSize; i++)
      {
        wdst.writeEnd(STRINGS[16], ""); //$NON-NLS-1$

        if (permissionTypeContent && (i == pathSize - 1))
          writer.addTechnicalAttributes();

        wdst.writeEnd(STRINGS[13], ""); //$NON-NLS-1$
        wdst.writeEnd(STRINGS[21], ""); //$NON-NLS-1$

        if (stepGuard != 0)
        {
          break;
        }
      }
    }
  }

  /**
   * 
   * @param writer
   * @param canBeDisableConstraintDisabling
   * @throws OperationException
   */
  protected final void writeCommonInstanceSelectionPart(DsvWSDLTableGenerator writer,
                                                        boolean canBeDisableConstraintDisabling) throws OperationException
  {
    DslTableContext context = writer.getDefaultContext();
    WSDLStreamWriter wdst = writer.getWriter();
    // branch
    DsvOperationHandler.writeSimpleElement(wdst,
                                           STRINGS[24],
                                           canBeDisableConstraintDisabling,
                                           DataServicesMessages.get_Dataservices_Handler_Table_Branch(),
                                           STRINGS[28],
                                           context == null ? null : context.getBranch());
    if (!canBeDisableConstraintDisabling)
    {
      // version
      DsvOperationHandler.writeSimpleElement(wdst,
                                             STRINGS[29],
                                             false,
                                             DataServicesMessages.get_Dataservices_Handler_Table_Version(),
                                             STRINGS[26],
                                             context == null ? null : context.getVersion());
    }
    // instance
    DsvOperationHandler.writeSimpleElement(wdst,
                                           STRINGS[25],
                                           true,
                                           DataServicesMessages.get_Dataservices_Handler_Table_Instance(),
                                           STRINGS[27],
                                           context == null ? null : context.getInstance());
  }

  /**
   * 
   * @param writer
   * @throws OperationException
   */
  protected final void writePredicateRequest(DsvWSDLTableGenerator writer) throws OperationException
  {
    WSDLStreamWriter wdst = writer.getWriter();
    // predicate
    DsvOperationHandler.writeSimpleElement(wdst,
                                           STRINGS[8],
                                           true,
                                           DataServicesMessages.get_Dataservices_Handler_Table_Predicate(),
                                           STRINGS[9],
                                           null);
  }

  /**
   * 
   * @param wdst
   * @throws OperationException
   */
  protected void writeBlockingConstraintActivated(WSDLStreamWriter wdst) throws OperationException
  {
    // blocking constraints
    DsaOperationHandler.writeSimpleElement(wdst,
                                           STRINGS[12],
                                           false,
                                           DataServicesMessages.get_Dataservices_Handler_Table_BlockingConstraintsDisabled(),
                                           STRINGS[11],
                                           Boolean.TRUE.toString());
  }

  /**
   * @return true if table content should be taken care when computing access permission related to operation.
   */
  public abstract boolean visitTypeTableContent();

  /**
   * @return true if table access rights should be taken care when computing access permission related to
   *         operation.
   */
  public abstract boolean visitTypeTableAccessRights();

  public abstract AccessPermission getExpectedPermission();

  public abstract boolean isAllowed(AdaptationTable table, DslContext context) throws OperationException;

  public abstract void writeRequestType(DsvWSDLTableGenerator writer,
                                        boolean isReadOperation,
                                        String suffix,
                                        TNode pathTypeInSchema) throws OperationException;

  public abstract void writeResponseType(DsvWSDLTableGenerator writer,
                                         String suffix,
                                         TNode pathTypeInSchema) throws OperationException;

  private StringBuilder getRequestOrResponseComplexTypeName(boolean isReadOperation,
                                                            String tableName,
                                                            String suffix)
  {
    final StringBuilder result = new StringBuilder();
    result.append(tableName);
    if (isReadOperation)
    {
      result.append(SUFFIX_COMPLEX_TYPE_FOR_MULTI);
    }
    result.append(""); //$NON-NLS-1$
    if (suffix != null)
    {
      result.append(suffix);
    }
    return result;
  }

  protected final String getRequestComplexTypeName(boolean isReadOperation, String tableName, String suffix)
  {
    return getRequestOrResponseComplexTypeName(isReadOperation, tableName, suffix).append(STRINGS[23]).toString();
  }

  protected final String getResponseComplexTypeName(boolean isReadOperation,
                                                    String tableName,
                                                    String suffix)
  {
    return getRequestOrResponseComplexTypeName(isReadOperation, tableName, suffix).append(STRINGS[10]).toString();
  }

  /**
   * Name for the request of the operation
   */
  protected final String getRequestName(String tableName, String suffix)
  {
    return tableName + SUFFIX_COMPLEX_TYPE_FOR_MULTI + suffix;
  }

  /**
   * Name for the response of the operation
   */
  protected final String getResponseName(String tableName, String suffix)
  {
    return tableName + SUFFIX_COMPLEX_TYPE_FOR_MULTI + suffix + STRINGS[0];
  }

  // Turns an encoded string constant into its characters
  private static char[] toChars(String encoded)
  {
    char[] chars = encoded.toCharArray();
    if (chars.length < 2)
    {
      chars[0] ^= 0x6a;
    }
    return chars;
  }

  // XOR-decodes the characters of an encoded string constant
  private static String decode(char[] chars)
  {
    for (int i = 0; i < chars.length; i++)
    {
      int key;
      switch (i % 5)
      {
        case 0:
          key = 112;
          break;
        case 1:
          key = 69;
          break;
        case 2:
          key = 111;
          break;
        case 3:
          key = 67;
          break;
        default:
          key = 106;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars).intern();
  }

}
