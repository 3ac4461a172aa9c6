package com.daldador.base.schema.definition;

import com.daldador.base.misc.JavaBeanSpecification;
import com.daldador.base.misc.OToString;
import com.daldador.base.text.UserMessage;
import com.valbenia.i18n.UserMessages;

import java.util.Locale;

/** 
 * An enumeration facet with a generic definition 
 * 
 * 
 */
public final class FacetGenericOnNomenclature extends FacetEnumOnNomenclature 
{
    private final JavaBeanSpecification spec;

    /**
     * Constuctor
     * @param spec
     */
    public FacetGenericOnNomenclature(JavaBeanSpecification spec) {
        this.spec = spec;
    }

    @Override
    protected UserMessage getLabel()
    {
        return UserMessages.get_Facet_Default();
    }
    
    /** {@inheritDoc} **/
    @Override
    public void accept(FacetVisitor visitor) 
    {
        visitor.visitFacetGenericOnNomenclature(this);
    }

    /** {@inheritDoc} **/
    @Override
    protected void appendDetails(OToString string) 
    {
        if (this.spec!=null)
        {
            string.appendItem(this.spec.getBeanClassName());
        }
    }
    
    /** 
     * Returns a short description of the facet. 
     *  
     * @param locale Locale of the display 
     *      
     * @return a short description of the facet. 
     **/
    @Override
    public String toDisplayString(Locale locale) 
    {
        return labels[1]+spec.getBeanClassName();
    }
    
    
    /**
     * Returns the specification of the generic facet.
     * 
     * @return The specification of the generic facet.
     **/
    @Override
    public JavaBeanSpecification getSpec()
    {
        return this.spec;
    }
    
    /**
     * Returns <code>true</code>.
     * 
     * @return <code>true</code>.
     **/
    @Override
    public boolean isOSDExtension() 
    {
        return true;
    }

    /**
     * Returns <code>false</code>.
     * 
     * @return <code>false</code>.
     **/
    @Override
    public boolean isXMLSchemaCompatible() 
    {
        return false;
    }

    @Override
    protected String getFacetName()
    {
        return labels[0];
    }


    private static char[] toXorChars(String name)
    {
        char[] nameChars=name.toCharArray();
        if (nameChars.length<2)
        {
            nameChars[0]^=106;
        }
        return nameChars;
    }
    private static String decode(char[] nameChars)
    {
        for(int i=0,l=nameChars.length;i<l;i++)
        {
            switch(i%5)
            {
                case 2:    { nameChars[i]^=47;  break; }
                case 1:    { nameChars[i]^=61;  break; }
                case 4:    { nameChars[i]^=106;  break; }
                case 0:    { nameChars[i]^=2;  break; }
                case 3:    { nameChars[i]^=88;  break; }
            }
        }
        return new String(nameChars).intern();
    }

    private static final String[] labels=
        {/*0*/ decode(toXorChars("")),
         /*1*/ decode(toXorChars(""))}
        ;

    
}
