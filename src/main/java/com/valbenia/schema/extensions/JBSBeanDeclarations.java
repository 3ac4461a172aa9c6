/*
 * Indexes bean declarations by JBSBeanKey: a later declaration with an equal key replaces the
 * earlier one, and one without a key is dropped. Lookups return null for a null or unknown key,
 * and collectMatching appends to the caller's list the declarations whose key class is assignable
 * to a given type.
 */
package com.valbenia.schema.extensions;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class JBSBeanDeclarations
{
	private final Map declarationsByKey;
	
	public JBSBeanDeclarations()
	{
		declarationsByKey = new HashMap();
	}

	public void addBeanDeclaration(JBSBeanDeclaration beanDeclaration)
	{
		JBSBeanKey beanKey = beanDeclaration.getBeanKey();
		if (beanKey == null) return;
		declarationsByKey.put(beanKey, beanDeclaration);
	}

	private Collection getAllDeclarations()
	{
		return declarationsByKey.values();
	}
	
	protected void collectMatching(Class clazz, List found)
	{
		// A nonzero JBSJavaBeanSpec.breakFlag stops the scan after the first declaration, matched
		// or not.
		int breakFlag = JBSJavaBeanSpec.breakFlag;
		if (declarationsByKey.isEmpty()) return;
		Iterator decls = getAllDeclarations().iterator();
		while (decls.hasNext())
		{
			JBSBeanDeclaration decl = (JBSBeanDeclaration) decls.next();
			if (decl.getBeanKey().matchWithType(clazz)) found.add(decl);
			if (breakFlag != 0) break;
		}
	}
	
	protected JBSBeanDeclaration findDeclaration(JBSBeanKey beanKey)
	{
		if (beanKey == null) return null;
		if (declarationsByKey.isEmpty()) return null;
		if (!declarationsByKey.containsKey(beanKey)) return null;
		return (JBSBeanDeclaration) declarationsByKey.get(beanKey);
	}
}
