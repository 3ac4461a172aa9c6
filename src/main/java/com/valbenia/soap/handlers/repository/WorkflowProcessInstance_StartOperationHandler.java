/*
 * Implements a SOAP operation that starts a new instance of a published workflow process and
 * returns its id. writeRequestType declares a request with a published process key, inherited
 * documentation elements and an optional list of name/value parameters; writeResponseType declares
 * a single instance id element. handleSOAPMessage validates the key, checks that the session may
 * create an instance of the publication, applies documentation and parameters to a
 * ProcessLauncher, launches it and returns a DOM document with the new id. The fixed strings come
 * from the table built at class load by toCharCodes and decodeString.
 */
package com.valbenia.soap.handlers.repository;

import com.daldador.base.misc.SOAPMessageHelper;
import com.daldador.boot.VM;
import com.daldador.ws.xml.soap.SOAPElement;
import com.valbenia.i18n.DataServicesMessages;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.service.OperationException;
import com.valbenia.service.Session;
import com.valbenia.soap.DataServicesException;
import com.valbenia.soap.connector.RepositoryFacade;
import com.valbenia.soap.handlers.OperationHandler;
import com.valbenia.soap.handlers.OperationHandlerHelper;
import com.valbenia.soap.handlers.serializer.OperationResponseSerializer;
import com.valbenia.soap.util.wsdl.WSDLRepositoryGenerator;
import com.valbenia.workflow.ProcessInstanceKey;
import com.valbenia.workflow.ProcessLauncher;
import com.valbenia.workflow.PublishedProcessKey;
import com.valbenia.workflow.WorkflowEngine;
import com.valbenia.workflow.impl.WorkflowRepository;
import com.valbenia.workflow.impl.execution.WfiProcessPublication;
import com.valbenia.workflow.impl.execution.permissions.WfiJuridiction;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

public final class WorkflowProcessInstance_StartOperationHandler extends RepositoryOperationHandler
{
	/**
	 * Element name of the optional container that wraps all input parameters; setParameters treats
	 * its absence as "no parameters".
	 */
	protected static final String ELEMENT_PARAMETERS;
    /**
     * Child element holding one parameter's value.
     */
    protected static final String ELEMENT_PARAMETER_VALUE;
    /**
     * Element name used both in the response schema and as the id element of the response
     * document.
     */
    protected static final String PROCESS_INSTANCE_ID;
    /**
     * Element name of the request's published process key, the only value handleSOAPMessage
     * requires.
     */
    protected static final String PUBLISHED_PROCESS_KEY;
    /**
     * Serves both as the attribute name given to addAttribute when naming types and elements, and
     * as the child element holding one parameter's name.
     */
    protected static final String ELEMENT_PARAMETER_NAME;
    /**
     * Element name repeated once per parameter inside the parameters container.
     */
    protected static final String ELEMENT_PARAMETER;

    /**
     * Positional table of 20 fixed strings, assigned once at the end of the static initializer and
     * indexed by every method.
     */
    private static String[] encodedStrings;
    static {
        String[] strings = new String[20];
        ELEMENT_PARAMETERS = decodeString(toCharCodes(""));
        ELEMENT_PARAMETER_VALUE = decodeString(toCharCodes(""));
        PROCESS_INSTANCE_ID = decodeString(toCharCodes(""));
        PUBLISHED_PROCESS_KEY = decodeString(toCharCodes(""));
        ELEMENT_PARAMETER_NAME = decodeString(toCharCodes(""));
        ELEMENT_PARAMETER = decodeString(toCharCodes(""));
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
		strings[18] = decodeString(toCharCodes(""));
		strings[19] = decodeString(toCharCodes(""));
		encodedStrings = strings;
    }
    

    public WorkflowProcessInstance_StartOperationHandler()
    {
    }

    /**
     * Writes three nested levels: the outer request type holds the key, the documentation elements
     * and a parameters element; that element's type holds a repeated parameter element, whose type
     * in turn holds name and value simple elements.
     */
    @Override
	public void writeRequestType(WSDLRepositoryGenerator wsdlRepositoryGenerator)
        throws SAXException
    {
    	int breakFor = RepositoryOperationHandler.breakFlag;
        wsdlRepositoryGenerator.addAttribute(ELEMENT_PARAMETER_NAME, encodedStrings[4]);
        wsdlRepositoryGenerator.writeStart(encodedStrings[1], "");
        wsdlRepositoryGenerator.writeStart(encodedStrings[6], "");
        OperationHandler.writeSimpleElement(wsdlRepositoryGenerator, PUBLISHED_PROCESS_KEY, true, null, encodedStrings[0], null);
        // The inherited writeDocumentationRequest places its elements between the key and the
        // parameters block; handleSOAPMessage reads them back through extractLabelAndDescription.
        writeDocumentationRequest(wsdlRepositoryGenerator);
        // On the parameters element, the two further attributes get empty values, while on the
        // per-parameter element below, the third gets a table value.
        wsdlRepositoryGenerator.addAttribute(ELEMENT_PARAMETER_NAME, ELEMENT_PARAMETERS);
        wsdlRepositoryGenerator.addAttribute(encodedStrings[5], "");
        wsdlRepositoryGenerator.addAttribute(encodedStrings[2], "");
        wsdlRepositoryGenerator.writeStart(encodedStrings[3], "");
        wsdlRepositoryGenerator.writeStart(encodedStrings[1], "");
        wsdlRepositoryGenerator.writeStart(encodedStrings[6], "");
        wsdlRepositoryGenerator.addAttribute(ELEMENT_PARAMETER_NAME, ELEMENT_PARAMETER);
        wsdlRepositoryGenerator.addAttribute(encodedStrings[5], "");
        wsdlRepositoryGenerator.addAttribute(encodedStrings[2], encodedStrings[7]);
        wsdlRepositoryGenerator.writeStart(encodedStrings[3], "");
        wsdlRepositoryGenerator.writeStart(encodedStrings[1], "");
        wsdlRepositoryGenerator.writeStart(encodedStrings[6], "");
        // Each parameter declares the name first, then the value, matching the two lookups in
        // setParameters.
        OperationHandler.writeSimpleElement(wsdlRepositoryGenerator, ELEMENT_PARAMETER_NAME, true, null, encodedStrings[0], null);
        OperationHandler.writeSimpleElement(wsdlRepositoryGenerator, ELEMENT_PARAMETER_VALUE, true, null, encodedStrings[0], null);
        // The nine writeEnd calls close the three levels innermost first, mirroring the opening
        // sequence; removing one would leave the schema unbalanced.
        wsdlRepositoryGenerator.writeEnd(encodedStrings[6], "");
        wsdlRepositoryGenerator.writeEnd(encodedStrings[1], "");
        wsdlRepositoryGenerator.writeEnd(encodedStrings[3], "");
        wsdlRepositoryGenerator.writeEnd(encodedStrings[6], "");
        wsdlRepositoryGenerator.writeEnd(encodedStrings[1], "");
        wsdlRepositoryGenerator.writeEnd(encodedStrings[3], "");
        wsdlRepositoryGenerator.writeEnd(encodedStrings[6], "");
        wsdlRepositoryGenerator.writeEnd(encodedStrings[1], "");
     if(MdpEntityOnOccurrence.breakToggle) {
      breakFor++;
	  RepositoryOperationHandler.breakFlag = breakFor;
     }
    }

    /**
     * Declares a response made of the outer wrapper and a single instance id element.
     */
    @Override
	public void writeResponseType(WSDLRepositoryGenerator wsdlRepositoryGenerator)
        throws SAXException
    {
        wsdlRepositoryGenerator.addAttribute(ELEMENT_PARAMETER_NAME, encodedStrings[9]);
        wsdlRepositoryGenerator.writeStart(encodedStrings[1], "");
        wsdlRepositoryGenerator.writeStart(encodedStrings[6], "");
        OperationHandler.writeSimpleElement(wsdlRepositoryGenerator, PROCESS_INSTANCE_ID, true, null, encodedStrings[0], null);
        wsdlRepositoryGenerator.writeEnd(encodedStrings[6], "");
        wsdlRepositoryGenerator.writeEnd(encodedStrings[1], "");
    }

    @Override
    protected String getDescription()
    {
        return encodedStrings[8];
    }

	/**
	 * Returns localized text for the locale from a message pattern; dataspaceKey is ignored.
	 */
	@Override
    public String getDocumentation(Locale locale, Object dataspaceKey)
    {
        return DataServicesMessages.get_Dataservices_Handler_StartWorkflow_MessagePattern().formatMessage(locale);
    }

    @Override
    public Document handleSOAPMessage(OperationResponseSerializer serializer, SOAPElement soapElement, Session session, SOAPMessageHelper.Protocol protocol)
        throws Exception
    {
        String pubKey = OperationHandlerHelper.extractDataFromHeader(soapElement, PUBLISHED_PROCESS_KEY);
        // Only the published key is mandatory; documentation and parameters may be absent.
        if(pubKey == null || pubKey.length() == 0){
            throw new DataServicesException(encodedStrings[11]);
        }

        PublishedProcessKey processKey = PublishedProcessKey.forName(pubKey);
        // The engine is bound to the caller's session and is used only after the permission check
        // passes.
        WorkflowEngine workflowEngine = WorkflowEngine.getFromRepository(RepositoryFacade.getInstance().getRepository(), session);
        WorkflowRepository wfr = WorkflowRepository.getRepository(RepositoryFacade.getInstance().getRepository());
        WfiProcessPublication processPublication = wfr.getProcessPublicationHelper().newProcessPublicationForRead(processKey);
        WfiJuridiction wfrj = new WfiJuridiction(wfr, session);
        // Creation permission is checked against the publication; when it is not enabled, an
        // OperationException naming the user's label is raised before any launcher is created.
        if(!wfrj.getPublishedProcessDefinitionActionPermissionToCreate(new WfiJuridiction.WfiJuridictionContext(processPublication)).isEnabled())
            throw OperationException.createError((new StringBuffer()).append(encodedStrings[12]).append(session.getUserReference().getLabel()).append(encodedStrings[16]).toString());
        // Documentation and parameters are applied to the launcher before launchProcess, so the
        // new instance is created with them.
        ProcessLauncher processLauncher = workflowEngine.getProcessLauncher(processKey);
        setDocumentation(soapElement, processLauncher);
        setParameters(soapElement, processLauncher);
        // launchProcess returns the key of the created instance; only its id goes into the
        // response.
        ProcessInstanceKey processInstanceKey = processLauncher.launchProcess();
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        Element rootElement = doc.createElementNS(encodedStrings[14], encodedStrings[10]);
        Element id = doc.createElement(PROCESS_INSTANCE_ID);
        // The id is turned into text by appending it to an empty prefix, for example 42 becomes
        // "42".
        id.appendChild(doc.createTextNode((new StringBuffer()).append("").append(processInstanceKey.getId()).toString()));
        rootElement.appendChild(id);
        doc.appendChild(rootElement);
        // The info log records the key and the user's label, and is built only when info logging
        // is on.
        if(VM.log.dataServicesIsInfo()){
            VM.log.dataServicesInfo((new StringBuffer()).append(encodedStrings[15]).append(pubKey).append(encodedStrings[13]).append(session.getUserReference().getLabel()).append("").toString());
        }
        return doc;
    }

    /**
     * Reads the parameters container. A missing container returns without setting anything, but a
     * container with no parameter entries throws IllegalArgumentException. Each entry needs both a
     * name and a value; only null is rejected, so empty text passes.
     */
    private void setParameters(SOAPElement elementMessage, ProcessLauncher processLauncher)
    {
        SOAPElement element = OperationHandlerHelper.getChildElement(elementMessage, ELEMENT_PARAMETERS);
        if(element == null)
           return;
        List<?> parameters = OperationHandlerHelper.extractList(element, ELEMENT_PARAMETER);
        if(parameters == null || parameters.size() == 0)
            throw new IllegalArgumentException(encodedStrings[17]);
        for(Iterator<?> iterator = parameters.iterator(); iterator.hasNext();)
        {
            SOAPElement parameterElement = (SOAPElement)iterator.next();
            String paramName = OperationHandlerHelper.extractDataFromHeader(parameterElement, ELEMENT_PARAMETER_NAME);
            String paramValue = OperationHandlerHelper.extractDataFromHeader(parameterElement, ELEMENT_PARAMETER_VALUE);
            // The name is checked before the value, so an entry missing both reports the name
            // error. Entries applied before a failing one stay set on the launcher, but
            // launchProcess is never reached.
            if(paramName == null)
                throw new IllegalArgumentException(encodedStrings[19]);
            if(paramValue == null)
              throw new IllegalArgumentException(encodedStrings[18]);
            processLauncher.setInputParameter(paramName, paramValue);
            if(RepositoryOperationHandler.breakFlag != 0) 
              break;
        }

    }

    /**
     * When no label or description is found, the launcher is left untouched.
     */
    private void setDocumentation(SOAPElement elementMessage, ProcessLauncher processLauncher)
    {
        LabelAndDescription labelDescription = extractLabelAndDescription(elementMessage);
        if(labelDescription != null)
        {
            processLauncher.setLabel(labelDescription.getLabels());
            processLauncher.setDescription(labelDescription.getDescriptions());
        }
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
		// Same in-place scheme as the other handler but with its own key values: position 6 gives
		// 6 % 5 = 1 and uses 76, and positions 4, 9 and so on use 72.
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
				byte0 = 23;
				break;

			case 1: // '\001'
				byte0 = 76;
				break;

			case 2: // '\002'
				byte0 = 44;
				break;

			case 3: // '\003'
				byte0 = 56;
				break;

			default:
				byte0 = 72;
				break;
			}
			ac[k] = (char)(c ^ byte0);
		}

		return (new String(ac1)).intern();
	}
	
	/**
	 * For a one-char array, that char is XORed with 72, the same value decodeString applies at
	 * positions 4, 9 and so on.
	 */
	private static char[] toCharCodes(String s)
	{
       char ac[] = s.toCharArray();
       if(ac.length < 2)
       ac[0] ^= 72;
	   return ac;
	}

}
