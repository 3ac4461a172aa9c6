/*
 * Creates a new version as a child of a branch. The handler reads the optional branch name,
 * version name, owner and localized documentation from the request and fills in defaults where
 * values are missing. It builds a HomeCreationSpec and asks the repository to create the home. The
 * response carries a status element and the new version's formatted key. The WSDL writers declare
 * the same optional inputs, and they declare the version name as mandatory in the response.
 */
package com.valbenia.soap.handlers.repository;

import com.daldador.adaptation.AdaptationHome;
import com.daldador.adaptation.SessionImpl;
import com.daldador.base.misc.SOAPMessageHelper;
import com.daldador.base.schema.definition.XsFormats;
import com.daldador.boot.VM;
import com.daldador.ws.xml.soap.SOAPElement;
import com.valbenia.i18n.DataServicesMessages;
import com.valbenia.instance.HomeCreationSpec;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.Repository;
import com.valbenia.service.Profile;
import com.valbenia.service.Session;
import com.valbenia.soap.DataServicesException;
import com.valbenia.soap.connector.RepositoryFacade;
import com.valbenia.soap.handlers.OperationHandler;
import com.valbenia.soap.handlers.OperationHandlerHelper;
import com.valbenia.soap.handlers.serializer.OperationResponseSerializer;
import com.valbenia.soap.util.wsdl.WSDLRepositoryGenerator;

import java.util.Date;
import java.util.Locale;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

public final class Version_CreateOperationHandler extends
        RepositoryOperationHandler
{
    /**
     * Element names used both to read the request and to declare it in the WSDL, so the parser and
     * the schema share one source.
     */
    private static final String OWNER;
    private static final String VERSION_NAME;
    private static String[] strings;

    @Override
    protected String getDescription()
    {
        // Returns the operation description from the string table.
        return strings[15];
    }

    @Override
    public Document handleSOAPMessage(OperationResponseSerializer responseSerializer,
            SOAPElement soapMessage, Session session, SOAPMessageHelper.Protocol protocol)
        throws Exception
    {
        // A missing branch name is allowed; the reference branch is then used, and no permission
        // check is made for it.
        String branchName = OperationHandlerHelper.getBranchName(soapMessage);
        String name =
                OperationHandlerHelper.extractDataFromHeader(soapMessage, VERSION_NAME);
        // A missing or empty name is replaced by the current date-time, formatted by XsFormats.
        if (name == null || name.length() == 0)
            name = XsFormats.SINGLETON.formatDateTime(new Date());

        String owner = OperationHandlerHelper.extractDataFromHeader(soapMessage, OWNER);
        // Null when the request has no documentation elements; the label and description are then
        // left unset on the spec.
        LabelAndDescription lAndD = extractLabelAndDescription(soapMessage);

        Repository repository = RepositoryFacade.getInstance().getRepository();
        // For a named branch, access is checked before the lookup, so a refused name throws
        // IllegalStateException rather than DataServicesException.
        AdaptationHome branch =
                branchName == null ? repository.getReferenceBranch() : repository
                    .lookupHome(getBranchKeyChecked(branchName, (SessionImpl) session));

        // The error message embeds branchName, which is null when the reference branch was the one
        // that came back null.
        if (branch == null)
            throw new DataServicesException(strings[1] + branchName + strings[0]);

        HomeCreationSpec spec = new HomeCreationSpec();
        spec.setKey(HomeKey.forVersionName(name));
        spec.setParent(branch);
        // Without an owner element, the requesting user owns the new version; otherwise the text
        // is parsed as a profile.
        spec.setOwner(owner == null ? session.getUserReference() : Profile
            .parse(owner));
        if (lAndD != null)
        {
            spec.setLabel(lAndD.getLabels());
            spec.setDescription(lAndD.getDescriptions());
        }
        // The creation is done before the response is built, so a failure here returns no
        // document.
        AdaptationHome newVersion = repository.createHome(spec, session);

        Document wsDoc =
                DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        Element root = wsDoc.createElementNS(strings[7], strings[4]);
        Element status = wsDoc.createElement(strings[5]);
        status.appendChild(wsDoc.createTextNode(strings[3]));
        root.appendChild(status);
        Element branchName2 = wsDoc.createElement(VERSION_NAME);
        // The client receives the key in its formatted form, while the log line below uses the
        // plain name.
        branchName2.appendChild(wsDoc.createTextNode(newVersion.getKey().format()));
        root.appendChild(branchName2);
        wsDoc.appendChild(root);
        // The guard means the message is only concatenated when info logging is enabled.
        if (VM.log.dataServicesIsInfo())
            VM.log
                .dataServicesInfo(strings[2] + newVersion.getKey().getName()
                    + strings[6] + branch.getKey().getName()
                    + strings[8] + session.getUserReference().getLabel());
        return wsDoc;
    }

    @Override
    public void writeRequestType(WSDLRepositoryGenerator wsdlGenerator)
            throws SAXException
    {

        wsdlGenerator
            .addAttribute(strings[13], strings[9]);
        wsdlGenerator.writeStart(strings[12], "");
        wsdlGenerator.writeStart(strings[11], "");
        // The branch element comes first, followed by the optional version name, the optional
        // owner and the documentation list, matching what handleSOAPMessage reads.
        writeGenericRequest(wsdlGenerator);
        OperationHandler
            .writeSimpleElement(
                wsdlGenerator,
                VERSION_NAME,
                false,
                DataServicesMessages.get_Dataservices_Handler_Repository_Version(),
                strings[10],
                null);
        OperationHandler
            .writeSimpleElement(
                wsdlGenerator,
                OWNER,
                false,
                DataServicesMessages.get_Dataservices_Handler_Repository_HomeOwner(),
                strings[10],
                null);
        writeDocumentationRequest(wsdlGenerator);
        wsdlGenerator.writeEnd(strings[11], "");
        wsdlGenerator.writeEnd(strings[12], "");
    }

    @Override
    public void writeResponseType(WSDLRepositoryGenerator wsdlGenerator)
            throws SAXException
    {
        wsdlGenerator
            .addAttribute(strings[13], strings[14]);
        wsdlGenerator.writeStart(strings[12], "");
        wsdlGenerator.writeStart(strings[11], "");
        writeStatus(wsdlGenerator);
        // The version name is declared mandatory in the response, because handleSOAPMessage always
        // adds it after a successful creation.
        OperationHandler.writeSimpleElement(wsdlGenerator, VERSION_NAME, true, null,
                        strings[10], null);
        wsdlGenerator.writeEnd(strings[11], "");
        wsdlGenerator.writeEnd(strings[12], "");
    }

    @Override
    public String getDocumentation(Locale userLocale, Object userContext)
    {
        return DataServicesMessages.get_Dataservices_Handler_CreateVersion_MessagePattern()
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
            v[0] = (char) (v[0] ^ 3);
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
                    chars[i] = (char) (chars[i] ^ 107);
                    break;
                case 1:
                    chars[i] = (char) (chars[i] ^ 32);
                    break;
                case 2:
                    chars[i] = (char) (chars[i] ^ 40);
                    break;
                case 3:
                    chars[i] = (char) (chars[i] ^ 62);
                    break;
                case 4:
                default:
                    chars[i] = (char) (chars[i] ^ 3);
            }
        }
        return new String(chars).intern();
    }

    /**
     * Sets the two element-name constants and the string table at class load, before any handler
     * method runs.
     */
    static
    {
        String[] strings0 = new String[16];
        VERSION_NAME = decodeString(toCharCodes(""));
        OWNER = decodeString(toCharCodes(""));
        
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
        strings = strings0;
    }
}
