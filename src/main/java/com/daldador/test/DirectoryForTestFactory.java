/*
 * Supplies the directory factory hook: each createDirectory call returns a fresh DirectoryForTest
 * and ignores the home argument, while all instances share that class's static users and role
 * grants.
 */
package com.daldador.test;

import com.daldador.adaptation.AdaptationHome;
import com.valbenia.service.directory.Directory;
import com.valbenia.service.directory.DirectoryFactory;

/**
 *  Creates the DirectoryForTest.
 */
public class DirectoryForTestFactory extends DirectoryFactory
{

	public DirectoryForTestFactory()
	{

	}

	/**
	 * @see com.valbenia.service.directory.DirectoryFactory#createDirectory(com.daldador.adaptation.AdaptationHome)
	 */
	@Override
	public Directory createDirectory(AdaptationHome home) throws Exception
	{
		return new DirectoryForTest();
	}

}
