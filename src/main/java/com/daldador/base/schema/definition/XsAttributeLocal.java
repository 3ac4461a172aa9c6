/*
 * An XsAttribute whose isLocal always answers true.
 */
package com.daldador.base.schema.definition;

public class XsAttributeLocal extends XsAttribute
{

	public XsAttributeLocal(String name, String type)
	{

		super(name, type);
	}

	@Override
	public boolean isLocal()
	{

		return true;
	}

}
