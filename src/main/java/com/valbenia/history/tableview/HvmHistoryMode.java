package com.valbenia.history.tableview;

import com.daldador.adaptation.AdaptationHome;
import com.daldador.adaptation.xpath.XPathPredicateFilter;
import com.daldador.base.misc.OToString;
import com.daldador.base.text.UserMessage;
import com.valbenia.i18n.manager.UiMessages;

/** HVM history mode. */
public final class HvmHistoryMode {

	/** Current dataspace only. */
	public static final HvmHistoryMode CURRENT_DATASPACE_ONLY = new HvmHistoryMode(
			decode(toChars("")), UiMessages.get_UIViews_Main_History_Mode_CurrentDataSpace());

	/** Current dataspace and ancestors. */
	public static final HvmHistoryMode CURRENT_DATASPACE_AND_ANCESTORS = new HvmHistoryMode(
			decode(toChars("")),
			UiMessages.get_UIViews_Main_History_Mode_CurrentDataSpaceAndAncestors());

	/** Current dataspace and merged children. */
	public static final HvmHistoryMode CURRENT_DATASPACE_AND_MERGED_CHILDREN = new HvmHistoryMode(
			decode(toChars("")),
			UiMessages.get_UIViews_Main_History_Mode_CurrentDataSpaceAndMergedChildren());

	/** All dataspaces. */
	public static final HvmHistoryMode ALL_DATASPACES = new HvmHistoryMode(
			decode(toChars("")), UiMessages.get_UIViews_Main_History_Mode_AllDataSpaces());

	/** Creates a merged-children mode for the given transaction. */
	protected static HvmHistoryMode createMergedChildren(int txId) {
		return new HvmHistoryMode(strings[1], UiMessages.get_UIViews_Main_History_Mode_MergedChildren(), txId);
	}

	/** Find HVM history mode given its identifier. */
	public static HvmHistoryMode parse(String text) {
		if (text.equals(CURRENT_DATASPACE_ONLY.getName())) {
			return CURRENT_DATASPACE_ONLY;
		}
		if (text.equals(CURRENT_DATASPACE_AND_ANCESTORS.getName())) {
			return CURRENT_DATASPACE_AND_ANCESTORS;
		}
		if (text.equals(CURRENT_DATASPACE_AND_MERGED_CHILDREN.getName())) {
			return CURRENT_DATASPACE_AND_MERGED_CHILDREN;
		}
		if (text.equals(ALL_DATASPACES.getName())) {
			return ALL_DATASPACES;
		}
		if (text.startsWith(strings[3])) {
			return createMergedChildren(Integer.parseInt(text.substring(strings[4].length(), text.length())));
		}
		throw new IllegalArgumentException(strings[5]);
	}

	// //////////////////////////////////////////////////////////////////////////
	// Attributes
	// //////////////////////////////////////////////////////////////////////////

	private final String name;
	private final UserMessage label;
	private final int txId;

	private HvmHistoryMode(String name, UserMessage label) {
		this.name = name;
		this.label = label;
		this.txId = -1;
	}

	private HvmHistoryMode(String name, UserMessage label, int txId) {
		this.name = name;
		this.label = label;
		this.txId = txId;
	}

	/** Returns the history mode name. */
	public String getName() {
		return this.name;
	}

	/** Returns the history mode label. */
	public UserMessage getLabel() {
		return this.label;
	}

	/** Returns the transaction identifier. */
	public int getTxId() {
		return this.txId;
	}

	/** Format method. */
	public String format() {
		if (isMergedChildren()) {
			return strings[0] + getTxId();
		}
		return getName();
	}

	// //////////////////////////////////////////////////////////////////////////
	// Mode checks
	// //////////////////////////////////////////////////////////////////////////

	/** Get whether the history mode is current dataspace only. */
	public boolean isCurrentDataSpaceOnly() {
		return this == CURRENT_DATASPACE_ONLY;
	}

	/** Get whether the history mode is current dataspace and ancestors. */
	public boolean isCurrentDataSpaceAndAncestors() {
		return this == CURRENT_DATASPACE_AND_ANCESTORS;
	}

	/** Get whether the history mode is current dataspace and merged children. */
	public boolean isCurrentDataSpaceAndMergedChildren() {
		return this == CURRENT_DATASPACE_AND_MERGED_CHILDREN;
	}

	/** Get whether the history mode is all dataspaces. */
	public boolean isAllDataSpaces() {
		return this == ALL_DATASPACES;
	}

	/** Get whether the history mode is a merged child. */
	public boolean isMergedChildren() {
		return getName() == strings[2];
	}

	// //////////////////////////////////////////////////////////////////////////
	// Methods
	// //////////////////////////////////////////////////////////////////////////

	/** Returns the XPath predicate associated with the history mode. */
	public XPathPredicateFilter getXPathPredicate(AdaptationHome adaptHome) {
		return HistoryFilterFactory.getFilterForMode(adaptHome, this);
	}

	/** Returns the XPath expression used to query the history. */
	public String getXPathExpression(AdaptationHome adaptHome) {
		XPathPredicateFilter filter = getXPathPredicate(adaptHome);
		return HistoryFilterFactory.transactionsPath.format() + "" + filter.toXPathExpression() + "";
	}

	// //////////////////////////////////////////////////////////////////////////
	// toString
	// //////////////////////////////////////////////////////////////////////////

	@Override
	public String toString() {
		return new OToString(this).appendBasic(this.name).finish();
	}

	// ////////////////////////////////////////////////////////////////////////////
	// Encoded string constants
	// ////////////////////////////////////////////////////////////////////////////

	private static final String stringConstant = decode(toChars(""));
	private static final String[] strings = { decode(toChars("")), decode(toChars("")),
			decode(toChars("")), decode(toChars("")),
			decode(toChars("")), decode(toChars("")), };

	private static char[] toChars(String s) {
		char[] c = s.toCharArray();
		if (c.length < 2)
			c[0] ^= 0x34;
		return c;
	}

	// Decodes an encoded string constant.
	private static String decode(char[] c) {
		for (int i = 0, len = c.length; i < len; i++) {
			switch (i % 5) {
			case 0:
				c[i] = (char) (c[i] ^ 73);
				break;
			case 1:
				c[i] = (char) (c[i] ^ 83);
				break;
			case 2:
				c[i] = (char) (c[i] ^ 65);
				break;
			case 3:
				c[i] = (char) (c[i] ^ 96);
				break;
			default:
				c[i] = (char) (c[i] ^ 52);
			}
		}
		return new String(c).intern();
	}
}
