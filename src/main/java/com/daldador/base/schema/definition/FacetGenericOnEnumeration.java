package com.daldador.base.schema.definition;

import com.daldador.base.misc.JavaBeanSpecification;
import com.daldador.base.misc.OToString;
import com.daldador.base.text.UserMessage;
import com.valbenia.i18n.UserMessages;
import com.valbenia.schema.ConstraintEnumeration;

import java.util.Locale;

/** 
 * An enum facet with a generic definition 
 * 
 **/
public final class FacetGenericOnEnumeration extends FacetEnumOnList 
{
    
    private final JavaBeanSpecification spec;
    private ConstraintEnumeration constraint;
    
    /**
     * Constuctor
     * @param spec
     */
    public FacetGenericOnEnumeration(JavaBeanSpecification spec) {
        this.spec = spec;
    }
    
    /**
     * To build the Facet when the specification is on an API object 
     * 
     * @param con Constraint
     */
    public FacetGenericOnEnumeration(ConstraintEnumeration con)
    {
        this.spec=null;
        this.constraint=con;
    }
    
    /** {@inheritDoc} **/
    @Override
    public void accept(FacetVisitor visitor) 
    {
        visitor.visitFacetGenericOnEnumeration(this);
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
        return labels[1]+(this.spec==null? labels[0]:this.spec.getBeanClassName());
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
   
    /**
     * Get the ConstraintEnumeration use
     * @return The constraint
     */
    public ConstraintEnumeration getConstraint()
    {
        return constraint;
    }

    @Override
    protected UserMessage getLabel()
    {
        return UserMessages.get_Facet_Default();
    }

    @Override
    protected String getFacetName()
    {
        return labels[2];
    }


    private static char[] toXorChars(String name)
    {
        char[] nameChars=name.toCharArray();
        if (nameChars.length<2)
        {
            nameChars[0]^=72;
        }
        return nameChars;
    }
    private static String decode(char[] nameChars)
    {
        for(int i=0,l=nameChars.length;i<l;i++)
        {
            switch(i%5)
            {
                case 1:    { nameChars[i]^=49;  break; }
                case 0:    { nameChars[i]^=8;  break; }
                case 4:    { nameChars[i]^=72;  break; }
                case 3:    { nameChars[i]^=49;  break; }
                case 2:    { nameChars[i]^=109;  break; }
            }
        }
        return new String(nameChars).intern();
    }

    private static final String[] labels=
        {/*0*/ decode(toXorChars("")),
         /*1*/ decode(toXorChars("")),
         /*2*/ decode(toXorChars(""))}
        ;

    
}
