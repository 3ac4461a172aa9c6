package com.valbenia.soap.handlers.repository;

import com.daldador.adaptation.SessionImpl;
import com.daldador.base.misc.LocaleUtils;
import com.daldador.ws.xml.soap.SOAPElement;
import com.valbenia.i18n.DataServicesMessages;
import com.valbenia.instance.BranchKey;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.VersionKey;
import com.valbenia.soap.handlers.OperationHandler;
import com.valbenia.soap.handlers.OperationHandlerHelper;
import com.valbenia.soap.handlers.serializer.OperationResponseSerializer;
import com.valbenia.soap.util.wsdl.WSDLRepositoryGenerator;

import java.io.OutputStream;
import java.util.List;
import java.util.Locale;

import org.xml.sax.SAXException;

public abstract class RepositoryOperationHandler extends OperationHandler
{
    protected static final String ELEMENT_LABEL;
    protected static final String ELEMENT_DESCRIPTION;
    protected static final String ELEMENT_LOCALE;
    protected static final String ELEMENT_DOCUMENTATION;
    private static String[] strings;

    @Override
    public OperationResponseSerializer getResponseSerializer(OutputStream os)
    {
        return null;
    }

    public abstract void writeRequestType(WSDLRepositoryGenerator wsdlGenerator)
            throws SAXException;

    public abstract void writeResponseType(WSDLRepositoryGenerator wsdlGenerator)
            throws SAXException;

    protected final void writeGenericRequest(WSDLRepositoryGenerator wsdlGenerator)
            throws SAXException
    {
        OperationHandler
            .writeSimpleElement(
                wsdlGenerator,
                strings[13],
                true,
                DataServicesMessages.get_Dataservices_Handler_Repository_Branch(),
                strings[9],
                null);
    }

    protected final void writeStatus(WSDLRepositoryGenerator wsdlGenerator)
            throws SAXException
    {
        OperationHandler.writeSimpleElement(wsdlGenerator, strings[10], true, null, strings[9], null);
    }

    protected final void writeDocumentationRequest(WSDLRepositoryGenerator wsdlGenerator)
            throws SAXException
    {
        wsdlGenerator.addAttribute(strings[4], ELEMENT_DOCUMENTATION);
        wsdlGenerator.addAttribute(strings[2], "");
        wsdlGenerator.addAttribute(strings[5], strings[8]);
        wsdlGenerator.writeStart(strings[3], "");
        wsdlGenerator.writeStart(strings[7], "");
        wsdlGenerator.writeStart(strings[6], "");
        wsdlGenerator.addAttribute(strings[4], ELEMENT_LOCALE);
        wsdlGenerator.addAttribute(strings[2], "");
        wsdlGenerator.addAttribute(strings[5], "");
        wsdlGenerator.writeStartEnd(strings[3], "");
        wsdlGenerator.addAttribute(strings[4], ELEMENT_LABEL);
        wsdlGenerator.addAttribute(strings[2], "");
        wsdlGenerator.addAttribute(strings[5], "");
        wsdlGenerator.writeStartEnd(strings[3], "");
        wsdlGenerator.addAttribute(strings[4], ELEMENT_DESCRIPTION);
        wsdlGenerator.addAttribute(strings[2], "");
        wsdlGenerator.addAttribute(strings[5], "");
        wsdlGenerator.writeStartEnd(strings[3], "");
        wsdlGenerator.writeEnd(strings[6], "");
        wsdlGenerator.writeEnd(strings[7], "");
        wsdlGenerator.writeEnd(strings[3], "");
    }

    protected final LabelAndDescription extractLabelAndDescription(SOAPElement soapMessage)
    {
        int flag = breakFlag;
        List<SOAPElement> documentations =
                OperationHandlerHelper.extractList(soapMessage, ELEMENT_DOCUMENTATION);
        if (documentations != null && documentations.size() != 0)
        {
            LabelAndDescription lAndD = new LabelAndDescription();
            for (SOAPElement doc : documentations)
            {
                String strLocale =
                        OperationHandlerHelper.extractDataFromHeader(doc, ELEMENT_LOCALE);
                String label = OperationHandlerHelper.extractDataFromHeader(doc, ELEMENT_LABEL);
                String description =
                        OperationHandlerHelper.extractDataFromHeader(doc, ELEMENT_DESCRIPTION);

                if (strLocale == null)
                    throw new IllegalArgumentException(strings[11]);

                if (label == null)
                    label = "";

                Locale locale = LocaleUtils.parseLocaleFromXMLSchemaOrJava(strLocale);
                if (locale == null)
                    throw new IllegalArgumentException(strings[12]);

                lAndD.addLabel(locale, label);

                if (description != null)
                {
                    lAndD.addDescription(locale, description);
                    if (flag != 0)
                        lAndD.addDescription(locale, "");
                }
                else
                    lAndD.addDescription(locale, "");
                if (flag != 0)
                    break;
            }
            return lAndD;
        }
        return null;
    }

    protected final BranchKey getBranchKeyChecked(String branchName,
            SessionImpl sessionImpl)
    {
        BranchKey branchKey = HomeKey.forBranchName(branchName);
        if (!sessionImpl.getPermissionsImpl().isHomeAccessGrantedThroughDataServices(branchKey))
            throw new IllegalStateException(strings[1] + branchName + strings[0]);
        return branchKey;
    }

    protected final VersionKey getVersionKeyChecked(String branchName,
            SessionImpl sessionImpl)
    {
        VersionKey branchKey = HomeKey.forVersionName(branchName);
        if (!sessionImpl.getPermissionsImpl().isHomeAccessGrantedThroughDataServices(branchKey))
            throw new IllegalStateException(strings[1] + branchName + strings[0]);
        return branchKey;
    }

    public abstract boolean isAvailable(WSDLRepositoryMode mode);

    private static char[] toCharCodes(String s)
    {
        char[] v = s.toCharArray();
        if (v.length < 2)
            v[0] = (char) (v[0] ^ 100);
        return v;
    }

    private static String decodeString(char[] v)
    {
        char[] chars = v;
        for (int length = chars.length, i = 0; i < length; i++)
        {
            switch (i % 5)
            {
                case 0:
                    chars[i] = (char) (chars[i] ^ 114);
                    break;
                case 1:
                    chars[i] = (char) (chars[i] ^ 70);
                    break;
                case 2:
                    chars[i] = (char) (chars[i] ^ 75);
                    break;
                case 3:
                    chars[i] = (char) (chars[i] ^ 75);
                    break;
                case 4:
                default:
                    chars[i] = (char) (chars[i] ^ 100);
            }
        }
        return new String(chars).intern();
    }

    static
    {
        String[] strings0 = new String[14];
        ELEMENT_LABEL = decodeString(toCharCodes(""));
        ELEMENT_DOCUMENTATION = decodeString(toCharCodes(""));
        ELEMENT_DESCRIPTION = decodeString(toCharCodes(""));
        ELEMENT_LOCALE = decodeString(toCharCodes(""));
        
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
        strings = strings0;
    }

    public static int breakFlag = 0;
}
