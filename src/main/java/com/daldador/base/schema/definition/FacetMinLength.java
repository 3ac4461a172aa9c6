/*
 * Minimum-length variant of FacetLengthBound: its visitor callback, isFacetMinLength flag and kind
 * test mark it as such. Its label message uses labels[1], the text before the bound value uses
 * labels[0], and its facet name uses labels[2], an index order unlike the sibling length facets.
 */
package com.daldador.base.schema.definition;

import com.daldador.base.text.UserMessage;
import com.valbenia.i18n.UserMessages;

/**
 * Facet min length
 */
public final class FacetMinLength extends FacetLengthBound
{
    
    @Override
    public void accept(FacetVisitor visitor)
    {
        visitor.visitFacetMinLength(this);
    }


    @Override
    protected UserMessage getLabel()
    {
        return UserMessages.get_Facet_FacetMinLength(labels[1]);
    }
     
    @Override
    public boolean isFacetMinLength()
    {
        return true;
    }
    
   
    @Override
    public String toStringFirstPart()
    {
        return labels[0];
    }


    @Override
    protected String getFacetName()
    {
        return labels[2];
    }


    @Override
    protected boolean isSameKindAs(Facet facet)
    {
        // Kind ignores the bound, so min-length facets with bounds 1 and 3 are the same kind while
        // the inherited equals tells them apart.
        return facet.isFacetMinLength();
    }
    
    private static char[] toXorChars(String name)
    {
        char[] nameChars=name.toCharArray();
        if (nameChars.length<2)
        {
            nameChars[0]^=104;
        }
        return nameChars;
    }
    /**
     * XORs each char with a key selected by index modulo 5 and interns the resulting string.
     */
    private static String decode(char[] nameChars)
    {
        for(int i=0,l=nameChars.length;i<l;i++)
        {
            switch(i%5)
            {
                case 0:    { nameChars[i]^=118;  break; }
                case 3:    { nameChars[i]^=107;  break; }
                case 1:    { nameChars[i]^=104;  break; }
                case 4:    { nameChars[i]^=104;  break; }
                case 2:    { nameChars[i]^=65;  break; }
            }
        }
        return new String(nameChars).intern();
    }

    /**
     * Computed once at class initialization; every instance reads the same array.
     */
    private static final String[] labels=
        {/*0*/ decode(toXorChars("")),
         /*1*/ decode(toXorChars("")),
         /*2*/ decode(toXorChars(""))}
        ;

    
}
