/*
 * Provides the shared base for repository operations exposed as data services. Subclasses supply
 * their own WSDL request and response types, and this class gives them common schema fragments:
 * the branch element, the status element and a block of localized documentation. It also provides
 * the matching readers that turn documentation elements in a request into per-locale labels and
 * descriptions. Branch and version keys are resolved only after a data-services permission check
 * on the session, and the createLog overloads all funnel into one builder for the final log line.
 * Each writer queues attributes with addAttribute before the writeStart or writeStartEnd that
 * opens the element.
 */
package com.valbenia.dataservices.repository;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationHome;
import com.daldador.adaptation.SessionImpl;
import com.daldador.base.misc.LocaleUtils;
import com.daldador.base.text.UserMessage;
import com.daldador.base.text.UserMessageRef;
import com.daldador.ws.xml.soap.SOAPElement;
import com.valbenia.dataservices.WSDLStreamWriter;
import com.valbenia.dataservices.impl.DsvOperationHandler;
import com.valbenia.dataservices.impl.DsvOperationHandlerHelper;
import com.valbenia.i18n.DataServicesMessages;
import com.valbenia.instance.BranchKey;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.VersionKey;
import com.valbenia.service.OperationException;
import com.valbenia.service.Session;

import java.util.List;
import java.util.Locale;

public abstract class DsvRepositoryOperationHandler extends DsvOperationHandler
{
    /**
     * These element names are used both when the documentation schema is written and when requests
     * are read back, so the declared schema and the parser stay in step.
     */
    protected static final String ELEMENT_LABEL;
    protected static final String ELEMENT_DESCRIPTION;
    protected static final String ELEMENT_LOCALE;
    protected static final String ELEMENT_DOCUMENTATION;
    /**
     * Table of element, attribute and message strings, filled once by the static initializer and
     * read by fixed index throughout the class.
     */
    private static String[] strings;

    public abstract void writeRequestType(WSDLStreamWriter wsdlGenerator)
            throws OperationException;

    public abstract void writeResponseType(WSDLStreamWriter wsdlGenerator)
            throws OperationException;

    protected final void writeGenericRequest(WSDLStreamWriter wsdlGenerator)
            throws OperationException
    {
        // Declares the branch name element that subclasses place in their requests, documented
        // with the localized branch message.
        writeSimpleElement(
                wsdlGenerator,
                strings[13],
                true,
                DataServicesMessages.get_Dataservices_Handler_Repository_Branch(),
                strings[9],
                null);
    }

    protected final void writeStatus(WSDLStreamWriter wsdlGenerator)
            throws OperationException
    {
        // Declares the status element that response types include; handlers put a text node in it
        // when they build their response documents.
        writeSimpleElement(wsdlGenerator, strings[10], true, null, strings[9], null);
    }

    protected final void writeDocumentationRequest(WSDLStreamWriter wsdlGenerator)
            throws OperationException
    {
        // The documentation element's attributes are queued first, so they attach to the
        // writeStart just below.
        wsdlGenerator.addAttribute(strings[4], ELEMENT_DOCUMENTATION);
        wsdlGenerator.addAttribute(strings[2], "");
        wsdlGenerator.addAttribute(strings[5], strings[8]);
        // Three nested starts are opened here and closed in reverse order by the three writeEnd
        // calls at the end; the calls must stay balanced.
        wsdlGenerator.writeStart(strings[3], "");
        wsdlGenerator.writeStart(strings[7], "");
        wsdlGenerator.writeStart(strings[6], "");
        wsdlGenerator.addAttribute(strings[4], ELEMENT_LOCALE);
        wsdlGenerator.addAttribute(strings[2], "");
        wsdlGenerator.addAttribute(strings[5], "");
        // writeStartEnd emits the locale child as one self-closed element carrying the queued
        // attributes, so it needs no writeEnd.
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

    protected final DsvLabelAndDescription extractLabelAndDescription(SOAPElement soapMessage)
    {
        // breakFlag is read once, so the whole loop sees a single value.
        int flag = breakFlag;
        // A null or empty list makes the method return null rather than an empty holder, and
        // callers test for null to mean no documentation was sent.
        List<SOAPElement> documentations =
                DsvOperationHandlerHelper.extractList(soapMessage, ELEMENT_DOCUMENTATION);
        if (documentations != null && documentations.size() != 0)
        {
            DsvLabelAndDescription lAndD = new DsvLabelAndDescription();
            for (SOAPElement doc : documentations)
            {
                String strLocale =
                        DsvOperationHandlerHelper.extractDataFromHeader(doc, ELEMENT_LOCALE);
                String label = DsvOperationHandlerHelper.extractDataFromHeader(doc, ELEMENT_LABEL);
                String description =
                        DsvOperationHandlerHelper.extractDataFromHeader(doc, ELEMENT_DESCRIPTION);

                // A missing locale aborts the whole extraction, and entries already gathered from
                // earlier elements are discarded with it.
                if (strLocale == null)
                    throw new IllegalArgumentException(strings[11]);

                // A missing label is stored as an empty string, so every accepted locale has a
                // label entry.
                if (label == null)
                    label = "";

                // The locale text is accepted in either XML Schema or Java form; text that parses
                // to null is rejected just below.
                Locale locale = LocaleUtils.parseLocaleFromXMLSchemaOrJava(strLocale);
                if (locale == null)
                    throw new IllegalArgumentException(strings[12]);

                lAndD.addLabel(locale, label);

                // Example: one documentation element with locale en, label Budget and no
                // description adds label en to Budget and description en to an empty string.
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
        // The key is built from the name alone and does not prove the branch exists; callers still
        // look it up and check for null.
        BranchKey branchKey = HomeKey.forBranchName(branchName);
        // Access is refused with IllegalStateException, whose message embeds the requested name,
        // before any lookup is done.
        if (!sessionImpl.getPermissionsImpl().isHomeAccessGrantedThroughDataServices(branchKey))
            throw new IllegalStateException(strings[1] + branchName + strings[0]);
        return branchKey;
    }

    protected final VersionKey getVersionKeyChecked(String branchName,
            SessionImpl sessionImpl)
    {
        // Same check as getBranchKeyChecked, but the name is turned into a version key.
        VersionKey branchKey = HomeKey.forVersionName(branchName);
        if (!sessionImpl.getPermissionsImpl().isHomeAccessGrantedThroughDataServices(branchKey))
            throw new IllegalStateException(strings[1] + branchName + strings[0]);
        return branchKey;
    }

    public abstract boolean isAvailable(DsvWSDLRepositoryMode mode);

    /**
     * Writes the declaration of a localized message: a list of documentation elements, each
     * holding a locale and a label.
     */
    protected final void writeUserMessageRequest(WSDLStreamWriter wsdlGenerator,
            String elementName,
            boolean mandatory,
            UserMessageRef documentation)
            throws OperationException
    {
        // Only optional elements get the extra attribute; a mandatory element is opened with just
        // its name.
        wsdlGenerator.addAttribute(strings[4], elementName);
        if (!mandatory)
            wsdlGenerator.addAttribute(strings[2], "");
        wsdlGenerator.writeStart(strings[3], "");
        wsdlGenerator.writeDocumentation(documentation);
        wsdlGenerator.writeStart(strings[7], "");
        wsdlGenerator.writeStart(strings[6], "");
        // The documentation list is nested inside this element's own sequence, so the locale,
        // label and description trio appears under elementName.
        writeDocumentationRequest(wsdlGenerator);
        wsdlGenerator.writeEnd(strings[6], "");
        wsdlGenerator.writeEnd(strings[7], "");
        wsdlGenerator.writeEnd(strings[3], "");
    }

    /**
     * Reads the localized message held by the given child element of the request, or
     * <code>null</code> if there is none.
     */
    protected final UserMessage extractUserMessage(SOAPElement soapMessage, String elementName)
    {
        // Both a missing child element and a child without documentation entries yield null.
        SOAPElement messageElement = DsvOperationHandlerHelper.getChildElement(soapMessage, elementName);
        if (messageElement == null)
            return null;
        DsvLabelAndDescription labels = extractLabelAndDescription(messageElement);
        if (labels == null)
            return null;
        // Only the labels are returned; descriptions read by extractLabelAndDescription are
        // dropped here.
        return labels.getLabels();
    }

    protected final String createLog(Session session, long startTime)
    {
        // The cast picks the four-argument overload; with a null home and a null detail, those
        // parts of the log line are left out.
        return createLogWithDetail((AdaptationHome) null, null, session, startTime);
    }

    protected final String createLog(AdaptationHome home, Session session, long startTime)
    {
        return createLogWithDetail(home, null, session, startTime);
    }

    protected final String createLog(AdaptationHome home, Adaptation record, Session session, long startTime)
    {
        // The record's adaptation name becomes the detail; a null record leaves the detail out.
        return createLogWithDetail(home, record == null ? null : String.valueOf(record.getAdaptationName()), session, startTime);
    }

    protected final String createLogWithDetail(String detail, Session session, long startTime)
    {
        return createLogWithDetail((AdaptationHome) null, detail, session, startTime);
    }

    /**
     * Builds the line written to the data services log once the operation is done: the operation,
     * the home, the detail, the user and the duration.
     */
    protected final String createLogWithDetail(AdaptationHome home, String detail, Session session, long startTime)
    {
        // Example: home B1, no detail, user label admin and 42 ms elapsed give the description
        // followed by " on 'B1' by 'admin' in 42 ms".
        StringBuilder log = new StringBuilder(getDescription());
        if (home != null)
            log.append(" on '").append(home.getKey().getName()).append('\'');
        if (detail != null)
            log.append(' ').append(detail);
        log.append(" by '").append(session.getUserReference().getLabel()).append('\'');
        // Elapsed time is measured when this runs, so it must be called after the operation's work
        // is finished.
        log.append(" in ").append(System.currentTimeMillis() - startTime).append(" ms");
        return log.toString();
    }


    /**
     * Arrays of length one get their single char XOR-ed with the same key used at position four of
     * decodeString.
     */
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
        // Each char is XOR-ed in place with one of five keys chosen by its position modulo 5, and
        // the result is interned.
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

    /**
     * Runs before any method of the class, so the constants and the table are set before any
     * writer or reader uses them; the table indices are fixed by position.
     */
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

    /**
     * Read by extractLabelAndDescription; when nonzero, only the first documentation element is
     * processed and its description is also recorded as an empty string.
     */
    public static int breakFlag = 0;
    public static boolean flowFlag;
    public static boolean controlFlag;
    public static boolean traceEnabled;
}
