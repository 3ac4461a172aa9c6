/*
 * Holds a rule predicate string and an identifier. copy returns a new rule with the same predicate
 * and a fresh identifier built from the current time and a random repository id. The predicate is
 * readable through both getRulePredicate, for the Rule interface, and getPredicate.
 */
package com.daldador.base.schema.scripting;

import com.daldador.base.misc.UUID;
import com.valbenia.instance.RepositoryId;

public class ComputationRule implements Rule {

	private String uuid;
	private String predicate;

	@Override
	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public ComputationRule copy() {
		ComputationRule p = new ComputationRule();
		if (this.predicate != null) {
			p.predicate = new String(this.predicate);
		}
		UUID u = UUID.createFrom(System.currentTimeMillis(), RepositoryId.createRandomly());
		p.setUuid(u.format());
		return p;
	}


	public String getRulePredicate() {
		return predicate;
	}

	public void setPredicate(String predicate) {
		this.predicate = predicate;
	}

	public String getPredicate() {
		return predicate;
	}
}
