package com.valbenia.cce.association;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.AdaptationTableBridge;
import com.daldador.adaptation.TableImpl;
import com.daldador.adaptation.xpath.XPpContextualPredicate;
import com.daldador.base.schema.definition.TNode;
import com.valbenia.cce.join.JoinListener;
import com.valbenia.cce.join.JoinPerformer;
import com.valbenia.cce.rm.ExternalizedTableDelegate;
import com.valbenia.schema.info.AssociationLink;
import com.valbenia.schema.info.AssociationLinkByLinkTable;

/**
 * This class remembers the tables involved in the join
 *
 */
final class AssociationJoinSetup {

	private final SncCfAssociationFunction associationFunction;
	private final TableImpl sourceTable;
	private final TableImpl targetTable;
	private final TableImpl linkTable;

	/**
	 * Initialize with local pointers to the link and table objects.
	 */
	protected AssociationJoinSetup(AdaptationTable adaptationTable, SncCfAssociationFunction associationFunction)
	{
		super();
		this.sourceTable = AdaptationTableBridge.getTableImpl(adaptationTable);
		this.associationFunction = associationFunction;
		Adaptation adaptation = adaptationTable.getContainerAdaptation();
		AdaptationTable targetTable = this.associationFunction.getTargetTable(adaptation);
		this.targetTable = AdaptationTableBridge.getTableImpl(targetTable);
		TableImpl link = null;
		AssociationLink associationLink = this.associationFunction.getAssociationLink();
		if ((null != associationLink) && associationLink.isLinkTable()) {
			AdaptationTable linkTable = ((AssociationLinkByLinkTable) associationLink).getLinkTable(adaptation);
			link = AdaptationTableBridge.getTableImpl(linkTable);
		}
		linkTable = link;
	}

	/** See if we can safely use join for validation. */
	protected boolean canJoin() {
		if (!isTargetRms() || !isSourceRms() || !isLinkRmsOrAbsent())
			return false;
		if (!isPredicateSafe(associationFunction.getConstraintPredicate()))
			return false;
		if (!isPredicateSafe(associationFunction.getFilterPredicate()))
			return false;
		return true;
	}

	/* Determines whether a given predicate can safely be used in a join query. */
	private static boolean isPredicateSafe(XPpContextualPredicate wrapper) {
		if (null == wrapper)
			return true;
		if (wrapper.isContextual())
			return false;
		return (!wrapper.getResolvedPredicate(null).containsFormulaOrConditionalExpression());
	}

	/** Checks if a given table is an RMS table. */
	private static boolean isRmsTable(TableImpl table) {
		ExternalizedTableDelegate schema = table.getDatabaseDelegate();
		if (null == schema)
			return false;
		return schema.isRMS();
	}

	/** Checks if the source table is an RMS table. */
	private boolean isSourceRms() {
		return isRmsTable(sourceTable);
	}

	/** Checks if the target table is an RMS table. */
	private boolean isTargetRms() {
		return isRmsTable(targetTable);
	}

	/** Checks if the link table is an RMS table. */
	private boolean isLinkRmsOrAbsent() {
		if (null == linkTable)
			return true;
		return isRmsTable(linkTable);
	}

	/** Make the join. */
	protected void performJoin(JoinListener joinListener) {
		JoinPerformer joinPerformer = new JoinPerformer(joinListener);
		if (linkTable == null) {
			SncAssociationTableRefInverse associationLink = (SncAssociationTableRefInverse) associationFunction.getAssociationLink();
			TNode sourceNode = associationLink.getFieldToSourceNode();
			joinPerformer.performJoin(sourceTable, sourceNode, targetTable);
		} else{	
				SncAssociationLinkTable associationLink = (SncAssociationLinkTable) associationFunction.getAssociationLink();
				TNode linkLeftColumn = associationLink.getFieldToSourceNode();
				TNode linkRightColumn = associationLink.getFieldToTargetNode();
				joinPerformer.performJoin(sourceTable, linkLeftColumn, linkTable, linkRightColumn, targetTable);
		}
	}

	/** Make a new instance of a SQL association validator. */
	protected AssociationValidator newValidator() {
		return new AssociationValidator(associationFunction, sourceTable, targetTable, linkTable);
	}

}
