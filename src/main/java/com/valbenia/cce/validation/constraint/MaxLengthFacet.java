/*
 * Checks that a value's length does not exceed a bound read from a referenced value in the
 * validation context. For display, the rule is rendered as the length label, the less-or-equal
 * operator, a fixed text, the reference label and a closing quote.
 */
package com.valbenia.cce.validation.constraint;

import com.daldador.adaptation.ValueContextInternal;
import com.daldador.base.schema.definition.FacetMaxLength;
import com.daldador.base.schema.definition.SchemaCompiler;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.text.DisplayPolicyImpl;
import com.valbenia.i18n.EbxMessages;
import com.valbenia.instance.ValueContextForValidation;

final class MaxLengthFacet extends LengthBoundFacetBase
{
  /**
   * Fixed display text placed between the operator and the reference label, built once when the
   * class loads.
   */
  private static final String messages;
  static
  {
    messages = xorToString(xorChars(""));
  }
  
  public MaxLengthFacet(FacetMaxLength f,TNode node,SchemaCompiler compiler) { super(f,node,compiler); }

  public void checkOccurrence(Object occurrenceValue,ValueContextForValidation vc)
  {
    // A null bound in this context skips the check.
    Integer maxLength = getLengthBound(vc);
    if (maxLength==null)
      return;
    TNode node = (TNode)vc.getNode();
    int length = node.getType().getValueLength(occurrenceValue);
    // Equality passes: with bound 10, length 10 is accepted and length 11 adds one message.
    if (length<=maxLength.intValue())
      return;
    vc.addMessage(createValidationMessage(occurrenceValue,getErrorMessageTemplate(),vc));
  }
  
  public String toDisplayString(DisplayPolicyImpl policy,ValueContextInternal vc)
  {
    StringBuffer sb = new StringBuffer();
    sb.append(policy.formatUserMessage(EbxMessages.get_Facet_Length()));
    sb.append(" ");
    sb.append(policy.formatUserMessage(EbxMessages.get_Facet_Operator_LessOrEqualThan()));
    sb.append(messages);
    sb.append(getReferenceLabel(policy,vc));
    sb.append("'");
    return sb.toString();
  }
  
  private static char[] xorChars(String s)
  {
    char[] x = s.toCharArray();
    if(x.length<2)
      x[0]^=41;
    return x;
  }

  private static String xorToString(char[] x)
  {
    // Each char is XORed with one of five keys chosen by index modulo 5, and the result is
    // interned.
    for(int i=0,z=x.length; i<z; i++)
      x[i]^=i%5==0?19:i%5==1?90:i%5==2?47:i%5==3?38:41;
    return new String(x).intern();
  }

}
