/*
 * Holds one flag, disableMinOccursCheck, which stays false until its setter changes it.
 */
package com.daldador.base.schema.definition;

public final class XsSchemaValidationSpec
{

	/**
	 * By default false.
	 */
	private boolean disableMinOccursCheck = false;

	public boolean isDisableMinOccursCheck()
	{
		return disableMinOccursCheck;
	}

	public void setDisableMinOccursCheck(boolean b)
	{
		disableMinOccursCheck = b;
	}

}
