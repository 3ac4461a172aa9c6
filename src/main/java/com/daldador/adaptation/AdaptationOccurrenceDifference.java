/*
 * Records which value paths differ between one record on the left and its counterpart on the right
 * of a table comparison, and builds node differences from those paths on demand. Both records are
 * held through wrappers and looked up again in the left or right table of the owning table
 * comparison whenever their content is needed. Paths are collected through addPath or
 * addDifference, and emptiness, equality, hashing and counts all depend on that path set. For a
 * target change set, a path is resolved through a home comparison, falling back to a data set that
 * exists only on the right.
 */
package com.daldador.adaptation;

import com.valbenia.schema.Path;
import com.valbenia.service.comparison.DifferenceBetweenHomes;
import com.valbenia.service.comparison.DifferenceBetweenInstances;
import com.valbenia.service.comparison.DifferenceBetweenOccurrences;
import com.valbenia.service.comparison.DifferenceBetweenTables;
import com.valbenia.service.comparison.ExtraInstance;
import com.valbenia.service.comparison.NodeDifference;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * <p>
 * POJO (Plain Old Java Object) implementing the <code>DifferenceBetweenOccurrences</code>
 * interface.
 * </p>
 */
public final class AdaptationOccurrenceDifference extends AbstractContentsDifference implements
		DifferenceBetweenOccurrences {
	/**
	 * Owning table comparison; getContentOnLeft and getContentOnRight read their tables from it on
	 * each call, so content is never cached here.
	 */
	private final RecordFilter table;

	private final AdaptationWrapper leftWrapper;

	private final AdaptationWrapper rightWrapper;

	/**
	 * Paths are kept in a set, so duplicates collapse: adding the same path twice leaves
	 * getPathCount at 1.
	 */
	private final Set differingPaths = new HashSet();
	
	protected AdaptationOccurrenceDifference(final Adaptation leftOccurrence,
			final Adaptation rightOccurrence, final boolean resolved, final RecordFilter table) {
		super(resolved);
		// Both occurrences are checked before any wrapper is built, so a null argument fails here
		// with IllegalArgumentException.
		if (leftOccurrence == null)
			throw new IllegalArgumentException(lookupStrings[0]);//$NON-NLS-1$
		if (rightOccurrence == null)
			throw new IllegalArgumentException(lookupStrings[1]);//$NON-NLS-1$
		this.table = table;
		this.leftWrapper = new AdaptationWrapper(leftOccurrence);
		this.rightWrapper = new AdaptationWrapper(rightOccurrence);
	}

	/**
	 * Constructor ensuring left and right content are the same.
	 * 
	 * @param occurrence
	 *            The value looked up.
	 */
	protected AdaptationOccurrenceDifference(final AdaptationWrapper occurrence,
			final RecordFilter table) {
		// Left and right share one wrapper, so both sides are looked up from the same record key,
		// each in its own table.
		super(false);
		this.table = table;
		this.leftWrapper = occurrence;
		this.rightWrapper = occurrence;
	}

	protected AdaptationWrapper getLeftWrapper() {
		return this.leftWrapper;
	}

	public Iterator iteratePaths() {
		return this.differingPaths.iterator();
	}

	public void addPath(final Path path) {
		this.differingPaths.add(path);
	}

	@Override
	public int hashCode() {
		// Consistent with equals, because equal objects have equal left wrappers and equal path
		// sets, hence equal path counts.
		final int pathsCount = this.differingPaths.size();
		return this.leftWrapper.hashCode() + pathsCount;
	}

	@Override
	public boolean equals(final Object obj) {
		if (obj == null) {
			return false;
		}
		if (!AdaptationOccurrenceDifference.class.isInstance(obj)) {
			return false;
		}
		if (this == obj) {
			return true;
		}
		final AdaptationOccurrenceDifference subject = (AdaptationOccurrenceDifference) obj;
		boolean equals = this.leftWrapper.equals(subject.leftWrapper);
		if (!equals) {
			return false;
		}
		// After the empty fast path, mutual containsAll checks set equality independent of
		// iteration order; right wrappers are not compared.
		if (this.differingPaths.isEmpty() && subject.differingPaths.isEmpty()) {
			return true;
		}
		equals = this.differingPaths.containsAll(subject.differingPaths);
		equals &= subject.differingPaths.containsAll(this.differingPaths);
		return equals;
	}

	@Override
	public boolean isEmpty() {
		return this.differingPaths.isEmpty();
	}

	public int getPathCount() {
		return this.differingPaths.size();
	}

	@Override
	public Adaptation getContentOnLeft() {
		final AdaptationTable leftTable = getTable().getLeft();
		return this.leftWrapper.lookupOccurrence(leftTable, true);
	}

	@Override
	public Adaptation getContentOnRight() {
		final AdaptationTable rightTable = getTable().getRight();
		return this.rightWrapper.lookupOccurrence(rightTable, true);
	}

	@Override
	public NodeDifference getNodeDifferenceOnTargetChangeSet(final NodeDifference nodeDiff,
			final DifferenceBetweenHomes diff) {
		// The target lookup uses the right occurrence's data set, table path and key together with
		// the node's right value path.
		final Adaptation trOccurrence = getOccurrenceOnRight();
		final NodeDifference target = buildNodeDifferenceFromHomes(nodeDiff.getRightValuePath(),
				trOccurrence.getOccurrencePrimaryKey(), trOccurrence.getContainerTable()
						.getTablePath(), trOccurrence.getContainer().getAdaptationName(), diff);
		return target;
	}

	@Override
	public Adaptation getOccurrenceOnLeft() {
		return this.getContentOnLeft();
	}

	@Override
	public Adaptation getOccurrenceOnRight() {
		return this.getContentOnRight();
	}

	@Override
	public void collectNodeDifferences(final Collection collection) {
		collection.addAll(this.getNodeDifferences());
	}

	@Override
	public NodeDifference getNodeDifference(final Path path) {
		// The path is prefixed with the root before the set is checked, so it only matches paths
		// stored in that rooted form.
		if (this.differingPaths.contains(Path.ROOT.add(path))) {
			return DcsHelper.buildNodeDifference(getContentOnLeft(), getContentOnRight(), Path.ROOT.add(path),
					isResolvedMode());
		}
		return null;
	}

	@Override
	public List getNodeDifferences() {
		// When the refresh flag is set, at most the first path is processed; paths whose built
		// difference is null are dropped.
		final boolean refreshDisabled=ValueContextInternal.refreshDisabled;

		final List ret = new ArrayList();
		final Iterator it = iteratePaths();
		while (it.hasNext()) {
			final Path aPath = (Path) it.next();
			final NodeDifference aND = DcsHelper.buildNodeDifference(getContentOnLeft(),
					getContentOnRight(), aPath, isResolvedMode());
			if (aND != null) {
				ret.add(aND);
			}
			if(refreshDisabled){
				break;
			}
		}
		return ret;
	}

	/**
	 * Counts stored paths, not built differences, so it can exceed getNodeDifferences().size()
	 * when some builds return null or the refresh flag stops the loop.
	 */
	public int getNodeDifferencesSize() {
		return this.getPathCount();
	}
	
	/**
	 * <p>
	 * Retrieves the table comparison holding the occurrences to compare.
	 * </p>
	 * 
	 * @return The <code>RecordFilter</code> holding the occurrences to compare.
	 */
	protected DifferenceBetweenTables getTable() {
		return this.table;
	}

	private NodeDifference buildNodeDifferenceFromHomes(final Path rightPathToLookup,
			final PrimaryKey key, final Path rightTableName, final AdaptationName rightDataSetName,
			final DifferenceBetweenHomes homeDiff) {
		// If the data set differs on both sides, that comparison answers directly; otherwise only
		// a data set existing solely on the right is examined.
		final DifferenceBetweenInstances instDiff = homeDiff.getDeltaInstance(rightDataSetName);
		if (instDiff != null) {
			return instDiff.getNodeDifference(rightPathToLookup);
		}
		final ExtraInstance extraOnRight = homeDiff
				.getExtraInstanceOnRight(rightDataSetName);
		if (extraOnRight == null) {
			return null;
		}
		final Object value = extraOnRight.getExtraInstance()
				.getValueWithoutResolution(rightPathToLookup);
		// An inherited value on the right means no difference; otherwise the result runs from the
		// inherit marker on the left to the raw right value, using one path for both sides.
		if (value == AdaptationValue.INHERIT_VALUE) {
			return null;
		}
		return new NodeDifference(AdaptationValue.INHERIT_VALUE, rightPathToLookup, value,
				rightPathToLookup);
	}

	protected void addDifference(final NodeDifference diff) {
		// Only the left value path is recorded, so later lookups use that path on both sides.
		this.addPath(diff.getLeftValuePath());
	}

	public String getXPathPredicateOnLeft() {
		return this.leftWrapper.getPredicateValue();
	}

	public String getXPathPredicateOnRight() {
		return this.rightWrapper.getPredicateValue();
	}
	
	private static char[] toXorChars(final String val) { final char[] chars = val.toCharArray(); if(chars.length < 2) { chars[0] = (char)(chars[0] ^ (byte) 0x7A); } return chars; } private static String decryptString(final char[] chars) { int len = chars.length; for (int i = 0; i < len; i++) { switch (i % 5) { case 0: chars[i] = (char)(chars[i] ^ (byte) 0x24); break; case 1: chars[i] = (char)(chars[i] ^ (byte) 0x55); break; case 2: chars[i] = (char)(chars[i] ^ (byte) 0x7E); break; case 3: chars[i] = (char)(chars[i] ^ (byte) 0x34); break; case 4: chars[i] = (char)(chars[i] ^ (byte) 0x7A); break; } } return new String(chars).intern(); } private static final String[] lookupStrings = new String[] { decryptString(toXorChars("")),
			decryptString(toXorChars(""))
		};
}
