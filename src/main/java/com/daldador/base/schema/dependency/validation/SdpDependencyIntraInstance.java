/*
 * Base for links whose source and dependent node lie in the same instance; it fixes
 * isInterInstanceDependency to false, so SdpDependencyBuilder continues past the inter-instance
 * check for these links.
 */
package com.daldador.base.schema.dependency.validation;

import com.daldador.base.schema.definition.ConstraintHolder;
import com.daldador.base.schema.definition.TNode;

public abstract class SdpDependencyIntraInstance extends SdpDependencyLink {

	protected SdpDependencyIntraInstance(TNode sourceNode, TNode dependentNode, ConstraintHolder constraintHolder) {
		super(sourceNode, dependentNode, constraintHolder);
	}

	@Override
	public final boolean isInterInstanceDependency() {
		return false;
	}
}
