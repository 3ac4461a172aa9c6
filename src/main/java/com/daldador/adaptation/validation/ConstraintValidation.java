/*
 * Runs blocking-constraint checks when an instance is created and when it is updated. Creation and
 * updates that carry a change set both end in checkBlockingConstraints. That method walks each
 * change unit, has the target node's facet validation plan check the change's source value, and
 * then asks ValidationDispatcher2 to validate the node path of the instance's node. Updates
 * without a change set skip the per-change checks and ask the dispatcher for node-removal
 * validation instead. The break flag read from ValidatorBase limits how far the change loop goes.
 */
package com.daldador.adaptation.validation;

import com.daldador.adaptation.CfInstance;
import com.daldador.adaptation.CfnChangeSet;
import com.daldador.adaptation.CfnChangeUnit;
import com.daldador.adaptation.UnitOfWork;
import com.daldador.adaptation.UowCfCreateInstance;
import com.daldador.adaptation.UowCfUpdate;
import com.daldador.adaptation.uifacade.CfContentHolder;
import com.daldador.base.schema.definition.TNode;
import com.valbenia.cce.validation.constraint.FacetsValidationPlan;
import com.valbenia.schema.ConstraintViolationException;

import java.util.Iterator;

/*
 * All the code for validating the blocking constraints.
 */
public final class ConstraintValidation extends WriteValidationResult {
	protected ConstraintValidation(final CfInstance _instance) {
		super(_instance);
	}

	/*
	 * Validate when we create a new instance already initialized with values.
	 */
	protected static final void validateCreation(
		final UowCfCreateInstance _uow)
		throws ConstraintViolationException {

		final CfInstance _instance = _uow.exec_getCreatedInstance();
		// The change set for the whole new instance is computed before the disabled check below,
		// so that check skips only the validation, not this computation.
		final CfnChangeSet _changes = new CfnChangeSet(true);
		_changes.computeChangeSetForNewDataSet(_instance);
		final ConstraintValidation  _validation = new ConstraintValidation(_instance);
		
		// When blocking constraints are disabled for this unit of work, creation returns without
		// any checks, including the node-path validation that checkBlockingConstraints would end
		// with.
		if (_uow.isBlockingConstraintsDisabled()) return;

    _validation.validateChanges(_changes, _instance, _uow);
  }

  /**
   * Takes any UnitOfWork, so the same check serves the creation path and the change-set update
   * path.
   */
  private void validateChanges(
    final CfnChangeSet _changes,
    final CfInstance _instance,
    final UnitOfWork _uow) {

    this.checkBlockingConstraints(_changes, _instance, _uow);
  }
  
	/*
	 * Validate an update with its change set.
	 */
	@Override
	protected void validateUpdateWithChangeSet(
		final CfnChangeSet _changes,
		final CfContentHolder _owner,
		final UowCfUpdate _uow) throws ConstraintViolationException {
		
    // Unlike the other two entry points, this path checks neither suppression nor a disabled flag
    // before validating.
    final CfInstance _instance = _owner.getInstance();
    
    this.checkBlockingConstraints(_changes, _instance, _uow);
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
    // Returns before the node is fetched, so a suppressed instance never reaches the dispatcher.
    if (_instance.vfrGetValidation().isSuppressed()) return;

		final TNode _node = (TNode)_owner.getNode();

		ValidationDispatcher2.INSTANCE.validateNodeRemoval(_node, _instance, _uow);
	}

  // ----------------------------------------------------------------------------
  // BLOCKING CONSTRAINTS VALIDATION
  // ----------------------------------------------------------------------------
  private void checkBlockingConstraints(
    final CfnChangeSet _changes,
    final CfInstance _instance,
    final UnitOfWork _uow) {
    
    // The flag is read once. When it is nonzero, the first change is checked even if its plan has
    // no blocking constraints, and the loop stops after that change.
    final int bskipDigest=ValidatorBase.breakFlag;
    
    // A null change set returns before the node-path validation as well, so nothing is checked.
    if (_changes==null) return;
    
    for (Iterator _changeIterator = _changes.getChangesIterator();
         _changeIterator.hasNext();) {
      
      final CfnChangeUnit _change = (CfnChangeUnit)_changeIterator.next();
      
      final FacetsValidationPlan _facetPlan = _change.getTargetNode().getFacetsValidationPlan();
      if (!_facetPlan.hasBlockingConstraints() && bskipDigest==0) continue;

      // In a normal run, only changes whose plan reports blocking constraints get here. The
      // change's source value, fetched with false, is checked with the instance as context.
      _facetPlan.checkBlockingConstraintsOnNewValueSet(_change.getSourceValue(false), _instance);
      if (bskipDigest!=0) break;
    }
    
    final TNode _node = (TNode)_instance.getNode();
    // Runs once, after the change loop, with the unit of work passed through to the dispatcher.
    ValidationDispatcher2.INSTANCE.validateNodePath(_node, _instance, _uow);
  }
  
}
