/*
 * Holds one uniqueness constraint: a name, a selector path that defaults to the formatted
 * Path.SELF, a mandatory list of field entries and an optional default error message. createBean
 * is the checked way to build one: it rejects an empty field list before it checks for a blank
 * name, while the setters accept any value. equalsToUniquenessConstraint compares two constraints
 * and relies on defineSameFields for the field part, which treats both lists as sets. Exception
 * messages come from the static encodedStrings array, which decodeString fills when the class is
 * initialised.
 */
package com.valbenia.dma.beans;

import com.daldador.base.misc.StringUtils;
import com.valbenia.schema.Path;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class UniquenessBean 
{
    private String name;
    private String selector; // Optional - default: Path.SELF
    private List fields; //mandatory
    private ValidationMessageBean defaultErrorMessage; // Optional

    public List getField() {
        return fields;
    }

    public void setField(List fields) {
        this.fields = fields;
    }

    public String getName() {
        return name;
    }

    public void setName(String id) {
        this.name = id;
    }

    public String getSelector() {
        return selector;
    }

    public void setSelector(String path) {
        this.selector = path;
    }

    public ValidationMessageBean getDefaultErrorMessage() {
        return defaultErrorMessage;
    }

    public void setDefaultErrorMessage(ValidationMessageBean defaultErrorMessage) {
        this.defaultErrorMessage = defaultErrorMessage;
    }
    
    /**
     * The selector starts as the formatted Path.SELF, so it is null only if setSelector is given
     * null; equalsToUniquenessConstraint calls equals on it directly.
     */
    public UniquenessBean()
    {
        selector = Path.SELF.format();
    }
    
    public static UniquenessBean createBean(final List fields, final String name) {
        // Fields are checked first, so a call with both an empty list and a blank name fails with
        // the fields message, encodedStrings[1].
        if((fields == null) || (fields.isEmpty()))
        {
            throw new IllegalArgumentException(encodedStrings[1]);
        }
        
        if (StringUtils.isEmpty(name))
        {
            throw new IllegalArgumentException(encodedStrings[0]);
        }
        
        final UniquenessBean uniquenessBean = new UniquenessBean();
        uniquenessBean.setField(fields);
        uniquenessBean.setName(name);
        
        return uniquenessBean;
    }

    /**
     * @param uniquenessBeanToCompare
     *            uniqueness to compare
     * @return <code>true</code> if both uniqueness constraints match
     */
    public boolean equalsToUniquenessConstraint(final UniquenessBean uniquenessBeanToCompare) {
        if (uniquenessBeanToCompare == null) {
            return false;
        }

        // Matching is one-sided: a null name or a null default message on this bean matches
        // whatever the other bean holds, so a.equalsToUniquenessConstraint(b) can be true while
        // the reverse is false.
        if (name!= null && !name.equals(uniquenessBeanToCompare.name)) {
            return false;
        }
        if (!this.selector.equals(uniquenessBeanToCompare.selector)) {
            return false;
        }
        if (!defineSameFields(uniquenessBeanToCompare)) {
            return false;
        }
        if (defaultErrorMessage != null && !defaultErrorMessage.equalsToMessage(uniquenessBeanToCompare.defaultErrorMessage)) {
            return false;
        }
        
        return true;
    }

    /**
     * @param uniquenessBeanToCompare
     *            uniqueness to compare
     * @return <code>true</code> if both uniqueness constraints has the same fields
     */
    public boolean defineSameFields(final UniquenessBean uniquenessBeanToCompare) {
        if (this.fields == null) {
            return false;
        } else if (uniquenessBeanToCompare.fields == null) {
            return false;
        }
        
        // Copying into sets ignores order and duplicates, so [a, b, a] against [b, a] gives {a, b}
        // on both sides and the result is true.
        final Set<String> fields1 = new HashSet<String>(this.fields);
        final Set<String> fields2 = new HashSet<String>(uniquenessBeanToCompare.fields);

        // Two empty lists do not count as the same fields, so a constraint with no fields never
        // matches another.
        if (fields1.isEmpty() && fields2.isEmpty()) return false;
        return fields1.equals(fields2);
    }
    
    private static final String[] encodedStrings = new String[]{decodeString(toXorChars("")),
            decodeString(toXorChars(""))};
    
    //
    // XOR decoding of the hardcoded strings
    //
    private static char[] toXorChars(final String str)
    {
        final char[] chars = str.toCharArray();
        if (chars.length < 2) chars[0] ^= 18;
        return chars;
    }


    private static String decodeString(final char[] chars)
    {
        final char[] clone = chars;
        for (int i = 0; i < chars.length; i++)
        {
            // Each char is XORed in place with one of five keys chosen by its index modulo 5, so
            // the passed array itself is changed, and the resulting string is interned.
            clone[i] = ((char)  (clone[i] ^ (i % 5 == 0 ? 94 : i % 5 == 1 ? 39 : i % 5 == 2 ? 72 : i % 5 == 3 ? 63 : 18) ));
        }
        return new String(clone).intern();
    }

}
