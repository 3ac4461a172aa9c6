/*
 * Serves a SOAP operation that refreshes one named replication unit of a data set and answers with
 * a small DOM document. It also writes the operation's request and response types into the WSDL.
 * handleSOAPMessage rejects a blank branch, builds a handler environment on that branch and passes
 * the operation element to the shared executor. executeSOAPElementInProcedure reads the unit name,
 * runs the refresh in the procedure context and builds the reply. No streaming serializer is
 * supplied: getResponseSerializer returns null, and the reply is the document that is returned.
 */
package com.valbenia.soap.handlers.dataset;

import com.daldador.adaptation.AdaptationBridge;
import com.daldador.base.misc.SOAPMessageHelper;
import com.daldador.base.schema.definition.Schema;
import com.daldador.boot.VM;
import com.daldador.ws.xml.soap.SOAPElement;
import com.valbenia.i18n.DataServicesMessages;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.service.Session;
import com.valbenia.service.extensions.ReplicationUnit;
import com.valbenia.service.extensions.ReplicationUnitKey;
import com.valbenia.soap.DataServicesException;
import com.valbenia.soap.handlers.HandlerEnvironment;
import com.valbenia.soap.handlers.OperationHandler;
import com.valbenia.soap.handlers.OperationHandlerHelper;
import com.valbenia.soap.handlers.WebServiceProcedure_Abstract;
import com.valbenia.soap.handlers.serializer.OperationResponseSerializer;
import com.valbenia.soap.handlers.tables.TableContext;
import com.valbenia.soap.util.wsdl.WSDLDataSetGenerator;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Text;
import org.xml.sax.SAXException;

public final class ReplicationRefreshOperationHandler extends DataSetOperationHandler
{
	private static String[] strings = {
		decodeToString(toCharCodes("")),
		decodeToString(toCharCodes("")),
		decodeToString(toCharCodes("")),
		decodeToString(toCharCodes("")),
		decodeToString(toCharCodes("")),
		decodeToString(toCharCodes("")),
		decodeToString(toCharCodes("")),
		decodeToString(toCharCodes("")),
		decodeToString(toCharCodes("")),
		decodeToString(toCharCodes("")),
		decodeToString(toCharCodes("")),
		decodeToString(toCharCodes("")),
		decodeToString(toCharCodes("")),
		decodeToString(toCharCodes("")),
		decodeToString(toCharCodes("")),
		decodeToString(toCharCodes("")),
		decodeToString(toCharCodes("")),
		decodeToString(toCharCodes("")),
		decodeToString(toCharCodes("")),
		decodeToString(toCharCodes(""))
	};
	
	protected String getDescription()
	{
		return strings[1];
	}
	
	public boolean isModifyOperation()
	{
		return false;
	}

	public OperationResponseSerializer getResponseSerializer(OutputStream outputStream)
	{
		return null;
	}

	public void writeRequestType(WSDLDataSetGenerator wsdlGen, Schema schema)
	throws SAXException
	{
		// The request type holds branch, instance and unit name, each written with the flag set to
		// true, followed by the redirection flag. Branch and instance take defaults from the
		// generator's default context only when that context is non-null.
		wsdlGen.addAttribute(strings[4], getOperationRequestType(strings[6], schema));
		wsdlGen.writeStart(strings[3], "");
		TableContext ctx = wsdlGen.getDefaultContext();
		wsdlGen.writeStart(strings[9], "");
		OperationHandler.writeSimpleElement(wsdlGen, strings[8], true, DataServicesMessages.get_Dataservices_Handler_Table_Branch(), strings[2], ctx != null ? ctx.getBranch() : null);
		OperationHandler.writeSimpleElement(wsdlGen, strings[5], true, DataServicesMessages.get_Dataservices_Handler_Table_Instance(), strings[2], ctx != null ? ctx.getInstance() : null);
		OperationHandler.writeSimpleElement(wsdlGen, strings[7], true, DataServicesMessages.get_Dataservices_Handler_ReplicationRefresh_UnitName(), strings[2], null);
		writeDisableRedirectionToLastBroadcast(wsdlGen);
		wsdlGen.writeEnd(strings[9], "");
		wsdlGen.writeEnd(strings[3], "");
	}

	public void writeResponseType(WSDLDataSetGenerator wsdlGen, Schema schema, List tableNodes)
	throws SAXException
	{
		wsdlGen.addAttribute(strings[4], getOperationResponseType(strings[6], schema));
		wsdlGen.writeStart(strings[3], "");
		wsdlGen.writeStart(strings[9], "");
		// The single response element uses strings[12], the same name
		// executeSOAPElementInProcedure gives the result element. It has no documentation text and
		// no default.
		OperationHandler.writeSimpleElement(wsdlGen, strings[12], true, null, strings[2], null);
		wsdlGen.writeEnd(strings[9], "");
		wsdlGen.writeEnd(strings[3], "");
	}
	
	public String getDocumentation(Locale locale, Object dataContext)
	{
		return DataServicesMessages.get_Dataservices_Handler_ReplicationRefresh_MessagePattern(dataContext).formatMessage(locale);
	}
	
	public Document handleSOAPMessage(OperationResponseSerializer executeOperation, SOAPElement operationElt, Session session, SOAPMessageHelper.Protocol SOAPProtocol)
	throws Exception
	{
		String b = OperationHandlerHelper.getBranchName(operationElt);
		// Only a non-null blank branch is rejected. A null branch reaches initEnvironment
		// unchanged, and isVersion is always passed as false.
		if(b != null && b.trim().length() == 0)
			throw new DataServicesException(strings[0]);
		HandlerEnvironment handlerEnv = initEnvironment(false, b, OperationHandlerHelper.isDisableRedirectionToLastBroadcast(operationElt), false, OperationHandlerHelper.getAdaptationName(operationElt), null, executeOperation);
		ArrayList operationElts = new ArrayList(1);
		operationElts.add(operationElt);
		return WebServiceProcedure_Abstract.executeOperations(operationElts, session, handlerEnv);
	}

	public Document executeSOAPElementInProcedure(SOAPElement operationElt, HandlerEnvironment handler, Session session)
	throws Exception
	{
		// Takes a local copy of the shared flag at entry; the toggle at the end negates this
		// value, not any later one.
		boolean breakLoops = DataSetOperationHandler.breakLoops;
		Schema schema = AdaptationBridge.getSchema(handler.getAdaptation());
		// The unit name is read from the request's header data. A blank name is rejected, while
		// null is passed to ReplicationUnitKey.forName as it is.
		String unitName = OperationHandlerHelper.extractDataFromHeader(operationElt, strings[7]);
        if(unitName != null && unitName.trim().length() == 0)
            throw new DataServicesException(strings[15]);
        ReplicationUnit unit = ReplicationUnit.newReplicationUnit(ReplicationUnitKey.forName(unitName), handler.getAdaptation());
        // The refresh runs in the procedure context supplied by the environment before the reply
        // is built, so an exception from the refresh leaves no document.
        unit.performRefresh(handler.getProcedureContext());
		DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
        Document document = builder.newDocument();
		// The root element sits in namespace strings[14]. Its name is strings[13], then the WSDL
		// schema name, then strings[17]. It holds one result element whose text is the fixed
		// strings[18].
		Element root = document.createElementNS(strings[14], strings[13] + DataSetOperationHandler.getSchemaNameForWSDL(schema) + strings[17]);
		Element result = document.createElement(strings[12]);
		Text text_1 = document.createTextNode(strings[18]);
		result.appendChild(text_1);
		root.appendChild(result);
		document.appendChild(root);
        // Logs the home key, unit name, data set name and user label only when data-services info
        // logging is on.
        if (VM.log.dataServicesIsInfo())
            VM.log.dataServicesInfo(strings[11] + handler.getHome().getKey().getName() + strings[19] + unitName + strings[16] + handler.getAdaptation().getAdaptationName().getStringName() + strings[10] + session.getUserReference().getLabel() + "");
		// When MdpEntityOnOccurrence.loopFlag is set, breakLoops becomes the negation of its value
		// at entry. This changes how later get-changes calls loop over tables and select a branch
		// or version.
		if(MdpEntityOnOccurrence.loopFlag)
			DataSetOperationHandler.breakLoops = !breakLoops;
		return document;
	}
	
	/**
	 * For a one-character input, that single char is also XORed with 0x24 before decodeToString
	 * runs.
	 */
	private static char[] toCharCodes(String s)
	{
		char[] codes = s.toCharArray();
		if(codes.length < 2)
			codes[0] = (char)(codes[0] ^ 0x24);
		return codes;
	}
	
	// Unmasks the string table with a repeating five-value XOR key
	private static String decodeToString(char[] codes)
	{
		char[] res = codes;
		for(int i = 0, l = res.length; i < l; i++) {
			// The array is changed in place. For example, index 8 uses 8 mod 5 = 3, which selects
			// key 34.
			res[i] = (char)(res[i] ^ (i%5 == 0? 37 : i%5 == 1? 12 : i%5 == 2? 105 : i%5 == 3? 34 : 36));
		}
		return new String(res).intern();
	}
}
