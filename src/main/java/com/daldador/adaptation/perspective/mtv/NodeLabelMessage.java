/*
 * Provides a user message used as a view column's label, carrying the severity and the node and
 * table label arguments that MtvSchemaBuilder passes. Its text and description are fixed strings
 * whatever the locale, and its internal id is empty. copyWithArguments returns this same instance,
 * so the arguments given at construction stay in effect.
 */
package com.daldador.adaptation.perspective.mtv;

import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessage;

import java.util.Locale;

class NodeLabelMessage
extends UserMessage {

	final MtvSchemaBuilder schemaBuilder;

	NodeLabelMessage(MtvSchemaBuilder schemaBuilder,
			Severity severity, Object [] arguments) {
		super(severity, arguments);
		this.schemaBuilder = schemaBuilder;
	}

	@Override
	protected String getMessageText(Locale locale) {
		return decodedStrings [1];
	}

	@Override
	protected String getDescription(Locale locale) {
		return decodedStrings [0];
	}

	@Override
	public String getInternalId() {
		return "";
	}

	@Override
	protected UserMessage copyWithArguments(Object[] arguments) {
		return this;
	}
	
	private static final String unusedText = decodeString(decodeChars(""));
	
	private static final String [] decodedStrings = new String [] {
	 decodeString(decodeChars("")),
	 decodeString(decodeChars(""))};
	
	private static char [] decodeChars(String str) {
		char [] strings = str.toCharArray();
		if (strings.length < 2) { strings[0] = (char) (strings [0] ^ 0x70); }
		return strings;
	}
  
  private static String decodeString(char [] strings) {
		int length = 0;
		for (char c : strings) {
			switch (length++ % 5) {
			case 0: c = (char) (c ^ (char) 0x16); break;
			case 1: c = (char) (c ^ (char) 0x67); break;
			case 2: c = (char) (c ^ (char) 0x70); break;
			case 3: c = (char) (c ^ (char) 0x7a); break;
			case 4: c = (char) (c ^ (char) 0x70); break;
			default:
			}
			strings[length -1] = c;
		}
		return new String (strings).intern();
	}

}
