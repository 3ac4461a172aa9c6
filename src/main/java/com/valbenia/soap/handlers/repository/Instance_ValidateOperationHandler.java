/*
 * Validates one repository instance for a SOAP request and returns the result as a DOM document;
 * it also writes the WSDL schema fragments for that request and response. handleSOAPMessage drives
 * each call: resolveInstance finds the instance from a branch or version name plus an instance
 * name and checks validation permission, ensureInstanceActivation reads a header flag, the
 * instance produces a ValidationReport, and writeResponse turns it into XML. The detailed item
 * list is added only when the request carries the details element, and its attributes choose the
 * severity threshold and the message locale. writeRequestType and writeResponseType describe the
 * same element nesting that resolveInstance, getDetailsElement and writeResponse read and build,
 * so changes to one side must be mirrored on the other.
 */
package com.valbenia.soap.handlers.repository;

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
import com.valbenia.i18n.DataServicesMessages;
import com.valbenia.instance.HomeKey;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.schema.Path;
import com.valbenia.service.ServiceKey;
import com.valbenia.service.Session;
import com.valbenia.service.ValidationReport;
import com.valbenia.service.ValidationReportItem;
import com.valbenia.service.ValidationReportItemIterator;
import com.valbenia.service.ValidationReportItemSubjectForAdaptation;
import com.valbenia.service.ValidationReportItemSubjectForTable;
import com.valbenia.soap.DataServicesException;
import com.valbenia.soap.connector.RepositoryFacade;
import com.valbenia.soap.handlers.OperationHandler;
import com.valbenia.soap.handlers.OperationHandlerHelper;
import com.valbenia.soap.handlers.serializer.OperationResponseSerializer;
import com.valbenia.soap.util.wsdl.WSDLRepositoryGenerator;

import java.util.Locale;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

/**
 * Stateless apart from the static string table and the static fields below, so one instance can
 * serve concurrent requests; every per-call value travels through parameters.
 */
public final class Instance_ValidateOperationHandler
  extends RepositoryOperationHandler
{
  /**
   * Name of the optional request element that asks for a detailed report; it is declared in the
   * request schema, looked up by getDetailsElement, and reused as the wrapper element in the
   * response.
   */
  private static final String ELEMENT_DETAILS = decodeString(toCharCodes(""));

  /**
   * Attribute on the details element holding a severity label; getSeverityThreshold reads it and
   * only the FATAL, ERROR, WARNING and INFO labels are accepted.
   */
  private static final String ATTRIBUTE_SEVERITY_THRESHOLD = decodeString(toCharCodes(""));

  /**
   * Attribute on the details element naming the locale for formatted messages; getLocale reads it
   * and falls back to the session locale.
   */
  private static final String ATTRIBUTE_LOCALE = decodeString(toCharCodes(""));

  /**
   * Header entry read by ensureInstanceActivation; the request schema also declares it as an
   * optional element.
   */
  private static final String ENSURE_ACTIVATION = decodeString(toCharCodes(""));

  
  /**
   * Each writeStart is closed by a writeEnd with the same table entry in reverse order, and the
   * addAttribute call sits right before the writeStart it goes with; the request elements sit
   * inside the innermost pair.
   */
  public void writeRequestType(WSDLRepositoryGenerator paramWSDLRepositoryGenerator)
    throws SAXException
  {
    paramWSDLRepositoryGenerator.addAttribute(decodedStrings[12], decodedStrings[28]);
    paramWSDLRepositoryGenerator.writeStart(decodedStrings[19], "");
    
    paramWSDLRepositoryGenerator.writeStart(decodedStrings[14], "");
    
    writeRequestTypeElements(paramWSDLRepositoryGenerator);
    
    paramWSDLRepositoryGenerator.writeEnd(decodedStrings[14], "");
    paramWSDLRepositoryGenerator.writeEnd(decodedStrings[19], "");
  }
  
  /**
   * The branch and version elements are both optional here, because resolveInstance, not the
   * schema, enforces that one of them is present and prefers the branch.
   */
  protected void writeRequestTypeElements(WSDLRepositoryGenerator paramWSDLRepositoryGenerator)
    throws SAXException
  {
    writeSimpleElement(paramWSDLRepositoryGenerator, decodedStrings[37], false, DataServicesMessages.get_Dataservices_Handler_Repository_Branch(), decodedStrings[16], null);
    
    writeSimpleElement(paramWSDLRepositoryGenerator, decodedStrings[38], false, DataServicesMessages.get_Dataservices_Handler_Repository_Version(), decodedStrings[16], null);
    
    writeSimpleElement(paramWSDLRepositoryGenerator, decodedStrings[39], true, DataServicesMessages.get_Dataservices_Handler_Repository_InstanceToValidate(), decodedStrings[16], null);
    

    // Uses a different type entry from the three name elements above; the same entry types the
    // four boolean flags in the response schema.
    writeSimpleElement(paramWSDLRepositoryGenerator, ENSURE_ACTIVATION, false, DataServicesMessages.get_Dataservices_Handler_Repository_EnsureActivation(), decodedStrings[18], null);
    
    // Both attributes are passed false, matching getSeverityThreshold and getLocale, which fall
    // back to INFO and to the session locale when the attribute is absent.
    OperationHandler.Attribute localAttribute1 = new OperationHandler.Attribute(ATTRIBUTE_SEVERITY_THRESHOLD, decodedStrings[16], false, null, DataServicesMessages.get_Dataservices_Handler_Repository_SeverityThreshold());
    
    OperationHandler.Attribute localAttribute2 = new OperationHandler.Attribute(ATTRIBUTE_LOCALE, decodedStrings[16], false, null, null);
    
    OperationHandler.Attribute[] arrayOfAttribute = { localAttribute1, localAttribute2 };
    // Written as an empty element because the request only signals with its presence and its two
    // attributes; getDetailsElement checks that presence at run time.
    OperationHandler.writeEmptyElementWithAttributes(paramWSDLRepositoryGenerator, ELEMENT_DETAILS, false, DataServicesMessages.get_Dataservices_Handler_Repository_DetailedReport(), arrayOfAttribute);
  }
  
  
  /**
   * Mirrors writeResponse: an outer wrapper element whose sequence holds the instance name, four
   * flags and the optional details block, in the same order that writeResponse appends them.
   */
  public void writeResponseType(WSDLRepositoryGenerator paramWSDLRepositoryGenerator)
    throws SAXException
  {
    paramWSDLRepositoryGenerator.addAttribute(decodedStrings[12], decodedStrings[13]);
    
    paramWSDLRepositoryGenerator.writeStart(decodedStrings[19], "");
    
    paramWSDLRepositoryGenerator.writeStart(decodedStrings[14], "");
    
    paramWSDLRepositoryGenerator.addAttribute(decodedStrings[12], decodedStrings[4]);
    paramWSDLRepositoryGenerator.addAttribute(decodedStrings[15], "");
    paramWSDLRepositoryGenerator.writeStart(decodedStrings[17], "");
    
    paramWSDLRepositoryGenerator.writeStart(decodedStrings[19], "");
    
    paramWSDLRepositoryGenerator.writeStart(decodedStrings[14], "");
    
    // The name element and the four flag elements below are written in the order FATAL, ERROR,
    // INFO, WARNING, which is the order writeResponse appends their counterparts; reordering one
    // side alone makes responses fail the published schema.
    writeSimpleElement(paramWSDLRepositoryGenerator, decodedStrings[8], true, null, decodedStrings[16], null);
    
    writeSimpleElement(paramWSDLRepositoryGenerator, decodedStrings[5], true, null, decodedStrings[18], null);
    writeSimpleElement(paramWSDLRepositoryGenerator, decodedStrings[11], true, null, decodedStrings[18], null);
    writeSimpleElement(paramWSDLRepositoryGenerator, decodedStrings[10], true, null, decodedStrings[18], null);
    writeSimpleElement(paramWSDLRepositoryGenerator, decodedStrings[9], true, null, decodedStrings[18], null);
    

    // Comes last in the sequence because writeResponse appends the details element only after the
    // name and the four flags.
    writeDetailsElementInResponseType(paramWSDLRepositoryGenerator);
    
    paramWSDLRepositoryGenerator.writeEnd(decodedStrings[14], "");
    paramWSDLRepositoryGenerator.writeEnd(decodedStrings[19], "");
    paramWSDLRepositoryGenerator.writeEnd(decodedStrings[17], "");
    
    paramWSDLRepositoryGenerator.writeEnd(decodedStrings[14], "");
    paramWSDLRepositoryGenerator.writeEnd(decodedStrings[19], "");
  }
  
  
  /**
   * Describes the nesting that writeDetailedValidationReport builds: the details element, then
   * repeated item elements, each holding a severity, a message with an id and a text, and a
   * subject. Three element, complexType and sequence levels are opened and closed here, hence the
   * nine writeEnd calls at the end.
   */
  private void writeDetailsElementInResponseType(WSDLRepositoryGenerator paramWSDLRepositoryGenerator)
    throws SAXException
  {
    paramWSDLRepositoryGenerator.addAttribute(decodedStrings[12], ELEMENT_DETAILS);
    paramWSDLRepositoryGenerator.addAttribute(decodedStrings[15], "");
    paramWSDLRepositoryGenerator.writeStart(decodedStrings[17], "");
    
    paramWSDLRepositoryGenerator.writeStart(decodedStrings[19], "");
    paramWSDLRepositoryGenerator.writeStart(decodedStrings[14], "");
    
    paramWSDLRepositoryGenerator.addAttribute(decodedStrings[12], decodedStrings[27]);
    
    paramWSDLRepositoryGenerator.addAttribute(decodedStrings[15], "");
    // This extra attribute is set only on the item element, the one element that repeats once per
    // report item.
    paramWSDLRepositoryGenerator.addAttribute(decodedStrings[25], decodedStrings[26]);
    
    paramWSDLRepositoryGenerator.writeStart(decodedStrings[17], "");
    paramWSDLRepositoryGenerator.writeStart(decodedStrings[19], "");
    paramWSDLRepositoryGenerator.writeStart(decodedStrings[14], "");
    
    writeSimpleElement(paramWSDLRepositoryGenerator, decodedStrings[23], true, null, decodedStrings[16], null);
    
    paramWSDLRepositoryGenerator.addAttribute(decodedStrings[12], decodedStrings[24]);
    
    paramWSDLRepositoryGenerator.writeStart(decodedStrings[17], "");
    paramWSDLRepositoryGenerator.writeStart(decodedStrings[19], "");
    paramWSDLRepositoryGenerator.writeStart(decodedStrings[14], "");
    
    writeSimpleElement(paramWSDLRepositoryGenerator, decodedStrings[21], true, null, decodedStrings[16], null);
    writeSimpleElement(paramWSDLRepositoryGenerator, decodedStrings[22], true, null, decodedStrings[16], null);
    paramWSDLRepositoryGenerator.writeEnd(decodedStrings[14], "");
    paramWSDLRepositoryGenerator.writeEnd(decodedStrings[19], "");
    paramWSDLRepositoryGenerator.writeEnd(decodedStrings[17], "");
    paramWSDLRepositoryGenerator.addAttribute(decodedStrings[12], decodedStrings[2]);
    paramWSDLRepositoryGenerator.writeStart(decodedStrings[17], "");
    paramWSDLRepositoryGenerator.writeStart(decodedStrings[19], "");
    paramWSDLRepositoryGenerator.writeStart(decodedStrings[14], "");
    // The three subject children are the only elements in this schema passed false, matching
    // writeValidationReportItemSubject, which writes each of them only when its value is non-null.
    writeSimpleElement(paramWSDLRepositoryGenerator, decodedStrings[3], false, null, decodedStrings[16], null);
    writeSimpleElement(paramWSDLRepositoryGenerator, decodedStrings[1], false, null, decodedStrings[16], null);
    writeSimpleElement(paramWSDLRepositoryGenerator, decodedStrings[0], false, null, decodedStrings[16], null);
    paramWSDLRepositoryGenerator.writeEnd(decodedStrings[14], "");
    paramWSDLRepositoryGenerator.writeEnd(decodedStrings[19], "");
    paramWSDLRepositoryGenerator.writeEnd(decodedStrings[17], "");
    // These three writeEnd groups close, in order, the item element and then the details element
    // opened above.
    paramWSDLRepositoryGenerator.writeEnd(decodedStrings[14], "");
    paramWSDLRepositoryGenerator.writeEnd(decodedStrings[19], "");
    paramWSDLRepositoryGenerator.writeEnd(decodedStrings[17], "");
    paramWSDLRepositoryGenerator.writeEnd(decodedStrings[14], "");
    paramWSDLRepositoryGenerator.writeEnd(decodedStrings[19], "");
    paramWSDLRepositoryGenerator.writeEnd(decodedStrings[17], "");
  }
  

  protected String getDescription()
  {
    return decodedStrings[42];
  }
  
  
  /**
   * Resolution and its permission check run before any validation, so an unknown instance or a
   * denied user fails with a DataServicesException without a report ever being built. The info log
   * line is composed only after the response is complete and only when info logging is on, so a
   * failed call logs nothing here.
   */
  public Document handleSOAPMessage(OperationResponseSerializer paramOperationResponseSerializer, SOAPElement paramSOAPElement, Session paramSession, SOAPMessageHelper.Protocol paramProtocol)
    throws Exception
  {
    Adaptation localAdaptation = resolveInstance(paramSOAPElement, paramSession);
    boolean bool = ensureInstanceActivation(paramSOAPElement);
    // The activation flag from the header is passed straight to getValidationReport; when the
    // header entry is missing it is true.
    ValidationReport localValidationReport = localAdaptation.getValidationReport(bool);
    Document localDocument = writeResponse(localAdaptation, localValidationReport, paramSOAPElement, paramSession);
    
    if (VM.log.dataServicesIsInfo())
    {
      String str = localAdaptation.getAdaptationName().getStringName();
      String str1 = localAdaptation.getHome().getKey().getName();
      String str2 = decodedStrings[30] + str + decodedStrings[29] + str1 + decodedStrings[31] + paramSession.getUserReference().getLabel() + "";

      VM.log.dataServicesInfo(str2);
    }
    return localDocument;
  }
  
  
  /**
   * Builds the whole response in a fresh DOM document on every call, so nothing is shared between
   * requests. Only the root is created with a namespace; its children use createElement, so they
   * carry no namespace of their own.
   */
  protected Document writeResponse(Adaptation paramAdaptation, ValidationReport paramValidationReport, SOAPElement paramSOAPElement, Session paramSession)
    throws Exception
  {
    int flag = RepositoryOperationHandler.breakFlag;
    DocumentBuilderFactory localDocumentBuilderFactory = DocumentBuilderFactory.newInstance();
    DocumentBuilder localDocumentBuilder = localDocumentBuilderFactory.newDocumentBuilder();
    Document localDocument = localDocumentBuilder.newDocument();
    
    Element localElement1 = localDocument.createElementNS(decodedStrings[6], decodedStrings[7]);
    
    Element localElement2 = localDocument.createElement(decodedStrings[8]);
    localElement2.appendChild(localDocument.createTextNode(paramAdaptation.getAdaptationName().getStringName()));
    
    Element localElement3 = localDocument.createElement(decodedStrings[5]);
    // Concatenating with an empty string turns the boolean into the text true or false; a report
    // holding only warnings yields false, false, false, true for the FATAL, ERROR, INFO and
    // WARNING elements.
    localElement3.appendChild(localDocument.createTextNode("" + paramValidationReport.hasItemsOfSeverity(Severity.FATAL)));
    
    Element localElement4 = localDocument.createElement(decodedStrings[11]);
    localElement4.appendChild(localDocument.createTextNode("" + paramValidationReport.hasItemsOfSeverity(Severity.ERROR)));
    
    Element localElement5 = localDocument.createElement(decodedStrings[10]);
    localElement5.appendChild(localDocument.createTextNode("" + paramValidationReport.hasItemsOfSeverity(Severity.INFO)));
    
    Element localElement6 = localDocument.createElement(decodedStrings[9]);
    localElement6.appendChild(localDocument.createTextNode("" + paramValidationReport.hasItemsOfSeverity(Severity.WARNING)));
    
    Element localElement7 = localDocument.createElement(decodedStrings[4]);
    localElement7.appendChild(localElement2);
    localElement7.appendChild(localElement3);
    localElement7.appendChild(localElement4);
    localElement7.appendChild(localElement5);
    localElement7.appendChild(localElement6);
    
    // A null result means the request had no details element, and the response then holds only the
    // name and the four flags. The threshold and locale are read only on this branch, because both
    // readers throw when handed a null element.
    SOAPElement localSOAPElement = getDetailsElement(paramSOAPElement);
    if (localSOAPElement != null)
    {
      writeDetailedValidationReport(paramValidationReport, getSeverityThreshold(localSOAPElement), getLocale(localSOAPElement, paramSession), localElement7, localDocument);
    }
    
    // The root is attached to the document only after its subtree is complete.
    localElement1.appendChild(localElement7);
    
    localDocument.appendChild(localElement1);
    
    // When breakFlag was nonzero on entry, the shared static MdpEntityOnOccurrence.controlFlag is
    // inverted once before the document is returned.
    if (flag != 0)
    {
      MdpEntityOnOccurrence.controlFlag = !MdpEntityOnOccurrence.controlFlag;
    }
    return localDocument;
  }
  
  
  /**
   * Writes one item element per entry that getItemsOfSeverityOrMore returns for the threshold,
   * each holding a severity label, a message and a subject, and appends the details element even
   * when no item matches.
   */
  private void writeDetailedValidationReport(ValidationReport paramValidationReport, Severity paramSeverity, Locale paramLocale, Element paramElement, Document paramDocument)
  {
    Element localElement1 = paramDocument.createElement(ELEMENT_DETAILS);
    
    ValidationReportItemIterator localValidationReportItemIterator = paramValidationReport.getItemsOfSeverityOrMore(paramSeverity);
    while (localValidationReportItemIterator.hasNext())
    {
      ValidationReportItem localValidationReportItem = localValidationReportItemIterator.nextItem();
      Element localElement2 = paramDocument.createElement(decodedStrings[27]);
      Element localElement3 = paramDocument.createElement(decodedStrings[23]);
      localElement3.appendChild(paramDocument.createTextNode(localValidationReportItem.getSeverity().getLabel()));
      localElement2.appendChild(localElement3);
      
      writeValidationReportItemMessage(localValidationReportItem.getMessage(), paramLocale, localElement2, paramDocument);
      ValidationReportItemSubjectForAdaptation localValidationReportItemSubjectForAdaptation = localValidationReportItem.getSubjectForAdaptation();
      ValidationReportItemSubjectForTable localValidationReportItemSubjectForTable = localValidationReportItem.getSubjectForTable();
      Path localPath = null;
      String str = null;
      Path localPath1 = null;
      // A table subject takes precedence over an adaptation subject. For a table subject, the
      // table path and the record predicate are set and the path inside the adaptation stays null.
      // For an adaptation that is a table record, all three are set, and for any other adaptation
      // only the path inside it is set.
      if (localValidationReportItemSubjectForTable != null)
      {
        localPath = localValidationReportItemSubjectForTable.getAdaptationTable().getTablePath();
        str = localValidationReportItemSubjectForTable.getXPathPredicateOfRecords();
      }
      else if (localValidationReportItemSubjectForAdaptation != null)
      {
        Adaptation localAdaptation = localValidationReportItemSubjectForAdaptation.getAdaptation();
        if (localAdaptation.isTableOccurrence())
        {
          localPath = localAdaptation.getContainerTable().getTablePath();
          str = localAdaptation.toXPathPredicateString();
        }
        localPath1 = localValidationReportItemSubjectForAdaptation.getPathInAdaptation();
      }

      // Called even when the item has neither subject; the subject element is then written empty.
      writeValidationReportItemSubject(localPath, str, localPath1, localElement2, paramDocument);
      localElement1.appendChild(localElement2);
      
      // With a nonzero breakFlag the loop stops after the first item it appends.
      if (RepositoryOperationHandler.breakFlag != 0) {
        break;
      }
    }
    paramElement.appendChild(localElement1);
  }
  

  /**
   * The message element always carries the internal id first and the text formatted for the
   * requested locale second; the text element is created early but appended only after the id.
   */
  private void writeValidationReportItemMessage(UserMessage paramUserMessage, Locale paramLocale, Element paramElement, Document paramDocument)
  {
    Element localElement1 = paramDocument.createElement(decodedStrings[20]);
    Element localElement2 = paramDocument.createElement(decodedStrings[21]);
    
    Element localElement3 = paramDocument.createElement(decodedStrings[22]);
    localElement2.appendChild(paramDocument.createTextNode(paramUserMessage.getInternalId()));
    localElement1.appendChild(localElement2);
    
    String str = paramUserMessage.formatMessage(paramLocale);
    localElement3.appendChild(paramDocument.createTextNode(str));
    localElement1.appendChild(localElement3);
    
    paramElement.appendChild(localElement1);
  }
  
  
  /**
   * Each of the three children is written only when its value is non-null, always in the order
   * table path, record predicate, path in the adaptation. Both paths are rendered with
   * Path.format.
   */
  private void writeValidationReportItemSubject(Path paramPath1, String paramString, Path paramPath2, Element paramElement, Document paramDocument)
  {
    Element localElement1 = paramDocument.createElement(decodedStrings[2]);
    Element localElement2;
    if (paramPath1 != null)
    {
      localElement2 = paramDocument.createElement(decodedStrings[3]);
      localElement2.appendChild(paramDocument.createTextNode(paramPath1.format()));
      localElement1.appendChild(localElement2);
    }
    if (paramString != null)
    {
      localElement2 = paramDocument.createElement(decodedStrings[1]);
      localElement2.appendChild(paramDocument.createTextNode(paramString));
      localElement1.appendChild(localElement2);
    }
    if (paramPath2 != null)
    {
      localElement2 = paramDocument.createElement(decodedStrings[0]);
      localElement2.appendChild(paramDocument.createTextNode(paramPath2.format()));
      localElement1.appendChild(localElement2);
    }
    paramElement.appendChild(localElement1);
  }
  

  /**
   * Returns only an instance the session may run the validation service on; every failure ends in
   * a DataServicesException. The session must be a SessionImpl, because of the casts here.
   */
  private Adaptation resolveInstance(SOAPElement paramSOAPElement, Session paramSession)
    throws Exception
  {
    int flag = RepositoryOperationHandler.breakFlag;
    String str1 = OperationHandlerHelper.getBranchName(paramSOAPElement);
    String str2 = OperationHandlerHelper.getVersionName(paramSOAPElement);
    String str3 = OperationHandlerHelper.getAdaptationName(paramSOAPElement);
    HomeKey localHomeKey;
    // With breakFlag at zero, a branch name wins and the version name is ignored. When neither
    // name is given, the labelled block ends in the throw, so localHomeKey is always assigned
    // after it.
    resolveKey:
    {
      if (str1 != null)
      {
        localHomeKey = getBranchKeyChecked(str1, (SessionImpl)paramSession);
        if (flag == 0) {
          break resolveKey;
        }
      }
      if (str2 != null)
      {
        localHomeKey = getVersionKeyChecked(str2, (SessionImpl)paramSession);
        if (flag == 0) {
          break resolveKey;
        }
      }
      throw new DataServicesException(decodedStrings[34]);
    }
    // The home key is only validated by the checked lookups; a home missing from the repository is
    // reported with the key's name.
    AdaptationHome localAdaptationHome = RepositoryFacade.getInstance().getRepository().lookupHome(localHomeKey);
    if (localAdaptationHome == null)
    {
      throw new DataServicesException(decodedStrings[32] + localHomeKey.getName() + "");
    }
    // The instance name is checked only after the branch or version has been resolved, so a
    // request lacking both reports the missing branch or version first.
    if (str3 == null)
    {
      throw new DataServicesException(decodedStrings[33]);
    }
    Adaptation localAdaptation = localAdaptationHome.findAdaptationOrNull(AdaptationName.forName(str3));
    if (localAdaptation == null)
    {
      throw new DataServicesException(decodedStrings[30] + str3 + decodedStrings[36]);
    }
    // The permission check runs against the resolved instance for ServiceKey.VALIDATION; a
    // disabled permission refuses the request before validation starts.
    if (!((SessionImpl)paramSession).getPermissionsImpl().getInstanceActionPermissionForService(ServiceKey.VALIDATION, localAdaptation).isEnabled())
    {
      throw new DataServicesException(decodedStrings[35]);
    }
    return localAdaptation;
  }
  

  /**
   * Defaults to true when the header entry is absent. Otherwise Boolean.valueOf is true only for
   * the text true, in any letter case, so TRUE gives true while yes or 1 give false.
   */
  private boolean ensureInstanceActivation(SOAPElement paramSOAPElement)
  {
    String str = OperationHandlerHelper.extractDataFromHeader(paramSOAPElement, ENSURE_ACTIVATION);
    boolean bool = true;
    if (str != null) {
      bool = Boolean.valueOf(str).booleanValue();
    }
    return bool;
  }
  
  
  /**
   * Returns the details child or null; that null is what turns the detailed report off in
   * writeResponse.
   */
  private SOAPElement getDetailsElement(SOAPElement paramSOAPElement)
  {
    SOAPElement localSOAPElement = OperationHandlerHelper.getChildElement(paramSOAPElement, ELEMENT_DETAILS);
    
    return localSOAPElement;
  }
  
  
  /**
   * Defaults to INFO when the attribute is missing. Labels are compared with equals, so the match
   * is exact and case-sensitive, and any other text throws IllegalArgumentException instead of
   * falling back to the default.
   */
  private Severity getSeverityThreshold(SOAPElement paramSOAPElement)
  {
    int flag = RepositoryOperationHandler.breakFlag;
    if (paramSOAPElement == null)
    {
      throw new IllegalArgumentException(decodedStrings[44]);
    }
    
    Severity localSeverity = Severity.INFO;
    
    String str = paramSOAPElement.getAttribute(ATTRIBUTE_SEVERITY_THRESHOLD);
    if (str != null)
    {
      if (Severity.FATAL.getLabel().equals(str))
      {
        localSeverity = Severity.FATAL;
        if (flag == 0) {
          return localSeverity;
        }
      }
      if (Severity.ERROR.getLabel().equals(str))
      {
        localSeverity = Severity.ERROR;
        if (flag == 0) {
          return localSeverity;
        }
      }
      if (Severity.WARNING.getLabel().equals(str))
      {
        localSeverity = Severity.WARNING;
        if (flag == 0) {
          return localSeverity;
        }
      }
      if (Severity.INFO.getLabel().equals(str))
      {
        localSeverity = Severity.INFO;
        if (flag == 0) {
          return localSeverity;
        }
      }
      // Reached only when the attribute is present but matches none of the four labels.
      throw new IllegalArgumentException(decodedStrings[43]);
    }
    return localSeverity;
  }
  
  /**
   * Uses the session locale unless the attribute is present. An empty attribute is rejected with a
   * DataServicesException, and any other value is handed to LocaleUtils, which accepts either the
   * XML Schema or the Java locale form.
   */
  private Locale getLocale(SOAPElement paramSOAPElement, Session paramSession)
    throws DataServicesException
  {
    if (paramSOAPElement == null)
    {
      throw new IllegalArgumentException(decodedStrings[40]);
    }
    
    Locale localLocale = paramSession.getLocale();
    
    String str = paramSOAPElement.getAttribute(ATTRIBUTE_LOCALE);
    if (str != null)
    {
      if ("".equals(str))
      {
        throw new DataServicesException(decodedStrings[41]);
      }
      
      localLocale = LocaleUtils.parseLocaleFromXMLSchemaOrJava(str);
    }
    
    return localLocale;
  }
  
  
  public String getDocumentation(Locale paramLocale, Object paramObject)
  {
    // The object argument is not used; only the locale affects the returned text.
    return DataServicesMessages.get_Dataservices_Handler_ValidateInstance_MessagePattern().formatMessage(paramLocale);
  }
  
  
  public boolean isAvailable(WSDLRepositoryMode paramWSDLRepositoryMode)
  {
    // The operation is offered only in the all mode or the data-space mode of WSDL generation.
    return (paramWSDLRepositoryMode.isAll()) || (paramWSDLRepositoryMode.isDataSpace());
  }
  

  /**
   * Must stay above the static block, because static initializers run in source order; placed
   * below it, this initializer would replace the filled array with 45 nulls.
   */
  private static String[] decodedStrings = new String[45];
  
  /**
   * A single-character input gets an extra XOR with 0x41 before decodeString applies its own key,
   * so its one character ends up XORed with 0x41 ^ 30 = 95; longer inputs are returned unchanged.
   */
  private static char[] toCharCodes(String paramString) {
    char[] arrayOfChar = paramString.toCharArray();
    if (arrayOfChar.length < 2) {
      arrayOfChar[0] = ((char)(arrayOfChar[0] ^ 0x41));
    }
    return arrayOfChar;
  }
  
  // XOR-decodes the characters in place with a repeating five-value key
  private static String decodeString(char[] paramArrayOfChar) {
    int i = paramArrayOfChar.length;
    for (int j = 0; i > j; j++) {
      int key;
      // The key depends only on the position modulo 5, so index 7 uses 7 % 5 = 2 and key 124, and
      // index 5 starts the cycle again with 30.
      switch (j % 5) {
        case 0:
          key = 30;
          break;
        case 1:
          key = 10;
          break;
        case 2:
          key = 124;
          break;
        case 3:
          key = 79;
          break;
        default:
          key = 65;
          break;
      }
      paramArrayOfChar[j] = ((char)(paramArrayOfChar[j] ^ key));
    }
    // intern makes equal results share one String instance across the class.
    return new String(paramArrayOfChar).intern();
  }
  
  static { decodedStrings[0] = decodeString(toCharCodes(""));
    
    decodedStrings[1] = decodeString(toCharCodes(""));
    
    decodedStrings[2] = decodeString(toCharCodes(""));
    
    decodedStrings[3] = decodeString(toCharCodes(""));
    
    decodedStrings[4] = decodeString(toCharCodes(""));
    
    decodedStrings[5] = decodeString(toCharCodes(""));
    
    decodedStrings[6] = decodeString(toCharCodes(""));
    
    decodedStrings[7] = decodeString(toCharCodes(""));
    
    decodedStrings[8] = decodeString(toCharCodes(""));
    
    decodedStrings[9] = decodeString(toCharCodes(""));
    
    decodedStrings[10] = decodeString(toCharCodes(""));
    
    decodedStrings[11] = decodeString(toCharCodes(""));
    
    decodedStrings[12] = decodeString(toCharCodes(""));
    
    decodedStrings[13] = decodeString(toCharCodes(""));
    
    decodedStrings[14] = decodeString(toCharCodes(""));
    
    decodedStrings[15] = decodeString(toCharCodes(""));
    
    decodedStrings[16] = decodeString(toCharCodes(""));
    
    decodedStrings[17] = decodeString(toCharCodes(""));
    
    decodedStrings[18] = decodeString(toCharCodes(""));
    
    decodedStrings[19] = decodeString(toCharCodes(""));
    
    decodedStrings[20] = decodeString(toCharCodes(""));
    
    decodedStrings[21] = decodeString(toCharCodes(""));
    
    decodedStrings[22] = decodeString(toCharCodes(""));
    
    decodedStrings[23] = decodeString(toCharCodes(""));
    
    decodedStrings[24] = decodeString(toCharCodes(""));
    
    decodedStrings[25] = decodeString(toCharCodes(""));
    
    decodedStrings[26] = decodeString(toCharCodes(""));
    
    decodedStrings[27] = decodeString(toCharCodes(""));
    
    decodedStrings[28] = decodeString(toCharCodes(""));
    
    decodedStrings[29] = decodeString(toCharCodes(""));
    
    decodedStrings[30] = decodeString(toCharCodes(""));
    
    decodedStrings[31] = decodeString(toCharCodes(""));
    
    decodedStrings[32] = decodeString(toCharCodes(""));
    
    decodedStrings[33] = decodeString(toCharCodes(""));
    
    decodedStrings[34] = decodeString(toCharCodes(""));
    
    decodedStrings[35] = decodeString(toCharCodes(""));
    
    decodedStrings[36] = decodeString(toCharCodes(""));
    
    decodedStrings[37] = decodeString(toCharCodes(""));
    
    decodedStrings[38] = decodeString(toCharCodes(""));
    
    decodedStrings[39] = decodeString(toCharCodes(""));
    
    decodedStrings[40] = decodeString(toCharCodes(""));
    
    decodedStrings[41] = decodeString(toCharCodes(""));
    
    decodedStrings[42] = decodeString(toCharCodes(""));
    
    decodedStrings[43] = decodeString(toCharCodes(""));
    
    decodedStrings[44] = decodeString(toCharCodes(""));
  }
}
