package com.valbenia.soap.handlers.repository;

import com.daldador.base.text.UserMessageString;

import java.util.Locale;

/**
 * This class is designed to store a set of labels and a set of descriptions.
 * <b>getDescriptions()</b> and <b>getLabels()</b> return a <b>UserMessageString</b>,
 * so you can add strings for several locales as labels and descriptions.
 */
public class LabelAndDescription {
	
	private UserMessageString labels = new UserMessageString();
	private UserMessageString descriptions = new UserMessageString();
	
	/**
	 * Convenient method to add a label for a given language.
	 * 
	 * @param lang the language
	 * @param label The label value
	 */
	public void addLabel(Locale lang,String label){
		labels.setString(lang, label);
	}

	/**
	 * Convenient method to add a description for a given language.
	 * 
	 * @param lang the language
	 * @param description The description value
	 */
	public void addDescription(Locale lang,String description){
		descriptions.setString(lang,description);
	}

	/**
	 * Returns the labels
	 * @return <code>UserMessageString</code> the labels.
	 */
	public UserMessageString getLabels() {
		return labels;
	}

	/**
	 * Sets the label. 
	 * @param labels A <code>UserMessageString</code> and <b>not</b> a <code>UserMessage</code> 
	 */
	public void setLabels(UserMessageString labels) {
		this.labels = labels;
	}

	/**
	 * Returns the description
	 * @return a <code>UserMessageString</code> 
	 */
	public UserMessageString getDescriptions() {
		return descriptions;
	}

	/**
	 * Sets the description. 
	 * @param descriptions A <code>UserMessageString</code> and <b>not</b> a <code>UserMessage</code>.
	 */
	public void setDescriptions(UserMessageString descriptions) {
		this.descriptions = descriptions;
	}

}
