/*
 * Models one dataset in a tree of datasets, holding its head, its content type, its place among
 * parent and child instances, and a lazily built set of table implementations. Terminal values are
 * read through each node's content getter, which can look in this instance, in the parent
 * instance, or in both. Tables are built on first demand by loadTables and published under the
 * instance's own monitor. The clean, reset, cancel, commit, delete and prepare paths act only on
 * tables already loaded. releaseResources walks the children first and then drops the tables, so
 * the next demand reloads them.
 */
package com.daldador.adaptation;

import com.daldador.adaptation.validation.ValidationContext2;
import com.daldador.adaptation.validation.ValidationInstanceSummary;
import com.daldador.base.misc.Logger;
import com.daldador.base.misc.OToString;
import com.daldador.base.schema.definition.Schema;
import com.daldador.base.schema.definition.SchemaCacheSynchronizer;
import com.daldador.base.schema.definition.SchemaName;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.definition.TNodeRoot;
import com.daldador.base.schema.definition.TNodeRootForInstance;
import com.daldador.base.schema.dependency.model.TNodeInterInstanceLinks;
import com.daldador.base.schema.dependency.validation.SdpInterInstanceDependents;
import com.daldador.base.validation.AbstractValidationResult;
import com.daldador.boot.VM;
import com.valbenia.cce.rm.RdbTable;
import com.valbenia.instance.HomeKey;
import com.valbenia.schema.Path;

import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class CfInstance extends CfContent {

	/**
	 * Shared with the parent for instances made by createChild; the registry constructor is the
	 * only one here that builds a new tree.
	 */
	private final CfTree tree;

	private final CfHead head;

	private final CfInstanceRNode instanceRNode;

	private final CfContentType contentType;

	/**
	 * Guarded by lock(): outside the constructors it is read and replaced only inside synchronized
	 * blocks.
	 */
	private CfInstance parentInstance;

	private final CfInstanceList children = new CfInstanceList();

	/**
	 * Null until loadTables publishes it; slot i holds the table built from the i-th table node of
	 * this content type. It is set and cleared together with tableMap.
	 */
	private TableImpl[] tableImpls;

	/**
	 * Maps a table path to the same TableImpl object that sits in tableImpls, so lookups by path
	 * and by index agree.
	 */
	private Map tableMap;

	private final ValidationContext2 validation;

	private final SdpInterInstanceDependents interInstanceDependents;

	private final TNodeInterInstanceLinks interInstanceLinks;

	/**
	 * Set by prepare and not reset anywhere in this class; isStrictMode reports it.
	 */
	private boolean prepared;

	/**
	 * Message and label fragments, picked by index in toString, toFullLocationInRepository and the
	 * two exception messages; each is built once when the class is initialised.
	 */
	private static String[] encodedStrings = { xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")) };

	/**
	 * Builds an instance for content other than values, such as access rights or header, as the
	 * assertion requires. It takes the tree and instance node from the head, and its parent comes
	 * from getInheritedInstance.
	 */
	protected CfInstance(CfHead head, CfContentType contentType) {
		this.validation = new ValidationContext2(this);
		this.interInstanceDependents = new SdpInterInstanceDependents();
		this.interInstanceLinks = new TNodeInterInstanceLinks();
		assert !contentType.isValues();
		this.head = head;
		this.tree = head.getTree();
		this.instanceRNode = head.getInstance().getInstanceRNode();
		this.contentType = contentType;
		this.parentInstance = getInheritedInstance(head, contentType);
	}

	/**
	 * The monitor is the instance itself, so any outside code that synchronizes on the instance
	 * contends with the table and parent guards.
	 */
	private final Object lock() {
		return this;
	}

	/**
	 * A root head gives no parent. Otherwise the content type's flag picks the parent: 'R' takes
	 * the parent head's access-rights instance, 'H' takes its header instance, and 'G' has no
	 * parent. Any other flag throws with the type's label. For example, the header instance of a
	 * child dataset inherits from its parent dataset's header instance.
	 */
	private CfInstance getInheritedInstance(CfHead head, CfContentType contentType) {
		if (head.getParent() == null) {
			return null;
		}
		switch (contentType.getFlag()) {
		case 'R':
			return head.getParent().getInstanceAccessRights();
		case 'H':
			return head.getParent().getInstanceHeader();
		case 'G':
			return null;
		}
		throw new IllegalArgumentException(CfInstance.encodedStrings[9] + contentType.getLabel() + CfInstance.encodedStrings[10]);
	}

	/**
	 * Builds a root values instance with a fresh tree and registers it with the given registry.
	 * The assertion requires a revision whose getReference2 is null.
	 */
	protected CfInstance(AdaptationInstance revParam, CfInstanceRegistry sourceProvider) {
		this.validation = new ValidationContext2(this);
		this.interInstanceDependents = new SdpInterInstanceDependents();
		this.interInstanceLinks = new TNodeInterInstanceLinks();
		assert revParam.getReference2() == null;
		this.head = new CfHead(this, revParam);
		this.tree = new CfTree(this, sourceProvider);
		this.instanceRNode = revParam.getInstance();
		this.contentType = CfContentType.VALUES;
		this.parentInstance = null;
		sourceProvider.addInstance(this);
	}

	/**
	 * Builds a values child that shares the parent's tree and registers it in that tree's home
	 * cache. This constructor does not add it to the parent's children list; addChild does that.
	 */
	private CfInstance(AdaptationInstance revParam, CfInstance parent) {
		this.validation = new ValidationContext2(this);
		this.interInstanceDependents = new SdpInterInstanceDependents();
		this.interInstanceLinks = new TNodeInterInstanceLinks();
		this.tree = parent.getTree();
		this.instanceRNode = revParam.getInstance();
		this.contentType = CfContentType.VALUES;
		this.parentInstance = parent;
		this.head = new CfHead(this, revParam);
		getTree().getHomeCache().addInstance(this);
	}

	protected void addChild(CfInstance childToAdd) {
		this.children.addInstance(childToAdd);
	}

	protected void removeChild(CfInstance childToRemove) {
		this.children.removeInstance(childToRemove);
	}

	protected CfInstance createChild(AdaptationInstance revParam) {
		return new CfInstance(revParam, this);
	}

	public CfInstance getContainerInstance() {
		return null;
	}

	@Override
	public Object getValueForTerminalNode(boolean useDefaultWhenNull, TNode terminalNode) {
		return terminalNode.getNodeContentGetter().getFromInstanceOrParent(useDefaultWhenNull, this, terminalNode);
	}

	/** A dataset has a severe error when its data model has errors, or links to datasets it may not link to. */
	@Override
	public boolean hasSevereError() {
		Schema schema = getSchema();
		return schema.hasErrors() || schema.getErrorsBecauseOfInterInstanceLinks(getHome()).hasErrors();
	}

	public Object getOwnValueForTerminalNode(boolean useDefaultWhenNull, TNode terminalNode) {
		return terminalNode.getNodeContentGetter().getFromInstance(useDefaultWhenNull, this, terminalNode);
	}

	public Object getInheritedValueForTerminalNode(boolean useDefaultWhenNull, TNode terminalNode) {
		return terminalNode.getNodeContentGetter().getFromParentInstance(useDefaultWhenNull, this, terminalNode);
	}

	/**
	 * Resolves the target path to a node and writes the source value into the revision under this
	 * instance's content type. A change on an access-rights instance therefore lands in
	 * access-rights content, not in values.
	 */
	protected void applyChange(CfnChangeUnit changeUnit) {
		TNode nodeToChange = getTNode(changeUnit.getTargetPath());
		Object newValue = changeUnit.getSourceValue(true);
		getRevision().setValue(newValue, nodeToChange, getContentType());
	}

	@Override
	public PrimaryKey getPrimaryKey() {
		return null;
	}

	@Override
	public AdaptationName getPreferredIdentity() {
		return getReference();
	}

	@Override
	public CfKey getKey() {
		return getKeyInstance();
	}

	public CfKeyInstance getKeyInstance() {
		return this.head.getKey();
	}

	@Override
	public final CfContentCursor getChildrenCursor() throws UnavailableContentError {
		return getChildrenInstanceCursor();
	}

	public final CfInstanceCursor getChildrenInstanceCursor() throws UnavailableContentError {
		return this.children.getCursor();
	}

	/**
	 * Builds a fresh cursor over the children just to read its size.
	 */
	public final boolean hasChildren() throws UnavailableContentError {
		return getChildrenInstanceCursor().getSize() > 0;
	}

	public DatasetKey getDatasetKey() {
		return DatasetKey.fromInstance(this);
	}

	public AdaptationReference getReference() {
		return getRevision().getReference();
	}

	public RecordManagementInfo getRevisionEntity() {
		return getRevision();
	}

	/**
	 * Each call makes a new timestamp object from the current state.
	 */
	public final CfSlotTimestamps getTimestampsNow() {
		return new CfSlotTimestamps(this);
	}

	public Date getTimeOfCreation() {
		return getHead().getTimeOfCreation();
	}

	public AdaptationInstance getRevision() {
		return this.head.getRevision();
	}

	/**
	 * Tables that were never loaded are skipped; each loaded table is cleaned with the flag set to
	 * true.
	 */
	protected void cleanTables(UnitOfWork uow, Logger logger) {
		TableImpl[] tableCaches = getTables(false);
		if (tableCaches == null) {
			return;
		}
		for (int i = 0; i < tableCaches.length; i++) {
			tableCaches[i].clean(true);
		}
	}

	/** Lets the loaded tables and the history of the data set follow a refreshed data model. */
	protected void synchronizeSchema(SchemaCacheSynchronizer synchronizer) {
		getHead().invalidateHistory(synchronizer);
		TableImpl[] tableCaches = getTables(false);
		if (tableCaches == null) {
			return;
		}
		for (int i = 0; i < tableCaches.length; i++) {
			tableCaches[i].synchronizeSchema(synchronizer);
		}
	}

	/** Forgets the records that the loaded tables hold in memory. */
	protected void resetCache() {
		TableImpl[] tableCaches = getTables(false);
		if (tableCaches == null) {
			return;
		}
		for (int i = 0; i < tableCaches.length; i++) {
			tableCaches[i].resetCache();
		}
	}

	/** Undoes in the loaded tables the changes of the cancelled unit of work. */
	protected void cancelCache(CfCacheCancel cancel) {
		TableImpl[] tableCaches = getTables(false);
		if (tableCaches == null) {
			return;
		}
		for (int i = 0; i < tableCaches.length; i++) {
			// A null event list means the cancelled unit of work touched nothing in that table, so
			// its triggers do not fire. Before-cancel triggers run before the cache is rolled
			// back, so they still see the state from before the cancel.
			TableEventList events = cancel.getCompilation().getTableEvents(false, tableCaches[i].getTableRNode());
			if (events != null) {
				tableCaches[i].getRootTNode().getTriggerSupport().fireBeforeTransactionCancel(cancel.getUnitOfWork(), tableCaches[i]);
				tableCaches[i].cancelCacheChange(events, cancel);
			}
		}
	}

	/** Tells the triggers of the loaded tables that the unit of work changed that it is about to be committed. */
	protected void fireBeforeCommit(UnitOfWork uow) throws com.valbenia.service.OperationException {
		TableImpl[] tableCaches = getTables(false);
		if (tableCaches == null) {
			return;
		}
		for (int i = 0; i < tableCaches.length; i++) {
			// Only tables with events in this unit of work get the before-commit trigger.
			if (uow.getChanges().getTableEvents(false, tableCaches[i].getTableRNode()) != null) {
				tableCaches[i].getRootTNode().getTriggerSupport().fireBeforeTransactionCommit(uow, tableCaches[i], false);
			}
		}
	}

	public final TNodeRoot getTNodeOrNull() {
		return this.instanceRNode.getTNodeOrNull(getContentType());
	}

	/**
	 * Same lookup as getTNodeOrNull, but typed for instance roots.
	 */
	public final TNodeRootForInstance getTNodeForInstance() {
		return this.instanceRNode.getTNodeOrNull(getContentType());
	}

	public boolean isRoot() {
		return getParentInstance() == null;
	}

	@Override
	public boolean isHistory() {
		return getContentType().isHistory();
	}

	protected final boolean isTableCacheEmpty() {
		return getTables(false) == null;
	}

	protected final TableImpl[] getOrLoadTables() {
		return getTables(true);
	}

	/**
	 * Reads the field under the lock, but loads outside it. Without loading, a missing list yields
	 * null, which callers treat as nothing to do.
	 */
	private final TableImpl[] getTables(boolean loadIfNeeded) {
		TableImpl[] resultList;
		synchronized (lock()) {
			resultList = this.tableImpls;
		}
		// After a load, the field is read again because loadTables may keep another thread's list
		// instead of its own.
		if (resultList != null) {
			return resultList;
		}
		if (!loadIfNeeded) {
			return null;
		}
		loadTables();
		return this.tableImpls;
	}

	/**
	 * Unlike getTables(false), this always triggers a load when no map exists yet.
	 */
	private final Map getTableMap() {
		Map result;
		synchronized (lock()) {
			result = this.tableMap;
		}
		if (result != null) {
			return result;
		}
		loadTables();
		return this.tableMap;
	}

	/**
	 * Builds one implementation per table node and passes its index, so that getTableCache(int)
	 * and the map point to the same object. For example, with three table nodes where the second
	 * is relational, slot 1 holds the relational table and the map sends that node's path to that
	 * same object.
	 */
	private void loadTables() {
		CfInstanceRNode instanceR = getInstanceRNode();
		CfTableRNode[] tableRList = instanceR.getTableRNodes(getContentType());
		TableImpl[] resultTabList = new TableImpl[tableRList.length];
		Map resultMap = new HashMap(tableRList.length);
		for (int i = 0; i < tableRList.length; i++) {
			CfTableRNode tableR = tableRList[i];
			TableImpl ctc;
			if (tableR.isRelationalTable()) {
				ctc = RdbTable.newRelationalTable(this, tableR, i);
			} else {
				ctc = new CfTableCache(this, tableR, i);
			}
			resultTabList[i] = ctc;
			resultMap.put(tableR.getTablePath(), ctc);
		}
		// Two threads may both build lists; only the first to publish wins. A later result is
		// thrown away, so both callers see one set of tables.
		synchronized (lock()) {
			if (this.tableImpls != null) {
				return;
			}
			this.tableImpls = resultTabList;
			this.tableMap = resultMap;
		}
	}

	@Override
	public Adaptation getAdaptationInstance() {
		return this;
	}

	@Override
	public AdaptationTable getAdaptationTable() {
		return null;
	}

	@Override
	public final TableImpl getTableImpl() {
		return null;
	}

	@Override
	public CfInstance getInstance() {
		return this;
	}

	@Override
	public CfHead getHead() {
		return this.head;
	}

	public CfCacheDependenciesRegistry getDependenciesRegistry() {
		return getCfHome().getRepository().getSchemaCatalog();
	}

	public final TableImpl getTableCache(Path tablePath) {
		// Loads the tables if needed; returns null when no table has that path.
		return (TableImpl) getTableMap().get(tablePath);
	}

	public final TableImpl getTableCache(int index) {
		// Loads the tables if needed; an index outside the list throws
		// ArrayIndexOutOfBoundsException.
		TableImpl[] list = getOrLoadTables();
		return list[index];
	}

	@Override
	public Schema getSchema() {
		return getSchemaName().resolve(getHome().getRepository());
	}

	public SchemaName getSchemaName() {
		// History content has a data model of its own, so it is resolved through the content type;
		// all other content uses the instance node's own data model name.
		if (getContentType().isHistory()) {
			return this.instanceRNode.getSchemaName(getContentType());
		}
		return this.instanceRNode.getSchemaName();
	}

	@Override
	public CfTree getTree() {
		return this.tree;
	}

	protected final void releaseResources(Logger logger) {
		// Releases the children depth-first before this instance, so no child keeps tables after
		// its parent has dropped them.
		CfInstanceCursor c = getChildrenInstanceCursor();
		do {
			CfInstance child = c.nextInstance();
			if (child == null) {
				break;
			}
			child.releaseResources(logger);
		} while (true);
		getHead().release(logger);
		getRevision().clearMaps();
		TableImpl[] tableCaches = getTables(false);
		if (tableCaches == null) {
			// Validation states are reset even when no tables were ever loaded.
			vfrResetValidationStates(false, logger);
			return;
		}
		for (int i = 0; i < tableCaches.length; i++) {
			tableCaches[i].release(logger);
		}
		vfrResetValidationStates(false, logger);
		// Clearing both fields under the lock makes the next getOrLoadTables build new tables.
		synchronized (lock()) {
			this.tableImpls = null;
			this.tableMap = null;
		}
	}

	public String toString() {
		OToString oToString = new OToString(this);
		// The content type is shown only when it is not values, and the home key is rendered in
		// the log locale; the hash code ends the text.
		oToString.appendKeyValue(CfInstance.encodedStrings[2], getReference().getStringName());
		if (!getContentType().isValues()) {
			oToString.appendKeyValue(CfInstance.encodedStrings[1], getContentType());
		}
		oToString.appendKeyValue(CfInstance.encodedStrings[0], getHome().getKey().toDisplayString(VM.getLocalization().getLocaleForLog()));
		return oToString.finishWithHashCode();
	}

	/**
	 * Builds the dataset name, then adds the content type label for non-value content, then the
	 * home name. Branch homes and other homes get different separators.
	 */
	public String toFullLocationInRepository() {
		String result = getAdaptationName().getStringName();
		CfContentType contentType = getContentType();
		if (!contentType.isValues()) {
			result = result + CfInstance.encodedStrings[5] + contentType.getLabel() + "";
		}
		HomeKey key = getHome().getKey();
		if (key.isBranch()) {
			result = result + CfInstance.encodedStrings[4] + key.getName();
		} else {
			result = result + CfInstance.encodedStrings[3] + key.getName();
		}
		return result;
	}

	@Override
	public String toStringId() {
		return getReference().getStringName();
	}

	@Override
	public Adaptation getParent() {
		return getParentInstance();
	}

	@Override
	public CfContent getParentContent() {
		return getParentInstance();
	}

	public CfInstance getParentInstance() {
		synchronized (lock()) {
			return this.parentInstance;
		}
	}

	@Override
	public final Path getRootElementPath() {
		return null;
	}

	public CfInstance getRootInstance() {
		// Finds the tree's root head and takes its instance of this same content type.
		return this.tree.getRoot().getHead().getInstance(getContentType());
	}

	public void notifyBaseViewChange(UnitOfWork uow) {
		// Without a unit of work nothing is recorded; otherwise the head gets the current time and
		// the session's user.
		if (uow == null) {
			return;
		}
		getHead().setTimeOfLastModification(System.currentTimeMillis());
		getHead().setLastUser(uow.getSession().getUserReference());
	}

	protected void replaceRevision(AdaptationInstance revParam) {
		this.head.setRevision(revParam);
	}

	protected void setParentInstance(CfInstance newParent) {
		// Requires a current parent: on a root instance the removeChild call throws
		// NullPointerException. The new parent's list is updated after the lock is released.
		synchronized (lock()) {
			this.parentInstance.removeChild(this);
			this.parentInstance = newParent;
		}
		newParent.addChild(this);
	}

	protected void applyDelete(UowCfDelete deletion) throws UowError {
		// The cache deletes the instance first; then each loaded table handles the same deletion.
		deletion.getCache().deleteInstance(this, deletion);
		if (this.tableImpls == null) {
			return;
		}
		for (int j = 0; j < this.tableImpls.length; j++) {
			this.tableImpls[j].handleDelete(deletion);
		}
		return;
	}

	@Override
	public CfContent getUpToDateContent(boolean notFailIfNull) throws IncompatibleChangeError {
		return getUpToDateInstance(notFailIfNull);
	}

	/**
	 * A null up-to-date home returns null at once. Otherwise the same reference and content type
	 * are looked up in that home. If nothing is found, the method returns null when notFailIfNull
	 * is set and otherwise throws IncompatibleChangeError naming the reference and the home.
	 */
	public final CfInstance getUpToDateInstance(boolean notFailIfNull) throws IncompatibleChangeError {
		CfHome instHome = getCfHome();
		AdaptationHome upToDateHome = instHome.getUpToDateHome(notFailIfNull);
		if (upToDateHome == null) {
			return null;
		}
		CfInstance upToDateInstance = upToDateHome.getCfHome().lookupInstance(getReference(), getContentType());
		if (upToDateInstance == null) {
			if (notFailIfNull) {
				return null;
			}
			throw new IncompatibleChangeError(CfInstance.encodedStrings[8] + getReference().getStringName() + CfInstance.encodedStrings[6] + getHome() + CfInstance.encodedStrings[7], this);
		}
		return upToDateInstance;
	}

	public boolean isOccurrence() {
		return false;
	}

	public boolean isDeleted() {
		return this.head.isDeleted();
	}

	public boolean isDefiningHistorizedTables() {
		return getSchema().getSchemaCompiler().isDefiningHistorizedTables();
	}

	/**
	 * Version homes and homes without a parent report false. An instance absent from the parent
	 * home is new, so it reports true. Otherwise revision or image ids are compared: a parent at
	 * 12 and this instance at 15 report true, and equal ids report false.
	 */
	public boolean isNewOrModifiedInCurrentBranch() {
		CfHome home = getCfHome();
		if (home.isVersion()) {
			return false;
		}
		CfHome parentHome = home.getParentHome();
		if (parentHome == null) {
			return false;
		}
		CfInstance parentInstance = parentHome.lookupInstance(getReference(), getContentType());
		if (parentInstance == null) {
			return true;
		}
		int internalRevisionOrImageId = parentInstance.getRevision().getRevisionOrImageId();
		int myRevisionOrImageId = getRevision().getRevisionOrImageId();
		return myRevisionOrImageId != internalRevisionOrImageId;
	}

	@Override
	public CfContentType getContentType() {
		return this.contentType;
	}

	protected CfInstanceRNode getInstanceRNode() {
		return this.instanceRNode;
	}

	/**
	 * Recurses up the parent chain: a root is 0 and a child of the root is 1. The parent is read
	 * under the lock, but the recursion runs outside it.
	 */
	public int getDepth() {
		CfInstance myParent;
		synchronized (lock()) {
			myParent = this.parentInstance;
		}
		return myParent == null ? 0 : myParent.getDepth() + 1;
	}

	public ValidationContext2 vfrGetValidation() {
		return this.validation;
	}

	public AbstractValidationResult vfrGetInformalReport() {
		return vfrGetValidation();
	}

	public void vfrResetValidationStates(boolean force, Logger logger) {
		vfrGetValidation().resetStates(force, logger);
	}

	public SdpInterInstanceDependents getInterInstanceDependents() {
		return this.interInstanceDependents;
	}

	public TNodeInterInstanceLinks getInterInstanceLinks() {
		return this.interInstanceLinks;
	}

	public ValidationInstanceSummary vfrSummary() {
		return vfrGetValidation().getSummary();
	}

	/**
	 * Two instances match when they have the same content type object and equal preferred
	 * identities, which are their references.
	 */
	public boolean isSameInstanceIdentityInHome(CfInstance other) {
		if (this == other) {
			return true;
		}
		if (other == null) {
			return false;
		}
		if (this.contentType != other.contentType) {
			return false;
		}
		if (!getPreferredIdentity().equals(other.getPreferredIdentity())) {
			return false;
		}
		return true;
	}

	@Override
	public boolean isSameContentIdentityInHome(CfContent other) {
		// An occurrence never matches an instance. other must not be null, since isOccurrence is
		// called on it first.
		if (other.isOccurrence()) {
			return false;
		}
		return isSameInstanceIdentityInHome(other.toInstance());
	}

	@Override
	public final boolean matches(String path) {
		return false;
	}

	/** A dataset is matched by no record predicate, whatever the locale. */
	public final boolean matches(String path, Locale locale) {
		return this.matches(path);
	}

	/**
	 * True once prepare has run, whether or not tables were prepared.
	 */
	protected boolean isStrictMode() {
		return this.prepared;
	}

	/**
	 * The prepared flag is set even when tables are skipped; only tables already loaded are
	 * prepared, and none are loaded here.
	 */
	protected void prepare(boolean withTables) {
		this.prepared = true;
		if (!withTables) {
			return;
		}
		TableImpl[] list = getTables(false);
		if (list == null) {
			return;
		}
		for (int i = 0; i < list.length; i++) {
			list[i].prepare();
		}
	}

	private static char[] toXorChars(String s) {
		char[] lc = s.toCharArray();
		if (lc.length < 2) {
			int i = 0;
			lc[i] = (char) (lc[i] ^ '\b');
		}
		return lc;
	}

	// Decodes the string constants with a repeating five-character XOR key
	private static String xorDecode(char[] encoded) {
		char[] lc = encoded;
		int ll = lc.length;
		for (int i = 0; i < ll; i++) {
			lc[i] = (char) (lc[i] ^ (i % 5 == 0 ? 'k' : i % 5 == 1 ? 'Q' : i % 5 == 2 ? '6' : i % 5 == 3 ? '\004' : '\b'));
		}
		// Interning makes equal results share a single String object.
		return new String(lc).intern();
	}

}
