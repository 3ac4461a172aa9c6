/*
 * Declares no behaviour of its own: each of its eight methods names a topic of the cache's design,
 * from multithreading to invalidation and revisions.
 */
package com.daldador.adaptation;

/**
 * Advanced theory for the code of the cache.
 */
public interface Icj_Cache
{
	public void multiThreadingPrinciples();

	public void multiThreadingAndFinalFields();

	public void multiThreadingAndComplexInitializationProcessPattern();

	public void multiThreadingOnRequestResults();

	public void multiThreadingAndReadWriteLocks();

	public void invalidationAndDeletion();

	public void revisionsLifeCycle();

	public void concreteVerifications();

}
