package com.daldador.adaptation.validation;

import com.daldador.adaptation.CfInstance;
import com.daldador.adaptation.CfOccurrence;
import com.daldador.adaptation.CfnChangeSet;
import com.daldador.adaptation.CfnChangeUnit;
import com.daldador.adaptation.TableImpl;
import com.daldador.adaptation.UnitOfWork;
import com.daldador.adaptation.UowCfCreateOccurrence;
import com.daldador.adaptation.UowCfUpdate;
import com.daldador.adaptation.uifacade.CfContentHolder;
import com.daldador.base.schema.definition.TNode;
import com.valbenia.cce.validation.constraint.FacetsValidationPlan;
import com.valbenia.schema.ConstraintViolationException;

import java.util.Iterator;

/*
 * The validation of the blocking constraints of the records of a table, as ConstraintValidation
 * does for a dataset.
 */
public final class Adaptation2 extends WriteValidationResult {

	private final TableImpl table;

	public Adaptation2(final TableImpl table) {
		super(table.getContainer());
		this.table = table;
	}

	/*
	 * Validate a new record: the values it is created with.
	 */
	protected static final void validateCreation(final UowCfCreateOccurrence _uow)
		throws ConstraintViolationException {

		// When disabled, nothing is checked, not even the node path of the table.
		if (_uow.isBlockingConstraintsDisabled()) return;

		final TableImpl _table = _uow.getTableImpl();
		new Adaptation2(_table).checkBlockingConstraints(_uow.getChangeSet(), _table.getContainer(), _uow);
	}

	/*
	 * Validate a record copied into the table: the values it holds.
	 */
	public void validateOccurrence(final CfOccurrence _occurrence, final UnitOfWork _uow)
		throws ConstraintViolationException {

		// The record is taken as new, so each of its values counts as a change and is checked.
		final CfnChangeSet _changes = new CfnChangeSet(true);
		_changes.computeChangeSetForNewRecord(_occurrence);
		this.checkBlockingConstraints(_changes, _occurrence.getContainerInstance(), _uow);
	}

	/*
	 * Validate an update of a record with its change set.
	 */
	@Override
	protected void validateUpdateWithChangeSet(
		final CfnChangeSet _changes,
		final CfContentHolder _owner,
		final UowCfUpdate _uow) throws ConstraintViolationException {

		this.checkBlockingConstraints(_changes, _owner.getInstance(), _uow);
	}

	/*
	 * Without a change set, only the node-level validation runs, unless
	 * validation is suppressed.
	 */
	@Override
	protected void validateUpdateWithoutChangeSet(
		final CfContentHolder _owner,
		final UowCfUpdate _uow) {

		final CfInstance _instance = _owner.getInstance();
		// A suppressed dataset gets no check at all.
		if (_instance.vfrGetValidation().isSuppressed()) return;

		// Only the table node is checked, through validateNodeRemoval; no facet of a field runs.
		ValidationDispatcher2.INSTANCE.validateNodeRemoval(this.table.getTableNode(), _instance, _uow);
	}

	private void checkBlockingConstraints(
		final CfnChangeSet _changes,
		final CfInstance _instance,
		final UnitOfWork _uow) {

		// Read once, before the loop, so a change during the loop has no effect on it.
		final int bskipDigest = ValidatorBase.breakFlag;

		// Without a change set, the node path validation is skipped as well.
		if (_changes == null) return;

		for (Iterator _changeIterator = _changes.getChangesIterator(); _changeIterator.hasNext();) {

			final CfnChangeUnit _change = (CfnChangeUnit) _changeIterator.next();

			final FacetsValidationPlan _facetPlan = _change.getTargetNode().getFacetsValidationPlan();
			// With a nonzero flag, the first change is checked even without blocking constraints,
			// and the loop stops after it.
			if (!_facetPlan.hasBlockingConstraints() && bskipDigest == 0) continue;

			_facetPlan.checkBlockingConstraintsOnNewValueSet(_change.getSourceValue(false), _instance);
			if (bskipDigest != 0) break;
		}

		final TNode _node = this.table.getTableNode();
		// Runs after the field checks, however the loop ended.
		ValidationDispatcher2.INSTANCE.validateNodePath(_node, _instance, _uow);
	}
}
