/*
 * Runs a table update request: it resolves the table, reads the update-or-insert and by-delta
 * header flags, imports the payload through the procedure context and returns a small DOM
 * response. It also writes this operation's request and response types, and reports that it needs
 * read-write permission and is allowed wherever create or update is allowed. Control flows from
 * executeSOAPElementInProcedure to update. The inherited static altPathEnabled switch changes how
 * the headers are read and which import mode is used.
 */
package com.valbenia.soap.handlers.tables;

import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.ProcedureContextImpl;
import com.daldador.base.misc.EncodingUtils;
import com.daldador.base.misc.SOAPMessageHelper;
import com.daldador.base.schema.definition.TNode;
import com.daldador.ws.xml.soap.SOAPElement;
import com.valbenia.i18n.DataServicesMessages;
import com.valbenia.service.AccessPermission;
import com.valbenia.service.ImportResult;
import com.valbenia.service.ImportSpec;
import com.valbenia.service.ImportSpecMode;
import com.valbenia.service.OperationException;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.Session;
import com.valbenia.soap.handlers.HandlerEnvironment;
import com.valbenia.soap.handlers.OperationHandlerHelper;
import com.valbenia.soap.handlers.serializer.OperationResponseSerializer;
import com.valbenia.soap.util.wsdl.DataLineageContext;
import com.valbenia.soap.util.wsdl.WSDLTableGenerator;

import java.io.ByteArrayInputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.Locale;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

/**
 * The operation update() of a table.
 *
 */
public final class UpdateOperationHandler extends TableAtomicOperationHandler
{
  /**
   * Both names are used as header keys, and UPDATE_OR_INSERT is also used as an element name in
   * writeRequestType.
   */
  private final static String UPDATE_OR_INSERT = decodeString(toCharCodes(""));
  private final static String DEPRECATED_SINCE_524_UPDATE_BY_DELTA = decodeString(toCharCodes(""));
  /**
   * This is a table of decoded names indexed by position; the methods below use fixed indices into
   * it.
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
                                                               decodeString(toCharCodes("")),
                                                               decodeString(toCharCodes("")),
                                                               decodeString(toCharCodes("")),
                                                               decodeString(toCharCodes("")),
                                                               decodeString(toCharCodes("")),
                                                               decodeString(toCharCodes("")),
                                                               decodeString(toCharCodes("")) };

  public UpdateOperationHandler()
  {
  }

  /**
   * Always reports this operation as one that modifies data.
   */
  @Override
  public boolean isModifyOperation()
  {
    return true;
  }

  /**
   * Always returns null.
   */
  public OperationResponseSerializer getResponseSerializer(OutputStream stream)
  {
    return null;
  }

  /**
   * Resolves the table and stores it on the environment before any header is read. A missing or
   * empty update-or-insert header gives false; any other value goes through Boolean.valueOf, which
   * is true only for "true" in any case. If both by-delta headers are present, even empty, an
   * error is thrown. Example with the switch off: the current header "true" returns at once with
   * delta true. With the switch on, the same request falls through, the absent deprecated header
   * sets delta to false, and that is what is used.
   */
  @Override
public Document executeSOAPElementInProcedure(SOAPElement soapElement, HandlerEnvironment handlerEnv, Session theOwnher) throws Exception
  {
    boolean altPathEnabled = TableOperationHandler.altPathEnabled;

    final String tableName = OperationHandlerHelper.getTable(soapElement);
    handlerEnv.setTable(getTable(handlerEnv.getAdaptation(), tableName));

    String updateOrInsertStr = OperationHandlerHelper.extractDataFromHeader(soapElement, UPDATE_OR_INSERT);
    final boolean updateOrInsert = (updateOrInsertStr != null && updateOrInsertStr.length() != 0) ? Boolean.valueOf(updateOrInsertStr).booleanValue()
            : false;

    final String strUpdateByDelta = OperationHandlerHelper.extractDataFromHeader(soapElement, strings[15]);
    final String strDepUpdateByDelta = OperationHandlerHelper.extractDataFromHeader(soapElement, DEPRECATED_SINCE_524_UPDATE_BY_DELTA);
    if(strUpdateByDelta != null && strDepUpdateByDelta != null)
    {
      throw OperationException.createError(strings[20]);
    }
    boolean updateByDelta = false;
    if(strUpdateByDelta != null && strUpdateByDelta.length() > 0)
    {
      updateByDelta = Boolean.valueOf(strUpdateByDelta);
      if(!altPathEnabled)
      {
        return update(theOwnher, handlerEnv, tableName, updateOrInsert, updateByDelta, SOAPMessageHelper.extractRawXMLFromNode(OperationHandlerHelper.getData(soapElement)));
      }
    }
    // The deprecated header decides only when it is not empty, and the switch then forces its
    // value to false. If it is missing or empty, delta is reset to false whatever was parsed
    // above.
    if(strDepUpdateByDelta != null && strDepUpdateByDelta.length() > 0)
    {
      updateByDelta = Boolean.valueOf(strDepUpdateByDelta);
      if(altPathEnabled)
      {
        updateByDelta = false;
      }
    }
    else
    {
      updateByDelta = false;
    }

    return update(theOwnher, handlerEnv, tableName, updateOrInsert, updateByDelta, SOAPMessageHelper.extractRawXMLFromNode(OperationHandlerHelper.getData(soapElement)));
  }

  /**
   * Wraps the payload string as a byte stream and sets up an import into the environment's
   * adaptation. The mode is update-or-insert only when requested and the switch is off; otherwise
   * it is update. By-delta is set only when it is true. The procedure context is cast to
   * ProcedureContextImpl, so any other implementation throws ClassCastException.
   */
  private Document update(Session session, HandlerEnvironment handlerEnv, String tableName, boolean updateOrInsert, boolean updateByDelta, String data) throws OperationException, UnsupportedEncodingException, ParserConfigurationException
  {
    ImportResult importResult;

    final ByteArrayInputStream bais = EncodingUtils.stringToByteArrayInputStream(data);
    final ImportSpec importSpec = new ImportSpec();
    importSpec.setSourceStream(bais);
    importSpec.setTargetAdaptation(handlerEnv.getAdaptation());
    if(updateOrInsert)
    {
      importSpec.setImportMode(ImportSpecMode.UPDATE_OR_INSERT);
      if(altPathEnabled)
      {
        importSpec.setImportMode(ImportSpecMode.UPDATE);
      }
    }
    else
    {
      importSpec.setImportMode(ImportSpecMode.UPDATE);
    }
    if(updateByDelta)
    {
      importSpec.setByDelta(true);
    }
    importSpec.setDetailedResult(true);

    final ProcedureContext proccedureContext = handlerEnv.getProcedureContext();
    proccedureContext.setExecutionInformation(getDescription());
    // Any exception from the import propagates, so a response is built only after the import
    // returns.
    importResult = ((ProcedureContextImpl) proccedureContext).doImport(importSpec);

    // Build the response document
    final Document response = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
    // The namespaced root is named from the table, between two fixed parts. Its one child holds
    // fixed text, and that child's name matches the element declared by writeResponseType.
    final Element main = response.createElementNS(strings[12], strings[1] + tableName + strings[10]);
    final Element message = response.createElement(strings[6]);
    message.appendChild(response.createTextNode(strings[8]));
    main.appendChild(message);
    response.appendChild(main);

    // The info line is built only when info logging is on. It combines the table name and the
    // session user's label.
    if(handlerEnv.isLogInfo())
    {
      handlerEnv.logInfo(strings[9] + tableName + strings[11] + session.getUserReference().getLabel() + "");
    }
    return response;

  }

  @Override
  protected String getDescription()
  {
    // Returns a fixed description, which update also records as the procedure's execution
    // information.
    return strings[7];
  }

  /**
   * Declares an element typed by the request complex type name and opens two nested levels inside
   * it. It writes the instance selection and the redirection element only for a single table.
   * Between them it writes the update-or-insert element, the by-delta element and a reference to
   * the table structure, then closes the two levels in reverse order.
   */
  @Override
  public void writeRequestType(WSDLTableGenerator tableGen, boolean isMulti, String tableName, TNode tree) throws SAXException
  {
    tableGen.addAttribute(strings[5], getRequestComplexTypeName(isMulti, strings[16], tableName));
    tableGen.writeStart(strings[4], "");
    tableGen.writeStart(strings[3], "");

    if(!isMulti)
    {
      // only for a single table
      writeCommonInstanceSelectionPart(tableGen);
    }

    // The update-or-insert element has three nested parts. The inner one carries an attribute from
    // index 18 and is written as a start-end element.
    tableGen.addAttribute(strings[5], UPDATE_OR_INSERT);
    tableGen.writeStart(strings[13], "");
    tableGen.writeStart(strings[17], "");
    tableGen.addAttribute(strings[14], strings[18]);
    tableGen.writeStartEnd(strings[19], "");
    tableGen.writeEnd(strings[17], "");
    tableGen.writeEnd(strings[13], "");

    writeSimpleElement(tableGen, strings[15], false, DataServicesMessages.get_Dataservices_Handler_Table_ByDelta(), strings[18], null);
    if(!isMulti)
    {
      writeDisableRedirectionToLastBroadcast(tableGen);
    }
    writeXSDReferenceToTableStructure(tableGen, strings[16], tableName);
    tableGen.writeEnd(strings[3], "");
    tableGen.writeEnd(strings[4], "");
  }

  @Override
  public void writeResponseType(WSDLTableGenerator tableGen, String tableName, TNode tree) throws SAXException
  {
    // The response type name is the table name between the name parts at indices 1 and 0. The type
    // has one element, passed true, with no documentation and no default.
    tableGen.addAttribute(strings[5], strings[1] + tableName + strings[0]);
    tableGen.writeStart(strings[4], "");
    tableGen.writeStart(strings[3], "");
    writeSimpleElement(tableGen, strings[6], true, null, strings[2], null);
    tableGen.writeEnd(strings[3], "");
    tableGen.writeEnd(strings[4], "");
  }

  @Override
	public String getDocumentation(final Locale theDesiredLocale, final Object theContext)
  {
    // Formats the localized update message pattern for the given context and locale.
    final String msg = DataServicesMessages.get_Dataservices_Handler_Update_MessagePattern(theContext).formatMessage(theDesiredLocale);
    return msg;
  }

  @Override
  public AccessPermission getExpectedPermission()
  {
    // Requires read-write permission.
    return AccessPermission.getReadWrite();
  }

  @Override
  public boolean isAllowed(AdaptationTable table, DataLineageContext dataLineageContext)
  {
    // Allows the operation when either create or update is allowed, since update-or-insert mode
    // may insert records.
    return dataLineageContext.isCreateAllowed(table) || dataLineageContext.isUpdateAllowed(table);
  }

  @Override
  public boolean visitTypeTableContent()
  {
    // Only table content is visited for this operation; access rights are not.
    return true;
  }

  @Override
  public boolean visitTypeTableAccessRights()
  {
    return false;
  }

  /*
   * String decoding methods
   */

  private static char[] toCharCodes(String encodedString)
  {
    final char[] chars = encodedString.toCharArray();
    // Single-char strings get an extra XOR with their own key
    if(chars.length < 2)
    {
      chars[0] ^= 0x2f;
    }
    return chars;
  }

  /**
   * Uses the same cycling XOR scheme as the base class, with this class's own five keys.
   */
  private static String decodeString(final char[] chars)
  {
    for(int i=0, l=chars.length; i < l; i++)
    {
      final int key;
      switch(i % 5)
      {
        case 0:
          key = 95;
          break;
        case 1:
          key = 45;
          break;
        case 2:
          key = 14;
          break;
        case 3:
          key = 86;
          break;
        default:
          key = 47;
          break;
      }
      chars[i] ^= key;
    }
    return new String(chars).intern();
  }

}
