/*
 * Maps each home and revision to an image id kept in a record table, creating nodes in a
 * nested-set table when a home chain has no row yet. getImageIdForInstance first checks the unit
 * of work's per-revision cache, then prepares images for the home's children through
 * prepareHomeImage, then looks up the home's own image id on an update connection. Before
 * returning that id, it splits the id off if other rows share it, and it registers the result in
 * the unit of work. The record and nested-set tables are created once per instance and shared by
 * every call; prepareHomeImage is synchronized so concurrent callers do not both insert rows for
 * the same home.
 */
package com.valbenia.cce.rm.ddl;

import com.daldador.adaptation.AdaptationHome;
import com.daldador.adaptation.AdaptationHomeBridge;
import com.daldador.adaptation.CfHome;
import com.daldador.adaptation.CfInstance;
import com.daldador.adaptation.UnitOfWork;
import com.daldador.adaptation.UowPersistenceError;
import com.valbenia.cce.rdb.resource.TransactionManager;
import com.valbenia.cce.rm.ExternalizedTableDelegate;
import com.valbenia.instance.RepositoryAccessException;
import com.valbenia.service.OperationException;

import java.sql.Connection;
import java.sql.SQLException;

final class HomeCache
{

	/**
	 * Each entry is built at class initialisation by running a literal through scrambleChars and
	 * then unscrambleChars; callers pick entries by index when composing exception texts.
	 */
	private static final String[] messages = {
		unscrambleChars(scrambleChars("")),
		unscrambleChars(scrambleChars("")),
		unscrambleChars(scrambleChars("")),
		unscrambleChars(scrambleChars("")),
		unscrambleChars(scrambleChars("")),
		unscrambleChars(scrambleChars(""))
	};

	private final RmxTableResource recordTable;
	private final NestedSetTable rootImages;
	/**
	 * Read once from the schema synchronizer and used as the table key when caching image ids in
	 * the unit of work.
	 */
	private final int txsId;

	protected HomeCache(ExternalizedTableDelegate etDel)
	{
		super();

		this.txsId = etDel.getSchemaSynchronizer().getTxsId();

		this.recordTable = new RmxTableResource(etDel);
		this.rootImages = new NestedSetTable(etDel);
	}

	protected RmxTableResource getRecordTable()
	{
		return this.recordTable;
	}
	
	protected NestedSetTable getRootImages()
	{
		return this.rootImages;
	}

	/**
	 * Wraps any failure, checked or not, in RepositoryAccessException, so callers such as
	 * prepareChildImages see no checked exceptions.
	 */
	protected synchronized void prepareHomeImage(CfHome home,
		int revisionId,
		TransactionManager tManager)
	{
		// The state is captured before the connection is taken so that the finally block can
		// return the manager to it, whether resolution succeeded or threw.
		TransactionManager.ConnectionState conState = tManager.getState();
		try {
			Connection conn = tManager.getConnection();
			resolveHomeImageId(home, revisionId, conn, tManager);
		} catch (Exception x) {
			throw new RepositoryAccessException(x);
		} finally {
			tManager.manageConnectionAfterLocalUse(conState);
		}
	}

	/**
	 * Walks up the parent chain until a home with a stored row is found or the root is reached,
	 * then inserts rows on the way back down. Example: home 7 under home 3 (no parent), revision
	 * 10, neither stored: resolving 3 inserts a node, say id 40, and row (3, 40, 10); then row (7,
	 * 40, 10) is inserted and 40 is returned, so every home in the chain points to the same image.
	 */
	private int resolveHomeImageId(CfHome home,
		int revisionId,
		Connection conn,
		TransactionManager tManager)
		throws SQLException
	{
		int homeId = home.getHomeId();
		int get = this.recordTable.findValue(homeId, revisionId, conn); // optimistic.
		// A hit needs only read access; the write state is requested only once an insert is
		// certain.
		if( get != -1 ) {
			return get;
		}

		// the rows below need write access
		tManager.setWriteState();

		CfHome parentHome = home.getParentHome();
		if( parentHome == null ) {
			int newRoot = this.rootImages.insertNode(revisionId, conn);
			this.recordTable.insertRow(homeId, newRoot, revisionId, conn);
			return newRoot;
		}
		int parentImageId = resolveHomeImageId(parentHome, revisionId, conn, tManager);
		this.recordTable.insertRow(homeId, parentImageId, revisionId, conn);
		return parentImageId;
	}

	/**
	 * A non-negative id from the unit of work is returned directly, so repeated calls in one unit
	 * of work for the same revision and table skip the database.
	 */
	protected int getImageIdForInstance(CfInstance ci,
		UnitOfWork uow,
		TransactionManager tManager)
		throws OperationException
	{
		int revisionId = ci.getRevision().getRevisionOrImageId();
		
		int get = uow.getRmxUnitOfWorkRun().getDefinedImageIdForTable(revisionId, this.txsId);
		if( get >= 0 ) {
			return get;
		}

		CfHome cfHome = ci.getCfHome();
		// Children are prepared first, so the later split in lookupImageId acts on rows that
		// already exist for the whole subtree.
		prepareChildImages(cfHome, revisionId, tManager);

		try {
			int homeId = cfHome.getHomeId();
			Connection conn = tManager.getConnectionForUpdate();
			get = lookupImageId(homeId, revisionId, conn);
			uow.getRmxUnitOfWorkRun().registerImageIdForTable(revisionId, this.txsId, get);
			return get;
		} catch (SQLException x) {
			throw new UowPersistenceError(
				messages[4] + this.txsId + messages[3] +
				ci.toPublicReference() +
				messages[5],  x);
		}
	}

	private void prepareChildImages(CfHome home,
		int revisionId,
		TransactionManager tManager)
	{
		for (AdaptationHome child : home.getChildren()) {
			prepareHomeImage(AdaptationHomeBridge.basicGetHome(child), revisionId, tManager);
		}
	}

	/**
	 * Throws IllegalStateException when no row exists, because prepareChildImages is expected to
	 * have created it.
	 */
	private int lookupImageId(int homeId,
		int revisionId,
		Connection connOrig)
		throws SQLException
	{
		int get = this.recordTable.findValue(homeId, revisionId, connOrig);
		if( get == -1 ) {
			throw new IllegalStateException(
				messages[1] + homeId +
				messages[2] + revisionId +
				messages[0] + this.recordTable.getTableName() +
				"");
		}
		// an image shared with other rows is split off before use
		if( this.recordTable.hasDuplicates(get, connOrig) == false ) {
			return get;
		}
		// When the found id is shared, a node is taken from the nested-set table and this home's
		// row is moved from the shared id to the returned id, which is what the caller gets.
		int newRoot = this.rootImages.deleteNode(get, connOrig);
		this.recordTable.moveRow(homeId, get, newRoot, connOrig);
		return newRoot;
	}

	/**
	 * A single-character input has its one char XORed with a fixed value; longer inputs are
	 * returned unchanged.
	 */
	private static char[] scrambleChars(String s)
	{
		char[] cs = s.toCharArray();
		if( cs.length < 2 ) {
		   cs[0] = (char) (((int) cs[0]) ^ 0x53);
		}
		return cs;
	}

	/**
	 * XORs each char with a key chosen by its index mod 5, e.g. index 7 gives 7 % 5 = 2 and key
	 * 42, then interns the result.
	 */
	private static String unscrambleChars(char[] cs)
	{
		for (int i = 0; i < cs.length; i++) {
			int k = 0;
			switch (i % 5) {
			case 0: k = 22; break;
			case 1: k = 34; break;
			case 2: k = 42; break;
			case 3: k = 76; break;
			default: k = 83;
			}
			cs[i] = (char) (((int) cs[i]) ^ k);
		}
		return new String(cs).intern();
	}
}
