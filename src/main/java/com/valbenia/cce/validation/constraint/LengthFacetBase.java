/*
 * Common base of the length-bound constraints. It exposes the facet definition as a
 * FacetLengthBound. During late compilation setup it checks that the facet applies to a string or
 * anyURI type and that a defined bound is not negative. Subclasses decide where the bound comes
 * from and how a value's length is compared with it.
 */
package com.valbenia.cce.validation.constraint;

import com.daldador.base.schema.definition.FacetLengthBound;
import com.daldador.base.schema.definition.SchemaCompiler;
import com.daldador.base.schema.definition.TNode;
import com.valbenia.schema.info.SchemaFacetLength;
import com.valbenia.schema.info.SchemaFacetMaxLength;
import com.valbenia.schema.info.SchemaFacetMinLength;

public abstract class LengthFacetBase extends DynamicFacet implements SchemaFacetLength, SchemaFacetMaxLength, SchemaFacetMinLength
{
    /**
     * Fixed error texts: index 2 for an unsupported type, while 1 and 0 frame a negative bound.
     */
    private static final String[] messages = new String[]
    {
        xorToString(xorChars("")),
        xorToString(xorChars("")),
        xorToString(xorChars(""))
    };
  
    protected LengthFacetBase(FacetLengthBound f,TNode node,SchemaCompiler compiler)
    {
        super(f,node,compiler);
    }

    /**
     * The cast holds because the constructor only accepts a FacetLengthBound definition.
     */
    protected final FacetLengthBound getBound() { return (FacetLengthBound)getFacetDefinition(); }

    @Override
    protected void setupLastFeatures1(SchemaCompiler compiler)
    {
        super.setupLastFeatures1(compiler);
        
        // A type that is neither string nor anyURI gets one error and skips the bound checks.
        if (!getFacetDefinition().getAssociatedType().isSimpleType_String()&&!getFacetDefinition().getAssociatedType().isSimpleType_AnyURI())
        {
            compiler.addSpecificCompilationError(getTNode(),messages[2]);
            return;
        }
        
        // A missing bound passes this setup without error.
        if (getBound().getLengthBound()==null)
            return;
        
        // Zero is accepted. A bound of -2 yields an error text of messages[1], then -2, then
        // messages[0].
        if (getBound().getLengthBound().intValue()<0)
        {
            compiler.addSpecificCompilationError(getTNode(),messages[1]+getBound().getLengthBound().intValue()+messages[0]);
            return;
        }
    }

    private static char[] xorChars(String s)
    {
        char[] x = s.toCharArray();
        if(x.length<2)
            x[0]^=34;
        return x;
    }

    private static String xorToString(char[] x)
    {
        for(int i=0,z=x.length; i<z; i++)
            x[i]^=i%5==0?77:i%5==1?'|':i%5==2?'J':i%5==3?'8':'"';
        return new String(x).intern();
    }

}
