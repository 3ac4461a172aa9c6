/*
 * Launches a new workflow process instance from a published process named in the call header. It
 * rejects an empty key and checks through WfiJuridiction that the session's user may launch that
 * publication. It then configures a ProcessLauncher with the label, description and input
 * parameters taken from the call, and launches it. The response carries the new instance's numeric
 * id and its formatted key. The WSDL request and response descriptions mirror that shape, and all
 * element names, messages and log text come from STRINGS, filled once at class load.
 */
package com.valbenia.dataservices.repository;

import com.daldador.base.misc.SOAPMessageHelper;
import com.daldador.base.misc.StringUtils;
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
import com.valbenia.service.OperationException;
import com.valbenia.service.Session;
import com.valbenia.workflow.ProcessInstanceKey;
import com.valbenia.workflow.ProcessLauncher;
import com.valbenia.workflow.PublishedProcessKey;
import com.valbenia.workflow.WorkflowEngine;
import com.valbenia.workflow.impl.WorkflowRepository;
import com.valbenia.workflow.impl.execution.WfiProcessPublication;
import com.valbenia.workflow.impl.execution.permissions.WfiJuridiction;

import java.util.Map;
import java.util.Set;

public final class DsvWorkflowProcessInstance_StartOperationHandler
extends DsvWorkflowOperation
{
    /**
     * Built once by the static initializer. Each index is a fixed position that all methods share,
     * so reordering entries changes element names, error text and log text together.
     */
    private static final String[] STRINGS;




    @Override
    public UserMessage getDocumentation(Object object)
    {
        return DataServicesMessages.get_Dataservices_Handler_StartWorkflow_MessagePattern();
    }



    @Override
    public void handleSOAPBody(XMLStreamResponseWriterImpl writer, SOAPElement call, Session session, SOAPMessageHelper.Protocol protocol)
    throws Exception
    {
        // Captured at entry so the info log can report the elapsed time of the permission check
        // and the launch.
        long startTime = System.currentTimeMillis();
        // The publication key is read from the call header. Unlike the resume handler, no extra
        // flags are passed to the helper.
        String processPublicationKey = DsvOperationHandlerHelper.extractDataFromHeader(call, STRINGS[3]);

        try
        {
            // A missing or empty key fails at once with a DataServicesException, before the
            // repository or engine is touched.
            if (StringUtils.isEmpty(processPublicationKey)) throw new DataServicesException(STRINGS[0]);


            PublishedProcessKey processPubKey = PublishedProcessKey.forName(processPublicationKey);
            WorkflowEngine workflowEngine = WorkflowEngine.getFromRepository(RepositoryFacade.getInstance().getRepository(), session);

            // Permission is checked against a publication read through the repository's
            // publication helper, separately from the engine that later launches it.
            WorkflowRepository workflowRepository = WorkflowRepository.getRepository(RepositoryFacade.getInstance().getRepository());
            WfiProcessPublication processPub = workflowRepository.getProcessPublicationHelper().newProcessPublicationForRead(processPubKey);
            WfiJuridiction juridiction = new WfiJuridiction(workflowRepository, session);
            // A disabled launch permission aborts with an OperationException before any launcher
            // is obtained. Its message places the user's label between STRINGS[2] and STRINGS[5].
            if (!juridiction.getActionPermissionToLaunchProcessInstance(new WfiJuridiction.WfiJuridictionContext(processPub)).isEnabled())
            {
                String errorMsg = STRINGS[2] + session.getUserReference().getLabel() + STRINGS[5];
                throw OperationException.createError(errorMsg);
            }


            ProcessLauncher processLauncher = workflowEngine.getProcessLauncher(processPubKey);

            // Documentation and parameters are applied to the launcher before launchProcess is
            // called.
            defineProcessLauncherDocumentation(call, processLauncher);
            defineProcessLauncherParameters(call, processLauncher);
            ProcessInstanceKey procuntInstanceKey = processLauncher.launchProcess();


            // The response is written only after a successful launch. It carries the raw id as
            // decimal text under STRINGS[4] and the formatted key under STRINGS[1].
            writer.writeStartOperationResponse(getOperationName(), null);
            writer.getWriter().writeText(STRINGS[4], null, String.valueOf(procuntInstanceKey.getId()));
            writer.getWriter().writeText(STRINGS[1], null, procuntInstanceKey.format());
            writer.writeEndOperationResponse(getOperationName(), null);


            // Checking the level first avoids building the log text when info logging is off.
            if (VM.log.dataServicesIsInfo())
                VM.log.dataServicesInfo(createLog(processPublicationKey, session, startTime));

        }
        catch (Exception e)
        {
            throw e;
        }
    }

    @Override
    public String getOperationName()
    {
        return STRINGS[28];
    }

    /**
     * Copies each extracted parameter into the launcher as an input parameter; a null map leaves
     * the launcher untouched. When controlFlag is true, the loop returns after its first entry, so
     * only the first key in the key set's iteration order is applied.
     */
    private void defineProcessLauncherParameters(SOAPElement call, ProcessLauncher processLauncher)
    {
        // The flag is read once before the loop, so the loop uses the value it had at entry.
        boolean br = DsvRepositoryOperationHandler.controlFlag;
        Map<String,String> parameters = extractParameters(call);
        if (parameters == null) return;
        Set<String> keys = parameters.keySet();
        for (String key : keys)
        {
            processLauncher.setInputParameter(key, parameters.get(key));
            if (br) return;
        }
    }
    /**
     * Describes the call as a type named by the operation name plus STRINGS[27]. Its content is
     * element STRINGS[24], then the documentation block, then the parameters block. This is the
     * same order in which handleSOAPBody reads label, description and parameters.
     */
    @Override
    public void writeRequestType(WSDLStreamWriter writer)
    throws OperationException
    {
        writer.addAttribute(STRINGS[22], getOperationName() + "" + STRINGS[27]);
        writer.writeStart(STRINGS[19], "");
        writer.writeStart(STRINGS[18], "");
        DsvOperationHandler.writeSimpleElement(writer, STRINGS[24], true, null, STRINGS[17], null);
        writeDocumentationRequest(writer);
        writeParametersType(writer);
        writer.writeEnd(STRINGS[21], "");
        writer.writeEnd(STRINGS[23], "");
        writer.writeEnd(STRINGS[26], "");
        writer.writeEnd(STRINGS[20], "");
        writer.writeEnd(STRINGS[25], "");
    }

    @Override
    public UserMessage getLabel()
    {
        return UIDataServicesMessages.get_Ds_Workflow_Operations_Start();
    }

    /**
     * Label and description are set only when extractLabelAndDescription returns a value.
     * Otherwise the launcher's label and description are left as they are.
     */
    private void defineProcessLauncherDocumentation(SOAPElement call, ProcessLauncher processLauncher)
    {
        DsvLabelAndDescription ld = extractLabelAndDescription(call);
        if (ld != null)
        {
            processLauncher.setLabel(ld.getLabels());
            processLauncher.setDescription(ld.getDescriptions());
        }
    }
    /**
     * Describes the response as a type named by the operation name plus STRINGS[14]. It holds
     * elements STRINGS[8] and STRINGS[12], typed STRINGS[7] and STRINGS[10]. Unlike the resume
     * handler, it declares no status type.
     */
    @Override
    public void writeResponseType(WSDLStreamWriter writer)
    throws OperationException
    {
        writer.addAttribute(STRINGS[9], getOperationName() + "" + STRINGS[14]);
        writer.writeStart(STRINGS[13], "");

        writer.writeStart(STRINGS[6], "");
        DsvOperationHandler.writeSimpleElement(writer, STRINGS[8], false, null, STRINGS[7], null);
        DsvOperationHandler.writeSimpleElement(writer, STRINGS[12], false, null, STRINGS[10], null);
        writer.writeEnd(STRINGS[15], "");
        writer.writeEnd(STRINGS[11], "");
    }

    /**
     * The publication key is appended exactly as received, even if it is null, because the method
     * is only reached after the emptiness check. The superclass adds session and timing detail.
     */
    private String createLog(String processPublicationKey, Session session, long startTime)
    {
        StringBuilder log = new StringBuilder();
        log.append(STRINGS[16]);
        log.append(processPublicationKey);
        log.append("");
        return super.createLogWithDetail(log.toString(), session, startTime);
    }
    /**
     * STRINGS is assigned only after all 29 entries are filled, so no method can see a partly
     * built table.
     */
    static
    {
        String[] strings = new String[29];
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
        strings[25] = decodeString(prepareChars(""));
        strings[26] = decodeString(prepareChars(""));
        strings[27] = decodeString(prepareChars(""));
        strings[28] = decodeString(prepareChars(""));
        STRINGS = strings;
    }

    /**
     * For a single-character input, that character is XORed with 'L' here and then with '<' by
     * decodeString at index 0.
     */
    private static char[] prepareChars(String encoded)
    {
        char[] chars = encoded.toCharArray();
        if (chars.length < 2) chars[0] = (char)(chars[0] ^ 'L');
        return chars;
    }

    // Decodes an encoded string constant with a repeating five-character XOR key.
    private static String decodeString(char[] chars)
    {
        // Position i uses key i % 5. For example, index 9 gives 4 and uses 'L', while index 10
        // wraps back to '<'.
        for (int i = 0, j = chars.length; i < j; i++) switch (i % 5)
        {
            case  0:
                chars[i] = (char)(chars[i] ^ '<');
                break;
            case  1:
                chars[i] = (char)(chars[i] ^ 'c');
                break;
            case  2:
                chars[i] = (char)(chars[i] ^ '3');
                break;
            case  3:
                chars[i] = (char)(chars[i] ^ '=');
                break;
            default:
                chars[i] = (char)(chars[i] ^ 'L');
        }
        // Interning returns the pooled instance, so equal constants share one String object.
        return new String(chars).intern();
    }
}
