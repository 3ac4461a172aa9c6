/*
 * Holds default and per-node value access settings. The default starts as the text form of the
 * read-write AccessPermission flag.
 */
package com.daldador.base.schema.definition;

import com.valbenia.service.AccessPermission;

import java.util.ArrayList;
import java.util.List;

public class AccessRightOnValue {

	private String valueAccessDefault = String.valueOf(AccessPermission
			.getReadWrite().getFlag());

	/**
	 * Raw list; the getter and setter pass the list itself, not a copy.
	 */
	private List valuesAccessSpecifics = new ArrayList();

	public String getValueAccessDefault() {
		return valueAccessDefault;
	}

	public void setValueAccessDefault(String valueAccessDefault) {
		this.valueAccessDefault = valueAccessDefault;
	}

	public List getValuesAccessSpecifics() {
		return valuesAccessSpecifics;
	}

	public void setValuesAccessSpecifics(List valuesAccessSpecifics) {
		this.valuesAccessSpecifics = valuesAccessSpecifics;
	}

}
