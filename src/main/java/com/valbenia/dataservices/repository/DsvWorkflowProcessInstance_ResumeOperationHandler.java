/*
 * Resumes a waiting workflow task through a SOAP operation. It reads a resume identifier from the
 * call header and attaches any call parameters as output parameters. It then asks the session's
 * workflow engine to resume the task and writes a status and, when one exists, the process
 * instance key into the response. writeRequestType and writeResponseType describe the same request
 * and response shapes to the WSDL writer, using the STRINGS table. The static initializer fills
 * that table once at class load, before any method reads it.
 */
package com.valbenia.dataservices.repository;

import com.daldador.base.misc.SOAPMessageHelper;
import com.daldador.base.misc.StringUtils;
import com.daldador.base.text.UserMessage;
import com.daldador.boot.VM;
import com.daldador.ws.xml.soap.SOAPElement;
import com.valbenia.dataservices.WSDLStreamWriter;
import com.valbenia.dataservices.connector.RepositoryFacade;
import com.valbenia.dataservices.impl.DsvOperationHandler;
import com.valbenia.dataservices.impl.DsvOperationHandlerHelper;
import com.valbenia.dataservices.serializer.XMLStreamResponseWriterImpl;
import com.valbenia.i18n.DataServicesMessages;
import com.valbenia.i18n.manager.UIDataServicesMessages;
import com.valbenia.service.OperationException;
import com.valbenia.service.Session;
import com.valbenia.workflow.ProcessInstance;
import com.valbenia.workflow.WaitTaskResumeMessage;
import com.valbenia.workflow.WaitTaskResumeResult;
import com.valbenia.workflow.WorkflowEngine;

import java.util.Map;

public  class DsvWorkflowProcessInstance_ResumeOperationHandler
extends DsvWorkflowOperation
{
    /**
     * Built once by the static initializer. Each index is a fixed position that all methods share,
     * so reordering entries changes element names, status text and log text together.
     */
    private static final String[] STRINGS;

    /**
     * Assigned in the static initializer alongside STRINGS. Because it is protected, subclasses
     * and classes in the package can read it.
     */
    protected static final String RESUME_ID;

    @Override
    public String getOperationName()
    {
        return STRINGS[0];
    }


    @Override
    public UserMessage getDocumentation(Object object)
    {
        return DataServicesMessages.get_Dataservices_Handler_ResumeWorkflow_MessagePattern();
    }


    @Override
    protected void handleSOAPBody(XMLStreamResponseWriterImpl writer, SOAPElement call, Session session, SOAPMessageHelper.Protocol protocol)
    throws Exception
    {
        // Captured before any work, so the elapsed time that createLog reports covers the engine
        // call as well.
        long startTime = System.currentTimeMillis();
        // The resume identifier comes from the call header, not the body, and is fixed into the
        // message when the message is constructed.
        String resumeId = DsvOperationHandlerHelper.extractDataFromHeader(call, STRINGS[20], true, true);
        WaitTaskResumeMessage message = new WaitTaskResumeMessage(resumeId);

        // When the call carries no parameters this is null, and the message is sent without output
        // parameters.
        Map<String,String> parameters = extractParameters(call);

        try
        {
            if (parameters != null) message.setOutputParameters(parameters);


            WorkflowEngine workflowEngine = WorkflowEngine.getFromRepository(RepositoryFacade.getInstance().getRepository(), session);
            // The response is started only after the engine returns, so an exception from
            // resumeWaitTask leaves nothing written for this operation.
            WaitTaskResumeResult result = workflowEngine.resumeWaitTask(message);
            writer.writeStartOperationResponse(getOperationName(), null);

            // A failed resume still produces a normal response. The error reason code is written
            // as the status in place of STRINGS[21], and no exception is raised.
            if (result.hasFailed())
            {
                writer.writeStatus(result.getErrorReason().getCode());
                if (DsvRepositoryOperationHandler.controlFlag)
                    writer.writeStatus(STRINGS[21]);
            }
            else
            writer.writeStatus(STRINGS[21]);

            String processInstanceId = null;
            ProcessInstance processInstance = result.getProcessInstance();
            // A result may carry no process instance. In that case the key element is omitted and
            // the log records STRINGS[24] instead of an identifier.
            if (processInstance != null)
            {
                processInstanceId = processInstance.getProcessInstanceKey().format();
                writer.getWriter().writeText(STRINGS[22], null, processInstanceId);
            }
            writer.writeEndOperationResponse(getOperationName(), null);


            // Checking the level first avoids building the log text when info logging is off.
            if (VM.log.dataServicesIsInfo())
                VM.log.dataServicesInfo(createLog(processInstanceId, session, startTime));

        }
        catch (Exception e)
        {
            throw e;
        }
    }

    @Override
    public UserMessage getLabel()
    {
        return UIDataServicesMessages.get_Ds_Workflow_Operations_Resume();
    }
    /**
     * Builds the operation-specific part of the info line: STRINGS[23] followed by the instance
     * key, or by STRINGS[24] when the key is null or empty. The superclass then adds session and
     * timing detail.
     */
    private String createLog(String processInstanceId, Session session, long startTime)
    {
        StringBuilder log = new StringBuilder();
        log.append(STRINGS[23]);

        if (StringUtils.isNotEmpty(processInstanceId))
        {
            log.append("");
            log.append(processInstanceId);
            log.append("");

            if (DsvRepositoryOperationHandler.controlFlag)
                log.append(STRINGS[24]);
        }
        else
        {
            log.append(STRINGS[24]);
        }
        return super.createLogWithDetail(log.toString(), session, startTime);
    }
    /**
     * Describes the response as a type named by the operation name plus STRINGS[5]. It holds the
     * shared status element and an element STRINGS[2] of type STRINGS[6], passed false where the
     * request side passes true.
     */
    @Override
    public void writeResponseType(WSDLStreamWriter writer)
    throws OperationException
    {
        writer.addAttribute(STRINGS[8], getOperationName() + "" + STRINGS[5]);
        writer.writeStart(STRINGS[4], "");

        writer.writeStart(STRINGS[3], "");
        writeStatusType(writer);
        DsvOperationHandler.writeSimpleElement(writer, STRINGS[2], false, null, STRINGS[6], null);

        writer.writeEnd(STRINGS[1], "");

        writer.writeEnd(STRINGS[7], "");
    }

    /**
     * Describes the expected call as a type named by the operation name plus STRINGS[14]. It
     * contains element STRINGS[17] followed by the shared parameters structure, which is what
     * extractParameters reads back.
     */
    @Override
    public void writeRequestType(WSDLStreamWriter writer)
    throws OperationException
    {
        writer.addAttribute(STRINGS[11], getOperationName() + "" + STRINGS[14]);
        writer.writeStart(STRINGS[16], "");

        writer.writeStart(STRINGS[9], "");

        DsvOperationHandler.writeSimpleElement(writer, STRINGS[17], true, null, STRINGS[10], null);

        writeParametersType(writer);

        writer.writeEnd(STRINGS[12], "");
        writer.writeEnd(STRINGS[19], "");
        writer.writeEnd(STRINGS[18], "");
        writer.writeEnd(STRINGS[15], "");
        writer.writeEnd(STRINGS[13], "");
    }

    /**
     * STRINGS is assigned only after every entry is filled, so no method can see a partly built
     * table.
     */
    static
    {
        String[] strings = new String[25];
        RESUME_ID = decodeString(prepareChars(""));
        strings[0] = decodeString(prepareChars(""));
        strings[1] = decodeString(prepareChars(""));
        strings[2] = decodeString(prepareChars(""));
        strings[3] = decodeString(prepareChars(""));
        strings[4] = decodeString(prepareChars(""));
        strings[5] = decodeString(prepareChars(""));
        strings[6] = decodeString(prepareChars(""));
        strings[7] = decodeString(prepareChars(""));
        strings[8] = decodeString(prepareChars(""));
        strings[9] = decodeString(prepareChars(""));
        strings[10] = decodeString(prepareChars(""));
        strings[11] = decodeString(prepareChars(""));
        strings[12] = decodeString(prepareChars(""));
        strings[13] = decodeString(prepareChars(""));
        strings[14] = decodeString(prepareChars(""));
        strings[15] = decodeString(prepareChars(""));
        strings[16] = decodeString(prepareChars(""));
        strings[17] = decodeString(prepareChars(""));
        strings[18] = decodeString(prepareChars(""));
        strings[19] = decodeString(prepareChars(""));
        strings[20] = decodeString(prepareChars(""));
        strings[21] = decodeString(prepareChars(""));
        strings[22] = decodeString(prepareChars(""));
        strings[23] = decodeString(prepareChars(""));
        strings[24] = decodeString(prepareChars(""));
        STRINGS = strings;
    }

    /**
     * For a single-character input, that character is first XORed with 0x35 and then again with
     * decodeString's index-0 key. A one-character input c therefore ends as c ^ 0x35 ^ ':'.
     */
    private static char[] prepareChars(String encoded)
    {
        char[] chars = encoded.toCharArray();
        if (chars.length < 2) chars[0] = (char)(chars[0] ^ 0x35);
        return chars;
    }

    // Decodes an encoded string constant with a repeating five-character XOR key.
    private static String decodeString(char[] chars)
    {
        // Position i uses key i % 5. A seven-character input therefore uses ':', '|', '*', 0x18
        // and '5' in turn, then ':' and '|' again.
        for (int i = 0, j = chars.length; i < j; i++) switch (i % 5)
        {
            case  0:
                chars[i] = (char)(chars[i] ^ ':');
                break;
            case  1:
                chars[i] = (char)(chars[i] ^ '|');
                break;
            case  2:
                chars[i] = (char)(chars[i] ^ '*');
                break;
            case  3:
                chars[i] = (char)(chars[i] ^ 0x18);
                break;
            default:
                chars[i] = (char)(chars[i] ^ '5');
        }
        // Interning returns the pooled instance, so equal constants share one String object.
        return new String(chars).intern();
    }
}
