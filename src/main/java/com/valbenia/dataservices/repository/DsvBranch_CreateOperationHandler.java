/*
 * Handles the SOAP operation that creates a new branch under a parent branch, and describes its
 * WSDL request and response types. handleSOAPBody reads the optional parent name, new branch name,
 * owner, permission source, label and description from the request and fills a HomeCreationSpec.
 * It then has the repository create the home and answers with a status plus the new home's
 * formatted key. Missing values fall back: the parent to the reference branch, the new name to the
 * current date-time, the owner to the session user. createLog adds the new branch name to the
 * shared info log line.
 */
package com.valbenia.dataservices.repository;

import com.daldador.adaptation.AdaptationHome;
import com.daldador.adaptation.SessionImpl;
import com.daldador.base.misc.SOAPMessageHelper;
import com.daldador.base.schema.definition.XsFormats;
import com.daldador.base.text.UserMessage;
import com.daldador.boot.VM;
import com.daldador.ws.xml.soap.SOAPElement;
import com.valbenia.dataservices.DataServicesException;
import com.valbenia.dataservices.WSDLStreamWriter;
import com.valbenia.dataservices.connector.RepositoryFacade;
import com.valbenia.dataservices.impl.DsvOperationHandler;
import com.valbenia.dataservices.impl.DsvOperationHandlerHelper;
import com.valbenia.dataservices.serializer.XMLStreamResponseWriterImpl;
import com.valbenia.i18n.DataServicesMessages;
import com.valbenia.i18n.manager.UIDataServicesMessages;
import com.valbenia.instance.HomeCreationSpec;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.Repository;
import com.valbenia.service.OperationException;
import com.valbenia.service.Profile;
import com.valbenia.service.Session;

import java.util.Date;

public final class DsvBranch_CreateOperationHandler extends DsvRepositoryOperationHandler
  {
  
  @Override
  public UserMessage getDocumentation(Object context)
  {
    return DataServicesMessages.get_Dataservices_Handler_CreateBranch_MessagePattern();
  }
  
  @Override
  public UserMessage getLabel()
  {
    return UIDataServicesMessages.get_Ds_DataSpace_Operations_CreateDataSpace();
  }
  
  @Override
  public String getOperationName()
  {
    return texts[6];
  }
  
  @Override
  public void handleSOAPBody(XMLStreamResponseWriterImpl soapResponse, SOAPElement operation, Session session, SOAPMessageHelper.Protocol protocol) throws Exception
  {
    // Start time handed to createLog for the info entry written at the end.
    final long t0 = System.currentTimeMillis();
    String branchName = DsvOperationHandlerHelper.getBranchName(operation);
    String newBranch = DsvOperationHandlerHelper.extractDataFromHeader(operation, texts[3]);
    // A missing or empty child name is replaced with the current date-time formatted by XsFormats.
    // The caller then learns the generated name only from the key in the response.
    if ((newBranch == null) || (newBranch.length() == 0))
      newBranch = XsFormats.SINGLETON.formatDateTime(new Date());
    String copyPermissionFrom = DsvOperationHandlerHelper.extractDataFromHeader(operation, texts[4]);
    
    String owner = DsvOperationHandlerHelper.extractDataFromHeader(operation, texts[2]);
    
    DsvLabelAndDescription labelAndDescription = extractLabelAndDescription(operation);
    Repository repository = RepositoryFacade.getInstance().getRepository();
    AdaptationHome parentBranch;
    // Without a branch name the new branch is created under the repository's reference branch. A
    // given name goes through getBranchKeyChecked with the session cast to SessionImpl.
    if (branchName == null)
      parentBranch = repository.getReferenceBranch();
    else
      parentBranch = repository.lookupHome(getBranchKeyChecked(branchName, (SessionImpl) session));
    // Covers both a named branch that does not exist and a repository whose reference branch
    // lookup returns null.
    if (parentBranch == null)
      throw new DataServicesException(texts[0]);
    HomeCreationSpec spec = new HomeCreationSpec();
    spec.setKey(HomeKey.forBranchName(newBranch));
    spec.setParent(parentBranch);
    // A user can specify an owner. If not present, the session owner is
    // used.
    Profile ownerRef;
    if (owner == null)
      ownerRef = session.getUserReference();
    else
      ownerRef = Profile.parse(owner);
    spec.setOwner(ownerRef);
    // Permissions are copied only when the request names a source branch, which is looked up by
    // HomeKey.forBranchName.
    if (copyPermissionFrom != null)
      {
      HomeKey branchReference = HomeKey.forBranchName(copyPermissionFrom);
      spec.setHomeToCopyPermissionsFrom(repository.lookupHome(branchReference));
      }
    // Labels and descriptions are set only when the request carried them; otherwise the spec is
    // left as constructed.
    if (labelAndDescription != null)
      {
      spec.setLabel(labelAndDescription.getLabels());
      spec.setDescription(labelAndDescription.getDescriptions());
      }
    // Creation happens before any response output, so a failure here leaves no status written.
    AdaptationHome newHome = repository.createHome(spec, session);
    soapResponse.writeStartOperationResponse(getOperationName(), null);
    soapResponse.writeStatus(texts[1]);
    // The formatted key of the new home is sent back, which is the only way a client that omitted
    // the name gets the generated one.
    soapResponse.getWriter().writeText(texts[5], null, newHome.getKey().format());
    soapResponse.writeEndOperationResponse(getOperationName(), null);
    if (VM.log.dataServicesIsInfo())
      VM.log.dataServicesInfo(createLog(parentBranch, newHome, session, t0));
  }
  
  @Override
  public void writeRequestType(WSDLStreamWriter writer) throws OperationException
  {
    // Generic fields come first, then three simple elements for the child branch name, the owner
    // and the branch to copy permissions from, each documented by its message. The documentation
    // request for labels and descriptions closes the sequence.
    writer.addAttribute(texts[27], this.getOperationName() + "" + texts[19]);
    writer.writeStart(texts[24], "");
    writer.writeStart(texts[22], "");
    writeGenericRequest(writer);
    DsvOperationHandler.writeSimpleElement(writer, texts[18], false, DataServicesMessages.get_Dataservices_Handler_Repository_ChildBranch(), texts[26], null);
    DsvOperationHandler.writeSimpleElement(writer, texts[16], false, DataServicesMessages.get_Dataservices_Handler_Repository_HomeOwner(), texts[23], null);
    DsvOperationHandler.writeSimpleElement(writer, texts[17], false, DataServicesMessages.get_Dataservices_Handler_Repository_BranchToCopyPermissionsFrom(),
        texts[21], null);
    writeDocumentationRequest(writer);
    writer.writeEnd(texts[25], "");
    writer.writeEnd(texts[20], "");
  }
  
  @Override
  public void writeResponseType(WSDLStreamWriter writer) throws OperationException
  {
    // After the status, the response type has one more simple element, the only one here written
    // with true.
    writer.addAttribute(texts[14], this.getOperationName() + "" + texts[15]);
    writer.writeStart(texts[13], "");
    writer.writeStart(texts[9], "");
    writeStatus(writer);
    DsvOperationHandler.writeSimpleElement(writer, texts[8], true, null, texts[12], null);
    writer.writeEnd(texts[11], "");
    writer.writeEnd(texts[10], "");
  }
  
  @Override
  public boolean isAvailable(DsvWSDLRepositoryMode mode)
  {
    // Published only in the all and data-space WSDL modes, like the close operation.
    return mode.isAll() || mode.isDataSpace();
  }
  
  /**
   * Builds the detail text from a fixed prefix and the new branch's name. The base class then
   * combines it with the parent branch, session and start time.
   */
  private String createLog(AdaptationHome parent, AdaptationHome newHome, Session session, long t0)
  {
    StringBuilder buffer = new StringBuilder();
    buffer.append(texts[7]);
    buffer.append(newHome.getKey().getName());
    buffer.append(""); // $NON-NLS-1$
    return super.createLogWithDetail(parent, buffer.toString(), session, t0);
  }
  
  // XOR keys used to decode the string constants below
  private static final int clrLen1 = 5;
  
  private static final char[] clr2 =
    { 0x0B };
  
  private static final char[] clr1 =
    { 0x64, 0x28, 0x3B, 0x2A, 0x0B };
  
  private final static String CHILD_BRANCH_NAME = unscrambleString(decodeChars("")); // $NON-NLS-1$
  private final static String OWNER = unscrambleString(decodeChars("")); // $NON-NLS-1$
  private final static String BRANCH_TO_COPY_PERMISSION_FROM = unscrambleString(decodeChars("")); // $NON-NLS-1$
  
  private final static String[] texts =
    { unscrambleString(decodeChars("")), unscrambleString(decodeChars("")), unscrambleString(decodeChars("")),
      unscrambleString(decodeChars("")), unscrambleString(decodeChars("")), unscrambleString(decodeChars("")),
      unscrambleString(decodeChars("")), unscrambleString(decodeChars("")), unscrambleString(decodeChars("")),
      unscrambleString(decodeChars("")), unscrambleString(decodeChars("")), unscrambleString(decodeChars("")),
      unscrambleString(decodeChars("")), unscrambleString(decodeChars("")), unscrambleString(decodeChars("")),
      unscrambleString(decodeChars("")), unscrambleString(decodeChars("")), unscrambleString(decodeChars("")),
      unscrambleString(decodeChars("")), unscrambleString(decodeChars("")), unscrambleString(decodeChars("")),
      unscrambleString(decodeChars("")), unscrambleString(decodeChars("")), unscrambleString(decodeChars("")),
      unscrambleString(decodeChars("")), unscrambleString(decodeChars("")), unscrambleString(decodeChars("")),
      unscrambleString(decodeChars("")) };
  
  private static char[] decodeChars(String input)
  {
    char[] chars = input.toCharArray();
    // A one-char input also has its first char XORed with clr2[0]; longer inputs come back
    // unchanged.
    if (chars.length < 2)
      chars[0] ^= clr2[0];
    return chars;
  }
  
  private static String unscrambleString(char[] input)
  {
    // Each char is XORed with clr1 at position i modulo clrLen1, cycling through the key. The
    // result is interned so equal entries share one String.
    for (int i = 0, n = input.length; i < n; i++)
      input[i] = (char) (input[i] ^ clr1[i % clrLen1]);
    return new String(input).intern();
  }
  
}
