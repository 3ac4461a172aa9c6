/*
 * Enforces an exact length fixed in the schema facet definition. At compile time it rejects a node
 * that also declares a minimum or maximum length. For table occurrence nodes with an explicitly
 * mapped table, it requires a bound of at least one and then checks the table mapping. At
 * validation time it compares each value's length with the bound.
 */
package com.valbenia.cce.validation.constraint;

import com.daldador.adaptation.ValueContextInternal;
import com.daldador.base.schema.definition.FacetLength;
import com.daldador.base.schema.definition.SchemaCompiler;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.text.DisplayPolicyImpl;
import com.valbenia.i18n.EbxMessages;
import com.valbenia.instance.ValueContextForValidation;

final class LengthFacet extends LengthBoundValueFacetBase
{
    /**
     * Fixed texts: index 0 is used in toDisplayString, 1 and 2 frame the bound in the table error,
     * and 3 and 4 report the min and max length conflicts.
     */
    private static final String[] messages = new String[]
    {
        xorToString(xorChars("")),
        xorToString(xorChars("")),
        xorToString(xorChars("")),
        xorToString(xorChars("")),
        xorToString(xorChars(""))
    };
      
    public LengthFacet(FacetLength f,TNode node,SchemaCompiler compiler)
    {
        super(f,node,compiler);
    }

    @Override
    protected void compileFacet(SchemaCompiler compiler)
    {
        // Parent compilation runs first, so its checks and errors come before the ones added here.
        super.compileFacet(compiler);
        
        TNode node = getTNode();
        
        // Only one conflict is reported. With both min and max length present, only the min-length
        // error is added and compilation of this facet stops.
        if (node.getFacetMinLength()!=null)
        {
            compiler.addSpecificCompilationError(node,messages[3]);
            return;
        }
        
        if (node.getFacetMaxLength()!=null)
        {
            compiler.addSpecificCompilationError(node,messages[4]);
            return;
        }
        
        // The bound and table mapping checks apply only to table occurrence nodes whose mapping
        // explicitly defines a mapped table; every other node ends here.
        if (!node.isTableOccurrenceNode())
            return;
      
        if (!node.getTableMapping().isExplicitlyDefiningMappedTable())
            return;
        
        Integer f = getBound().getLengthBound();
        // A bound of 0 gives an error text of messages[2], then 0, then messages[1].
        // checkTableMapping still runs afterwards, even when this error was added.
        if(f.intValue()<1)
            compiler.addSpecificCompilationError(node,messages[2]+f.intValue()+messages[1]);
          
        checkTableMapping(compiler);
    }

    public void checkOccurrence(Object occurrenceValue, ValueContextForValidation vc)
    {
        // The bound is the constant from the definition, and null means no check. Example: with
        // bound 3, a value of length 3 passes and any other length adds one message.
        Integer maxLength = getLengthBound();
        if (maxLength==null)
            return;
            TNode node = (TNode)vc.getNode();
            int length = node.getType().getValueLength(occurrenceValue);
            if (length==maxLength.intValue())
                return;
                vc.addMessage(createValidationMessage(occurrenceValue,getErrorMessageTemplate(),vc));
    }

    public String toDisplayString(DisplayPolicyImpl policy,ValueContextInternal vc)
    {
        StringBuffer sb = new StringBuffer();
        sb.append(policy.formatUserMessage(EbxMessages.get_Facet_Length()));
        sb.append(" ");
        sb.append(policy.formatUserMessage(EbxMessages.get_Facet_Operator_Equal()));
        sb.append(messages[0]);
        sb.append(describeBound(policy,vc));
        sb.append("");
        return sb.toString();
    }
    
    private static char[] xorChars(String s)
    {
        char[] x = s.toCharArray();
        if(x.length<2)
            x[0]^=70;
        return x;
    }

    private static String xorToString(char[] x)
    {
        // Same per-index XOR over five cycling keys as the other length classes, with keys of its
        // own.
        for(int i=0,z=x.length; i<z; i++)
            x[i]^=i%5==0?44:i%5==1?'A':i%5==2?'X':i%5==3?'-':70;
        return new String(x).intern();
    }

}
