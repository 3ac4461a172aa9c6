/*
 * Serves a SOAP operation that releases the lock on a dataspace branch, and describes that
 * operation's request and response types in WSDL. The handler reads the branch name from the
 * request and resolves it to a key. It looks the home up through the repository facade and refuses
 * a missing home or a version. For a branch it may call LockSpec.unlock, depending on the lock
 * state and the inherited flowFlag. One return code then drives both the status written back and
 * the text of an optional info log entry.
 */
package com.valbenia.dataservices.repository;

import com.daldador.adaptation.AdaptationHome;
import com.daldador.adaptation.SessionImpl;
import com.daldador.base.misc.SOAPMessageHelper;
import com.daldador.base.text.UserMessage;
import com.daldador.boot.VM;
import com.daldador.ws.xml.soap.SOAPElement;
import com.valbenia.dataservices.DataServicesException;
import com.valbenia.dataservices.WSDLStreamWriter;
import com.valbenia.dataservices.connector.RepositoryFacade;
import com.valbenia.dataservices.impl.DsvOperationHandlerHelper;
import com.valbenia.dataservices.serializer.XMLStreamResponseWriterImpl;
import com.valbenia.i18n.DataServicesMessages;
import com.valbenia.i18n.manager.UIDataServicesMessages;
import com.valbenia.instance.HomeKey;
import com.valbenia.service.OperationException;
import com.valbenia.service.Session;
import com.valbenia.service.extensions.LockSpec;

public final class DsvBranch_UnlockOperationHandler extends DsvRepositoryOperationHandler
{
    private static final String RC_INTERNAL_UNLOCK_NOT_LOCKED;

    /**
     * Table of element names, type suffixes, messages and return codes, read only by fixed index,
     * so reordering entries changes the WSDL, error texts and log output at once.
     */
    private static final String[] STRINGS;

    static
    {
        // Fills slots 0 to 26, which covers the highest index read anywhere in the class (26, in
        // createLog); STRINGS is published only after every slot is set.
        String[] strings = new String[27];
        RC_INTERNAL_UNLOCK_NOT_LOCKED = decode(toChars(""));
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
        STRINGS = strings;
    }

    @Override
    public UserMessage getDocumentation(Object paramDocumentationContext)
    {
        return DataServicesMessages.get_Dataservices_Handler_UnlockBranch_MessagePattern();
    }

    @Override
    public UserMessage getLabel()
    {
        return UIDataServicesMessages.get_Ds_DataSpace_Operations_UnlockDataSpace();
    }

    @Override
    public boolean isAvailable(DsvWSDLRepositoryMode paramWSDLRepositoryMode)
    {
        // The operation is listed when WSDL is generated for the whole repository or for
        // dataspaces alone.
        return paramWSDLRepositoryMode.isAll() || paramWSDLRepositoryMode.isDataSpace();
    }

    @Override
    public String getOperationName()
    {
        // This name also prefixes the request and response type names and brackets the response
        // element in handleSOAPBody.
        return STRINGS[12];
    }

    @Override
    public void writeRequestType(WSDLStreamWriter wsdlWriter) throws OperationException
    {
        // The type name is the operation name plus a suffix; the two writeStart calls must stay
        // matched by the two writeEnd calls in reverse order, or the generated schema nesting
        // breaks.
        wsdlWriter.addAttribute(STRINGS[5], this.getOperationName() + "" + STRINGS[0]);
        wsdlWriter.writeStart(STRINGS[3], "");
        {
            wsdlWriter.writeStart(STRINGS[1], "");
            {
                this.writeGenericRequest(wsdlWriter);
            }
            wsdlWriter.writeEnd(STRINGS[2], "");
        }
        wsdlWriter.writeEnd(STRINGS[4], "");
    }

    @Override
    public void writeResponseType(WSDLStreamWriter wsdlWriter) throws OperationException
    {
        // Mirrors the request type, but the inner content is the inherited status element that
        // handleSOAPBody later fills through writeStatus.
        wsdlWriter.addAttribute(STRINGS[7], this.getOperationName() + "" + STRINGS[6]);
        wsdlWriter.writeStart(STRINGS[9], "");
        {
            wsdlWriter.writeStart(STRINGS[11], "");
            {
                this.writeStatus(wsdlWriter);
            }
            wsdlWriter.writeEnd(STRINGS[10], "");
        }
        wsdlWriter.writeEnd(STRINGS[8], "");
    }

    @Override
    public void handleSOAPBody(XMLStreamResponseWriterImpl xmlWriter,
                               SOAPElement xmlRequest,
                               Session session,
                               SOAPMessageHelper.Protocol protocol) throws Exception
    {
        // A missing branch name fails before any key lookup or repository access.
        String branchName = DsvOperationHandlerHelper.getBranchName(xmlRequest);
        if (branchName == null)
        {
            throw new DataServicesException(STRINGS[20]);
        }

        HomeKey branchKey = this.getBranchKeyChecked(branchName, (SessionImpl)session);

        // A key that resolves to no home fails with STRINGS[17]; a home that is a version fails
        // with STRINGS[19], so only non-version homes reach the unlock step.
        AdaptationHome home = RepositoryFacade.getInstance().getRepository().lookupHome(branchKey);

        if (home == null)
        {
            throw new DataServicesException(STRINGS[17]);
        }
        if (home.isVersion())
        {
            throw new DataServicesException(STRINGS[19]);
        }

        // Taken after all checks, so the logged duration covers only unlocking and writing the
        // response.
        long timeStart = System.currentTimeMillis();

        // Default code for a locked branch or a non-branch home; replaced by STRINGS[13] below
        // when the branch holds no lock.
        String returnCode = STRINGS[15];
        // an unlocked branch is not unlocked again unless the flow flag is set
        boolean skipUnlock = false;
        // Trace: locked branch gives code STRINGS[15] and unlock runs. Unlocked branch with
        // flowFlag clear gives STRINGS[13] and unlock is skipped. With flowFlag set, unlock runs
        // anyway. A home that is not a branch keeps STRINGS[15] and is never unlocked.
        if (home.isBranch() && !home.isLockedBranch())
        {
            returnCode = STRINGS[13];
            skipUnlock = !DsvRepositoryOperationHandler.flowFlag;
        }
        if (!skipUnlock && home.isBranch())
        {
            // A fresh LockSpec per request; a failing unlock is rethrown with the handler label, a
            // message part and the dataspace name, keeping the OperationException as cause.
            LockSpec lockSpec = new LockSpec();
            try
            {
                lockSpec.unlock(home, session);
            }
            catch (OperationException e)
            {
                throw new DataServicesException(this.getLabelForLog() + STRINGS[18] + home.getKey().getName() + "",
                        e);
            }
        }
        // the status sent back may differ from the return code that is logged
        String status;
        // Status becomes STRINGS[16] only when the code equals STRINGS[14] and flowFlag is clear;
        // in every other case the status is the return code itself.
        if (STRINGS[14].equals(returnCode))
        {
            status = STRINGS[16];
            if (DsvRepositoryOperationHandler.flowFlag)
            {
                status = returnCode;
            }
        }
        else
        {
            status = returnCode;
        }

        // The response carries only the status and is fully written before any log text is built.
        xmlWriter.writeStartOperationResponse(this.getOperationName(), null);
        xmlWriter.writeStatus(status);
        xmlWriter.writeEndOperationResponse(this.getOperationName(), null);

        // The log text is assembled only when data-services info logging is on.
        if (VM.log.dataServicesIsInfo())
        {
            VM.log.dataServicesInfo(createLog(returnCode, home, session, timeStart));
        }
    }

    /**
     * Builds the return-code part for the inherited createLogWithDetail, starting from
     * STRINGS[21]. A code equal to STRINGS[25] appends STRINGS[22] and, with flowFlag clear,
     * returns at once. Otherwise a match with STRINGS[24] appends STRINGS[23], plus STRINGS[26]
     * when flowFlag is set, and any other code appends STRINGS[26]. Example: code equal to
     * STRINGS[25] only, with flowFlag set, gives STRINGS[21]+STRINGS[22]+STRINGS[26].
     */
    private String createLog(String returnCode,
                             AdaptationHome dataSpace,
                             Session session,
                             long timeStart)
    {

        final StringBuilder returnCodeLog = new StringBuilder();
        returnCodeLog.append(STRINGS[21]);
        if (STRINGS[25].equals(returnCode))
        {
            returnCodeLog.append(STRINGS[22]);
            if (!DsvRepositoryOperationHandler.flowFlag)
            {
                return super.createLogWithDetail(dataSpace, returnCodeLog.toString(), session, timeStart);
            }
        }
        if (STRINGS[24].equals(returnCode))
        {
            returnCodeLog.append(STRINGS[23]);
            if (DsvRepositoryOperationHandler.flowFlag)
            {
                returnCodeLog.append(STRINGS[26]);
            }
        }
        else
        {
            returnCodeLog.append(STRINGS[26]);
        }
        return super.createLogWithDetail(dataSpace, returnCodeLog.toString(), session, timeStart);
    }

    /**
     * Returns the string's characters; for values shorter than two characters, the first one is
     * XORed with 0x34 before decode applies its own key.
     */
    private static char[] toChars(String value)
    {
        char[] chars = value.toCharArray();
        if (chars.length < 2)
        {
            chars[0] ^= 0x34;
        }
        return chars;
    }

    // XOR-decodes an entry of the string table with a five-value key
    private static String decode(char[] chars)
    {
        // The key cycles with position modulo 5, for example index 7 gives 7 % 5 = 2 and so XOR
        // with 24. The array is changed in place, and the interned result lets equal entries share
        // one String instance.
        int length = chars.length;
        for (int i = 0; i < length; i++)
        {
            int key;
            switch (i % 5)
            {
                case 0:
                    key = 63;
                    break;
                case 1:
                    key = 42;
                    break;
                case 2:
                    key = 24;
                    break;
                case 3:
                    key = 34;
                    break;
                default:
                    key = 52;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
    
}
