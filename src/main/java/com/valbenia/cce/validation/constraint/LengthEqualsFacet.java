/*
 * Checks that a value's length equals a bound read from a referenced value in the validation
 * context. For display, the rule is rendered as the localized length label, the equal operator, a
 * fixed text, the reference label and a closing quote.
 */
package com.valbenia.cce.validation.constraint;

import com.daldador.adaptation.ValueContextInternal;
import com.daldador.base.schema.definition.FacetLength;
import com.daldador.base.schema.definition.SchemaCompiler;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.text.DisplayPolicyImpl;
import com.valbenia.i18n.EbxMessages;
import com.valbenia.instance.ValueContextForValidation;

final class LengthEqualsFacet extends LengthBoundFacetBase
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
  
  public LengthEqualsFacet(FacetLength f,TNode node,SchemaCompiler compiler) { super(f,node,compiler); }

  public void checkOccurrence(Object occurrenceValue,ValueContextForValidation vc)
  {
    // With no bound available in this context there is no check and no message.
    Integer l = getLengthBound(vc);
    if (l==null)
      return;
    TNode node = (TNode)vc.getNode();
    // Length is measured by the node's type, so what counts as length depends on that type.
    int length = node.getType().getValueLength(occurrenceValue);
    // Example: with bound 5, a value of length 5 passes, while length 4 or 6 adds one message to
    // the context.
    if (length==l.intValue())
      return;
    vc.addMessage(createValidationMessage(occurrenceValue,getErrorMessageTemplate(),vc));
  }

  public String toDisplayString(DisplayPolicyImpl policy,ValueContextInternal vc)
  {
    StringBuffer sb = new StringBuffer();
    sb.append(policy.formatUserMessage(EbxMessages.get_Facet_Length()));
    sb.append(" ");
    sb.append(policy.formatUserMessage(EbxMessages.get_Facet_Operator_Equal()));
    sb.append(messages);
    sb.append(getReferenceLabel(policy,vc));
    sb.append("'");
    return sb.toString();
  }
  
  private static char[] xorChars(String s)
  {
    char[] x = s.toCharArray();
    if(x.length<2)
      x[0]^=64;
    return x;
  }

  private static String xorToString(char[] x)
  {
    // Each char is XORed with one of five keys chosen by index modulo 5, so positions 0, 5, 10 and
    // so on share the first key. The result is interned.
    for(int i=0,z=x.length; i<z; i++)
      x[i]^=i%5==0?17:i%5==1?20:i%5==2?31:i%5==3?125:64;
    return new String(x).intern();
  }

}
