/*
 * Chooses and holds the icon shown beside a form row, each icon wrapping the CSS class string
 * returned by getCssClass. getIconForNode maps a schema node to one of the shared constants from
 * its type (simple or complex) and its role in a table, such as primary key or enumeration-table
 * reference. The constants are built once, when the class loads.
 */
package com.valbenia.ui;

import com.daldador.base.misc.OToString;
import com.daldador.base.schema.definition.TNode;
import com.valbenia.schema.SchemaNode;

/**
 * Represents the icon displayed on a row of a form.
 */
public final class UIFormRowIcon
{
	/**
	 * The node must be a TNode; the cast fails for any other SchemaNode implementation.
	 */
	public static UIFormRowIcon getIconForNode(SchemaNode node)
	{
		TNode tNode = (TNode)node;
		if (tNode.getType().isSimpleType())
		{
			if (tNode.isTableOccurrenceNode())
			{
				boolean isPrimaryKey = tNode.isPrimaryKey();
				boolean hasEnumerationTableRef = tNode.hasEnumerationTableRef();
				// The combined case must be tested before the single ones. For example, a
				// primary-key field that also references an enumeration table would otherwise stop
				// at the primary-key test and get PRIMARY_KEY instead of PRIMARY_FOREIGN_KEY.
				if (isPrimaryKey && hasEnumerationTableRef)
				{
					return PRIMARY_FOREIGN_KEY;
				}
				if (isPrimaryKey)
				{
					return PRIMARY_KEY;
				}
				if (hasEnumerationTableRef)
				{
					return FOREIGN_KEY;
				}
				// Keys only get key icons on table occurrences; every other simple-typed node
				// falls back to ATTRIBUTE.
				return ATTRIBUTE;
			}
			else
			{
				return ATTRIBUTE;
			}
		}
		
		if (tNode.getType().isComplexType())
		{
			if (tNode.isTableNode())
			{
				// A complex node that is the table itself gets no icon, while a complex table
				// occurrence is shown as a group.
				return BLANK;
			}
			
			if (tNode.isTableOccurrenceNode())
			{
				return GROUP;
			}
		}
		// Nodes that are neither simple nor caught above default to the group icon.
		return GROUP;
	}
	
	private final String value;
    private UIFormRowIcon(String value)
    {
        super();
        this.value = value;
    }
    protected String getCssClass()
    {
        return value;
    }
    
    @Override
    public String toString()
    {
        return new OToString(this).appendBasic(value).finish();
    }

    private static char[] encodeToChars(String clear)
    {
        final char[] chars = clear.toCharArray();
        if (chars.length < 2)
        {
            char c = chars[0];
            c = (char) (c ^ 62);
            chars[0] = c;
        }
        return chars;
    }

    /**
     * Replaces each character in place by XOR with one of five fixed keys, chosen by the index
     * modulo 5, then interns the resulting string.
     */
    private static String decodeToString(final char[] encoded)
    {
        final char[] chars = encoded;
        for (int i = 0, imax = encoded.length; i < imax; i++)
        {
            char car = chars[i];
            switch (i % 5)
            {
                case 0 :
                    car = (char) (car ^ 105);
                    break;
                case 1 :
                    car = (char) (car ^ 96);
                    break;
                case 2 :
                    car = (char) (car ^ 37);
                    break;
                case 3 :
                    car = (char) (car ^ 75);
                    break;
                case 4 :
                    car = (char) (car ^ 62);
                    break;
            }
            chars[i] = car;
        }
        return new String(chars).intern();
    }

    /**
     * The default icon used for an attribute.
     */
    public static final UIFormRowIcon ATTRIBUTE =
        new UIFormRowIcon(decodeToString(encodeToChars("")));
    /**
     * The default icon used for a primary key.
     */
    public static final UIFormRowIcon PRIMARY_KEY =
        new UIFormRowIcon(decodeToString(encodeToChars("")));

    /**
     * The default icon used for a foreign key.
     */
    public static final UIFormRowIcon FOREIGN_KEY =
        new UIFormRowIcon(decodeToString(encodeToChars("")));

    /**
     * The default icon used for a primary foreign key.
     */
    public static final UIFormRowIcon PRIMARY_FOREIGN_KEY =
        new UIFormRowIcon(decodeToString(encodeToChars("")));

    /**
     * The default icon used for groups.
     */
    public static final UIFormRowIcon GROUP =
        new UIFormRowIcon(decodeToString(encodeToChars("")));
    
    /**
     * No icon.
     */
    public static final UIFormRowIcon BLANK =
        new UIFormRowIcon("");
    
}
