/*
 * Persistence exception raised for DDL problems, built from a message alone or with a repository
 * exception as its cause.
 */
package com.valbenia.cce.rdb.ddl;

import com.daldador.adaptation.rep.RepositoryException;
import com.daldador.base.persistence.PersistenceException;

public final class DdlException extends PersistenceException
{
	/**
	 * The constructors are protected and the class is final, so only code in this package creates
	 * it.
	 */
	protected DdlException(String i_message) {
		super(i_message);
	}

	protected DdlException(String i_message, RepositoryException i_cause) {
		super(i_message,i_cause);
	}

}
