/*
 * Enumeration constraint for the association mode value: it offers two of four stored mode values
 * as choices and shows two as localized labels of AssociationMode's table-ref-inverse and
 * link-table modes. It accepts any value, because checkOccurrence and setup do nothing.
 */
package com.valbenia.dma.association;

import com.daldador.base.schema.definition.AssociationMode;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.ConstraintEnumeration;
import com.valbenia.schema.InvalidSchemaException;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class OsdAssociationModeEnumerationConstraint implements ConstraintEnumeration
{

	/**
	 * Built once at class load by passing char arrays through stringToMaskedChars and
	 * decodeStrings; indices 2 and 3 are matched in displayOccurrence, and indices 1 and 0 are
	 * returned by getValues.
	 */
	private static final String[] modeValues = { decodeStrings(stringToMaskedChars("")),
			decodeStrings(stringToMaskedChars("")), decodeStrings(stringToMaskedChars("")),
			decodeStrings(stringToMaskedChars("")) };
	
	@Override
	public void checkOccurrence(Object occurrenceValue, ValueContextForValidation occurrenceContext)
			throws InvalidSchemaException
	{
		return;
	}

	@Override
	public String displayOccurrence(Object valueInContext, ValueContext varContext, Locale locale)
			throws InvalidSchemaException
	{
		try
		{
			// Calling equals on the stored string means a null valueInContext just falls through
			// both checks.
			if(modeValues[3].equals(valueInContext) )
			{
				return AssociationMode.getTableRefInverse().getLabel().formatMessage(locale);
			}
		} catch (InvalidSchemaException e)
		{
			throw e;
		}
		try
		{
			if(modeValues[2].equals(valueInContext) )
			{
				return AssociationMode.getLinkTable().getLabel().formatMessage(locale);
			}
		} catch (InvalidSchemaException e)
		{
			throw e;
		}
		
		// A value matching neither mode is shown unchanged.
		return (String) valueInContext;
	}

	@Override
	public List getValues(ValueContext varContext) throws InvalidSchemaException
	{
		// A new list is built on each call, with entry 1 listed before entry 0.
		final List<String> modeValList = new ArrayList<String>();
		modeValList.add(modeValues[1]);
		modeValList.add(modeValues[0]);
		return modeValList;
	}

	@Override
	public void setup(ConstraintContext context)
	{
		return;
	}

	@Override
	public String toUserDocumentation(Locale locale, ValueContext valueConext)
			throws InvalidSchemaException
	{
		return null;
	}

	/**
	 * When the array has fewer than two chars, its first char is XORed with '&' before the array
	 * is returned.
	 */
	private static char[] stringToMaskedChars(final String string) {
		char[] chs = string.toCharArray();
    	if ( chs.length < 2) {
    		chs[0] ^= '&';
    	};
        return chs;
	}
	
	/**
	 * XORs each char in place with a key chosen by position modulo 5; for a seven-char array,
	 * positions 5 and 6 reuse the keys of positions 0 and 1. The result is interned, so equal
	 * values share one instance.
	 */
	private static String decodeStrings(final char[] str) {
        int len = str.length;
        for ( int off = 0; len > off; ++off ) {
            switch ( off % 5 ) {
            case 0:
                str[off] ^= 'q';
                break;
            case 1:
                str[off] ^= '\023';
                break;
            case 2:
                str[off] ^= '/';
                break;
            case 3:
                str[off] ^= 's';
                break;
            default:
                str[off] ^= '&';
            }
        }
        return new String(str).intern();
    }
	
}
