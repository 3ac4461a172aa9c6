package com.daldador.adaptation.xpath;

import com.daldador.adaptation.xpath.filters.FilterException;
import com.daldador.base.schema.definition.TNode;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNodeContext;

/**
 * Instruction expression for conditional expressions.
 */
final class XPxInstructionExpression extends XPxNodeExpression
{

  /**
   * Creates a new instruction expression
   * @param instruction : the instruction spec to compile
   * @param node : The node of the expression
   */
  public XPxInstructionExpression(XPsInstructionSpec instruction, TNode node)
  {
    super(node);  
    instructionSpec = instruction;
    XPsExpressionSpec toExecute = this.instructionSpec.getExpressionToExecuteSpec();
    if(toExecute == null)
    {
      throw new FilterException(NULL_EXPRESSION_MESSAGE);
    }
    compiledInstruction = toExecute.compile(node);  	
  }
  
  @Override
  public Object evaluate(ValueContext value)
  {
    return compiledInstruction.evaluate(value);
  }
  
  @Override
  public void checkAtSchemaCompilation(SchemaNodeContext scope)
  {
    if(compiledInstruction == null)
      return;
    compiledInstruction.checkAtSchemaCompilation(scope);
  }

  @Override
  public String toXPathExpression()
  {
    return instructionSpec.toXPathExpression(); 	
  }

  public String toXPathExpression(Path at)
  {
    return toXPathExpression();
  }
  
  @Override
  public boolean isCondition()
  {
    return false;
  }

  @Override
  public boolean isConditionInstruction()
  {
    return true;
  }

  public XPxExpression getInstructionToExecute()
  {
    return compiledInstruction;
  }


  private final static String NULL_EXPRESSION_MESSAGE = unscrambleString(scrambleChars(""));
  final private XPxExpression compiledInstruction;
  private final XPsInstructionSpec instructionSpec;


  /**
   * Returns the characters of the given string, the first one masked
   * when the string is shorter than two characters.
   */
  private static char[] scrambleChars(String s)
  {
    char[] a = s.toCharArray();
    if (a.length<2)
    {
      a[0]= (char)(a[0]  ^  'E');
    }
    return a;
  }
  
  /** decode the given String prepared by the scrambleChars method above. */
  private static String unscrambleString(char[] encodedString)
  {
    char a[] = encodedString;
    for (int i = 0; i < a.length; i++)
    {
      final char mask;
      switch(i % 5)
      {
        case 0:
          mask  = 0x10;
          break;
        case 1:
          mask  = 0x4c;
          break;
        case 2:
          mask  = 0x60;
          break;
        case 3:
          mask  = 0x44;
          break;
        default:
          mask  = 0x45;
      }
     a[i]= (char)(a[i]  ^  mask) ;
    }
    String s = new String(a);
    return s.intern();
  }


}
