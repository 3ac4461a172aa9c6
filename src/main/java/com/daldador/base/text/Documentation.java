package com.daldador.base.text;

import com.daldador.base.misc.ShouldNotBeThrownException;

/**
 * A bean that contains two strings - label and description -
 * used for documenting other beans.
 */
public class Documentation implements Cloneable {
    /**
     * Label of the documented object
     */
    protected String label;

    /**
     * Description of the documented object
     */
    protected String description;
    
    /**
     * Constructor
     */
    public Documentation() {
        super();
    }

    @Override
    public Object clone() {
        try {
            return (Documentation) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new ShouldNotBeThrownException(e);
        }
    }
 

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((description == null) ? 0 : description.hashCode());
        result = prime * result + ((label == null) ? 0 : label.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this)
            return true;
        if (!(obj instanceof Documentation))
            return false;
        Documentation other = (Documentation) obj;
        if (other.label == null && label == null) {
            // Ok.
        } else if (other.label == null) {
            return false;
        } else {
            if (!other.label.equals(label))
                return false;
        }
        if (other.description == null && description == null) {
            // Ok.
        } else if (other.description == null) {
            return false;
        } else {
            if (!other.description.equals(description))
                return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return sentinel+label+""+description+"";
    }

    private static final String sentinel = xorDecode(decodeChars(""));

    private static char[] decodeChars(String pString) {
        char[] tmp = pString.toCharArray();
        if (tmp.length < 2) {
            tmp[0] ^= (int) 'T';
        }
        return tmp;
    }

    private static String xorDecode(char[] array) {
        for (int i = 0, l = array.length; i < l; i++) {
            array[i] ^= (int) "OCp\u001DT".charAt(i % 5);
        }
        return (new String(array)).intern();
    }

    /* -------------------
       --- GET and SET ---
       ------------------- */

    /**
     * Returns the description of the documented objects.
     * @return description of the documented object.
     */
    public String getDescription() {
        return description;
    }

    /**
     * Returns the label of the documented object.
     * @return label of the documented object.
     */
    public String getLabel() {
        return label;
    }

    /**
     * Sets the description of the documented object.
     * @param pDescription description of the documented object.
     */
    public void setDescription(String pDescription) {
        this.description = pDescription;
    }

    /**
     * Sets the label of the documented object.
     * @param pLabel label of the documented object.
     */
    public void setLabel(String pLabel) {
        this.label = pLabel;
    }
}
