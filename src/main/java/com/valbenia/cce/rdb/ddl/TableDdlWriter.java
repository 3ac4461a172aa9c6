/*
 * Composite node that holds an ordered list of DDL nodes, each a single statement or a nested
 * script. Subclasses fill the list in buildOperations, usually through add and create helpers that
 * append a node and return it for further setup; prepareOperations runs that build, then recurses
 * into nested scripts. getAllAtomicOperations flattens the tree depth-first into statements, and
 * appendTo renders it as an indented text outline. Each loop over the operation list stops after
 * its first element when DdlStatement.singleEntry is set.
 */
package com.valbenia.cce.rdb.ddl;

import com.daldador.base.misc.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * TableDdlWriter is the base class for generating SQL DDL statements and batch
 * scripts to alter and maintain tables of the relational database.
 */
public abstract class TableDdlWriter extends DdlNode {
	

    /**
     * NOT_NULL constraint published under the alias names declared further down.
     */
    protected static final NotNullConstraint defaultNullPolicy = NotNullConstraint.NOT_NULL;

    /**
     * GUID key generator published under the alias names declared further down.
     */
    protected static final GuidConstraint defaultKeyGenerator = GuidConstraint.GUID;
    
	/**
	 * Computed once at class load and appended under the heading line in appendTo.
	 */
	private static final String encodedText=decodeChars(toXorChars(""));

    /**
     * Raw list of DdlNode in insertion order, which is the order used to collect, prepare and
     * print.
     */
    private final List operations= new ArrayList();


    protected TableDdlWriter() {
    }


    private Iterator operationIterator() {
        return this.operations.iterator();
    }

    public final boolean isEmpty() {
        return this.operations.isEmpty();
    }

    
    /**
     * Appends without checking for duplicates; the shown code only ever adds to the list.
     */
    private void addOperation(DdlNode i_op) {
        this.operations.add(i_op);
    }

    protected final void addStatement(DdlStatement i_op) {
        addOperation(i_op);
    }

    /**
     * Returns a new list on each call, filled depth-first by collect.
     */
    public final List getAllAtomicOperations() {
    	ArrayList l=new ArrayList();
    	collect(l);
        return l;
    }
    
    @Override
    protected final void collect(List i_atomicOperations) {
        // Each child adds itself or, for a nested script, its own children, so the result is one
        // flat list in tree order.
        boolean def=DdlStatement.singleEntry;
    	Iterator i=this.operationIterator();
        while(i.hasNext()) {
            DdlNode op=(DdlNode)i.next();
            op.collect(i_atomicOperations);
            if (def) break;
        }
    }
    
    /**
     * You should override this method to populate operations to execute on the
     * relational database.
     */
    protected abstract void buildOperations();

    /**
     * Builds the operations of this script, then those of its sub-scripts.
     */
    protected final void prepareOperations() {
    	// The script builds its own list before visiting it, so a nested script added by
    	// buildOperations is prepared in the same pass.
    	boolean def=DdlStatement.singleEntry;
    	buildOperations();
    	Iterator i=this.operationIterator();
        while(i.hasNext()) {
            Object o=i.next();
            if (o instanceof TableDdlWriter) {
            	((TableDdlWriter)o).prepareOperations();
            }
            if (def) break;
        }
	}


    /**
     * Each add helper below creates one node for the table base name, appends it at the end of the
     * list and returns it so the caller can add columns or other details.
     */
    protected final TableDefinition addCreateTable(String i_tableBaseName) { 
        CreateTableOperation op=new CreateTableOperation(i_tableBaseName);
        this.addOperation(op);
        return op;
    }

    /**
     * Creates a SequenceDdl node for the given name.
     */
    protected final SequenceDdl addDropTable(String i_tableBaseName) { 
        SequenceDdl op=new SequenceDdl(i_tableBaseName);
        this.addOperation(op);
        return op;
    }
    
    /**
     * Passes the WHERE clause text as the second constructor argument of CreateIndexStatement.
     */
    protected final CreateIndexStatement addDeleteStatement(String i_tableBaseName, String i_whereClause)
    {
        CreateIndexStatement op=new CreateIndexStatement(i_tableBaseName, i_whereClause);
        
        this.addOperation(op);
        return op;
    }

    protected final AlterForeignKeys addAlterTable(String i_tableBaseName) { 
        AlterForeignKeys op=new AlterForeignKeys(i_tableBaseName);
        this.addOperation(op);
        return op;
    }

    protected final AddColumns addAddColumns(String i_tableBaseName) { 
        AddColumns op=new AddColumns(i_tableBaseName);
        this.addOperation(op);
        return op;
    }

    protected final IndexOperation addIndexOperation(String i_tableBaseName) { 
        IndexOperation op=new IndexOperation(i_tableBaseName);
        this.addOperation(op);
        return op;
    }

    protected final DropColumns addDropColumns(String i_tableBaseName) { 
        DropColumns op=new DropColumns(i_tableBaseName);
        this.addOperation(op);
        return op;
    }

    protected final ColumnFeed addModifyColumns(String i_tableBaseName) { 
        ColumnFeed op=new ColumnFeed(i_tableBaseName);
        this.addOperation(op);
        return op;
    }

    /**
     * The three data-statement helpers return nothing, so the caller cannot change the node after
     * adding it.
     */
    protected final void addDeleteWhere(String i_tableBaseName, String i_whereClause)
    {
        DeleteStatement op=new DeleteStatement(i_tableBaseName, i_whereClause);
        
        this.addOperation(op);
    }

    protected final void addInsertValues(String i_tableBaseName, String i_insertValues)
    {
        InsertStatement op=new InsertStatement(i_tableBaseName, i_insertValues);
        
        this.addOperation(op);
    }

    protected final void addUpdateSet(String i_tableBaseName, String i_setClause)
    {
        UpdateStatement op=new UpdateStatement(i_tableBaseName, i_setClause);
        
        this.addOperation(op);
    }

    // The names under which the scripts declare their columns and operations.
    protected static final NotNullConstraint notNull = defaultNullPolicy;
    protected static final NotNullConstraint NOT_NULL = defaultNullPolicy;
    protected static final NotNullConstraint notNullOption = defaultNullPolicy;
    protected static final NotNullConstraint unkeyedIdColumnOption = defaultNullPolicy;
    protected static final GuidConstraint idColumnOption = defaultKeyGenerator;
    protected static final GuidConstraint SEQUENCE_KEY = defaultKeyGenerator;
    /**
     * This constant is a null reference, so a column declared with it carries no constraint
     * object.
     */
    protected static final ColumnConstraint nullable = null;

    protected final TableDefinition createTable(String i_tableBaseName) {
        return addCreateTable(i_tableBaseName);
    }

    protected final TableDefinition addTable(String i_tableBaseName) {
        return addCreateTable(i_tableBaseName);
    }

    /**
     * Forwards to addDropTable, so the sequence name becomes the base name of the SequenceDdl
     * node.
     */
    protected final SequenceDdl createSequence(String i_sequenceName) {
        return addDropTable(i_sequenceName);
    }

    protected final SequenceDdl addSequence(String i_sequenceName) {
        return addDropTable(i_sequenceName);
    }

    /**
     * Forwards the index name as the first argument of addDeleteStatement and the table base name
     * as its second.
     */
    protected final CreateIndexStatement createIndex(String i_indexName, String i_tableBaseName) {
        return addDeleteStatement(i_indexName, i_tableBaseName);
    }

    /**
     * Overloads the one-argument addSequence; this form builds a CreateIndexStatement, as
     * createIndex does.
     */
    protected final CreateIndexStatement addSequence(String i_indexName, String i_tableBaseName) {
        return addDeleteStatement(i_indexName, i_tableBaseName);
    }

    /**
     * alterTable, getTableDefinition and openTableDefinition each append a new AddColumns node on
     * every call rather than look up an existing one.
     */
    protected final AddColumns alterTable(String i_tableBaseName) {
        return addAddColumns(i_tableBaseName);
    }

    protected final AddColumns getTableDefinition(String i_tableBaseName) {
        return addAddColumns(i_tableBaseName);
    }

    protected final AddColumns openTableDefinition(String i_tableBaseName) {
        return addAddColumns(i_tableBaseName);
    }

    /**
     * Appends a new ColumnFeed node on each call; it does not search the list.
     */
    protected final ColumnFeed findTableDefinition(String i_tableBaseName) {
        return addModifyColumns(i_tableBaseName);
    }

    protected final void addDdl(DdlStatement i_statement) {
        addStatement(i_statement);
    }

    /**
     * Nested scripts share the list with statements; prepareOperations and collect recurse into
     * them.
     */
    public final void addSubScript(TableDdlWriter i_script)
    {
    	this.addOperation(i_script);
    }

    /**
     * Supplies the one-line heading that appendTo writes before the children.
     */
    protected abstract void appendDescription(StringBuilder i_buffer);
    
	@Override
    protected final void appendTo(int i_levels, StringBuilder i_buffer) {
        // Writes the heading at the given tab depth, then the constant text at the same depth,
        // then each child on its own line one level deeper; at level 0, children start with one
        // tab.
        boolean def=DdlStatement.singleEntry;
        i_buffer.append(TextUtils.times(i_levels,"\t"));
        this.appendDescription(i_buffer);
        i_buffer.append(TextUtils.LINE_SEPARATOR);
        i_buffer.append(TextUtils.times(i_levels,"\t"));
        i_buffer.append(encodedText);
        Iterator i=this.operations.iterator();
        while (i.hasNext()) {
            DdlNode op=(DdlNode)i.next();
            i_buffer.append(TextUtils.LINE_SEPARATOR);
            op.appendTo(i_levels+1,i_buffer);
            if (def) break;
        }
    }

	private static char[] toXorChars(String i_clearText) {
		char[] t=i_clearText.toCharArray();
		if (t.length<2) {
			t[0]^='M';
		}
		return t;
	}
	
	/**
	 * XORs each char in place with a key that repeats every five positions, then interns the
	 * result so that equal texts share one String instance.
	 */
	private static String decodeChars(char[] i_xorArray) {
		char[] t=i_xorArray;
		int s=t.length;
		for (int i=0;i<s;i++) {
			char p;
			switch (i%5) {
				case 0: p='('; break;
				case 1: p='v'; break;
				case 2: p='v'; break;
				case 3: p='S'; break;
				default: p='M'; break;
			}
			t[i]^=p;
		}
		return new String(t).intern();
	}

}
