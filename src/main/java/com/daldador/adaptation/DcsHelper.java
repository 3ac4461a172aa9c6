/*
 * Static entry points for comparing adaptation homes, instances, tables and records, and for
 * turning a home comparison into merge decisions. Each comparison builds an
 * AdaptationHomesDifference or ContentDataSource and runs its compare methods. It then returns
 * that object, or a piece looked up from it. The merge builders walk such a result, or one read
 * back from XML diff files in a directory tree, and create a decision for each added, deleted or
 * modified item, all set to one given state. Helpers that take a DifferenceBetweenHomes check its
 * type against a class loaded by name into the shared cachedClass field. Most loops stop early
 * when ValueContextInternal.breakFlag is non-zero.
 */
package com.daldador.adaptation;

import com.daldador.base.misc.XMLConfigurationForSAX;
import com.daldador.base.misc.XMLUtils;
import com.daldador.base.persistence.RuntimeLoadException;
import com.daldador.base.schema.definition.TNodeRootForInstance;
import com.valbenia.schema.Path;
import com.valbenia.service.MergeSpecForHome;
import com.valbenia.service.comparison.DifferenceBetweenHomes;
import com.valbenia.service.comparison.DifferenceBetweenInstances;
import com.valbenia.service.comparison.DifferenceBetweenOccurrences;
import com.valbenia.service.comparison.DifferenceBetweenTables;
import com.valbenia.service.comparison.ExtraInstance;
import com.valbenia.service.comparison.ExtraOccurrenceOnLeft;
import com.valbenia.service.comparison.ExtraOccurrenceOnRight;
import com.valbenia.service.comparison.ExtraSchemaNode;
import com.valbenia.service.comparison.NodeDifference;
import com.valbenia.service.comparison.merge.decisions.MergeDecisionOnInstance;
import com.valbenia.service.comparison.merge.decisions.MergeDecisionOnOccurrence;
import com.valbenia.service.comparison.merge.decisions.MergeDecisionOnValue;
import com.valbenia.service.comparison.merge.decisions.MergeDecisionState;
import com.valbenia.service.comparison.merge.decisions.MergeDecisions;
import com.valbenia.service.comparison.merge.decisions.MergeInstance;
import com.valbenia.service.comparison.merge.decisions.MergeOccurrence;
import com.valbenia.service.comparison.merge.decisions.MergeTable;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import org.xml.sax.SAXException;

public final class DcsHelper {
	// Encoded string constants, decoded once at class initialization
	private static String[] strings = new String[] { decodeString(encodeChars("")), decodeString(encodeChars("")),
			decodeString(encodeChars("")), decodeString(encodeChars("")), decodeString(encodeChars("")),
			decodeString(encodeChars("")) };
	/**
	 * Class loaded from the name in strings[0] by the first type-checking helper that finds it
	 * null, then reused by all of them to test DifferenceBetweenHomes arguments before casting.
	 */
	static Class cachedClass;

	/**
	 * Delegates with a freshly built DcsScopeSpecForHome as the default scope.
	 */
	public static DifferenceBetweenHomes compareHomes(AdaptationHome leftHome, AdaptationHome rightHome, boolean flag) {
		return compareHomes(leftHome, rightHome, new DcsScopeSpecForHome(), flag);
	}

	/**
	 * Runs two passes into one shared AdaptationHomesDifference, which accumulates the result. It
	 * first calls compareAdaptationTreeLeft for each root of the right home, then
	 * compareAdaptationTreeRight for each root of the left home. The flag is read once, so a pass
	 * stops after its current root only if the flag was already non-zero on entry.
	 */
	public static DifferenceBetweenHomes compareHomes(AdaptationHome leftHome, AdaptationHome rightHome, DcsScopeSpecForHome scopeSpec, boolean flag) {
		int breakFlag = ValueContextInternal.breakFlag;
		AdaptationHomesDifference diffHome = new AdaptationHomesDifference(leftHome, rightHome, flag);
		Iterator rootIterator = rightHome.findAllRoots().iterator();

		while (rootIterator.hasNext()) {
			Adaptation rightRoot = (Adaptation) rootIterator.next();
			diffHome.compareAdaptationTreeLeft(rightRoot, scopeSpec);
			if (breakFlag != 0) {
				break;
			}
		}

		rootIterator = leftHome.findAllRoots().iterator();

		while (rootIterator.hasNext()) {
			Adaptation leftRoot = (Adaptation) rootIterator.next();
			diffHome.compareAdaptationTreeRight(leftRoot, scopeSpec);
			if (breakFlag != 0) {
				break;
			}
		}

		return diffHome;
	}

	/**
	 * Delegates with secondFlag fixed to false.
	 */
	public static DifferenceBetweenInstances compareInstances(AdaptationHomesDifference diffHome, Adaptation left, Adaptation right, boolean flag) {
		return compareInstances(diffHome, left, right, false, flag);
	}

	/**
	 * Adaptation values are always compared. Schema nodes are compared only when the right side is
	 * a schema instance, and then both sides' schema nodes are cast to TNodeRootForInstance.
	 */
	public static DifferenceBetweenInstances compareInstances(AdaptationHomesDifference diffHome, Adaptation left, Adaptation right, boolean secondFlag, boolean flag) {
		ContentDataSource diffInstance = new ContentDataSource(left, right, flag, secondFlag, diffHome);
		diffInstance.compareAdaptations(left, right);
		if (right.isSchemaInstance()) {
			diffInstance.compareSchemaNodes(left, (TNodeRootForInstance) left.getSchemaNode(), right, (TNodeRootForInstance) right.getSchemaNode());
		}

		return diffInstance;
	}

	/**
	 * The comparison runs over the two tables' containing adaptations, with secondFlag true and no
	 * home difference attached. If no diff table is found for the left table's path, a new
	 * RecordFilter over both tables is returned, so the result is never null.
	 */
	public static RecordFilter compareTables(AdaptationTable leftTable, AdaptationTable rightTable, boolean flag) {
		ContentDataSource diffInstance = new ContentDataSource(leftTable.getContainerAdaptation(), rightTable.getContainerAdaptation(), flag, true, null);
		diffInstance.compareTables(leftTable, rightTable);
		RecordFilter diffTable = diffInstance.findDiffTable(leftTable.getTablePath());
		return diffTable == null ? new RecordFilter(diffInstance, leftTable, rightTable, flag) : diffTable;
	}

	/**
	 * Compares the two records within their containers. It returns null when no delta table exists
	 * for the left record's table path; otherwise it looks up the delta under the left record's
	 * primary key, which may also be null.
	 */
	public static DifferenceBetweenOccurrences compareOccurrences(Adaptation left, Adaptation right, boolean flag, boolean secondFlag) {
		ContentDataSource diffInstance = new ContentDataSource(left.getContainer(), right.getContainer(), flag, secondFlag, null);
		diffInstance.compareAdaptations(left, right);
		DifferenceBetweenTables deltaTable = diffInstance.getDeltaTable(left.getContainerTable().getTablePath());
		return deltaTable == null ? null : deltaTable.getDeltaOccurrence(left.getOccurrencePrimaryKey());
	}

	/**
	 * Accepts only instances of cachedClass; any other object, including null, raises
	 * ClassCastException with strings[1] followed by the object.
	 */
	public static List getDeltaInstancesForHeader(DifferenceBetweenHomes homes) {
		if (cachedClass == null) {
			cachedClass = loadClass(strings[0]);
		}

		if (cachedClass.isInstance(homes)) {
			return ((AdaptationHomesDifference) homes).getHeaderInstances();
		} else {
			throw new ClassCastException(strings[1] + homes);
		}
	}

	/**
	 * Same type check as the header list helper, then looks up the header difference for one
	 * adaptation name.
	 */
	public static DifferenceBetweenInstances getDeltaInstanceForHeader(AdaptationName name, DifferenceBetweenHomes homes) {
		if (cachedClass == null) {
			cachedClass = loadClass(strings[0]);
		}

		if (cachedClass.isInstance(homes)) {
			return ((AdaptationHomesDifference) homes).getHeaderDifference(name);
		} else {
			throw new ClassCastException(strings[1] + homes);
		}
	}

	/**
	 * Same type check, but returns the rights (permissions) instances.
	 */
	public static List getDeltaInstancesForPermissions(DifferenceBetweenHomes homes) {
		if (cachedClass == null) {
			cachedClass = loadClass(strings[0]);
		}

		if (cachedClass.isInstance(homes)) {
			return ((AdaptationHomesDifference) homes).getRightsInstances();
		} else {
			throw new ClassCastException(strings[1] + homes);
		}
	}

	/**
	 * Same type check, then looks up the rights difference for one adaptation name.
	 */
	public static DifferenceBetweenInstances getDeltaInstanceForPermissions(AdaptationName name, DifferenceBetweenHomes homes) {
		if (cachedClass == null) {
			cachedClass = loadClass(strings[0]);
		}

		if (cachedClass.isInstance(homes)) {
			return ((AdaptationHomesDifference) homes).getRightsDifference(name);
		} else {
			throw new ClassCastException(strings[1] + homes);
		}
	}

	/**
	 * Assumes instances is a ContentDataSource; any other implementation fails the cast.
	 */
	public static DcsReconciliationStatement reconciliateWithTargetChangeSet(DifferenceBetweenHomes homes, DifferenceBetweenInstances instances) {
		return ((ContentDataSource) instances).buildReconciliationStatement(homes);
	}

	/**
	 * Both overloads with ExtraInstance do the same thing and differ only in argument order; the
	 * instance must be an AbstractExtraInstance.
	 */
	public static DcsReconciliationStatement reconciliateWithTargetChangeSet(DifferenceBetweenHomes homes, ExtraInstance instance) {
		return ((AbstractExtraInstance) instance).reconciliateWithTargetChangeSet(homes);
	}

	public static DcsReconciliationStatement reconciliateWithTargetChangeSet(ExtraInstance instance, DifferenceBetweenHomes homes) {
		return ((AbstractExtraInstance) instance).reconciliateWithTargetChangeSet(homes);
	}

	/**
	 * Unlike the lookup helpers, a failed type check here raises IllegalStateException, with
	 * strings[5] followed by the object as the message.
	 */
	public static AdaptationHomesDifference toDcsDiffHome(DifferenceBetweenHomes homes) {
		if (cachedClass == null) {
			cachedClass = loadClass(strings[0]);
		}

		if (cachedClass.isInstance(homes)) {
			return (AdaptationHomesDifference) homes;
		} else {
			throw new IllegalStateException(strings[5] + homes);
		}
	}

	/**
	 * Fills the values, rights and header sets from three differently named diff files. Each set
	 * is null when its file is absent from the top directory.
	 */
	public static AdaptationHomesDifference buildDcsDiffHomeFromDirectory(File directory) throws RuntimeLoadException, IOException, SAXException {
		AdaptationHomesDifference diffHome = new AdaptationHomesDifference();
		diffHome.setValues(buildDiffFromDirectory(directory, strings[2]));
		diffHome.setRights(buildDiffFromDirectory(directory, strings[4]));
		diffHome.setHeader(buildDiffFromDirectory(directory, strings[3]));
		return diffHome;
	}

	// Reads the named diff file of the directory and merges in the diffs of its subdirectories
	public static InstanceDifferenceSet buildDiffFromDirectory(File directory, String fileName) throws RuntimeLoadException, IOException, SAXException {
		// A path that is not a directory, or a directory lacking the named file, yields null. In
		// that case its own subdirectories are never visited.
		if (!directory.isDirectory()) {
			return null;
		} else {
			File diffFile = new File(directory, fileName);
			if (!diffFile.exists()) {
				return null;
			}

			DiffXmlHandler handler = new DiffXmlHandler();
			XMLUtils.sax_read(diffFile, handler, XMLConfigurationForSAX.DEFAULT);
			InstanceDifferenceSet diffSet = handler.getDiffDocument();
			// Each subdirectory is read recursively with the same file name and merged into this
			// set, in the order listFiles returns.
			File[] children = directory.listFiles();
			int index = 0;

			while (index < children.length) {
				File child = children[index];
				if (child.isDirectory()) {
					InstanceDifferenceSet childDiffSet = buildDiffFromDirectory(child, fileName);
					if (childDiffSet != null) {
						diffSet.merge(childDiffSet);
					}
				}

				++index;
				if (ValueContextInternal.breakFlag != 0) {
					break;
				}
			}

			return diffSet;
		}
	}

	/**
	 * Delegates with a MergeSpecForHome built from null.
	 */
	public static MergeDecisions buildMergeDecision(DifferenceBetweenHomes homes, MergeDecisionState state) {
		return buildMergeDecision(homes, state, new MergeSpecForHome(null));
	}

	/**
	 * Only an AdaptationHomesDifference is accepted, since toDcsDiffHome throws for any other
	 * type. Instances extra on the right become added decisions and those extra on the left become
	 * deleted decisions. Both are kept only when the spec is empty or includes some content for
	 * that name. Modified instances need isIncludeValues, rights differences need isIncludeRights,
	 * and header differences need isIncludeHeader.
	 */
	public static MergeDecisions buildMergeDecision(DifferenceBetweenHomes homes, MergeDecisionState state, MergeSpecForHome mergeSpec) {
		int breakFlag = ValueContextInternal.breakFlag;
		AdaptationHomesDifference diffHome = toDcsDiffHome(homes);
		MergeDecisions decisions = new MergeDecisions();
		AdaptationName name;
		MergeDecisionOnInstance decision;
		if (diffHome.getValues() != null) {
			Iterator iterator = diffHome.getValues().iterateExtraOnRight();

			// Each loop ends when its iterator is exhausted, or after one item when the flag read
			// on entry is non-zero.
			do {
				if (!iterator.hasNext()) {
					break;
				}

				name = (AdaptationName) iterator.next();
				if (mergeSpec.isEmpty() || mergeSpec.getSpecForInstanceReference(name).isIncludeSomeContent()) {
					decision = new MergeDecisionOnInstance(name);
					decision.changeState(state);
					decisions.addAddedInstance(decision);
				}
			} while (breakFlag == 0);

			iterator = diffHome.getValues().iterateExtraOnLeft();

			do {
				if (!iterator.hasNext()) {
					break;
				}

				name = (AdaptationName) iterator.next();
				if (mergeSpec.isEmpty() || mergeSpec.getSpecForInstanceReference(name).isIncludeSomeContent()) {
					decision = new MergeDecisionOnInstance(name);
					decision.changeState(state);
					decisions.addDeletedInstance(decision);
				}
			} while (breakFlag == 0);

			// Each value difference becomes a full MergeInstance built by buildMergeInstance, so
			// every nested value, table and record receives the same state.
			iterator = diffHome.getValues().getDifferences().iterator();

			do {
				if (!iterator.hasNext()) {
					break;
				}

				ContentDataSource diffInstance = (ContentDataSource) iterator.next();
				if (mergeSpec.isEmpty() || mergeSpec.getSpecForInstanceReference(diffInstance.getAdaptationName()).isIncludeValues()) {
					decisions.addModifiedInstance(buildMergeInstance(diffInstance, state));
				}
			} while (breakFlag == 0);
		}

		if (diffHome.getRights() != null) {
			Iterator rightsIterator = diffHome.getRights().getDifferences().iterator();

			do {
				if (!rightsIterator.hasNext()) {
					break;
				}

				ContentDataSource diffInstance = (ContentDataSource) rightsIterator.next();
				if (mergeSpec.isEmpty() || mergeSpec.getSpecForInstanceReference(diffInstance.getAdaptationName()).isIncludeRights()) {
					decisions.addModifiedAccessRights(buildMergeInstance(diffInstance, state));
				}
			} while (breakFlag == 0);
		}

		if (diffHome.getHeader() != null) {
			Iterator headerIterator = diffHome.getHeader().getDifferences().iterator();

			do {
				if (!headerIterator.hasNext()) {
					break;
				}

				ContentDataSource diffInstance = (ContentDataSource) headerIterator.next();
				if (mergeSpec.isEmpty() || mergeSpec.getSpecForInstanceReference(diffInstance.getAdaptationName()).isIncludeHeader()) {
					decisions.addModifiedHeader(buildMergeInstance(diffInstance, state));
				}
			} while (breakFlag == 0);
		}

		return decisions;
	}

	/**
	 * Builds a decision tree that mirrors one instance's differences. Changed value paths come
	 * first. Each diff table then becomes a MergeTable keyed by its left-side path, holding added,
	 * deleted and modified record decisions. The instance's own state is set last, after all
	 * children are attached.
	 */
	public static MergeInstance buildMergeInstance(ContentDataSource diffInstance, MergeDecisionState state) {
		int breakFlag = ValueContextInternal.breakFlag;
		MergeInstance mergeInstance = new MergeInstance(diffInstance.getAdaptationName());
		Iterator iterator = diffInstance.valuePathIterator();

		MergeDecisionOnValue valueDecision;
		do {
			if (!iterator.hasNext()) {
				break;
			}

			Path path = (Path) iterator.next();
			valueDecision = new MergeDecisionOnValue(path);
			valueDecision.changeState(state);
			mergeInstance.addValue(valueDecision);
		} while (breakFlag == 0);

		iterator = diffInstance.diffTableIterator();

		do {
			if (!iterator.hasNext()) {
				break;
			}

			RecordFilter diffTable = (RecordFilter) iterator.next();
			MergeTable mergeTable = new MergeTable(diffTable.getPathOnLeft());
			mergeTable.changeState(state);
			Iterator occurrenceIterator = diffTable.addedOccurrenceIterator();

			AdaptationWrapper occurrence;
			MergeDecisionOnOccurrence occurrenceDecision;
			do {
				if (!occurrenceIterator.hasNext()) {
					break;
				}

				occurrence = (AdaptationWrapper) occurrenceIterator.next();
				occurrenceDecision = new MergeDecisionOnOccurrence(occurrence.getPredicate());
				occurrenceDecision.changeState(state);
				mergeTable.addAddedOccurrence(occurrenceDecision);
			} while (breakFlag == 0);

			occurrenceIterator = diffTable.deletedOccurrenceIterator();

			do {
				if (!occurrenceIterator.hasNext()) {
					break;
				}

				occurrence = (AdaptationWrapper) occurrenceIterator.next();
				occurrenceDecision = new MergeDecisionOnOccurrence(occurrence.getPredicate());
				occurrenceDecision.changeState(state);
				mergeTable.addDeletedOccurrence(occurrenceDecision);
			} while (breakFlag == 0);

			occurrenceIterator = diffTable.modifiedOccurrenceIterator();

			do {
				if (!occurrenceIterator.hasNext()) {
					break;
				}

				AdaptationOccurrenceDifference occurrenceDelta = (AdaptationOccurrenceDifference) occurrenceIterator.next();
				// A modified record is identified by the predicate of its left-side wrapper. It
				// collects one value decision per changed path before its own state is set.
				MergeOccurrence mergeOccurrence = new MergeOccurrence(occurrenceDelta.getLeftWrapper().getPredicate());
				Iterator pathIterator = occurrenceDelta.iteratePaths();

				do {
					if (!pathIterator.hasNext()) {
						break;
					}

					Path path = (Path) pathIterator.next();
					MergeDecisionOnValue modifiedValue = new MergeDecisionOnValue(path);
					modifiedValue.changeState(state);
					mergeOccurrence.addModifiedValue(modifiedValue);
				} while (breakFlag == 0);

				mergeOccurrence.changeState(state);
				mergeTable.addModifiedOccurrence(mergeOccurrence);
			} while (breakFlag == 0);

			mergeInstance.addModifiedTable(mergeTable);
		} while (breakFlag == 0);

		mergeInstance.changeState(state);
		return mergeInstance;
	}

	/**
	 * The same path is read on both sides. When both adaptations are given and either schema lacks
	 * the path, no difference is built and null is returned. A null side simply leaves its value
	 * null. resolveValues chooses between get and getValueWithoutResolution.
	 */
	public static NodeDifference buildNodeDifference(Adaptation left, Adaptation right, Path path, boolean resolveValues) {
		Object leftValue = null;
		Object rightValue = null;
		if (left != null && right != null && (left.getSchemaNode().getNode(path, true, true) == null
				|| right.getSchemaNode().getNode(path, true, true) == null)) {
			return null;
		}

		if (left != null) {
			leftValue = resolveValues ? left.get(path) : left.getValueWithoutResolution(path);
		}

		if (right != null) {
			rightValue = resolveValues ? right.get(path) : right.getValueWithoutResolution(path);
		}

		return new NodeDifference(leftValue, path, rightValue, path);
	}

	/**
	 * Returns null when table or occurrence is null, or when the record cannot be looked up in the
	 * table. The found record goes in the left slot, with null on the right.
	 */
	public static ExtraOccurrenceOnLeft buildExtraOccurrenceOnLeft(AdaptationTable table, AdaptationWrapper occurrence) {
		if (table != null && occurrence != null) {
			Adaptation record = occurrence.lookupAdaptation(table, true);
			return record == null ? null : new ExtraOccurrenceOnLeftImpl(record, null);
		} else {
			return null;
		}
	}

	/**
	 * Mirror of the left-side builder, with the record placed in the right slot.
	 */
	public static ExtraOccurrenceOnRight buildExtraOccurrenceOnRight(AdaptationTable table, AdaptationWrapper occurrence) {
		if (table != null && occurrence != null) {
			Adaptation record = occurrence.lookupAdaptation(table, true);
			return record == null ? null : new ExtraOccurrenceOnRightImpl(null, record);
		} else {
			return null;
		}
	}

	/**
	 * The boolean passed to ExtraSchemaNodeImpl marks the side: false here for left, true in the
	 * right-side variant.
	 */
	public static ExtraSchemaNode createExtraSchemaNodeOnLeft(Path path, Object value) {
		return new ExtraSchemaNodeImpl(false, path, value);
	}

	public static ExtraSchemaNode createExtraSchemaNodeOnRight(Path path, Object value) {
		return new ExtraSchemaNodeImpl(true, path, value);
	}

	/**
	 * Unlike the other type-checking helpers, this one silently does nothing when homes is not an
	 * instance of cachedClass.
	 */
	public static void ensureHomesFirstLevelLoading(DifferenceBetweenHomes homes) {
		if (cachedClass == null) {
			cachedClass = loadClass(strings[0]);
		}

		if (cachedClass.isInstance(homes)) {
			((AdaptationHomesDifference) homes).ensureFirstLevelLoading();
		}
	}

	/**
	 * A missing class is rethrown as NoClassDefFoundError, with the ClassNotFoundException kept as
	 * its cause.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw (NoClassDefFoundError) (new NoClassDefFoundError()).initCause(e);
		}
	}

	/**
	 * Changes the array in place: when it holds fewer than two chars, the first char is XORed with
	 * 2. Longer arrays come back unchanged.
	 */
	private static char[] encodeChars(String text) {
		char[] chars = text.toCharArray();
		if (chars.length < 2) {
			chars[0] ^= 2;
		}

		return chars;
	}

	// XORs each character with a key cycling over five values
	private static String decodeString(char[] chars) {
		int length = chars.length;
		char[] buffer = chars;

		for (int i = 0; length > i; ++i) {
			char decoded = (char) (buffer[i] ^ (i % 5 == 0 ? 60 : (i % 5 == 1 ? 7 : (i % 5 == 2 ? 107 : (i % 5 == 3 ? 83 : 2)))));
			buffer[i] = decoded;
		}

		return (new String(buffer)).intern();
	}
}
