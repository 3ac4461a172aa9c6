package com.valbenia.cce.validation.constraint;

import com.daldador.adaptation.ValueContextInternal;
import com.daldador.base.schema.definition.FacetBoundaryMinExclusive;
import com.daldador.base.schema.definition.SchemaCompiler;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.text.DisplayPolicyImpl;
import com.valbenia.i18n.EbxMessages;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.InvalidSchemaException;

final class MinExclusiveConstraint extends BoundaryValueFacet
{
  
  /**
   * Constructor for <CODE>MinExclusiveConstraint</CODE>.
   * @param facet The facet describing the Min exclusive constraint
   * @param node The node to which this facet is applied.
   * @param compiler The schema compiler.
   */
  public MinExclusiveConstraint(FacetBoundaryMinExclusive facet,
                              TNode node,
                              SchemaCompiler compiler)
  {
    super(facet, node,compiler);
    
  }

  /**
   * Tests if the given value is greater than the minimum exclusive.
   * @param value The value to be tested.
   * @param context The adaptation context containing the value.
   */
  @Override
  public void checkOccurrence(Object value,ValueContextForValidation context) throws InvalidSchemaException {

	Object min = getNestedValue(context);

    // Test constraint if the min is defined
    if (min == null) return;

    // Apply "more than" operation on facet
    try {
    	if (getComparator().isGreaterThan(value, min)) return;
    } catch(InvalidSchemaException e){
    	throw e;
    }

    // Value out of bounds: report the violation
    context.addMessage(createValidationMessage(toExternalValue(value),
                                               getErrorMessageTemplate(),
                                               context));
  }
  
  /**
   * Generate a descriptive string for the min exclusive facets.
   */
  @Override
  public String toDisplayString(DisplayPolicyImpl format,
		  ValueContextInternal context)
  {
    StringBuilder result = new StringBuilder();
    result.append(getValueLabel(format));
    result.append(' ');
    result.append(format.formatUserMessage(EbxMessages.get_Facet_Operator_GreaterThan()));
    result.append(operatorSuffix);

    result.append(getReferenceLabel(format,context));
    result.append('\'');
    return result.toString();
  }
  
  /** constant placed between the operator and the bound */
  private static final String operatorSuffix;
  static {
    char[] chars = toXorChars("");
    operatorSuffix = xorToString(chars);
  }
  private static char[] toXorChars(String chars) {
    char[] retval = chars.toCharArray();
    if (retval.length < 2) {
      retval[0] ^= 0x31;
    }
    return retval;
  }
  private static String xorToString(char[] chars) {
    char[] retval = chars;
    for (int i = 0, len = retval.length; i < len; i++) {
      char c1 = retval[i];
      switch (i % 5) {
        case 0:
          c1 ^= 'V';
          break;
        case 1:
          c1 ^= '\\';
          break;
        case 2:
          c1 ^= '{';
          break;
        case 3:
          c1 ^= 'V';
          break;
        case 4:
          c1 ^= '1';
          break;
          default:
            break;
      }
      retval[i] = c1;
    }
    String str = new String(retval);
    return str.intern();
  }
}
