/*
 * Creates a new branch under a parent branch in answer to a SOAP request. The child name, the
 * owner and the branch to copy permissions from are read from named elements of the message, and
 * the label and description come from extractLabelAndDescription. The parent is the reference
 * branch when no branch name is given; otherwise it is looked up through getBranchKeyChecked.
 * These values fill a HomeCreationSpec, which repo.createHome turns into the new home. The
 * response carries a status element and the formatted key of the new branch, under the same
 * element name that supplied the child name in the request. writeRequestType declares the three
 * named request elements, and writeResponseType declares the status and the branch key.
 */
package com.valbenia.soap.handlers.repository;

import com.daldador.adaptation.AdaptationHome;
import com.daldador.adaptation.SessionImpl;
import com.daldador.base.misc.SOAPMessageHelper;
import com.daldador.base.schema.definition.XsFormats;
import com.daldador.boot.VM;
import com.daldador.ws.xml.soap.SOAPElement;
import com.valbenia.i18n.DataServicesMessages;
import com.valbenia.instance.HomeCreationSpec;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.Repository;
import com.valbenia.service.Profile;
import com.valbenia.service.Session;
import com.valbenia.soap.DataServicesException;
import com.valbenia.soap.connector.RepositoryFacade;
import com.valbenia.soap.handlers.OperationHandler;
import com.valbenia.soap.handlers.OperationHandlerHelper;
import com.valbenia.soap.handlers.serializer.OperationResponseSerializer;
import com.valbenia.soap.util.wsdl.WSDLRepositoryGenerator;

import java.util.Date;
import java.util.Locale;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

public final class Branch_CreateOperationHandler extends RepositoryOperationHandler
{

  /**
   * This element name is used three times: to read the child name from the request, to name the
   * branch element in the response, and in both WSDL types.
   */
  private static final String CHILD_BRANCH_NAME;
  private static final String OWNER;
  private static final String BRANCH_TO_COPY_PERMISSION_FROM;
  private static String[] strings;

  /**
   * The three named constants are decoded first; the fifteen table entries go into a local array,
   * which is assigned to strings only at the end of the block.
   */
  static
  {
    String[] values = new String[15];
    BRANCH_TO_COPY_PERMISSION_FROM = decode(prepareChars(""));
    OWNER = decode(prepareChars(""));
    CHILD_BRANCH_NAME = decode(prepareChars(""));
    values[0] = decode(prepareChars(""));
    values[1] = decode(prepareChars(""));
    values[2] = decode(prepareChars(""));
    values[3] = decode(prepareChars(""));
    values[4] = decode(prepareChars(""));
    values[5] = decode(prepareChars(""));
    values[6] = decode(prepareChars(""));
    values[7] = decode(prepareChars(""));
    values[8] = decode(prepareChars(""));
    values[9] = decode(prepareChars(""));
    values[10] = decode(prepareChars(""));
    values[11] = decode(prepareChars(""));
    values[12] = decode(prepareChars(""));
    values[13] = decode(prepareChars(""));
    values[14] = decode(prepareChars(""));
    strings = values;
  }

  @Override
  protected String getDescription()
  {
    return strings[0];
  }

  @Override
  public Document handleSOAPMessage(OperationResponseSerializer serializer,
                                    SOAPElement messageBody,
                                    Session session,
                                    SOAPMessageHelper.Protocol protocol) throws Exception
  {
    final String parentBranchName = OperationHandlerHelper.getBranchName(messageBody);
    String childBranchName = OperationHandlerHelper.extractDataFromHeader(messageBody,
                                                                          CHILD_BRANCH_NAME);
    // When no child name is given, or the name is empty, the current date and time formatted by
    // XsFormats becomes the branch name, so a request can omit it.
    if ((null == childBranchName) || (0 == childBranchName.length()))
    {
      childBranchName = XsFormats.SINGLETON.formatDateTime(new Date());
    }
    // Both optional values stay null when the element is absent, and null is handled below as "not
    // supplied".
    final String branchToCopyPermissionFrom = OperationHandlerHelper.extractDataFromHeader(messageBody,
                                                                                           BRANCH_TO_COPY_PERMISSION_FROM);
    final String owner = OperationHandlerHelper.extractDataFromHeader(messageBody,
                                                                      OWNER);
    final LabelAndDescription labelAndDescription = extractLabelAndDescription(messageBody);
    final Repository repo = RepositoryFacade.getInstance().getRepository();
    // When no parent name is given, the reference branch is used. Otherwise the session is cast to
    // SessionImpl for the checked key, so a session of any other class would raise a
    // ClassCastException here.
    final AdaptationHome parentBranch = parentBranchName == null ? repo.getReferenceBranch()
                                                                 : repo.lookupHome(getBranchKeyChecked(parentBranchName,
                                                                                                       (SessionImpl) session));
    // A null parent means the named branch was not found, and the request fails before anything is
    // created.
    if (null == parentBranch)
    {
      throw new DataServicesException(strings[7]);
    }
    final HomeCreationSpec creationSpec = new HomeCreationSpec();
    creationSpec.setKey(HomeKey.forBranchName(childBranchName));
    creationSpec.setParent(parentBranch);
    // Without an owner element the requesting user becomes the owner; otherwise the text is parsed
    // with Profile.parse. For example, an absent owner gives session.getUserReference().
    creationSpec.setOwner(owner == null ? session.getUserReference() : Profile.parse(owner));
    if (branchToCopyPermissionFrom != null)
    {
      // The permission source is looked up with HomeKey.forBranchName directly, not through the
      // getBranchKeyChecked helper used for the parent.
      creationSpec.setHomeToCopyPermissionsFrom(repo.lookupHome(HomeKey.forBranchName(branchToCopyPermissionFrom)));
    }
    // Labels and descriptions are set only when the extractor returns a non-null result; otherwise
    // the spec keeps its own values.
    if (labelAndDescription != null)
    {
      creationSpec.setLabel(labelAndDescription.getLabels());
      creationSpec.setDescription(labelAndDescription.getDescriptions());
    }
    // createHome is the only step in this method that changes the repository; everything before it
    // just gathers input and builds the spec.
    final AdaptationHome childBranch = repo.createHome(creationSpec, session);
    final DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    final Document answer = factory.newDocumentBuilder().newDocument();
    final Element responseToRequest_ns = answer.createElementNS(strings[14], strings[8]);
    final Element status_xml = answer.createElement(strings[12]);
    status_xml.appendChild(answer.createTextNode(strings[11]));
    responseToRequest_ns.appendChild(status_xml);
    // The response reports the key of the home that was actually created, so a client that omitted
    // the name still learns the generated date-time name.
    final Element branch_xml = answer.createElement(CHILD_BRANCH_NAME);
    branch_xml.appendChild(answer.createTextNode(childBranch.getKey().format()));
    responseToRequest_ns.appendChild(branch_xml);
    answer.appendChild(responseToRequest_ns);
    // The guarded log line names both the child and the parent by key name, together with the
    // label of the requesting user.
    if (VM.log.dataServicesIsInfo())
    {
      VM.log.dataServicesInfo(strings[13]
                              + childBranch.getKey().getName()
                              + strings[10]
                              + parentBranch.getKey().getName()
                              + strings[9]
                              + session.getUserReference().getLabel() + "");
    }
    return answer;
  }

  @Override
  public void writeRequestType(WSDLRepositoryGenerator wsdl) throws SAXException
  {
    // The three named request elements share type entry 3 and pass false as the flag argument,
    // while the response declares the branch element with true. writeDocumentationRequest comes
    // after them, inside the same nested start and end pair.
    wsdl.addAttribute(strings[2], strings[6]);
    wsdl.writeStart(strings[5], "");
    wsdl.writeStart(strings[1], "");
    writeGenericRequest(wsdl);
    OperationHandler.writeSimpleElement(wsdl,
                                        CHILD_BRANCH_NAME,
                                        false,
                                        DataServicesMessages.get_Dataservices_Handler_Repository_ChildBranch(),
                                        strings[3],
                                        null);
    OperationHandler.writeSimpleElement(wsdl,
                                        OWNER,
                                        false,
                                        DataServicesMessages.get_Dataservices_Handler_Repository_HomeOwner(),
                                        strings[3],
                                        null);
    OperationHandler.writeSimpleElement(wsdl,
                                        BRANCH_TO_COPY_PERMISSION_FROM,
                                        false,
                                        DataServicesMessages.get_Dataservices_Handler_Repository_BranchToCopyPermissionsFrom(),
                                        strings[3],
                                        null);
    writeDocumentationRequest(wsdl);
    wsdl.writeEnd(strings[1], "");
    wsdl.writeEnd(strings[5], "");
  }

  @Override
  public void writeResponseType(WSDLRepositoryGenerator wsdl) throws SAXException
  {
    // The response type uses the same wrapper as the request type, with the status followed by the
    // branch element.
    wsdl.addAttribute(strings[2], strings[4]);
    wsdl.writeStart(strings[5], "");
    wsdl.writeStart(strings[1], "");
    writeStatus(wsdl);
    OperationHandler.writeSimpleElement(wsdl, CHILD_BRANCH_NAME, true, null, strings[3], null);
    wsdl.writeEnd(strings[1], "");
    wsdl.writeEnd(strings[5], "");
  }

  @Override
  public String getDocumentation(Locale locale, Object instanceForApss)
  {
    return DataServicesMessages.get_Dataservices_Handler_CreateBranch_MessagePattern().formatMessage(locale);
  }

  @Override
  public boolean isAvailable(WSDLRepositoryMode mode)
  {
    // The operation is listed in the WSDL only in "all" mode or in data-space mode.
    return mode.isAll() || mode.isDataSpace();
  }

  // Stored strings are XOR-masked; a string shorter than two characters gets an extra mask on its first character
  private static char[] prepareChars(String value)
  {
    char[] chars = value.toCharArray();
    if (chars.length < 2)
    {
      // A one-character value is masked with 0x6e here and then with 112 in decode, a combined
      // mask of 0x1e.
      chars[0] ^= 0x6e;
    }
    return chars;
  }

  /**
   * Each character is XORed with a key chosen by its index modulo 5, cycling through 112, 25, 20,
   * 95 and 110; for example, index 12 gives 12 % 5 = 2 and so key 20. The result is interned.
   */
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
          key = 25;
          break;
        case 2:
          key = 20;
          break;
        case 3:
          key = 95;
          break;
        default:
          key = 110;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars).intern();
  }
}
