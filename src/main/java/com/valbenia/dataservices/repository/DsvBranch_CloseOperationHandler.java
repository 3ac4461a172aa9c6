/*
 * Handles the SOAP operation that closes an existing branch in the repository, and describes its
 * request and response shapes for WSDL generation. handleSOAPBody resolves the branch named in the
 * request, closes it, writes a status-only response, logs at info level and then runs the optional
 * deletion step. writeRequestType and writeResponseType emit the matching schema types, and
 * isAvailable limits publication to the all and data-space WSDL modes.
 */
package com.valbenia.dataservices.repository;

import com.daldador.adaptation.AdaptationHome;
import com.daldador.adaptation.SessionImpl;
import com.daldador.base.misc.SOAPMessageHelper;
import com.daldador.base.text.UserMessage;
import com.daldador.boot.VM;
import com.daldador.ws.xml.soap.SOAPElement;
import com.valbenia.dataservices.DataServicesException;
import com.valbenia.dataservices.WSDLStreamWriter;
import com.valbenia.dataservices.connector.RepositoryFacade;
import com.valbenia.dataservices.impl.DsvOperationHandlerHelper;
import com.valbenia.dataservices.serializer.XMLStreamResponseWriterImpl;
import com.valbenia.i18n.DataServicesMessages;
import com.valbenia.i18n.manager.UIDataServicesMessages;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.Repository;
import com.valbenia.service.OperationException;
import com.valbenia.service.Session;

public final class DsvBranch_CloseOperationHandler extends DsvHomeClosureOperation
  {
  
  @Override
  public UserMessage getDocumentation(Object context)
  {
    return DataServicesMessages.get_Dataservices_Handler_CloseBranch_MessagePattern();
  }
  
  @Override
  public String getOperationName()
  {
    return names[6];
  }
  
  @Override
  public UserMessage getLabel()
  {
    return UIDataServicesMessages.get_Ds_DataSpace_Operations_CloseDataSpace();
  }
  
  /**
   * Together with the two flags below, this describes the handler to its closure base class as a
   * close on a branch, not a merge.
   */
  @Override
  protected boolean isCloseOperation()
  {
    return true;
  }
  
  @Override
  protected boolean isOperationOnBranch()
  {
    return true;
  }
  
  @Override
  protected boolean isMergeOperation()
  {
    return false;
  }
  
  @Override
  public void handleSOAPBody(XMLStreamResponseWriterImpl soapResponse, SOAPElement operation, Session session, SOAPMessageHelper.Protocol protocol) throws Exception
  {
    // Taken before any work, so createLog receives the start of the whole operation.
    final long t0 = System.currentTimeMillis();
    String branchName = DsvOperationHandlerHelper.getBranchName(operation);
    // A request without a branch name is rejected before the repository is touched.
    if (branchName == null)
      throw new DataServicesException(names[7]);
    Repository repository = RepositoryFacade.getInstance().getRepository();
    // The session is cast to SessionImpl here, so a Session of another type fails with
    // ClassCastException.
    HomeKey branchKey = getBranchKeyChecked(branchName, (SessionImpl) session);
    AdaptationHome branch = repository.lookupHome(branchKey);
    // A well-formed key may still name no existing home, and that case fails here instead of
    // inside closeHome.
    if (branch == null)
      throw new DataServicesException(names[9]);
    repository.closeHome(branch, session);
    // The response is written only after closeHome returns, so a failed close ends in an exception
    // with no status written.
    soapResponse.writeStartOperationResponse(getOperationName(), null);
    soapResponse.writeStatus(names[8]);
    soapResponse.writeEndOperationResponse(getOperationName(), null);
    // Checking the level first skips building the log text when info is off. The deletion step
    // comes last, after the close, the response and the log entry built from branch.
    if (VM.log.dataServicesIsInfo())
      VM.log.dataServicesInfo(super.createLog(branch, session, t0));
    // then process post-close operation if needed
    performDeletionIfRequested(branch, session, operation);
  }
  
  @Override
  public void writeRequestType(WSDLStreamWriter writer) throws OperationException
  {
    // The added attribute's value is the operation name plus a fixed suffix. The two nested
    // elements hold the generic request fields followed by the deleteOnClose element, and two end
    // tags follow.
    writer.addAttribute(names[3], this.getOperationName() + "" + names[5]);
    writer.writeStart(names[4], "");
    writer.writeStart(names[2], "");
    writeGenericRequest(writer);
    writeRequest_deleteOnClose(writer);
    writer.writeEnd(names[0], "");
    writer.writeEnd(names[1], "");
  }
  
  @Override
  public void writeResponseType(WSDLStreamWriter writer) throws OperationException
  {
    // Same nesting as the request type, with the status element as the only content.
    writer.addAttribute(names[10], this.getOperationName() + "" + names[14]);
    writer.writeStart(names[12], "");
    writer.writeStart(names[11], "");
    writeStatus(writer);
    writer.writeEnd(names[13], "");
    writer.writeEnd(names[15], "");
  }
  
  @Override
  public boolean isAvailable(DsvWSDLRepositoryMode mode)
  {
    // The operation is published only in the all and data-space WSDL modes.
    return mode.isAll() || mode.isDataSpace();
  }
  
  // XOR keys used to decode the string constants below
  private static final int clrLen1 = 5;
  
  private static final char[] clr2 =
    { 0x7F };
  
  private static final char[] clr1 =
    { 0x24, 0x21, 0x26, 0x24, 0x7F };
  
  private final static String[] names =
    { unscrambleString(decodeChars("")), unscrambleString(decodeChars("")), unscrambleString(decodeChars("")),
      unscrambleString(decodeChars("")), unscrambleString(decodeChars("")), unscrambleString(decodeChars("")),
      unscrambleString(decodeChars("")), unscrambleString(decodeChars("")), unscrambleString(decodeChars("")),
      unscrambleString(decodeChars("")), unscrambleString(decodeChars("")), unscrambleString(decodeChars("")),
      unscrambleString(decodeChars("")), unscrambleString(decodeChars("")), unscrambleString(decodeChars("")),
      unscrambleString(decodeChars("")) };
  
  private static char[] decodeChars(String input)
  {
    char[] chars = input.toCharArray();
    if (chars.length < 2)
      chars[0] ^= clr2[0];
    return chars;
  }
  
  private static String unscrambleString(char[] input)
  {
    // Each char is XORed with clr1 at position i modulo clrLen1, and the result is interned.
    for (int i = 0, n = input.length; i < n; i++)
      input[i] = (char) (input[i] ^ clr1[i % clrLen1]);
    return new String(input).intern();
  }
  
}
