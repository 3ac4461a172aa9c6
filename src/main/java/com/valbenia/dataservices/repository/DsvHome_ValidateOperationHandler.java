/*
 * Serves a SOAP operation that reports the validation state of a dataspace or a version, and
 * describes its request and response types in WSDL. handleSOAPBody takes a home key from the
 * branch name, or else from the version name. It then looks up the home and checks the session's
 * validation permission before reading the home's report map. It writes one element for each
 * report with errors or worse, holding the instance name and four true/false severity flags. The
 * inherited flowFlag alters key selection, report filtering and the loop exit. While it is set,
 * writeResponseType bumps a shared static counter.
 */
package com.valbenia.dataservices.repository;

import com.daldador.adaptation.AdaptationHome;
import com.daldador.adaptation.AdaptationName;
import com.daldador.adaptation.SessionImpl;
import com.daldador.base.misc.SOAPMessageHelper;
import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessage;
import com.daldador.boot.VM;
import com.daldador.ws.xml.soap.SOAPElement;
import com.valbenia.dataservices.DataServicesException;
import com.valbenia.dataservices.WSDLStreamWriter;
import com.valbenia.dataservices.XMLStreamWriter;
import com.valbenia.dataservices.connector.RepositoryFacade;
import com.valbenia.dataservices.impl.DsvOperationHandler;
import com.valbenia.dataservices.impl.DsvOperationHandlerHelper;
import com.valbenia.dataservices.serializer.XMLStreamResponseWriterImpl;
import com.valbenia.i18n.DataServicesMessages;
import com.valbenia.i18n.manager.UIDataServicesMessages;
import com.valbenia.instance.HomeKey;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.service.OperationException;
import com.valbenia.service.Session;
import com.valbenia.service.ValidationReport;

import java.util.Iterator;

public final class DsvHome_ValidateOperationHandler extends DsvRepositoryOperationHandler
{
	@Override
	public UserMessage getDocumentation(Object paramDocumentationContext)
	{
        return DataServicesMessages.get_Dataservices_Handler_ValidateBranch_MessagePattern();
	}

	@Override
	public UserMessage getLabel()
	{
        return UIDataServicesMessages.get_Ds_DataSpace_Operations_ValidateDataSpace();
	}

    @Override
    public boolean needsContext()
    {
        return false;
    }

	@Override
	public boolean isAvailable(DsvWSDLRepositoryMode paramWSDLRepositoryMode)
	{
        return paramWSDLRepositoryMode.isAll() || paramWSDLRepositoryMode.isDataSpace();
	}

	@Override
	public String getOperationName()
	{
		// Slot 0 of the table; also used as the prefix of both WSDL type names and to bracket the
		// response.
		return STRINGS[0];
	}

	@Override
	public void writeRequestType(WSDLStreamWriter wsdlWriter) throws OperationException
	{
	    // The request type is a wrapper holding two simple elements, branch and version, each
	    // written with the same false flag and a localized documentation message; handleSOAPBody
	    // uses whichever is present, branch first.
	    wsdlWriter.addAttribute(STRINGS[40], this.getOperationName()+""+STRINGS[47]);
	    wsdlWriter.writeStart(STRINGS[43], ""); {
	    	wsdlWriter.writeStart(STRINGS[42], ""); {

	    	    // Dataspace or version
	    	    DsvOperationHandler.writeSimpleElement(
	    	        wsdlWriter,
	    	        STRINGS[39],
	    	        false,
	    	        DataServicesMessages.get_Dataservices_Handler_Repository_Branch(),
	    	        STRINGS[41],
	    	        null);

	            // When both elements are sent and flowFlag is clear, this version element is
	            // ignored because the branch key is found first.
	            DsvOperationHandler.writeSimpleElement(
	                wsdlWriter,
	                STRINGS[46],
                    false,
	                DataServicesMessages.get_Dataservices_Handler_Repository_Version(),
	                STRINGS[44],
	                null);

	    	}
	    	wsdlWriter.writeEnd(STRINGS[45], "");
	    }
	    wsdlWriter.writeEnd(STRINGS[38], "");
	}

	@Override
	public void writeResponseType(WSDLStreamWriter wsdlWriter) throws OperationException
	{
	    // The response type nests three levels inside the outer wrapper. Its innermost level holds
	    // five simple elements, the same count as the text fields handleSOAPBody writes for each
	    // report.
	    wsdlWriter.addAttribute(STRINGS[34], this.getOperationName()+""+STRINGS[36]);
	    
	    wsdlWriter.writeStart(STRINGS[37], ""); {
	        wsdlWriter.writeStart(STRINGS[25], ""); {
	        	
	                wsdlWriter.addAttribute(STRINGS[16], STRINGS[33]);
	                wsdlWriter.addAttribute(STRINGS[24], "");
                    wsdlWriter.addAttribute(STRINGS[27], STRINGS[15]);
                    wsdlWriter.writeStart(STRINGS[12], ""); {
                        wsdlWriter.writeStart(STRINGS[18], ""); {
                            wsdlWriter.writeStart(STRINGS[28], ""); {
                                DsvHome_ValidateOperationHandler.writeSimpleElement(
                                    wsdlWriter, STRINGS[30], true, null, STRINGS[23], null);
                                DsvHome_ValidateOperationHandler.writeSimpleElement(
                                    wsdlWriter, STRINGS[20], true, null, STRINGS[35], null);
                                DsvHome_ValidateOperationHandler.writeSimpleElement(
                                    wsdlWriter, STRINGS[13], true, null, STRINGS[26], null);
                                DsvHome_ValidateOperationHandler.writeSimpleElement(
                                    wsdlWriter, STRINGS[29], true, null, STRINGS[14], null);
                                DsvHome_ValidateOperationHandler.writeSimpleElement(
                                    wsdlWriter, STRINGS[22], true, null, STRINGS[19], null);
                            } wsdlWriter.writeEnd(STRINGS[17], "");
                        } wsdlWriter.writeEnd(STRINGS[21], "");
                    } wsdlWriter.writeEnd(STRINGS[31], "");
                    
	        } wsdlWriter.writeEnd(STRINGS[32], "");
	    } wsdlWriter.writeEnd(STRINGS[11], "");

        // Generating the response type has a side effect: with flowFlag set, each call adds one to
        // the static MdpEntityOnOccurrence.flowCounter, so producing the WSDL twice counts twice.
        if (DsvRepositoryOperationHandler.flowFlag)
        {
            MdpEntityOnOccurrence.flowCounter++;
        }
	}

	private static final String ELEMENT_ERRORS;

    private static final String ELEMENT_VALIDATION_REPORT;

    private static final String ELEMENT_INSTANCE_NAME;

    private static final String ELEMENT_FATALS;

    private static final String ELEMENT_INFOS;

    private static final String ELEMENT_WARNINGS;

    /**
     * Lookup table with 48 entries, indices 0 to 47, read by fixed position for WSDL names,
     * response element names and error messages.
     */
    private static final String[] STRINGS;

    static
    {
        // The six ELEMENT_ constants are set first, then all 48 slots; STRINGS is assigned only
        // after the last one.
        String[] strings = new String[48];
        ELEMENT_ERRORS = decode(toChars(""));
        ELEMENT_VALIDATION_REPORT = decode(toChars(""));
        ELEMENT_INSTANCE_NAME = decode(toChars(""));
        ELEMENT_FATALS = decode(toChars(""));
        ELEMENT_INFOS = decode(toChars(""));
        ELEMENT_WARNINGS = decode(toChars(""));
        strings[0] = decode(toChars(""));
        strings[1] = decode(toChars(""));
        strings[2] = decode(toChars(""));
        strings[3] = decode(toChars(""));
        strings[4] = decode(toChars(""));
        strings[5] = decode(toChars(""));
        strings[6] = decode(toChars(""));
        strings[7] = decode(toChars(""));
        strings[8] = decode(toChars(""));
        strings[9] = decode(toChars(""));
        strings[10] = decode(toChars(""));
        strings[11] = decode(toChars(""));
        strings[12] = decode(toChars(""));
        strings[13] = decode(toChars(""));
        strings[14] = decode(toChars(""));
        strings[15] = decode(toChars(""));
        strings[16] = decode(toChars(""));
        strings[17] = decode(toChars(""));
        strings[18] = decode(toChars(""));
        strings[19] = decode(toChars(""));
        strings[20] = decode(toChars(""));
        strings[21] = decode(toChars(""));
        strings[22] = decode(toChars(""));
        strings[23] = decode(toChars(""));
        strings[24] = decode(toChars(""));
        strings[25] = decode(toChars(""));
        strings[26] = decode(toChars(""));
        strings[27] = decode(toChars(""));
        strings[28] = decode(toChars(""));
        strings[29] = decode(toChars(""));
        strings[30] = decode(toChars(""));
        strings[31] = decode(toChars(""));
        strings[32] = decode(toChars(""));
        strings[33] = decode(toChars(""));
        strings[34] = decode(toChars(""));
        strings[35] = decode(toChars(""));
        strings[36] = decode(toChars(""));
        strings[37] = decode(toChars(""));
        strings[38] = decode(toChars(""));
        strings[39] = decode(toChars(""));
        strings[40] = decode(toChars(""));
        strings[41] = decode(toChars(""));
        strings[42] = decode(toChars(""));
        strings[43] = decode(toChars(""));
        strings[44] = decode(toChars(""));
        strings[45] = decode(toChars(""));
        strings[46] = decode(toChars(""));
        strings[47] = decode(toChars(""));
        STRINGS = strings;
    }
	
	@Override
	public void handleSOAPBody(XMLStreamResponseWriterImpl xmlWriter,
			SOAPElement xmlRequest,
			Session session,
			SOAPMessageHelper.Protocol protocol) throws Exception
	{
	    // Taken before any lookup, so the logged time includes key resolution and the permission
	    // check as well as report writing.
	    long timeStart = System.currentTimeMillis();

	    // Both names are read up front, and either or both may be null.
	    String branchLabel = DsvOperationHandlerHelper.getBranchName(xmlRequest);
	    String versionLabel = DsvOperationHandlerHelper.getVersionName(xmlRequest);
        HomeKey homeKey = null;
        // with the flow flag set, every path ends in the exception below
        boolean keyFound = false;
	    // Trace with flowFlag clear: a branch name gives the branch key and the version is
	    // skipped. Only a version name gives the version key. Neither name fails with STRINGS[8].
	    if(branchLabel != null) {
	        // branch
	        homeKey = this.getBranchKeyChecked(branchLabel, (SessionImpl) session);
	        keyFound = !DsvRepositoryOperationHandler.flowFlag;
	    }
	    if(!keyFound && versionLabel != null) {
            // version
	        homeKey = this.getVersionKeyChecked(versionLabel, (SessionImpl) session);
	        keyFound = !DsvRepositoryOperationHandler.flowFlag;
        }
        if(!keyFound) {
            throw new DataServicesException(STRINGS[8]);
        }

        // A key with no home in the repository fails with STRINGS[7] before permissions are
        // checked.
        AdaptationHome home = RepositoryFacade.getInstance().getRepository().lookupHome(homeKey);
        if (home==null)
        {
            throw new DataServicesException(STRINGS[7]);
        }

        // check validate branch permission
        if (!((SessionImpl)session).getPermissionsImpl().getHomeActionPermissionForValidation(home).isEnabled())
        {
            // Nothing has been written to the response yet, so a refused permission leaves no
            // partial output.
            throw new DataServicesException(STRINGS[9]);
        }
        
        // Raw map keyed by AdaptationName with ValidationReport values, both cast in the loop;
        // reports are visited in the map's own iteration order.
        java.util.Map validationReports = home.getValidationReportsMap(Severity.INFO);

        // The response is opened once, and report elements are then written straight through the
        // underlying XMLStreamWriter.
        xmlWriter.writeStartOperationResponse(this.getOperationName(), null);
        XMLStreamWriter writer=xmlWriter.getWriter();
        for(Iterator validationReportIterator = validationReports.keySet().iterator(); validationReportIterator.hasNext() ; )
        {
        	AdaptationName dbInstanceName = (AdaptationName) validationReportIterator.next();
            ValidationReport validationReportInstance = (ValidationReport) validationReports.get(dbInstanceName);
            // Example with flowFlag clear: report A has only warnings and report B has one error,
            // so only B is written, with its error flag "true". With flowFlag set, the first
            // report is written whatever it holds.
            if( validationReportInstance.hasItemsOfSeverityOrMore(Severity.ERROR) || flowFlag)
            {
                writer.writeStart(STRINGS[6], null);
                writer.writeText(STRINGS[10], null, dbInstanceName.getStringName());
                // Concatenating a boolean with an empty string yields the text "true" or "false".
                writer.writeText(STRINGS[2], null, validationReportInstance.hasItemsOfSeverity(Severity.FATAL)+"");
                writer.writeText(STRINGS[5], null, validationReportInstance.hasItemsOfSeverity(Severity.ERROR)+"");
                writer.writeText(STRINGS[4], null, validationReportInstance.hasItemsOfSeverity(Severity.INFO)+"");
                writer.writeText(STRINGS[1], null, validationReportInstance.hasItemsOfSeverity(Severity.WARNING)+"");
                writer.writeEnd(STRINGS[3], null);
                // With flowFlag set, at most one report element is written.
                if (flowFlag ) break;
            }
        }

        // Closed even when no report qualified, giving an empty operation response.
        xmlWriter.writeEndOperationResponse(this.getOperationName(), null);

		// Uses the inherited createLog without return-code detail, and only when info logging is
		// on.
		if (VM.log.dataServicesIsInfo())
	    {
			VM.log.dataServicesInfo(super.createLog(home, session, timeStart));
	    }
	}

    /**
     * Returns the string's characters; for values shorter than two characters, the first is XORed
     * with 0x18 before decode applies its own key.
     */
    private static char[] toChars(String value)
    {
        char[] chars = value.toCharArray();
        if (chars.length < 2)
        {
            chars[0] ^= 0x18;
        }
        return chars;
    }

    // XOR-decodes an entry of the string table with a five-value key
    private static String decode(char[] chars)
    {
        // The key depends on position modulo 5, for example index 8 gives 8 % 5 = 3 and so XOR
        // with 114. The array is modified in place and the result interned.
        int length = chars.length;
        for (int i = 0; i < length; i++)
        {
            int key;
            switch (i % 5)
            {
                case 0:
                    key = 79;
                    break;
                case 1:
                    key = 11;
                    break;
                case 2:
                    key = 25;
                    break;
                case 3:
                    key = 114;
                    break;
                default:
                    key = 24;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
    
}
