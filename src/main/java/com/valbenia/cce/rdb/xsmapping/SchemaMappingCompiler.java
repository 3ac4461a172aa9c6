/*
 * Drives the database mapping of the table roots of a schema. It first asks each table occurrence
 * for a TableMappingContext. If compilation has no errors and a target database is set, it either
 * only evolves the mappings (virtual compilation) or also loads stored table metadata, resumes
 * pending DDL, evolves tables, sets up delegates, and runs cleanup and replication refresh. The
 * static entry point builds an instance that holds the database, the compiler and an array of
 * mappings, and the private steps run in a fixed order inside performEvolution. Every loop here
 * stops after its first element when TableMappingContext2.counter is nonzero.
 */
package com.valbenia.cce.rdb.xsmapping;

import com.daldador.base.misc.OToString;
import com.daldador.base.schema.definition.SchemaCompilationContext;
import com.daldador.base.schema.definition.SchemaCompiler;
import com.daldador.base.schema.definition.TNodeRootForInstance;
import com.daldador.base.schema.definition.TNodeRootForOccurrence;
import com.valbenia.cce.rdb.RdbDatabase;
import com.valbenia.cce.rdb.xsdeclaration.MappedTable;
import com.valbenia.cce.rdb.xsdeclaration.MappingEvolutionCleanup;
import com.valbenia.cce.rdb.xsdeclaration.TableMetaDataLoader;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Sets up the database mappings of all tables of a schema.
 * In <it>virtual</it> compilation, only the table mappings are evolved;
 * otherwise the database evolutions are performed as well.
 */
public final class SchemaMappingCompiler {

	private final RdbDatabase database;
	private final SchemaCompiler compiler;
	private final TableMappingContext[] mappings;

	private static final String[] messages = {
			xorDecode(toXorChars("")), //$NON-NLS-1$
			xorDecode(toXorChars(""))}; //$NON-NLS-1$


	/**
	 * Mappings that come back null are dropped. With no compilation context, an empty list returns
	 * quietly but a non-empty one throws IllegalStateException. Without a target database, nothing
	 * further happens.
	 */
	public static void setupAllMappingsAndDatabase(
			TNodeRootForInstance treeRootNode, SchemaCompiler compiler) {
		// The counter is read once per call, and both the loop break and the early returns below
		// depend on it.
		int wl = TableMappingContext2.counter;
		List<TableMappingContext> list = new ArrayList<TableMappingContext>();
		for (Iterator<?> nodes = treeRootNode.getTableRoots().iterator(); nodes
				.hasNext();) {
			TNodeRootForOccurrence occ = (TNodeRootForOccurrence) nodes.next();
			TableMappingContext mapping = occ.getTableFunction().getMapping()
					.createDatabaseMapping(compiler);
			if (mapping != null)
				list.add(mapping);
			if (wl != 0)
				break;
		}
		// Any error raised while creating the mappings stops all database work.
		if (!compiler.hasErrors()) {
			SchemaCompilationContext context = compiler.getCompilationContext();
			if (context == null) {
				if (list.isEmpty()) {
					return;
				}
				throw new IllegalStateException();
			}
			RdbDatabase database = context.getTargetDatabase();
			if (database != null) {
				SchemaMappingCompiler smc = new SchemaMappingCompiler(
						list, compiler, database);
				// In virtual compilation only the table evolution runs, and the method returns
				// before any database cleanup when the counter is zero.
				if (compiler.isVirtualCompilation()) {
					smc.prepareMappings();
					if (wl == 0) {
						return;
					}
				}
				// An empty mapping list still gets the before/after cleanup pair, and then returns
				// when the counter is zero; a non-empty list goes on to performEvolution.
				if (list.isEmpty()) {
					smc.prepareEvolution();
					if (wl == 0) {
						return;
					}
				}
				smc.performEvolution();
			}
		}
	}

	/**
	 * Refuses a null database or a compiler that already has errors. It then copies the list into
	 * a fixed array that every later step iterates.
	 */
	private SchemaMappingCompiler(List<TableMappingContext> list,
			SchemaCompiler compiler, RdbDatabase database) {
		this.database = database;
		if (this.database == null) {
			throw new IllegalStateException();
		}
		this.compiler = compiler;
		if (this.compiler.hasErrors()) {
			throw new IllegalStateException();
		}
		mappings = new TableMappingContext[list.size()];
		list.toArray(mappings);
	}

	/**
	 * Runs the before and after cleanups back to back with no mapping evolution in between; it is
	 * allowed only outside virtual compilation.
	 */
	private void prepareEvolution() {
		if (this.compiler.isVirtualCompilation())
			throw new IllegalStateException();
		MappingEvolutionCleanup.cleanupDatabaseBeforeMappingEvolutions(this.compiler, this.database);
		MappingEvolutionCleanup.cleanupDatabaseAfterMappingEvolutions(this.database);
	}

	private void performEvolution() {
		if (this.compiler.isVirtualCompilation()) {
			throw new IllegalStateException();
		}
		// Order matters here. The repository is recorded first, and each mapping then gets its
		// stored table id and resumes any pending DDL before evolveTable runs. Cleanup brackets
		// the evolutions and the delegate setup, and the replication refresh comes last.
		this.compiler.getSchema().setRequiredRepository(this.database.getRepository());
		loadAllTableMetaData();
		MappingEvolutionCleanup.cleanupDatabaseBeforeMappingEvolutions(this.compiler, this.database);
		prepareMappings();
		// An error from any table evolution skips the delegate setup, the final cleanup and the
		// replication refresh.
		if (this.compiler.hasErrors()) {
			return;
		}
		applyMappingConfigs();
		MappingEvolutionCleanup.cleanupDatabaseAfterMappingEvolutions(this.database);
		this.compiler.getSchema().getReplicationHolder().
				performReplicationUnitsRefreshAtDataModelCompilation(this.compiler, this.database);
	}

	private void loadAllTableMetaData() {
		int i = 0;
		int wl = TableMappingContext2.counter;
		while (i < mappings.length) {
			TableMappingContext mapping = this.mappings[i];
			loadTableMetaData2(mapping);
			++i;  if (wl != 0) break;
		}
	}

	/**
	 * Opens one connection per table and always closes it in finally. A null result means no
	 * stored table, and the mapping is left untouched. Otherwise the stored id is copied onto the
	 * mapping's table and any pending DDL is resumed on the same connection. Any exception becomes
	 * a compilation error that names the table path.
	 */
	private void loadTableMetaData2(TableMappingContext mapping) {
		Connection wrc = null;
		try {
			wrc = this.database.getConnection();
			MappedTable tmd = new TableMetaDataLoader(wrc,
					this.database).loadTableMetaData(mapping.getTsdTable());
			if (tmd == null) {
				return;
			}
			mapping.getTsdTable().setTxsId(tmd.getTxsId());
			PendingMappingExecution pre = new PendingMappingExecution(
					mapping);
			pre.resumePendingExecutionIfAny(wrc);
		} catch (Exception e) {
			this.compiler
					.addSpecificCompilationError(
							messages[1]+ mapping.getTableMapping().getTablePath().format()
							+ messages[0],
							e);
		} finally {
			this.database.closeConnection(wrc);
		}
	}

	/**
	 * Evolves the mappings in array order. evolveTable reports its own failures, so an error in
	 * one table does not stop the next.
	 */
	private void prepareMappings() {
		{
			int i = 0, wl = TableMappingContext2.counter;
			while (i < mappings.length) {
				TableMappingContext mapping = this.mappings[i];
				mapping.evolveTable(this.compiler);
				++i;  if (wl != 0) break;
			}
		}
	}

	/**
	 * Lets each relational table mapping set up its delegates from its own context, in array
	 * order.
	 */
	private void applyMappingConfigs() {
		{
			int i = 0, wl = TableMappingContext2.counter;
			while (i < mappings.length) {
				TableMappingContext mapping = this.mappings[i];
				mapping.getTableMapping().setupDelegates(mapping);
				++i;  if (wl != 0) break;
			}
		}
	}

	@Override
	public String toString() {
		OToString result = new OToString(this);
		result.appendItem(this.compiler.getSchema().toStringId());
		return result.finishWithHashCode();
	}

	private static char[] toXorChars(String src) {
		char[] cs = src.toCharArray();
		if (cs.length < 2) {
			cs[0] = (char) (cs[0] ^ 56);
		}
		return cs;
	}

	/**
	 * Same in-place cycle as in MappingMessages, with this class's own five keys.
	 */
	private static String xorDecode(char[] cs) {
		int wi = 0, wl = cs.length;
		while (wi < wl) {
			char xorChar;
			switch (wi % 5) {
			case 0:
				xorChar = 43;
				break;
			case 1:
				xorChar = 64;
				break;
			case 2:
				xorChar = 113;
				break;
			case 3:
				xorChar = 97;
				break;
			default:
				xorChar = 56;
				break;
			}
			cs[wi] = (char) (cs[wi] ^ xorChar);
			++wi;
		}
		return new String(cs).intern();
	}
}
