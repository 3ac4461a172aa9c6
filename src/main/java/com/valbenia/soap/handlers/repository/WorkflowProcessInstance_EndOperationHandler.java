/*
 * Implements a SOAP operation that terminates a running workflow process instance.
 * writeRequestType and writeResponseType describe the request (a published process key and an
 * instance id) and a status-only response in the generated WSDL. handleSOAPMessage reads both
 * values, resolves the process publication, checks that the session may terminate the instance,
 * asks the WorkflowEngine to terminate it and returns a small DOM document holding a status
 * element. Every fixed string the handler uses comes from the table filled by the static
 * initializer through toCharCodes and decodeString when the class loads.
 */
package com.valbenia.soap.handlers.repository;

import com.daldador.base.misc.SOAPMessageHelper;
import com.daldador.boot.VM;
import com.daldador.ws.xml.soap.SOAPElement;
import com.valbenia.i18n.DataServicesMessages;
import com.valbenia.service.OperationException;
import com.valbenia.service.Session;
import com.valbenia.soap.DataServicesException;
import com.valbenia.soap.connector.RepositoryFacade;
import com.valbenia.soap.handlers.OperationHandler;
import com.valbenia.soap.handlers.OperationHandlerHelper;
import com.valbenia.soap.handlers.serializer.OperationResponseSerializer;
import com.valbenia.soap.util.wsdl.WSDLRepositoryGenerator;
import com.valbenia.workflow.ProcessInstanceKey;
import com.valbenia.workflow.PublishedProcessKey;
import com.valbenia.workflow.WorkflowBridge;
import com.valbenia.workflow.WorkflowEngine;
import com.valbenia.workflow.impl.WorkflowRepository;
import com.valbenia.workflow.impl.execution.WfiProcessPublication;
import com.valbenia.workflow.impl.execution.permissions.WfiJuridiction;

import java.util.Locale;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

public final class WorkflowProcessInstance_EndOperationHandler extends RepositoryOperationHandler
{

    /**
     * Element name under which the request carries the numeric process instance id; the same
     * constant declares the element in writeRequestType and reads it in handleSOAPMessage, so
     * schema and parsing stay in step.
     */
    protected static final String PROCESS_INSTANCE_ID;

    /**
     * Element name for the published process key; like PROCESS_INSTANCE_ID, it is shared by the
     * schema writer and the message reader.
     */
    protected static final String PUBLISHED_PROCESS_KEY;

    /**
     * Positional table of the handler's fixed strings; it is assigned only once, at the end of the
     * static initializer, and every method indexes into it.
     */
    private static String[] encodedStrings;
    static {
        // Entries are built in a local array and stored in encodedStrings only after all 18 slots
        // are filled.
        String[] strings = new String[18];
        PROCESS_INSTANCE_ID = decodeString(toCharCodes(""));
        PUBLISHED_PROCESS_KEY = decodeString(toCharCodes(""));
        strings[0] = decodeString(toCharCodes(""));
        strings[1] = decodeString(toCharCodes(""));
        strings[2] = decodeString(toCharCodes(""));
        strings[3] = decodeString(toCharCodes(""));
        strings[4] = decodeString(toCharCodes(""));
        strings[5] = decodeString(toCharCodes(""));
        strings[6] = decodeString(toCharCodes(""));
        strings[7] = decodeString(toCharCodes(""));
        strings[8] = decodeString(toCharCodes(""));
        strings[9] = decodeString(toCharCodes(""));
        strings[10] = decodeString(toCharCodes(""));
        strings[11] = decodeString(toCharCodes(""));
        strings[12] = decodeString(toCharCodes(""));
        strings[13] = decodeString(toCharCodes(""));
        strings[14] = decodeString(toCharCodes(""));
        strings[15] = decodeString(toCharCodes(""));
        strings[16] = decodeString(toCharCodes(""));
        strings[17] = decodeString(toCharCodes(""));
        encodedStrings = strings;
    }
    
    public WorkflowProcessInstance_EndOperationHandler()
    {
    }

    /**
     * Declares the request type as an outer element wrapping an inner container with two simple
     * elements: the published process key first, then the instance id.
     */
    @Override
	public void writeRequestType(WSDLRepositoryGenerator wsdlRepositoryGenerator)
        throws SAXException
    {
        // The attribute is added before the outer writeStart that it belongs to.
        wsdlRepositoryGenerator.addAttribute(encodedStrings[1], encodedStrings[3]);
        wsdlRepositoryGenerator.writeStart(encodedStrings[2], "");
        wsdlRepositoryGenerator.writeStart(encodedStrings[0], "");
        OperationHandler.writeSimpleElement(wsdlRepositoryGenerator, PUBLISHED_PROCESS_KEY, true, null, encodedStrings[4], null);
        OperationHandler.writeSimpleElement(wsdlRepositoryGenerator, PROCESS_INSTANCE_ID, true, null, encodedStrings[4], null);
        // Containers are closed in reverse order of opening, inner first; swapping these two calls
        // would leave the generated type unbalanced.
        wsdlRepositoryGenerator.writeEnd(encodedStrings[0], "");
        wsdlRepositoryGenerator.writeEnd(encodedStrings[2], "");
    }

    /**
     * Uses the same outer and inner wrapping as the request, with a different attribute value; the
     * body comes solely from the inherited writeStatus.
     */
    @Override
	public void writeResponseType(WSDLRepositoryGenerator wsdlRepositoryGenerator)
        throws SAXException
    {
        wsdlRepositoryGenerator.addAttribute(encodedStrings[1], encodedStrings[17]);
        wsdlRepositoryGenerator.writeStart(encodedStrings[2], "");
        wsdlRepositoryGenerator.writeStart(encodedStrings[0], "");
        writeStatus(wsdlRepositoryGenerator);
        wsdlRepositoryGenerator.writeEnd(encodedStrings[0], "");
        wsdlRepositoryGenerator.writeEnd(encodedStrings[2], "");
    }

    @Override
	protected String getDescription()
    {
        return encodedStrings[5];
    }

	/**
	 * Returns localized text built from a message pattern for the given locale; dataspaceKey is
	 * not used.
	 */
	@Override
	public String getDocumentation(Locale locale, Object dataspaceKey)
    {
        return DataServicesMessages.get_Dataservices_Handler_EndWorkflow_MessagePattern()
            .formatMessage(locale);
    }

    /**
     * Runs the steps in a fixed order: validate input, resolve the publication, build the instance
     * key, check permission, terminate, then build the response and log.
     */
    @Override
	public Document handleSOAPMessage(OperationResponseSerializer serializer,
                                      SOAPElement soapElement,
                                      Session session,
                                      SOAPMessageHelper.Protocol protocol)
        throws Exception
    {
        String pubKey = OperationHandlerHelper.extractDataFromHeader(soapElement, PUBLISHED_PROCESS_KEY);
        String id = OperationHandlerHelper.extractDataFromHeader(soapElement, PROCESS_INSTANCE_ID);
        // Both values are checked for null and for empty text before any repository access. The
        // key is checked first, so when both are missing, the key's error is the one reported.
        if(pubKey == null || pubKey.length() == 0)
              throw new DataServicesException(encodedStrings[15]);
        if(id == null || id.length() == 0)
              throw new DataServicesException(encodedStrings[16]); 
        PublishedProcessKey processKey = PublishedProcessKey.forName(pubKey);
        WorkflowRepository wfr = WorkflowRepository.getRepository(RepositoryFacade.getInstance().getRepository());
        // The publication is opened for read only to obtain its primary key, which is combined
        // with the id to identify the instance.
        WfiProcessPublication processPublication = wfr.getProcessPublicationHelper().newProcessPublicationForRead(processKey);
        WfiJuridiction juridiction = new WfiJuridiction(wfr,session);
        // Integer.parseInt throws NumberFormatException for a non-numeric id such as "12a"; it is
        // not caught here and reaches the caller. An id of "42" becomes the int 42.
        ProcessInstanceKey processInstanceKey = WorkflowBridge.forIdAndProcessDefinitionPublishedPrimaryKey(Integer.parseInt(id), processPublication.getPrimaryKey().format());
        // Permission to terminate is checked against the resolved instance. If it is not enabled,
        // an OperationException is raised whose message embeds the user's label between two fixed
        // strings, and nothing is terminated.
        if(!juridiction.getProcessInstanceActionPermissionToTerminateProcessInstance(wfr.getProcessInstanceHelper().newProcessInstanceForKey(processInstanceKey)).isEnabled())
              throw OperationException.createError((new StringBuffer()).append(encodedStrings[9]).append(session.getUserReference().getLabel()).append(encodedStrings[10]).toString()); 
        // The engine is obtained for the caller's session, so termination runs under that session.
        WorkflowEngine workflowEngine = WorkflowEngine.getFromRepository(RepositoryFacade.getInstance().getRepository(), session);
        workflowEngine.terminateProcessInstance(processInstanceKey);
        // The response root is created with a namespace, but the status child is created with
        // createElement and so has no namespace URI in DOM terms.
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        Element rootElement = doc.createElementNS(encodedStrings[11], encodedStrings[14]);
        Element status = doc.createElement(encodedStrings[8]);
        status.appendChild(doc.createTextNode(encodedStrings[7]));
        rootElement.appendChild(status);
        doc.appendChild(rootElement);
        // The guard avoids building the log message when info logging is off; the message includes
        // the key, the id and the user's label.
        if(VM.log.dataServicesIsInfo())
            VM.log.dataServicesInfo((new StringBuffer()).append(encodedStrings[12]).append(pubKey).append(encodedStrings[6]).append(id).append(encodedStrings[13]).append(session.getUserReference().getLabel()).append("").toString()); 
        return doc;
    }

    /**
     * Offers this operation only when the WSDL mode is all or workflow.
     */
    @Override
	public boolean isAvailable(WSDLRepositoryMode wsdlRepositoryMode)
    {
        return wsdlRepositoryMode.isAll() || wsdlRepositoryMode.isWorkflow();
    }

	// Decodes an obfuscated string constant with a repeating five-value XOR key.
	private static String decodeString(char ac[])
	{
		// Works in place on the caller's array: ac1 aliases ac, and each char is XORed with a key
		// chosen by its position modulo 5. For example, position 7 gives 7 % 5 = 2 and uses 27,
		// and positions 0, 5 and 10 share 96. An empty array yields an empty string.
		int i = ac.length;
		char ac1[] = ac;
		for(int j = 0; (i = i) > j; j++)
		{
			ac = ac1;
			int k = j;
			char c = ac[k];
			byte byte0;
			switch(j % 5)
			{
			case 0: // '\0'
				byte0 = 96;
				break;

			case 1: // '\001'
				byte0 = 9;
				break;

			case 2: // '\002'
				byte0 = 27;
				break;

			case 3: // '\003'
				byte0 = 21;
				break;

			default:
				byte0 = 43;
				break;
			}
			// XOR is self-inverse, so applying the same key sequence twice restores the input.
			ac[k] = (char)(c ^ byte0);
		}

		// Interning makes equal results share one String instance.
		return (new String(ac1)).intern();
	}
	
	/**
	 * Turns the string into a char array; when the array holds one char, that char is XORed with
	 * 43, the same value decodeString uses for positions 4, 9 and so on.
	 */
	private static char[] toCharCodes(String s)
	{
		char ac[] = s.toCharArray();
		if(ac.length < 2)
        ac[0] ^= 43;
		return ac;
	}

}
