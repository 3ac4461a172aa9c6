/*
 * Adapts a content object, which is either a data set instance or a table occurrence, to the
 * public Adaptation API. Value reads by path go through getValueForPath, which picks the
 * IccValueExtractor target. Typed getters cast that result and map nulls to defaults. Labels,
 * descriptions and formatting go through DisplayPolicyFactory with the VM default locale.
 * Validation requests check the node first and are then routed to the ValidationContext2 of the
 * owning CfInstance, and equality compares the home first and then the content identity within
 * that home.
 */
package com.daldador.adaptation;

import com.daldador.adaptation.validation.ValidationContext2;
import com.daldador.base.misc.DateUtils;
import com.daldador.base.misc.UUID;
import com.daldador.base.repository.Module;
import com.daldador.base.repository.OResource;
import com.daldador.base.repository.OResourceExternal;
import com.daldador.base.schema.definition.SchemaVisitorInstanceToHtml;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.definition.TNodeChild;
import com.daldador.base.text.DisplayCursor;
import com.daldador.base.text.DisplayPolicyFactory;
import com.daldador.base.text.Severity;
import com.daldador.base.validation.AbstractValidationResult;
import com.daldador.base.validation.CompilableObject;
import com.daldador.boot.VM;
import com.valbenia.instance.DefinitionMode;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.Path;
import com.valbenia.schema.PathAccessException;
import com.valbenia.schema.SchemaLocation;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.Profile;
import com.valbenia.service.UserReference;
import com.valbenia.service.ValidationReport;

import java.io.Writer;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The final methods choose between toInstance() and toOccurrence() by testing isInstance() or
 * isOccurrence() first, so those casts hold only when the tests agree with the concrete subclass.
 */
public abstract class CfContent extends ICfContent implements Adaptation,
		CompilableObject {
	private static final boolean alwaysEnabled = true;
	/**
	 * Filled on the first call to equals with the class resolved from messageTable[0], then
	 * reused; the field is static and unsynchronized, so concurrent first calls may each resolve
	 * it.
	 */
	static Class adaptationClass;
	private static String[] messageTable = {
			xorDecode(toXorChars("")),
			xorDecode(toXorChars("")),
			xorDecode(toXorChars("")),
			xorDecode(toXorChars("")),
			xorDecode(toXorChars("")),
			xorDecode(toXorChars("")),
			xorDecode(toXorChars("")),
			xorDecode(toXorChars("")),
			xorDecode(toXorChars("")) };

	public final AdaptationTable getContainerTable() {
		return getAdaptationTable();
	}

	public final Adaptation getContainer() {
		return getContainerInstance();
	}

	public final ValueContext createValueContext() {
		return new ValueContextOnCfContent(this);
	}

	/**
	 * Resolves against Path.ROOT with flag true, so an occurrence reads absolute paths from itself
	 * rather than from its container instance.
	 */
	public final Object get(Path path) throws PathAccessException {
		return getValueForPath(path, Path.ROOT, true);
	}

	public final Object get(SchemaNode schemaNode) throws PathAccessException {
		// The node is cast to TNode, so a SchemaNode of any other implementation raises
		// ClassCastException.
		return getValueForNodeWithFullResolution(false, (TNode) schemaNode);
	}

	/**
	 * Unlike get, this reads through getOwnValue and not through the extractor, and declares no
	 * PathAccessException.
	 */
	public final Object getValueWithoutResolution(Path path) {
		return getOwnValue(path);
	}

	/**
	 * A missing value reads as false; a value that is not a Boolean raises ClassCastException.
	 */
	public final boolean get_boolean(Path path) throws PathAccessException {
		Boolean boolean1 = (Boolean) get(path);
		if (boolean1 != null)
			return boolean1.booleanValue();
		else
			return false;
	}

	/**
	 * A missing value reads as 0, so callers cannot tell it apart from a stored zero.
	 */
	public final int get_int(Path path) throws PathAccessException {
		Integer integer = (Integer) get(path);
		if (integer == null)
			return 0;
		else
			return integer.intValue();
	}

	public final Date getDate(Path path) throws PathAccessException {
		return (Date) get(path);
	}

	public final List getList(Path path) throws PathAccessException {
		return (List) get(path);
	}

	/**
	 * Returns null when no value is set; any value that is not an OResourceExternal raises
	 * ClassCastException.
	 */
	public final String getResourcePathInModule(Path path)
			throws PathAccessException {
		OResourceExternal oresourceexternal = (OResourceExternal) get(path);
		if (oresourceexternal != null) {
			Module module = getModule();
			return oresourceexternal.getResourcePathForCommonInModule(module);
		} else {
			return null;
		}
	}

	public final String getResourcePathWithModule(Path path)
			throws PathAccessException {
		OResourceExternal oresourceexternal = (OResourceExternal) get(path);
		if (oresourceexternal != null) {
			// The result is the module's web public path followed by the segment that the resource
			// type appends for the common flag and the resource name.
			StringBuilder stringbuffer = new StringBuilder();
			stringbuffer.append("");
			Module module = getModule();
			stringbuffer.append(module.getWebPublicPath());
			oresourceexternal.getResourceType().collectPathInModule(OResource.COMMON_FLAG,
					oresourceexternal.getResourceName(), stringbuffer);
			return stringbuffer.toString();
		} else {
			return null;
		}
	}

	public final String getString(Path path) throws PathAccessException {
		return (String) get(path);
	}

	public final AdaptationTable getTable(Path path) throws PathAccessException {
		return (AdaptationTable) get(path);
	}

	public final String formatValue(Path path) throws PathAccessException {
		return formatOccurrence(get(path), path);
	}

	/**
	 * The second argument is ignored; the result is the same as formatValue(path).
	 */
	public final String formatValue(Path path, String s) {
		return formatValue(path);
	}

	/**
	 * PathAccessException is not declared here although getList can throw it, so it must be an
	 * unchecked exception. A null list gives null; otherwise each element is formatted with the
	 * same path.
	 */
	public final List formatValues(Path path) {
		List list = getList(path);
		if (list == null)
			return null;
		List list1 = new ArrayList();
		for (int i = 0; i < list.size(); i++) {
			Object obj = list.get(i);
			list1.add(formatOccurrence(obj, path));
			// When the shared ValueContextInternal flag is non-zero, only the first element is
			// formatted.
			if (ValueContextInternal.exceptionsEnabled != 0)
				break;
		}

		return list1;
	}

	/**
	 * Takes the node of a fresh value context and throws UnavailableContentError with name, home
	 * and schema when there is none. Otherwise it looks up the TNode for path under that node and
	 * displays obj with the default-locale policy.
	 */
	private String formatOccurrence(Object obj, Path path) {
		ValueContextInternal valuecontextinternal = (ValueContextInternal) createValueContext();
		SchemaNode schemanode = valuecontextinternal.getNode();
		if (schemanode == null)
			throw new UnavailableContentError(valuecontextinternal
					.getAdaptationInstance().getAdaptationName(),
					valuecontextinternal.getHome(),
					valuecontextinternal.getSchema());
		return DisplayPolicyFactory
				.getPolicyForLocale(getDefaultLocale2())
				.displayOccurrence(((TNode) schemanode).getTNode(path), obj, true,
						valuecontextinternal);
	}

	/**
	 * Walks the layout items of the node at path and compares s, ignoring case, with each item's
	 * formatted value. It returns the display text of the first match, or null if none matches;
	 * for example, s "fr" matches a formatted value "FR".
	 */
	public final String getNomenclatureItemLabel(Path path, String s) {
		ValueContextInternal valuecontextinternal = (ValueContextInternal) createValueContext();
		TNode tnode = (TNode) valuecontextinternal.getNode(path);
		DisplayCursor displaycursor = tnode.getLayout_NewCursor(tnode
				.lookupFormat(getDefaultLocale2()), valuecontextinternal,
				DisplayPolicyFactory.getPolicyForLocale(getDefaultLocale2()),
				null);
		do {
			if (!displaycursor.nextItem())
				break;
			String s1 = displaycursor.formatCurrentValue();
			// s is the receiver, so a null s fails with NullPointerException as soon as one item
			// exists.
			if (s.equalsIgnoreCase(s1))
				return displaycursor.displayCurrentValue();
		} while (true);
		return null;
	}

	public final Locale getLocale() {
		return getDefaultLocale2();
	}

	/**
	 * Returns null instead of failing when the path has no schema node.
	 */
	public final String getDescription(Path path) throws PathAccessException {
		ValueContext valuecontext = createValueContext();
		SchemaNode schemanode = valuecontext.getNode(path);
		if (schemanode == null)
			return null;
		else
			return schemanode.getDescription(getDefaultLocale2());
	}

	/**
	 * Returns null when the path has no schema node; otherwise the policy supplies the node's
	 * label or, failing that, its name.
	 */
	public final String getLabel(Path path) throws PathAccessException {
		ValueContext valuecontext = createValueContext();
		SchemaNode schemanode = valuecontext.getNode(path);
		if (schemanode == null)
			return null;
		else
			return DisplayPolicyFactory.getPolicyForLocale(getDefaultLocale2())
					.getSchemaNodeLabelOrName(schemanode);
	}

	/**
	 * Every locale-dependent method here without a Locale parameter uses the VM default locale,
	 * not a locale tied to the caller.
	 */
	private final Locale getDefaultLocale2() {
		return VM.getLocalization().getDefaultLocale();
	}

	public final boolean isEndUserDebug() {
		return getModule().getModuleProperties().isEndUserInDebugMode();
	}

	public final AdaptationName getAdaptationName() {
		return getPreferredIdentity();
	}

	/**
	 * The reference is taken from the root of the head, not from this content.
	 */
	public final AdaptationReference getTreeReference() {
		return getHead().getRoot().getReference();
	}

	public final String getLabel(Locale locale) {
		return DisplayPolicyFactory.getPolicyForLocale(locale)
				.getAdaptationLabel(this);
	}

	public final String getLabelOrName(Locale locale) {
		return DisplayPolicyFactory.getPolicyForLocale(locale)
				.getAdaptationLabelOrName(this);
	}

	public final String getDescription(Locale locale) {
		return DisplayPolicyFactory.getPolicyForLocale(locale)
				.getAdaptationDescription(this);
	}

	public final String getModuleName() {
		return getSchemaLocation().getModuleName();
	}

	public final SchemaLocation getSchemaLocation() {
		return getSchema().getSchemaName();
	}

	/**
	 * Always asks for the up-to-date content with flag true.
	 */
	public final Adaptation getUpToDateInstance() {
		return getUpToDateContent(true);
	}

	public final String getUrlResourceRelative(Path path) {
		return getResourcePathWithModule(path);
	}

	public final boolean isActivated() {
		return getHead().isActivated();
	}

	/** A content is read again from its up-to-date version once it was deleted. */
	protected boolean isDeletedOrTableUnavailable() {
		// Reports isDeleted(); it is protected and not final, so subclasses may widen the
		// condition, whereas isObsolete cannot change.
		return isDeleted();
	}

	public final boolean isObsolete() {
		return isDeleted();
	}

	public final boolean isSchemaInstance() {
		return isInstance();
	}

	public final boolean isTableOccurrence() {
		return isOccurrence();
	}

	public final boolean isEditionOfRelease() {
		return isNewOrModifiedInCurrentBranch();
	}

	public final boolean isRelease() {
		// Always the exact negation of isEditionOfRelease.
		return !isNewOrModifiedInCurrentBranch();
	}

	/** The owner of the content is the one of its data set, from the header. */
	public final Profile getOwner() {
		return getHead().getOwner();
	}

	public final boolean isRootAdaptation() {
		// Only an instance can be a root; any occurrence yields false.
		if (isInstance())
			return toInstance().isRoot();
		else
			return false;
	}

	/**
	 * Fixed at false for every content.
	 */
	public final boolean isTemporaryActivation() {
		return false;
	}

	public final void toHtmlString(Writer writer) {
		// Renders the adaptation node at Path.ROOT together with this content's TNode into the
		// writer.
		SchemaVisitorInstanceToHtml schemavisitorinstancetohtml1 = new SchemaVisitorInstanceToHtml(
				writer);
		schemavisitorinstancetohtml1.displayAdaptationNode(
				getAdaptationNode(Path.ROOT), getTNode());
	}

	public final String toPublicReference() {
		return toStringId();
	}

	public final SchemaNode getSchemaNode() throws UnavailableContentError {
		return getTNode();
	}

	public final PrimaryKey getOccurrencePrimaryKey() {
		return getPrimaryKey();
	}

	public final DefinitionMode getOccurrenceDefinitionMode() {
		// Instances have no definition mode and yield null.
		if (isOccurrence())
			return toOccurrence().getDefinitionMode();
		else
			return null;
	}

	public final String toXPathExpression() {
		return toXPathExpressionAsString();
	}

	public final boolean isOccurrenceInheriting() {
		if (isTableOccurrence())
			return getOccurrenceDefinitionMode().isInherit();
		else
			return false;
	}

	public final boolean isOccurrenceOcculting() {
		if (isTableOccurrence())
			return getOccurrenceDefinitionMode().isOcculting();
		else
			return false;
	}

	public final boolean isOccurrenceHidden() {
		// An occurrence is hidden when its definition mode is occulting or its edition state is a
		// delete. An inheriting occurrence whose edition is a delete is still hidden.
		if (!isOccurrence())
			return false;
		if (toOccurrence().getDefinitionMode().isOcculting())
			return true;
		if (toOccurrence().getEditionState().isEditionDelete())
			return true;
		return false;
	}

	public final boolean isSchemaDefinitionCompliant(boolean flag) {
		ValidationReport validationreport1 = getValidationReport(flag);
		// Only items of ERROR severity or higher make the content non-compliant; warnings do not.
		if (validationreport1.hasItemsOfSeverityOrMore(Severity.ERROR))
			return false;
		else
			return true;
	}

	public final ValidationReport getValidationReport() {
		// Both flags default to true.
		return getValidationReport(true, true);
	}

	public final ValidationReport getValidationReport(boolean flag) {
		return getValidationReport(flag, true);
	}

	public final ValidationReport getValidationReport(boolean flag, boolean flag1) {
		// Both branches use the validation context of getInstance(). An instance gets the
		// whole-instance report, and an occurrence gets the report filtered to itself.
		boolean flag2 = isInstance();
		CfInstance cfinstance = getInstance();
		ValidationContext2 validationcontext2 = cfinstance
				.vfrGetValidation();
		if (flag2)
			return validationcontext2.getInstanceReport(flag, flag1);
		else
			return validationcontext2.getOccurrenceReport(toOccurrence(), flag,
					flag1);
	}

	public final ValidationReport getValidationReportForNode(SchemaNode node) {
		return getValidationReportForNode(node, true);
	}

	public final ValidationReport getValidationReportForNode(SchemaNode node, boolean flag) {
		return getValidationReportForNode(node, flag, true);
	}

	public final ValidationReport getValidationReportForNode(SchemaNode node,
			boolean flag, boolean flag1) {
		// Table nodes, complex nodes and nodes under a list are rejected in that order. Node
		// compatibility is checked next, and only then is the node report requested, with its last
		// argument false.
		CfInstance cfinstance = getInstance();
		if (node.isTableNode())
			throw new IllegalArgumentException((new StringBuffer())
					.append(messageTable[7]).append(
							node.getPathInAdaptation()).append(
							messageTable[4]).append(messageTable[8])
						.toString());
		if (node.isComplex())
			throw new IllegalArgumentException((new StringBuffer())
					.append(messageTable[7]).append(
							node.getPathInAdaptation())
						.append(messageTable[6]).toString());
		if (((TNode) node).isUnderListInAdaptation())
			throw new IllegalArgumentException((new StringBuffer())
					.append(messageTable[7]).append(
							node.getPathInAdaptation())
						.append(messageTable[5]).toString());
		checkNodeCompatibility(node);
		return cfinstance.vfrGetValidation().getNodeReport(this,
				(TNode) node, flag, flag1, false);
	}

	private void checkNodeCompatibility(SchemaNode schemanode) {
		// An instance accepts only nodes outside table occurrences. An occurrence accepts only
		// table-occurrence nodes whose table path equals the table path of its own schema node.
		if (isInstance()) {
			if (schemanode.isTableOccurrenceNode())
				throw new IllegalArgumentException(messageTable[1]);
		} else {
			if (!schemanode.isTableOccurrenceNode())
				throw new IllegalArgumentException(messageTable[3]);
			if (!getSchemaNode().getTableNode().getPathInAdaptation().equals(
					schemanode.getTableNode().getPathInAdaptation()))
				throw new IllegalArgumentException(messageTable[2]);
		}
	}

	public AbstractValidationResult vfrGetInformalReportForNode(TNode tnode,
			boolean flag) {
		// Unlike getValidationReportForNode, this uses this content's own vfrGetValidation(),
		// skips the table, complex and list checks, and can be overridden.
		checkNodeCompatibility(tnode);
		return vfrGetValidation().getInformalNodeResult(this, tnode, flag);
	}

	public final AdaptationNode getAdaptationNode(Path path)
			throws PathAccessException {
		return AdaptationNode.createNode(path, this);
	}

	public int hashCode() {
		// Derived from toStringId(), so equal contents need equal string ids for hash-based
		// collections to find them.
		return toStringId().hashCode();
	}

	public final boolean equals(Object obj) {
		// The class is resolved by name only once and then cached; isInstance rejects null and
		// foreign types before the cast.
		Class class1 = adaptationClass != null ? adaptationClass
				: (adaptationClass = classForName(messageTable[0]));
		if (!class1.isInstance(obj))
			return false;
		else
			return equalsToAdaptation((Adaptation) obj);
	}

	public final boolean equalsToAdaptation(Adaptation adaptation) {
		// Same reference gives true and null gives false. Different homes give false; otherwise
		// the other adaptation is converted through AdaptationBridge and compared by identity
		// within the home.
		if (this == adaptation)
			return true;
		if (adaptation == null)
			return false;
		if (!getHome().equals(adaptation.getHome()))
			return false;
		CfContent cfcontent = AdaptationBridge
				.toCfContent(adaptation);
		return isSameContentIdentityInHome(cfcontent);
	}

	public final boolean hasEntityBeenModified(CfSlotTimestamps timestamps) {
		return getTimestampsNow().hasBeenModified(timestamps);
	}

	public final boolean hasSchemaBeenRecompiled(CfSlotTimestamps timestamps) {
		return getTimestampsNow().hasSchemaBeenRecompiled(timestamps);
	}

	public final boolean isDescendantOf(CfContent cfcontent) {
		// Walks the parent chain recursively, comparing by reference; it stops with false at a
		// content without parent, and recursion depth equals the chain length.
		CfContent cfcontent1 = getParentContent();
		if (cfcontent1 == null)
			return false;
		if (cfcontent1 == cfcontent)
			return true;
		else
			return cfcontent1.isDescendantOf(cfcontent);
	}

	public final void customize(Object obj) throws UnavailableContentError {
		// Copies this content's values into obj, following the child structure of this content's
		// TNode.
		TNode tnode = getTNode();
		customizeChildren(obj, tnode);
	}

	private void customizeChildren(Object obj, TNode tnode) {
		// For each child, non-adaptation nodes are skipped. Terminal values that are null or
		// belong to table nodes are skipped too, and other terminal values are written into obj.
		// Non-terminal children recurse on the sub-object read from obj for that child.
		TNodeChild atnodechild[] = tnode.getChildren();
		for (int i = 0; i < atnodechild.length; i++) {
			TNodeChild tnodechild = atnodechild[i];
			if (!tnodechild.isAdaptationNode()
					&& ValueContextInternal.exceptionsEnabled == 0)
				continue;
			if (tnodechild.isTerminalValue()) {
				Object value = getValueForTerminalNode(tnodechild);
				if (value == null && ValueContextInternal.exceptionsEnabled == 0)
					continue;
				if (tnodechild.isTableNode()
						&& ValueContextInternal.exceptionsEnabled == 0)
					continue;
				// Values that are not computed pass through cloneRecursivelyInstance before being
				// written.
				if (!tnodechild.isTerminalValueComputed())
					value = tnodechild.cloneRecursivelyInstance(value);
				tnodechild.executeWriteFromDirectParent(value, obj);
				if (ValueContextInternal.exceptionsEnabled != 0)
					customizeChildren(tnodechild.executeRead(obj), tnodechild);
			} else {
				customizeChildren(tnodechild.executeRead(obj), tnodechild);
			}
			// When the shared flag is non-zero, the walk ends after the first child processed.
			if (ValueContextInternal.exceptionsEnabled != 0)
				return;
		}

	}

	public final CfHome getCfHome() {
		return getTree().getHome();
	}

	public abstract CfInstance getContainerInstance();

	public abstract CfHead getHead();

	public abstract ValidationContext2 vfrGetValidation();

	public abstract CfKey getKey();

	public final Date getTimeOfLastModification() {
		return getTimeOfLastModificationAsDate();
	}

	public final Date getTimeOfLastModificationAsDate() {
		long l = getTimeOfLastModificationAsLong();
		// The conversion of the stored long into a Date, or into null, is left to
		// DateUtils.getDateOrNull.
		return DateUtils.getDateOrNull(l);
	}

	public final long getTimeOfLastModificationAsLong() {
		return getRevisionEntity().getTimeOfLastModificationAsLong();
	}

	public abstract CfSlotTimestamps getTimestampsNow();

	public final Module getModule() {
		return getHead().getModule();
	}

	public abstract CfContent getParentContent();

	public abstract boolean isSameContentIdentityInHome(CfContent cfcontent);

	public final boolean isScoped() {
		// Fixed at true for every content.
		return true;
	}

	public abstract boolean isNewOrModifiedInCurrentBranch();

	public final String toStringForLog() {
		return toString();
	}

	public abstract CfContent getUpToDateContent(boolean flag)
			throws IncompatibleChangeError;

	public final Path getPathToUserSession_entryConfiguration() {
		return getSchema().getPathToUserSession_entryConfiguration();
	}

	protected final Object getValueToSetForTerminalNode(boolean flag,
			TNode tnode) {
		return getOwnValueForTerminalNode(flag, tnode);
	}

	public final Path getPathToUserSession_urlConfiguration() {
		return getSchema().getPathToUserSession_urlConfiguration();
	}

	public abstract CfTree getTree();

	public abstract Path getRootElementPath();

	public final boolean isNodeExisting(Path path) {
		// True as soon as a TNode resolves for the path, whether or not a value is set there.
		return getTNodeOrNull(path) != null;
	}

	public final UUID getUUID() {
		return getRevisionEntity().getUUID();
	}

	public final UserReference getLastUser() {
		return getRevisionEntity().getLastUser();
	}

	protected final Object getValueForPath(Path path, Path path1, boolean flag)
			throws PathAccessException {
		// A relative path is first joined to the base path1. If the result is still relative, it
		// is resolved against this content's schema path and read from the owning instance;
		// otherwise it is read from this content.
		if (path.isRelative()) {
			Path resolved = path1.add(path);
			if (resolved.isRelative()) {
				resolved = getTNode().getPathInSchema().resolveWith(resolved);
				if (ValueContextInternal.exceptionsEnabled == 0)
					return com.valbenia.cce.icc.IccValueExtractor.SINGLETON
							.extractValueForPath(resolved, getInstance());
			}
			if (ValueContextInternal.exceptionsEnabled == 0)
				return com.valbenia.cce.icc.IccValueExtractor.SINGLETON
						.extractValueForPath(resolved, this);
		}
		// An absolute path is read from this content when flag is true or this is an instance.
		// Only an occurrence with flag false reads from its container instance.
		if (flag || !isOccurrence() || ValueContextInternal.exceptionsEnabled != 0)
			return com.valbenia.cce.icc.IccValueExtractor.SINGLETON
					.extractValueForPath(path, this);
		else
			return com.valbenia.cce.icc.IccValueExtractor.SINGLETON
					.extractValueForPath(path, getContainerInstance());
	}

	public abstract CfContentCursor getChildrenCursor();

	public abstract AdaptationName getPreferredIdentity();

	protected abstract boolean isStrictMode();

	public abstract RecordManagementInfo getRevisionEntity();
	public abstract PrimaryKey getPrimaryKey();

	public final CfInstance toInstance() {
		// Raises ClassCastException when this content is not a CfInstance; callers test
		// isInstance() first.
		return (CfInstance) this;
	}

	public final CfOccurrence toOccurrence() {
		// Raises ClassCastException when this content is not a CfOccurrence; callers test
		// isOccurrence() first.
		return (CfOccurrence) this;
	}

	static Class classForName(String s) {
		try {
			return Class.forName(s);
		} catch (ClassNotFoundException notFound) {
			// The ClassNotFoundException is kept as the cause of the NoClassDefFoundError, so the
			// lookup failure stays visible.
			NoClassDefFoundError error = new NoClassDefFoundError();
			throw (Error) error.initCause(notFound);
		}
	}

	private static char[] toXorChars(String s) {
		char[] chars = s.toCharArray();
		if (1 >= chars.length)
			chars[0] ^= 18;
		return chars;
	}

	// Decodes a string table entry with a rolling five-value XOR key.
	private static String xorDecode(char[] chars) {
		for (int i = 0; i < chars.length; i++) {
			int key = i % 5 == 0 ? 10 : i % 5 == 1 ? 7 : i % 5 == 2 ? 32 : i % 5 == 3 ? 98 : 18;
			chars[i] = (char) (chars[i] ^ key);
		}

		return new String(chars).intern();
	}

	/**
	 * Protected, so only subclasses can create contents.
	 */
	protected CfContent() {
	}
}
