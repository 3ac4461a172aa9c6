/*
 * Validates a home named by a branch or version parameter and returns a DOM document summarising
 * which of its tables have validation problems. handleSOAPMessage resolves the key, looks up the
 * home, checks the session's validation permission, then writes one report element per table with
 * errors or worse, holding four true/false severity flags. writeRequestType and writeResponseType
 * describe the same request and response shapes in the WSDL using the same element-name constants,
 * so a name change must be made in both places. The handler needs no context and is offered only
 * in the all and data-space WSDL modes.
 */
package com.valbenia.soap.handlers.repository;

import com.daldador.adaptation.AdaptationHome;
import com.daldador.adaptation.AdaptationName;
import com.daldador.adaptation.SessionImpl;
import com.daldador.base.misc.SOAPMessageHelper;
import com.daldador.base.text.Severity;
import com.daldador.boot.VM;
import com.daldador.ws.xml.soap.SOAPElement;
import com.valbenia.i18n.DataServicesMessages;
import com.valbenia.instance.HomeKey;
import com.valbenia.service.Session;
import com.valbenia.service.ValidationReport;
import com.valbenia.soap.DataServicesException;
import com.valbenia.soap.connector.RepositoryFacade;
import com.valbenia.soap.handlers.OperationHandlerHelper;
import com.valbenia.soap.handlers.serializer.OperationResponseSerializer;
import com.valbenia.soap.util.wsdl.WSDLRepositoryGenerator;

import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

public final class Home_ValidateOperationHandler extends RepositoryOperationHandler
{
  /**
   * Filled by the static block at class load; handleSOAPMessage and the two WSDL writers share
   * these indices, so one index names the same element in the response document and in its schema.
   */
  private static final String[] encodedStrings=new String[27];

  public boolean needsContext()
  {
    // The handler works only from the SOAP content and session passed to handleSOAPMessage.
    return false;
  }

  protected String getDescription()
  {
    return encodedStrings[16];
  }

  public Document handleSOAPMessage(OperationResponseSerializer responseSerializer,
                                    SOAPElement soapContent,
                                    Session session,
                                    SOAPMessageHelper.Protocol protocol)
    throws Exception
  {
    // Read once into a local so the key selection and the report loop see the same value for the
    // whole call.
    int breakFlag=RepositoryOperationHandler.breakFlag;
    String aBranchParameter = OperationHandlerHelper.getBranchName(soapContent);
    String aVersionParameter = OperationHandlerHelper.getVersionName(soapContent);

    HomeKey aKey;
    // With breakFlag at 0, a branch parameter wins over a version parameter: when both are present
    // only the branch key is resolved; when neither is present the block falls through to the
    // exception.
    selectKey:
    {
      if (aBranchParameter != null) {
        // The session is cast to SessionImpl, so any other Session implementation fails here with
        // ClassCastException.
        aKey=getBranchKeyChecked(aBranchParameter, (SessionImpl)session);
        if (breakFlag == 0)
          break selectKey;
      }
      if (aVersionParameter != null) {
        aKey=getVersionKeyChecked(aVersionParameter, (SessionImpl)session);
        if (breakFlag == 0)
          break selectKey;
      }
      throw new DataServicesException(encodedStrings[22]);
    }

    AdaptationHome aHome = RepositoryFacade.getInstance().getRepository().lookupHome(aKey);
    if (aHome == null)
    {
      // A resolved key with no home behind it becomes a DataServicesException rather than a null
      // dereference later.
      throw new DataServicesException(encodedStrings[23]);
    }

    // The permission is checked before any validation report is asked for, so a denied session
    // gets no report data.
    if (!((SessionImpl)session).getPermissionsImpl().getHomeActionPermissionForValidation(aHome).isEnabled())
    {
      throw new DataServicesException(encodedStrings[26]);
    }

    // The loop below casts keys to AdaptationName and values to ValidationReport, so the map has
    // to hold those types.
    Map aReportMap = aHome.getValidationReportsMap(Severity.INFO);

    Document aDocument = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
    // Only the root gets a namespace; the child elements below are created with createElement and
    // carry no namespace URI.
    Element aRootElement = aDocument.createElementNS(encodedStrings[25], encodedStrings[20]);

    Iterator iter = aReportMap.keySet().iterator();
    while (iter.hasNext()) {
      AdaptationName aTable = (AdaptationName)iter.next();
      ValidationReport aReport = (ValidationReport)aReportMap.get(aTable);
      // With breakFlag at 0, tables whose report has nothing at ERROR or above are skipped, so a
      // table with only warnings produces no element.
      if ((!aReport.hasItemsOfSeverityOrMore(Severity.ERROR)) && (breakFlag == 0))
        continue;
      Element aTableElement = aDocument.createElement(encodedStrings[12]);
      aTableElement.appendChild(aDocument.createTextNode(aTable.getStringName()));
      Element aFatalElement = aDocument.createElement(encodedStrings[0]);
      // String concatenation turns each boolean into "true" or "false"; for example a report with
      // one error and one warning gives fatal false, error true, info false, warning true.
      aFatalElement.appendChild(aDocument.createTextNode(""+aReport.hasItemsOfSeverity(Severity.FATAL)));
      Element anErrorElement = aDocument.createElement(encodedStrings[3]);
      anErrorElement.appendChild(aDocument.createTextNode(""+aReport.hasItemsOfSeverity(Severity.ERROR)));
      Element anInfoElement = aDocument.createElement(encodedStrings[15]);
      anInfoElement.appendChild(aDocument.createTextNode(""+aReport.hasItemsOfSeverity(Severity.INFO)));
      Element aWarningElement = aDocument.createElement(encodedStrings[7]);
      aWarningElement.appendChild(aDocument.createTextNode(""+aReport.hasItemsOfSeverity(Severity.WARNING)));

      Element aReportElement = aDocument.createElement(encodedStrings[11]);
      // Children are appended as table, fatal, error, info, warning, the same order
      // writeResponseType declares them in.
      aReportElement.appendChild(aTableElement);
      aReportElement.appendChild(aFatalElement);
      aReportElement.appendChild(anErrorElement);
      aReportElement.appendChild(anInfoElement);
      aReportElement.appendChild(aWarningElement);

      aRootElement.appendChild(aReportElement);

      // With a non-zero breakFlag the loop stops after the first appended report.
      if (breakFlag != 0)
        break;
    }
    // The root is attached after the loop, so when no table qualifies the response is a root
    // element with no children.
    aDocument.appendChild(aRootElement);

    // The message is built only when info logging is on.
    if (VM.log.dataServicesIsInfo())
    {
      String aBuffer = encodedStrings[21]+aHome.getKey().getName()+encodedStrings[24]+session.getUserReference().getLabel()+"";
      VM.log.dataServicesInfo(aBuffer);
    }

    return aDocument;
  }

  public void writeRequestType(WSDLRepositoryGenerator aGen)
    throws SAXException
  {
    // Declares a type with two optional elements for branch and version; both are optional because
    // handleSOAPMessage accepts either one.
    aGen.addAttribute(encodedStrings[9], encodedStrings[18]);
    aGen.writeStart(encodedStrings[8], "");
    aGen.writeStart(encodedStrings[13], "");

    writeSimpleElement(aGen, encodedStrings[19], false, DataServicesMessages.get_Dataservices_Handler_Repository_Branch(), encodedStrings[6], null);
    writeSimpleElement(aGen, encodedStrings[17], false, DataServicesMessages.get_Dataservices_Handler_Repository_Version(), encodedStrings[6], null);
    // Ends close in the reverse order of the starts above, so every writeStart needs a matching
    // writeEnd.
    aGen.writeEnd(encodedStrings[13], "");
    aGen.writeEnd(encodedStrings[8], "");
  }

  public void writeResponseType(WSDLRepositoryGenerator aGen)
    throws SAXException
  {
    aGen.addAttribute(encodedStrings[9], encodedStrings[1]);
    aGen.writeStart(encodedStrings[8], "");
    aGen.writeStart(encodedStrings[13], "");
    // These attributes apply to the next writeStart, the repeated report element, before its
    // nested type is opened.
    aGen.addAttribute(encodedStrings[9], encodedStrings[11]);
    aGen.addAttribute(encodedStrings[5], "");
    aGen.addAttribute(encodedStrings[2], encodedStrings[14]);

    aGen.writeStart(encodedStrings[10], "");
    aGen.writeStart(encodedStrings[8], "");
    aGen.writeStart(encodedStrings[13], "");
    // The table name shares the type argument used for branch and version, while the four flags
    // below share encodedStrings[4]; all five are written as required.
    writeSimpleElement(aGen, encodedStrings[12], true, null, encodedStrings[6], null);
    writeSimpleElement(aGen, encodedStrings[0], true, null, encodedStrings[4], null);
    writeSimpleElement(aGen, encodedStrings[3], true, null, encodedStrings[4], null);
    writeSimpleElement(aGen, encodedStrings[15], true, null, encodedStrings[4], null);
    writeSimpleElement(aGen, encodedStrings[7], true, null, encodedStrings[4], null);
    aGen.writeEnd(encodedStrings[13], "");
    aGen.writeEnd(encodedStrings[8], "");
    // Unwinds the nesting: inner type, report element, then the outer response type.
    aGen.writeEnd(encodedStrings[10], "");
    aGen.writeEnd(encodedStrings[13], "");
    aGen.writeEnd(encodedStrings[8], "");
  }

  public String getDocumentation(Locale aLocale, Object aContext)
  {
    return DataServicesMessages.get_Dataservices_Handler_ValidateBranch_MessagePattern().formatMessage(aLocale);
  }

  public boolean isAvailable(WSDLRepositoryMode aContext)
  {
    // Either mode suffices; other WSDL modes leave this operation out.
    return (aContext.isAll()) || (aContext.isDataSpace());
  }

  /**
   * Each slot is written once, in index order, before any handler method can run.
   */
  static
  {
    char []dchars=toCharCodes("");
    encodedStrings[0]=decodeString(dchars);
    dchars=toCharCodes("");
    encodedStrings[1]=decodeString(dchars);
    dchars=toCharCodes("");
    encodedStrings[2]=decodeString(dchars);
    dchars=toCharCodes("");
    encodedStrings[3]=decodeString(dchars);
    dchars=toCharCodes("");
    encodedStrings[4]=decodeString(dchars);
    dchars=toCharCodes("");
    encodedStrings[5]=decodeString(dchars);
    dchars=toCharCodes("");
    encodedStrings[6]=decodeString(dchars);
    dchars=toCharCodes("");
    encodedStrings[7]=decodeString(dchars);
    dchars=toCharCodes("");
    encodedStrings[8]=decodeString(dchars);
    dchars=toCharCodes("");
    encodedStrings[9]=decodeString(dchars);
    dchars=toCharCodes("");
    encodedStrings[10]=decodeString(dchars);
    dchars=toCharCodes("");
    encodedStrings[11]=decodeString(dchars);
    dchars=toCharCodes("");
    encodedStrings[12]=decodeString(dchars);
    dchars=toCharCodes("");
    encodedStrings[13]=decodeString(dchars);
    dchars=toCharCodes("");
    encodedStrings[14]=decodeString(dchars);
    dchars=toCharCodes("");
    encodedStrings[15]=decodeString(dchars);
    dchars=toCharCodes("");
    encodedStrings[16]=decodeString(dchars);
    dchars=toCharCodes("");
    encodedStrings[17]=decodeString(dchars);
    dchars=toCharCodes("");
    encodedStrings[18]=decodeString(dchars);
    dchars=toCharCodes("");
    encodedStrings[19]=decodeString(dchars);
    dchars=toCharCodes("");
    encodedStrings[20]=decodeString(dchars);
    dchars=toCharCodes("");
    encodedStrings[21]=decodeString(dchars);
    dchars=toCharCodes("");
    encodedStrings[22]=decodeString(dchars);
    dchars=toCharCodes("");
    encodedStrings[23]=decodeString(dchars);
    dchars=toCharCodes("");
    encodedStrings[24]=decodeString(dchars);
    dchars=toCharCodes("");
    encodedStrings[25]=decodeString(dchars);
    dchars=toCharCodes("");
    encodedStrings[26]=decodeString(dchars);
  }

  // First step of decoding the obfuscated string constants.
  private static char[] toCharCodes(String encoded)
  {
    char[] chars = encoded.toCharArray();
    // An input of exactly one character has that character XORed once here, before decodeString
    // applies the positional key.
    if (chars.length < 2)
    {
      chars[0] ^= 0xa;
    }
    return chars;
  }

  // Second step: XOR with a repeating five-value key.
  private static String decodeString(char[] chars)
  {
    for (int i = 0; i < chars.length; i++)
    {
      int key;
      // Position modulo 5 selects the key, so characters five places apart are XORed with the same
      // value.
      switch (i % 5)
      {
        case 0:
          key = 96;
          break;
        case 1:
          key = 52;
          break;
        case 2:
          key = 29;
          break;
        case 3:
          key = 41;
          break;
        default:
          key = 10;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    // Interning makes equal constants share a single String instance.
    return new String(chars).intern();
  }
}
