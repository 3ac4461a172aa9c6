package com.valbenia.doc.services;

/**
 * Description of a service property (input or output parameter): its label, description and name.
 */
public class PropertyDescription
{
	private String label;
	private String description;
	private String name;

	/**
	 * All three are strings, taken in the order label, description, name, so a swap is not caught
	 * by the compiler. None is checked for null.
	 */
	public PropertyDescription( String label, String description, String name)
	{
		this.label = label;
		this.description = description;
		this.name = name;
	}

	/**
	 * 
	 * @return label of the property
	 */
	public String getLabel()
	{
		return label;
	}

	/**
	 * 
	 * @return description of the property
	 */
	public String getDescription()
	{
		return description;
	}

	/**
	 * 
	 * @return name of the property
	 */
	public String getName()
	{
		return name;
	}
}
