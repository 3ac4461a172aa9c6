/*
 * Tree node wrapping an element from an included schema. It reports itself as an element and
 * returns the wrapped entity as a DataModelElement.
 */
package com.valbenia.dma.navigation;

import com.valbenia.dma.persistence.DataModelElement;
import com.valbenia.dma.persistence.DataModelExternalElement;

/**
 * External element.
 */
public final class DntElementExternal extends DntEntityExternal implements DntElement
{
    protected DntElementExternal(DataModelExternalElement anElement ,DntNode aFather, String nodeKey)
    {
        // Java requires the super call first, so the null check runs only after the superclass
        // constructor has finished.
        super(anElement ,aFather, nodeKey);
        
        // null assertion
        if(anElement == null)
        {
            throw new IllegalArgumentException(nullElementMessage);
        }
    }

    // Types
    //
    
    @Override
    public boolean isElement() { return true; }
    
    
    // Element
    //

    /**
     * Returns the underlying element.
     */
    @Override
    public DataModelElement getElement()
    {
        return (DataModelElement)this.entity;
    }
    
    
    // Encoded strings
    
    private static final String nullElementMessage = decodeKeyed(toKeyedChars("")); 
    
    private static char[] toKeyedChars(String input)
    {
        char[] out = input.toCharArray();
        
        if(out.length < 2)
        {
            out[0] = (char) (out[0] ^ ')'); // masks the first char of strings shorter than two chars
        }
        
        return out;
    }
    
    private static String decodeKeyed(char[] enc)
    {
        int len = enc.length;
        
        for(int i = 0; i<len; ++i)
        {
            // Each char is XORed with the key char at index i modulo 5, so the key repeats every
            // five characters. The argument array is overwritten in place.
            enc[i] = (char) (enc[i] ^ ("0'\u0010\u001f)".charAt(i % 5)));
        }
        
        // Interning returns the pooled instance, so equal decoded strings share one object.
        return new String(enc).intern();
    }
}
