/*
 * Sorts table-specific access rights by the display label of the schema node each one names: both
 * node paths are parsed, resolved to a label or name through the session's display policy against
 * the table bean's schema, and then compared.
 */
package com.daldador.core.ui.bean;

import com.daldador.adaptation.SessionImpl;
import com.daldador.base.schema.definition.AccessRightOnTableSpecific;
import com.daldador.base.schema.definition.Schema;
import com.daldador.base.text.DisplayPolicy;
import com.valbenia.schema.Path;
import com.valbenia.ui.UIContext;

import java.util.Comparator;

/** Orders table-specific access rights by the label (or name) of their schema node. */
class UIAccessRightOnTableSpecificComparator implements Comparator {
	final UIAccessRightOnTable table;
	final UIContext uiContext;
	private final DisplayPolicy displayPolicy;
	private Schema schema;

	UIAccessRightOnTableSpecificComparator(UIAccessRightOnTable table, UIContext uiContext) {
		this.table = table;
		this.uiContext = uiContext;
		// A session that is not a SessionImpl makes this cast, and so construction, fail with
		// ClassCastException.
		this.displayPolicy = ((SessionImpl) uiContext.getSession()).getDisplayPolicy();
		this.schema = this.table.getSchema3(this.uiContext);
	}

	public int compare(Object o1, Object o2) {
		AccessRightOnTableSpecific r1 = (AccessRightOnTableSpecific) o1;
		AccessRightOnTableSpecific r2 = (AccessRightOnTableSpecific) o2;
		String s1 = r1.getNodePath();
		String s2 = r2.getNodePath();
		Path p1 = Path.parse(s1);
		Path p2 = Path.parse(s2);

		String l1 = this.displayPolicy.getSchemaNodeLabelOrNameTolerant(this.schema, p1);
		String l2 = this.displayPolicy.getSchemaNodeLabelOrNameTolerant(this.schema, p2);
		// String.compareTo is case-sensitive and works on UTF-16 code units, so "Zone" sorts
		// before "address".
		return l1.compareTo(l2);
	}
}
