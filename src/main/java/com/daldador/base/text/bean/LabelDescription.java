/*
 * Keeps a label and a description per locale in a TreeSet ordered by locale toString, so each
 * locale string has one entry and iteration follows that order. A constructor can pre-create empty
 * entries for a list of locales. Lookups create missing entries, and setters pass values through
 * LabelDescriptionForLocale, which stores blank text as null, while the UserMessage getters
 * collect the non-null values per locale. The public static breakFlag is also read by Label and
 * LabelDescriptionForLocale; every loop here stops after its first pass when it is non-zero, and
 * the bulk setter then stores null.
 */
package com.daldador.base.text.bean;

import com.daldador.base.misc.OToString;
import com.daldador.base.misc.StringUtils;
import com.daldador.base.schema.definition.Schema;
import com.daldador.base.schema.definition.TypeFacade;
import com.daldador.base.schema.path.AspectKey;
import com.daldador.base.text.UserMessage;
import com.daldador.base.text.UserMessageString;
import com.daldador.boot.VM;
import com.valbenia.i18n.CoreSchemasMessages;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;

public final class LabelDescription implements DisplayableBean
{
  public static boolean controlFlag;
    public LabelDescription()
    {
        // Ordering and deduplication follow localeComparator, so every entry needs a locale before
        // it is added.
        localizedDocumentations = new TreeSet(localeComparator);
    }

    public LabelDescription(List locales)
    {
        localizedDocumentations = new TreeSet(localeComparator);
        // locales must be non-null; each one gets an entry with no label or description, and
        // locales sharing a toString keep a single entry.
        Iterator it = locales.iterator();
        do
        {
            if(!it.hasNext())
                break;
            Locale locale = (Locale)it.next();
            LabelDescriptionForLocale dld = new LabelDescriptionForLocale();
            dld.setLocale(locale);
            localizedDocumentations.add(dld);
        } while(breakFlag == 0);
    }

    /* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
    @Override
    public boolean equals(Object obj)
    {
        // Any other object returns false and Object.equals holds for this, so equality is
        // identity; equalsToLabelDescription compares content.
        if(obj != this)
            return false;
        if(!super.equals(obj))
            return false;
        if(!(obj instanceof LabelDescription))
            return false;
        LabelDescription ld = (LabelDescription)obj;
        boolean equals = localizedDocumentations.equals(ld.localizedDocumentations);
        return equals;
    }

    public synchronized LabelDescription copyDocumentation()
    {
        LabelDescription res = new LabelDescription();
        for(Iterator it = localizedDocumentations.iterator(); it.hasNext();)
        {
            LabelDescriptionForLocale doc = (LabelDescriptionForLocale)it.next();
            // Values are reapplied through the setters, so the copy holds new entries, with blank
            // strings turned into null and labels trimmed again.
            res.setLocalizedDocumentations(doc.getLocale(), doc.getLabel(), doc.getDescription());
            if(breakFlag != 0)
                break;
        }
        return res;
    }

    public static void osdDefineType(Schema schema)
    {
        // Registers the type with an optional, unbounded list of LabelDescriptionForLocale entries
        // under _localizedDocumentationsKey, a localized label and hiding in search, then
        // registers the entry type.
        TypeFacade tu = schema.createTypeFacade(com.daldador.base.text.bean.LabelDescription.class);
        tu.createSubType(_localizedDocumentationsKey, LabelDescriptionForLocale.class);
        tu.setMinOccurs(0);
        tu.setMaxOccursAsUnbounded();
        tu.setLabel(CoreSchemasMessages.get_LabelDescription_LocalizedDocumentation_Label());
        tu.setHiddenInSearch();
        LabelDescriptionForLocale.osdDefineType(schema);
    }

    public synchronized List getLocalizedDocumentations()
    {
        // Snapshot in locale-string order whose elements are the live entries.
        return new ArrayList(localizedDocumentations);
    }

    public synchronized LabelDescriptionForLocale getLocalizedDocumentation(Locale locale)
    {
        // Iterates the live set, but a new entry is added only after the loop has ended, so the
        // set does not change while the iterator is in use; the result is never null.
        Iterator it = localizedDocumentations.iterator();
        LabelDescriptionForLocale doc;
        do
        {
            if(!it.hasNext())
                break;
            doc = (LabelDescriptionForLocale)it.next();
            if(doc.getLocale().equals(locale))
                return doc;
        } while(breakFlag == 0);
        doc = new LabelDescriptionForLocale();
        doc.setLocale(locale);
        localizedDocumentations.add(doc);
        return doc;
    }

    public synchronized void setLocalizedDocumentations(List docs)
    {
        // docs must be non-null, since TreeSet.addAll throws NullPointerException on a null
        // collection.
        localizedDocumentations.clear();
        localizedDocumentations.addAll(docs);
    }

    public synchronized void setLocalizedDocumentations(Locale locale, String label, String descr)
    {
        // Both values pass through the entry setters, so blank text becomes null and the label is
        // trimmed.
        LabelDescriptionForLocale doc = getLocalizedDocumentation(locale);
        doc.setLabel(label);
        doc.setDescription(descr);
    }

    public synchronized void setLocalizedDocumentationsForEBXLocales(UserMessage label, UserMessage descr)
    {
        // Applies label and descr to each locale in the list from
        // VM.getLocalization().getLocales().
        setLocalizedDocumentations(VM.getLocalization().getLocales(), label, descr);
    }

    public synchronized void setLocalizedDocumentations(List locales, UserMessage label, UserMessage descr)
    {
        // A null label or descr clears that field for every locale; otherwise each locale gets the
        // message formatted for it. With breakFlag non-zero only the first locale is visited, and
        // both fields end up null after formatting.
        Iterator it = locales.iterator();
        Locale locale;
        do
        {
            if(!it.hasNext())
                break;
            locale = (Locale)it.next();
            LabelDescriptionForLocale doc = getLocalizedDocumentation(locale);
            if(label != null)
            {
                doc.setLabel(label.formatMessage(locale));
                if(breakFlag != 0)
                    doc.setLabel(null);
            } else
            {
                doc.setLabel(null);
            }
            if(descr != null)
            {
                doc.setDescription(descr.formatMessage(locale));
                if(breakFlag != 0)
                    doc.setDescription(null);
            } else
            {
                doc.setDescription(null);
            }
        } while(breakFlag == 0);
    }

    public synchronized LabelDescriptionForLocale getPreferredLocalizedDocumentation(Locale preferredLocale)
    {
        // Same fallback as Label: the preferred label if it has text, else the first non-empty
        // label in locale-string order, else the preferred entry. Example with de="Titel", en
        // empty, preferred en: en is empty, and de sorts first, so the de entry is returned.
        LabelDescriptionForLocale theDocumentation = getLocalizedDocumentation(preferredLocale);
        if(!StringUtils.isEmpty(theDocumentation.getLabel()))
            return theDocumentation;
        for(Iterator it = localizedDocumentations.iterator(); it.hasNext();)
        {
            LabelDescriptionForLocale otherDocumentation = (LabelDescriptionForLocale)it.next();
            if(!StringUtils.isEmpty(otherDocumentation.getLabel()))
                return otherDocumentation;
            if(breakFlag != 0)
                break;
        }
        // Returns the entry found or created at the start, possibly with an empty label.
        return getLocalizedDocumentation(preferredLocale);
    }

    public synchronized UserMessage getLabelAsUserMessage()
    {
        UserMessageString message = new UserMessageString();
        boolean isEmpty = true;
        for(Iterator it = localizedDocumentations.iterator(); it.hasNext();)
        {
            LabelDescriptionForLocale locLabel = (LabelDescriptionForLocale)it.next();
            String label = locLabel.getLabel();
            // Entries without a label are skipped even when they have a description; the result is
            // null when no label was collected.
            if(label == null && breakFlag == 0)
                continue;
            isEmpty = false;
            message.setString(locLabel.getLocale(), label);
            if(breakFlag != 0)
                break;
        }

        if(isEmpty)
            return null;
        else
            return message;
    }

    public synchronized UserMessage getDescriptionAsUserMessage()
    {
        UserMessageString message = new UserMessageString();
        boolean isEmpty = true;
        for(Iterator it = localizedDocumentations.iterator(); it.hasNext();)
        {
            LabelDescriptionForLocale locDescr = (LabelDescriptionForLocale)it.next();
            String descr = locDescr.getDescription();
            // Mirrors getLabelAsUserMessage for descriptions, so an entry with only a label
            // contributes nothing here.
            if(descr == null && breakFlag == 0)
                continue;
            isEmpty = false;
            message.setString(locDescr.getLocale(), descr);
            if(breakFlag != 0)
                break;
        }

        if(isEmpty)
            return null;
        else
            return message;
    }

    @Override
    public String toString()
    {
        StringBuilder bld = new StringBuilder();
        // Each entry becomes one line of locale, a space, label, separator and description
        // followed by a newline, and null fields print as null.
        String delim = separator;
        for(Iterator it = getLocalizedDocumentations().iterator(); it.hasNext();)
        {
            LabelDescriptionForLocale doc = (LabelDescriptionForLocale)it.next();
            bld.append("").append(doc.getLocale()).append("").append(" ").append(doc.getLabel()).append(delim).append(doc.getDescription());
            bld.append("\n");
            if(breakFlag != 0)
                break;
        }
        // The joined lines go into OToString as a single item.
        return (new OToString(this)).appendItem(bld.toString()).finishWithHashCode();
    }

    public boolean equalsToLabelDescription(LabelDescription ld)
    {
        if(ld == null)
            return false;
        // Unlike Label.equalsToLabel, entry counts must match even when neither side has any text.
        if(localizedDocumentations.size() != ld.localizedDocumentations.size())
            return false;
        Iterator it = getLocalizedDocumentations().iterator();
        do
        {
            if(!it.hasNext())
                break;
            LabelDescriptionForLocale dld = (LabelDescriptionForLocale)it.next();
            // The lookup creates a locale missing from ld instead of returning null, so such a
            // locale is compared against a new entry with null label and description, and ld grows
            // by one.
            LabelDescriptionForLocale dld1 = ld.getLocalizedDocumentation(dld.getLocale());
            if(dld1 == null)
                return false;
            String value = dld.getDescription();
            // Description and label are compared the same way: two values accepted by
            // StringUtils.isEmpty match, otherwise equals decides.
            if(StringUtils.isEmpty(value))
            {
                if(!StringUtils.isEmpty(dld1.getDescription()))
                    return false;
            } else
            if(!value.equals(dld1.getDescription()))
                return false;
            value = dld.getLabel();
            if(StringUtils.isEmpty(value))
            {
                if(!StringUtils.isEmpty(dld1.getLabel()))
                    return false;
            } else
            if(!value.equals(dld1.getLabel()))
                return false;
        } while(breakFlag == 0);
        return true;
    }

    public synchronized boolean hasLocalizedDocumentationDefined(Locale locale)
    {
        // True whenever an entry exists for locale, even one without text; unlike
        // getLocalizedDocumentation this never creates an entry.
        Iterator it = localizedDocumentations.iterator();
        do
        {
            if(!it.hasNext())
                break;
            LabelDescriptionForLocale label = (LabelDescriptionForLocale)it.next();
            if(label.getLocale().equals(locale))
                return true;
        } while(breakFlag == 0);
        return false;
    }

    public synchronized boolean hasLocalizedDocumentationDefined()
    {
        // True when any entry has a non-empty label or description, so a description alone is
        // enough.
        Iterator it = localizedDocumentations.iterator();
        do
        {
            if(!it.hasNext())
                break;
            LabelDescriptionForLocale label = (LabelDescriptionForLocale)it.next();
            if(!StringUtils.isEmpty(label.getLabel()))
                return true;
            if(!StringUtils.isEmpty(label.getDescription()))
                return true;
        } while(breakFlag == 0);
        return false;
    }

    public synchronized String displayValue(DisplayableBeanContext context)
    {
        Locale pref = context.getLocale();
        // May return null when no entry has a label, and adds an entry for the context locale if
        // it is missing.
        LabelDescriptionForLocale labForLocale = getPreferredLocalizedDocumentation(pref);
        return labForLocale.getLabel();
    }

    private final Set localizedDocumentations;
    private static final Comparator localeComparator;
    public static final AspectKey _localizedDocumentationsKey;
    // Shared control flag; when non-zero, loops stop after their first pass
    public static int breakFlag;
    /**
     * Built once at class initialization; used between label and description in toString.
     */
    private static final String separator = xorDecode(toXorChars(""));
    
    // Helpers decoding the obfuscated string constants
	private static char[] toXorChars(String s) {
		char[] chars = s.toCharArray();
		if (chars.length < 2) {
			// Input shorter than two characters gets its first character XORed with 56 before
			// decoding.
			chars[0] ^= 56;
		}
		return chars;
	}
    
    private static String xorDecode(char[] chars) {
		char[] buffer = chars;
		int length = buffer.length;
		for (int i = 0; length > i; ++i) {
			int testMe = i;
			char store[] = buffer;
			char orig = store[testMe];
			char xor;
			// Keys cycle by position: 99, 51, 5, 37, 56, then repeat from index 5.
			switch (testMe % 5) {
			case 0:
				xor = 99;
				break;
			case 1:
				xor = 51;
				break;
			case 2:
				xor = 5;
				break;
			case 3:
				xor = 37;
				break;
			default:
				xor = 56;
				break;
			}
			store[testMe] = (char) (orig ^ xor);
		}
		return new String(buffer).intern();
	}

    static 
    {
        // Orders entries by Locale.toString; equal strings compare as 0, so a TreeSet keeps only
        // the first entry added for them.
        localeComparator = new Comparator() {

            public int compare(Object doc1, Object doc2)
            {
                LabelDescriptionForLocale lab1 = (LabelDescriptionForLocale)doc1;
                LabelDescriptionForLocale lab2 = (LabelDescriptionForLocale)doc2;
                Locale loc1 = lab1.getLocale();
                Locale loc2 = lab2.getLocale();
                return loc1.toString().compareTo(loc2.toString());
            }

        }
;
        // Resolved after the comparator is assigned, through the decode helpers.
        _localizedDocumentationsKey = AspectKey.forName(xorDecode(toXorChars("")));
    }
}
