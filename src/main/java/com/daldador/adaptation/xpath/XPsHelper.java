package com.daldador.adaptation.xpath;

import com.daldador.base.schema.definition.TNode;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaTypeName;

/**
 * Helper methods for XPath expression specs.
 * @_hidden
 */
public final class  XPsHelper
  { 
    /**
     * Tells if an expression is an XML expression.
     * @param expression An expression
     * @return <code>true</code> if the trimmed expression starts with the XML expression prefix, else <code>false</code>
     */
    public static boolean isXMLExpression(String expression)
      { 
        if (expression == null)
           return false;
        return expression.trim().startsWith("");
      }

    /**
     * Tells if an expression is a conditional expression.
     * @param expression An expression
     * @return <code>true</code> if the trimmed expression starts with the conditional expression prefix, else <code>false</code>
     */
    public static boolean isConditionalExpression(String expression)
      { 
        if (expression == null)
           return false;
        return expression.trim().startsWith(PREFIX_CONDITION);
      }

    /**
     * Returns the {@link com.valbenia.schema.SchemaTypeName} of the node.
     * @param pathToValue The path
     * @param anchorTableDef The anchor TNode 
     * @return The {@link com.valbenia.schema.SchemaTypeName} 
     */
    public static SchemaTypeName getSchemaTypeName(Path pathToValue,TNode anchorTableDef)
      { 
        XPpTableReferenceAccessor accessor=getAccessorIfAny(anchorTableDef, pathToValue);
        TNode criteriumNode=getCriterionNode(anchorTableDef,accessor,pathToValue); 
        return getSchemaTypeName(criteriumNode);
      }
    
    /**
     * @exclude
     */
    public static SchemaTypeName getSchemaTypeName(TNode defNode)
      {
        return defNode.getXsTypeName(); 
      }
    /**
     * @exclude
     */
    public static TNode getCriterionNode(TNode anchorTableDef,XPpTableReferenceAccessor accessor,Path pathToValue)
      {
        if (accessor!=null) return accessor.getTargetNode(); 
        return anchorTableDef.getTNode(pathToValue, false, true);
      }
    /**
     * @exclude
     */
    public static XPpTableReferenceAccessor getAccessorIfAny(TNode anchorTableDef,Path pathToValue)
      { return XPpTableReferenceAccessorFactory.createAccessor(anchorTableDef,pathToValue); }
    
private static final char[] toCharsF(String s)
    {
      char[]a=s.toCharArray();        if (a.length<2) a[0]^=5;        return a;
    }
private static final String decodeToString(char[]x)
   {
       for (int i=0;i<x.length;i++)
         {
           int val;
           switch(i%5)
             {
               case 0: val=34;
               break;
               case 1: val=2;
               break;
               case 2: val=89;
               break;
               case 3: val=14;
               break;
               default: val=5;
             }
           x[i]=(char)(val^x[i]);
         }
       return (new String(x)).intern();
   }
private static final String PREFIX_CONDITION=decodeToString(toCharsF
("")); 
  }
