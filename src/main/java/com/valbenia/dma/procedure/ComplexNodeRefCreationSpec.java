/*
 * Immutable description of the complex type to create for a new node. The type is either an
 * existing one given by id or a new reusable type with a given name; when neither flag is set, the
 * type is anonymous. The spec also says whether the node is a table and whether it is a root.
 */
package com.valbenia.dma.procedure;

public final class ComplexNodeRefCreationSpec {

	private final boolean isAnExistingType;
	private final boolean isANewReusableType;
	private final String existingTypeId;
	private final String newReusableTypeName;
	private final boolean isTableCreation;
	private final boolean isRootCreation;
	
	/**
	 * The no-argument form describes an anonymous, non-table, non-root type with no id and no
	 * name.
	 */
	public ComplexNodeRefCreationSpec()
	{
		this(false,false,null,null, false, false);
	}
	
	public ComplexNodeRefCreationSpec(boolean isAnExistingType, boolean isANewReusableType, String existingTypeId, String newReusableTypeName, boolean isTableCreation, boolean isRootCreation)
	{
		this.isAnExistingType = isAnExistingType;
		this.isANewReusableType = isANewReusableType;
		this.existingTypeId = existingTypeId;
		this.newReusableTypeName = newReusableTypeName;
		this.isTableCreation= isTableCreation;
		this.isRootCreation = isRootCreation;
	}

	public boolean isRootCreation()
	{
		return isRootCreation;
	}
	public boolean isTableCreation() {
		return isTableCreation;
	}

	public boolean isAnExistingType() {
		return isAnExistingType;
	}

	public boolean isANewReusableType() {
		return isANewReusableType;
	}

	public String getExistingTypeId() {
		return existingTypeId;
	}

	public String getNewReusableTypeName() {
		return newReusableTypeName;
	}

	public boolean isAnonymous()
	{
		return !isAnExistingType() && !isANewReusableType();
	}
	
}
