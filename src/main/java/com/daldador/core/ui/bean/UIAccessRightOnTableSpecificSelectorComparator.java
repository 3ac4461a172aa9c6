/*
 * Sorts node path strings by the label or name of their schema node, resolved through the
 * context's display policy against the selector's schema, with labels compared by
 * String.compareTo.
 */
package com.daldador.core.ui.bean;

import com.daldador.base.schema.definition.Schema;
import com.daldador.base.text.DisplayPolicy;
import com.valbenia.schema.Path;
import com.valbenia.ui.UIContext;
import com.valbenia.ui.UIContextBridge;

import java.util.Comparator;

/** Orders node paths by the label (or name) of their schema node. */
class UIAccessRightOnTableSpecificSelectorComparator implements Comparator {
	final UIAccessRightOnTableSpecificSelector selector;
	final UIContext uiContext;
	private final DisplayPolicy displayPolicy;
	private Schema schema;
	UIAccessRightOnTableSpecificSelectorComparator(UIAccessRightOnTableSpecificSelector selector, UIContext uiContext) {
		this.selector = selector;
		this.uiContext = uiContext;
		this.displayPolicy = UIContextBridge.getDisplayPolicy(this.uiContext);
		// The schema is fetched once here, so every comparison reuses the selector's cached
		// schema.
		this.schema = this.selector.getSchema4(this.uiContext);
	}

	public int compare(Object o1, Object o2) {
		String s1 = (String) o1;
		String s2 = (String) o2;
		Path p1 = Path.parse(s1);
		Path p2 = Path.parse(s2);
		
		String l1 = this.displayPolicy.getSchemaNodeLabelOrNameTolerant(this.schema, p1);
		String l2 = this.displayPolicy.getSchemaNodeLabelOrNameTolerant(this.schema, p2);
		// Equal labels give 0, and Collections.sort is stable, so two paths sharing a label keep
		// their relative order.
		return l1.compareTo(l2);
	}
	

}
