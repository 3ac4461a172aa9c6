/*
 * Merges a branch into its parent branch in answer to a SOAP request. The branch name is read from
 * the body and resolved with getBranchKeyChecked. The merge runs inside a Procedure, which a
 * ProgrammaticService created for the caller's session on the parent branch then executes. A
 * failed result rethrows its exception, which stops the request. On success a status response is
 * built and the merge is logged, then performDeletionIfRequested may remove the merged branch. The
 * three flag methods mark this as a merge on a branch rather than a close.
 */
package com.valbenia.soap.handlers.repository;

import com.daldador.adaptation.AdaptationHome;
import com.daldador.adaptation.SessionImpl;
import com.daldador.base.misc.SOAPMessageHelper;
import com.daldador.boot.VM;
import com.daldador.ws.xml.soap.SOAPElement;
import com.valbenia.i18n.DataServicesMessages;
import com.valbenia.instance.Repository;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.ProcedureResult;
import com.valbenia.service.ProgrammaticService;
import com.valbenia.service.Session;
import com.valbenia.soap.DataServicesException;
import com.valbenia.soap.connector.RepositoryFacade;
import com.valbenia.soap.handlers.OperationHandlerHelper;
import com.valbenia.soap.handlers.serializer.OperationResponseSerializer;
import com.valbenia.soap.util.wsdl.WSDLRepositoryGenerator;

import java.util.Locale;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

public final class Branch_MergeToParentOperationHandler extends HomeClosureOperation
{

  /**
   * The entries are decoded once, when the class is loaded, and read by index everywhere else in
   * the class.
   */
  private static String[] strings = {decode(prepareChars("")), decode(prepareChars("")),
                                     decode(prepareChars("")), decode(prepareChars("")),
                                     decode(prepareChars("")), decode(prepareChars("")),
                                     decode(prepareChars("")),
                                     decode(prepareChars("")), decode(prepareChars("")), decode(prepareChars("")),
                                     decode(prepareChars("")), decode(prepareChars("")), decode(prepareChars(""))};

  @Override
  protected String getDescription()
  {
    return strings[7];
  }

  @Override
  protected boolean isCloseOperation()
  {
    return false;
  }

  @Override
  protected boolean isMergeOperation()
  {
    return true;
  }

  @Override
  protected boolean isOperationOnBranch()
  {
    return true;
  }

  @Override
  public Document handleSOAPMessage(OperationResponseSerializer serializer,
                                    SOAPElement messageBody,
                                    Session session,
                                    SOAPMessageHelper.Protocol protocol) throws Exception
  {
    // Extract data from body
    final String branchName = OperationHandlerHelper.getBranchName(messageBody);
    // Without a branch name the request fails at once; no default branch is merged.
    if (null == branchName)
    {
      throw new DataServicesException(strings[3]);
    }
    final Repository repo = RepositoryFacade.getInstance().getRepository();
    // Search for an existing child branch
    final AdaptationHome childBranch = repo.lookupHome(getBranchKeyChecked(branchName,
                                                                           (SessionImpl) session));
    // If no home exists for the checked key, the request fails before any service is created.
    if (null == childBranch)
    {
      throw new DataServicesException(strings[1]);
    }
    // The anonymous Procedure captures the final childBranch and records the description as
    // execution information before it calls doMergeToParent.
    final Procedure procedure = new Procedure()
    {
      @Override
      public void execute(ProcedureContext pContext) throws Exception
      {
        pContext.setExecutionInformation(getDescription());
        pContext.doMergeToParent(childBranch);
      }
    };
    // The service is created on the parent of the child branch, not on the child itself, and for
    // the caller's session.
    final ProgrammaticService service = ProgrammaticService.createForSession(session,
                                                                             childBranch.getParentBranch());
    // The same description text is used both as session tracking information and as the execution
    // information inside the procedure.
    service.setSessionTrackingInfo(getDescription());
    final ProcedureResult result = service.execute(procedure);
    // service.execute reports failure through its result, so the exception is rethrown here by
    // hand; this skips the response, the log entry and the deletion step.
    if (result.hasFailed())
    {
      throw result.getException();
    }
    final DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    final Document answer = factory.newDocumentBuilder().newDocument();
    // The response has the same shape as the close response: a namespaced root with a single
    // status child.
    final Element responseToRequest_ns = answer.createElementNS(strings[6], strings[2]);
    final Element status_xml = answer.createElement(strings[5]);
    status_xml.appendChild(answer.createTextNode(strings[0]));
    responseToRequest_ns.appendChild(status_xml);
    answer.appendChild(responseToRequest_ns);
    if (VM.log.dataServicesIsInfo())
    {
      VM.log.dataServicesInfo(getLogPrefix(childBranch)
                              + strings[4]
                              + session.getUserReference().getLabel());
    }
    // Deletion, when the body asks for it, is only attempted after the merge has succeeded and
    // been logged.
    performDeletionIfRequested(childBranch, session, messageBody);
    return answer;
  }

  @Override
  public void writeRequestType(WSDLRepositoryGenerator wsdl) throws SAXException
  {
    // Unlike the close handler, the request type declares the deletion-on-merge element after the
    // generic request fields.
    wsdl.addAttribute(strings[8], strings[12]);
    wsdl.writeStart(strings[11], "");
    wsdl.writeStart(strings[10], "");
    writeGenericRequest(wsdl);
    writeRequest_deletionOnMerge(wsdl);
    wsdl.writeEnd(strings[10], "");
    wsdl.writeEnd(strings[11], "");
  }

  @Override
  public void writeResponseType(WSDLRepositoryGenerator wsdl) throws SAXException
  {
    wsdl.addAttribute(strings[8], strings[9]);
    wsdl.writeStart(strings[11], "");
    wsdl.writeStart(strings[10], "");
    writeStatus(wsdl);
    wsdl.writeEnd(strings[10], "");
    wsdl.writeEnd(strings[11], "");
  }

  @Override
  public String getDocumentation(Locale locale, Object instanceForApss)
  {
    return DataServicesMessages.get_Dataservices_Handler_MergeBranch_MessagePattern().formatMessage(locale);
  }

  @Override
  public boolean isAvailable(WSDLRepositoryMode mode)
  {
    // The operation is offered in the WSDL only for "all" or data-space modes.
    return mode.isAll() || mode.isDataSpace();
  }

  // Stored strings are XOR-masked; a string shorter than two characters gets an extra mask on its first character
  private static char[] prepareChars(String value)
  {
    char[] chars = value.toCharArray();
    if (chars.length < 2)
    {
      // A one-character value is masked with 0x27 here and then with 50 in decode, a combined mask
      // of 0x15.
      chars[0] ^= 0x27;
    }
    return chars;
  }

  /**
   * The key cycles through 50, 55, 52, 79 and 39 by index modulo 5; for example, index 8 gives 8 %
   * 5 = 3 and so key 79. The decoded string is interned before it is returned.
   */
  private static String decode(char[] chars)
  {
    for (int i = 0; i < chars.length; i++)
    {
      int key;
      switch (i % 5)
      {
        case 0:
          key = 50;
          break;
        case 1:
          key = 55;
          break;
        case 2:
          key = 52;
          break;
        case 3:
          key = 79;
          break;
        default:
          key = 39;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars).intern();
  }
}
