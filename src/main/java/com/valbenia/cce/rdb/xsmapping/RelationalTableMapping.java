/*
 * Holds one table's mapping settings and decides from them whether the table is stored
 * relationally, historized or replicated, then builds its database mapping when any of these
 * applies. Setters record declarations: a legacy relational mode, an externalized table or a
 * history profile. setupRelationalMode then settles externalizationSpec and falls back to a
 * disabled mode, so it is never left null afterwards. At compilation step E, createDatabaseMapping
 * validates feature switches and the history profile, resolves the target schema definition and
 * hands off to TableMappingContext. setupDelegates then builds the externalization, replication
 * and history delegates from that context. Most predicates dereference externalizationSpec, so
 * they need setupRelationalMode or a setter to have run first.
 */
package com.valbenia.cce.rdb.xsmapping;

import com.daldador.adaptation.CfTableFunction;
import com.daldador.adaptation.AdaptationStore;
import com.daldador.base.misc.JavaBeanSpecification;
import com.daldador.base.misc.OToString;
import com.daldador.base.schema.definition.Schema;
import com.daldador.base.schema.definition.SchemaCompilationContext;
import com.daldador.base.schema.definition.SchemaCompilationStep;
import com.daldador.base.schema.definition.SchemaCompiler;
import com.daldador.base.schema.definition.SchemaInheritanceMode;
import com.daldador.base.schema.definition.SchemaName;
import com.daldador.base.schema.definition.SchemaRelationalModeHolder;
import com.daldador.base.schema.definition.TNodeRootForOccurrence;
import com.daldador.base.schema.definition.ValueFunctionContextImpl;
import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessageRef;
import com.daldador.boot.VM;
import com.daldador.test.TestExecutionMode;
import com.valbenia.cce.history.HistoryTableDelegate;
import com.valbenia.cce.history.HistoryUtils;
import com.valbenia.cce.rdb.RdbDatabase;
import com.valbenia.cce.rdb.SchemaDefinition;
import com.valbenia.cce.rdb.ownership.RroMappingSupport;
import com.valbenia.cce.rm.DisabledReplicationMode;
import com.valbenia.cce.rm.ExternalizedTableDelegate;
import com.valbenia.cce.rm.ReplicationMode;
import com.valbenia.cce.rm.purge.RmFactory;
import com.valbenia.cce.rm.ddl.RmxFactory;
import com.valbenia.cce.rm.replication.ReplicationRegistry;
import com.valbenia.history.repository.Hvg_Bridge;
import com.valbenia.history.repository.HvmHistoryEngine;
import com.valbenia.history.tableview.Hvt_Bridge;
import com.valbenia.i18n.CompilationMessages;
import com.valbenia.i18n.CoreMessages;
import com.valbenia.schema.Path;
import com.valbenia.schema.ValueFunctionContext;

import java.util.ArrayList;
import java.util.List;

public final class RelationalTableMapping
{
    /**
     * These three flags record explicit declarations only; isExplicitRelationalTable and
     * isExplicitlyDefiningMappedTable read them to tell user-declared mappings from ones implied
     * by the schema or test modes.
     */
    private boolean externalizedTable = false;
    private boolean legacyRelationalModeSet = false;
    private boolean historyProfileDeclared = false;

    private final CfTableFunction tableFunction;

    /**
     * Each setHistoryProfile call appends, so two calls leave two entries, and
     * validateHistoryProfile rejects that with an error.
     */
    private List historyProfiles; /* null if not declared, single value or more for error */
    private ReplicationMode externalizationSpec;
    /**
     * Stays null until setupDelegates runs for a relational table, so getNameForRelationalTable
     * returns null before then.
     */
    private ExternalizedTableDelegate externalizationDelegate;
    /**
     * Created eagerly with a back reference to this mapping, so unlike the other delegates it is
     * never null and isReplicationDefined can always ask it.
     */
    private final ReplicationRegistry replicationsDelegate = new ReplicationRegistry(this);
    /**
     * Stays null until setupDelegates runs with history activated.
     */
    private HistoryTableDelegate historyDelegate;



    public RelationalTableMapping(CfTableFunction tableFunction)
    {
        this.tableFunction = tableFunction;
    }

    protected CfTableFunction getTableFunction()
    {
        return this.tableFunction;
    }

    public Path getTablePath()
    {
        return this.tableFunction.getTablePath();
    }

    public TNodeRootForOccurrence getTableRootNode()
    {
        return this.tableFunction.getTNode().getTableOccurrenceRootNode();
    }

    public Schema getSchema()
    {
        return getTableRootNode().getSchema();
    }

    public ReplicationMode getExternalizationSpec()
    {
        return this.externalizationSpec;
    }

    /**
     * Throws a NullPointerException if called before any spec was assigned, because
     * externalizationSpec is dereferenced directly.
     */
    public boolean isRelationalTable()
    {
        return this.externalizationSpec.isEnabled();
    }

    /**
     * Set the relational mode on the standard legacy relational mode values
     * @param replicationModeId the id of the relational mode
     * @throws IllegalArgumentException if unrecognized
     */
    public void setRelationalModeOnLegacy(String replicationModeId) {

        this.legacyRelationalModeSet = true; /* even if the given relational mode is invalid ! */
        // Trimming first lets surrounding whitespace in the declared id still match.
        replicationModeId = replicationModeId.trim();

        /* first look in the few relational mode supported by historization */
        ReplicationMode mode = Hvg_Bridge.getExternalizationSpecOrNull(replicationModeId);
        // The history lookup is tried before the ownership lookup, so an id both recognize takes
        // the history spec.
        if (mode != null) {
            this.externalizationSpec = mode;
            return;
        }

        mode = RroMappingSupport.getExternalizationSpecOrNull(replicationModeId);
        if (mode != null) {
            this.externalizationSpec = mode;
            return;
        }

        // The error text joins the table id and the rejected mode id; the legacy flag above stays
        // set anyway.
        String tableSchemaName = this.tableFunction.toStringId();
        throw new IllegalArgumentException(messages[7]+tableSchemaName+messages[6]+replicationModeId);
    }

    /**
     * Set the externalization spec - this table will be externalized with RMX
     */
    public void setExternalizedTable(JavaBeanSpecification parameter)
    {
        // This also counts as an explicit relational declaration; setupRelationalMode keeps this
        // RMX spec unless the RMS test mode is on.
        this.externalizedTable = true;
        this.externalizationSpec = RmxFactory.createExternalizationSpec();
    }


    public boolean isRML()
    {
        return this.externalizationSpec.isRML();
    }

    public boolean isRMS()
    {
        return this.externalizationSpec.isRMS();
    }

    public boolean isRMX()
    {
        return this.externalizationSpec.isRMX();
    }

    public ExternalizedTableDelegate getDatabaseDelegateForExternalization()
    {
        return this.externalizationDelegate;
    }



    /**
     * @return the api value given by the user
     */
    public String getHistoryProfile()
    {
        if (this.historyProfiles == null) {
            return null;
        }
        // Only the first declared profile is returned; any extra ones show up only as a validation
        // error.
        return (String) historyProfiles.get(0);
    }

    public void setHistoryProfile(String historyProfile)
    {
        this.historyProfileDeclared = true;
        if (this.historyProfiles == null)
        {
            this.historyProfiles = new ArrayList();
        }

        if (historyProfile == null)
        {
            throw new IllegalArgumentException(messages[17]);
        }
        // Duplicates are kept, not merged, so declaring the same profile twice also trips the
        // only-one check.
        this.historyProfiles.add(historyProfile);
    }


    public String getNameForRelationalTable()
    {
        ExternalizedTableDelegate mapping = getDatabaseDelegateForExternalization();
        return (mapping != null) ? mapping.getTableName() : null;

    }

    public ReplicationRegistry getDatabaseDelegateForReplications()
    {
        return this.replicationsDelegate;
    }


    public HistoryTableDelegate getDatabaseDelegateForHistorization()
    {
        return this.historyDelegate;
    }

    public String getDatabaseTableNameForHistorization()
    {
        HistoryTableDelegate mapping = getDatabaseDelegateForHistorization();
        return (mapping != null) ? mapping.getTableName() : null;
    }

    public boolean isHistoryActivated()
    {
        // The HV test mode forces history on for the schema even when no profile was declared.
        if (TestExecutionMode.isHV_ForSchema(getTableRootNode().getSchema())) {
            return true;
        }
        String profileName = getHistoryProfile();
        return profileName != null;
    }

    public void setupRelationalMode(ValueFunctionContext valuefuctioncontext) {

    	Schema schema = getSchema();
    	SchemaRelationalModeHolder mode = schema.getRelationalModeHolder();

    	// Only when no setter chose a spec do the schema and test modes decide, in this order: a
    	// declared relational mode (RMX under the RMX test mode, otherwise RM), then the RMS test
    	// mode, then the RMX test mode, then a history-view table.
    	if (this.externalizationSpec == null){

    		if (mode.isDeclaringRelationalMode()){
    			if (TestExecutionMode.isRMX_ForSchema(schema)) {
    				this.externalizationSpec = RmxFactory.createExternalizationSpec();
    			} else {
    				this.externalizationSpec = RmFactory.createExternalizationSpec();
    			}
    		} else if (TestExecutionMode.isRMS_ForSchema(schema)) {
                this.externalizationSpec = RmFactory.createExternalizationSpec();
            } else if (TestExecutionMode.isRMX_ForSchema(schema)) {
                this.externalizationSpec = RmxFactory.createExternalizationSpec();
            } else if (Hvt_Bridge.isTableHistoryView(getTableRootNode())) {
                this.externalizationSpec = Hvt_Bridge.createExternalizationSpec();
            }

    	} else if (isRMX()) {

    		if (TestExecutionMode.isRMS_ForSchema(schema)) {
                this.externalizationSpec = RmFactory.createExternalizationSpec();
            }
    	}

    	// The fallback guarantees later isRML/isRMS/isRMX/isRelationalTable calls have a spec to
    	// query.
    	if (this.externalizationSpec == null) {
    		this.externalizationSpec = new DisabledReplicationMode();
    	}
    	// Tells the schema compiler that at least one table of the schema needs relational
    	// storage.
    	if (this.isRelationalTable()) {
    		schema.getSchemaCompiler().setDefinesRelationalTables();
    	}

    }

    /**
     * @param valuefuctioncontext
     * @return true if validation is ok or if no history is defined
     */
    private boolean validateHistoryProfile(ValueFunctionContext valuefuctioncontext)
    {
        if (this.historyProfiles == null) {
            return true;
        }
        if (this.historyProfiles.size() != 1) {
        	valuefuctioncontext.addMessage(CompilationMessages.get_History_Profile_Error_OnlyOne(Severity.ERROR));
            return false;
        }

        // Assumes the context is the compiler-backed implementation; the history engine is looked
        // up for the compiler's target repository.
        AdaptationStore store = (AdaptationStore) ((ValueFunctionContextImpl) valuefuctioncontext).getCompiler().getTargetRepository();
        if (store == null) {
            throw new IllegalStateException(messages[13]);
        }
        HvmHistoryEngine engine = HvmHistoryEngine.getEngine(store);
        if (engine == null) {
            throw new IllegalStateException(messages[12]);
        }


        String profileName = (String) this.historyProfiles.get(0);
        if (profileName == null)
        {
            throw new IllegalArgumentException(messages[10]);
        }


        // A profile known to the engine passes silently; otherwise two pairs of names from the
        // message table pass with a deprecation warning that names a replacement.
        if (engine.isProfileDefined(profileName))
        {
            return true;
        }

        /* following tests on deprecated possibility */
        if (profileName.equals(messages[9]) || profileName.equals(messages[15]))
        {
            UserMessageRef myUserMessageRef = CoreMessages.get_History_Warn_Deprecated(profileName, messages[11]);
            myUserMessageRef.setSeverity(Severity.WARNING);

            valuefuctioncontext.addMessage(myUserMessageRef);
            return true;
        }
        if (profileName.equals(messages[8]) || profileName.equals(messages[14]))
        {
            UserMessageRef myUserMessageRef = CoreMessages.get_History_Warn_Deprecated(profileName, messages[16]);
            myUserMessageRef.setSeverity(Severity.WARNING);
            valuefuctioncontext.addMessage(myUserMessageRef);
            return true;
        }

        // Any other name is reported as an invalid profile and fails validation.
        valuefuctioncontext.addMessage(CompilationMessages.get_History_Profile_Error_Invalid(Severity.ERROR, profileName));
        return false;

    }

    protected TableMappingContext createDatabaseMapping(SchemaCompiler schemaCompiler)
    {
        // Mapping is built only during step E; another step fails this assertion.
        schemaCompiler.assertCompilationStepEqual(SchemaCompilationStep.STEP_E);

        if (!isDefiningMappedTable())
        {
            return null;
        }


        // Validation has already reported its error through the context, so returning null here
        // only stops the build.
        if (!validateForCompilation(schemaCompiler))
        {
            return null;
        }

        SchemaCompilationContext compilationContext = schemaCompiler.getCompilationContext();
        if (compilationContext == null) {
            throw new IllegalStateException(messages[18]);
        }
        RdbDatabase  database = compilationContext.getTargetDatabase();
        if (database== null)
        {
            // A missing target database becomes a compile message for this table rather than an
            // exception.
            schemaCompiler.addMessage(XsMappingErrors.createTableError(this));
            return null;
        }

        SchemaName realname = schemaCompiler.getSchema().getSchemaName();
        boolean isPersistent = !schemaCompiler.isVirtualCompilation();

        // Gestion des namespaces virtuel, si le schéma de la table a un nom virtuel, on force son nom à
        // un nom persistent
        SchemaName personalname = realname.getPersistentSchemaNameInCaseOfVirtualName();
        if (personalname != null)
        {
            isPersistent = true;
            realname = personalname;
        }


        SchemaDefinition dbClass = database.getDatabaseSchema(isPersistent, realname);
        TableMappingContext databaseTable = new TableMappingContext(this, dbClass);
        // A failed mapping definition yields null, the same result callers get for a table with
        // nothing to map.
        boolean result = databaseTable.defineMapping(schemaCompiler);
        if (!result) {
            return null;
        }

        return databaseTable;
    }

    /**
     * Validation au niveau Compiler
     */
    private boolean validateForCompilation(SchemaCompiler schemaCompiler)
    {
            // Errors and warnings added to this context are reported against the table root node
            // within this compilation.
            ValueFunctionContextImpl valuefcontext = new ValueFunctionContextImpl(getTableRootNode(), schemaCompiler);

            // RMX outside the technical setting and the RMX test mode only warns; RMX combined
            // with RMS is an error and stops validation.
            if (isRMX()) {
                if (!VM.getTechnicalSettings().isRMXActivated() && !TestExecutionMode.isRMX()) {
                    valuefcontext.addWarning(messages[3]);
                }
                if (isRMS()){
                    valuefcontext.addError(messages[0]);
                    return false;
                }
            }

            if (isRelationalTable())
            {
                // The relational feature switch is checked only for tables that actually use a
                // relational spec.
                if (VM.getFeaturesActivation().getRelationalModeActivation().isDisabled()) {
                    valuefcontext.addError(messages[4]);
                    return false;
                }
                // These modes require the schema's dataset inheritance mode to be none; any other
                // mode is rejected.
                if (isRMX() || isRML() || isRMS())
                {
                    SchemaInheritanceMode dsInheritanceMode = getSchema().getInheritanceHolder().getDataSetInheritanceMode();
                    if (!dsInheritanceMode.isNone())
                    {
                        valuefcontext.addError(messages[1]);
                        return false;
                    }
                }
            }

            // Checks return at the first failure, so at most one error from this method is added
            // per call.
            if (isHistoryActivated())
            {
                if (VM.getFeaturesActivation().getHistoryActivation().isDisabled())
                {
                    valuefcontext.addError(messages[2]);
                    return false;
                }
                if (!validateHistoryProfile(valuefcontext)) {
                    return false;
                }
            }
            if (isReplicationDefined())
            {
                if (VM.getFeaturesActivation().getReplicationModeActivation().isDisabled())
                {
                    valuefcontext.addError(messages[5]);
                    return false;
                }
            }

    	return true;
    }

    protected void setupDelegates(TableMappingContext  databaseTable) {
    	// The externalization delegate is made only for relational tables, replication delegates
    	// always, and the history delegate only when history is active.
    	if (isRelationalTable()) this.externalizationDelegate = ExternalizedTableDelegate.newDelegate(databaseTable);
        this.replicationsDelegate.setupAllReplicationDelegates(databaseTable);
        if (isHistoryActivated()) {
        	this.historyDelegate = HistoryUtils.createDatabaseDelegate(databaseTable);
        }

    }

    public boolean isReplicationDefined()
    {
        return getDatabaseDelegateForReplications().isReplicationDefined();
    }

    public boolean isDefiningMappedTable()
    {
        // Any one of relational storage, history or replication makes the table need a database
        // mapping.
        return isRelationalTable() || isHistoryActivated() || isReplicationDefined();
    }


    public boolean isExplicitlyDefiningMappedTable()
    {
        if (!isDefiningMappedTable())
        {
            return false;
        }
        // Example: a table historized only through the HV test mode, with no explicit relational
        // mode and no replication, is defining but not explicitly defining, since
        // historyProfileDeclared stays false.
        return isExplicitRelationalTable() || this.historyProfileDeclared || isReplicationDefined();

    }

    public boolean isExplicitRMS()
    {
        // Reads the same holder that setupRelationalMode consults, but through the table
        // function's node rather than the root occurrence node.
        return this.tableFunction.getTNode().getSchema().getRelationalModeHolder().isDeclaringRelationalMode();
    }

    public boolean isExplicitRelationalTable()
    {

        // Only the schema-level declaration or a setter call counts; specs chosen by test modes or
        // history views do not.
        return isExplicitRMS() || this.externalizedTable || this.legacyRelationalModeSet;
    }

    @Override
    public String toString()
    {
        // The table function's id identifies the mapping, with the hash code appended to tell
        // instances apart.
        OToString oToString = new OToString(this);
        oToString.appendItem(toStringId());
        return oToString.finishWithHashCode();
    }

    public String toStringId()
    {
        return this.tableFunction.toStringId();
    }


	/**
	 * Methods pick texts from this table by index, so entries must keep their order; each entry is
	 * built by toChars and then decode when the class loads.
	 */
	private static final String[] messages = {decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")), decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars(""))};

	// First step of the message table decoding: single-char entries get an extra mask
	private static char[] toChars(String s)
	{
		char[] chars = s.toCharArray();
		// Only inputs shorter than two characters get this extra mask on their first character;
		// longer ones go to decode unchanged.
		if (chars.length < 2) {
			chars[0] ^= 0x3a;
		}
		return chars;
	}

	// Second step of the message table decoding: XOR with a five-value repeating key
	private static String decode(char[] chars)
	{
		for (int i = 0; i < chars.length; i++) {
			int key;
			// The key cycles with the position modulo five; for example position 7 uses the case-2
			// key, and position 10 starts the cycle again with case 0.
			switch (i % 5) {
				case 0:
					key = 67;
					break;
				case 1:
					key = 48;
					break;
				case 2:
					key = 121;
					break;
				case 3:
					key = 108;
					break;
				default:
					key = 58;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		// Interning returns the canonical String instance for each decoded text.
		return new String(chars).intern();
	}


}
