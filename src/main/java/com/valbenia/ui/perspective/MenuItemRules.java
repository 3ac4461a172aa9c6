package com.valbenia.ui.perspective;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.PrimaryKey;
import com.daldador.base.text.UserMessage;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * The rules of the menu items of a perspective: their types, their hierarchy and their order.
 */
final class MenuItemRules
{
	private MenuItemRules()
	{
	}

	/**
	 * Returns the type of the given stored value, <code>null</code> if none.
	 */
	static PpvMenuItem.Type parseType(String value)
	{
		// Null means the type field is unset. Any other string must be the exact name of a
		// constant, otherwise valueOf throws IllegalArgumentException.
		if (value == null)
			return null;
		return PpvMenuItem.Type.valueOf(value);
	}

	/**
	 * Same result as parseType.
	 */
	static PpvMenuItem.Type toMenuItemType(String value)
	{
		return parseType(value);
	}

	/**
	 * Same result as parseType.
	 */
	static PpvMenuItem.Type toType(String value)
	{
		return parseType(value);
	}

	/**
	 * Returns the type of icon of the given stored value, <code>null</code> if none.
	 */
	static PpvIcon.Type toIconType(String value)
	{
		// Null means no icon type is stored. Any other string must name a constant, otherwise
		// valueOf throws IllegalArgumentException.
		if (value == null)
			return null;
		return PpvIcon.Type.valueOf(value);
	}

	/**
	 * Returns the groups and actions whose parent is the given item, in their order.
	 */
	static List<PpvSubMenuItem> getChildren(Adaptation parentRecord)
	{
		// A child is matched by comparing its parent field with this formatted primary key, so
		// parent fields must hold keys in that same format.
		final String parentKey = parentRecord.getOccurrencePrimaryKey().format();
		final List<Adaptation> childRecords = new ArrayList<Adaptation>();
		// Scans every record of the table, so the cost grows with the table size, not with the
		// number of children.
		for (Iterator it = parentRecord.getContainerTable().selectOccurrences(null).iterator(); it.hasNext();)
		{
			Adaptation record = (Adaptation) it.next();
			if (parentKey.equals(record.getString(PpvPath._MenuItem._Parent)))
				childRecords.add(record);
		}
		// Records with no order sort after all ordered ones (see compareOrders). Records with
		// equal orders keep their table order, since Collections.sort is stable.
		Collections.sort(childRecords, new Comparator<Adaptation>()
		{
			public int compare(Adaptation first, Adaptation second)
			{
				return compareOrders(first.get(PpvPath._MenuItem._Order), second.get(PpvPath._MenuItem._Order));
			}
		});
		final List<PpvSubMenuItem> children = new ArrayList<PpvSubMenuItem>();
		for (Adaptation record : childRecords)
		{
			PpvMenuItem.Type type = parseType(record.getString(PpvPath._MenuItem._Type));
			// Sections and records without a type are left out; only groups and actions are
			// returned.
			if (type == PpvMenuItem.Type.group)
				children.add(new PpvGroupMenuItem(record));
			else if (type == PpvMenuItem.Type.action)
				children.add(new PpvActionMenuItem(record));
		}
		return children;
	}

	/**
	 * A null order sorts last and two nulls are equal. A non-null value must be an Integer,
	 * otherwise the cast throws ClassCastException.
	 */
	private static int compareOrders(Object first, Object second)
	{
		if (first == null)
			return second == null ? 0 : 1;
		if (second == null)
			return -1;
		return ((Integer) first).compareTo((Integer) second);
	}

	/**
	 * Indicates whether the given item is under the given ancestor in the menu.
	 */
	static boolean isAncestorOf(PpvMenuItem ancestor, PpvMenuItem descendant)
	{
		final String ancestorKey = ancestor.mdpAdapter().getAdaptation().getOccurrencePrimaryKey().format();
		final AdaptationTable table = descendant.mdpAdapter().getAdaptation().getContainerTable();
		String parentKey = descendant.mdpAdapter().getString(PpvPath._MenuItem._Parent);
		// Keys already seen stop the walk, so a cycle such as A -> B -> A returns false instead of
		// looping forever.
		final List<String> visited = new ArrayList<String>();
		while (parentKey != null && !visited.contains(parentKey))
		{
			if (ancestorKey.equals(parentKey))
				return true;
			visited.add(parentKey);
			Adaptation parent = table.lookupAdaptationByPrimaryKey(PrimaryKey.parseString(parentKey));
			// A parent key with no matching record ends the walk.
			parentKey = parent == null ? null : parent.getString(PpvPath._MenuItem._Parent);
		}
		return false;
	}

	/**
	 * Returns the action of the given identifier in the menu items of the given perspective,
	 * <code>null</code> if it is not an action.
	 */
	static PpvActionMenuItem lookupActionMenuItem(Adaptation perspective, String menuItemId)
	{
		if (menuItemId == null)
			return null;
		AdaptationTable table = perspective.getTable(PpvPath._MenuItem.getPathInSchema());
		Adaptation record = table.lookupAdaptationByPrimaryKey(PrimaryKey.parseString(menuItemId));
		// A missing record and a non-action record both give null, so callers cannot tell the two
		// cases apart.
		if (record == null || parseType(record.getString(PpvPath._MenuItem._Type)) != PpvMenuItem.Type.action)
			return null;
		return new PpvActionMenuItem(record);
	}

	/**
	 * Checks the parent of a menu item: a section has none; a group or an action has
	 * a section or a group for parent, that is not the item itself.
	 *
	 * @return the error, <code>null</code> if the parent is valid.
	 */
	static UserMessage validateParent(ValueContextForValidation vc, SchemaNode parentNode)
	{
		// The validated value is the parent field; the item's own type and id are read from the
		// enclosing record through Path.PARENT.
		final PpvMenuItem.Type type = parseType((String) vc.getValue(Path.PARENT.add(PpvPath._MenuItem._Type)));
		final String parentKey = (String) vc.getValue(Path.SELF);
		// With no type, no rule applies and any parent is accepted.
		if (type == null)
			return null;
		if (type == PpvMenuItem.Type.section)
			return parentKey == null ? null : UserMessage.createError("A section cannot have a parent.");
		if (parentKey == null)
			return UserMessage.createError("A group or an action must have a parent.");
		final AdaptationTable table = vc.getAdaptationTable();
		final Adaptation parent = table.lookupAdaptationByPrimaryKey(PrimaryKey.parseString(parentKey));
		// A parent key that matches no record is accepted by this check.
		if (parent == null)
			return null;
		if (parentKey.equals(vc.getValue(Path.PARENT.add(PpvPath._MenuItem._Id))))
			return UserMessage.createError("A menu item cannot be its own parent.");
		// A section, a group or an untyped record is accepted as parent; only an action is
		// refused.
		if (parseType(parent.getString(PpvPath._MenuItem._Type)) == PpvMenuItem.Type.action)
			return UserMessage.createError("The parent of a menu item must be a section or a group.");
		return null;
	}
}
