package com.valbenia.soap.util.wsdl;

import com.daldador.adaptation.Adaptation;
import com.daldador.base.misc.OToString;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.definition.TNodeFilter;
import com.valbenia.instance.HomeKey;
import com.valbenia.schema.Path;
import com.valbenia.schema.Step;

import java.io.OutputStream;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Specification of a WSDL selection for one unique table or several tables.<br/>
 * 
 * The methods from this class are used to specify what will be inserted in the wsdl ( exclude / include tables,
 * etc.).
 * 
 */
public class WSDLTableGeneratorSpec
{
    private Mode _Mode;
    private final Set _TableNames = new HashSet();
    private final Set _Actions = new HashSet();
    private final WSDLUrlSpec _UrlSpec;
    private HomeKey _HomeKey;
    private Adaptation _Adaptation;

    
    /**
     * Creating a specification for generating WSDL.<br/>
     * 
     * @param urlSpec : the base URL specification of the produced WSDL
     */
    public WSDLTableGeneratorSpec(WSDLUrlSpec urlSpec) {
        this._UrlSpec = urlSpec;
    }

    /**
     * Returns the internal specification of the base URL of produced WSDL.
     * 
     * @return the specification.
     */
    public WSDLUrlSpec getUrlSpec() {
        return this._UrlSpec;
    }


    /**
     * Tests whether a certain action is enabled or not.
     * 
     * @param action the action name.
     * @return <code>true</code> if the given action is enabled.<br/>
     *         <code>false</code> otherwise.
     * @see #enable(String)
     */
    protected boolean isActionEnabled(String action) {
        return this._Actions.contains(action);
    }

    /**
     * Enables the given action.
     * 
     * @param action the action name.
     */
    public void enable(String action) {
        this._Actions.add(action);
    }

    /**
     * Enables all actions.
     */
    public void enableAllActions() {
        this.enableCount();
        this.enableDelete();
        this.enableGetChanges();
        this.enableInsert();
        this.enableSelect();
        this.enableGetCredentials();
        this.enableUpdate();
    }

    public void enableInsert() {
        this._Actions.add(decodedStrings[0]);
    }

    public void enableSelect() {
        this._Actions.add(decodedStrings[3]);
    }

    public void enableGetCredentials() {
        this._Actions.add(decodedStrings[5]);
    }

    public void enableUpdate() {
        this._Actions.add(decodedStrings[7]);
    }

    public void enableDelete() {
        this._Actions.add(decodedStrings[4]);
    }

    public void enableCount() {
        this._Actions.add(decodedStrings[6]);
    }

    public void enableGetChanges() {
        this._Actions.add(decodedStrings[2]);
    }


    /**
     * Sets mode to 'inclusion' : only specific tables are included in the WSDL.
     */
    public void setModeToInclude() {
        this._Mode = Mode.INCLUDE;
    }

    /**
     * Sets mode to 'exclusion' : some tables are excluded from the WSDL.
     */
    public void setModeToExclude() {
        this._Mode = Mode.EXCLUDE;
    }


    /**
     * Tests whether the current mode is inclusion or not.<br/>
     * 
     * @return <code>true</code> if inclusion is set.<br/>
     *         <code>false</code> otherwise.
     */
    public boolean isIncludeMode() {
        return this._Mode.isInclude();
    }

    /**
     * Tests whether the current mode is exclusion or not.<br/>
     * 
     * @return <code>true</code> if exclusion is set.<br/>
     *         <code>false</code> otherwise.
     */
    public boolean isExcludeMode() {
        return this._Mode.isExclude();
    }


    /**
     * Returns the specified adaptation.
     * 
     * @return the adaptation.
     * @see #setAdaptation(Adaptation)
     * @see #setHomeKey(HomeKey)
     */
    public Adaptation getAdaptation() {
        return this._Adaptation;
    }

    /** 
     * Sets the adaptation to be used for WSDL generation.<br/>
     * 
     * @param adaptation : The Adaptation to process
     * @see #getAdaptation()
     */
    public void setAdaptation(Adaptation adaptation) {
        this._Adaptation = adaptation;
    }

    /**
     * Returns the specified home key.
     * 
     * @return the home key.
     * @see #setAdaptation(Adaptation)
     * @see #setHomeKey(HomeKey)
     */
    public HomeKey getHomeKey() {
        return this._HomeKey;
    }

    /** 
     * Sets the home key to load the adaptation to be used for WSDL generation.
     * 
     * @param homeKey : the home key to load.
     * @see #getAdaptation()
     */
    public void setHomeKey(HomeKey homeKey) {
        this._HomeKey = homeKey;
    }


    /** 
     * Adds a table to be taken into account.<br/>
     * 
     * @param tableName : the last step of the table path.
     */
    public void addTableLastStep(String tableName) {
        this._TableNames.add(tableName);
    }

    /** 
     * Tells if the given table was added.<br/>
     * 
     * @param tableName : the table name to search for.
     * @return <code>true</code> if the table is in the specification.<br/>
     *         <code>false</code> otherwise.
     */
    protected boolean containsTable(String tableName) {
        return this._TableNames.contains(tableName);
    }


    /** 
     * Generic method for generating a part of WSDL files content.<br/>
     * The generated WSDL describes a Web Service for one or several tables.
     * 
     * @param outputStream : point for the output
     * @param prettyPrint : option passed to the stream writer
     * @throws Exception
     */
    public void writeWSDL(OutputStream outputStream, boolean prettyPrint) throws Exception {
        boolean legacyMode = WSDLGenerator.legacyMode;
        if (!WSDLGeneratorHelper.checkConsistency(this._Adaptation)) {
            throw new IllegalArgumentException(decodedStrings[8]);
        }

        WSDLGeneratorHelper wsdlGeneratorHelper = new WSDLGeneratorHelper(this.getUrlSpec());

        WSDLGlobalTableGenerator wsdlTableGenerator = new WSDLGlobalTableGenerator();
        wsdlTableGenerator.setUrlWebService(wsdlGeneratorHelper.getURL());
        wsdlTableGenerator.setXsdURL(wsdlGeneratorHelper.getSchemaLocation());

        List tables = this.getAllTables();
        for (int i = 0; i < tables.size(); i++) {
            TNode table = (TNode) tables.get(i);
            String tableName = formatTNode(table);

            if ((!this.isExcludeMode() || !this.containsTable(tableName) || legacyMode)
                    && ((!this.isIncludeMode()) || this.containsTable(tableName) || legacyMode)) {
                wsdlTableGenerator.addTable(tableName, table);
            }
            if (legacyMode) {
                break;
            }
        }

        for (String action : (Set<String>) this._Actions) {
            wsdlTableGenerator.addAction(action);
            if (legacyMode) {
                break;
            }
        }

        wsdlTableGenerator.writeToStream(outputStream, prettyPrint);
    }

    /** 
     * Format the table name.
     * 
     * @param node the table node
     * @return the last step of the table path
     */
    public static String formatTNode(TNode node) {
        Path path = node.getPathInAdaptation();
        Step step = path.getLastStep();
        return step.format();
    }

    /** 
     * Select all the tables.
     * 
     * @return the table nodes of the adaptation
     */
    public List getAllTables() {
        TNode node = (TNode) this.getAdaptation().getSchemaNode();
        Path path = Path.parse(decodedStrings[1]);
        return node.selectNodes(path, TNodeFilter.TABLE_NODE);
    }


    /**
     * Target mode.
     */
    public static final class Mode
    {
        public static final Mode INCLUDE = new Mode(decodeString(decodeChars("")));
        public static final Mode EXCLUDE = new Mode(decodeString(decodeChars("")));

        private final String _value;

        private Mode(String value) {
            this._value = value;
        }

        /**
         * Tests the Inclusion mode.
         * 
         * @return <code>true</code> if <var>this</var> is {@link #INCLUDE}.<br/>
         *         <code>false</code> otherwise.
         */
        public boolean isInclude() {
            return this == INCLUDE;
        }

        /**
         * Tests the exclusion mode.
         * 
         * @return <code>true</code> if <var>this</var> is {@link #EXCLUDE}.<br/>
         *         <code>false</code> otherwise.
         */
        public boolean isExclude() {
            return this == EXCLUDE;
        }

        @Override
        public String toString() {
            OToString otoString = new OToString(this);
            return otoString.appendItem(this._value).finishWithHashCode();
        }

        private static char[] decodeChars(String encoded) {
            char[] result = encoded.toCharArray();
            if (result.length < 2){result[0] = (char) (((int) result[0]) ^ 0x64);}
            return result;
        }

        private static String decodeString(char[] chars) {
            for (int i = 0; i < chars.length; i++) {
                int key;
                switch (i % 5) {
                    case 0:
                        key = 56;
                        break;
                    case 1:
                        key = 80;
                        break;
                    case 2:
                        key = 83;
                        break;
                    case 3:
                        key = 7;
                        break;
                    default:
                        key = 100;
                        break;
                }
                chars[i] = (char) (chars[i] ^ key);
            }
            return new String(chars).intern();
        }
    }

    static {
        decodedStrings = new String[] {
                decodeString(decodeChars(""))
                , decodeString(decodeChars(""))
                , decodeString(decodeChars(""))
                , decodeString(decodeChars(""))
                , decodeString(decodeChars(""))
                , decodeString(decodeChars(""))
                , decodeString(decodeChars(""))
                , decodeString(decodeChars(""))
                , decodeString(decodeChars(""))
        };
    }
    private static char[] decodeChars(String encoded) {
        char[] result = encoded.toCharArray();
        if (result.length < 2){result[0] = (char) (((int) result[0]) ^ 0x6d);}
        return result;
    }

    private static String decodeString(char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 87;
                    break;
                case 1:
                    key = 3;
                    break;
                case 2:
                    key = 101;
                    break;
                case 3:
                    key = 40;
                    break;
                default:
                    key = 109;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
    private static String decodedStrings[];
}
