/*
 * Serializes WSDL sections through the SAX serializer it extends: the root definition with its
 * namespace attributes, the types section that imports the schema at xsdURL, one SOAP binding per
 * operation, and the service with an HTTP port plus optional JMS ports. Subclasses say whether the
 * schema belongs to a table, a dataset or a repository, and only tables and datasets get the
 * technical-attribute namespace and import. urlWebService and xsdURL are written verbatim into the
 * output, so they must be set before the matching sections are written. The static legacyMode flag
 * is shared by every instance and by WSDLGeneratorHelper, and it changes the security headers, the
 * number of JMS ports and the SSL URLs. Element names and attribute values come from a static
 * string table indexed by position.
 */
package com.valbenia.soap.util.wsdl;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.RequestResult;
import com.daldador.base.misc.SAXSerializer;
import com.daldador.base.misc.WSDLFaultGeneratorHelper;
import com.daldador.base.misc.WSDLSecurityGeneratorHelper;
import com.daldador.boot.VM;
import com.valbenia.instance.DataLineageHomeSpec;
import com.valbenia.soap.connector.RepositoryFacade;
import com.valbenia.soap.handlers.OperationHandlerFactory;

import org.xml.sax.SAXException;

/**
 * The abstract class for computing a WSDL.
 */
public abstract class WSDLGenerator extends SAXSerializer
{
    
    /**
     * Looked up once per instance from the repository singleton when the generator is built. A
     * null value means there is no specific declaration, and every security branch below checks
     * for that through hasSpecificSecurityDeclaration.
     */
    private final SpecificSecurityDeclaration securityHandler = SpecificSecurityDeclaration.getSpecificSecurityDeclaration(RepositoryFacade.getInstance().getRepository());


    // -------------------------------------------------------------------------
    // Attributes
    // -------------------------------------------------------------------------
    protected String xsdURL = null;
    protected static final String jmsImpl = decode(toChars(""));
    /**
     * Public, mutable and static, so changing it affects every generator and every URL built by
     * WSDLGeneratorHelper afterwards, not just one WSDL.
     */
    public static boolean legacyMode = false;
    protected static final String defaultJMSURLRadix = decode(toChars(""));
    protected String urlWebService = null;
    
    private static String[] strings;

    /**
     * Filled once at class initialization; the methods below address entries only by index, so the
     * positions in this table must not change.
     */
    static
    {
        String[] table = new String[52];
        table[0] = decode(toChars(""));
        table[1] = decode(toChars(""));
        table[2] = decode(toChars(""));
        table[3] = decode(toChars(""));
        table[4] = decode(toChars(""));
        table[5] = decode(toChars(""));
        table[6] = decode(toChars(""));
        table[7] = decode(toChars(""));
        table[8] = decode(toChars(""));
        table[9] = decode(toChars(""));
        table[10] = decode(toChars(""));
        table[11] = decode(toChars(""));
        table[12] = decode(toChars(""));
        table[13] = decode(toChars(""));
        table[14] = decode(toChars(""));
        table[15] = decode(toChars(""));
        table[16] = decode(toChars(""));
        table[17] = decode(toChars(""));
        table[18] = decode(toChars(""));
        table[19] = decode(toChars(""));
        table[20] = decode(toChars(""));
        table[21] = decode(toChars(""));
        table[22] = decode(toChars(""));
        table[23] = decode(toChars(""));
        table[24] = decode(toChars(""));
        table[25] = decode(toChars(""));
        table[26] = decode(toChars(""));
        table[27] = decode(toChars(""));
        table[28] = decode(toChars(""));
        table[29] = decode(toChars(""));
        table[30] = decode(toChars(""));
        table[31] = decode(toChars(""));
        table[32] = decode(toChars(""));
        table[33] = decode(toChars(""));
        table[34] = decode(toChars(""));
        table[35] = decode(toChars(""));
        table[36] = decode(toChars(""));
        table[37] = decode(toChars(""));
        table[38] = decode(toChars(""));
        table[39] = decode(toChars(""));
        table[40] = decode(toChars(""));
        table[41] = decode(toChars(""));
        table[42] = decode(toChars(""));
        table[43] = decode(toChars(""));
        table[44] = decode(toChars(""));
        table[45] = decode(toChars(""));
        table[46] = decode(toChars(""));
        table[47] = decode(toChars(""));
        table[48] = decode(toChars(""));
        table[49] = decode(toChars(""));
        table[50] = decode(toChars(""));
        table[51] = decode(toChars(""));
        strings = table;
    }

    // -------------------------------------------------------------------------
    // Methods
    // -------------------------------------------------------------------------

    public boolean isContentIndented()
    {
        return true;
    }

    /**
     * Getter.
     * 
     * @return The URL of the web service.
     */
    public String getUrlWebService()
    {
        return urlWebService;
    }

    /**
     * The URL of the web service.
     */
    public void setUrlWebService(String urlWebService)
    {
        this.urlWebService = urlWebService;
    }

    /**
     * Implementation Name for webservice
     */
    public static final String wsImpl = decode(toChars(""));

    public String getWsImpl()
    {
        return wsImpl;
    }

    /**
     * @see #setXsdURL
     */
    public String getXsdURL()
    {
        return xsdURL;
    }

    /**
     * The URL of the schema location.
     */
    public void setXsdURL(String urlXSD)
    {
        this.xsdURL = urlXSD;
    }

    // -------------------------------------------------------------------------
    // Abstract methods
    // -------------------------------------------------------------------------

    /**
     * Returns true if the schema is one of a table
     * 
     * @return true If the schema is one of a table
     */
    protected abstract boolean isTable();

    protected abstract boolean isRepository();

    /**
     * Returns true if the schema is one of a dataset
     * 
     * @return true If the schema is one of a dataset
     */
    protected abstract boolean isDataSet();


    // -------------------------------------------------------------------------
    // Methods
    // -------------------------------------------------------------------------

    /**
     * Starts the WSDL definition.
     */
    protected void startWSDLDefinition() throws SAXException
    {
        // In each method the attributes are added just before the writeStart or writeStartEnd they
        // belong to, so moving a call changes which element carries the attribute. Here all root
        // attributes are queued first and the root opens only at the end.
        addAttribute(strings[14], strings[15]);
        addAttribute(strings[23], wsImpl);
        addAttribute(strings[19], strings[0]);
        addAttribute(strings[18], strings[12]);
        addAttribute(strings[13], strings[10]);
        addAttribute(strings[3], strings[1]);
        addAttribute(strings[7], strings[17]);
        addAttribute(strings[5], strings[8]);
        addAttribute(strings[16], strings[11]);
        addAttribute(strings[6], strings[11]);
        addAttribute(strings[2], wsImpl);
        addAttribute(strings[9], wsImpl);

        if (hasSpecificSecurityDeclaration())
        {
            // The attribute name is the fixed prefix joined with the declaration's namespace, and
            // its value is the target namespace of the security header schema.
            addAttribute(strings[4] + getSecurityDeclaration().getNamespace(), getSecurityDeclaration().getImportSecurityHeaderSchemaTargetNameSpace());
            // With a specific declaration, the attribute added in the else branch is kept only in
            // legacy mode, while without a declaration it is always written.
            if (legacyMode)
            {
                addAttribute(strings[20], strings[22]);
            }

        } else
        {
            addAttribute(strings[20], strings[22]);
        }
        // Repository schemas skip the technical-attribute namespace; only table and dataset
        // schemas declare it.
        if (isTable() || isDataSet())
        {
            addTechnicalAttributesNS();
        }
        // Opens the root element and leaves it open; the caller must close it after the remaining
        // sections are written.
        writeStart(strings[21], "");
    }

    /**
     * Starts the WSDL types.
     */
    protected void startWSDLTypes() throws SAXException
    {
        // Opens two nested elements and leaves both open for later content, writing only a
        // self-closed import that points at xsdURL.
        writeStart(strings[24], "");
        addAttribute(strings[27], strings[1]);
        addAttribute(strings[2], strings[1]);
        addAttribute(strings[25], strings[32]);
        addAttribute(strings[31], strings[32]);
        writeStart(strings[29], "");
        addAttribute(strings[28], strings[17]);
        addAttribute(strings[30], xsdURL);
        writeStartEnd(strings[26], "");

        // The security schema import is written after the main schema import, and only when a
        // specific security declaration exists.
        if (hasSpecificSecurityDeclaration())
        {
            WSDLSecurityGeneratorHelper.writeSpecificSecurityImportDeclaration(this, getSecurityDeclaration().getImportSecurityHeaderSchemaTargetNameSpace(), getSecurityDeclaration().getImportSecurityHeaderSchemaLocation());
        }
        if (isTable() || isDataSet())
        {
            addImportTechnicalAttributeNameSpace();
        }
    }

    /**
     * Writes the service declaration.
     */
    protected void writeServiceDeclaration() throws SAXException
    {
        // The strings[9] key carries the identifying value of each element: the service here,
        // wsImpl for the HTTP port, the record's name for each JMS port and jmsImpl for the
        // default JMS port.
        addAttribute(strings[9], strings[48]);
        writeStart(strings[44], "");
        addAttribute(strings[9], wsImpl);
        addAttribute(strings[49], strings[45]);
        writeStart(strings[47], "");
        addAttribute(strings[46], urlWebService);
        writeStart(strings[50], "");
        writeEnd(strings[50], "");
        writeEnd(strings[47], "");
        // Add an endpoint for each JMS URL
        if (VM.getJMSEnvironment().isActivatedJMS())
        {
            // Reads every record of the JMS endpoint table in the lineage instance; each record
            // becomes one port whose address is the record's URL.
            RequestResult result = RepositoryFacade.getInstance().getRepository()
                    .lookupHome(DataLineageHomeSpec.BRANCH).findAdaptationOrNull(
                            DataLineageHomeSpec.INSTANCE).getTable(
                            DataLineage_1_0._Lineage_JMSEndpoint.getPathInSchema()).createRequest().execute();
            try
            {
                Adaptation endpoint = null;
                // Counts the ports written from the table, so the default port below is written
                // only when the table gave none.
                int i = 0;
                while ((endpoint = result.nextAdaptation()) != null)
                {
                    String name = endpoint.getString(DataLineage_1_0._Lineage_JMSEndpoint._Name);
                    String endurl = endpoint.getString(DataLineage_1_0._Lineage_JMSEndpoint._Url);
                    addAttribute(strings[9], name);
                    addAttribute(strings[49], strings[45]);
                    writeStart(strings[47], "");
                    addAttribute(strings[46], endurl);
                    writeStart(strings[50], "");
                    writeEnd(strings[50], "");
                    writeEnd(strings[47], "");
                    i++;
                    // In legacy mode only the first record becomes a port, so i is at most 1.
                    if (legacyMode)
                        break;
                }
                // Example: an active JMS environment with an empty endpoint table leaves i at 0,
                // and a single port named jmsImpl with the fixed address in strings[51] is written
                // instead.
                if (i == 0)
                {
                    // Add default endpoint
                    addAttribute(strings[9], jmsImpl);
                    addAttribute(strings[49], strings[45]);
                    writeStart(strings[47], "");
                    addAttribute(strings[46], strings[51]);
                    writeStart(strings[50], "");
                    writeEnd(strings[50], "");
                    writeEnd(strings[47], "");
                }
            } finally
            {
                result.close();
            }
        }
        writeEnd(strings[44], "");
    }

    /**
     * Policy for writing an operation with binding.
     * 
     * @param operation
     *            The operation to write.
     */
    protected void writeOperation(String operation, String URL, boolean addParameter)
            throws SAXException
    {
        // The binding's identifier is the given URL prefix with a fixed suffix, while the
        // operation name goes on the nested element.
        addAttribute(strings[9], URL + strings[33]);
        writeStart(strings[42], "");
        addAttribute(strings[40], operation);
        addAttribute(strings[34], strings[38]);
        writeStartEnd(strings[35], "");
        writeStart(strings[43], "");
        addAttribute(strings[36], strings[39]);
        writeStartEnd(strings[41], "");
        // Header choice: with a specific declaration, its own message and part are declared, plus
        // the generic security header in legacy mode only; without one, only the generic security
        // header is declared.
        if (hasSpecificSecurityDeclaration())
        {
            WSDLSecurityGeneratorHelper.writeSpecificSecurityHeaderDeclaration(this,
                    getSecurityDeclaration().getWSDLMessageName(),
                    getSecurityDeclaration().getWSDLPartName());
            if (legacyMode)
            {
                // SOAP header declaration (security)
                WSDLSecurityGeneratorHelper.writeSecurityHeaderDeclaration(this);
            }
        } else
        {
            WSDLSecurityGeneratorHelper.writeSecurityHeaderDeclaration(this);
        }

        // The session header is declared only for operations whose handler reports that it needs a
        // context.
        if (OperationHandlerFactory.getInstance().getOperationHandler(operation).needsContext())
        {
            WSDLSessionHeaderGeneratorHelper.writeHeaderDeclaration(this);
        }

        // The header declarations above end up inside this element because it is still open while
        // they are written; the second element that follows gets only a body entry.
        writeEnd(strings[43], "");
        writeStart(strings[37], "");
        addAttribute(strings[36], strings[39]);
        writeStart(strings[41], "");
        writeEnd(strings[41], "");
        writeEnd(strings[37], "");

        // The fault binding is written after both inner elements and before the operation element
        // closes, so it belongs to this operation.
        WSDLFaultGeneratorHelper.writeFaultBinding(this);

        writeEnd(strings[42], "");

    }

    protected boolean hasSpecificSecurityDeclaration()
    {
        return securityHandler != null;
    }

    protected SpecificSecurityDeclaration getSecurityDeclaration()
    {
        return securityHandler;
    }

    // Decodes the obfuscated string constants.
    private static char[] toChars(String s)
    {
        char[] chars = s.toCharArray();
        if (chars.length < 2)
        {
            chars[0] ^= 0x29;
        }
        return chars;
    }

    /**
     * XORs each character in place with a key picked by its index modulo 5 from five fixed keys;
     * index 3, for example, uses key 79. The result is interned.
     */
    private static String decode(char[] chars)
    {
        for (int i = 0; i < chars.length; i++)
        {
            int key;
            switch (i % 5)
            {
            case 0:
                key = 32;
                break;
            case 1:
                key = 125;
                break;
            case 2:
                key = 21;
                break;
            case 3:
                key = 79;
                break;
            default:
                key = 41;
                break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }


}
