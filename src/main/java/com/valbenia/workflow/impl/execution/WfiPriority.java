/*
 * Entity view of one record in the priorities table of the technical configuration, bound to that
 * table's schema path by the constructor. Each getter and setter reads or writes one field of the
 * record through mdpAdapter with the matching WfiPaths node; the icon is held either as a built-in
 * CSS class or as a specific URI.
 */
package com.valbenia.workflow.impl.execution;

import com.daldador.base.text.bean.LabelDescription;
import com.valbenia.persistence.MdpEntityOnOccurrence;

import java.net.URI;

public class WfiPriority extends MdpEntityOnOccurrence
{
	public WfiPriority()
	{
		super(WfiPaths._TechnicalConfiguration_PrioritiesConfigurationSection_Priorities.getPathInSchema());
	}
	
	public int getLevel()
	{
        return mdpAdapter().get_int(WfiPaths._TechnicalConfiguration_PrioritiesConfigurationSection_Priorities._Level);
	}
	
	public void setLevel(int level)
	{
		// The int is boxed because setValue takes an object; getLevel reads it back as an int with
		// get_int.
		this.mdpAdapter().setValue(new Integer(level), WfiPaths._TechnicalConfiguration_PrioritiesConfigurationSection_Priorities._Level);
	}
	
	public LabelDescription getDocumentation()
	{
		return (LabelDescription) this.mdpAdapter().get(WfiPaths._TechnicalConfiguration_PrioritiesConfigurationSection_Priorities._Documentation);
	}
	
	public void setDocumentation(LabelDescription documentation)
	{
		this.mdpAdapter().setValue(documentation, WfiPaths._TechnicalConfiguration_PrioritiesConfigurationSection_Priorities._Documentation);
    }
	
	public String getBuiltInIconCssClass()
	{
		return this.mdpAdapter().getString(WfiPaths._TechnicalConfiguration_PrioritiesConfigurationSection_Priorities._PriorityIcon_BuiltInIcon);
	}
	
	public void setBuiltInIconCssClass(String iconCssClass)
	{
		this.mdpAdapter().setValue(iconCssClass, WfiPaths._TechnicalConfiguration_PrioritiesConfigurationSection_Priorities._PriorityIcon_BuiltInIcon);
	}

	public URI getSpecificIconUri()
	{
		// Cast directly to URI, so the stored value for the specific icon must be a URI or null.
		return (URI) this.mdpAdapter().get(WfiPaths._TechnicalConfiguration_PrioritiesConfigurationSection_Priorities._PriorityIcon_SpecificIcon);
	}

	public void setSpecificIconUri(URI uri)
	{
		this.mdpAdapter().setValue(uri, WfiPaths._TechnicalConfiguration_PrioritiesConfigurationSection_Priorities._PriorityIcon_SpecificIcon);
	}
}
