/*
 * Model that exposes an XS path and lists its tables for a given repository.
 */
package com.valbenia.mmd;

import com.valbenia.instance.Repository;

import java.util.List;

public interface MmdModel {

	public String getXs_path() ;

	public List getTables(Repository repository);
	
}
