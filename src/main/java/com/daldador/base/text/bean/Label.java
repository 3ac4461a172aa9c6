/*
 * Holds one label per locale in a TreeSet ordered by the locale's toString, so each locale string
 * has at most one entry and iteration runs in that order, for example de, en, en_US, fr. Lookups
 * go through getLocalizedDocumentation, which creates and stores an empty entry for an unknown
 * locale, so reads such as displayValue, getPreferredLocalizedDocumentation and equalsToLabel can
 * grow the set. Most public methods are synchronized on the instance and several iterate a
 * snapshot list. Every loop consults the shared LabelDescription.breakFlag and stops after one
 * pass when it is non-zero.
 */
package com.daldador.base.text.bean;

import com.daldador.base.misc.StringUtils;
import com.daldador.base.schema.definition.Schema;
import com.daldador.base.schema.definition.TypeFacade;
import com.daldador.base.schema.path.AspectKey;
import com.daldador.base.text.UserMessage;
import com.daldador.base.text.UserMessageString;
import com.daldador.boot.VM;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;

public class Label implements DisplayableBean
{
    public Label()
    {
        // Entries are ordered and deduplicated by localeComparator, so each LabelForLocale needs
        // its locale set before it is added.
        localizedDocumentations = new TreeSet(localeComparator);
    }

    /* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
    @Override
    public boolean equals(Object obj)
    {
        // Any object other than this instance returns false here, and Object.equals then holds for
        // this, so the result amounts to identity; content comparison is done by equalsToLabel.
        if(obj != this)
            return false;
        if(!super.equals(obj))
            return false;
        if(!(obj instanceof Label))
            return false;
        Label lab = (Label)obj;
        boolean equals = localizedDocumentations.equals(lab.localizedDocumentations);
        return equals;
    }

    public boolean equalsToLabel(Label l)
    {
        if(l == null)
            return false;
        // Two labels with no non-blank text compare equal whatever their entry counts, e.g. one
        // holding an empty en entry and one holding none.
        if(!hasLocalizedDocumentationDefined() && !l.hasLocalizedDocumentationDefined())
            return true;
        if(localizedDocumentations.size() != l.localizedDocumentations.size())
            return false;
        Iterator it = localizedDocumentations.iterator();
        do
        {
            if(!it.hasNext())
                break;
            LabelForLocale label = (LabelForLocale)it.next();
            Locale key = label.getLocale();
            String value = label.getLabel();
            // Creates an entry for key in l when l lacks one instead of returning null, so this
            // comparison can add entries to l.
            LabelForLocale theOther = l.getLocalizedDocumentation(key);
            if(theOther == null)
                return false;
            // Two values that StringUtils.isEmpty accepts match; otherwise the strings must be
            // exactly equal.
            if(!StringUtils.isEmpty(value))
            {
                if(!value.equals(theOther.getLabel()))
                    return false;
            } else
            if(!StringUtils.isEmpty(theOther.getLabel()))
                return false;
        } while(LabelDescription.breakFlag == 0);
        return true;
    }

    public synchronized Label copyDocumentation()
    {
        // Entries are rebuilt through setLocalizedDocumentations, so the copy holds new
        // LabelForLocale objects with the same locales and labels rather than shared ones.
        Label res = new Label();
        for(Iterator it = localizedDocumentations.iterator(); it.hasNext();)
        {
            LabelForLocale doc = (LabelForLocale)it.next();
            res.setLocalizedDocumentations(doc.getLocale(), doc.getLabel());
            if(LabelDescription.breakFlag != 0)
                break;
        }
        return res;
    }

    public synchronized List getLocalizedDocumentations()
    {
        // Snapshot in locale-string order; changing the list leaves the set alone, but its
        // elements are the live entries.
        return new ArrayList(localizedDocumentations);
    }

    public synchronized UserMessage getLabelAsUserMessage()
    {
        UserMessageString message = new UserMessageString();
        boolean isEmpty = true;
        for(Iterator it = getLocalizedDocumentations().iterator(); it.hasNext();)
        {
            LabelForLocale locLabel = (LabelForLocale)it.next();
            String label = locLabel.getLabel();
            // Null labels are skipped while breakFlag is zero; the result is null when the set is
            // empty or every label is null.
            if(label == null && LabelDescription.breakFlag == 0)
                continue;
            isEmpty = false;
            message.setString(locLabel.getLocale(), label);
            if(LabelDescription.breakFlag != 0)
                break;
        }

        if(isEmpty)
            return null;
        else
            return message;
    }

    public synchronized LabelForLocale getLocalizedDocumentation(Locale locale)
    {
        LabelForLocale doc;
        // Scans a snapshot; on a miss it creates an entry holding only the locale and adds it to
        // the set, so this never returns null and later lookups find the same entry.
        Iterator it = getLocalizedDocumentations().iterator();
        do
        {
            if(!it.hasNext())
                break;
            doc = (LabelForLocale)it.next();
            if(doc.getLocale().equals(locale))
                return doc;
        } while(LabelDescription.breakFlag == 0);
        doc = new LabelForLocale();
        doc.setLocale(locale);
        localizedDocumentations.add(doc);
        return doc;
    }

    public synchronized void setLocalizedDocumentations(List docs)
    {
        // Replaces all entries, and a null list leaves the label with none; when two entries share
        // a locale string only the first one added is kept.
        localizedDocumentations.clear();
        if(docs != null)
            localizedDocumentations.addAll(docs);
    }

    public synchronized void setLocalizedDocumentations(Locale locale, String label)
    {
        // Reuses the entry for locale, creating it when absent.
        LabelForLocale doc = getLocalizedDocumentation(locale);
        doc.setLabel(label);
    }

    public void setLocalizedDocumentationsForEBXLocales(UserMessage label)
    {
        // Applies label to each locale in the list from VM.getLocalization().getLocales().
        setLocalizedDocumentations(VM.getLocalization().getLocales(), label);
    }

    public synchronized void setLocalizedDocumentations(List locales, UserMessage label)
    {
        // label must be non-null because formatMessage is called on it once per locale, each time
        // formatted for that locale.
        Iterator it = locales.iterator();
        Locale locale;
        do
        {
            if(!it.hasNext())
                break;
            locale = (Locale)it.next();
            LabelForLocale doc = getLocalizedDocumentation(locale);
            doc.setLabel(label.formatMessage(locale));
        } while(LabelDescription.breakFlag == 0);
    }

    public synchronized LabelForLocale getPreferredLocalizedDocumentation(Locale preferredLocale)
    {
        // Fallback order is the preferred locale's own label, then the first non-empty label in
        // locale-string order, then the preferred entry even though empty. Example: entries
        // en="Name" and fr without text, preferred fr: fr is empty, and the scan reaches en first
        // and returns it.
        LabelForLocale theDocumentation = getLocalizedDocumentation(preferredLocale);
        if(!StringUtils.isEmpty(theDocumentation.getLabel()))
            return theDocumentation;
        for(Iterator it = getLocalizedDocumentations().iterator(); it.hasNext();)
        {
            LabelForLocale otherDocumentation = (LabelForLocale)it.next();
            if(!StringUtils.isEmpty(otherDocumentation.getLabel()))
                return otherDocumentation;
            if(LabelDescription.breakFlag != 0)
                break;
        }
        // Returns the entry found or created by the first lookup.
        return getLocalizedDocumentation(preferredLocale);
    }

    public boolean hasLocalizedDocumentationDefined()
    {
        for(Iterator it = getLocalizedDocumentations().iterator(); it.hasNext();)
        {
            LabelForLocale label = (LabelForLocale)it.next();
            // Only text that is non-blank after trim counts, so a label of spaces is treated as
            // undefined.
            if(label.getLabel() != null && !label.getLabel().trim().equals(""))
                return true;
            if(LabelDescription.breakFlag != 0)
                break;
        }
        return false;
    }

    /**
     * Registers the Label type in the schema with its UI bean, a list of LabelForLocale entries
     * under _localizedDocumentationsKey that is optional, unbounded and hidden in search, and then
     * registers the LabelForLocale type.
     */
    public static void osdDefineType(Schema schema)
    {
        TypeFacade typeLabel = schema.createTypeFacade(com.daldador.base.text.bean.Label.class);
        typeLabel.setUIBean(com.daldador.base.text.bean.UILabel.class.getName());
        typeLabel.createSubType(_localizedDocumentationsKey, com.daldador.base.text.bean.LabelForLocale.class);
        typeLabel.setIsOptionalValue(true);
        typeLabel.setMaxOccursAsUnbounded();
        typeLabel.setHiddenInSearch();
        LabelForLocale.osdDefineType(schema);
    }

    public synchronized String displayValue(DisplayableBeanContext context)
    {
        Locale pref = context.getLocale();
        // May yield null or empty when no entry has a label, and adds an entry for the context
        // locale if it is missing.
        LabelForLocale labForLocale = getPreferredLocalizedDocumentation(pref);
        return labForLocale.getLabel();
    }

    private final Set localizedDocumentations;
    /**
     * Compares locales by toString, so two locales with the same string form count as one entry;
     * an entry with a null locale makes toString throw NullPointerException here.
     */
    private static final Comparator localeComparator = new Comparator() {
		@Override
		public int compare(Object doc1, Object doc2)
		{
			LabelForLocale lab1 = (LabelForLocale) doc1;
			LabelForLocale lab2 = (LabelForLocale) doc2;
			Locale loc1 = lab1.getLocale();
			Locale loc2 = lab2.getLocale();
			return loc1.toString().compareTo(loc2.toString());
		}
	};
    public static final AspectKey _localizedDocumentationsKey;

    // Helpers decoding the obfuscated string constants
    private static char[] toXorChars(String s) {
		char[] chars = s.toCharArray();
		if (chars.length < 2) {
			// Input shorter than two characters gets its first character XORed with 112 before
			// decoding.
			chars[0] ^= 112;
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
			// Keys cycle by position: 24, 110, 105, 24, 112, then index 5 starts over with 24.
			switch (testMe % 5) {
			case 0:
				xor = 24;
				break;
			case 1:
				xor = 110;
				break;
			case 2:
				xor = 105;
				break;
			case 3:
				xor = 24;
				break;
			default:
				xor = 112;
			}
			store[testMe] = (char) (orig ^ xor);
		}
		return new String(buffer).intern();
	}

    static 
    {
    	// The key name is resolved once at class initialization through the two helpers above.
    	_localizedDocumentationsKey = AspectKey.forName(xorDecode(toXorChars("")));
    }
}
