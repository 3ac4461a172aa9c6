/*
 * Handles a SOAP operation that merges a branch into its parent. It resolves the branch named in
 * the request, runs a Procedure that calls doMergeToParent inside a ProgrammaticService opened on
 * the parent branch, and rethrows any failure. On success it writes a status-only response, logs
 * at info level and then runs performDeletionIfRequested. The three boolean overrides classify the
 * operation for DsvHomeClosureOperation as a merge on a branch, not a close, and the WSDL writers
 * describe a generic request with a deletion-on-merge parameter and a status-only response.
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
import com.valbenia.service.OperationException;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.ProcedureResult;
import com.valbenia.service.ProgrammaticService;
import com.valbenia.service.Session;

public final class DsvBranch_MergeToParentOperationHandler extends DsvHomeClosureOperation
{
  /**
   * Seventeen constants are built at class load through toChars and decode, and the code uses
   * fixed indexes into this array, so entries must not be reordered.
   */
  private static final String[] STRINGS = {decode(toChars("")), decode(toChars("")),
    decode(toChars("")), decode(toChars("")), decode(toChars("")),
    decode(toChars("")), decode(toChars("")), decode(toChars("")),
    decode(toChars("")), decode(toChars("")), decode(toChars("")),
    decode(toChars("")), decode(toChars("")),
    decode(toChars("")),
    decode(toChars("")), decode(toChars("")),
    decode(toChars(""))};

  @Override
  public UserMessage getDocumentation(Object key)
  {
    return DataServicesMessages.get_Dataservices_Handler_MergeBranch_MessagePattern();
  }

  @Override
  public UserMessage getLabel()
  {
    return (UIDataServicesMessages.get_Ds_DataSpace_Operations_MergeDataSpace());
  }

  @Override
  public String getOperationName()
  {
    return STRINGS[16];
  }

  /**
   * Together with the next two overrides, this marks the operation as a merge on a branch rather
   * than a close.
   */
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
  public void handleSOAPBody(
    XMLStreamResponseWriterImpl responseStreamWriter,
    SOAPElement requestBody,
    Session userSession,
    SOAPMessageHelper.Protocol protocol)
    throws Exception
  {
    // The start time is taken before the lookup, so the logged time covers the lookup, the merge
    // and the response.
    long startOperationTime = System.currentTimeMillis();

    String uid = DsvOperationHandlerHelper.getBranchName(requestBody);
    if (uid == null)
      throw new DataServicesException(STRINGS[14]);
    
    final AdaptationHome dataspaceToMerge = RepositoryFacade
      .getInstance()
      .getRepository()
      .lookupHome(getBranchKeyChecked(uid, (SessionImpl) userSession));

    if (dataspaceToMerge == null)
      throw new DataServicesException(STRINGS[13]);

    // The anonymous Procedure captures the final dataspaceToMerge. It records the handler
    // description as execution information before it merges.
    Procedure procedure = new Procedure()
    {

      @Override
      public void execute(ProcedureContext pCtx) throws Exception
      {
        pCtx.setExecutionInformation(DsvBranch_MergeToParentOperationHandler.this.getDescription());
        pCtx.doMergeToParent(dataspaceToMerge);
      }
    };
    // The service is opened on the parent, the branch that receives the merge, and it carries the
    // same description as session tracking information.
    ProgrammaticService service = ProgrammaticService
      .createForSession(userSession, dataspaceToMerge.getParentBranch());
    service.setSessionTrackingInfo(getDescription());
    ProcedureResult pr = service.execute(procedure);
    // A failed merge rethrows the procedure's own exception, so no status is written and the log
    // and deletion steps are skipped.
    if (pr.hasFailed())
    {
      throw pr.getException();
    }

    // write the status response
    responseStreamWriter.writeStartOperationResponse(this.getOperationName(), null);
    // The status is written only after a successful merge.
    responseStreamWriter.writeStatus(STRINGS[15]);
    responseStreamWriter.writeEndOperationResponse(this.getOperationName(), null);

    if (VM.log.dataServicesIsInfo())

    {
      VM.log.dataServicesInfo(super.createLogWithDetail(
        dataspaceToMerge,
        STRINGS[12],
        userSession,
        startOperationTime));
    }

    // Checks if deletion request at the same time
    performDeletionIfRequested(dataspaceToMerge,userSession,requestBody);
  }

  @Override
  public void writeRequestType(WSDLStreamWriter writer) throws OperationException
  {
    // Each writeStart must keep its matching writeEnd, because the braces mirror the WSDL element
    // nesting.
    writer.addAttribute(STRINGS[1], this.getOperationName() + STRINGS[3]);
    {
      writer.writeStart(STRINGS[0], "");
      {
        writer.writeStart(STRINGS[2], "");
        {
          writeGenericRequest(writer);
          //Request deletion parameter
          writeRequest_deletionOnMerge(writer);

        }
        writer.writeEnd(STRINGS[4], "");
      }
      writer.writeEnd(STRINGS[5], "");
    }
  }

  @Override
  public void writeResponseType(WSDLStreamWriter writer) throws OperationException
  {
    // The response type contains only the status element written by handleSOAPBody.
    writer.addAttribute(STRINGS[10], this.getOperationName() + STRINGS[9]);
    {
      writer.writeStart(STRINGS[6], "");
      {
        writer.writeStart(STRINGS[8], "");
        {
          writeStatus(writer);
        }
        writer.writeEnd(STRINGS[11], "");
      }
      writer.writeEnd(STRINGS[7], "");
    }

  }

  /**
   * Tells whether this handler provides WSDL for the given mode.
   * 
   * @param wsdlMode the WSDL mode
   * @return true if available for this mode
   */
  @Override
  public boolean isAvailable(DsvWSDLRepositoryMode wsdlMode)
  {
    // The operation appears in the WSDL for the all and dataspace modes.
    return (wsdlMode.isAll() || wsdlMode.isDataSpace());
  }

  // First step of decoding the class's string constants
  private static char[] toChars(String s)
  {
    char[] cs = s.toCharArray();
    // Arrays shorter than two characters get their first character XORed with 0x62.
    if (cs.length < 2)
    {
      cs[0] ^= 0x62;
    }
    return cs;
  }

  // Second step of decoding the class's string constants
  private static String decode(char[] cs)
  {
    int length = cs.length;
    // XORs each character with a key that cycles by position modulo 5 through 32, 43, 45, 41, 98;
    // for example, index 4 uses 98. The result is interned.
    for (int i = 0; length > i; i++)
    {
      int key;
      switch (i % 5)
      {
        case 0:
          key = 32;
          break;
        case 1:
          key = 43;
          break;
        case 2:
          key = 45;
          break;
        case 3:
          key = 41;
          break;
        default:
          key = 98;
          break;
      }
      cs[i] = (char) (cs[i] ^ key);
    }
    return new String(cs).intern();
  }
}
