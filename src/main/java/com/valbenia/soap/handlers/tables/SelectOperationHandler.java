/*
 * Answers a table select request over SOAP and describes that request and its response for the
 * generated WSDL. executeSOAPElementInProcedure reads the table, predicate, header flags and an
 * optional pagination child from the request element. select then builds a fresh DOM document
 * holding the matching records, optionally the access permissions, and a last-record predicate for
 * paging. writeRequestType and writeResponseType declare the same element names that the execution
 * path reads and writes, so both sides must use the same keys.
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

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

public final class SelectOperationHandler extends TableAtomicOperationHandler {
    private static final String TECHNICAL_INFORMATION;
    private static final String EXPORT_CREDENTIALS;
    /**
     * Element, header and message names looked up by index; a request key and its schema
     * declaration must use the same index, e.g. index 8 is both the pagination child read in
     * executeSOAPElementInProcedure and the element name given before the pagination type in
     * writeRequestType.
     */
    private static String[] encodedStrings = new String[24];

    static {
        // Each name is built once, at class load, by passing its characters through toCharCodes
        // and then decodeString.
        EXPORT_CREDENTIALS = decodeString(toCharCodes(""));
        TECHNICAL_INFORMATION = decodeString(toCharCodes(""));
        encodedStrings[0] = decodeString(toCharCodes(""));
        encodedStrings[1] = decodeString(toCharCodes(""));
        encodedStrings[2] = decodeString(toCharCodes(""));
        encodedStrings[3] = decodeString(toCharCodes(""));
        encodedStrings[4] = decodeString(toCharCodes(""));
        encodedStrings[5] = decodeString(toCharCodes(""));
        encodedStrings[6] = decodeString(toCharCodes(""));
        encodedStrings[7] = decodeString(toCharCodes(""));
        encodedStrings[8] = decodeString(toCharCodes(""));
        encodedStrings[9] = decodeString(toCharCodes(""));
        encodedStrings[10] = decodeString(toCharCodes(""));
        encodedStrings[11] = decodeString(toCharCodes(""));
        encodedStrings[12] = decodeString(toCharCodes(""));
        encodedStrings[13] = decodeString(toCharCodes(""));
        encodedStrings[14] = decodeString(toCharCodes(""));
        encodedStrings[15] = decodeString(toCharCodes(""));
        encodedStrings[16] = decodeString(toCharCodes(""));
        encodedStrings[17] = decodeString(toCharCodes(""));
        encodedStrings[18] = decodeString(toCharCodes(""));
        encodedStrings[19] = decodeString(toCharCodes(""));
        encodedStrings[20] = decodeString(toCharCodes(""));
        encodedStrings[21] = decodeString(toCharCodes(""));
        encodedStrings[22] = decodeString(toCharCodes(""));
        encodedStrings[23] = decodeString(toCharCodes(""));
    }

    public boolean isModifyOperation() {
        return false;
    }

    public OperationResponseSerializer getResponseSerializer(OutputStream out) {
        return null;
    }

    /**
     * The resolved table is stored on env before anything else is read, and select passes env to
     * every export call it makes.
     */
    public Document executeSOAPElementInProcedure(SOAPElement element, HandlerEnvironment env, Session session) throws Exception {
        String table = OperationHandlerHelper.getTable(element);
        env.setTable(this.getTable(env.getAdaptation(), table));
        String predicate = OperationHandlerHelper.getPredicate(element);
        String temp = OperationHandlerHelper.extractDataFromHeader(element, TECHNICAL_INFORMATION);
        // A missing header gives false; otherwise Boolean.valueOf yields true only for "true" in
        // any letter case, so "yes" or "1" also give false.
        boolean iveri = temp != null ? Boolean.valueOf(temp) : false;
        String viewName = OperationHandlerHelper.extractDataFromHeader(element, encodedStrings[2]);
        String viewPublication = OperationHandlerHelper.extractDataFromHeader(element, encodedStrings[9]);
        // Pagination stays null unless the request has a pagination child and altPathEnabled is
        // off.
        TableOperationHandler.Pagination pagination = null;
        SOAPElement pgn = OperationHandlerHelper.getChildElement(element, encodedStrings[8]);
        if (pgn != null) {
            // Paging is refused in multi mode, before any page values are read.
            if (env.isMulti()) {
                throw env.createOperationException(encodedStrings[16]);
            }

            String pageSize = OperationHandlerHelper.extractDataFromHeader(pgn, encodedStrings[0]);
            String prevPageLastrec = OperationHandlerHelper.extractDataFromHeader(pgn, encodedStrings[7]);
            pagination = new TableOperationHandler.Pagination(pageSize, prevPageLastrec);
            // With altPathEnabled set, the Pagination just built is discarded, so select neither
            // pages nor writes a last-record element.
            if (TableOperationHandler.altPathEnabled) {
                pagination = null;
            }
        }

        String credentials = OperationHandlerHelper.extractDataFromHeader(element, EXPORT_CREDENTIALS);
        // Parsed like the flag above: absent, or anything but "true", gives false.
        boolean exportCredentials = credentials != null ? Boolean.valueOf(credentials) : false;
        return this.select(session, env, table, predicate, iveri, viewName, viewPublication, pagination, exportCredentials);
    }

    /**
     * The records go under a result element inside a namespaced wrapper whose qualified name is a
     * prefix, the table name and a suffix, so a table named Orders yields prefix + "Orders" +
     * suffix. Credentials and the last-record predicate follow as siblings in that order, matching
     * the sequence declared in writeResponseType.
     */
    private Document select(Session session, HandlerEnvironment e, String table, String pred, boolean iveri, String viewName, String viewPublication, TableOperationHandler.Pagination pagination, boolean exportCredentials) throws OperationException, IOException, ParserConfigurationException, SAXException {
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        Element result = doc.createElement(encodedStrings[18]);
        Element wrap = doc.createElementNS(encodedStrings[22], encodedStrings[13] + table + encodedStrings[21]);
        Node subNode = this.getElementMatchingExport(session, e, null, pred, encodedStrings[18], iveri, viewName, viewPublication, pagination);
        // The exported node belongs to another document, and DOM refuses to append such a node
        // directly, so it is deep-copied in with importNode.
        Node importedNode = doc.importNode(subNode, true);
        result.appendChild(importedNode);
        wrap.appendChild(result);
        // The same predicate and view settings used for the records are passed to the
        // access-permission export.
        if (exportCredentials) {
            Node credentialsNode = this.getElementMatchingAccessPermissionsExport(session, e, null, pred, encodedStrings[20], viewName, viewPublication);
            Node importedCredentialsNode = doc.importNode(credentialsNode, true);
            Element credentialsResult = doc.createElement(encodedStrings[20]);
            credentialsResult.appendChild(importedCredentialsNode);
            wrap.appendChild(credentialsResult);
        }

        // The predicate is read after the export call above, and the element is written only when
        // pagination was active and the predicate is non-null.
        if (pagination != null && pagination.getLastRecordPredicate() != null) {
            Element lastRecordElem = doc.createElement(encodedStrings[14]);
            lastRecordElem.appendChild(doc.createTextNode(pagination.getLastRecordPredicate()));
            wrap.appendChild(lastRecordElem);
        }

        doc.appendChild(wrap);
        // Checking isLogInfo first avoids building the log message when info logging is off.
        if (e.isLogInfo()) {
            e.logInfo(encodedStrings[23] + table + encodedStrings[19] + session.getUserReference().getLabel() + "");
        }

        return doc;
    }

    protected String getDescription() {
        return encodedStrings[17];
    }

    /**
     * Every writeStart is closed by a writeEnd with the same name in reverse order, so anything
     * added here must keep that nesting balanced. The instance-selection part and the redirection
     * flag are written only when isMulti is false; the pagination type is written in both cases.
     */
    public void writeRequestType(WSDLTableGenerator generator, boolean isMulti, String tableName, TNode node) throws SAXException {
        generator.addAttribute(encodedStrings[1], this.getRequestComplexTypeName(isMulti, encodedStrings[5], tableName));
        generator.writeStart(encodedStrings[6], "");
        generator.writeStart(encodedStrings[11], "");
        if (!isMulti) {
            this.writeCommonInstanceSelectionPart(generator);
        }

        this.writePredicateRequest(generator);
        OperationHandler.writeSimpleElement(generator, TECHNICAL_INFORMATION, false, DataServicesMessages.get_Dataservices_Handler_Table_TechnicalInformation(), encodedStrings[10], null);
        OperationHandler.writeSimpleElement(generator, encodedStrings[2], false, DataServicesMessages.get_Dataservices_Handler_Table_ViewId(), encodedStrings[4], null);
        OperationHandler.writeSimpleElement(generator, encodedStrings[9], false, DataServicesMessages.get_Dataservices_Handler_Table_ViewPublication(), encodedStrings[4], null);
        OperationHandler.writeSimpleElement(generator, EXPORT_CREDENTIALS, false, DataServicesMessages.get_Dataservices_Handler_Table_ExportCredentials(), encodedStrings[10], null);
        // Opens the nested pagination element; its two fields use the keys read from the
        // pagination child in executeSOAPElementInProcedure.
        generator.addAttribute(encodedStrings[1], encodedStrings[8]);
        generator.writeStart(encodedStrings[12], "");
        generator.writeStart(encodedStrings[6], "");
        generator.writeStart(encodedStrings[11], "");
        OperationHandler.writeSimpleElement(generator, encodedStrings[7], false, DataServicesMessages.get_Dataservices_Handler_Table_Pagination_PreviousPageLastRecord(), encodedStrings[4], null);
        OperationHandler.writeSimpleElement(generator, encodedStrings[0], false, DataServicesMessages.get_Dataservices_Handler_Table_Pagination_PageSize(), encodedStrings[3], null);
        generator.writeEnd(encodedStrings[11], "");
        generator.writeEnd(encodedStrings[6], "");
        generator.writeEnd(encodedStrings[12], "");
        if (!isMulti) {
            this.writeDisableRedirectionToLastBroadcast(generator);
        }

        generator.writeEnd(encodedStrings[11], "");
        generator.writeEnd(encodedStrings[6], "");
    }

    /**
     * The type name uses the same prefix and table name as the wrapper built in select but a
     * different suffix; its three entries follow the order in which select appends children.
     */
    public void writeResponseType(WSDLTableGenerator generator, String tableName, TNode tablePathNode) throws SAXException {
        generator.addAttribute(encodedStrings[1], encodedStrings[13] + tableName + encodedStrings[15]);
        generator.writeStart(encodedStrings[6], "");
        generator.writeStart(encodedStrings[11], "");
        TableOperationHandler.writeXSDReferenceToTableStructure(generator, encodedStrings[5], tableName);
        TableOperationHandler.writeXSDReferenceToTableAccessRights(generator, encodedStrings[5], tableName);
        OperationHandler.writeSimpleElement(generator, encodedStrings[14], false, DataServicesMessages.get_Dataservices_Handler_Table_Pagination_LastRecordPredicate(), encodedStrings[4], null);
        generator.writeEnd(encodedStrings[11], "");
        generator.writeEnd(encodedStrings[6], "");
    }

    public boolean needsContext() {
        return false;
    }

    public String getDocumentation(Locale l, Object context) {
        return DataServicesMessages.get_Dataservices_Handler_Select_MessagePattern(context).formatMessage(l);
    }

    /**
     * Select needs read-only access, and isAllowed below checks only that the lineage context
     * permits reading the table.
     */
    public AccessPermission getExpectedPermission() {
        return AccessPermission.getReadOnly();
    }

    public boolean isAllowed(AdaptationTable table, DataLineageContext context) {
        return context.isReadAllowed(table);
    }

    /**
     * Both visit flags return true, overriding the false defaults of TableAtomicOperationHandler,
     * so the table content and access-rights types are visited for this operation.
     */
    public boolean visitTypeTableContent() {
        return true;
    }

    public boolean visitTypeTableAccessRights() {
        return true;
    }

    /**
     * Turns the literal into a char array; a one-character input has that character XORed with 9
     * before decodeString runs.
     */
    private static char[] toCharCodes(String text) {
        char[] chars = text.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 9;
        }

        return chars;
    }

    /**
     * XORs each character in place with a key chosen by its position modulo 5, so position 7 uses
     * the same key as position 2, then interns the result so equal names share one String
     * instance.
     */
    private static String decodeString(char[] chars) {
        int length = chars.length;

        for(int i = 0; length > i; ++i) {
            char[] target = chars;
            int index = i;
            char c = chars[i];
            byte key;
            switch (i % 5) {
                case 0:
                    key = 88;
                    break;
                case 1:
                    key = 62;
                    break;
                case 2:
                    key = 11;
                    break;
                case 3:
                    key = 3;
                    break;
                default:
                    key = 9;
            }

            target[index] = (char)(c ^ key);
        }

        return (new String(chars)).intern();
    }
}
