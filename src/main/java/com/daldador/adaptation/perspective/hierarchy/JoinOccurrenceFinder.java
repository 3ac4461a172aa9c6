/*
 * Finds the join-table record that connects a hierarchy node to its parent, and prepares the field
 * values for creating such a record. The constructor resolves everything once: the value of each
 * side, the join-table link between the two, its join table and the paths of its two link fields.
 * getJoinOccurrence then queries the join table with an equality filter on both fields, and
 * getValueContextForUpdate fills a new-record context with the same two values.
 */
package com.daldador.adaptation.perspective.hierarchy;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.Request;
import com.daldador.adaptation.RequestResult;
import com.daldador.adaptation.xpath.XPaExpressionHelper;
import com.valbenia.schema.Path;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.ValueContextForUpdate;

/**
 * This class gives access to join table instances which correspond to the link between
 * two nodes of a hierarchy tree.
 * <br><br>
 * This class is ** NOT PUBLIC **.
 */
final class JoinOccurrenceFinder {
	private final HriNode node;
	private final HrsDimensionLinkByJoinTable parentLink;
	private final AdaptationTable joinTable;
	private final Object parentValue;
	private final Object targetValue;
	private final Path parentPath;
	private final Path targetPath;
	private final Adaptation dimensionInstance;
	private final HriDimensionLevel level;

	private static final String predicateSeparator = fromXorChars(toXorChars(""));

	public JoinOccurrenceFinder(HriNode node) {
		// The one-argument form uses the node's own parent, which must not be null because the
		// other constructor reads its occurrence.
		this(node, node.getParent());
	}

	public JoinOccurrenceFinder(HriNode node, HriNode parent) {
		this.node = node;
		this.dimensionInstance = node.getLevel().getInstance();
		// A side is keyed by its record's formatted primary key when it has a record, and by its
		// enumeration value otherwise; the parent side follows the same rule.
		this.targetValue = (this.node.getOccurrence() == null) ? (this.node.getEnumerationValue()) : this.node.getOccurrence().getOccurrencePrimaryKey().format();
		this.parentValue = (parent.getOccurrence() == null) ? (parent.getEnumerationValue()) : parent.getOccurrence().getOccurrencePrimaryKey().format();
		// The link between node and parent must be a join-table link, otherwise this cast throws
		// ClassCastException.
		this.parentLink = (HrsDimensionLinkByJoinTable) this.node.getParentLink(parent);
		Adaptation joinInstance = this.parentLink.getJoinTableInstance(this.dimensionInstance);
		this.joinTable = this.parentLink.getJoinTable(joinInstance);
		this.parentPath = this.parentLink.getLinkNode().getPathInAdaptation();
		this.targetPath = this.parentLink.getTargetLinkNode().getPathInAdaptation();
		// The parent's level, not the node's, is passed by getJoinOccurrence when asking the link
		// for a prepared join request.
		this.level = parent.getLevel();
	}

	public Adaptation getJoinOccurrence() {
		String parentPredicate = XPaExpressionHelper.buildEqualPredicate(this.parentLink.getLinkNode(), this.getParentValue());
		String targetPredicate = XPaExpressionHelper.buildEqualPredicate(this.parentLink.getTargetLinkNode(), this.getTargetValue());
		String xPathFilter = parentPredicate + predicateSeparator + targetPredicate;
		// The link's own join request for this dimension instance and parent level is preferred,
		// with a new request on the join table as fallback.
		Request request = this.parentLink.getJoinRequest(this.dimensionInstance, this.level);
		if (request == null)
			request = this.getJoinTable().createRequest();
		request.setXPathFilter(xPathFilter);
		// Only the first matching record is read, so one row per fetch is enough.
		request.setFetchSize(1);
		RequestResult result = request.execute();
		// The finally block closes the result even when reading the record throws.
		try {
			return result.nextAdaptation();
		} finally {
			result.close();
		}
	}
	public HrsDimensionLinkByJoinTable getParentLink() {
		return this.parentLink;
	}
	public AdaptationTable getJoinTable() {
		return this.joinTable;
	}
	public Path getParentPath() {
		return this.parentPath;
	}
	public Object getParentValue() {
		return this.parentValue;
	}
	public Path getTargetPath() {
		return this.targetPath;
	}
	public Object getTargetValue() {
		return this.targetValue;
	}
	public ValueContextForUpdate getValueContextForUpdate(ProcedureContext pContext) {
		// The context is for a new record of the join table, with the parent value at the link
		// field's path and the node's value at the target link field's path.
		ValueContextForUpdate result = pContext.getContextForNewOccurrence(this.getJoinTable());
		Object parentValue = this.getParentValue();
		Object targetValue = this.getTargetValue();
		Path parentPath = this.getParentPath();
		Path targetPath = this.getTargetPath();
		result.setValue(parentValue, parentPath);
		result.setValue(targetValue, targetPath);
		return result;
	}

	private static char[] toXorChars(String pToXor) {
		char[] chars = pToXor.toCharArray();
		if (chars.length < 2) chars[0] ^= 0x37;
		return chars;
	}

	private static void xorChars(char[] chars, int offset) {
		final int[] xor = { 60, 5,   99, 105, 55 };
		for (int i = offset; i < chars.length; i++)
			chars[i] = (char) (chars[i] ^ xor[i % 5]);
	}

	private static String fromXorChars(char[] chars) {
		xorChars(chars, 0);
		return new String(chars).intern();
	}
}
