/*
 * Describes how a new complex element gets its type: reuse an existing type by id, create a new
 * reusable type by name, or, when neither flag is set, use an anonymous type. It also records
 * whether the element is a table and whether it is a root. The no-argument form gives an
 * anonymous, non-table, non-root spec with a null id and name.
 */
package com.valbenia.dma.services.createElement;

public final class ElementComplexCreationSpec
{
	private final boolean isAnExistingType;
	private final boolean isANewReusableType;

	/**
	 * The id and the name are meaningful only when their matching flag is set; the constructor
	 * does not check that they agree.
	 */
	private final String existingTypeId;
	private final String newReusableTypeName;

	private final boolean isTableCreation;
	private final boolean isRootCreation;

	public ElementComplexCreationSpec()
	{
		this(false, false, null, null, false, false);
	}

	public ElementComplexCreationSpec(final boolean isAnExistingType,
	                                  final boolean newReusableType,
	                                  final String ExistingTypeId,
	                                  final String newReusableTypeName,
	                                  final boolean isTableCreation,
	                                  final boolean isRootCreation)
	{
		super();
		this.isAnExistingType = isAnExistingType;
		this.isANewReusableType = newReusableType;
		this.existingTypeId = ExistingTypeId;
		this.newReusableTypeName = newReusableTypeName;
		this.isTableCreation = isTableCreation;
		this.isRootCreation = isRootCreation;
	}

	public boolean isRootCreation()
	{
		return this.isRootCreation;
	}

	public boolean isTableCreation()
	{
		return this.isTableCreation;
	}


	public boolean isAnExistingType()
	{
		return this.isAnExistingType;
	}

	public boolean isANewReusableType()
	{
		return this.isANewReusableType;
	}


	public String getExistingTypeId()
	{
		return this.existingTypeId;
	}

	public String getNewReusableTypeName()
	{
		return this.newReusableTypeName;
	}

	/**
	 * Both flags false means anonymous. If both are true this still returns false, and callers
	 * decide which flag applies.
	 */
	public boolean isAnonymous()
	{
		return !isAnExistingType() && !isANewReusableType();
	}
}
