package com.valbenia.doc.services;

import com.valbenia.persistence.MdpEntityOnOccurrence;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

/**
 * Description of a service: its label, name, description, type and its input and output properties.
 */
public class ServiceDescription
{
	private static final char TYPE_WORKFLOW_ONLY = 'w';
	private static final char TYPE_PERSPECTIVE_ONLY = 'p';
	private static final char TYPE_ALL = 'a';

	private String label;
	private String name;
	private String description;
	private char type = TYPE_ALL;
	
	private Map inputProperty = new TreeMap();
	private Map outputProperty = new TreeMap();
	
	public ServiceDescription()
	{
		if( MdpEntityOnOccurrence.flowFlag != 0)
		{
			instanceCount++;
		}
	}
	
	// input and output
	/**
	 * Adds a service input parameter.
	 * 
	 * @param parameterName name of the parameter
	 * @param description description of the parameter
	 */
	public void addInputProperty( String parameterName, PropertyDescription description)
	{
		this.inputProperty.put( parameterName, description);
	}
	
	/**
	 * Adds a service return parameter
	 * @param parameterName name of the parameter
	 * @param description description of the parameter
	 */
	public void addOutputProperty( String parameterName, PropertyDescription description)
	{
		this.outputProperty.put( parameterName, description);
	}
	
	public Iterator getInputIterator()
	{
		if( this.inputProperty.isEmpty()) return null;
		Collection coll = this.inputProperty.values();
		return coll.iterator();
	}
	
	public Iterator getOutputIterator()
	{
		if( this.outputProperty.isEmpty()) return null;
		Collection coll = this.outputProperty.values();
		return coll.iterator();
	}
	
	/**
	 * 
	 * @return label of the service 
	 */
	public String getLabel()
	{
		return label;
	}
	
	/**
	 * Sets service label.
	 * 
	 * @param label
	 */
	public void setLabel( String label)
	{
		this.label = label;
	}

	/**
	 * 
	 * @return name of the service
	 */
	public String getName()
	{
		return name;
	}
	
	/**
	 * Sets service name.
	 * 
	 * @param name
	 */
	public void setName( String name)
	{
		this.name = name;
	}

	/**
	 * 
	 * @return description of the service
	 */
	public String getDescription()
	{
		return description;
	}
	
	/**
	 * Sets service description.
	 * 
	 * @param description
	 */
	public void setDescription( String description)
	{
		this.description = description;
	}
	
	/**
	 * Marks the service as perspective only.
	 */
	public void setTypePerspectiveOnly()
	{
		this.type = TYPE_PERSPECTIVE_ONLY;
	}
	
	/**
	 * Marks the service as workflow only.
	 */
	public void setTypeWorkflowOnly()
	{
		this.type = TYPE_WORKFLOW_ONLY;
	}
	
	/**
	 * Marks the service as applicable to both perspective and workflow.
	 */
	public void setTypeAll()
	{
		this.type = TYPE_ALL;
	}
	
	/**
	 * 
	 * @return true if service is marked as perspective only service
	 */
	public boolean isTypePerspectiveOnly()
	{
		return this.type == TYPE_PERSPECTIVE_ONLY;
	}
	
	/**
	 * 
	 * @return true if service is marked as workflow only service
	 */
	public boolean isTypeWorkflowOnly()
	{
		return this.type == TYPE_WORKFLOW_ONLY;
	}
	
	/**
	 * 
	 * @return true if service is marked as both workflow and perspective type
	 */
	public boolean isTypeAll()
	{
		return this.type == TYPE_ALL;
	}
	
	/**
	 * Instance counter, incremented on construction only while the persistence flag is set.
	 */
	public static int instanceCount;
	
}
