package com.valbenia.dataservices.repository;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationHome;
import com.daldador.adaptation.AdaptationName;
import com.daldador.adaptation.SessionImpl;
import com.daldador.base.misc.LocaleUtils;
import com.daldador.base.misc.SOAPMessageHelper;
import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessage;
import com.daldador.boot.VM;
import com.daldador.ws.xml.soap.SOAPElement;
import com.valbenia.dataservices.DataServicesException;
import com.valbenia.dataservices.WSDLStreamWriter;
import com.valbenia.dataservices.XMLStreamWriter;
import com.valbenia.dataservices.connector.RepositoryFacade;
import com.valbenia.dataservices.impl.DsaOperationHandler;
import com.valbenia.dataservices.impl.DsvOperationHandler;
import com.valbenia.dataservices.impl.DsvOperationHandlerHelper;
import com.valbenia.dataservices.serializer.XMLStreamResponseWriterImpl;
import com.valbenia.i18n.DataServicesMessages;
import com.valbenia.i18n.manager.UIDataServicesMessages;
import com.valbenia.instance.HomeKey;
import com.valbenia.schema.Path;
import com.valbenia.service.OperationException;
import com.valbenia.service.ServiceKey;
import com.valbenia.service.Session;
import com.valbenia.service.ValidationReport;
import com.valbenia.service.ValidationReportItem;
import com.valbenia.service.ValidationReportItemIterator;
import com.valbenia.service.ValidationReportItemSubjectForAdaptation;
import com.valbenia.service.ValidationReportItemSubjectForTable;

import java.util.Locale;

/**
 * Validates a dataset.
 */
public final class DsvInstance_ValidateOperationHandler extends DsvRepositoryOperationHandler
{
  private static final String[] stringTable;

  static
  {
    String[] _table = new String[128];
    
          _table[127] = decodeString(toCharArrayXored(""));
          _table[126] = decodeString(toCharArrayXored(""));
          _table[125] = decodeString(toCharArrayXored(""));
          _table[124] = decodeString(toCharArrayXored(""));
          _table[123] = decodeString(toCharArrayXored(""));
          _table[122] = decodeString(toCharArrayXored(""));
          _table[121] = decodeString(toCharArrayXored(""));
          _table[120] = decodeString(toCharArrayXored(""));
          _table[119] = decodeString(toCharArrayXored(""));
          _table[118] = decodeString(toCharArrayXored(""));
          _table[117] = decodeString(toCharArrayXored(""));
          _table[116] = decodeString(toCharArrayXored(""));
          _table[115] = decodeString(toCharArrayXored(""));
          _table[114] = decodeString(toCharArrayXored(""));
          _table[113] = decodeString(toCharArrayXored(""));
          _table[112] = decodeString(toCharArrayXored(""));
          _table[111] = decodeString(toCharArrayXored(""));
          _table[110] = decodeString(toCharArrayXored(""));
          _table[109] = decodeString(toCharArrayXored(""));
          _table[108] = decodeString(toCharArrayXored(""));
          _table[107] = decodeString(toCharArrayXored(""));
          _table[106] = decodeString(toCharArrayXored(""));
          _table[105] = decodeString(toCharArrayXored(""));
          _table[104] = decodeString(toCharArrayXored(""));
          _table[103] = decodeString(toCharArrayXored(""));
          _table[102] = decodeString(toCharArrayXored(""));
          _table[101] = decodeString(toCharArrayXored(""));
          _table[100] = decodeString(toCharArrayXored(""));
          _table[99] = decodeString(toCharArrayXored(""));
          _table[98] = decodeString(toCharArrayXored(""));
          _table[97] = decodeString(toCharArrayXored(""));
          _table[96] = decodeString(toCharArrayXored(""));
          _table[95] = decodeString(toCharArrayXored(""));
          _table[94] = decodeString(toCharArrayXored(""));
          _table[93] = decodeString(toCharArrayXored(""));
          _table[92] = decodeString(toCharArrayXored(""));
          _table[91] = decodeString(toCharArrayXored(""));
          _table[90] = decodeString(toCharArrayXored(""));
          _table[89] = decodeString(toCharArrayXored(""));
          _table[88] = decodeString(toCharArrayXored(""));
          _table[87] = decodeString(toCharArrayXored(""));
          _table[86] = decodeString(toCharArrayXored(""));
          _table[85] = decodeString(toCharArrayXored(""));
          _table[84] = decodeString(toCharArrayXored(""));
          _table[83] = decodeString(toCharArrayXored(""));
          _table[82] = decodeString(toCharArrayXored(""));
          _table[81] = decodeString(toCharArrayXored(""));
          _table[80] = decodeString(toCharArrayXored(""));
          _table[79] = decodeString(toCharArrayXored(""));
          _table[78] = decodeString(toCharArrayXored(""));
          _table[77] = decodeString(toCharArrayXored(""));
          _table[76] = decodeString(toCharArrayXored(""));
          _table[75] = decodeString(toCharArrayXored(""));
          _table[74] = decodeString(toCharArrayXored(""));
          _table[73] = decodeString(toCharArrayXored(""));
          _table[72] = decodeString(toCharArrayXored(""));
          _table[71] = decodeString(toCharArrayXored(""));
          _table[70] = decodeString(toCharArrayXored(""));
          _table[69] = decodeString(toCharArrayXored(""));
          _table[68] = decodeString(toCharArrayXored(""));
          _table[67] = decodeString(toCharArrayXored(""));
          _table[66] = decodeString(toCharArrayXored(""));
          _table[65] = decodeString(toCharArrayXored(""));
          _table[64] = decodeString(toCharArrayXored(""));
          _table[63] = decodeString(toCharArrayXored(""));
          _table[62] = decodeString(toCharArrayXored(""));
          _table[61] = decodeString(toCharArrayXored(""));
          _table[60] = decodeString(toCharArrayXored(""));
          _table[59] = decodeString(toCharArrayXored(""));
          _table[58] = decodeString(toCharArrayXored(""));
          _table[57] = decodeString(toCharArrayXored(""));
          _table[56] = decodeString(toCharArrayXored(""));
          _table[55] = decodeString(toCharArrayXored(""));
          _table[54] = decodeString(toCharArrayXored(""));
          _table[53] = decodeString(toCharArrayXored(""));
          _table[52] = decodeString(toCharArrayXored(""));
          _table[51] = decodeString(toCharArrayXored(""));
          _table[50] = decodeString(toCharArrayXored(""));
          _table[49] = decodeString(toCharArrayXored(""));
          _table[48] = decodeString(toCharArrayXored(""));
          _table[47] = decodeString(toCharArrayXored(""));
          _table[46] = decodeString(toCharArrayXored(""));
          _table[45] = decodeString(toCharArrayXored(""));
          _table[44] = decodeString(toCharArrayXored(""));
          _table[43] = decodeString(toCharArrayXored(""));
          _table[42] = decodeString(toCharArrayXored(""));
          _table[41] = decodeString(toCharArrayXored(""));
          _table[40] = decodeString(toCharArrayXored(""));
          _table[39] = decodeString(toCharArrayXored(""));
          _table[38] = decodeString(toCharArrayXored(""));
          _table[37] = decodeString(toCharArrayXored(""));
          _table[36] = decodeString(toCharArrayXored(""));
          _table[35] = decodeString(toCharArrayXored(""));
          _table[34] = decodeString(toCharArrayXored(""));
          _table[33] = decodeString(toCharArrayXored(""));
          _table[32] = decodeString(toCharArrayXored(""));
          _table[31] = decodeString(toCharArrayXored(""));
          _table[30] = decodeString(toCharArrayXored(""));
          _table[29] = decodeString(toCharArrayXored(""));
          _table[28] = decodeString(toCharArrayXored(""));
          _table[27] = decodeString(toCharArrayXored(""));
          _table[26] = decodeString(toCharArrayXored(""));
          _table[25] = decodeString(toCharArrayXored(""));
          _table[24] = decodeString(toCharArrayXored(""));
          _table[23] = decodeString(toCharArrayXored(""));
          _table[22] = decodeString(toCharArrayXored(""));
          _table[21] = decodeString(toCharArrayXored(""));
          _table[20] = decodeString(toCharArrayXored(""));
          _table[19] = decodeString(toCharArrayXored(""));
          _table[18] = decodeString(toCharArrayXored(""));
          _table[17] = decodeString(toCharArrayXored(""));
          _table[16] = decodeString(toCharArrayXored(""));
          _table[15] = decodeString(toCharArrayXored(""));
          _table[14] = decodeString(toCharArrayXored(""));
          _table[13] = decodeString(toCharArrayXored(""));
          _table[12] = decodeString(toCharArrayXored(""));
          _table[11] = decodeString(toCharArrayXored(""));
          _table[10] = decodeString(toCharArrayXored(""));
          _table[9] = decodeString(toCharArrayXored(""));
          _table[8] = decodeString(toCharArrayXored(""));
          _table[7] = decodeString(toCharArrayXored(""));
          _table[6] = decodeString(toCharArrayXored(""));
          _table[5] = decodeString(toCharArrayXored(""));
          _table[4] = decodeString(toCharArrayXored(""));
          _table[3] = decodeString(toCharArrayXored(""));
          _table[2] = decodeString(toCharArrayXored(""));
          _table[1] = decodeString(toCharArrayXored(""));
          _table[0] = decodeString(toCharArrayXored(""));

    stringTable = _table;
  }

  private static final String ENSURE_ACTIVATION = decodeString(toCharArrayXored(""));
  private static final String ELEMENT_VALIDATION_REPORT = decodeString(toCharArrayXored(""));
  private static final String ELEMENT_INSTANCE_NAME = decodeString(toCharArrayXored(""));
  private static final String ELEMENT_FATALS = decodeString(toCharArrayXored(""));
  private static final String ELEMENT_ERRORS = decodeString(toCharArrayXored(""));
  private static final String ELEMENT_INFOS = decodeString(toCharArrayXored(""));
  private static final String ELEMENT_WARNINGS = decodeString(toCharArrayXored(""));
  private static final String ELEMENT_DETAILS = decodeString(toCharArrayXored(""));
  private static final String ELEMENT_REPORT_ITEM = decodeString(toCharArrayXored(""));
  private static final String ELEMENT_SEVERITY = decodeString(toCharArrayXored(""));
  private static final String ELEMENT_MESSAGE = decodeString(toCharArrayXored(""));
  private static final String ELEMENT_INTERNAL_ID = decodeString(toCharArrayXored(""));
  private static final String ELEMENT_TEXT = decodeString(toCharArrayXored(""));
  private static final String ELEMENT_SUBJECT = decodeString(toCharArrayXored(""));
  private static final String ELEMENT_TABLE = decodeString(toCharArrayXored(""));
  private static final String ELEMENT_PATH = decodeString(toCharArrayXored(""));
  private static final String ATTRIBUTE_SEVERITY_THRESHOLD = decodeString(toCharArrayXored(""));
  private static final String ATTRIBUTE_LOCALE = decodeString(toCharArrayXored(""));
  
  /**
   * The documentation and label of this capability.
   * 
   * @return The documentation and label of this capability.
   */
  @Override
  public UserMessage getDocumentation(Object object)
  {
    return DataServicesMessages.get_Dataservices_Handler_ValidateInstance_MessagePattern();
  }
  
  /**
   * The documentation and label of this capability.
   * 
   * @return The documentation and label of this capability.
   */
  @Override
  public UserMessage getLabel()
  {
    return UIDataServicesMessages.get_Ds_DataSpace_Operations_ValidateDataSet();
  }
  
  /**
   * The name of the capability.
   * 
   * @return The name of the capability.
   */
  @Override
  public String getOperationName()
  {
    return stringTable[63];
  }
  
  /**
   * Writes the wsdl definitions of the request type.
   * 
   * @param writer Used to write the WSDL definitions.
   * @throws OperationException If one of the elements or attributes can not be written.
   */
  @Override
  public void writeRequestType(WSDLStreamWriter writer) throws OperationException
  {
    writer.addAttribute(stringTable[45], getOperationName() + "" + stringTable[46]);
    writer.writeStart(stringTable[44], "");

    writer.writeStart(stringTable[42], "");
    writeRequestTypeElements(writer);
    writer.writeEnd(stringTable[41], "");
    writer.writeEnd(stringTable[43], "");
  }
  
  /**
   * Writes the wsdl definitions that defines the incoming request elements.
   *
   * @param writer Used to write the WSDL definitions.
   * @throws OperationException If one of the elements or attributes can not be written.
   */
  private void writeRequestTypeElements(WSDLStreamWriter writer) throws OperationException
  {
    DsvOperationHandler.writeSimpleElement(writer, stringTable[64], false, DataServicesMessages.get_Dataservices_Handler_Repository_Branch(), stringTable[73], null);
    DsvOperationHandler.writeSimpleElement(writer, stringTable[72], false, DataServicesMessages.get_Dataservices_Handler_Repository_Version(), stringTable[69], null);

    DsvOperationHandler.writeSimpleElement(writer, stringTable[67], true, DataServicesMessages.get_Dataservices_Handler_Repository_InstanceToValidate(), stringTable[71], null);

    DsvOperationHandler.writeSimpleElement(writer, stringTable[75], false, DataServicesMessages.get_Dataservices_Handler_Repository_EnsureActivation(), stringTable[74], null);

    DsaOperationHandler.Attribute attributeThreshold = new DsaOperationHandler.Attribute(stringTable[65], stringTable[68], false, null, DataServicesMessages.get_Dataservices_Handler_Repository_SeverityThreshold());
    DsaOperationHandler.Attribute attributeLocale = new DsaOperationHandler.Attribute(stringTable[76], stringTable[70], false, null, null);
    DsaOperationHandler.Attribute[] attributes = new DsaOperationHandler.Attribute[] { attributeThreshold, attributeLocale };
    DsvOperationHandler.writeEmptyElementWithAttributes(writer, stringTable[66], false, DataServicesMessages.get_Dataservices_Handler_Repository_DetailedReport(), attributes);
  }
  
  /**
   * Writes the wsdl definitions that defines the outgoing response elements.
   *
   * @param writer Used to write the XML definitions.
   * @throws OperationException If one of the elements or attributes can not be written.
   */
  @Override
  public void writeResponseType(WSDLStreamWriter writer) throws OperationException
  {
    writer.addAttribute(stringTable[29], getOperationName() + "" + stringTable[19]);
    writer.writeStart(stringTable[18], "");
    writer.writeStart(stringTable[11], "");

    writer.addAttribute(stringTable[28], stringTable[33]);
    writer.addAttribute(stringTable[35], "");
    writer.writeStart(stringTable[24], "");
    writer.writeStart(stringTable[32], "");
    writer.writeStart(stringTable[31], "");

    DsvOperationHandler.writeSimpleElement(writer, stringTable[13], true, null, stringTable[22], null);
    DsvOperationHandler.writeSimpleElement(writer, stringTable[21], true, null, stringTable[17], null);
    DsvOperationHandler.writeSimpleElement(writer, stringTable[23], true, null, stringTable[27], null);
    DsvOperationHandler.writeSimpleElement(writer, stringTable[25], true, null, stringTable[15], null);
    DsvOperationHandler.writeSimpleElement(writer, stringTable[16], true, null, stringTable[26], null);

    writeDetailsElementInResponseType(writer);
    
    writer.writeEnd(stringTable[34], "");
    writer.writeEnd(stringTable[12], "");

    writer.writeEnd(stringTable[20], "");
    writer.writeEnd(stringTable[30], "");
    writer.writeEnd(stringTable[14], "");
  }
  
  /**
   * Writes the wsdl definitions that defines the "Details" element part of the response part.
   *
   * @param writer Used to write the XML definitions.
   * @throws OperationException If one of the elements or attributes can not be written.
   */
  private void writeDetailsElementInResponseType(WSDLStreamWriter writer) throws OperationException
  {
    writer.addAttribute(stringTable[78], stringTable[111]);
    writer.addAttribute(stringTable[97], "");
    writer.writeStart(stringTable[117], "");

    writer.writeStart(stringTable[82], "");

    writer.writeStart(stringTable[79], "");
    writer.addAttribute(stringTable[87], stringTable[113]);
    writer.addAttribute(stringTable[77], "");
    writer.addAttribute(stringTable[84], stringTable[101]);
    writer.writeStart(stringTable[99], "");
    writer.writeStart(stringTable[100], "");
    writer.writeStart(stringTable[96], "");

    DsvOperationHandler.writeSimpleElement(writer, stringTable[91], true, null, stringTable[124], null);
    writer.addAttribute(stringTable[119], stringTable[83]);
    writer.writeStart(stringTable[85], "");
    writer.writeStart(stringTable[92], "");

    writer.writeStart(stringTable[80], "");
    DsvOperationHandler.writeSimpleElement(writer, stringTable[116], true, null, stringTable[109], null);
    DsvOperationHandler.writeSimpleElement(writer, stringTable[93], true, null, stringTable[86], null);
    writer.writeEnd(stringTable[90], "");

    writer.writeEnd(stringTable[98], "");
    writer.writeEnd(stringTable[81], "");
    writer.addAttribute(stringTable[103], stringTable[118]);
    writer.writeStart(stringTable[94], "");
    writer.writeStart(stringTable[121], "");
    writer.writeStart(stringTable[88], "");

    DsvOperationHandler.writeSimpleElement(writer, stringTable[123], false, null, stringTable[110], null);
    DsvOperationHandler.writeSimpleElement(writer, stringTable[122], false, null, stringTable[114], null);
    DsvOperationHandler.writeSimpleElement(writer, stringTable[105], false, null, stringTable[115], null);
    writer.writeEnd(stringTable[106], "");

    writer.writeEnd(stringTable[120], "");
    writer.writeEnd(stringTable[108], "");
    writer.writeEnd(stringTable[104], "");

    writer.writeEnd(stringTable[95], "");
    writer.writeEnd(stringTable[89], "");
    writer.writeEnd(stringTable[112], "");

    writer.writeEnd(stringTable[102], "");
    writer.writeEnd(stringTable[107], "");
  }
  
  /**
   * Handles in the SOAP body of the request message of the SOAP operation according to the logic of
   * the capability.
   *
   * @param protocol The incoming SOAP protocol version.
   * @throws Exception When the capability fails.
   */
  @Override
  public void handleSOAPBody(XMLStreamResponseWriterImpl xmlStreamWriter, SOAPElement body, Session session, SOAPMessageHelper.Protocol protocol) throws Exception
  {
    long startTime = System.currentTimeMillis();
    // get and resolve the dataset
    Adaptation record = resolveInstance(body, session);

    // perform validation
    ValidationReport report = record.getValidationReport(ensureInstanceActivation(body));

    try
    {
      // start the response
      xmlStreamWriter.writeStartOperationResponse(getOperationName(), null);

      writeValidationReport(xmlStreamWriter.getWriter(), record, report, body, session);

      // end the response
      xmlStreamWriter.writeEndOperationResponse(getOperationName(), null);

      if (VM.log.dataServicesIsInfo())
        VM.log.dataServicesInfo(super.createLog(record.getHome(), record, session, startTime));
    }
    catch (Exception ex)
    {
      throw ex;
    }
  }
  
  /**
   * Writes the validation report.
   *
   * @param writer Used to write the response.
   * @param dataset The validated dataset.
   * @param body The incoming SOAP message.
   * @param session Current user session.
   */
  private void writeValidationReport(XMLStreamWriter writer, Adaptation dataset, ValidationReport report, SOAPElement body, Session session) throws Exception
  {
    writer.writeStart(stringTable[48], null);
    
    // write instance name
    writer.writeText(stringTable[50], null, dataset.getAdaptationName().getStringName());
    
    // write has fatals
    writer.writeText(stringTable[47], null, "" + report.hasItemsOfSeverity(Severity.FATAL));
    
    // write has errors
    writer.writeText(stringTable[51], null, "" + report.hasItemsOfSeverity(Severity.ERROR));
    
    // write has infos
    writer.writeText(stringTable[49], null, "" + report.hasItemsOfSeverity(Severity.INFO));
    
    // write has warnings
    writer.writeText(stringTable[53], null, "" + report.hasItemsOfSeverity(Severity.WARNING));
    
    // write details
    SOAPElement details = getDetailsElement(body);
    if (details != null)
      writeDetailedValidationReport(writer, report, getSeverityThreshold(details), getLocale(details, session));
    
    writer.writeEnd(stringTable[52], null);
  }
  
  /**
   * Writes the report details depending on the severity threshold.
   *
   * @param writer Used to write the response.
   * @param report The report of the instance validation.
   * @param severityThreshold A report item is written if its severity score is at least the score of this severity.
   * @param locale The locale used to format report item' texts.
   * @throws OperationException An element can not be written.
   */
  private void writeDetailedValidationReport(XMLStreamWriter writer, ValidationReport report, Severity severityThreshold, Locale locale) throws OperationException
  {
    writer.writeStart(stringTable[62], null);

    ValidationReportItemIterator itemsIterator = report.getItemsOfSeverityOrMore(severityThreshold);
    while (itemsIterator.hasNext())
    {
      ValidationReportItem item = itemsIterator.nextItem();
      writer.writeStart(stringTable[59], null);
      writer.writeText(stringTable[61], null, item.getSeverity().getLabel());
      writeValidationReportItemMessage(writer, item.getMessage(), locale);
      ValidationReportItemSubjectForAdaptation subjectForAdaptation = item.getSubjectForAdaptation();
      ValidationReportItemSubjectForTable subjectForTable = item.getSubjectForTable();
      Path pathAdaptationTableInSchema = null;
      String pathAdaptationTableInSchemaPredicate = null;
      Path pathInTableOrAdaptation = null;
      if (subjectForTable != null) // occurrence
      {
        pathAdaptationTableInSchema = subjectForTable.getAdaptationTable().getTablePath();
        pathAdaptationTableInSchemaPredicate = subjectForTable.getXPathPredicateOfRecords();
      }
      else
      {
        // singleton or occurrence
        if (subjectForAdaptation != null)
        {
          Adaptation adaptationSubject = subjectForAdaptation.getAdaptation();
          if (adaptationSubject.isTableOccurrence())
          {
            pathAdaptationTableInSchema = adaptationSubject.getContainerTable().getTablePath();
            pathAdaptationTableInSchemaPredicate = adaptationSubject.toXPathPredicateString();
          }
          pathInTableOrAdaptation = subjectForAdaptation.getPathInAdaptation();
        }
      }
      writeValidationReportItemSubject(writer, pathAdaptationTableInSchema, pathAdaptationTableInSchemaPredicate, pathInTableOrAdaptation);
      writer.writeEnd(stringTable[60], null);
    }
    writer.writeEnd(stringTable[58], null);
  }
  
  /**
   * Writes a message of a report item.
   *
   * @param writer Used to write the response.
   * @param message The warning, error or fatal message.
   * @param locale The locale used to format the message.
   * @throws OperationException An element can not be written.
   */
  private void writeValidationReportItemMessage(XMLStreamWriter writer, UserMessage message, Locale locale) throws OperationException
  {
    writer.writeStart(stringTable[3], null);
    writer.writeText(stringTable[1], null, message.getInternalId());
    writer.writeText(stringTable[2], null, message.formatMessage(locale));
    writer.writeEnd(stringTable[0], null);
  }
  
  /**
   * Writes the subject of the report item. There are three possible levels sorted from rough to detailed. The
   * method first tries to write table path detail, if any, then table record detail, if any, and finally adaptation path detail, if any.
   *
   * @param writer Used to write the response.
   * @param pathAdaptationTableInSchema The path of the table contained in the schema. May be null.
   * @param pathAdaptationTableInSchemaPredicate A predicate identifying a record in the table. May be null.
   * @param pathInTableOrAdaptation The path of an element contained in the subject adaptation. May be null.
   * @throws OperationException An element can not be written.
   */
  private void writeValidationReportItemSubject(XMLStreamWriter writer, Path pathAdaptationTableInSchema, String pathAdaptationTableInSchemaPredicate, Path pathInTableOrAdaptation) throws OperationException
  {
    writer.writeStart(stringTable[39], null);

    if (pathAdaptationTableInSchema != null)
      writer.writeText(stringTable[38], null, pathAdaptationTableInSchema.format());
    if (pathAdaptationTableInSchemaPredicate != null)
      writer.writeText(stringTable[37], null, pathAdaptationTableInSchemaPredicate);
    if (pathInTableOrAdaptation != null)
      writer.writeText(stringTable[36], null, pathInTableOrAdaptation.format());

    writer.writeEnd(stringTable[40], null);
  }
  
  /**
   * Resolves the instance to validate using the adaptation name.
   *
   * @param body The incoming SOAP message.
   * @param session The current user session.
   * @return The resolved instance.
   * @throws DataServicesException If the instance can not be found.
   */
  private Adaptation resolveInstance(SOAPElement body, Session session) throws Exception
  {
    String branch = DsvOperationHandlerHelper.getBranchName(body);
    String version = DsvOperationHandlerHelper.getVersionName(body);
    String dataSetName = DsvOperationHandlerHelper.getAdaptationName(body);

    HomeKey branchKey = null;
    if (branch != null)
      branchKey = getBranchKeyChecked(branch, (SessionImpl)session);
    else if (version != null)
      branchKey = getVersionKeyChecked(version, (SessionImpl)session);
    else
      throw new DataServicesException(stringTable[6]);

    AdaptationHome branchHome = RepositoryFacade.getInstance().getRepository().lookupHome(branchKey);
    if (branchHome == null)
      throw new DataServicesException(stringTable[8] + branchKey.getName() + "");

    if (dataSetName == null)
      throw new DataServicesException(stringTable[7]);

    Adaptation instance = branchHome.findAdaptationOrNull(AdaptationName.forName(dataSetName));
    if (instance == null)
      throw new DataServicesException(stringTable[5] + dataSetName + stringTable[9]);

    if (!((SessionImpl)session).getPermissionsImpl().getInstanceActionPermissionForService(ServiceKey.VALIDATION, instance).isEnabled())
      throw new DataServicesException(stringTable[4]);

    return instance;
  }
  
  /**
   * Ensures the activation of the instance to validate.
   *
   * @param body The parent SOAP element.
   * @return <code>true</code> to activate, <code>false</code> otherwise.
   */
  private boolean ensureInstanceActivation(SOAPElement body)
  {
    String result = DsvOperationHandlerHelper.extractDataFromHeader(body, stringTable[54]);
      boolean ensureInstanceActivation = true;
      if (result != null) ensureInstanceActivation = Boolean.valueOf(result);
      
    return ensureInstanceActivation;
  }
  
  /**
   * Seeks the details element in the request.
   * If the element "Details" is not found, <code>null</code> is returned.
   *
   * @param parentElement The incoming SOAP message.
   * @return The SOAP element of the details.
   */
  private SOAPElement getDetailsElement(SOAPElement parentElement)
  {
    return DsvOperationHandlerHelper.getChildElement(parentElement, stringTable[10]);
  }
  
  /**
   * Returns the minimum severity expected by the user.
   *
   * @param reportItemsElt The report items element. Cannot be <code>null</code>.
   * @return The expected severity to return.
   */
  private Severity getSeverityThreshold(SOAPElement reportItemsElt)
  {
    if (reportItemsElt == null)
    {
      throw new IllegalArgumentException(stringTable[127]);
    }
    Severity result = Severity.INFO;
    String severityLevel = reportItemsElt.getAttribute(stringTable[126]);
    if (severityLevel == null)
    {
      return result;
    }
    if (Severity.FATAL.getLabel().equals(severityLevel))
    {
      result = Severity.FATAL;
    }
    else if (Severity.ERROR.getLabel().equals(severityLevel))
    {
      result = Severity.ERROR;
    }
    else if (Severity.WARNING.getLabel().equals(severityLevel))
    {
      result = Severity.WARNING;
    }
    else if (Severity.INFO.getLabel().equals(severityLevel))
    {
      result = Severity.INFO;
    }
    else
    {
      throw new IllegalArgumentException(stringTable[125]);
    }
    return result;
  }
  
  /**
   * Returns the expected locale to display the report item message.
   *
   * @param reportItemsElt The report items element. Cannot be <code>null</code>.
   * @return The expected locale.
   * @throws DataServicesException The locale is not null but empty.
   */
  private Locale getLocale(SOAPElement reportItemsElt, Session session) throws DataServicesException
  {
    if (reportItemsElt == null)
    {
      throw new IllegalArgumentException(stringTable[56]);
    }
    Locale result = session.getLocale();
    String localeFromWS = reportItemsElt.getAttribute(stringTable[55]);
    if (localeFromWS == null) return result;

    if ("".equals(localeFromWS))
    {
      throw new DataServicesException(stringTable[57]);
    }

    result = LocaleUtils.parseLocaleFromXMLSchemaOrJava(localeFromWS);

    return result;
  }

  /**
   * Determines whether the operation will be available with the specified repository mode.
   * @param dsvWSDLRepositoryMode repository mode
   * @return <code>true</code> if available
   */
  @Override
  public boolean isAvailable(DsvWSDLRepositoryMode dsvWSDLRepositoryMode) {
    return dsvWSDLRepositoryMode.isAll() || dsvWSDLRepositoryMode.isDataSpace();
  }

   private static char[] toCharArrayXored( String input )
   {
      char[] key = input.toCharArray();
      if ( key.length < 2 )
      {
         key[0] ^= 0x4B;
      }
      return key;
   }

   private static String decodeString( char[] encodedInput ) {
      int length = encodedInput.length;

      for ( int i = 0; length > i; ++i )
      {
         int divValue;
         switch ( i % 5 )
         {
            case 0:
               divValue = 27;
               break;
            case 1:
               divValue = 35;
               break;
            case 2:
               divValue = 60;
               break;
            case 3:
               divValue = 95;
               break;
            default:
               divValue = 75;
         }

         encodedInput[i] ^= ( char ) divValue;
      }

      return ( new String(encodedInput) ).intern();
   }
}
