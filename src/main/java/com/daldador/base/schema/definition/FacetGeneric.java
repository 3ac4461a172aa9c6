/*
 * Represents a schema facet whose behaviour is given by a Java bean specification, which may be
 * null, and which is identified by its bean class name. Visitors reach it through accept. equals
 * compares whole specs, while isSameKindAs compares only bean class names. The display text is a
 * script message when the bean class is ScriptConstraintGeneric, and otherwise a prefix label
 * followed by the class name. isFacetUnique reports whether the bean class is
 * UniquenessConstraint.
 */
package com.daldador.base.schema.definition;

import com.daldador.base.misc.JavaBeanSpecification;
import com.daldador.base.misc.OToString;
import com.daldador.base.schema.scripting.ScriptConstraintGeneric;
import com.daldador.base.text.UserMessage;
import com.valbenia.cce.validation.constraint.UniquenessConstraint;
import com.valbenia.i18n.EbxMessages;
import com.valbenia.i18n.UserMessages;

import java.util.Locale;

/**
 * A facet defined by a generic Java bean specification.
 */
public final class FacetGeneric extends Facet
{

    
    /**
     * May be null, and each method here that dereferences it checks for null first.
     */
    private final JavaBeanSpecification spec;

    /**
     * Create a new FacetGeneric.
     * @param spec
     */
    public FacetGeneric(JavaBeanSpecification spec)
    {
        this.spec=spec;
    }


    @Override
    public void accept(FacetVisitor visitor)
    {
        // Double dispatch: the visitor receives the concrete FacetGeneric type.
        visitor.visitFacetGeneric(this);
    }
    

    @Override
    protected UserMessage getLabel()
    {
        return UserMessages.get_Facet_Default();
    }

    @Override
    protected void appendDetails(OToString string)
    {
        if (spec!=null)
        {
            string.appendItem(spec.getBeanClassName());
        }
    }


    
    
    @Override
    public String toDisplayString(Locale locale)
    {
        // A null spec gives an empty class name, which cannot match the script class name, so it
        // falls through to the prefix branch.
        String className=spec==null ? "" : spec.getBeanClassName();
        // Only this branch uses the locale; the other result is locale-independent.
        if (ScriptConstraintGeneric.class.getName().equals(className))
        {
            // Script
            return EbxMessages.get_Facet_Script().formatMessage(locale);
        }
        return labels[0]+className;
    }


    /**
     * Returns the specification of the generic facet.
     * 
     * @return The specification of the generic facet. <code>null</code> if there is none.
     **/
    @Override
    public JavaBeanSpecification getSpec()
    {
        return this.spec;
    }
    
    @Override
    public boolean isOSDExtension() 
    {
        return true;     
    }
    
    @Override
    public boolean isXMLSchemaCompatible() 
    {
        return false;
    }
    

    @Override
    public boolean equals(Object object)
    {
        if (object==null)
        {
            return false;
        }
        if (!FacetGeneric.class.isInstance(object))
        {
            return false;
        }
        FacetGeneric other=(FacetGeneric)object;
        // A null spec equals only another facet whose spec is also null.
        if (spec==null)
        {
            return other.spec==null;
        }
        // Unlike isSameKindAs, which looks only at bean class names, this delegates to
        // JavaBeanSpecification.equals.
        return spec.equals(other.spec);
    }
    
    
    @Override
    protected String getFacetName()
    {
        return labels[1];
    }


    @Override
    public boolean isFacetGeneric()
    {
        return true;
    }


    @Override
    public boolean isFacetUnique()
    {
        if (spec==null)
        {
            return false;
        }
        // Exact fully qualified name match, so a subclass of UniquenessConstraint does not count.
        return UniquenessConstraint.class.getName().equals(spec.getBeanClassName());
    }


    @Override
    protected boolean isSameKindAs(Facet facet)
    {
        // The cast below relies on isFacetGeneric answering true only for FacetGeneric instances;
        // any other class answering true would cause a ClassCastException.
        if (!facet.isFacetGeneric())
        {
            return false;
        }
        FacetGeneric otherFacetGeneric=(FacetGeneric)facet;
        String className=this.spec==null ? null : this.spec.getBeanClassName();
        String otherClassName=otherFacetGeneric.spec==null ? null : otherFacetGeneric.spec.getBeanClassName();
        // A null class name, for example from a null spec, matches only another null name, so a
        // spec-less facet and one naming class a.B are different kinds.
        if (className!=null)
        {
            return className.equals(otherClassName);
        }
        return otherClassName==null;
    }

    
    
    
    
    private static char[] toXorChars(String name)
    {
        char[] nameChars=name.toCharArray();
        if (nameChars.length<2)
        {
            nameChars[0]^=43;
        }
        return nameChars;
    }
    /**
     * XORs each char with one of five keys chosen by its index modulo 5, then interns the result.
     */
    private static String decode(char[] nameChars)
    {
        for(int i=0,l=nameChars.length;i<l;i++)
        {
            switch(i%5)
            {
                case 3:    { nameChars[i]^=116;  break; }
                case 4:    { nameChars[i]^=43;  break; }
                case 2:    { nameChars[i]^=19;  break; }
                case 0:    { nameChars[i]^=32;  break; }
                case 1:    { nameChars[i]^=121;  break; }
            }
        }
        return new String(nameChars).intern();
    }

    /**
     * Built once at class initialization: index 0 is the display prefix and index 1 the facet
     * name.
     */
    private static final String[] labels=
        {/*0*/ decode(toXorChars("")),
         /*1*/ decode(toXorChars(""))}
        ;

    
}
