/*
 * Exact-length variant of FacetLengthBound: its visitor callback, isFacetLength flag and kind test
 * mark it as such. Its label message is built from labels[1], the text shown before the bound from
 * labels[2], and its facet name from labels[0].
 */
package com.daldador.base.schema.definition;

import com.daldador.base.text.UserMessage;
import com.valbenia.i18n.UserMessages;

/**
 * Facet length
 */
public final class FacetLength extends FacetLengthBound
{
    
    @Override
    public void accept(FacetVisitor visitor)
    {
        visitor.visitFacetLength(this);
    }


    @Override
    protected UserMessage getLabel()
    {
        return UserMessages.get_Facet_FacetLength(labels[1]);
    }
     
    @Override
    public boolean isFacetLength()
    {
        return true;
    }
    

    @Override
    public String toStringFirstPart()
    {
        return labels[2];
    }


    @Override
    protected String getFacetName()
    {
        return labels[0];
    }


    @Override
    protected boolean isSameKindAs(Facet facet)
    {
        // Compares only the facet type, so two exact-length facets with bounds 5 and 8 are the
        // same kind, though the inherited equals tells them apart by bound.
        return facet.isFacetLength();
    }

    
    private static char[] toXorChars(String name)
    {
        char[] nameChars=name.toCharArray();
        if (nameChars.length<2)
        {
            nameChars[0]^=16;
        }
        return nameChars;
    }
    /**
     * XORs each char with a key picked by index modulo 5 and interns the result.
     */
    private static String decode(char[] nameChars)
    {
        for(int i=0,l=nameChars.length;i<l;i++)
        {
            switch(i%5)
            {
                case 1:    { nameChars[i]^=96;  break; }
                case 0:    { nameChars[i]^=7;  break; }
                case 4:    { nameChars[i]^=16;  break; }
                case 3:    { nameChars[i]^=17;  break; }
                case 2:    { nameChars[i]^=113;  break; }
            }
        }
        return new String(nameChars).intern();
    }

    /**
     * Computed once at class load and shared by every instance.
     */
    private static final String[] labels=
        {/*0*/ decode(toXorChars("")),
         /*1*/ decode(toXorChars("")),
         /*2*/ decode(toXorChars(""))}
        ;

    
}
