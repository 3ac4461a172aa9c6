package com.daldador.adaptation.validation;

import com.daldador.base.schema.definition.ConstraintKey;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.dependency.validation.SdpDependencyType;

/**
 * Control the context for the acceptation of a dependency constraint.
 * 
 * Note that in case of an unknown dependency, the dependency is always accepted.
 */
final class DependencyFilterCheck extends ValidationValueContext {
	private ValidationFlags dependencyFilter;

	protected DependencyFilterCheck(final InstanceValidationResult _owner) {
		super(_owner);
	}

	protected ValidationFlags setDependencyFilter(final ValidationFlags _filter) {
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
		final ValidatorBase _checkValidation) {

		final ValidationLevel _checkPhase = _checkValidation.getPlan();
		
		// Global checks
		if (_checkPhase.isLevelTwo())
			return true;
		if (_checkPhase.isLevelFour())
			return true;
		if (_checkPhase.isLevelThree())
			return false;

		return _dependencyKind.isCheckedFor(_node, this.dependencyFilter);
	}

	
	/*
	 * Accepted unless the instance state for this dependency kind and
	 * constraint is locked (unique).
	 */
	@Override
	protected boolean acceptDependency(
		final TNode _node,
		final SdpDependencyType _dependencyType,
		final ConstraintKey _constraintKey,
		final ValidatorBase _checkValidation) {
    
		if (_checkValidation.getPlan().isLevelTwo())
			return true;
    
		if (_dependencyType.isUnknownDependency())
			return true;

		final DependencyKind _dependencyKind = DependencyKind.forDependencyType(_dependencyType);
		final ValidationMode _f = this.getValidationResult().getInstanceResult().getStateFor(_dependencyKind, _constraintKey);
		return !_f.isUnique();
	}
}
