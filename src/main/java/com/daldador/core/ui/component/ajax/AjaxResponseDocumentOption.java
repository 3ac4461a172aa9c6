/*
 * Holds one choice for an options-list response: a fixed value and label plus mutable selected and
 * enabled flags, which AjaxResponseDocumentBuilder.addOption copies into an option element.
 */
package com.daldador.core.ui.component.ajax;

import java.util.Comparator;

public class AjaxResponseDocumentOption {
	
	private boolean enabled;
	private boolean selected;
	private final String label;
	private final String value;

	/**
	 * Defaults to not selected and enabled.
	 */
	public AjaxResponseDocumentOption(final String value, final String label) {
		this(value, label, false, true);
	}
	
	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(final boolean enabled) {
		this.enabled = enabled;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(final boolean selected) {
		this.selected = selected;
	}

	public String getLabel() {
		return label;
	}

	public String getValue() {
		return value;
	}
	
	public AjaxResponseDocumentOption(final String value, final String label, boolean selected, boolean enabled) {
		this.value = value;
		this.label = label;
		this.selected = selected;
		this.enabled = enabled;
	}
	
	/**
	 * Equality uses only the value, ignoring case, so options "A" and "a" are equal even with
	 * different labels or flags; null or non-option arguments give false through isInstance.
	 */
	public boolean equals(Object object) {
		if (!AjaxResponseDocumentOption.class.isInstance(object)) {
			return false;
		}
		if (((AjaxResponseDocumentOption)object).value.equalsIgnoreCase(this.value)) {
			return true;
		}
		return false;
	}
	
	/**
	 * Each call returns a new comparator ordering by label with case-sensitive String.compareTo,
	 * so "B" sorts before "a"; the casts throw ClassCastException for other types.
	 */
	public static Comparator getOptionComparatorByLabel() {
		return new Comparator() {
			public int compare(final Object obj1, final Object obj2) {
				final AjaxResponseDocumentOption ro1 = (AjaxResponseDocumentOption) obj1;
				final AjaxResponseDocumentOption ro2 = (AjaxResponseDocumentOption) obj2;
				return ro1.getLabel().compareTo(ro2.getLabel());
			}
		};
	}
}
