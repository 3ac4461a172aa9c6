package com.daldador.adaptation;

import com.daldador.adaptation.validation.ValidationContext2;
import com.daldador.adaptation.xpath.XPathPredicateFactory;
import com.daldador.base.misc.OToString;
import com.daldador.base.schema.definition.Schema;
import com.daldador.base.schema.definition.SchemaName;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.definition.TNodeRoot;
import com.daldador.base.validation.AbstractValidationResult;
import com.valbenia.cce.icc.TerminalValueSource;
import com.valbenia.cce.icc.IccRecord;
import com.valbenia.instance.DefinitionMode;
import com.valbenia.schema.Path;

import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public abstract class CfOccurrence extends CfContent {
	private static final String[] MESSAGES = {decode(toMaskedChars("")),
			decode(toMaskedChars("")), decode(toMaskedChars(""))};

	protected CfOccurrence() {
	}

	public abstract Object[] copyThisContentToRawValuesOfXtbTuple(boolean flag, TNodeRoot rootNode);

	@Override
	public final CfInstance getContainerInstance() {
		return this.getTableImpl().getContainer();
	}

	@Override
	public final CfContentType getContentType() {
		return this.getInstance().getContentType();
	}

	@Override
	public final CfInstance getInstance() {
		return this.getTableImpl().getContainer();
	}

	@Override
	public final CfHead getHead() {
		return this.getInstance().getHead();
	}

	@Override
	public final Schema getSchema() {
		return this.getInstance().getSchema();
	}

	@Override
	public final ValidationContext2 vfrGetValidation() {
		return this.getContainerInstance().vfrGetValidation();
	}

	public AbstractValidationResult vfrGetInformalReport(boolean flag) {
		return this.vfrGetValidation().getInformalReport(flag, this);
	}

	public AbstractValidationResult computeUpToDateValidationReportForRecordForm(boolean flag) {
		return this.getInstance().vfrGetValidation().computeUpToDateReport(flag, false, this);
	}

	@Override
	public final TNodeRoot getTNodeOrNull() {
		return this.getTableImpl().getRootTNode();
	}

	@Override
	public final CfTree getTree() {
		return this.getContainerInstance().getTree();
	}

	@Override
	protected final boolean isStrictMode() {
		return this.getContainerInstance().isStrictMode();
	}

	public final SchemaName getSchemaName() {
		return this.getContainerInstance().getSchemaName();
	}

	public final Adaptation getAdaptationInstance() {
		return this.getAdaptationTable().getContainerAdaptation();
	}

	public final AdaptationTable getAdaptationTable() {
		return this.getTableImpl().getAdaptationTable();
	}

	@Override
	public boolean hasSevereError() {
		return this.getAdaptationInstance().hasSevereError();
	}

	public abstract DefinitionMode getDefinitionMode();

	public abstract CfEditionState getEditionState();

	@Override
	public final CfSlotTimestamps getTimestampsNow() {
		return new CfSlotTimestamps(this);
	}

	public final Date getTimeOfCreation() {
		return this.getUUID().getDate();
	}

	public final DefinitionMode getTargetMode() {
		if (this.isEditionDelete() && (this.isModeOverwriting() || this.isModeOcculting())) {
			return DefinitionMode.INHERIT;
		}
		return this.getDefinitionMode();
	}

	public final boolean isEditionDelete() {
		return this.getEditionState().isEditionDelete();
	}

	public abstract IccRecord getRevisionEntityAsTuple();

	@Override
	public final RecordManagementInfo getRevisionEntity() {
		return this.getRevisionEntityAsTuple();
	}

	@Override
	public final CfContent getUpToDateContent(final boolean nullIfMissing) throws IncompatibleChangeError {
		return this.getUpToDateRecord(nullIfMissing);
	}

	public final CfOccurrence getUpToDateRecord(final boolean nullIfMissing) throws IncompatibleChangeError {
		final TableImpl tableImpl = this.getTableImpl();
		final TableImpl upToDateTableImpl = tableImpl.getUpToDateTableImpl(nullIfMissing);
		if (upToDateTableImpl == null) {
			return null;
		}
		final CfOccurrence lookupRecordByIccContent = upToDateTableImpl.lookupRecordByIccContent(this, true);
		if (lookupRecordByIccContent == null) {
			if (nullIfMissing) {
				return null;
			}
			throw new IncompatibleChangeError(CfOccurrence.MESSAGES[2] + this.toStringId() + CfOccurrence.MESSAGES[0] + this.getHome() + CfOccurrence.MESSAGES[1]);
		} else if (lookupRecordByIccContent.getTableImpl() != tableImpl) {
			return lookupRecordByIccContent;
		} else if (this.getClass() != lookupRecordByIccContent.getClass()) {
			return lookupRecordByIccContent;
		} else if (this.isCompatibleWith(lookupRecordByIccContent)) {
			return lookupRecordByIccContent;
		} else {
			return this;
		}
	}

	protected abstract boolean isCompatibleWith(final CfOccurrence occurrence);

	@Override
	public final boolean isOccurrence() {
		return true;
	}

	public final boolean isEditionUpdate() {
		return this.getEditionState().isEditionUpdate();
	}

	public final boolean isModeInherit() {
		return this.getDefinitionMode().isInherit();
	}

	public final boolean isModeOcculting() {
		return this.getDefinitionMode().isOcculting();
	}

	public final boolean isModeOccultingWithActualParent() {
		return this.isModeOcculting() && this.getParentOccurrence() != null;
	}

	public final boolean isModeOverwriting() {
		return this.getDefinitionMode().isOverwriting();
	}

	public final boolean isModeRoot() {
		return this.getDefinitionMode().isRoot();
	}

	protected abstract boolean isDeletedIncluded();

	public boolean isHistory() {
		return this.getContainerInstance().isHistory();
	}

	public final boolean isNotAvailable() {
		return this.isDeleted() || this.hasSevereError();
	}

	@Override
	public final String toString() {
		final OToString oToString = new OToString(this);
		oToString.appendItem(this.toStringId());
		return oToString.finishWithHashCode();
	}

	@Override
	public final String toStringId() {
		return this.getContainerInstance().toStringId() + "" + this.toXPathExpressionAsString();
	}

	public final String getKeyString() {
		return this.getKey().format();
	}

	protected abstract OccurrenceCache getOccurrenceContext();

	@Override
	public PrimaryKey getPrimaryKey() {
		return new CompositePrimaryKey(this, this.getTableImpl().getTableFunction());
	}

	public abstract TerminalValueSource getPrimaryKeyRevision();

	public Adaptation getParent() {
		return this.getParentOccurrence();
	}

	@Override
	public final CfContent getParentContent() {
		return this.getParentOccurrence();
	}

	public final CfOccurrence getParentOccurrence() {
		return this.getTableImpl().lookupParentRecordByPrimaryKey(this, false);
	}

	@Override
	public final Path getRootElementPath() {
		return this.getTableImpl().getTablePath();
	}

	@Override
	public final AdaptationName getPreferredIdentity() {
		return this.getKeyOccurrence();
	}

	@Override
	public final CfKey getKey() {
		return this.getKeyOccurrence();
	}

	public final CfKeyOccurrence getKeyOccurrence() {
		return CfKey.createForSlotOccurrence(this.getContainerInstance().getKeyInstance(), this.getTableImpl().getTableId(), this.getPrimaryKey(), this.getTableImpl().getTableRNode().getContentType());
	}

	public abstract Object getIccRecordKey();

	@Override
	public final CfContentCursor getChildrenCursor() throws UnavailableContentError {
		return this.getChildrenInstanceCursor();
	}

	public final CfOccurrenceCursor getChildrenInstanceCursor() throws UnavailableContentError {
		boolean includeDeleted = this.isDeletedIncluded();
		if (includeDeleted && ValueContextInternal.refreshDisabled) {
			includeDeleted = false;
		}
		final ArrayList<CfOccurrence> list = new ArrayList<CfOccurrence>();
		this.getTableImpl().collectChildOccurrences(this, includeDeleted, list);
		final CfOccurrence[] array = new CfOccurrence[list.size()];
		list.toArray(array);
		return new CfOccurrenceCursor(array);
	}

	@Override
	public final boolean isNewOrModifiedInCurrentBranch() {
		return !this.getEditionState().isRelease();
	}

	public final boolean isSameOccurrenceIdentityInHome(final CfOccurrence cfOccurrence) {
		if (this == cfOccurrence) {
			return true;
		}
		if (cfOccurrence == null) {
			return false;
		}
		if (!this.getTableImpl().isSameTableIdentityInHome(cfOccurrence.getTableImpl())) {
			return false;
		}
		if (!this.getPrimaryKey().equals(cfOccurrence.getPrimaryKey())) {
			return false;
		}
		return true;
	}

	@Override
	public final boolean isSameContentIdentityInHome(final CfContent cfContent) {
		return !cfContent.isInstance() && this.isSameOccurrenceIdentityInHome(cfContent.toOccurrence());
	}

	public final boolean matches(final String s, final Locale locale) {
		if (s == null) {
			return false;
		}
		final TNode tableNode = this.getTableImpl().getTableNode();
		return XPathPredicateFactory.buildPredicateFilterOrPrimaryKeyFilterIfAny(XPathPredicateFactory.buildPredicateSpec(s, tableNode), tableNode).accept(this);
	}

	public final boolean matches(final String s) {
		return this.matches(s, null);
	}

	@Override
	protected final boolean isDeletedOrTableUnavailable() {
		return this.isDeleted() || this.getTableImpl().isDirty();
	}

	// Decoding of the masked message strings.
	private static char[] toMaskedChars(final String s) {
		final char[] chars = s.toCharArray();
		if (chars.length < 2) {
			chars[0] ^= 0x67;
		}
		return chars;
	}

	private static String decode(final char[] chars) {
		for (int i = 0; i < chars.length; ++i) {
			final int key;
			switch (i % 5) {
				case 0: {
					key = 97;
					break;
				}
				case 1: {
					key = 100;
					break;
				}
				case 2: {
					key = 84;
					break;
				}
				case 3: {
					key = 57;
					break;
				}
				default: {
					key = 103;
					break;
				}
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}
}
