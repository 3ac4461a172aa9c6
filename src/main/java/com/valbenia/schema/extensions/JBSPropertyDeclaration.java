/*
 * Describes one declared property: a fixed name, input and output flags and value, plus a settable
 * label and description and a growable list of wizard class names.
 */
package com.valbenia.schema.extensions;

import com.daldador.base.text.UserMessage;

import java.util.ArrayList;
import java.util.List;

public class JBSPropertyDeclaration{

	public JBSPropertyDeclaration(String name, Boolean input, Boolean output, String value){
		this.name=name;
		this.input=input;
		this.output=output;
		this.value=value;
	}

	public JBSPropertyDeclaration(String name, Boolean input, Boolean output){
		this(name, input, output, null);
	}

	private final String name;
	private UserMessage label;
	private UserMessage description;

	private final Boolean input;
	private final Boolean output;
	private final String value;

	/**
	 * The getter returns this list itself, so callers add to it in place.
	 */
	private final List wizardClassNames=new ArrayList();
	
	public List getWizardClassNames() {
		return wizardClassNames;
	}

	/**
	 * Copies the four final fields and snapshots the wizard names into this object's own list;
	 * label and description stay shared references.
	 */
	public JBSPropertyDeclaration(JBSPropertyDeclaration prop){
		this(prop.getName(), prop.getInput(), prop.getOutput(), prop.getValue());
		setLabel(prop.getLabel());
		setDescription(prop.getDescription());
		wizardClassNames.addAll(prop.getWizardClassNames());
	}

	public String getValue(){
		return value;
	}

	public String getName() {
		return name;
	}

	public Boolean getInput() {
		return input;
	}

	public Boolean getOutput() {
		return output;
	}

	public UserMessage getLabel(){
		return label;
	}

	public void setLabel(UserMessage label){
		this.label=label;
	}

	public UserMessage getDescription(){
		return description;
	}

	public void setDescription(UserMessage description){
		this.description=description;
	}
	
}
