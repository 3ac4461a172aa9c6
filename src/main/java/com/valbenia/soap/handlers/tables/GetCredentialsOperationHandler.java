/*
 * Serves a read-only SOAP operation that returns the access permissions matching a predicate on
 * one table, optionally through a view, as a DOM document, and also writes its request and
 * response types for WSDL generation. executeSOAPElementInProcedure reads the table path, the
 * predicate and the two view headers, then passes them to select. select builds a new document,
 * imports the exported permission element into it and wraps it under a root element named after
 * the table path. There is no response serializer; the returned Document is the whole result. The
 * schema writers reuse the same encodedStrings entries as names, so the header names match the
 * generated schema.
 */
package com.valbenia.soap.handlers.tables;

import com.daldador.adaptation.AdaptationTable;
import com.daldador.base.schema.definition.TNode;
import com.daldador.ws.xml.soap.SOAPElement;
import com.valbenia.i18n.DataServicesMessages;
import com.valbenia.service.AccessPermission;
import com.valbenia.service.OperationException;
import com.valbenia.service.Session;
import com.valbenia.soap.handlers.HandlerEnvironment;
import com.valbenia.soap.handlers.OperationHandler;
import com.valbenia.soap.handlers.OperationHandlerHelper;
import com.valbenia.soap.handlers.serializer.OperationResponseSerializer;
import com.valbenia.soap.util.wsdl.DataLineageContext;
import com.valbenia.soap.util.wsdl.WSDLTableGenerator;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Locale;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

public final class GetCredentialsOperationHandler extends TableAtomicOperationHandler {

	@Override
	public boolean isModifyOperation() {
		return false;
	}

	@Override
	public OperationResponseSerializer getResponseSerializer(final OutputStream out) {
		// It returns null because select builds and returns the complete Document instead of
		// streaming output.
		return null;
	}

	@Override
	public Document executeSOAPElementInProcedure(final SOAPElement element,
			final HandlerEnvironment env, final Session session) throws Exception {

		final String tablePath = OperationHandlerHelper.getTable(element);
		// The table is set on the environment first because select passes env to the export call
		// that produces the permissions.
		env.setTable(this.getTable(env.getAdaptation(), tablePath));
		final String predicate = OperationHandlerHelper.getPredicate(element);
		final String viewId = OperationHandlerHelper.extractDataFromHeader(element, encodedStrings[12]);
		final String viewPublication = OperationHandlerHelper.extractDataFromHeader(element,
                encodedStrings[13]);

		return this.select(session, env, tablePath, predicate, viewId, viewPublication);
	}

	private Document select(final Session session, final HandlerEnvironment env,
			final String tablePath, final String predicate, final String viewId,
			final String viewPublication) throws OperationException, IOException,
			ParserConfigurationException, SAXException {

		final DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		final DocumentBuilder builder = factory.newDocumentBuilder();
		final Document document = builder.newDocument();
		// Only the root carries a namespace. Its name is a prefix, then the table path, then a
		// suffix.
		final Element rootElt = document.createElementNS(encodedStrings[0],
                encodedStrings[3] + tablePath + encodedStrings[5]);

		// The exported node cannot belong to this freshly built document, and DOM rejects
		// appending a node from another document. Therefore it is deep-copied in with importNode
		// and true.
		final Node importedNode = document.importNode(getElementMatchingAccessPermissionsExport(session,
				env, null, predicate, encodedStrings[2], viewId, viewPublication), true);
		// The wrapper uses the same name that was passed to the export call. createElement gives
		// it no namespace.
		final Element node = document.createElement(encodedStrings[2]);
		node.appendChild(importedNode);
		rootElt.appendChild(node);
		document.appendChild(rootElt);

		// The guard skips building the log string when info logging is off.
		if (env.isLogInfo()) {
			env.logInfo(encodedStrings[1] + tablePath
					+ encodedStrings[4] + session.getUserReference().getLabel() + "");
		}

		return document;
	}

	@Override
	protected String getDescription() {
		return encodedStrings[11];
	}
	
	@Override
	public void writeRequestType(WSDLTableGenerator gen, boolean flag, String s, TNode tnode)
			throws SAXException {
		// flag marks an inner table. Dataset selection and redirection are written only when it is
		// false, and the view elements use the same names as the headers read at run time.
		gen.addAttribute(encodedStrings[9], getRequestComplexTypeName(flag, encodedStrings[6], s));
		gen.writeStart(encodedStrings[10], "");
		gen.writeStart(encodedStrings[7], "");
		if (!flag)
			writeCommonInstanceSelectionPart(gen);
		writePredicateRequest(gen);
		OperationHandler.writeSimpleElement(gen, encodedStrings[12], false,
				DataServicesMessages.get_Dataservices_Handler_Table_ViewId(), encodedStrings[14], null);
		OperationHandler.writeSimpleElement(gen, encodedStrings[13], false,
				DataServicesMessages.get_Dataservices_Handler_Table_ViewPublication(), encodedStrings[14],
				null);
		if (!flag)
			writeDisableRedirectionToLastBroadcast(gen);
		gen.writeEnd(encodedStrings[7], "");
		gen.writeEnd(encodedStrings[10], "");
	}

	@Override
	public void writeResponseType(WSDLTableGenerator gen, String s, TNode tnode)
			throws SAXException {
		gen.addAttribute(encodedStrings[9], encodedStrings[3] + s + encodedStrings[8]);
		gen.writeStart(encodedStrings[10], "");
		gen.writeStart(encodedStrings[7], "");
		// The response holds only a reference to the table's access-rights type, which fits
		// visitTypeTableAccessRights returning true.
		TableOperationHandler.writeXSDReferenceToTableAccessRights(gen, encodedStrings[6], s);
		gen.writeEnd(encodedStrings[7], "");
		gen.writeEnd(encodedStrings[10], "");
	}

	@Override
	public boolean needsContext() {
		return false;
	}

	@Override
	public String getDocumentation(final Locale locale, final Object context) {
		return DataServicesMessages.get_Dataservices_Handler_Credentials_MessagePattern(context)
				.formatMessage(locale);
	}

	@Override
	public AccessPermission getExpectedPermission() {
		return AccessPermission.getReadOnly();
	}

	@Override
	public boolean isAllowed(final AdaptationTable table, final DataLineageContext dlc) {
		return dlc.isReadAllowed(table);
	}

	@Override
	public boolean visitTypeTableContent() {
		// These two flags are the reverse of the changes handler: here only access-right types are
		// visited, not table content types.
		return false;
	}

	@Override
	public boolean visitTypeTableAccessRights() {
		return true;
	}

	/**
	 * A one-character input is XORed with 94 here and then with 93 at index 0 in decodeString, for
	 * a net XOR of 3.
	 */
	private static char[] toCharCodes(String str) {
		char[] charCode = str.toCharArray();
		if (charCode.length < 2) {
			charCode[0] = (char) (charCode[0] ^ 94);
		}
		return charCode;
	}

	// XOR-decodes the characters in place with a repeating five-value key
	private static String decodeString(char[] charCode) {
		char[] result = charCode;
		for (int i = 0; i < result.length; i++) {
			char[] cArr = result;
			char[] cArr2 = result;
			int i2 = i;
			int key;
			// The key follows position modulo 5, so index 8 takes the remainder-3 key, 59.
			switch (i % 5) {
			case 0:
				key = 93;
				break;
			case 1:
				key = 99;
				break;
			case 2:
				key = 23;
				break;
			case 3:
				key = 59;
				break;
			default:
				key = 94;
				break;
			}
			cArr2[i2] = (char) (cArr[i2] ^ key);
		}
		return new String(result).intern();
	}

	/**
	 * Entries 12 and 13 serve both as the view headers read in executeSOAPElementInProcedure and
	 * as the element names in the request schema.
	 */
	private static String[] encodedStrings;

	static {
		encodedStrings = new String[]{
				decodeString(toCharCodes("")),
				decodeString(toCharCodes("")),
				decodeString(toCharCodes("")), decodeString(toCharCodes("")),
				decodeString(toCharCodes("")), decodeString(toCharCodes("")),
				decodeString(toCharCodes("")), decodeString(toCharCodes("")),
				decodeString(toCharCodes("")), decodeString(toCharCodes("")), decodeString(toCharCodes("")),
				decodeString(toCharCodes("")), decodeString(toCharCodes("")),
				decodeString(toCharCodes("")), decodeString(toCharCodes(""))};
	}

}
