/*
 * An XsAttribute whose isLocal always answers false.
 */
package com.daldador.base.schema.definition;

public class XsAttributeGlobal extends XsAttribute
{

	public XsAttributeGlobal(String name, String type)
	{

		super(name, type);
	}

	@Override
	public boolean isLocal()
	{

		return false;
	}

}
