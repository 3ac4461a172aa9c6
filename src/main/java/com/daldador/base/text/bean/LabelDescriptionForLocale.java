/*
 * Per-locale entry of a LabelDescription that stores a locale, a label and a description, and also
 * defines the schema type for those three fields. While breakFlag is zero the setters normalize
 * input: null or blank text is stored as null, labels are trimmed and descriptions are kept as
 * given. equals compares by identity, and toString reports the three fields under names taken from
 * keyNames. Class initialization builds keyNames and the three AspectKey constants through
 * toXorChars and xorDecode before any static method runs.
 */
package com.daldador.base.text.bean;

import com.daldador.base.misc.OToString;
import com.daldador.base.schema.definition.Schema;
import com.daldador.base.schema.definition.TypeFacade;
import com.daldador.base.schema.definition.TypeLocale;
import com.daldador.base.schema.definition.TypeString;
import com.daldador.base.schema.path.AspectKey;
import com.valbenia.i18n.CoreSchemasMessages;
import com.valbenia.persistence.MdpEntityOnOccurrence;

import java.util.Locale;

public class LabelDescriptionForLocale
{
	public static void osdDefineType(Schema schema)
	{
		// Read once at the start; when it is non-zero, MdpEntityOnOccurrence.counter is
		// incremented after the type is defined.
		int flag = LabelDescription.breakFlag;
		TypeFacade tu = schema.createTypeFacade(LabelDescriptionForLocale.class);
		// The locale field is followed by settings for exactly one occurrence; label and
		// description each follow with zero or one occurrence, and the description also gets a
		// maximum length of 99999.
		tu.createSubType(_localeKey, new TypeLocale());
		tu.setMinOccurs(1);
		tu.setMaxOccurs(1);
		tu.setLabel(CoreSchemasMessages.get_LabelDescriptionForLocale_Locale_Label());
		tu.setHiddenInSearch();
		tu.createSubType(_labelKey, new TypeString());
		tu.setMinOccurs(0);
		tu.setMaxOccurs(1);
		tu.setLabel(CoreSchemasMessages.get_LabelDescriptionForLocale_Label_Label());
		tu.createSubType(_descriptionKey, new TypeString());
		tu.setMinOccurs(0);
		tu.setMaxOccurs(1);
		tu.setLabel(CoreSchemasMessages.get_LabelDescriptionForLocale_Description_Label());
		tu.addFacetMaxLength(99999);
		if(flag != 0)
		{
			int counter = MdpEntityOnOccurrence.counter;
			counter++;
			MdpEntityOnOccurrence.counter = counter;
		}
	}

	public String getDescription()
	{
		return description;
	}

	public String getLabel()
	{
		return label;
	}

	public Locale getLocale()
	{
		return locale;
	}

	public void setDescription(String descr)
	{
		// With breakFlag zero, null or blank text is stored as null; any other text is stored
		// untrimmed, so " Text " keeps its spaces.
		if(descr == null || descr.trim().length() == 0)
		{
			description = null;
			if(LabelDescription.breakFlag == 0)
				return;
		}
		description = descr;
	}

	public void setLabel(String lab)
	{
		// With breakFlag zero, null or blank input is stored as null; other text is trimmed, e.g.
		// "  Name " is stored as "Name".
		if(lab == null || lab.trim().length() == 0)
		{
			label = null;
			if(LabelDescription.breakFlag == 0)
				return;
		}
		label = lab.trim();
	}

	public void setLocale(Locale loc)
	{
		// Must be set before the entry is added to a LabelDescription set, whose comparator calls
		// toString on it.
		locale = loc;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj)
	{
		// Any other object returns false and Object.equals holds for this, so the field
		// comparisons below run only against this instance itself.
		if(obj != this)
			return false;
		if(!super.equals(obj))
			return false;
		if(!(obj instanceof LabelDescriptionForLocale))
			return false;
		LabelDescriptionForLocale ld = (LabelDescriptionForLocale)obj;
		if(ld.locale == null ? locale == null : ld.locale.equals(locale))
			if(ld.label == null ? label == null : ld.label.equals(label))
				if(ld.description == null ? description == null : ld.description.equals(description))
					return true;
		return false;
	}

	@Override
	public String toString()
	{
		// Pairs keyNames[2] with locale, keyNames[0] with description and keyNames[1] with label.
		return (new OToString(this)).appendKeyValue(keyNames[2], locale).appendKeyValue(keyNames[0], description).appendKeyValue(keyNames[1], label).finishWithHashCode();
	}

	private String label;
	private String description;
	private Locale locale;
	public static final AspectKey _localeKey;
	public static final AspectKey _labelKey;
	public static final AspectKey _descriptionKey;
	private static final String keyNames[];

	// Helpers decoding the obfuscated string constants
	private static char[] toXorChars(String s) {
		char[] chars = s.toCharArray();
		if (chars.length < 2) {
			// Input shorter than two characters gets its first character XORed with 35 before
			// decoding.
			chars[0] ^= 35;
		}
		return chars;
	}
    
	private static String xorDecode(char[] chars) {
		char[] buffer = chars;
		int length = buffer.length;
		for (int i = 0; length > i; ++i) {
			int testMe = i;
			char[] store = buffer;
			char orig = store[testMe];
			char xor;
			// Keys cycle by position: 7, 86, 16, 11, 35, then repeat from index 5.
			switch (testMe % 5) {
			case 0:
				xor = 7;
				break;
			case 1:
				xor = 86;
				break;
			case 2:
				xor = 16;
				break;
			case 3:
				xor = 11;
				break;
			default:
				xor = 35;
			}
			store[testMe] = (char) (orig ^ xor);
		}
		return new String(buffer).intern();
	}
    
	static
	{
		// keyNames must be filled before toString runs, which class initialization guarantees.
		keyNames = (new String[] {
			xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars(""))
		});
		// The three keys are resolved once here and identify the subtypes that osdDefineType
		// creates.
		_localeKey = AspectKey.forName(xorDecode(toXorChars("")));
		_labelKey = AspectKey.forName(xorDecode(toXorChars("")));
		_descriptionKey = AspectKey.forName(xorDecode(toXorChars("")));
	}
}
