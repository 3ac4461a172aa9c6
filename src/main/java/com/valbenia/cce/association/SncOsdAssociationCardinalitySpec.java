package com.valbenia.cce.association;

public final class SncOsdAssociationCardinalitySpec extends SncAssociationAbstractConstraintSpec
{
	private String value;

	/**
	 * Returns the value of this specification.
	 */
	@Override
	public String getValue()
	{
		return this.value;
	}

	/**
	 * Sets the value of this specification.
	 * 
	 * @param value the value of this specification.
	 */
	public void setValue(String value)
	{
		this.value = value;
	}
}
