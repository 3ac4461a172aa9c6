/*
 * Interface giving a rule's identifier and its predicate text.
 */
package com.daldador.base.schema.scripting;

public interface Rule {

	public String getUuid();

	public String getRulePredicate();
}
