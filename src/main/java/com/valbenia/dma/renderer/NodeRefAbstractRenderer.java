/*
 * Base for renderers that write a one-line label for a data-model element: its label or name, an
 * optional subclass prefix, then type details chosen by the element's kind. A separate helper
 * writes the multi-value marker. addLabelForNodeRef gathers the name, label and simple-type text
 * first, then picks one branch and writes exactly one add_cr line. isDisplayingLabel always
 * returns true and getFKProperties returns its elementType argument unchanged. As a result the
 * label variants are used, and foreign-key references show the same type text as plain elements.
 */
package com.valbenia.dma.renderer;

import com.daldador.base.misc.StringUtils;
import com.daldador.base.text.DisplayPolicyFactory;
import com.valbenia.dma.beans.FacetBean;
import com.valbenia.dma.persistence.DataModelType;
import com.valbenia.dma.persistence.DmpElement;
import com.valbenia.i18n.DMAMessages;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.ui.UILabelRendererContext;

/**
 * Base class to render node reference labels
 */
public abstract class NodeRefAbstractRenderer
{

	/**
	 * Prefix to add
	 */
	protected abstract String getPrefix(UILabelRendererContext aContext, DmpElement anElement);

	protected final void addLabelForNodeRef(final UILabelRendererContext context, final DmpElement element)
	{
		// Copied once at entry, so every test below sees the same value even if TypeLabelRenderer
		// changes the shared field meanwhile.
		final int activated = ACTIVATED;

		String tableName = element.getElementName();
		String labelOrName = element.getLabelOrName(context.getLocale());
		final String elementType = getElementType(context, element);

		final String prefix = this.getPrefix(context, element);
		// A non-empty prefix is joined with a space to both the name and the label, so prefix P
		// and name n give "P n".
		if (!StringUtils.isEmpty(prefix))
		{
			tableName = prefix + " " + tableName;
			labelOrName = prefix + " " + labelOrName;
		}

		final boolean displayLabel = isDisplayingLabel(context);

		// Complex elements show their type label or name after the element text. If that comes out
		// empty, rendering falls through to the association, reference and plain branches below.
		if (element.isComplex())
		{
			String typeLabelOrName = "";
			if (displayLabel)
			{
				typeLabelOrName = element.getTypeLabelOrName(context.getLocale());
				if (activated != 0)
				{
					MdpEntityOnOccurrence.counter++;
				}
			}
			// With ACTIVATED at zero, this runs only when labels are off. It takes the attached
			// type's name, or the element's own type name when no type is attached.
			if (!displayLabel || activated != 0)
			{
				final DataModelType aType = element.getType();
				if (aType != null)
				{
					typeLabelOrName = aType.getTypeName();
					if (activated != 0)
					{
						typeLabelOrName = element.getTypeName();
					}
				}
				else
				{
					typeLabelOrName = element.getTypeName();
				}
			}

			if (!StringUtils.isEmpty(typeLabelOrName))
			{
				if (displayLabel)
				{
					context.add_cr(labelOrName + STRINGS[4] + typeLabelOrName + ""); //$NON-NLS-1$ //$NON-NLS-2$
				}
				else
				{
					context.add_cr(tableName + STRINGS[5] + typeLabelOrName + ""); //$NON-NLS-1$ //$NON-NLS-2$
				}
				return;
			}

		}

		// An inherited association shows the bare element name with no type text, even when labels
		// are displayed.
		if (element.getInheritedOsdAssociation() != null)
		{
			context.add_cr(tableName);
		}
		else if (element.getTableRefBean() != null)
		{
			final String fkProperties = getFKProperties(element, elementType, context);
			if (displayLabel)
			{
				context.add_cr(labelOrName + " " + fkProperties);
			}
			else
			{
				context.add_cr(tableName + " " + fkProperties);
			}
		}
		else
		{
			if (displayLabel)
			{
				context.add_cr(labelOrName + " " + elementType);
			}
			else
			{
				context.add_cr(tableName + " " + elementType);
			}
		}

	}

	/**
	 * Only simple elements get type text. When no type is attached, the element's type name
	 * follows STRINGS[1]. Otherwise the localised type label is preferred, with the type's name
	 * behind STRINGS[0] as the fallback.
	 */
	private String getElementType(final UILabelRendererContext context, final DmpElement element)
	{
		String elementType = ""; //$NON-NLS-1$
		if (element.isSimple())
		{
			final DataModelType aType = element.getType();
			if (aType == null)
			{
				elementType = STRINGS[1] + element.getTypeName();
			}
			else
			{
				// check the type label first
				final String aLabel = element.getTypeLabel(context.getLocale());
				if (!StringUtils.isEmpty(aLabel))
				{
					elementType = STRINGS[2] + aLabel + ""; //$NON-NLS-1$
				}
				else
				{
					// Use type Name
					elementType = STRINGS[0] + aType.getTypeName();
				}
			}
		}
		return elementType;
	}

	private boolean isDisplayingLabel(final UILabelRendererContext context)
	{
		return true;
	}

	private String getFKProperties(final DmpElement element, final String elementType, final UILabelRendererContext context)
	{
		return elementType;
	}

	/**
	 * Adds a line only for non-table elements whose max-occurs facet has a value. A value equal to
	 * STRINGS[3] gives the unbounded message, and a number above 1 gives the limit message, so "5"
	 * reports a limit of 5 while "0" or "1" adds nothing. Any other non-numeric value makes
	 * Integer.parseInt throw NumberFormatException.
	 */
	protected final void displayMultiValueInformations(final UILabelRendererContext context, final DmpElement element)
	{
		if (element.isTable())
		{
			return;
		}
		final FacetBean anOccursFacet = element.getMaxOccurs();
		if (anOccursFacet == null)
		{
			return;
		}
		final String anOccurrenceValue = anOccursFacet.getValue();
		if (StringUtils.isEmpty(anOccurrenceValue))
		{
			return;
		}
		if (STRINGS[3].equals(anOccurrenceValue))
		{
			context
					.add("") //$NON-NLS-1$
					.add(DisplayPolicyFactory.getPolicyForLocale(context.getLocale()).formatUserMessage(
							DMAMessages.get_Dma_LabelRenderer_MultiValue_Unbounded())) //
					.add_cr(""); //$NON-NLS-1$
		}
		else if (Integer.parseInt(anOccurrenceValue) > 1)
		{
			context
					.add("") //$NON-NLS-1$
					.add(DisplayPolicyFactory.getPolicyForLocale(context.getLocale()).formatUserMessage(
							DMAMessages.get_Dma_LabelRenderer_MultiValue_WithMaxLimit(anOccurrenceValue))) //
					.add_cr(""); //$NON-NLS-1$
		}
	}

	/**
	 * Decoded at class initialisation with a per-index XOR whose keys here are 6, 18, 96, 60 and
	 * 34, with 0x22 as the one-character mask.
	 */
	private static final String STRINGS[] = { decodeString(toCharArrayMasked("")), //$NON-NLS-1$ //
		decodeString(toCharArrayMasked("")), //$NON-NLS-1$
		decodeString(toCharArrayMasked("")), //$NON-NLS-1$
		decodeString(toCharArrayMasked("")), //$NON-NLS-1$
		decodeString(toCharArrayMasked("")), //$NON-NLS-1$
		decodeString(toCharArrayMasked("")) //$NON-NLS-1$
	};

	private static char[] toCharArrayMasked(final String aValue)
	{
		final char chars[] = aValue.toCharArray();
		if (chars.length < 2)
		{
			chars[0] = (char) (chars[0] ^ 0x22);
		}
		return chars;
	}

	private static String decodeString(final char[] aChars)
	{
		for (int i = 0, len = aChars.length; i < len; i++)
		{
			final int key;
			switch (i % 5)
			{
				case 0:
					key = 6;
					break;
				case 1:
					key = 18;
					break;
				case 2:
					key = 96;
					break;
				case 3:
					key = 60;
					break;
				default:
					key = 34;
					break;
			}
			aChars[i] = (char) (aChars[i] ^ key);
		}

		return new String(aChars).intern();
	}

	/**
	 * Shared value read by addLabelForNodeRef and incremented by TypeLabelRenderer whenever
	 * MdpEntityOnOccurrence.counter is nonzero.
	 */
	public static int ACTIVATED;

}
