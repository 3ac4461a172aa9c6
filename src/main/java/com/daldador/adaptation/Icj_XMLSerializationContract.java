package com.daldador.adaptation;

/**
 * This interface is used to develop the theory linked to XML serialization.
 */
public interface Icj_XMLSerializationContract
{
	/**
	 * Internal persistence contract for special values.
	 */
	public void internalPersistenceContractForSpecialValues();

	/**
	 * Internal persistence contract for primary keys and foreign keys.
	 */
	public void internalPersistenceContractForPrimaryKeysAndForeignKeys();

	/**
	 * External persistence contract.
	 */
	public void externalPersistenceContract();

	/**
	 * Definition of the policy to apply if a serialization error occurs.
	 */
	public void policyRegardingSerializationErrors();
}
