/*
 * Handles an insert operation in a SOAP data service. It reads the target table, a data payload
 * and an optional by-delta header from the request element, imports the payload into the request's
 * adaptation through the procedure context, and streams back a response with a status and the
 * predicates of created records. It also writes the request and response schema types for the
 * generated WSDL and answers permission and access checks. Every element and attribute name comes
 * from a static table filled at class load by the two private helpers at the end, so
 * getOperationName and all writers depend on that initializer.
 */
package com.valbenia.dataservices.tables;

import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.ProcedureContextImpl;
import com.daldador.adaptation.ximport.ImportResultImpl;
import com.daldador.base.misc.EncodingUtils;
import com.daldador.base.misc.SOAPMessageHelper;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.text.UserMessage;
import com.daldador.ws.xml.soap.SOAPElement;
import com.valbenia.dataservices.WSDLStreamWriter;
import com.valbenia.dataservices.XMLStreamWriter;
import com.valbenia.dataservices.impl.DsaContextForRequest;
import com.valbenia.dataservices.impl.DsaOperationHandler;
import com.valbenia.dataservices.impl.DsvOperationHandler;
import com.valbenia.dataservices.impl.DsvOperationHandlerHelper;
import com.valbenia.dataservices.serializer.XMLStreamResponseWriterImpl;
import com.valbenia.dataservices.util.wsdl.DslContext;
import com.valbenia.dataservices.util.wsdl.DsvWSDLTableGenerator;
import com.valbenia.i18n.DataServicesMessages;
import com.valbenia.i18n.manager.UIDataServicesMessages;
import com.valbenia.schema.ConstraintViolationException;
import com.valbenia.service.AccessPermission;
import com.valbenia.service.ImportResult;
import com.valbenia.service.ImportSpec;
import com.valbenia.service.ImportSpecBridge;
import com.valbenia.service.OperationException;
import com.valbenia.service.Session;

import java.io.ByteArrayInputStream;
import java.io.UnsupportedEncodingException;
import java.util.Iterator;

import javax.xml.parsers.ParserConfigurationException;

/**
 * Stateless apart from the static name table, so one instance can serve many requests.
 */
public final class DsvInsertOperationHandler extends DsvTableAtomicOperationHandler
{
  private static final String INSERT_RESULT;
  private static final String PREDICATE_RESULT;

  private static final String[]	strings;

  /**
   * Each entry passes a literal through toChars and then xorDecode; the array holds 40 slots so
   * the highest index read, 39 in getOperationName, is in range.
   */
  static
  {
    final String[] values = new String[40];
    INSERT_RESULT = xorDecode(toChars(""));
    PREDICATE_RESULT = xorDecode(toChars(""));
    values[0] = xorDecode(toChars(""));
    values[1] = xorDecode(toChars(""));
    values[2] = xorDecode(toChars(""));
    values[3] = xorDecode(toChars(""));
    values[4] = xorDecode(toChars(""));
    values[5] = xorDecode(toChars(""));
    values[6] = xorDecode(toChars(""));
    values[7] = xorDecode(toChars(""));
    values[8] = xorDecode(toChars(""));
    values[9] = xorDecode(toChars(""));
    values[10] = xorDecode(toChars(""));
    values[11] = xorDecode(toChars(""));
    values[12] = xorDecode(toChars(""));
    values[13] = xorDecode(toChars(""));
    values[14] = xorDecode(toChars(""));
    values[15] = xorDecode(toChars(""));
    values[16] = xorDecode(toChars(""));
    values[17] = xorDecode(toChars(""));
    values[18] = xorDecode(toChars(""));
    values[19] = xorDecode(toChars(""));
    values[20] = xorDecode(toChars(""));
    values[21] = xorDecode(toChars(""));
    values[22] = xorDecode(toChars(""));
    values[23] = xorDecode(toChars(""));
    values[24] = xorDecode(toChars(""));
    values[25] = xorDecode(toChars(""));
    values[26] = xorDecode(toChars(""));
    values[27] = xorDecode(toChars(""));
    values[28] = xorDecode(toChars(""));
    values[29] = xorDecode(toChars(""));
    values[30] = xorDecode(toChars(""));
    values[31] = xorDecode(toChars(""));
    values[32] = xorDecode(toChars(""));
    values[33] = xorDecode(toChars(""));
    values[34] = xorDecode(toChars(""));
    values[35] = xorDecode(toChars(""));
    values[36] = xorDecode(toChars(""));
    values[37] = xorDecode(toChars(""));
    values[38] = xorDecode(toChars(""));
    values[39] = xorDecode(toChars(""));
    strings = values;
  }

  @Override
  public UserMessage getDocumentation(final Object context)
  {
    return DataServicesMessages.get_Dataservices_Handler_Insert_MessagePattern(context);
  }

  @Override
  public UserMessage getLabel()
  {
    return UIDataServicesMessages.get_Ds_Data_Operations_InsertRecord();
  }

  /**
   * Returning true marks this as a write operation, which fits the read-write permission demanded
   * below.
   */
  @Override
  public boolean isModifyOperation()
  {
    return true;
  }

  @Override
  public String getOperationName()
  {
    return strings[39];
  }

  /**
   * Failure of the import does not propagate: an OperationException is turned into a constraint
   * violation, and the response is still written with the failure status and no created
   * predicates. results[0] is only read when nothing was caught, so a missing result is never
   * dereferenced.
   */
  private void insert(final Session session, final DsaContextForRequest context,
      final String soapTableName, final String predicate, final boolean byDelta, final String data)
      throws OperationException, UnsupportedEncodingException, ParserConfigurationException
  {
    final ByteArrayInputStream bis = EncodingUtils.stringToByteArrayInputStream(data);

    final ImportResult[] results = new ImportResultImpl[1];
    final ImportSpec spec = new ImportSpec();
    // Flags the spec as a data-service import before the source stream and options are set on it.
    ImportSpecBridge.setImportInDataService(spec, true);

    spec.setSourceStream(bis);
    spec.setTargetAdaptation(context.getAdaptationOrNull());
    // A detailed result is requested so that the created-record predicates are available when the
    // response is written.
    spec.setDetailedResult(true);
    spec.setByDelta(byDelta);

    ConstraintViolationException constraintViolationException = null;
    // Set before the import runs, so the import executes with this operation's description
    // attached.
    context.getProcedureContext().setExecutionInformation(getDescription());

    try
    {
      // The cast requires the concrete procedure context implementation; any other implementation
      // raises ClassCastException, which the catch below does not handle.
      final ProcedureContextImpl procContext = (ProcedureContextImpl) context.getProcedureContext();
      results[0] = procContext.doImport(spec);
    }
    catch (final OperationException cve)
    {
      constraintViolationException = performsConstraintViolationException(cve, context);
    }

    final XMLStreamResponseWriterImpl opSerializer = context.getOperationSerializer();
    final XMLStreamWriter xmlWriter = opSerializer.getWriter();

    try
    {
      opSerializer.writeStartOperationResponse(context);
      // The status is written before the result wrapper, and the choice rests only on whether a
      // violation was caught.
      if (constraintViolationException == null)
        opSerializer.writeStatus(strings[3]);
      else
        opSerializer.writeStatus(strings[2]);

      xmlWriter.writeStart(strings[1], null);

      if (constraintViolationException == null)
      {
        // One text element is written per created predicate, in iterator order; when no records
        // were created the wrapper element is written empty.
        final Iterator iter = results[0].getCreatedRecordsPredicatesStrings();
        while (iter.hasNext())
        {
          final String created = (String) iter.next();
          xmlWriter.writeText(strings[0], null, created);
        }
      }

      xmlWriter.writeEnd(strings[4], null);
      opSerializer.writeEndOperationResponse(context);
      // Failures always log a warning, while success logs only when info logging is enabled, so
      // the message is not built otherwise.
      if (constraintViolationException != null)
      {
        context.logWarn(createAbortMessageLog(context, session));
      }
      else
      {
        if (context.isLogInfo())
          context.logInfo(createMessageLog(context, session));
      }
    }
    catch (final OperationException e)
    {
      throw e;
    }
  }

  /**
   * setTable runs before insert so that the context holds the resolved table when insert takes the
   * SOAP table name from the context.
   */
  public void executeInProcedure(final SOAPElement operationNode, final DsaContextForRequest context,
      final Session session) throws Exception
  {
    final String soapTableName = DsvOperationHandlerHelper.getTableOrFullTablePath(operationNode);
    context.setTable(getTable(context.getAdaptationOrNull(), soapTableName));
    final String predicate = DsvOperationHandlerHelper.getPredicate(operationNode);
    final SOAPElement dataNode = DsvOperationHandlerHelper.getData(operationNode);
    final String data = SOAPMessageHelper.extractRawXMLFromNode(dataNode);
    boolean byDelta = false;

    try
    {
      final String str = DsvOperationHandlerHelper.extractDataFromHeader(operationNode, strings[5]);
      // Boolean.valueOf yields true only for "true" in any letter case, so "yes" or "1" gives
      // false; an absent or empty header leaves the default of false.
      if (str != null && str.length() > 0)
        byDelta = Boolean.valueOf(str).booleanValue();
    }
    catch (final Exception ex)
    {
      throw ex;
    }
    insert(session, context, context.getSOAPTableName(), predicate, byDelta, data);
  }

  @Override
  public boolean visitTypeTableContent()
  {
    return true;
  }

  @Override
  public boolean visitTypeTableAccessRights()
  {
    return false;
  }

  /**
   * Both entity and non-entity requests get the by-delta element and a reference to the table
   * structure; only non-entity requests add the instance selection part and the
   * blocking-constraint and redirection elements.
   */
  @Override
  public void writeRequestType(final DsvWSDLTableGenerator dsvWSDLGenerator, final boolean isEntity,
      final String soapTableName, final TNode tableNode) throws OperationException
  {
    final WSDLStreamWriter writer = dsvWSDLGenerator.getWriter();

    try
    {
      // The attribute is added before the two nested starts, which stay open until the two ends at
      // the bottom of the method.
      writer.addAttribute(strings[33], getRequestComplexTypeName(isEntity, getOperationName(), soapTableName));
      writer.writeStart(strings[34], ""); //$NON-NLS-1$
      writer.writeStart(strings[38], ""); //$NON-NLS-1$

      if (isEntity == false)
        writeCommonInstanceSelectionPart(dsvWSDLGenerator);
    }
    catch (final OperationException e)
    {
      throw e;
    }

    try
    {
      DsaOperationHandler.writeSimpleElement(writer, strings[37], false,
          DataServicesMessages.get_Dataservices_Handler_Table_ByDelta(), strings[32], null);

      if (isEntity == false)
      {
        writeBlockingConstraintActivated(writer);
        writeDisableRedirectionToLastBroadcast(writer);
      }
    }
    catch (final OperationException e)
    {
      throw e;
    }

    // Written while both elements opened above are still open, so the table structure reference
    // sits inside them.
    DsvTableOperationHandler.writeXSDReferenceToTableStructure(dsvWSDLGenerator, getOperationName(), tableNode,
        soapTableName);

    writer.writeEnd(strings[36], ""); //$NON-NLS-1$
    writer.writeEnd(strings[35], ""); //$NON-NLS-1$
  }

  @Override
  public void writeResponseType(final DsvWSDLTableGenerator dsvWSDLGenerator, final String soapTableName,
      final TNode tableNode) throws OperationException
  {
    final WSDLStreamWriter writer = dsvWSDLGenerator.getWriter();

    // The type name is built from the operation name, the table name and a fixed suffix, giving a
    // distinct response type per table.
    writer.addAttribute(strings[9], getOperationName() + "" + soapTableName + strings[18]); //$NON-NLS-1$
    // Seven starts are opened here and closed by the seven ends below in reverse order, with one
    // self-closed element in the middle; adding or removing a start needs a matching end.
    writer.writeStart(strings[31], ""); //$NON-NLS-1$
    writer.writeStart(strings[8], ""); //$NON-NLS-1$
    DsvOperationHandler.writeStatusType(writer);
    writer.addAttribute(strings[30], strings[29]);
    writer.writeStart(strings[25], ""); //$NON-NLS-1$
    writer.writeStart(strings[17], ""); //$NON-NLS-1$
    writer.writeStart(strings[24], ""); //$NON-NLS-1$
    writer.addAttribute(strings[27], strings[16]);
    writer.addAttribute(strings[15], ""); //$NON-NLS-1$
    writer.addAttribute(strings[22], strings[12]);
    writer.writeStart(strings[11], ""); //$NON-NLS-1$
    writer.writeStart(strings[13], ""); //$NON-NLS-1$
    writer.addAttribute(strings[20], strings[28]);
    writer.writeStartEnd(strings[26], ""); //$NON-NLS-1$
    writer.writeEnd(strings[6], ""); //$NON-NLS-1$
    writer.writeEnd(strings[7], ""); //$NON-NLS-1$
    writer.writeEnd(strings[14], ""); //$NON-NLS-1$
    writer.writeEnd(strings[19], ""); //$NON-NLS-1$
    writer.writeEnd(strings[10], ""); //$NON-NLS-1$
    writer.writeEnd(strings[21], ""); //$NON-NLS-1$
    writer.writeEnd(strings[23], ""); //$NON-NLS-1$
  }

  @Override
  public AccessPermission getExpectedPermission()
  {
    // Read-write is demanded even though isAllowed accepts a table with only one of the create or
    // update rights.
    return AccessPermission.getReadWrite();
  }

  @Override
  public boolean isAllowed(final AdaptationTable table, final DslContext context)
  {
    // Either right is enough, so a table where only updates are allowed still offers this
    // operation.
    return context.isCreateAllowed(table) || context.isUpdateAllowed(table);
  }

  private static char[] toChars(final String value)
  {
    // Strings shorter than two characters get their first character XORed with '3'; longer strings
    // pass through untouched, and the same array goes on to xorDecode.
    final char[] chars = value.toCharArray();
    if (chars.length < 2)
      chars[0] = (char) (chars[0] ^ '3');
    return chars;
  }

  private static String xorDecode(final char[] chars)
  {
    // The array is changed in place and not copied, so the caller's array holds the result.
    char[] chars2 = chars;
    char ichar = '!';
    // The key repeats every five positions; for example index 7 gives 7 % 5 = 2, so that character
    // is XORed with 'X', and index 10 wraps to case 0 and uses '*'.
    for (int i2 = 0, l = chars.length; i2 < l; i2++)
      switch (i2 % 5)
      {
        case 0:
          ichar = '*';
          chars2[i2] = (char) (chars2[i2] ^ ichar);
          break;
        case 1:
          ichar = '\u0014';
          chars2[i2] = (char) (chars2[i2] ^ ichar);
          break;
        case 2:
          ichar = 'X';
          chars2[i2] = (char) (chars2[i2] ^ ichar);
          break;
        case 3:
          ichar = 's';
          chars2[i2] = (char) (chars2[i2] ^ ichar);
          break;
        case 4:
          ichar = '3';
          chars2[i2] = (char) (chars2[i2] ^ ichar);
          break;
      }
    // Interning makes equal results share one String instance across the table.
    return new String(chars2).intern();
  }
}
