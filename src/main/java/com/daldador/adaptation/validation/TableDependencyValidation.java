package com.daldador.adaptation.validation;

import com.daldador.base.schema.definition.ConstraintKey;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.dependency.validation.SdpDependencyType;

/**
 * Control the context for the acceptation of a dependency constraint and/or
 * a node for check with dependencies, using the flags of the table.
 */
final class TableDependencyValidation extends ValidationValueContext {
	private ValidationFlags dependencyFilter;

	protected TableDependencyValidation(final InstanceValidationResult _owner) {
		super(_owner);
	}


	protected ValidationFlags setDependencyFilterFor(
		final ValidationFlags _filter,
		final TNode _tableNode) {

		this.clearErrorFlag();
		this.dependencyFilter = _filter;
		return this.dependencyFilter;
	}

	/*
	 * The validation level decides first; otherwise the dependency kind is
	 * checked against the current filter.
	 */
	@Override
	protected boolean acceptNode(
		final TNode _node,
		final DependencyKind _dependencyKind,
		final ValidatorBase _validation) {

		final ValidationLevel _validationPlan = _validation.getPlan();
		
		// Global checks
		if (_validationPlan.isLevelTwo())
			return true;
		if (_validationPlan.isLevelFour())
			return true;
		if (_validationPlan.isLevelThree())
			return _dependencyKind.isSimple();

		return _dependencyKind.isCheckedFor(_node, this.dependencyFilter);
	}

	
	/*
	 * Accepted unless the table state for this dependency kind and
	 * constraint is locked (unique).
	 */
	@Override
	protected boolean acceptDependency(
		final TNode _node,
		final SdpDependencyType _dependencyType,
		final ConstraintKey _constraintKey,
		final ValidatorBase _validation) {

    final ValidationLevel _validationPlan = _validation.getPlan();
		
		// Global checks
    if (_validationPlan.isLevelTwo()) return true;
    if (_validationPlan.isLevelThree()) return _constraintKey.isStructuralConstraint();
		if (_validationPlan.isLevelFour()) return _constraintKey.isBlockingConstraint();
    
		if (_dependencyType.isUnknownDependency())
			return true;

    final TNode _tableNode = _node.getTableTNode();
		final OccurrenceValidationResult _tableResult = this.getValidationResult().getTableResult(_tableNode.getPathInAdaptation());
		final DependencyKind _dependencyKind = DependencyKind.forDependencyType(_dependencyType);
		
		final ValidationMode _f = _tableResult.getStateFor(_dependencyKind, _constraintKey);
		return !_f.isUnique();
	}
}
