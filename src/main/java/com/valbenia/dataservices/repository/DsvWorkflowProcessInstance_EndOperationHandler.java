/*
 * Handles a SOAP request that ends a workflow process instance and declares the WSDL types for it.
 * handleSOAPBody derives the workflow repository from the main repository and reads the process
 * instance key from the request. It loads the instance, rejects the request when no instance
 * exists or the caller lacks the terminate-and-clean permission, then terminates the instance
 * through WorkflowEngine. It writes a status-only response and logs at info level. STRINGS is
 * filled at class load from its initializer in declaration order, and every method reads its names
 * and messages from it by index.
 */
package com.valbenia.dataservices.repository;

import com.daldador.base.misc.SOAPMessageHelper;
import com.daldador.base.text.UserMessage;
import com.daldador.boot.VM;
import com.daldador.ws.xml.soap.SOAPElement;
import com.valbenia.dataservices.WSDLStreamWriter;
import com.valbenia.dataservices.connector.RepositoryFacade;
import com.valbenia.dataservices.impl.DsvOperationHandler;
import com.valbenia.dataservices.serializer.XMLStreamResponseWriterImpl;
import com.valbenia.i18n.DataServicesMessages;
import com.valbenia.i18n.manager.UIDataServicesMessages;
import com.valbenia.service.OperationException;
import com.valbenia.service.Session;
import com.valbenia.workflow.ProcessInstanceKey;
import com.valbenia.workflow.WorkflowEngine;
import com.valbenia.workflow.impl.WorkflowRepository;
import com.valbenia.workflow.impl.execution.WfiProcessInstance;
import com.valbenia.workflow.impl.execution.permissions.WfiJuridiction;

public final class DsvWorkflowProcessInstance_EndOperationHandler extends DsvWorkflowOperation
{
  /**
   * Entries are referenced by index below, so inserting or reordering one shifts every name and
   * message that follows it.
   */
  private static final String[] STRINGS = { decode(unmask("")),
    decode(unmask("")), decode(unmask("")), decode(unmask("")),
    decode(unmask("")), decode(unmask("")),
    decode(unmask("")), decode(unmask("")), decode(unmask("")),
    decode(unmask("")), decode(unmask("")), decode(unmask("")),
    decode(unmask("")), decode(unmask("")),
    decode(unmask("")), decode(unmask("")), decode(unmask("")),
    decode(unmask("")), decode(unmask("")),
    decode(unmask("")), decode(unmask("")),
    decode(unmask("")), decode(unmask("")), decode(unmask("")),
    decode(unmask("")),
    decode(unmask("")) };

  @Override
  public UserMessage getDocumentation(Object context)
  {
    return DataServicesMessages.get_Dataservices_Handler_EndWorkflow_MessagePattern();
  }

  @Override
  public UserMessage getLabel()
  {
    return UIDataServicesMessages.get_Ds_Workflow_Operations_End();
  }

  @Override
  public String getOperationName()
  {
    // Used as the response tag and as the prefix of both WSDL type names.
    return STRINGS[0];
  }

  @Override
  public void writeRequestType(WSDLStreamWriter writer) throws OperationException
  {
    // Unlike the version handler, this request type has no generic or documentation parts: it has
    // only three simple elements between two balanced start and end pairs.
    writer.addAttribute(STRINGS[3], getOperationName() + "" + STRINGS[9]);
    writer.writeStart(STRINGS[4], "");
    writer.writeStart(STRINGS[6], "");
    DsvOperationHandler.writeSimpleElement(writer, STRINGS[12], false, null, STRINGS[11], null);
    DsvOperationHandler.writeSimpleElement(writer, STRINGS[2], false, null, STRINGS[1], null);
    DsvOperationHandler.writeSimpleElement(writer, STRINGS[5], false, null, STRINGS[7], null);
    writer.writeEnd(STRINGS[8], "");
    writer.writeEnd(STRINGS[10], "");
  }

  @Override
  public void writeResponseType(WSDLStreamWriter writer) throws OperationException
  {
    // The response type carries only the status element, which matches the status-only response
    // written by handleSOAPBody.
    writer.addAttribute(STRINGS[16], getOperationName() + "" + STRINGS[18]);
    writer.writeStart(STRINGS[14], "");
    writer.writeStart(STRINGS[15], "");
    writeStatus(writer);
    writer.writeEnd(STRINGS[13], "");
    writer.writeEnd(STRINGS[17], "");
  }

  @Override
  public void handleSOAPBody(XMLStreamResponseWriterImpl responseWriter, SOAPElement element, Session session, SOAPMessageHelper.Protocol protocol) throws Exception
  {
    long startTime = System.currentTimeMillis();
    // The workflow repository is resolved again from the main repository on each call; nothing is
    // cached in this handler.
    WorkflowRepository workflowRepository = WorkflowRepository.getRepository(RepositoryFacade.getInstance().getRepository());
    ProcessInstanceKey processInstanceKey = getProcessInstanceKeyFromRequest(workflowRepository, element);
    WfiJuridiction juridiction = new WfiJuridiction(workflowRepository, session);
    // A null result means no instance exists for the key, and the request fails with the formatted
    // key in the message.
    WfiProcessInstance processInstance = workflowRepository.getProcessInstanceHelper().newProcessInstanceForKey(processInstanceKey);
    if (processInstance == null) {
      throw new IllegalArgumentException(STRINGS[24] + processInstanceKey.format() + STRINGS[23]);
    }
    // Permission is checked before the engine is obtained, so a refused caller causes no
    // termination; the error names the user by label.
    if (!juridiction.getActionPermissionToTerminateAndCleanProcessInstance(processInstance).isEnabled()) {
      throw OperationException.createError(STRINGS[25] + session.getUserReference().getLabel() + STRINGS[22]);
    }
    WorkflowEngine workflowEngine = WorkflowEngine.getFromRepository(RepositoryFacade.getInstance().getRepository(), session);
    // Termination happens before any output, so a failure here writes no response from this
    // method.
    workflowEngine.terminateProcessInstance(processInstanceKey);
    responseWriter.writeStartOperationResponse(getOperationName(), null);
    responseWriter.writeStatus(STRINGS[21]);
    responseWriter.writeEndOperationResponse(getOperationName(), null);
    if (VM.log.dataServicesIsInfo()) {
      VM.log.dataServicesInfo(createLog(processInstanceKey, session, startTime));
    }
  }

  /**
   * Wraps the formatted process instance key between two fixed texts and delegates to
   * createLogWithDetail for session and timing details.
   */
  private String createLog(ProcessInstanceKey processInstanceKey, Session session, long startTime)
  {
    StringBuilder builder = new StringBuilder();
    builder.append(STRINGS[20]);
    builder.append(processInstanceKey.format());
    builder.append(STRINGS[19]);
    return super.createLogWithDetail(builder.toString(), session, startTime);
  }

  /** Converts an encoded literal to characters; a single character gets an extra mask. */
  private static char[] unmask(String encoded)
  {
    char[] chars = encoded.toCharArray();
    if (chars.length < 2) {
      chars[0] ^= 0x47;
    }
    return chars;
  }

  /** Decodes the characters in place with a repeating five-value XOR key. */
  private static String decode(char[] chars)
  {
    for (int i = 0; i < chars.length; i++) {
      int key;
      // The same five-position cycle as the version handler but with other values, for example
      // index 8 gives 8 % 5 = 3 and uses 26.
      switch (i % 5) {
        case 0:
          key = 34;
          break;
        case 1:
          key = 126;
          break;
        case 2:
          key = 61;
          break;
        case 3:
          key = 26;
          break;
        default:
          key = 71;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars).intern();
  }
}
