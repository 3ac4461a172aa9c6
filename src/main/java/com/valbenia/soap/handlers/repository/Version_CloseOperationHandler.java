/*
 * Closes a version through a data-services request. The handler reads the version name from the
 * message, resolves the key after a permission check, looks up the home and closes it in the
 * repository. It then builds a response document holding a status element, logs the close at info
 * level and finally runs the optional deletion step. The WSDL writers declare a request with the
 * mandatory version element plus the deleteOnClose option, and a response with only the status.
 */
package com.valbenia.soap.handlers.repository;

import com.daldador.adaptation.AdaptationHome;
import com.daldador.adaptation.SessionImpl;
import com.daldador.base.misc.SOAPMessageHelper;
import com.daldador.boot.VM;
import com.daldador.ws.xml.soap.SOAPElement;
import com.valbenia.i18n.DataServicesMessages;
import com.valbenia.instance.Repository;
import com.valbenia.service.Session;
import com.valbenia.soap.DataServicesException;
import com.valbenia.soap.connector.RepositoryFacade;
import com.valbenia.soap.handlers.OperationHandler;
import com.valbenia.soap.handlers.OperationHandlerHelper;
import com.valbenia.soap.handlers.serializer.OperationResponseSerializer;
import com.valbenia.soap.util.wsdl.WSDLRepositoryGenerator;

import java.util.Locale;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

public final class Version_CloseOperationHandler extends HomeClosureOperation
{
    private static String[] strings;

    /**
     * Returns the operation description from the string table.
     */
    protected String getDescription()
    {
        return strings[9];
    }

    /**
     * These three fixed answers mark this handler as a close rather than a merge, acting on a
     * version rather than a branch.
     */
    protected boolean isMergeOperation()
    {
        return false;
    }

    protected boolean isCloseOperation()
    {
        return true;
    }

    protected boolean isOperationOnBranch()
    {
        return false;
    }

    public Document handleSOAPMessage(OperationResponseSerializer responseSerializer,
            SOAPElement soapMessage, Session session, SOAPMessageHelper.Protocol protocol)
        throws Exception
    {
        // A request without a version name fails before any repository access.
        String branchName = OperationHandlerHelper.getVersionName(soapMessage);
        if (branchName == null)
            throw new DataServicesException(strings[7]);

        Repository repository = RepositoryFacade.getInstance().getRepository();
        AdaptationHome branch =
                repository.lookupHome(getVersionKeyChecked(branchName, (SessionImpl) session));
        if (branch == null)
            throw new DataServicesException(strings[6] + branchName + strings[5]);

        // The home is closed before the response is built; if closeHome throws, no response is
        // returned and no deletion is attempted.
        repository.closeHome(branch, session);

        Document wsDoc =
                DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        // The root element is created in a namespace, while the status child is created without
        // one.
        Element root = wsDoc.createElementNS(strings[1], strings[2]);
        Element status = wsDoc.createElement(strings[8]);
        status.appendChild(wsDoc.createTextNode(strings[3]));
        root.appendChild(status);
        wsDoc.appendChild(root);

        // The guard means the message is only concatenated when info logging is enabled.
        if (VM.log.dataServicesIsInfo())
            VM.log
                .dataServicesInfo(getLogPrefix(branch)
                    + strings[4] + strings[0]
                    + session.getUserReference().getLabel());

        // Deletion runs after the close has been done and logged, so a failure here is raised even
        // though the version is already closed.
        performDeletionIfRequested(branch, session, soapMessage);
        return wsDoc;
    }

    @Override
    public void writeRequestType(WSDLRepositoryGenerator wsdlGenerator)
            throws SAXException
    {
        // The request type wraps the mandatory version element and the deleteOnClose declaration
        // in the same two nested starts, which are closed in reverse order.
        wsdlGenerator
            .addAttribute(strings[15], strings[12]);
        wsdlGenerator.writeStart(strings[11], "");
        wsdlGenerator.writeStart(strings[13], "");
        OperationHandler
            .writeSimpleElement(
                wsdlGenerator,
                strings[10],
                true,
                DataServicesMessages.get_Dataservices_Handler_Repository_Version(),
                strings[14],
                null);
        writeRequest_deleteOnClose(wsdlGenerator);
        wsdlGenerator.writeEnd(strings[13], "");
        wsdlGenerator.writeEnd(strings[11], "");
    }

    @Override
    public void writeResponseType(WSDLRepositoryGenerator wsdlGenerator)
            throws SAXException
    {
        wsdlGenerator
            .addAttribute(strings[15], strings[16]);
        wsdlGenerator.writeStart(strings[11], "");
        wsdlGenerator.writeStart(strings[13], "");
        // The response declares only the status element, which matches the document built in
        // handleSOAPMessage.
        writeStatus(wsdlGenerator);
        wsdlGenerator.writeEnd(strings[13], "");
        wsdlGenerator.writeEnd(strings[11], "");
    }

    @Override
    public String getDocumentation(Locale userLocale, Object userContext)
    {
        return DataServicesMessages.get_Dataservices_Handler_CloseBranch_MessagePattern()
            .formatMessage(userLocale);
    }

    @Override
    public boolean isAvailable(WSDLRepositoryMode mode)
    {
        // Listed in the full repository WSDL and the data-space WSDL, but not in the workflow-only
        // one.
        return mode.isAll() || mode.isDataSpace();
    }

    private static char[] toCharCodes(String s)
    {
        char[] v = s.toCharArray();
        if (v.length < 2)
            v[0] = (char) (v[0] ^ 23);
        return v;
    }

    private static String decodeString(char[] v)
    {
        char[] chars = v;
        // Each char is XOR-ed in place with one of five keys chosen by its position modulo 5, and
        // the result is interned.
        for (int length = chars.length, i = 0; i < length; i++)
        {
            switch (i % 5)
            {
                case 0:
                    chars[i] = (char) (chars[i] ^ 12);
                    break;
                case 1:
                    chars[i] = (char) (chars[i] ^ 120);
                    break;
                case 2:
                    chars[i] = (char) (chars[i] ^ 54);
                    break;
                case 3:
                    chars[i] = (char) (chars[i] ^ 112);
                    break;
                case 4:
                default:
                    chars[i] = (char) (chars[i] ^ 23);
            }
        }
        return new String(chars).intern();
    }

    /**
     * Fills the string table once at class load, before any handler method reads it by index.
     */
    static
    {
        String[] strings0 = new String[17];
        
        strings0[0] = decodeString(toCharCodes(""));
        strings0[1] = decodeString(toCharCodes(""));
        strings0[2] = decodeString(toCharCodes(""));
        strings0[3] = decodeString(toCharCodes(""));
        strings0[4] = decodeString(toCharCodes(""));
        strings0[5] = decodeString(toCharCodes(""));
        strings0[6] = decodeString(toCharCodes(""));
        strings0[7] = decodeString(toCharCodes(""));
        strings0[8] = decodeString(toCharCodes(""));
        strings0[9] = decodeString(toCharCodes(""));
        strings0[10] = decodeString(toCharCodes(""));
        strings0[11] = decodeString(toCharCodes(""));
        strings0[12] = decodeString(toCharCodes(""));
        strings0[13] = decodeString(toCharCodes(""));
        strings0[14] = decodeString(toCharCodes(""));
        strings0[15] = decodeString(toCharCodes(""));
        strings0[16] = decodeString(toCharCodes(""));
        strings = strings0;
    }
}
